/*
 * Turns each PosterItem into SearchData tagged with the keyword fixed at construction; any other
 * element type fails the cast with ClassCastException.
 */
package app.resource;

import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.Function;

import model.PosterItem;

public final class ItemSearchDataMapper implements Function {
    public final String keyword;

    public ItemSearchDataMapper(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final Object apply(Object param0) {
        return SearchData.newInstance((PosterItem) param0, this.keyword);
    }
}
