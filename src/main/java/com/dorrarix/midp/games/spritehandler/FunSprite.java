/*
 * Holds one animated sprite cut from a strip image whose frames sit side by side as
 * width-by-height cells, with a byte sequence listing which cell to show at each step. Each frame
 * change reloads the image and copies that cell's pixels into an ARGB buffer, which paint draws at
 * the sprite's position with alpha. A separate collision rectangle, offset from the position, is
 * used by colidesWith. It starts as the full sprite size at offset 0,0.
 */
package com.dorrarix.midp.games.spritehandler;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class will maintain sprites for the game, will include sprite x and y
 * and current image and flow of the images. The image file is supposed not to
 * have spaces on the side of the image then only the sprite can be effectively
 * handled.
 * 
 * 
 */
public class FunSprite implements LayerSprite {

    // image file has all avilable images in a sequence
    private byte[] sequence;

    // current image in the sequence data
    private byte currentSequence;

    private int x;

    private int y;

    private int height;

    private int width;

    // image file of the sprite
    private String imageFile;

    private int rgbData[];

    private int colisionPointX;
    private int colisionPointY;
    private int colisionWidth;
    private int colisionHeight;

    public FunSprite(String image, int locX, int locY, int width, int height,
            byte[] seq) {
        x = locX;
        y = locY;
        this.height = height;
        this.width = width;
        imageFile = image;
        sequence = seq;
        currentSequence = 0;
        // The buffer holds one int per pixel of a single frame, so it must be reallocated whenever
        // the width or height changes.
        rgbData = new int[width * height];
        colisionHeight=height;
        colisionWidth=width;
        colisionPointX=0;
        colisionPointY=0;
        // Loads the first entry so the buffer is filled before the first paint. The sequence must
        // have at least one entry.
        changeFrame();
    }

    public void nextFrame() {
        currentSequence++;
        // Wraps to the start after the last entry. With a sequence of three entries the steps go
        // 0, 1, 2, 0.
        if (currentSequence == sequence.length) {
            currentSequence = 0;
        }
        changeFrame();
    }

    private void changeFrame() {
        // Clearing first leaves a fully transparent frame when the entry is -1 or the image fails
        // to load.
        for (int i = 0; i < rgbData.length; i++) {
            rgbData[i] = 0;
        }
        if (sequence[currentSequence] != -1) {
            try {
                Image image = Image.createImage(imageFile);
                // Entry n reads the cell that starts at x = n * width on row 0. For example, with
                // width 16, entry 3 reads columns 48 to 63.
                image.getRGB(rgbData, 0, width, (sequence[currentSequence])
                        * width, 0, width, height);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void prevFrame() {
        if (currentSequence <= 0) {
            // Stepping back from 0 wraps to the last entry.
            currentSequence = (byte) (sequence.length - 1);
        } else {
            currentSequence--;
        }
        changeFrame();
    }

    public void setPosition(int x, int y) {
        this.setX(x);
        this.setY(y);
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public byte getCurrentSequence() {
        return currentSequence;
    }

    public void setCurrentSequence(byte currentSequence) {
        // A value outside the sequence is ignored and the current frame stays.
        if (currentSequence < 0 || currentSequence >= sequence.length)
            return;
        this.currentSequence = currentSequence;
        changeFrame();
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
        // The new buffer is all zeros until the next frame change, so the sprite draws nothing
        // until then. setWidth behaves the same way.
        rgbData = new int[width * height];
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public byte[] getSequence() {
        return sequence;
    }

    public void setSequence(byte[] sequence) {
        if (sequence.length != 0) {
            // The frame's pixels are not reloaded here; they change on the next frame call.
            this.sequence = sequence;
            // a shorter sequence starts again from its first entry
            if (currentSequence >= sequence.length) {
                currentSequence = 0;
            }
        } else {
            throw new IllegalArgumentException("Array size : "
                    + sequence.length);
        }
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        rgbData = new int[width * height];
    }

    public void paint(Graphics g) {
        // Passing true makes the alpha byte count, so cleared pixels (0) are transparent.
        g.drawRGB(rgbData, 0, width, x, y, width, height, true);
    }

    public int getColisionHeight() {
        return colisionHeight;
    }

    public void setColisionHeight(int colisionHeight) {
        this.colisionHeight = colisionHeight;
    }

    public int getColisionPointX() {
        return colisionPointX;
    }

    public void setColisionPointX(int colisionPointX) {
        this.colisionPointX = colisionPointX;
    }

    public int getColisionPointY() {
        return colisionPointY;
    }

    public void setColisionPointY(int colisionPointY) {
        this.colisionPointY = colisionPointY;
    }

    public int getColisionWidth() {
        return colisionWidth;
    }

    public void setColisionWidth(int colisionWidth) {
        this.colisionWidth = colisionWidth;
    }
    
    public void setColision(int pointX,int pointY,int width,int height){
        setColisionHeight(height);
        setColisionPointX(pointX);
        setColisionPointY(pointY);
        setColisionWidth(width);
    }
    /**
     * Places both collision rectangles in screen coordinates, then turns the width and height
     * variables into right and bottom edges. The rectangles overlap when each right edge passes
     * the other's left edge and each bottom edge passes the other's top edge. For example, this at
     * 0,0 and rect at 5,5, both 10x10, give tw=10 > rx=5 and rw=15 > tx=0, and the same holds
     * vertically, so the result is true. Edges that only touch (tw == rx) do not count.
     */
    public boolean colidesWith(FunSprite rect) {
        int tw = colisionWidth;
        int th = colisionHeight;
        int rw = rect.colisionWidth;
        int rh = rect.colisionHeight;
        // A rectangle of zero or negative size never collides.
        if (rw <= 0 || rh <= 0 || tw <= 0 || th <= 0) {
            return false;
        }
        int tx = colisionPointX + this.getX();
        int ty = colisionPointY + this.getY();
        int rx = rect.colisionPointX + rect.getX();
        int ry = rect.colisionPointY + rect.getY();
        rw += rx;
        rh += ry;
        tw += tx;
        th += ty;
        // overflow || intersect
        
        if(rw < rx || rw > tx){
            if(rh < ry || rh > ty){
                if(tw < tx || tw > rx){
                    if(th < ty || th > ry){
                        System.out.println(rect+"  "+this);
                        System.out.println("TX:"+tx+" TY:"+ty+" RX:"+rx+" RY:"+ry);
                        System.out.println("TW:"+tw+" TH:"+th+" RW:"+rw+" RH:"+rh);
                        System.out.println((rw < rx || rw > tx)
                                && (rh < ry || rh > ty) && (tw < tx || tw > rx)
                                && (th < ty || th > ry));
                    }
                }
            }
        }
        return (rw < rx || rw > tx) && (rh < ry || rh > ty)
                && (tw < tx || tw > rx) && (th < ty || th > ry);
    }
}
