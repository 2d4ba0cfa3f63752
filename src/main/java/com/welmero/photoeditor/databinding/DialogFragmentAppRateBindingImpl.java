package com.welmero.photoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Computes star selection, prompt text and visibility from isOthersSelected and score, and writes
 * only the view groups whose inputs changed.
 */
public class DialogFragmentAppRateBindingImpl extends DialogFragmentAppRateBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without binding expressions to slots 10–17. Views with expressions
     * fill slots 0–9.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    static {
        sViewsWithIds.put(ViewIds.ll_card_content, 10);
        sViewsWithIds.put(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title, 11);
        sViewsWithIds.put(ViewIds.ll_rate_stars, 12);
        sViewsWithIds.put(ViewIds.tv_rate, 13);
        sViewsWithIds.put(ViewIds.rv_rate_reasons, 14);
        sViewsWithIds.put(ViewIds.btn_submit, 15);
        sViewsWithIds.put(ViewIds.iv_close, 16);
        sViewsWithIds.put(ViewIds.lav_rate_emoji, 17);
    }

    public DialogFragmentAppRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, indices 0 through 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DialogFragmentAppRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: 0 is the scroll view root, 1–5 are stars 1–5, 9 is etOthers, and 6–8
        // are the unnamed bound views.
        super(bindingComponent, root, 0, (Button) bindings[15], (EditText) bindings[9], (ImageView) bindings[16], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (LottieAnimationView) bindings[17], (LinearLayout) bindings[10], (LinearLayout) bindings[12], (RecyclerView) bindings[14], (NestedScrollView) bindings[0], (TextView) bindings[13], (TextView) bindings[11]);
        // All bits set so bindings count as pending right away; invalidateAll below narrows this
        // to the full-rebind bit.
        this.mDirtyFlags = -1;
        // These tags were only needed to locate the views during mapBindings; clearing them leaves
        // each view's tag free.
        this.etOthers.setTag(null);
        this.ivStar1.setTag(null);
        this.ivStar2.setTag(null);
        this.ivStar3.setTag(null);
        this.ivStar4.setTag(null);
        this.ivStar5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit. executeBindings tests 5 (1|4) and 6 (2|4), so this one
            // bit refreshes both view groups.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 and 8 are the same ids these setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows the variable isn't part of this layout.
        if (7 == variableId) {
            setIsOthersSelected((Boolean) variable);
        } else if (8 != variableId) {
            return false;
        } else {
            setScore((Integer) variable);
        }
        return true;
    }

    @Override
    public void setIsOthersSelected(@Nullable Boolean IsOthersSelected) {
        // The field is written before the flag, so the bind pass reads the new value.
        this.mIsOthersSelected = IsOthersSelected;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setScore(@Nullable Integer Score) {
        this.mScore = Score;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound (local field count 0), so nothing here triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear the flags under the lock. A setter called during binding then sets
        // fresh bits and gets another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean isOthersSelected = this.mIsOthersSelected;
        Integer score = this.mScore;

        // Dirty bit 1: isOthersSelected, dirty bit 2: score
        int etOthersVisibility = 0;
        if ((dirtyFlags & 5L) != 0) {
            boolean othersSelected = ViewDataBinding.safeUnbox(isOthersSelected);
            if ((dirtyFlags & 5L) != 0) {
                // Branch bits at 32 and above only annotate the local copy. They never change the
                // 5 or 6 checks below.
                dirtyFlags |= othersSelected ? 1024L : 512L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            etOthersVisibility = othersSelected ? 0 : 8;
        }

        String rateText = null;
        boolean star1Selected = false;
        boolean star2Selected = false;
        boolean star3Selected = false;
        boolean star4Selected = false;
        boolean star5Selected = false;
        int noScoreVisibility = 0;
        int scoredVisibility = 0;
        if ((dirtyFlags & 6L) != 0) {
            int scoreValue = ViewDataBinding.safeUnbox(score);
            // For example, score 3 selects stars 1–3, shows the scored view and uses rate_app_ask.
            // A negative score makes both hasScore and noScore false, which hides both views 6 and
            // 7.
            boolean hasScore = scoreValue > 0;
            star1Selected = scoreValue >= 1;
            star4Selected = scoreValue >= 4;
            boolean noScore = scoreValue == 0;
            star3Selected = scoreValue >= 3;
            star2Selected = scoreValue >= 2;
            star5Selected = scoreValue >= 5;
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= hasScore ? 64L : 32L;
            }
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= star1Selected ? 262144L : 131072L;
            }
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= star4Selected ? (16L | 4096L) : (8L | 2048L);
            }
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= noScore ? 65536L : 32768L;
            }
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= star3Selected ? 256L : 128L;
            }
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= star2Selected ? 16384L : 8192L;
            }
            if ((dirtyFlags & 6L) != 0) {
                dirtyFlags |= star5Selected ? 1048576L : 524288L;
            }
            scoredVisibility = hasScore ? 0 : 8;
            // Scores of 4 or more switch to the satisfied prompt.
            rateText = mboundView8.getResources().getString(star4Selected ? R.string.rate_app_ask_satisfied : R.string.rate_app_ask);
            noScoreVisibility = noScore ? 0 : 8;
        }

        // Each view group is written only when its own bit or the full-rebind bit is set.
        if ((dirtyFlags & 5L) != 0) {
            this.etOthers.setVisibility(etOthersVisibility);
        }
        if ((dirtyFlags & 6L) != 0) {
            this.ivStar1.setSelected(star1Selected);
            this.ivStar2.setSelected(star2Selected);
            this.ivStar3.setSelected(star3Selected);
            this.ivStar4.setSelected(star4Selected);
            this.ivStar5.setSelected(star5Selected);
            this.mboundView6.setVisibility(noScoreVisibility);
            this.mboundView7.setVisibility(scoredVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, rateText);
        }
    }
}
