/*
 * Keeps the search screen's views in step with five variables by turning the state, input text and
 * three flags into visibility values. Each setter stores its value, ORs its bit into mDirtyFlags
 * under a lock on this, notifies observers and requests a rebind. executeBindings snapshots and
 * clears that mask under the same lock. It then recomputes and applies only the view groups whose
 * bits are set. The constructor calls invalidateAll, so the first pass writes every visibility.
 * The state shows one panel for each of START, LOADING, SEARCHED, INPUTTING and ERROR, and EMPTY
 * is split further on hasRecommend.
 */
package com.welmero.photoeditor.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;

public class ActivityResourceSearchBindingImpl extends ActivityResourceSearchBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array built by mapBindings; for example
        // iv_back lands in slot 15, which the private constructor casts to ImageView for ivBack.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.view_input_bg, 17);
        sViewsWithIds.put(R.id.iv_search, 18);
        sViewsWithIds.put(R.id.et_search_input, 19);
        sViewsWithIds.put(R.id.rv_search_content, 20);
        sViewsWithIds.put(R.id.cl_search_empty, 21);
        sViewsWithIds.put(R.id.iv_empty, 22);
        sViewsWithIds.put(R.id.tv_empty_tip, 23);
        sViewsWithIds.put(R.id.tv_recommend, 24);
        sViewsWithIds.put(R.id.rv_recommend_list, 25);
        sViewsWithIds.put(R.id.iv_empty_no_recommend, 26);
        sViewsWithIds.put(R.id.tv_empty_tip_no_recommend, 27);
        sViewsWithIds.put(R.id.iv_search_net_error, 28);
        sViewsWithIds.put(R.id.tv_error_tip, 29);
    }
    // dirty bits: 0x1 inputText, 0x2 state, 0x4 hasPopular, 0x8 hasRecommend, 0x10 hasHistory, 0x20 invalidate all
    private long mDirtyFlags = -1L;
    /**
     * The root view, held only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Scroll container made visible only when the state is EMPTY and hasRecommend is true.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView10;
    /**
     * Container made visible only when the state is SEARCHED.
     */
    @NonNull
    private final FrameLayout mboundView9;

    public ActivityResourceSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover the highest index used, 29 (tv_error_tip), plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the field type expected at that position of the super call; a slot
     * whose view has a different type throws ClassCastException here.
     */
    private ActivityResourceSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        // Clears the tags on the views mapBindings located through them; the views found only by
        // id in sViewsWithIds are left alone.
        this.clBeforeInput.setTag(null);
        this.clSearchEmptyNoRecommend.setTag(null);
        this.clSearchNetError.setTag(null);
        this.flLoading.setTag(null);
        this.ivHistoryDelete.setTag(null);
        this.ivTextClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.core.widget.NestedScrollView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rvHistoryList.setTag(null);
        this.rvPopularList.setTag(null);
        this.rvSearchAssoc.setTag(null);
        this.tvFeedback.setTag(null);
        this.tvHistoryTitle.setTag(null);
        this.tvPopularTitle.setTag(null);
        // Links the binding to its root view so it can be found from that view later.
        setRootTag(root);
        // Sets bit 0x20, which every guard in executeBindings includes, so the first pass computes
        // and applies all groups.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment rather than OR is enough, because 0x20 already selects every
                // group that the other bits would.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x20 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 1 hasHistory, 2 hasPopular, 3 hasRecommend, 5 inputText, 10 state
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false so the caller can tell nothing was bound; a value of the
        // wrong type fails with ClassCastException in the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setInputText((java.lang.String) variable);
        }
        else if (10 == variableId) {
            setState((ResourceSearchActivity.State) variable);
        }
        else if (2 == variableId) {
            setHasPopular((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setHasRecommend((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setHasHistory((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputText(@Nullable java.lang.String InputText) {
        // Every setter follows the same order: store the field, set its bit under the lock, notify
        // observers with the variable id, then schedule a rebind. Setting an equal value still
        // triggers a pass.
        this.mInputText = InputText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable ResourceSearchActivity.State State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setHasPopular(@Nullable java.lang.Boolean HasPopular) {
        this.mHasPopular = HasPopular;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setHasRecommend(@Nullable java.lang.Boolean HasRecommend) {
        this.mHasRecommend = HasRecommend;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHasHistory(@Nullable java.lang.Boolean HasHistory) {
        this.mHasHistory = HasHistory;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding has no observable local fields (count 0), so no field change ever forces a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the mask and zeroing it in one locked step means bits set by a setter during
            // this pass remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so one pass works from a single set of values.
        java.lang.String inputText = mInputText;
        ResourceSearchActivity.State state = mState;
        java.lang.Boolean hasPopular = mHasPopular;
        java.lang.Boolean hasRecommend = mHasRecommend;
        java.lang.Boolean hasHistory = mHasHistory;
        // These defaults equal View.VISIBLE, but each value is only applied under the same mask
        // that computed it, so a default is never written to a view.
        int ivTextClearVisibility = 0;
        int clBeforeInputVisibility = 0;
        int flLoadingVisibility = 0;
        int mboundView9Visibility = 0;
        int rvSearchAssocVisibility = 0;
        int clSearchNetErrorVisibility = 0;
        boolean stateEMPTY = false;
        boolean stateERROR = false;
        int popularVisibility = 0;
        int historyVisibility = 0;
        boolean hasRecommendValue = false;
        boolean emptyWithoutRecommend = false;
        int tvFeedbackVisibility = 0;
        int clSearchEmptyNoRecommendVisibility = 0;
        int mboundView10Visibility = 0;

        // 0x21 selects a change to inputText or an invalidate-all.
        if ((dirtyFlags & 0x21L) != 0) {
                boolean inputTextEmpty = TextUtils.isEmpty(inputText);
                if ((dirtyFlags & 0x21L) != 0) {
                    if (inputTextEmpty) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // read inputText.empty ? View.INVISIBLE : View.VISIBLE
                ivTextClearVisibility = ((inputTextEmpty) ? (View.INVISIBLE) : (View.VISIBLE));
        }
        // 0x2a covers state, hasRecommend or invalidate-all; the panels that depend only on state
        // are computed under the narrower 0x22, so a change to hasRecommend alone leaves them
        // untouched.
        if ((dirtyFlags & 0x2aL) != 0) {
                if ((dirtyFlags & 0x22L) != 0) {
                    boolean stateSTART = state == ResourceSearchActivity.State.START;
                    boolean stateLOADING = state == ResourceSearchActivity.State.LOADING;
                    boolean stateSEARCHED = state == ResourceSearchActivity.State.SEARCHED;
                    boolean stateINPUTTING = state == ResourceSearchActivity.State.INPUTTING;
                    if ((dirtyFlags & 0x22L) != 0) {
                        if (stateSTART) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0x22L) != 0) {
                        if (stateLOADING) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0x22L) != 0) {
                        if (stateSEARCHED) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0x22L) != 0) {
                        if (stateINPUTTING) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // read state == START ? View.VISIBLE : View.GONE
                    clBeforeInputVisibility = ((stateSTART) ? (View.VISIBLE) : (View.GONE));
                    // read state == LOADING ? View.VISIBLE : View.GONE
                    flLoadingVisibility = ((stateLOADING) ? (View.VISIBLE) : (View.GONE));
                    // read state == SEARCHED ? View.VISIBLE : View.GONE
                    mboundView9Visibility = ((stateSEARCHED) ? (View.VISIBLE) : (View.GONE));
                    // read state == INPUTTING ? View.VISIBLE : View.GONE
                    rvSearchAssocVisibility = ((stateINPUTTING) ? (View.VISIBLE) : (View.GONE));
                }
                // These are computed for the whole 0x2a group because the empty-result views also
                // depend on hasRecommend.
                stateEMPTY = state == ResourceSearchActivity.State.EMPTY;
                stateERROR = state == ResourceSearchActivity.State.ERROR;
                if ((dirtyFlags & 0x100002aL) != 0) {
                    if (stateEMPTY) {
                            // Bits 0x20000000 and 0x80000000 are set only when the state is EMPTY,
                            // and the guard at 583 checks them before unboxing hasRecommend.
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (stateEMPTY) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (stateERROR) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (stateERROR) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // The error panel depends only on state, so it shares the 0x22 guard used by the
                // other state-only panels.
                if ((dirtyFlags & 0x22L) != 0) {
                    // read state == ERROR ? View.VISIBLE : View.GONE
                    clSearchNetErrorVisibility = ((stateERROR) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // safeUnbox turns null into false, so an unset hasPopular hides the popular views.
                boolean hasPopularValue = ViewDataBinding.safeUnbox(hasPopular);
                if ((dirtyFlags & 0x24L) != 0) {
                    if (hasPopularValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read hasPopular ? View.VISIBLE : View.GONE
                popularVisibility = ((hasPopularValue) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // As with hasPopular, a null hasHistory unboxes to false and hides the history
                // group.
                boolean hasHistoryValue = ViewDataBinding.safeUnbox(hasHistory);
                if ((dirtyFlags & 0x30L) != 0) {
                    if (hasHistoryValue) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read hasHistory ? View.VISIBLE : View.GONE
                historyVisibility = ((hasHistoryValue) ? (View.VISIBLE) : (View.GONE));
        }
        // hasRecommend is read only when the state is EMPTY; in any other state hasRecommendValue
        // stays false.
        if ((dirtyFlags & 0xa0000000L) != 0) {
                hasRecommendValue = ViewDataBinding.safeUnbox(hasRecommend);
                if ((dirtyFlags & 0x20000000L) != 0) {
                    // Only the EMPTY path reaches this line, so the result is state == EMPTY &&
                    // !hasRecommend.
                    emptyWithoutRecommend = !hasRecommendValue;
                }
        }
        if ((dirtyFlags & 0x100002aL) != 0) {
                // read state == EMPTY && !hasRecommend
                if (!stateEMPTY) {
                    // Forces false for any state other than EMPTY, so a stale hasRecommend cannot
                    // show the no-recommend panel.
                    emptyWithoutRecommend = false;
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (emptyWithoutRecommend) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x2aL) != 0) {
                    clSearchEmptyNoRecommendVisibility = ((emptyWithoutRecommend) ? (View.VISIBLE) : (View.GONE));
                    // read state == ERROR || (state == EMPTY && !hasRecommend)
                    boolean showFeedback = stateERROR || emptyWithoutRecommend;
                    if ((dirtyFlags & 0x2aL) != 0) {
                        if (showFeedback) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    tvFeedbackVisibility = ((showFeedback) ? (View.VISIBLE) : (View.GONE));
                }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
                // read state == EMPTY && hasRecommend
                boolean emptyWithRecommend = stateEMPTY && hasRecommendValue;
                if ((dirtyFlags & 0x2aL) != 0) {
                    if (emptyWithRecommend) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                mboundView10Visibility = ((emptyWithRecommend) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {

            // Each apply block uses the same mask as the block that computed its values, so views
            // in groups that did not change keep their last visibility.
            this.clBeforeInput.setVisibility(clBeforeInputVisibility);
            this.clSearchNetError.setVisibility(clSearchNetErrorVisibility);
            this.flLoading.setVisibility(flLoadingVisibility);
            this.mboundView9.setVisibility(mboundView9Visibility);
            this.rvSearchAssoc.setVisibility(rvSearchAssocVisibility);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The three views driven by state together with hasRecommend are applied whenever
            // either of those, or an invalidate-all, is dirty.
            this.clSearchEmptyNoRecommend.setVisibility(clSearchEmptyNoRecommendVisibility);
            this.mboundView10.setVisibility(mboundView10Visibility);
            this.tvFeedback.setVisibility(tvFeedbackVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The delete icon, list and title share one value, so the history section always
            // appears or hides as a whole.
            this.ivHistoryDelete.setVisibility(historyVisibility);
            this.rvHistoryList.setVisibility(historyVisibility);
            this.tvHistoryTitle.setVisibility(historyVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Applied only when inputText changed or on an invalidate-all.
            this.ivTextClear.setVisibility(ivTextClearVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Title and list share one value, so the popular section appears or hides as a unit.
            this.rvPopularList.setVisibility(popularVisibility);
            this.tvPopularTitle.setVisibility(popularVisibility);
        }
    }
}
