/*
 * Supplier that, when get is called, Gson-parses the stored response via its string form into a
 * SearchResult of StickerItem. The parent is only held.
 */
package app.helper;

import androidx.core.util.Supplier;

import com.google.gson.Gson;

public final class StickerSearchParser implements Supplier {

    public final StickerSearchCallback parent;
    public final Object json;

    public StickerSearchParser(StickerSearchCallback parent, Object json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public Object get() {
        return new Gson().fromJson(String.valueOf(json), new StickerSearchTypeToken().getType());
    }
}
