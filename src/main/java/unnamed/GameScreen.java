package unnamed;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The cricket game: one stage of 90 seconds in which the balls of the chosen overs are bowled
 * evenly. 2/Up plays a straight drive, 4/Left an ON drive and 6/Right an OFF drive.
 */
public class GameScreen extends ChildScreen implements CommandListener {

    /** The game in progress, null once it is over */
    static GameScreen gameScreen;

    static final long STAGE_TIME = 90000;
    /** Lines of a delivery, and the shots that match them */
    static final int LEG = 0, STRAIGHT = 1, OFF = 2;
    /** Where the ball ends on each line; it leaves the bowler at x 116, y 90 */
    private static final int[] LINE_X = {80, 116, 152};

    FunSprite bowler, batsman, bat, ball;
    Scorer scorer;
    int balls, ballNo, runs, wickets, line;
    long delivery;
    boolean shot, connected, gameOver;
    String result = "";
    long played;
    private long resumed;
    private boolean running;
    private int clip = -1;
    private TextBox nameBox;

    public GameScreen(Screen backScreen, MainScreen ms, Scorer scorer, int over) {
        super(backScreen, ms);
        this.scorer = scorer;
        balls = 6 * (over == SelectOvers.TEN_OVER ? 10 : 5);
        delivery = STAGE_TIME / balls;
        bowler = new FunSprite("/bowler.png", 108, 50, 24, 40, new byte[]{0});
        batsman = new FunSprite("/batsman.png", 108, 240, 24, 48, new byte[]{0});
        bat = new FunSprite("/bat.png", 90, 244, 60, 20, new byte[]{0});
        ball = new FunSprite("/ball.png", 116, 90, 8, 8, new byte[]{0});
        setBackPng("/back.png");
        init();
        newBall();
        music(2);
        gameScreen = this;
        release();
    }

    protected void init(FunPainter painter) {
        painter.add(bowler);
        painter.add(batsman);
        painter.add(bat);
    }

    long clock() {
        return played + (running ? System.currentTimeMillis() - resumed : 0);
    }

    private void newBall() {
        line = MainScreen.RANDOM.nextInt(3);
        shot = false;
        connected = false;
    }

    private void music(int clip) {
        if (this.clip != clip) {
            this.clip = clip;
            getMainScreen().getSoundTools().setCurrent(clip);
        }
    }

    /**
     * Moves the game to the clock: a ball that reached the end of its delivery without a
     * connecting shot is out, and the stage ends after 90 seconds or 10 wickets.
     */
    synchronized void play() {
        if (gameOver) {
            return;
        }
        long time = clock();
        long bowled = Math.min(time / delivery, balls);
        while (ballNo < bowled && wickets < 10) {
            music(2);
            if (!connected) {
                wickets++;
                result = "OUT";
                music(4);
            }
            ballNo++;
            newBall();
        }
        if (time >= STAGE_TIME || wickets == 10) {
            stop();
            gameOver = true;
            gameScreen = null;
            music(5);
            return;
        }
        long t = time % delivery;
        ball.setPosition((int) (116 + (LINE_X[line] - 116) * t / delivery), (int) (90 + 222 * t / delivery));
    }

    /**
     * One shot a ball. It connects when the ball meets the bat; the shot that matches the line
     * scores 4 or 6, any other 1 or 2.
     */
    synchronized void shot(int side) {
        if (gameOver || shot) {
            return;
        }
        shot = true;
        if (ball.colidesWith(bat)) {
            connected = true;
            int run = side == line ? 4 + 2 * MainScreen.RANDOM.nextInt(2) : 1 + MainScreen.RANDOM.nextInt(2);
            runs += run;
            result = run + (run == 1 ? " run" : " runs");
            if (run >= 4) {
                music(3);
            }
        }
    }

    protected void upArrowPressed() {
        shot(STRAIGHT);
    }

    protected void leftArrowPressed() {
        shot(LEG);
    }

    protected void rightArrowPressed() {
        shot(OFF);
    }

    public void keyRepeated(int keycode) {
    }

    /**
     * At the end a top score asks the player's name first; then the free sample screen opens.
     */
    protected void firePressed() {
        if (!gameOver) {
            return;
        }
        if (scorer.isTopperScore(runs)) {
            nameBox = new TextBox("Your name", "", 10, TextField.ANY);
            // OK sits on the left soft key: the host shows the canvas on its press, and its release
            // then reaches the free sample screen, where the left key only clears an empty text.
            nameBox.addCommand(new Command("OK", Command.BACK, 1));
            nameBox.setCommandListener(this);
            Display.getDisplay(getMainScreen().getMidlet()).setCurrent(nameBox);
        } else {
            new FreeSampleScreen(getMainScreen());
        }
    }

    public void commandAction(Command c, Displayable d) {
        String name = nameBox.getString();
        if (name.length() == 0) {
            return;
        }
        scorer.saveRecord(name, runs);
        new FreeSampleScreen(getMainScreen());
        Display.getDisplay(getMainScreen().getMidlet()).setCurrent(getMainScreen());
    }

    public void paint(Graphics g) {
        play();
        g.setColor(0xDD0E06);
        if (gameOver) {
            scorer.paintWinningScreen(g);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
            g.drawString("Game Over", 120, 100, Graphics.TOP | Graphics.HCENTER);
            g.drawString("Runs " + runs + "/" + wickets, 120, 140, Graphics.TOP | Graphics.HCENTER);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString("Press 5/middle key to continue", 20, 290, 0);
            return;
        }
        super.paint(g);
        if (!connected) {
            ball.paint(g);
        }
        g.setColor(0xDD0E06);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString("Runs " + runs + "/" + wickets, 5, 5, 0);
        g.drawString("Overs " + ballNo / 6 + "." + ballNo % 6, 5, 20, 0);
        g.drawString("Time " + (STAGE_TIME - clock()) / 1000, 235, 5, Graphics.TOP | Graphics.RIGHT);
        g.drawString(result, 235, 20, Graphics.TOP | Graphics.RIGHT);
    }

    /** The clock and the ball stand still while the game is not shown */
    public synchronized void stop() {
        super.stop();
        played = clock();
        running = false;
    }

    public synchronized void release() {
        super.release();
        if (!running && !gameOver) {
            resumed = System.currentTimeMillis();
            running = true;
        }
    }

    public void back() {
        super.back();
        getMainScreen().getSoundTools().setSoundOff();
    }
}
