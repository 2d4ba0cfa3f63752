package app.clicks;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one list. Each row learns its position here. When enabled is false the rows are
 * shown without dividers between them.
 */
public class ThinkItemAdapter {

    public final List<ThinkItem> items;
    public boolean enabled = true;

    public ThinkItemAdapter(List<? extends ThinkItem> items) {
        this.items = new ArrayList<>(items);
        for (int i = 0; i < this.items.size(); i++) {
            this.items.get(i).position = i;
        }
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
