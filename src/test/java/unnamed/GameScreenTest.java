/*
 * Plays the cricket game through real key presses: runs and wickets, the clock standing still
 * while another screen is shown, and the end of the stage, which leads to the name prompt or
 * straight to the free sample screen. The stage end is forced by stopping the game, setting the
 * played time to the full 90 seconds and releasing it, so the next play() call ends the game.
 */
package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class GameScreenTest {

    /**
     * Indexed by LEG, STRAIGHT and OFF, so SHOT_KEYS[line] plays the shot that matches the ball's
     * line.
     */
    static final int[] SHOT_KEYS = {Screen.KEY_NUM4, Screen.KEY_NUM2, Screen.KEY_NUM6};

    /**
     * Fire on the menu's first choice opens a five-over game of 30 balls.
     */
    static GameScreen newGame() throws Exception {
        Phone.menu();
        Phone.press(Screen.FIRE);
        return (GameScreen) Phone.screen();
    }

    /** Waits until the ball meets the bat, then plays the shot */
    static void hit(final GameScreen game, int side) throws Exception {
        // Waiting for the overlap makes the shot connect, since shot() scores only while the ball
        // meets the bat.
        Phone.await(() -> game.ball.colidesWith(game.bat));
        Phone.press(SHOT_KEYS[side]);
    }

    @Test
    public void shotsScoreAndMissedBallsAreOut() throws Exception {
        // A fixed seed makes the lines and run amounts repeat from run to run.
        MainScreen.RANDOM.setSeed(7);
        GameScreen game = newGame();
        assertSame(game, GameScreen.gameScreen);
        assertEquals(30, game.balls);
        // A shot on the ball's own line scores 4 or 6; the second ball is then left alone, so when
        // ballNo reaches 2 it counts as a wicket.
        hit(game, game.line);
        assertTrue(game.result, game.runs == 4 || game.runs == 6);
        Phone.await(() -> game.ballNo == 2);
        assertEquals(1, game.wickets);
        assertEquals("OUT", game.result);
        int runs = game.runs;
        // (line + 1) % 3 is always a different line, so the shot scores 1 or 2 and, because it
        // connects, no wicket falls.
        hit(game, (game.line + 1) % 3);
        assertTrue(game.result, game.runs == runs + 1 || game.runs == runs + 2);
        Phone.await(() -> game.ballNo == 3);
        assertEquals(1, game.wickets);
    }

    @Test
    public void leavingStopsTheClockAndContinueResumesIt() throws Exception {
        GameScreen game = newGame();
        Thread.sleep(500);
        // The right soft key leaves to the menu, which stops the game and freezes clock();
        // Continue releases it, so less than 300 ms is counted despite the 1 s wait.
        Phone.press(Screen.RIGHT);
        assertTrue(Phone.screen() instanceof MenuScreen);
        long left = game.clock();
        Thread.sleep(1000);
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.FIRE); // Continue
        assertSame(game, Phone.screen());
        assertTrue(game.clock() - left < 300);
    }

    @Test
    public void aTopScoreAsksTheNameThenTheFreeSampleScreenOpens() throws Exception {
        GameScreen game = newGame();
        hit(game, game.line);
        // The test relies on the score of the one connected shot ranking as a top score on the
        // empty table.
        game.stop();
        game.played = GameScreen.STAGE_TIME;
        game.release();
        Phone.await(() -> game.gameOver);
        assertNull(GameScreen.gameScreen);
        Phone.press(Screen.FIRE);
        TextBox box = (TextBox) Phone.current();
        // commandAction reads the name box field and not its arguments, so null can be passed.
        game.commandAction(null, box);
        assertSame(box, Phone.current()); // an empty name keeps it open
        box.setString("Ann");
        game.commandAction(null, box);
        Phone.await(() -> Phone.current() != box);
        assertTrue(Phone.screen() instanceof FreeSampleScreen);
        assertEquals("Ann;" + game.runs, game.getMainScreen().getRecorder().get("name1"));
    }

    @Test
    public void aScoreBelowTheTableOpensTheFreeSampleScreenAtOnce() throws Exception {
        GameScreen game = newGame();
        // With no shot played the runs stay 0, which is not a top score, so fire opens the free
        // sample screen directly.
        game.stop();
        game.played = GameScreen.STAGE_TIME;
        game.release();
        Phone.await(() -> game.gameOver);
        Phone.press(Screen.FIRE);
        assertTrue(Phone.screen() instanceof FreeSampleScreen);
    }
}
