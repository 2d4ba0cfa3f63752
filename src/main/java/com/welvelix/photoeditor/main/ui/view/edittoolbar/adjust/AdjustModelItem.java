/*
 * Builds the adjust toolbar for an edited image. It shows a horizontal list of adjust actions from
 * AdjustAdapter, an eraser and opacity seek bar pair, a swap note, and a filter panel that takes
 * the place of the action list when opened. The adapter reports taps through onAdjustTypeClick,
 * which updates the paging state of the shared CustomStickerViewModel, switches panels, forwards
 * the action to the host's AdjustItemListener and logs an analytics event. The filter panel is
 * entered through the FILTER action and left through resetState, which brings back the action list
 * and the banner area. Subclasses supply the filter data through the abstract getters, and opening
 * the filter needs getCurrentData to return non-null.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.SidePropagation;
import androidx.transition.TransitionValues;

import ads.interstitial.ActionClickListener;

import analytics.Analytics;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.LiveDataObserver;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.warkiz.tickseekbar.TickSeekBar;

import photo.filter.ui.FilterEntry;

import java.util.Optional;

import com.welvelix.photoeditor.main.ui.activity.ActionConsumer;

import app.purchase.TrialChecker;

import app.resource.CustomStickerViewModel;

import app.adjust2.AdjustItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Collections;

public abstract class AdjustModelItem extends EditToolBarItem.ToolBarItemView implements AdjustAdapter.OnAdjustItemListener {
    /**
     * Kept from the constructor argument; the filter item's float-image flag is derived from the
     * theme instead.
     */
    public final boolean fromFloatImage;
    public View extraLayout;
    @NonNull
    public AdjustAdapter adapter;
    public RelativeLayout adjustContainer;
    public LinearLayout filterContent;
    public NoTouchRelativeContainer filterContainer;
    public NoTouchRelativeContainer exchangeNoteContainer;
    /**
     * True while the filter panel is shown in place of the action list; the FILTER action sets it
     * and resetState clears it.
     */
    public boolean filterShowing;

    public FilterModelItem filterModelItem;
    public AdjustItemListener adjustListener;
    public final AdjustAdapter.AdjustTheme adjustTheme;

    public CustomStickerViewModel viewModel;

    public TickSeekBar opacitySeekBar;
    public TickSeekBar eraserSeekBar;
    public View selectableContainer;
    /**
     * Set when the SWAP action shows the exchange note.
     */
    public boolean swapShown;

    public AdjustModelItem() {
        super(null);
        throw null;
    }

    public AdjustModelItem(@NonNull FragmentActivity activity, int fromWhere, AdjustAdapter.AdjustTheme theme, boolean fromFloatImage) {
        super(activity);
        this.fromFloatImage = fromFloatImage;
        this.adjustTheme = theme;
        // Inflated with attachToRoot true, so adjustView is this item and every lookup below
        // searches its own children.
        View adjustView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_adjust, this, true);

        // Scoped to the activity, so every holder in that activity gets the same view model
        // instance.
        viewModel = new ViewModelProvider(activity).get(CustomStickerViewModel.class);

        viewModel.uiState.observe(activity, new LiveDataObserver(this, 2));

        // eraser
        View eraserUndoView = adjustView.findViewById(R.id.iv_eraser_undo);
        // The undo button shows only while the eraser has at least one recorded path.
        viewModel.paths.observe(activity, pathList -> {
            eraserUndoView.setVisibility(pathList.isEmpty() ? GONE : VISIBLE);
        });
        eraserUndoView.setOnClickListener(v -> {
            // Runs only when a UI state value exists; with none set, the click does nothing.
            Optional.ofNullable(viewModel.uiState.getValue()).ifPresent(new ActionConsumer(4));
        });

        extraLayout = adjustView.findViewById(R.id.view_extra);

        ImageView exitAdjust = adjustView.findViewById(R.id.iv_exit_adjust);

        RecyclerView recyclerView = adjustView.findViewById(R.id.recyclerview_adjust);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        exchangeNoteContainer = adjustView.findViewById(R.id.rl_exchange_note);

        RecyclerView.ItemAnimator animator = new AdjustItemAnimator();
        recyclerView.setItemAnimator(animator);
        // The adapter calls back into onAdjustTypeClick through its listener field.
        adapter = new AdjustAdapter(getContext(), fromWhere, theme);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);

        adjustContainer = adjustView.findViewById(R.id.view_adjust_container);

        filterContent = adjustView.findViewById(R.id.view_adjust_filter_content);
        filterContainer = adjustView.findViewById(R.id.ntcrl_filter_container);
        selectableContainer = adjustView.findViewById(R.id.fl_selectable_container);

        opacitySeekBar = adjustView.findViewById(R.id.sb_opacity_strength);
        eraserSeekBar = adjustView.findViewById(R.id.sb_eraser_size);

        opacitySeekBar.setOnSeekChangeListener(new OpacitySeekListener(this));
        eraserSeekBar.setOnSeekChangeListener(new EraserSeekListener(this));

        FilterModelItem.FilterBitmapType filterBitmapType = FilterModelItem.FilterBitmapType.SINGLE;
        // Only the CUSTOMER_FLOAT_IMAGE theme marks the filter item as a float-image one.
        final boolean isFormFloatImage = theme == AdjustAdapter.AdjustTheme.CUSTOMER_FLOAT_IMAGE;
        filterModelItem = new AdjustModelItem$4(this, isFormFloatImage, getContext(), filterBitmapType);
        filterModelItem.setOnFilterSingleItemListener(new AdjustFilterCallback(this, activity));

        // Leaving adjust goes through resetState, which also closes an open filter panel.
        exitAdjust.setOnClickListener(v -> resetState());
        LinearLayout vipBannerBtnContainer = extraLayout.findViewById(R.id.view_vip_banner_btn_container);
        vipBannerBtnContainer.setOnClickListener(new ActionClickListener(this, 28));

    }

    /**
     * Removes SWAP before it looks up DELETE, so the DELETE index is read after the shift and
     * matches what the adapter is told; either entry may be absent.
     */
    public final void removeSwapAndDelete() {
        List<AdjustType> adjustTypes = adapter.adjustTypes;
        if (adjustTypes.contains(AdjustType.SWAP)) {
            int swapIndex = adjustTypes.indexOf(AdjustType.SWAP);
            adjustTypes.remove(swapIndex);
            adapter.notifyItemRemoved(swapIndex);
        }
        if (adjustTypes.contains(AdjustType.DELETE)) {
            int deleteIndex = adjustTypes.indexOf(AdjustType.DELETE);
            adjustTypes.remove(deleteIndex);
            adapter.notifyItemRemoved(deleteIndex);
        }
    }

    /**
     * Inserts SWAP at the front, then DELETE at index 6 of the already shifted list. The list must
     * therefore hold at least six entries at that point, or add throws IndexOutOfBoundsException.
     * Entries already present are left where they are.
     */
    public final void addSwapAndDelete() {
        List<AdjustType> adjustTypes = adapter.adjustTypes;

        if (!adjustTypes.contains(AdjustType.SWAP)) {
            adjustTypes.add(0, AdjustType.SWAP);
            adapter.notifyItemInserted(0);
        }
        if (!adjustTypes.contains(AdjustType.DELETE)) {
            adjustTypes.add(6, AdjustType.DELETE);
            adapter.notifyItemInserted(6);
        }
    }

    public FilterModelItem getFilterModelItem() {
        return filterModelItem;
    }

    @Override
    public View getExtraLayoutView() {
        return extraLayout;
    }

    public void setOnAdjustItemListener(AdjustItemListener adjustItemListener) {
        this.adjustListener = adjustItemListener;
    }

    /**
     * Supplied by subclasses; of these getters, this class reads only getCurrentData, to decide
     * whether the filter panel may open.
     */
    public abstract FilterEntry getAdjustCurrentData();

    public abstract FilterEntry getAdjustOriginalData();

    public abstract List<FilterEntry> getAdjustAllCurrentData();

    public abstract List<FilterEntry> getAdjustAllOriginalData();

    public abstract List<FilterEntry> getAllData();

    public abstract FilterEntry getCurrentData();


    /**
     * Does nothing before the filter item exists; otherwise it selects the filter and then
     * refreshes the adjust values from it.
     */
    public void setFilterSelected(@NonNull FilterData filterData) {
        if (filterModelItem != null) {
            filterModelItem.setSelectFilter(filterData);
            filterModelItem.refreshAdjustData();
        }
    }

    /**
     * Notifies the host first, then returns to the action list. The banner area shows only when
     * TrialChecker reports pro as inactive. The filter item is detached from its container so the
     * FILTER action can add it again.
     */
    public final void resetState() {
        if (adjustListener != null) {
            adjustListener.onReset();
        }
        filterShowing = false;
        if (!TrialChecker.getInstance(getContext()).isProActive()) {
            extraLayout.setVisibility(VISIBLE);
        } else {
            extraLayout.setVisibility(GONE);
        }
        adjustContainer.setVisibility(View.VISIBLE);
        filterContent.setVisibility(View.GONE);
        filterContainer.removeAllViews();
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.ADJUST;
    }

    @Override
    public final void onAdjustTypeClick(AdjustType adjustType, boolean needFeedback) {
        // Without a host listener, the tap is ignored entirely, including the analytics event.
        if (adjustListener == null) {
            return;
        }
        // The selectable-option row shows only for selectable types tapped with feedback.
        selectableContainer.setVisibility(adjustType.isSelectable() && needFeedback ? VISIBLE : GONE);
        // Eraser mode is published as on only for an ERASER tap with feedback. The brush size is
        // the seek bar progress plus 10, so a progress of 20 gives 30.
        viewModel.paging.setValue(new CustomStickerViewModel.PagingState(
                adjustType.equals(AdjustType.ERASER) && needFeedback,
                eraserSeekBar.getProgress() + 10)
        );
        switch (adjustType) {
            case CUTOUT:
                adjustListener.onCutout();
                break;
            case CROP:
                adjustListener.onCropRequested();
                break;
            case ROTATE_LEFT:
                adjustListener.onRotateLeft();
                break;
            case ROTATE_RIGHT:
                adjustListener.onRotateRight();
                break;
            case SWAP:
                // Only shows the exchange note; no host callback is made for SWAP.
                exchangeNoteContainer.setVisibility(VISIBLE);
                swapShown = true;
                break;
            case DELETE:
                adjustListener.onDelete();
                break;
            case FILTER:
                FilterEntry data = getCurrentData();
                // With no current data, the method returns before opening the panel and before the
                // analytics event below.
                if (data == null) {
                    return;
                }
                if (adjustListener != null) {
                    adjustListener.onFilterOpened();
                }
                filterShowing = true;
                extraLayout.setVisibility(GONE);
                adjustContainer.setVisibility(View.GONE);
                filterContent.setVisibility(View.VISIBLE);
                // Cleared first because a view can have only one parent; adding the filter item
                // again while it is still attached would throw.
                filterContainer.removeAllViews();
                filterContainer.addView(filterModelItem);
                break;
            case REPLACE:
                adjustListener.onReplace();
                break;
            case HORIZONTAL_FLIP:
                adjustListener.onHorizontalFlip();
                break;
            case VERTICAL_FLIP:
                adjustListener.onVerticalFlip();
                break;
            case RESTORE:
                adjustListener.onRestore();
                break;
            case UNLOCK:
                adjustListener.onUnlock();
                break;
            case ERASER:
                // The analytics event is sent only for taps with feedback, while the panel switch
                // happens either way.
                if (needFeedback) {
                    Analytics.getInstance().sendEvent("ACT_ClicksStarEraserStkr", null);
                }
                findViewById(R.id.cl_eraser).setVisibility(VISIBLE);
                findViewById(R.id.ll_opacity).setVisibility(GONE);
                break;
            case OPACITY:
                if (needFeedback) {
                    Analytics.getInstance().sendEvent("ACT_ClickOpacityStkr", null);
                }
                findViewById(R.id.cl_eraser).setVisibility(GONE);
                findViewById(R.id.ll_opacity).setVisibility(VISIBLE);
                break;
        }

        // Only CROP and CUTOUT carry a value1 property, which names the screen from the theme; any
        // theme not listed maps to layout.
        String value1 = "";
        if (adjustType == AdjustType.CROP || adjustType == AdjustType.CUTOUT) {
            switch (adjustTheme) {
                case EDIT:
                    value1 = "edit";
                    break;
                case CROP:
                    value1 = "scrapbook";
                    break;
                case GRAFFITI:
                    value1 = "graffiti";
                    break;
                case POSTER:
                    value1 = "poster";
                    break;
                default:
                    value1 = "layout";
                    break;
            }
        }

        // No property map is sent when value1 is empty. The event name lowercases the enum name,
        // so ROTATE_LEFT logs click_adjust_rotate_left.
        HashMap<String, String> pros = value1.isEmpty() ? null : new HashMap<>(Collections.singletonMap("value1", value1));
        Analytics.getInstance().sendEvent("click_adjust_" + adjustType.name().toLowerCase(), pros);
    }

    public AdjustAdapter.AdjustTheme getAdjustTheme() {
        return adjustTheme;
    }

    /**
     * A fade-in transition that also slides each view up into place.
     */
    public static final class SlideFadeTransition extends Fade {
        {
            // The instance initializer sets a 300 ms decelerating fade, with side propagation
            // toward the end edge at speed 1, so start delays are staggered by each view's
            // position.
            setDuration(300L);
            setInterpolator(new DecelerateInterpolator());
            final SidePropagation sidePropagation = new SidePropagation();
            sidePropagation.setSide(Gravity.END);
            sidePropagation.setPropagationSpeed(1.f);
            setPropagation(sidePropagation);
        }

        public SlideFadeTransition() {
            super(Fade.IN);
        }

        // Plays the fade together with a slide up from the view's own height.
        @Nullable
        @Override
        public final Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
            // Uses the view from the start values if present, otherwise the one from the end
            // values.
            final View view = Optional.ofNullable(startValues).map(tv -> tv.view).orElse(Optional.ofNullable(endValues).map(tv -> tv.view).orElse(null));
            final Animator fadeAnime = super.createAnimator(sceneRoot, startValues, endValues);
            // Returns no animator when there is no view or when the fade itself yields none, so
            // the slide never runs alone.
            if (view == null || fadeAnime == null) {
                return null;
            }
            final AnimatorSet set = new AnimatorSet();
            // Starts one full view height below and moves to the laid-out position; for a
            // 120-pixel view, translationY goes from 120 to 0.
            final ObjectAnimator pushAnime = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0f);
            set.playTogether(fadeAnime, pushAnime);
            return set;
        }
    }

    /**
     * Host callbacks; onAdjustTypeClick routes most action types to one method each, and
     * resetState calls onReset.
     */
    public interface AdjustItemListener {
        void onPreview();

        void onEraserToggled(boolean off);

        void onCropAll();

        void onRestore();

        void onFilterApplied(Bitmap bitmap, @NonNull FilterItemInfo data, int adjustDetachIndex, String filterItemId);

        void onFilterOpened();

        void onOptionChanged();

        void onHorizontalFlip();

        void onVerticalFlip();

        void onDelete();

        void onCutout();

        void onUnlock();

        void onReplace();

        void onExchanged(Bitmap bitmap, @NonNull ArrayList<AdjustItemInfo> arrayList);

        void onCropRequested();

        void onRotateLeft();

        void onRotateRight();

        void onLayerChanged();

        void onReset();
    }

}
