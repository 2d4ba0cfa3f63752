/*
 * FrameLayout holding one ImageView, which the constructor adds with default layout parameters.
 */
package probadge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The pro badge shown over the edit screen; a tap goes to its listener.
 */
public class ProBadgeView extends FrameLayout {
    public final ImageView badgeImage;

    public ProBadgeView(Context context) {
        super(context);
        badgeImage = new ImageView(context);
        addView(badgeImage);
    }

    /**
     * Sets the listener on the frame itself, so a tap anywhere in it reaches the listener.
     */
    public void setListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
