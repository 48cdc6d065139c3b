/*
 * Exercises reordering in the layer list, sprite frame stepping, box collision and text layout, in
 * a headless emulator started once for the class. Text layout is judged only through pixel
 * snapshots of what paint draws, compared between states.
 */
package com.dorrarix.midp.games.spritehandler;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

public class SpriteTest {

    @BeforeClass
    public static void host() throws Exception {
        Phone.start();
    }

    /**
     * Each call returns a distinct layer that draws nothing, so the painter's order can be checked
     * by identity alone.
     */
    static LayerSprite layer() {
        return g -> { };
    }

    @Test
    public void painterOrdersItsLayers() {
        FunPainter painter = new FunPainter();
        LayerSprite a = layer(), b = layer(), c = layer(), d = layer();
        painter.add(a);
        painter.add(b);
        painter.add(c);
        // d goes to index 1, ahead of b, and the later layers shift back.
        painter.insert(d, 1);
        assertArrayEquals(new LayerSprite[]{a, d, b, c}, painter.getSprites());
        // Traced through the expected arrays: bringBack moves the given index to the front,
        // bringFront moves it to the end, bringForward swaps it with the next layer, and
        // bringBackward swaps it with the one before.
        painter.bringBack(2);
        assertArrayEquals(new LayerSprite[]{b, a, d, c}, painter.getSprites());
        painter.bringFront(0);
        assertArrayEquals(new LayerSprite[]{a, d, c, b}, painter.getSprites());
        painter.bringForward(1);
        assertArrayEquals(new LayerSprite[]{a, c, d, b}, painter.getSprites());
        painter.bringBackward(2);
        assertArrayEquals(new LayerSprite[]{a, d, c, b}, painter.getSprites());
    }

    @Test
    public void spriteFramesWrapAround() {
        // With two frames, next and previous wrap between indexes 0 and 1, and setCurrentSequence
        // with the out-of-range 2 leaves the index at 1.
        FunSprite sprite = new FunSprite("/ball.png", 0, 0, 8, 8, new byte[]{0, -1});
        sprite.nextFrame();
        assertEquals(1, sprite.getCurrentSequence());
        sprite.nextFrame();
        assertEquals(0, sprite.getCurrentSequence());
        sprite.prevFrame();
        assertEquals(1, sprite.getCurrentSequence());
        sprite.setCurrentSequence((byte) 2);
        assertEquals(1, sprite.getCurrentSequence());
        sprite.setSequence(new byte[]{0}); // shorter than the current index
        // The index of 1 is now past the one-frame sequence, and nextFrame wraps it back to 0.
        sprite.nextFrame();
        assertEquals(0, sprite.getCurrentSequence());
    }

    @Test
    public void spritesCollideOnlyWhenTheirBoxesOverlap() {
        FunSprite a = new FunSprite("/ball.png", 0, 0, 8, 8, new byte[]{0});
        FunSprite b = new FunSprite("/ball.png", 8, 0, 8, 8, new byte[]{0});
        assertFalse(a.colidesWith(b)); // edges that touch
        b.setX(7);
        assertTrue(a.colidesWith(b));
        assertTrue(b.colidesWith(a));
        // colidesWith tests the box given by setColision rather than the image size: an offset of
        // 2 removes the one-pixel overlap, and a width of 0 overlaps nothing.
        b.setColision(2, 0, 8, 8);
        assertFalse(a.colidesWith(b));
        b.setColision(0, 0, 0, 8);
        assertFalse(a.colidesWith(b));
    }

    /**
     * Paints the text into a fresh 240 by 100 image and returns its pixels row by row, so two
     * states can be compared by content.
     */
    static int[] shot(TextSprite text) {
        Image image = Image.createImage(240, 100);
        text.paint(image.getGraphics());
        int[] rgb = new int[240 * 100];
        image.getRGB(rgb, 0, 240, 0, 0, 240, 100);
        return rgb;
    }

    @Test
    public void textWrapsIntoLinesAndScrollsWithinThem() {
        TextSprite text = new TextSprite("one\ntwo\nthree", 0, 0, 200);
        // With two of three lines visible, up at the top changes nothing, one down shows the last
        // two lines, and a second down stays there.
        text.setNoOfLines(2);
        int[] top = shot(text);
        assertEquals(3, text.getSize());
        text.up();
        assertArrayEquals(top, shot(text));
        text.down();
        int[] last = shot(text);
        assertFalse(java.util.Arrays.equals(top, last));
        text.down();
        assertArrayEquals(last, shot(text));
        // At width 60 the four words cannot share one line, so the layout breaks them into more
        // lines; the size is read only after a paint.
        TextSprite wrapped = new TextSprite("aaaa bbbb cccc dddd", 0, 0, 60);
        shot(wrapped);
        assertTrue(wrapped.getSize() > 1);
        TextSprite one = new TextSprite("one", 0, 0, 200); // one visible line, then longer text
        shot(one);
        // down must still scroll once the text grows from one line to three.
        one.setString("one\ntwo\nthree");
        int[] first = shot(one);
        one.down();
        assertFalse(java.util.Arrays.equals(first, shot(one)));
    }

    @Test
    public void justifiedTextWrapsLinesOfOneWord() {
        // With justified alignment, a line that holds only one word, and a first word wider than
        // the 70 pixel line, must each still close a line, giving two lines for both texts.
        TextSprite text = new TextSprite("www wwwwwwww ii", 0, 0, 70);
        text.setAlign(TextSprite.JUSTIFIED_ALIGN);
        shot(text); // one word on the first line
        assertEquals(2, text.getSize());
        text.setString("wwwwwwwwwwww ii ii");
        shot(text); // a first word wider than the line
        assertEquals(2, text.getSize());
    }
}
