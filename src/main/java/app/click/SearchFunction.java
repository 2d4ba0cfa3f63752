package app.click;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.core.Logger2;
import app.resource.GradientBackgroundViewModel;
import app.widget.BindingViewHolder;

import com.welmero.photoeditor.databinding.HolderSearchPopularBinding;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;

import java.util.function.Function;

import java.util.List;

import ads.interstitial.CountdownDialogs;

/**
 * Function shared by several screens. caseIndex picks the branch, and values outside 0 to 8 fall
 * to the Base64-decoding default. Case 8 and the default reverse the conversions in StoreFunction
 * case 8.
 */
public final /* synthetic */ class SearchFunction implements java.util.function.Function {

    public final /* synthetic */ int caseIndex;

    public /* synthetic */ SearchFunction(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * andThen and compose are the same default for every caseIndex.
     */
    @Override // java.util.function.Function
    public final /* synthetic */ Function andThen(Function function) {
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
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                FeedbackActivity.FeedbackTypeAdapter feedbackTypeAdapter = (FeedbackActivity.FeedbackTypeAdapter) obj;
                Logger2 logger2 = FeedbackActivity.LOG;
                // Case 0: true when at least one feedback type is selected.
                return Boolean.valueOf(!feedbackTypeAdapter.selectedTypes.isEmpty());
            case 1:
                Bundle bundle = (Bundle) obj;
                int dialogIndex = CountdownDialogs.CountdownProgressDialog.DEFAULT_INDEX;
                // Case 1: null when "pro_res" is absent.
                return bundle.getSerializable("pro_res");
            case 2:
                return ((List) obj).stream();
            case 3:
                Intent intent = (Intent) obj;
                int searchIndex = ResourceSearchActivity.DEFAULT_SEARCH_TYPE;
                // Case 3: a missing "search_type" extra gives 0.
                return Integer.valueOf(intent.getIntExtra("search_type", 0));
            case 4:
                ViewGroup viewGroup = (ViewGroup) obj;
                int searchIndex2 = ResourceSearchActivity.DEFAULT_SEARCH_TYPE;
                // Case 4: inflated without a parent, like the search holders in StoreFunction.
                return BindingViewHolder.create(HolderSearchPopularBinding.inflate(LayoutInflater.from(viewGroup.getContext())));
            case 5:
                Intent intent2 = (Intent) obj;
                Logger2 logger23 = StoreCenterPreviewActivity.LOG;
                // Case 5: null when "focus_item" is absent.
                return intent2.getStringExtra("focus_item");
            case 6:
                // Case 6: null when no adapter has been set.
                return ((ViewPager) obj).getAdapter();
            case 7:
                Logger2 logger22 = BackgroundModelItem.LOG;
                // Case 7: returns the provider's existing GradientBackgroundViewModel and creates
                // it on first request.
                return (GradientBackgroundViewModel) ((ViewModelProvider) obj).get(GradientBackgroundViewModel.class);
            case 8:
                // Case 8: decodes with the platform default charset, the same one used by
                // StoreFunction case 8.
                return new String((byte[]) obj);
            default:
                String str = (String) obj;
                // A null or empty string yields an empty array without decoding. Malformed Base64
                // makes decode throw IllegalArgumentException. For example, "YWJj" decodes to 3
                // bytes.
                if (str != null && str.length() != 0) {
                    return Base64.decode(str, 2);
                }
                return new byte[0];
        }
    }
}
