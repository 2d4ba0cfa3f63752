/*
 * Applies one of ten one-step conversions chosen by caseIndex, casting the input to the type that
 * branch expects. Branches read a trace map from an Intent, stream a list, inflate history,
 * suggestion or image row holders, take the font pager from a binding, and read a font's language
 * list. Others build a ViewModelProvider, Base64-encode a string's bytes, or read a label's value.
 * andThen and compose behave the same for every index. An input of the wrong type throws
 * ClassCastException.
 */
package app.click;

import ads.StoreCenterFontFragment;

import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.FragmentStoreCenterFontBinding;
import com.welmero.photoeditor.databinding.HolderSearchHistoryBinding;
import com.welmero.photoeditor.databinding.HolderSearchImageBinding;
import com.welmero.photoeditor.databinding.HolderSearchThinkBinding;
import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.function.Function;

import java.util.List;
import java.util.Map;

public final /* synthetic */ class StoreFunction implements java.util.function.Function {

    /**
     * 0 to 8 have dedicated branches; any other value runs the default label-value branch.
     */
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ StoreFunction(int caseIndex) {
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
                Intent intent = (Intent) input;
                // Null when the extra is absent; a serializable that is not a Map throws
                // ClassCastException.
                return (Map) intent.getSerializableExtra("feedback_trace_data");
            case 1:
                // A null list throws NullPointerException.
                return ((List) input).stream();
            case 2:
                ViewGroup historyParent = (ViewGroup) input;
                // Cases 2 to 4: the single-argument inflate passes no parent, so the item root's
                // layout parameters are not resolved against the parent.
                return BindingViewHolder.create(HolderSearchHistoryBinding.inflate(LayoutInflater.from(historyParent.getContext())));
            case 3:
                ViewGroup suggestionParent = (ViewGroup) input;
                return BindingViewHolder.create(HolderSearchThinkBinding.inflate(LayoutInflater.from(suggestionParent.getContext())));
            case 4:
                ViewGroup imageParent = (ViewGroup) input;
                return BindingViewHolder.create(HolderSearchImageBinding.inflate(LayoutInflater.from(imageParent.getContext())));
            case 5:
                FragmentStoreCenterFontBinding fragmentStoreCenterFontBinding = (FragmentStoreCenterFontBinding) input;
                // Returns the binding's font view pager.
                return fragmentStoreCenterFontBinding.vpFontPage;
            case 6:
                // Returns the font item's language list as is.
                return ((FontDataItem) input).getLangList();
            case 7:
                // A new provider is built on each call, but view models obtained through it live
                // in the owner's store, so providers over the same owner share instances.
                return new ViewModelProvider((ViewModelStoreOwner) input);
            case 8:
                // Case 8: String.getBytes uses the platform default charset, and a null input throws
                // NullPointerException. An empty string yields an empty array.
                byte[] bytes = ((String) input).getBytes();
                if (bytes == null || bytes.length == 0) {
                    return new byte[0];
                }
                // NO_WRAP output has no line breaks, matching the decode flag in SearchFunction's
                // default branch; "hi" gives the four ASCII bytes of "aGk=", returned as bytes
                // rather than a String.
                return Base64.encode(bytes, 2);
            default:
                // Returns the label's value unchanged.
                return ((LabelData) input).getValue();
        }
    }
}
