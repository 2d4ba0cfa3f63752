package app.clicks;

import android.content.Context;

/**
 * Row with a title that can be clicked, and an optional value and comment.
 */
public class DeveloperThinkItem extends ThinkItem {

    public DeveloperThinkItem(Context context, int itemId, CharSequence title) {
        super(context, itemId);
        setTitle(title);
    }
}
