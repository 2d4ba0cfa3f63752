/*
 * Maps a value by mode. Mode 0 looks a String key up in a HashMap of font store pages and returns
 * null for absent keys. Any other mode wraps a BackgroundItem and the source keyword in a
 * SearchData. The andThen and compose overrides delegate to the interface defaults in both
 * branches.
 */
package ads;

import com.welvelix.photoeditor.main.model.data.BackgroundItem;
import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.Function;

import java.io.Serializable;
import java.util.HashMap;

public final class MapOrSearchFunction
implements Function {
    public final int mode;
    public final Serializable source;

    /**
     * The source must be a HashMap for mode 0 and a String otherwise, or the cast in apply throws
     * ClassCastException.
     */
    public MapOrSearchFunction(Serializable serializable, int n) {
        this.mode = n;
        this.source = serializable;
    }

    @Override
    public final Function andThen(Function function) {
        switch (this.mode) {
            case 0:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object object) {
        int n = this.mode;
        Serializable serializable = this.source;
        switch (n) {
            case 0:
                return (StoreCenterFontFragment.PageData) ((HashMap) serializable).get((String) object);
            default: {
                String keyword = (String) serializable;
                return SearchData.newInstance((BackgroundItem) object, keyword);
            }
        }
    }

    @Override
    public final Function compose(Function function) {
        switch (this.mode) {
            case 0:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
