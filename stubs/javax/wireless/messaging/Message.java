package javax.wireless.messaging;

/**
 * Stand-in for the SMS API (JSR 120), which no registry serves: only the members the game calls.
 */
public interface Message {

    public void setAddress(String address);
}
