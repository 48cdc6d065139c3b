package javax.wireless.messaging;

/**
 * Stand-in for the SMS API (JSR 120): a message carrying text.
 */
public interface TextMessage extends Message {

    public String getPayloadText();
}
