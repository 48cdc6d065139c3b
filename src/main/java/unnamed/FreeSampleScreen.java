package unnamed;

import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.MessageConnection;

public class FreeSampleScreen extends Screen {
    private Font boldFont;
    private Font plainFont;
    private StringBuffer text = new StringBuffer();
    private StringBuffer shownText = new StringBuffer();
    private int lastKey = -1;
    private int counter;
    private long time;
    private int control = 0;
    private String url = "http://www.acmeplay.example";
    private String contactno = "+15550100";


    public FreeSampleScreen(MainScreen mainScreen) {
        super(mainScreen);
        plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        boldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

        getMainScreen().setScreen(this);
        init();
    }

    protected void init(FunPainter p) {
        
    }

    public void paint(Graphics g) {
        super.paint(g);
        int y = 10;
        g.setColor(0x4F2F4F);	
        y+=wrap("",10,y,Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL),g);
        y+=10;
        g.drawString("Type Feedback as an SMS here", 10, y, Graphics.TOP | Graphics.LEFT);
        g.setColor(0xFFFFFF);
        y += plainFont.getHeight() + 3;

        g.fillRect(10, y, mainScreen.getWidth() - 20, plainFont.getHeight() + 1); //background


        g.setColor(control == 0 ? 0x292421 : 0xC82536);

        g.drawRect(10, y, mainScreen.getWidth() - 20, plainFont.getHeight() + 1);
        g.drawRect(11, y + 1, mainScreen.getWidth() - 20 - 2, plainFont.getHeight() - 1); //textarea border

        g.setColor(0x00B2EE);
        g.setFont(plainFont);
        g.drawString(shownText.toString(), 20, y, Graphics.TOP | Graphics.LEFT


        );
        

        // blinking cursor
        if (control == 0 && System.currentTimeMillis() / 500 % 2 == 1) {
            g.setColor(0);
            g.drawLine(20 + plainFont.stringWidth(shownText.toString()),
                    y,
                    20 + plainFont.stringWidth(shownText.toString()),
                    y + plainFont.getHeight() - 2);
        }
        g.setColor(0x4F2F4F);	
        y += boldFont.getHeight() + 5;

        y+=wrap("Kindly contact your nearest dealer for exciting full version of this game or visit", 10, y, boldFont, g)+5;

        g.setColor(control == 1 ? 0x292421 : 0xC82536);
        y+=wrap(
                "www.acmeplay.example",
                10,
                y,
                boldFont,
                g);

        g.setColor(control == 2 ? 0x292421 : 0xC82536);
        y+=wrap(
                "Call 555-0100",
                10,
                y,
                boldFont,
                g);

        g.setColor(0x4F2F4F);	
        wrap("For More FUN!!!", 10, y, boldFont, g);

