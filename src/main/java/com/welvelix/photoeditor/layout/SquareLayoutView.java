/*
 * Keeps a LayoutView square: the superclass measures as usual, then both sides are set to one size
 * taken from that result.
 */
package com.welvelix.photoeditor.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A LayoutView that is always square, as wide as it may be: the layout previews of the lists.
 */
public class SquareLayoutView extends LayoutView {

    public SquareLayoutView(Context context) {
        super(context);
    }

    public SquareLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Both sides positive gives the smaller one, e.g. 1080 by 600 becomes 600 by 600; if
        // either side is 0 the larger wins, e.g. 1080 by 0 becomes 1080 by 1080, so the view does
        // not shrink to nothing.
        int size = width > 0 && height > 0 ? Math.min(width, height) : Math.max(width, height);
        setMeasuredDimension(size, size);
    }
}
