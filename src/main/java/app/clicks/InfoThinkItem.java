/*
 * A row with item id 0 and both texts set at once; an empty value keeps the value view hidden.
 */
package app.clicks;

import android.content.Context;

/**
 * Read-only row showing a key and its value.
 */
public class InfoThinkItem extends ThinkItem {

    public InfoThinkItem(Context context, CharSequence key, CharSequence value) {
        super(context, 0);
        setTitle(key);
        setValue(value);
    }
}
