// Stand-in for www.linwg.org.lib.LCardView (LCardView library, not served by Maven Central).
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout drawn on a rounded card whose colour can be changed. */
public class LCardView extends FrameLayout {
    private final GradientDrawable mCardBackground = new GradientDrawable();

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub passes attrs only to FrameLayout and applies no card attributes from them, unlike
     * the LCardView library, which reads its own.
     */
    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCardBackground.setCornerRadius(4f * getResources().getDisplayMetrics().density);
        mCardBackground.setColor(0xFFFFFFFF);
        setBackground(mCardBackground);
    }

    /** Fills the card with color (ARGB). */
    public void setCardBackgroundColor(int color) {
        mCardBackground.setColor(color);
        invalidate();
    }
}
