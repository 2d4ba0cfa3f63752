/*
 * A vertical, non-reversed linear layout manager that refuses vertical scrolling, so its list can
 * be laid out but never scrolls by itself.
 */
package app.graffiti;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NonScrollLayoutManager extends LinearLayoutManager {

    public NonScrollLayoutManager(Context context) {
        super(context, 1, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
