package com.dorrarix.midp.games.spritehandler;

import javax.microedition.lcdui.Graphics;

/**
 * A layer that FunPainter holds and paints in order.
 */
public interface LayerSprite {

    public void paint(Graphics g);
}
