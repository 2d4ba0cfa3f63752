/*
 * A vertical, non-reversed grid of four columns that always reports it can scroll vertically.
 */
package app.graffiti;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ScrollableGridLayoutManager extends GridLayoutManager {
    public ScrollableGridLayoutManager(Context context) {
        super(context, 4, 1, false);
    }

    public boolean canScrollVertically() {
        return true;
    }
}
