/*
 * ImageView that, once setNeedChange(true) is called, sizes itself to the ratioWidth:ratioHeight
 * proportion read from XML, filling the available width unless that would overflow the available
 * height. With needChange false, or either ratio not positive, it measures like a normal image
 * view.
 */
package com.welvelix.photoeditor.splicing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * 可依据自定义属性对大小进行调节的ImageView
 */
public class RatioImageView extends AppCompatImageView {
    public int ratioHeight = 0;
    public int ratioWidth = 0;
    public boolean needChange;  //根据ratioWidth，ratioHeight调整控件大小

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
            // Values are read by styleable index: index 1 fills ratioWidth and index 0
            // ratioHeight, both defaulting to 0, which turns resizing off.
            ratioWidth = array.getInteger(1, 0);
            ratioHeight = array.getInteger(0, 0);
            array.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] size;
        if (needChange) {
            if (ratioWidth <= 0 || ratioHeight <= 0) {
                size = new int[]{widthMeasureSpec, heightMeasureSpec};
            } else {
                // Only the sizes are used; AT_MOST, EXACTLY and UNSPECIFIED are treated alike and
                // the result is always EXACTLY.
                int totalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                int totalHeight = View.MeasureSpec.getSize(heightMeasureSpec);

                if (totalWidth <= 0 && totalHeight <= 0) {
                    size = new int[]{widthMeasureSpec, heightMeasureSpec};
                } else {
                    int scaleHeight = totalWidth * ratioHeight / ratioWidth;
                    // Example with ratio 3:4: width 300 and height 350 give scaleHeight 400, too
                    // tall, so width becomes 350*3/4 = 262 after integer division and the view is
                    // 262x350; with height 500 it is 300x400. A height of 0 skips the overflow
                    // check and keeps the width-based size.
                    if (totalWidth <= 0 || ((totalHeight > 0 && scaleHeight > totalHeight))) {
                        int scaleWidth = totalHeight * ratioWidth / ratioHeight;
                        size = new int[]{View.MeasureSpec.makeMeasureSpec(scaleWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(totalHeight, View.MeasureSpec.EXACTLY)};
                    } else {
                        size = new int[]{View.MeasureSpec.makeMeasureSpec(totalWidth, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(scaleHeight, View.MeasureSpec.EXACTLY)};
                    }
                }
            }
        } else {
            size = new int[]{widthMeasureSpec, heightMeasureSpec};
        }
        super.onMeasure(size[0], size[1]);
    }

    /**
     * Does not request a layout, so the change shows on the next measure pass.
     */
    public void setNeedChange(boolean needChange) {
        this.needChange = needChange;
    }
}
