package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in for the phone's SMS service, plugged into MicroEmulator's Connector for "sms://". A sent
 * message is written to standard output. The activation server behind receive is a licence server:
 * it always refuses, with the text "NONE".
 */
public class Connection implements ClosedConnection, MessageConnection {

    public javax.microedition.io.Connection open(String name) throws IOException {
        return this;
    }

    public Message newMessage(String type) {
        return new Sms();
    }

    public void send(Message msg) throws IOException {
        Sms sms = (Sms) msg;
        System.out.println("SMS " + sms.address + ": " + new String(sms.data));
    }

    public Message receive() throws IOException {
        return new Refusal();
    }

    public void close() throws IOException {
    }

    static class Sms implements BinaryMessage {

        String address;
        byte[] data = new byte[0];

        public void setAddress(String address) {
            this.address = address;
        }

        public byte[] getPayloadData() {
            return data;
        }

        public void setPayloadData(byte[] data) {
            this.data = data;
        }
    }

    static class Refusal implements TextMessage {

        public void setAddress(String address) {
        }

        public String getPayloadText() {
            return "NONE";
        }
    }
}
