/*
 * Shows the high-score screen over the menu background by placing a menu sprite and a score
 * display in the screen's painter. If the screen it returns to is a MenuScreen, that screen's menu
 * sprite is shared rather than loaded again. The score display is built from the Scorer passed in,
 * so it shows that Scorer's current rankings. Going back also turns the sound off.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Score extends ChildScreen{
	FunSprite menuSprite;
	
	DisplayScore disScore;
		
	public Score(Screen backScreen,MainScreen ms,Scorer scorer){
		super(backScreen,ms);
		// Reusing the MenuScreen's sprite avoids loading the same menu image twice; other back
		// screens get a new sprite with the same position and size.
		if (backScreen instanceof MenuScreen){
			menuSprite = ((MenuScreen)backScreen).menuSprite;
		}
		else{
			menuSprite = new FunSprite("/menu.png", 
				35, 16, 205, 288, new byte[]{0});
		}
		
		try {
			// If the record store is not open, the error is only printed and disScore stays null.
			disScore = new DisplayScore(scorer);
		} catch (RecordStoreNotOpenException ex) {
			ex.printStackTrace();
		} 
		
		super.setBackPng("/back.png");
		init();	
	}
	
	protected void init(FunPainter fp) {
		fp.add(menuSprite);
		fp.add(disScore);
	}

	public void paint(Graphics g) {
		super.paint(g);
	}

	/**
	 * The sound is switched off after the parent's back handling has run.
	 */
	public void back() {
		super.back();
		this.getMainScreen().getSoundTools().setSoundOff();
	}
	
}
