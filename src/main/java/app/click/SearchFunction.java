/*
 * Applies one of ten one-step conversions chosen by caseIndex, casting the input to the type that
 * branch expects. Branches check whether any feedback type is selected, read values from a Bundle
 * or Intent, stream a list, inflate a search-popular row holder, get a pager's adapter, or fetch a
 * view model. The last two turn bytes into a String and decode a Base64 string. andThen and
 * compose behave the same for every index, and a wrong input type throws ClassCastException.
 */
package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.resource.GradientBackgroundViewModel;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.HolderSearchPopularBinding;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import java.util.function.Function;

import java.util.List;

public final /* synthetic */ class SearchFunction implements java.util.function.Function {

    /**
     * 0 to 8 have dedicated branches; any other value runs the default Base64-decode branch.
     */
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ SearchFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override // java.util.function.Function
    public final /* synthetic */ Function andThen(Function function) {
        // Identical for every index: plain interface chaining.
        switch (this.caseIndex) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            case 3:
                return Function.super.andThen(function);
            case 4:
                return Function.super.andThen(function);
            case 5:
                return Function.super.andThen(function);
            case 6:
                return Function.super.andThen(function);
            case 7:
                return Function.super.andThen(function);
            case 8:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override // java.util.function.Function
    public final /* synthetic */ Function compose(Function function) {
        // Same as andThen: every branch uses the interface default.
        switch (this.caseIndex) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            case 3:
                return Function.super.compose(function);
            case 4:
                return Function.super.compose(function);
            case 5:
                return Function.super.compose(function);
            case 6:
                return Function.super.compose(function);
            case 7:
                return Function.super.compose(function);
            case 8:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        switch (this.caseIndex) {
            case 0:
                FeedbackActivity.FeedbackTypeAdapter feedbackTypeAdapter = (FeedbackActivity.FeedbackTypeAdapter) input;
                // True when at least one type is selected; an empty selection gives false.
                return Boolean.valueOf(!feedbackTypeAdapter.selectedTypes.isEmpty());
            case 1:
                Bundle bundle = (Bundle) input;
                // Returns null when the key is absent; the caller must cast the result.
                return bundle.getSerializable("pro_res");
            case 2:
                // A null list throws NullPointerException here.
                return ((List) input).stream();
            case 3:
                Intent searchIntent = (Intent) input;
                // A missing "search_type" extra yields 0.
                return Integer.valueOf(searchIntent.getIntExtra("search_type", 0));
            case 4:
                ViewGroup viewGroup = (ViewGroup) input;
                // The single-argument inflate attaches nothing to the given parent; the parent
                // only supplies the context.
                return BindingViewHolder.create(HolderSearchPopularBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
            case 5:
                Intent previewIntent = (Intent) input;
                // Null when the intent has no "focus_item" extra.
                return previewIntent.getStringExtra("focus_item");
            case 6:
                // Null if no adapter has been set on the pager.
                return ((ViewPager) input).getAdapter();
            case 7:
                // Returns the view model already held in the provider's store, or creates and
                // stores one.
                return ((ViewModelProvider) input).get(GradientBackgroundViewModel.class);
            case 8:
                // Decodes with the platform default charset, the same charset String.getBytes uses
                // in StoreFunction case 8.
                return new String((byte[]) input);
            default:
                String encoded = (String) input;
                // Null or empty input returns a new empty array without calling decode; flag 2 is
                // Base64.NO_WRAP, and malformed input makes decode throw IllegalArgumentException.
                if (encoded != null && encoded.length() != 0) {
                    return Base64.decode(encoded, 2);
                }
                return new byte[0];
        }
    }
}
