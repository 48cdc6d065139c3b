package secure;

import com.dorrarix.midp.games.record.Recorder;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;
import com.dorrarix.midp.games.spritehandler.TextSprite;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Activation screen of the game. It checks the stored activation record and,
 * if the game is not activated yet, requests an activation key by SMS.
 */
public class Validation extends Screen implements Runnable {
	private boolean isActKey = false;

	private String actKey;

	private String mobileno;

	private String portno;

	private TextSprite textSprite;

	private Validation(MainScreen mainScreen, String mobileno, String portno) throws IOException {
		super(mainScreen);
		this.mobileno = mobileno;
		this.portno = portno;
		textSprite = new TextSprite("Wait", 10, 100, 150);
		textSprite.setColor(0xffff00ff);
		textSprite.setFont(Font.getFont(Font.FACE_PROPORTIONAL,
				Font.STYLE_BOLD, Font.SIZE_LARGE));
		init();
	}

	private boolean sendGameCode(String gamecode, String srno,
			String phonemodel) {
		return sendSms(gamecode + " " + srno + " " + phonemodel);
	}

	String port = "";

	private boolean sendSms(String sms) {
		try {
			MessageConnection mc = null;
			mc = (MessageConnection) Connector.open("sms://:"
					+ portno);
			port = Integer.toHexString(Integer.parseInt(portno));
			BinaryMessage bmsg = (BinaryMessage) mc
					.newMessage(MessageConnection.BINARY_MESSAGE);
			String msgData = "DORRARIX" + " " + port + " " + sms;
			bmsg.setPayloadData(msgData.getBytes());
			bmsg.setAddress("sms://" + mobileno);
			mc.send(bmsg);
			Message msg = null;
			try {
				if (!sms.endsWith("REACHED")) {
					new Thread() {
						public void run() {
							getActivateKey();
						}
					}.start();
					msg = mc.receive();
					if (msg instanceof BinaryMessage) {
						bmsg = (BinaryMessage) msg;
						actKey = new String(bmsg.getPayloadData());
						isActKey = true;
					} else if (msg instanceof TextMessage) {
						TextMessage tmsg = (TextMessage) msg;
						actKey = tmsg.getPayloadText();
						isActKey = true;
					}
				}
			} catch (Exception e) {
				return true;
			} finally {
				mc.close();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Waits until the activation key has been received.
	 * @return String  Activate key.
	 */
	final String getActivateKey() {
		while (!isActKey) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
		return actKey;
	}

	private static byte[] encryptActKey(String actKey) {
		byte temp[] = actKey.getBytes();
		for (int i = 0; i < temp.length; i++) {
			temp[i] <<= 2;
		}
		return temp;
	}

	/**
	 * This method checks whether an installed game is activated. 
	 * If it is not activated yet, the activation screen is shown and the
	 * activation request is started.
	 * @param mainScreen Main screen of the game.
	 * @param mobileno Mobile Number on which SMS is sent to validate this game.
	 * @param portno Port Number on which SMS is sent to validate this game.
	 * @return boolean True if the game is already activated, otherwise False.
	 * @throws MIDletStateChangeException if the stored activation record is invalid.
	 */
	public static boolean isValid(MainScreen mainScreen, String mobileno,
			String portno) throws MIDletStateChangeException {
		String gamecode = mainScreen.getMidlet().getAppProperty("gamecode");
		mainScreen.getMidlet().getAppProperty("srno");
		if (!isActivated(gamecode, mainScreen.getRecorder())) {

			try {
				Validation mp = new Validation(mainScreen, mobileno, portno);
				mainScreen.setScreen(mp);
				Thread th = new Thread(mp);
				th.start();
			} catch (IOException ex) {
			}
			return false;
		}
		return true;
	}

	public void run() {
		String gamecode = mainScreen.getMidlet().getAppProperty("gamecode");
		String srno = mainScreen.getMidlet().getAppProperty("srno");
		String phoneModel = System.getProperty("microedition.platform");

		sendGameCode(gamecode, srno, phoneModel);
		if (actKey.equals("NONE")) {
			String temp = new String(encryptActKey("NONE"));
			mainScreen.getRecorder().add("ACTIVATION", temp);
			mainScreen.stop();
		} else if (sendSms(srno + " REACHED")) {
			String temp = new String(encryptActKey("YES;" + phoneModel
					+ gamecode));
			mainScreen.getRecorder().add("ACTIVATION", temp);
			stop();
			mainScreen.getMidlet().start(mainScreen);
		}
	}

	private static boolean isActivated(String gamecode, Recorder recorder)
			throws MIDletStateChangeException {
		String phoneModel = System.getProperty("microedition.platform");
		String temp = new String(encryptActKey("YES;" + phoneModel + gamecode));
		int i = 0;
		String rec = recorder.get("ACTIVATION");
		if (rec == null) {
			return false;
		}
		if (rec.equals(temp)) {
			return true;
		}
		throw new MIDletStateChangeException("Invalid game.");
	}

	protected void init(FunPainter active) {
		active.add(textSprite);
	}
}
