/*
 * Covers the main menu: the sound setting written to the record store, the high score entry being
 * skipped while no score exists, the three-place score table, and the help and about pages. Each
 * test starts a fresh MIDlet with in-memory record storage, so it begins with no saved score.
 */
package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.record.Recorder;
import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.screen.SettingScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import org.junit.Test;

public class MenuTest {

    @Test
    public void settingStoresTheSoundChoiceAndOpensWithIt() throws Exception {
        MenuScreen menu = Phone.menu();
        Recorder recorder = menu.getMainScreen().getRecorder();
        // Two downs select Setting, whose list opens on the stored choice, On at first.
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.FIRE);
        assertTrue(Phone.screen() instanceof SettingScreen);
        Phone.press(Screen.DOWN_ARROW); // On to Off
        Phone.press(Screen.FIRE);
        assertEquals("false", recorder.get("SOUND"));
        assertSame(menu, Phone.screen());
        Phone.press(Screen.FIRE);
        Phone.press(Screen.FIRE); // opens on Off, so Off is stored again
        assertEquals("false", recorder.get("SOUND"));
        Phone.press(Screen.FIRE);
        // Up moves back from Off to On, and fire stores true.
        Phone.press(Screen.UP_ARROW);
        Phone.press(Screen.FIRE);
        assertEquals("true", recorder.get("SOUND"));
    }

    @Test
    public void highScoreIsSkippedUntilAScoreIsSaved() throws Exception {
        MenuScreen menu = Phone.menu();
        // With no score saved, down from index 2 skips the high score entry at 3 and lands on 4,
        // and up from 4 goes back to 2.
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.DOWN_ARROW);
        assertEquals(4, menu.menu.getSelectedIndex());
        Phone.press(Screen.UP_ARROW);
        assertEquals(2, menu.menu.getSelectedIndex());
        // Saving a score through the menu's own scorer makes index 3 reachable at once.
        menu.scorer.saveRecord("Ann", 40);
        Phone.press(Screen.DOWN_ARROW);
        assertEquals(3, menu.menu.getSelectedIndex());
        Phone.press(Screen.FIRE);
        assertTrue(Phone.screen() instanceof Score);
        Phone.press(Screen.RIGHT);
        assertSame(menu, Phone.screen());
    }

    @Test
    public void scorerKeepsTheTopThreeInOrder() throws Exception {
        Recorder recorder = Phone.start().getRecorder();
        Scorer scorer = new Scorer(recorder);
        // On an empty table a score of 0 does not count as a top score.
        assertFalse(scorer.isTopperScore(0));
        scorer.saveRecord("A", 50);
        scorer.saveRecord("B", 30);
        scorer.saveRecord("C", 20);
        scorer.saveRecord("D", 40); // shifts B and C down, C drops out
        scorer.saveRecord("E", 30); // a tie displaces none
        // A score must beat third place strictly: 30 ties it and fails, while 31 qualifies.
        assertFalse(scorer.isTopperScore(30));
        assertTrue(scorer.isTopperScore(31));
        // A second Scorer on the same recorder reads the table back, each entry written as
        // name;score.
        Scorer again = new Scorer(recorder);
        assertEquals("A;50", again.winner[0].toString());
        assertEquals("D;40", again.winner[1].toString());
        assertEquals("B;30", again.winner[2].toString());
    }

    /**
     * Help and About are the same screen type and are told apart only by their title text.
     */
    static void opensAndGoesBack(MenuScreen menu, String title) throws Exception {
        Phone.press(Screen.FIRE);
        AboutDorrarix screen = (AboutDorrarix) Phone.screen();
        assertEquals(title, screen.getTitleSprite().getString());
        Phone.paintAndGoBack(screen, menu);
    }

    @Test
    public void helpAndAboutOpenFromTheMenuAndGoBack() throws Exception {
        MenuScreen menu = Phone.menu();
        // Two ups select About, and after returning one more up selects Help.
        Phone.press(Screen.UP_ARROW);
        Phone.press(Screen.UP_ARROW);
        opensAndGoesBack(menu, "About");
        Phone.press(Screen.UP_ARROW);
        opensAndGoesBack(menu, "Help :");
    }
}
