/*
 * Binds the view_tool_bar_graffiti layout, rooted at a RelativeLayout, to typed references for a
 * toolbar holding a ColorPickerView, a ViewPager, a RecyclerView, a RecyclerTabLayout, a
 * TickSeekBar and several image, text and layout views. Both inflate overloads funnel into bind.
 * bind looks up seventeen child ids in a fixed order and wraps the view_extra child in a
 * ViewLayoutRewardVipTipExtraBinding before the last lookup, vp_graffiti. A null lookup leaves the
 * labeled block and is reported by resource name; otherwise the private constructor stores each
 * reference once in a public final field.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.warkiz.tickseekbar.TickSeekBar;

public final class ViewToolBarGraffitiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ColorPickerView colorPickerView;

  @NonNull
  public final RelativeLayout flMeanArea;

  @NonNull
  public final RelativeLayout flOperateArea;

  @NonNull
  public final ImageView ivNextMean;

  @NonNull
  public final ImageView ivPaletteClose;

  @NonNull
  public final ImageView ivRedo;

  @NonNull
  public final ImageView ivShutMean;

  @NonNull
  public final ImageView ivUndo;

  @NonNull
  public final LinearLayout llMainContainer;

  @NonNull
  public final RecyclerTabLayout recyclerViewBottom;

  @NonNull
  public final RecyclerView rvBranchRubber;

  @NonNull
  public final TickSeekBar seekGraffitiProgress;

  @NonNull
  public final TextView tvBrushSize;

  @NonNull
  public final LinearLayout viewBackgroundPalette;

  /**
   * A nested binding rather than a View; it is created in bind from the view_extra child, so its
   * views are reached through its own fields.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  @NonNull
  public final ViewPager vpGraffiti;

  /**
   * Parameter order matches the field order, and bind passes arguments in the same order, so
   * adding a view means changing the field, this signature and the call in bind together.
   */
  private ViewToolBarGraffitiBinding(@NonNull RelativeLayout rootView, @NonNull View borderLine,
      @NonNull ColorPickerView colorPickerView, @NonNull RelativeLayout flMeanArea,
      @NonNull RelativeLayout flOperateArea, @NonNull ImageView ivNextMean,
      @NonNull ImageView ivPaletteClose, @NonNull ImageView ivRedo, @NonNull ImageView ivShutMean,
      @NonNull ImageView ivUndo, @NonNull LinearLayout llMainContainer,
      @NonNull RecyclerTabLayout recyclerViewBottom, @NonNull RecyclerView rvBranchRubber,
      @NonNull TickSeekBar seekGraffitiProgress, @NonNull TextView tvBrushSize,
      @NonNull LinearLayout viewBackgroundPalette,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra, @NonNull ViewPager vpGraffiti) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.colorPickerView = colorPickerView;
    this.flMeanArea = flMeanArea;
    this.flOperateArea = flOperateArea;
    this.ivNextMean = ivNextMean;
    this.ivPaletteClose = ivPaletteClose;
    this.ivRedo = ivRedo;
    this.ivShutMean = ivShutMean;
    this.ivUndo = ivUndo;
    this.llMainContainer = llMainContainer;
    this.recyclerViewBottom = recyclerViewBottom;
    this.rvBranchRubber = rvBranchRubber;
    this.seekGraffitiProgress = seekGraffitiProgress;
    this.tvBrushSize = tvBrushSize;
    this.viewBackgroundPalette = viewBackgroundPalette;
    this.viewExtra = viewExtra;
    this.vpGraffiti = vpGraffiti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarGraffitiBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarGraffitiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root bind expects; a
    // given parent only provides layout params.
    View root = inflater.inflate(R.layout.view_tool_bar_graffiti, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarGraffitiBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.border_line;
      // Each lookup assigns id first; at a miss the break leaves id naming that view, for example
      // R.id.border_line when the first child is absent.
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      id = R.id.fl_mean_area;
      RelativeLayout flMeanArea = ViewBindings.findChildViewById(rootView, id);
      if (flMeanArea == null) {
        break missingId;
      }

      id = R.id.fl_operate_area;
      RelativeLayout flOperateArea = ViewBindings.findChildViewById(rootView, id);
      if (flOperateArea == null) {
        break missingId;
      }

      id = R.id.iv_next_mean;
      ImageView ivNextMean = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMean == null) {
        break missingId;
      }

      id = R.id.iv_palette_close;
      ImageView ivPaletteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPaletteClose == null) {
        break missingId;
      }

      id = R.id.iv_redo;
      ImageView ivRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.iv_shut_mean;
      ImageView ivShutMean = ViewBindings.findChildViewById(rootView, id);
      if (ivShutMean == null) {
        break missingId;
      }

      id = R.id.iv_undo;
      ImageView ivUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.ll_main_container;
      LinearLayout llMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_bottom;
      // The declared type is enforced only by this assignment; a view with this id but another
      // type fails with ClassCastException rather than the missing-view message.
      RecyclerTabLayout recyclerViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.rv_branch_rubber;
      RecyclerView rvBranchRubber = ViewBindings.findChildViewById(rootView, id);
      if (rvBranchRubber == null) {
        break missingId;
      }

      id = R.id.seek_graffiti_progress;
      TickSeekBar seekGraffitiProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekGraffitiProgress == null) {
        break missingId;
      }

      id = R.id.tv_brush_size;
      TextView tvBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBrushSize == null) {
        break missingId;
      }

      id = R.id.view_background_palette;
      LinearLayout viewBackgroundPalette = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundPalette == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // Runs before vp_graffiti is checked, so with vp_graffiti missing the view_extra binding is
      // still built first, and an exception from that nested bind is raised ahead of the
      // vp_graffiti check.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      id = R.id.vp_graffiti;
      ViewPager vpGraffiti = ViewBindings.findChildViewById(rootView, id);
      if (vpGraffiti == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups were non-null; the cast requires the root to be a
      // RelativeLayout.
      return new ViewToolBarGraffitiBinding((RelativeLayout) rootView, borderLine, colorPickerView,
          flMeanArea, flOperateArea, ivNextMean, ivPaletteClose, ivRedo, ivShutMean, ivUndo,
          llMainContainer, recyclerViewBottom, rvBranchRubber, seekGraffitiProgress, tvBrushSize,
          viewBackgroundPalette, binding_viewExtra, vpGraffiti);
    }
    // Turns the failing id into its full resource name; for example, a missing iv_undo after the
    // eight earlier views were found gives a message naming iv_undo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
