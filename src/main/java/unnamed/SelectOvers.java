/*
 * Lets the player choose a 5- or 10-over game from a Select menu drawn over the menu sprite. The
 * up and down keys move the selection, and fire opens a GameScreen. A single Scorer is created
 * from the main screen's Recorder when this screen is built. Every game started from here shares
 * that Scorer, so its high scores carry over between games.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import javax.microedition.lcdui.Graphics;

class SelectOvers extends ChildScreen {

	FunSprite menuSprite;
	Select select;
	Score score;
	Scorer scorer;
	static final int FIVE_OVER=0;
	static final int TEN_OVER=1;
	
	int over;

	public SelectOvers(Screen backScreen, MainScreen ms) {
		super(backScreen, ms);
		super.setBackPng("/back.png");
		select = new Select();
		menuSprite = new FunSprite("/menu.png", 35, 16, 205, 288,
				new byte[] { 0 });
		scorer = new Scorer(ms.getRecorder());
		init();
	}

	@Override
	protected void init(FunPainter fp) {
		fp.add(menuSprite);
		fp.add(select);
	}

	/**
	 * Held keys are ignored, so the selection moves only one step per key press.
	 */
	@Override
	public void keyRepeated(int keyCode) {
	}

	@Override
	protected void downArrowPressed() {
		select.nextItem();
	}

	@Override
	protected void upArrowPressed() {
		select.prevItem();
	}

	@Override
	protected void firePressed() {
		// Menu index 0 maps to FIVE_OVER and index 1 to TEN_OVER. The new GameScreen gets this
		// screen as the one to go back to.
		switch (select.getSelectedIndex()) {
		case 0:
			over = FIVE_OVER;
			getMainScreen().setScreen(new GameScreen(this, mainScreen,scorer,over));
			break;
		case 1:
			over = TEN_OVER;
			getMainScreen().setScreen(new GameScreen(this, mainScreen,scorer,over));
			break;
		default:
			break;
		}
	}

	public void paint(Graphics g) {
		super.paint(g);
	}
}
