/*
 * Maps a value against a Serializable source, by mode. Modes 0 and 1 look a String key up in a map
 * and give null for absent keys. Any other mode wraps a PosterItem, with the source as keyword, in
 * a SearchData. The andThen and compose overrides delegate to the interface defaults in every
 * branch.
 */
package ads;

import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.function.Function;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import model.PosterItem;

public final class FunctionMapper
implements Function {
    public final int mode;
    public final Object source;

    /**
     * The source must match the mode: a HashMap for 0, a Map for 1 and a String otherwise. Any
     * other pairing makes the cast in apply throw ClassCastException.
     */
    public FunctionMapper(Serializable serializable, int n) {
        this.mode = n;
        this.source = serializable;
    }

    @Override
    public final Function andThen(Function function) {
        switch (this.mode) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(Object object) {
        int n = this.mode;
        Object object2 = this.source;
        switch (n) {
            case 0:
                return (StoreCenterFontFragment.PageData) ((HashMap) object2).get((String) object);
            case 1:
                return (LabelData) ((Map) object2).get((String) object);
            default: {
                String keyword = (String) object2;
                return SearchData.newInstance((PosterItem) object, keyword);
            }
        }
    }

    @Override
    public final Function compose(Function function) {
        switch (this.mode) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
