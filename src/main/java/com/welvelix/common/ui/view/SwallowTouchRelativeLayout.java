/*
 * Lets the normal RelativeLayout handling run, then reports every event as consumed. Touches that
 * reach this layout, including ones no child takes, stop here instead of passing to views behind
 * it.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that keeps every touch its children leave, so none reaches the views below.
 */
public class SwallowTouchRelativeLayout extends RelativeLayout {

    public SwallowTouchRelativeLayout(Context context) {
        super(context);
    }

    public SwallowTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
