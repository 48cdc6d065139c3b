/*
 * Shows one image as a screen: the constructor wraps the path and rectangle in a single sprite,
 * init(FunPainter) adds that sprite to the painter, and repeated keys are ignored.
 */
package unnamed;

import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.FunSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

public class BackGround extends  Screen {
   FunSprite image;

public BackGround(MainScreen ms, String image, int x, int y, int width, int height) {
    super(ms);
    this.image = new FunSprite(image,x,y,width,height,new byte[]{0});
    init();
}


    protected void init(FunPainter painter) {
     painter.add(image);
    }

    public void keyRepeated(int i) {
    
    }
}
