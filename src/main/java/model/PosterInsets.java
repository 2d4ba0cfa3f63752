/*
 * Immutable box stored as origin plus size, so its right edge is left + width and its bottom edge
 * is top + height.
 */
package model;

/**
 * Where an item sits on a poster, in pixels: its left and top edge, width and height.
 */
public final class PosterInsets {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public PosterInsets(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