        g.setColor(0x000000);
        g.drawString("Clear", 5, mainScreen.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
        g.drawString(control == 0 ? "Send" : control == 1 ? "Open" : "Call", mainScreen.getWidth() / 2, mainScreen.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
        g.drawString("Exit", mainScreen.getWidth() - 5, mainScreen.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
    }

    private String[] split(String str, String seperator) {
        Vector words = new Vector();

        while (str.length() != 0) {

            String word = "";
            if (str.indexOf(seperator) != -1) {
                word = str.substring(0, (str.indexOf(seperator) + 1));

                str = str.substring(str.indexOf(seperator) + 1);
            } else {
                word = str;

                str = "";
            }
            words.addElement(word);
        }

        String strWords[] = new String[words.size()];
        int i = 0;

        for (Enumeration enu = words.elements(); enu.hasMoreElements();) {
            strWords[i++] = (String) enu.nextElement();
        }

        return strWords;
    }

    private int wrap(String str, int x, int y, Font font, Graphics g) {
        String lines[] = split(str, "\n");

        int align = Graphics.TOP | Graphics.LEFT;


        int size = 0;
        g.setFont(font);

        for (int i = 0; i < lines.length; i++) {
            String words[] = split(lines[i], " ");
            StringBuffer line = new StringBuffer();
            for (int j = 0; j < words.length; j++) {

                int stringWidth = font.stringWidth(line.toString() + words[j]);

                if (getMainScreen().getWidth() - (x * 2) < stringWidth) {
                    g.drawString(line.toString(), x, y + size * font.getHeight(), align);
                    line.setLength(0);
                    size++;
                }
                line.append(words[j]);
            }
            g.drawString(line.toString(), x, y + size * font.getHeight(), align);
            size++;
        }
        return size * font.getHeight();

    }
    boolean idle = true;

    public void keyReleased(int keycode) {
        if (!idle) {
            return;
        }
        idle = false;
        try {

            switch (control) {
                case 0:
                    // multi-tap text entry: repeated presses of the same key cycle through its letters
                    if (System.currentTimeMillis() - time < 500 && keycode == lastKey && keycode >= '2' && keycode <= '9') {
                        counter++;
                        if (text.length() > 0) {
                            text.deleteCharAt(text.length() - 1);
                            shownText.deleteCharAt(shownText.length() - 1);
                        }
                        if (counter >= 3) {
                            if (Canvas.KEY_NUM7 == keycode || Canvas.KEY_NUM9 == keycode) {
                                if (counter >= 4) {
                                    counter = 0;
                                }
                            } else {
                                counter = 0;

                            }
                        }
                        time = System.currentTimeMillis();
                    } else {
                        counter = 0;
                        lastKey = keycode;
                        time = System.currentTimeMillis();

                    }
                    char ch = '\u0000';
                    int a = 0;
                    switch (keycode) {
                        case LEFT:
                            if (text.length() > 0) {
                                text.deleteCharAt(text.length() - 1);
                                shownText.deleteCharAt(shownText.length() - 1);
                                if (shownText.length() < text.length()) {
                                    shownText.insert(0, text.charAt(text.length() - 1 - shownText.length()));
                                }

                            }
                            break;
                        case Canvas.KEY_NUM0:
                            text.append(' ');
                            shownText.append(' ');
                            break;
                        case Canvas.KEY_NUM8:

                        case Canvas.KEY_NUM9:
                            a = 1;

                        case Canvas.KEY_NUM2:
                        case Canvas.KEY_NUM3:
                        case Canvas.KEY_NUM4:
                        case Canvas.KEY_NUM5:
                        case Canvas.KEY_NUM6:
                        case Canvas.KEY_NUM7:
                            ch = (char) ('a' + (keycode % 50) * 3 + counter + a);
                            if (text.length() == 0) {
                                ch = (char) (ch - 'a' + 'A');
                            }
                            text.append(ch);
                            shownText.append(ch);

                            break;
                        default:
                            super.keyPressed(keycode);
                            break;
                    }
                    break;


                default:
                    super.keyPressed(keycode);

            }
        } finally {
            if (text.length() > 0 && plainFont.stringWidth(shownText.toString()) > getMainScreen().getWidth() - 40) {
                shownText.deleteCharAt(0);
            }
            idle = true;
        }
    }

    protected void firePressed() {
        switch (control) {
            case 0:
                MessageConnection mc = null;
                try {
                    mc = (MessageConnection) Connector.open("sms://:16555");
                    BinaryMessage bmsg = (BinaryMessage) mc.newMessage("binary");
                    String msgData = "ACMEPLAY " + text.toString();
                    bmsg.setPayloadData(msgData.getBytes());
                    bmsg.setAddress("sms://15550199");
                    mc.send(bmsg);
                } catch (Exception ex) {
                } finally {
                    try {
                        if (mc != null) {
                            mc.close();
                        }
                    } catch (Exception ex) {
                    }
                    back();
                }
                break;
            case 1:
                try {
                    getMainScreen().getMidlet().platformRequest(url);
                } catch (Exception ex) {
                } finally {
                    back();
                }

                break;
            case 2:
                try {
                    getMainScreen().getMidlet().platformRequest("tel:" + contactno);
                } catch (Exception ex) {
                } finally {
                    back();
                }

                break;
        }
    }

    protected void downArrowPressed() {
        control = (control + 1) % 3;
    }

    protected void upArrowPressed() {
        control = (control - 1) < 0 ? 2 : (control - 1);
    }
}
