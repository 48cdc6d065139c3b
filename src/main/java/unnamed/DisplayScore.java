/*
 * Lets a painter draw the top score as a layer, passing each paint call straight on to the given
 * Scorer's paintTopScorer.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.LayerSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStoreNotOpenException;

class DisplayScore implements LayerSprite {

    Scorer scorer;

    DisplayScore(Scorer scorer) throws RecordStoreNotOpenException {
        this.scorer = scorer;
    }

    public void paint(Graphics g) {
        scorer.paintTopScorer(g);
    }
}
