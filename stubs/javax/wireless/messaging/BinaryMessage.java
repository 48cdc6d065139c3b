package javax.wireless.messaging;

/**
 * Stand-in for the SMS API (JSR 120): a message carrying bytes.
 */
public interface BinaryMessage extends Message {

    public byte[] getPayloadData();

    public void setPayloadData(byte[] data);
}
