/*
 * Groups an optional title with its list of items.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

// Json section 对象类
public final class CustomerBackSection {
    public final String title; // 标题
    public final List<CustomerBackItem> items;

    /**
     * Keeps the passed list itself, not a copy, so later changes to that list show up in this
     * section.
     */
    public CustomerBackSection(@Nullable String title,
            @NonNull ArrayList<CustomerBackItem> items) {
        this.title = title;
        this.items = items;
    }
}
