/*
 * Shows two stacked images with a horizontal scan line that can be animated down the view. The
 * area above the line shows the background image and the area below it shows the foreground image.
 * The constructor reads two image resources and a width ratio from XML attributes, inflates the
 * child layout and loads the line drawable, and onMeasure insets both images by a margin derived
 * from that ratio. An ObjectAnimator can drive the line through SCAN_LINE_Y, whose setter stores
 * the position, reclips both images around it and invalidates so onDraw paints the line at its new
 * height.
 */
package com.welvelix.photoeditor.common.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * 扫描动画
 */
public class ScanAnimationView extends FrameLayout {

    public Drawable scanLineDrawable;
    /**
     * Line position in this view's own pixel coordinates; each image converts it to its local
     * coordinates by subtracting its own top.
     */
    public int scanLineY = 0;

    public ObjectAnimator scanAnimator;

    public ImageView backgroundImage;
    public ImageView foregroundImage;

    /**
     * Fraction of the measured width left for the images; read from the third styled attribute,
     * with 0.7 when that attribute is absent.
     */
    public float scanRatio;

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        int backgroundRes = 0;
        int foregroundRes = 0;

        // Attributes are read by index: 0 is the background image, 1 the foreground image and 2
        // the ratio; a missing image id stays 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsNinth);
        if (typedArray != null) {
            backgroundRes = typedArray.getResourceId(0, 0);
            foregroundRes = typedArray.getResourceId(1, 0);
            scanRatio = typedArray.getFloat(2, 0.7f);
            typedArray.recycle();
        }

        // inflate
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_scan_animation, this);
        backgroundImage = rootView.findViewById(R.id.iv_bg);
        foregroundImage = rootView.findViewById(R.id.iv_fg);

        // set resources
        backgroundImage.setImageResource(backgroundRes);
        foregroundImage.setImageResource(foregroundRes);

        scanLineDrawable = ContextCompat.getDrawable(context, R.drawable.img_scanline);
        // ViewGroups skip onDraw by default, so without this the scan line would never be painted.
        setWillNotDraw(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // inset both images by the part of the width not covered by the scan ratio
        float measuredWidth = getMeasuredWidth();

        // Half the uncovered width goes to each side. For example, width 1000 and ratio 0.7 give
        // (1000 * 0.3) * 0.5 = 150 px. That value is used for all four margins, so the vertical
        // inset also follows the width.
        int margin = (int) ((measuredWidth * (1.0f - scanRatio)) * 0.5);

        ViewGroup.MarginLayoutParams layoutParamsBackground = (MarginLayoutParams) backgroundImage.getLayoutParams();
        layoutParamsBackground.setMargins(margin, margin, margin, margin);

        ViewGroup.MarginLayoutParams layoutParamsForeground = (MarginLayoutParams) foregroundImage.getLayoutParams();
        layoutParamsForeground.setMargins(margin, margin, margin, margin);
    }

    /***************************** methods for animation *****************************************/
    public static final Property<ScanAnimationView, Integer> SCAN_LINE_Y =
            new Property<ScanAnimationView, Integer>(Integer.class, "scan_line_y") {
                // The get and set pair lets an ObjectAnimator animate the line by name, going
                // through the static helpers to the private accessors below.
                @Override
                public Integer get(ScanAnimationView object) {
                    return readScanLineY(object);
                }

                @Override
                public void set(ScanAnimationView object, Integer value) {
                    applyScanLineY(object, value);
                }
            };

    public static void applyScanLineY(ScanAnimationView object, int value) {
        object.setScanLineY(value);
    }

    public static int readScanLineY(ScanAnimationView object) {
        return object.getScanLineY();
    }

    private int getScanLineY() {
        return this.scanLineY;
    }

    private void setScanLineY(int scanLineY) {
        this.scanLineY = scanLineY;
        // Schedules onDraw so the line drawable moves together with the clipping set below.
        invalidate();

        {
            // set background clip bounds
            Rect clipBounds = new Rect();
            clipBounds.left = 0;
            clipBounds.top = 0;
            clipBounds.right = backgroundImage.getWidth();
            // The background keeps only the rows above the line. For example, with scanLineY 400
            // and an image top of 150, rows 0 to 250 of the image stay visible.
            clipBounds.bottom = this.scanLineY - backgroundImage.getTop();
            backgroundImage.setClipBounds(clipBounds);
        }

        {
            // set foreground clip bounds
            Rect clipBounds = new Rect();
            clipBounds.left = 0;
            // The foreground shows the complementary part from the same boundary down, so with the
            // numbers above it starts at row 250 and the two images meet exactly at the line.
            clipBounds.top = this.scanLineY - foregroundImage.getTop();
            clipBounds.right = foregroundImage.getWidth();
            clipBounds.bottom = foregroundImage.getHeight();
            foregroundImage.setClipBounds(clipBounds);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The line's top edge sits at scanLineY, and it spans the full view width at the
        // drawable's intrinsic height, so it hangs just below the clip boundary.
        scanLineDrawable.setBounds(0, scanLineY, getWidth(), scanLineY + scanLineDrawable.getIntrinsicHeight());
        scanLineDrawable.draw(canvas);
    }
}
