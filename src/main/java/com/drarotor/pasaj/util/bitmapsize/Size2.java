package com.drarotor.pasaj.util.bitmapsize;

/**
 * An image's width and height in pixels, as read from its bounds without decoding the pixels.
 */
public class Size2 {
    private final int width;
    private final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
