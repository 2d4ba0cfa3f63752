/*
 * One Function whose behavior is picked by kind. Kind 0 turns a Pair of a String and a string
 * resource id into a FeedbackType, resolving the id through the captured dialog. Kind 1 wraps a
 * CustomStickerData in a StickerItem2. Any other kind builds SearchData from a StickerItem and the
 * captured String. Because every branch casts arg and input without checks, their types must match
 * kind.
 */
package app.dialog3;

import androidx.core.util.Pair;

import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.model.data.SearchData;
import com.welvelix.photoeditor.main.model.data.StickerItem;
import com.welvelix.photoeditor.main.ui.fragment.CustomStickerFragment;

import java.util.function.Function;

import java.util.HashSet;

import feedbackinfo.FeedbackType;

public final class MappingFunction implements Function {
    public final Object arg;
    /**
     * Chooses the branch in apply. Every value other than 0 and 1 falls to the SearchData case.
     */
    public final int kind;

    public MappingFunction(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        Object captured = this.arg;
        switch (kind) {
            case 0:
                RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) captured;
                Pair pair = (Pair) input;
                return new FeedbackType((String) pair.first, rateFeedbackDialog.getString(((Integer) pair.second).intValue()));
            case 1:
                HashSet selectedGuids = (HashSet) captured;
                CustomStickerData customStickerData = (CustomStickerData) input;
                // The item's flag is true when the sticker's guid is in the captured set of
                // selected guids.
                return new CustomStickerFragment.StickerItem2(1, customStickerData, selectedGuids.contains(customStickerData.getGuid()));
            default:
                return SearchData.newInstance((StickerItem) input, (String) captured);
        }
    }

    @Override
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
