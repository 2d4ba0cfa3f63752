/*
 * Eight-span grid layout manager that reports vertical scrolling as impossible, so its
 * RecyclerView does not scroll vertically.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context) {
        super(context, 8);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
