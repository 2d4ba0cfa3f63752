/*
 * Adds to the list row a title given at construction and an icon view made only on first use, so
 * rows without an icon carry no extra view.
 */
package app.clicks;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * Row with a title that can be clicked, and an optional value, comment and big icon at its start.
 */
public class DeveloperThinkItem extends ThinkItem {

    /**
     * Null until setBigIcon first runs; later calls reuse the same view.
     */
    private ImageView bigIconView;

    public DeveloperThinkItem(Context context, int itemId, CharSequence title) {
        super(context, itemId);
        setTitle(title);
    }

    /**
     * Shows the drawable in a 40 dp square before the title; a later call replaces it.
     */
    public void setBigIcon(@DrawableRes int iconResId) {
        if (bigIconView == null) {
            // 40 dp converted to pixels; at density 3 that is 120 px, square.
            int size = Math.round(40 * getResources().getDisplayMetrics().density);
            bigIconView = new ImageView(getContext());
            bigIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = Math.round(16 * getResources().getDisplayMetrics().density);
            // Index 0 puts the icon before the text column that ThinkItem added first.
            addView(bigIconView, 0, params);
        }
        bigIconView.setImageResource(iconResId);
    }
}
