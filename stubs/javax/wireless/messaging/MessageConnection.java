package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * Stand-in for the SMS API (JSR 120): the connection that Connector.open("sms://...") returns.
 */
public interface MessageConnection extends Connection {

    public static final String BINARY_MESSAGE = "binary";

    public Message newMessage(String type);

    public void send(Message msg) throws IOException;

    public Message receive() throws IOException;
}
