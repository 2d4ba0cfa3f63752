/*
 * Turns a search item into SearchData tagged with the keyword. Type 0 treats the item as a
 * StickerItem and any other type as a BackgroundItem, so a mismatched element fails the cast.
 */
package app.resource;

import com.welvelix.photoeditor.main.model.data.BackgroundItem;
import com.welvelix.photoeditor.main.model.data.SearchData;
import com.welvelix.photoeditor.main.model.data.StickerItem;

import java.util.function.Function;

public final class SearchDataMapper implements Function {

    public final int type;
    public final String keyword;

    public SearchDataMapper(String keyword, int type) {
        this.type = type;
        this.keyword = keyword;
    }

    /**
     * Both branches use the interface's default andThen, so type makes no difference here or in
     * compose.
     */
    @Override
    public final Function andThen(Function param0) {
        switch (this.type) {
            case 0:
                return Function.super.andThen(param0);
            default:
                return Function.super.andThen(param0);
        }
    }

    @Override
    public final Object apply(Object param0) {
        switch (this.type) {
            case 0:
                return SearchData.newInstance((StickerItem) param0, this.keyword);
            default:
                return SearchData.newInstance((BackgroundItem) param0, this.keyword);
        }
    }

    @Override
    public final Function compose(Function param0) {
        switch (this.type) {
            case 0:
                return Function.super.compose(param0);
            default:
                return Function.super.compose(param0);
        }
    }
}
