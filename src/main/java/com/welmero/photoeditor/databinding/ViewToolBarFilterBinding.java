package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.components.adjust.view.SeekBarView;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Typed handles to the views of view_tool_bar_filter. bind is the only way to build one, and it
 * throws rather than leave any field unset, so all public fields are non-null.
 */
public final class ViewToolBarFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final AppCompatImageView ivFilterCancel;

  @NonNull
  public final AppCompatImageView ivFilterCompared;

  @NonNull
  public final ImageView ivFilterConfirm;

  @NonNull
  public final AppCompatImageView ivFilterProgress;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llAdjust;

  @NonNull
  public final LinearLayout llAdjustContainer;

  @NonNull
  public final LinearLayout llAdjustTitleContainer;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final RecyclerView recyclerviewFilter;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvAdjust;

  @NonNull
  public final RecyclerView rvFeature;

  @NonNull
  public final TickSeekBar seekBarFilter;

  /**
   * Typed as the project's SeekBarView. The lookup's generic return is cast to this type, so the
   * layout must declare a view of that class under this id.
   */
  @NonNull
  public final SeekBarView seekbar;

  @NonNull
  public final TextView tvAdjustValue;

  @NonNull
  public final AppCompatTextView tvFilterProgress;

  @NonNull
  public final TextView tvReset;

  /**
   * Wraps the included extra layout as its own binding, so its children stay reachable after bind
   * succeeds.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  private ViewToolBarFilterBinding(@NonNull LinearLayout rootView, @NonNull View borderLine,
      @NonNull FrameLayout frameContent, @NonNull AppCompatImageView ivFilterCancel,
      @NonNull AppCompatImageView ivFilterCompared, @NonNull ImageView ivFilterConfirm,
      @NonNull AppCompatImageView ivFilterProgress, @NonNull ImageView ivReset,
      @NonNull LinearLayout llAdjust, @NonNull LinearLayout llAdjustContainer,
      @NonNull LinearLayout llAdjustTitleContainer, @NonNull LinearLayout llReset,
      @NonNull RecyclerView recyclerviewFilter, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvAdjust, @NonNull RecyclerView rvFeature,
      @NonNull TickSeekBar seekBarFilter, @NonNull SeekBarView seekbar,
      @NonNull TextView tvAdjustValue, @NonNull AppCompatTextView tvFilterProgress,
      @NonNull TextView tvReset, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.frameContent = frameContent;
    this.ivFilterCancel = ivFilterCancel;
    this.ivFilterCompared = ivFilterCompared;
    this.ivFilterConfirm = ivFilterConfirm;
    this.ivFilterProgress = ivFilterProgress;
    this.ivReset = ivReset;
    this.llAdjust = llAdjust;
    this.llAdjustContainer = llAdjustContainer;
    this.llAdjustTitleContainer = llAdjustTitleContainer;
    this.llReset = llReset;
    this.recyclerviewFilter = recyclerviewFilter;
    this.rlTitleContainer = rlTitleContainer;
    this.rvAdjust = rvAdjust;
    this.rvFeature = rvFeature;
    this.seekBarFilter = seekBarFilter;
    this.seekbar = seekbar;
    this.tvAdjustValue = tvAdjustValue;
    this.tvFilterProgress = tvFilterProgress;
    this.tvReset = tvReset;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are dropped. Whoever adds this view must supply
   * layout params.
   */
  @NonNull
  public static ViewToolBarFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached; a given parent only shapes the layout params. Attaching is done
   * afterwards with addView, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ViewToolBarFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tool_bar_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required views under rootView in a fixed order. A missing one ends the search,
   * and only the first missing id is reported. rootView must be a LinearLayout or the cast below
   * fails.
   */
  @NonNull
  public static ViewToolBarFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching. Breaking out of this block leaves id pointing at the
    // view that was not found, and the code after the block reports it.
    missingId: {
      id = R.ViewIds.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.ViewIds.frame_content;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.ViewIds.iv_filter_cancel;
      AppCompatImageView ivFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCancel == null) {
        break missingId;
      }

      id = R.ViewIds.iv_filter_compared;
      AppCompatImageView ivFilterCompared = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCompared == null) {
        break missingId;
      }

      id = R.ViewIds.iv_filter_confirm;
      ImageView ivFilterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterConfirm == null) {
        break missingId;
      }

      id = R.ViewIds.iv_filter_progress;
      AppCompatImageView ivFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterProgress == null) {
        break missingId;
      }

      id = R.ViewIds.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.ViewIds.ll_adjust;
      LinearLayout llAdjust = ViewBindings.findChildViewById(rootView, id);
      if (llAdjust == null) {
        break missingId;
      }

      id = R.ViewIds.ll_adjust_container;
      LinearLayout llAdjustContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ll_adjust_title_container;
      LinearLayout llAdjustTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdjustTitleContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.ViewIds.recyclerview_filter;
      RecyclerView recyclerviewFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewFilter == null) {
        break missingId;
      }

      // Other toolbar layouts use the same id. The search is limited to rootView's subtree, so
      // only this layout's instance is found.
      id = R.ViewIds.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.ViewIds.rv_adjust;
      RecyclerView rvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (rvAdjust == null) {
        break missingId;
      }

      id = R.ViewIds.rv_feature;
      RecyclerView rvFeature = ViewBindings.findChildViewById(rootView, id);
      if (rvFeature == null) {
        break missingId;
      }

      id = R.ViewIds.seek_bar_filter;
      TickSeekBar seekBarFilter = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFilter == null) {
        break missingId;
      }

      // Unlike the others, this id is read from a different R class. The lookup only succeeds if
      // the layout's view carries the same id value.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.seekbar;
      SeekBarView seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.ViewIds.tv_adjust_value;
      TextView tvAdjustValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustValue == null) {
        break missingId;
      }

      id = R.ViewIds.tv_filter_progress;
      AppCompatTextView tvFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterProgress == null) {
        break missingId;
      }

      id = R.ViewIds.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.ViewIds.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // May throw on its own if the included extra layout lacks one of the views its binding
      // requires.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      return new ViewToolBarFilterBinding((LinearLayout) rootView, borderLine, frameContent,
          ivFilterCancel, ivFilterCompared, ivFilterConfirm, ivFilterProgress, ivReset, llAdjust,
          llAdjustContainer, llAdjustTitleContainer, llReset, recyclerviewFilter, rlTitleContainer,
          rvAdjust, rvFeature, seekBarFilter, seekbar, tvAdjustValue, tvFilterProgress, tvReset,
          binding_viewExtra);
    }
    // The numeric id becomes a readable resource name here, so the exception identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
