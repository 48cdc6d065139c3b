/*
 * Opens screens straight from the menu: the over selection, whose list wraps and whose choice sets
 * the ball count, and the instruction pages, each of which must paint and then return to the menu
 * on the right soft key.
 */
package unnamed;

import static org.junit.Assert.*;

import com.dorrarix.midp.games.screen.AboutDorrarix;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import org.junit.Test;

public class ScreensTest {

    @Test
    public void selectOversStartsAGameOfTheChosenOvers() throws Exception {
        MenuScreen menu = Phone.menu();
        new SelectOvers(menu, menu.getMainScreen()).open();
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.DOWN_ARROW);
        Phone.press(Screen.UP_ARROW); // wraps to "10 Overs"
        Phone.press(Screen.FIRE);
        // Ten overs gives 6 × 10 = 60 balls, against 30 for five overs.
        assertEquals(60, ((GameScreen) Phone.screen()).balls);
    }

    static void showAndGoBack(MenuScreen menu, ChildScreen screen) throws Exception {
        screen.open();
        Phone.paintAndGoBack(screen, menu);
    }

    @Test
    public void instructionScreensPaintAndGoBack() throws Exception {
        MenuScreen menu = Phone.menu();
        MainScreen ms = menu.getMainScreen();
        showAndGoBack(menu, new InstructionScreen(menu, ms));
        AboutDorrarix instruction = AboutDorrarix.getInstructionScreen(menu, ms, 10, 50, "Bat");
        // The factory shifts the x it is given, 10 becoming 40, while y 50 stays as given.
        assertEquals(40, instruction.getX());
        assertEquals(50, instruction.getY());
        showAndGoBack(menu, instruction);
        AboutDorrarix aboutUs = AboutDorrarix.getInstructionScreen1(menu, ms, 10, 50, "Us");
        // This variant keeps its own layout instead: the y of 50 becomes 30 and the title is
        // fixed.
        assertEquals(30, aboutUs.getY());
        assertEquals("About_us", aboutUs.getTitleSprite().getString());
        showAndGoBack(menu, aboutUs);
    }
}
