/*
 * Swaps the height spec for an EXACTLY spec of round(width / ratio) before the RelativeLayout
 * measures its children, so rules that align to the bottom use that height. A ratio of zero or
 * less leaves the specs untouched.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width: with a ratio set (width / height), the height is
 * the measured width divided by it; with no ratio it measures as a plain RelativeLayout.
 */
public class AspectRatioRelativeLayout extends RelativeLayout {

    private float aspectRatio;

    public AspectRatioRelativeLayout(Context context) {
        super(context);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        // Equal values are ignored, so repeated calls trigger no extra layout pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A 400-pixel width with ratio 2 gives a height of exactly 200. Only the width spec's
            // size is read, so its mode is ignored.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
