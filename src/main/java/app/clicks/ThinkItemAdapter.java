/*
 * Serves row views that are already built instead of making views from data, so each ThinkItem in
 * the list is itself the view that is shown.
 */
package app.clicks;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The rows of one list, kept as the caller's list: rows added to it before the list view takes
 * the adapter are shown too. Each row learns its position when the list shows it. When enabled
 * is false the rows are shown without dividers between them.
 */
public class ThinkItemAdapter {

    public final List<ThinkItem> items;
    public boolean enabled = true;

    public ThinkItemAdapter(List<? extends ThinkItem> items) {
        // Only a cast, not a copy: the adapter and the caller share one list object.
        this.items = (List<ThinkItem>) items;
    }

    public int getCount() {
        return items.size();
    }

    /**
     * The first row, whose size stands for every row of the list; null for an empty list.
     */
    @Nullable
    public View getItem() {
        return items.isEmpty() ? null : items.get(0);
    }
}
