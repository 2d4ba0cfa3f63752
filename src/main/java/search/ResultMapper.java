/*
 * Packs five unrelated conversions into one Function, with the constructor argument choosing the
 * branch. Id 0 unwraps a WeakReference to a Context. Id 1 reduces a list into a HashMap and
 * returns its values. Ids 2 and 3 read result extras from an Intent. Any other id inflates a
 * search image view holder for a parent ViewGroup. The caller must pass the object type that its
 * id expects, otherwise the cast throws ClassCastException.
 */
package search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.core.Logger2;
import app.feedback.util.DispatchAccumulator;
import app.feedback.util.MergeOperator;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.FunctionCutoutActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;

import ads.interstitial.RewardUnlockActivity;

import java.util.function.Function;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class ResultMapper implements Function {
    // selects which mapping apply() performs
    public final int functionId;

    /**
     * Fixed at construction, so a given instance always performs the same mapping.
     */
    public ResultMapper(int functionId) {
        this.functionId = functionId;
    }

    /**
     * Every id uses the default Function composition, so the switch here and in compose does not
     * change the result.
     */
    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        switch (functionId) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            case 3:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (functionId) {
            case 0:
                // Returns null once the referenced Context has been garbage collected.
                return (Context) ((WeakReference) obj).get();
            case 1:
                ArrayList list = (ArrayList) obj;
                int position = RewardUnlockActivity.ResourcePickerDialog.initialPosition;
                // The reduction starts from a fresh HashMap and uses the accumulator and combiner
                // built with id 1. The returned list follows HashMap iteration order, not the
                // input order.
                HashMap reduce = (HashMap) list.stream().reduce(new HashMap(), new DispatchAccumulator(1), new MergeOperator(1));
                return new ArrayList(reduce.values());
            case 2:
                Logger2 logger2 = BaseEditActivity.logger;
                // Null when the Intent has no "request_photo" extra.
                return (Photo) ((Intent) obj).getParcelableExtra("request_photo");
            case 3:
                Logger2 cutoutLogger = FunctionCutoutActivity.LOG3;
                return ((Intent) obj).getStringExtra("keyOfResultUsage");
            default:
                ViewGroup parent = (ViewGroup) obj;
                int searchType = ResourceSearchActivity.DEFAULT_SEARCH_TYPE;
                // The single-argument inflate does not attach the view to parent. The parent is
                // used only to obtain the inflater's Context.
                HolderSearchImageBinding inflate = HolderSearchImageBinding.inflate(LayoutInflater.from(parent.getContext()));
                return BindingViewHolder.create(inflate);
        }
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        switch (functionId) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            case 3:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}
