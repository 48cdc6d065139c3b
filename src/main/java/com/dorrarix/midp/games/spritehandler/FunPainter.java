/*
 * Keeps an ordered list of sprite layers and paints them from index 0 upward, so later entries are
 * drawn over earlier ones. The reordering methods remove a layer and insert it again, and insert
 * and removeAt check their index against the current size before they touch the list.
 */
package com.dorrarix.midp.games.spritehandler;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * This class is to paint and manage layers of sprites <br>
 * 
 */
public class FunPainter {

    /** The sprite layer is a vector to hold LayerSprites */
    private Vector spriteLayer;
    
    public FunPainter() {
        spriteLayer = new Vector(0);
    }

    public void paint(Graphics g) {
        try {
            // An exception from any sprite skips the remaining layers for this frame. It is
            // printed, not rethrown.
            for (int index = 0; index < spriteLayer.size(); index++) {
                LayerSprite sprite = (LayerSprite) spriteLayer.elementAt(index);
                sprite.paint(g);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LayerSprite[] getSprites() {
        LayerSprite[] sprites = new LayerSprite[spriteLayer.size()];
        // The returned array is new, so changing it leaves the layer list as it is.
        spriteLayer.copyInto(sprites);
        return sprites;
    }

    public void add(LayerSprite sprite) {
        spriteLayer.addElement(sprite);
    }

    private void throwException(boolean condition) {
        if (condition)
            throw new IndexOutOfBoundsException();
    }

    public void insert(LayerSprite sprite, int index) {
        // An index equal to the size is allowed and appends the sprite. A negative or larger index
        // throws IndexOutOfBoundsException.
        throwException(index > spriteLayer.size() || index < 0);
        spriteLayer.insertElementAt(sprite, index);
    }

    public LayerSprite removeAt(int index) {
        // Valid indexes run from 0 to size - 1; any other index throws before anything is removed.
        throwException(index >= spriteLayer.size() || index < 0);
        LayerSprite removedSprite = (LayerSprite) spriteLayer.elementAt(index);
        spriteLayer.removeElementAt(index);
        return removedSprite;
    }

    public void removeAll() {
        spriteLayer.removeAllElements();
    }

    public void remove(LayerSprite sprite) {
        spriteLayer.removeElement(sprite);
    }

    public void bringBack(int index) {
        // Index 0 is painted first, so moving a layer there puts it behind all others.
        LayerSprite currentSprite = removeAt(index);
        insert(currentSprite, 0);
    }

    public void bringFront(int index) {
        LayerSprite currentSprite = removeAt(index);
        // The last index is painted last, so the layer ends up in front of all others.
        add(currentSprite);
    }

    /**
     * The index is used after removal, so index + 1 moves it one layer up. For example, moving
     * index 2 of five layers puts it at index 3.
     */
    public void bringForward(int index) {
        LayerSprite currentSprite = removeAt(index);
        insert(currentSprite, index + 1);
    }

    public void bringBackward(int index) {
        LayerSprite currentSprite = removeAt(index);
        insert(currentSprite, index - 1);
    }
}
