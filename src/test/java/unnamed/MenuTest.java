package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.record.Recorder;
import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.screen.SettingScreen;
import com.dorrarix.midp.games.spritehandler.MainScreen;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest {

    @Test
    public void settingStoresTheSoundChoiceAndOpensWithIt() throws Exception {
        MenuScreen menu = Phone.menu();
        Recorder recorder = menu.getMainScreen().getRecorder();
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof SettingScreen);
        Phone.press(Phone.DOWN); // On to Off
        Phone.press(Phone.FIRE);
        assertEquals("false", recorder.get("SOUND"));
        assertSame(menu, Phone.screen());
        Phone.press(Phone.FIRE);
        Phone.press(Phone.FIRE); // opens on Off, so Off is stored again
        assertEquals("false", recorder.get("SOUND"));
        Phone.press(Phone.FIRE);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertEquals("true", recorder.get("SOUND"));
    }

    @Test
    public void highScoreIsSkippedUntilAScoreIsSaved() throws Exception {
        MenuScreen menu = Phone.menu();
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        assertEquals(4, menu.menu.getSelectedIndex());
        Phone.press(Phone.UP);
        assertEquals(2, menu.menu.getSelectedIndex());
        menu.scorer.saveRecord("Ann", 40);
        Phone.press(Phone.DOWN);
        assertEquals(3, menu.menu.getSelectedIndex());
        Phone.press(Phone.FIRE);
        assertTrue(Phone.screen() instanceof Score);
        Phone.press(Phone.RIGHT);
        assertSame(menu, Phone.screen());
    }

    @Test
    public void scorerKeepsTheTopThreeInOrder() throws Exception {
        Recorder recorder = Phone.start().getRecorder();
        Scorer scorer = new Scorer(recorder);
        assertFalse(scorer.isTopperScore(0));
        scorer.saveRecord("A", 50);
        scorer.saveRecord("B", 30);
        scorer.saveRecord("C", 20);
        scorer.saveRecord("D", 40); // shifts B and C down, C drops out
        scorer.saveRecord("E", 30); // a tie displaces none
        assertFalse(scorer.isTopperScore(30));
        assertTrue(scorer.isTopperScore(31));
        Scorer again = new Scorer(recorder);
        assertEquals("A;50", again.winner[0].toString());
        assertEquals("D;40", again.winner[1].toString());
        assertEquals("B;30", again.winner[2].toString());
    }

    @Test
    public void helpAndAboutOpenFromTheMenuAndGoBack() throws Exception {
        MenuScreen menu = Phone.menu();
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        AboutDorrarix about = (AboutDorrarix) Phone.screen();
        assertEquals("About", about.getTitleSprite().getString());
        about.paint(Image.createImage(240, 320).getGraphics());
        Phone.press(Phone.RIGHT);
        assertSame(menu, Phone.screen());
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        AboutDorrarix help = (AboutDorrarix) Phone.screen();
        assertEquals("Help :", help.getTitleSprite().getString());
        help.paint(Image.createImage(240, 320).getGraphics());
        Phone.press(Phone.RIGHT);
        assertSame(menu, Phone.screen());
    }
}
