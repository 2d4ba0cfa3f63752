/*
 * Holds typed references to the views of the adjust tool bar layout, whose root is a LinearLayout,
 * so callers reach each child without their own lookups. A caller either inflates the layout
 * through one of the two inflate methods, which both end in bind, or passes an already inflated
 * root straight to bind. bind looks up every required child in a fixed order and wraps the
 * included extra layout in its own binding. Only after that does it call the private constructor,
 * so an instance never exists with a missing view. All fields are final and are set once, in that
 * constructor.
 */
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * concrete layout.
 */
public final class ViewToolBarAdjustBinding implements ViewBinding {
  /**
   * The inflated layout root. It is kept private and exposed only through getRoot, whose return
   * type narrows ViewBinding's View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEraser;

  @NonNull
  public final FrameLayout flSelectableContainer;

  @NonNull
  public final ImageView ivEraserUndo;

  @NonNull
  public final ImageView ivExitAdjust;

  @NonNull
  public final LinearLayout llOpacity;

  @NonNull
  public final NoTouchRelativeContainer ntcrlFilterContainer;

  @NonNull
  public final RecyclerView recyclerviewAdjust;

  @NonNull
  public final RelativeLayout rlAdjustContainer;

  @NonNull
  public final NoTouchRelativeContainer rlExchangeNote;

  @NonNull
  public final TickSeekBar sbEraserSize;

  @NonNull
  public final TickSeekBar sbOpacityStrength;

  @NonNull
  public final TextView tvEraserSize;

  @NonNull
  public final RelativeLayout viewAdjustContainer;

  @NonNull
  public final LinearLayout viewAdjustFilterContent;

  /**
   * This is not a view but the binding of the included layout found under view_extra, built in
   * bind, so that layout's own children are reached through this object.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; the constructor itself only stores the arguments.
   */
  private ViewToolBarAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clEraser, @NonNull FrameLayout flSelectableContainer,
      @NonNull ImageView ivEraserUndo, @NonNull ImageView ivExitAdjust,
      @NonNull LinearLayout llOpacity, @NonNull NoTouchRelativeContainer ntcrlFilterContainer,
      @NonNull RecyclerView recyclerviewAdjust, @NonNull RelativeLayout rlAdjustContainer,
      @NonNull NoTouchRelativeContainer rlExchangeNote, @NonNull TickSeekBar sbEraserSize,
      @NonNull TickSeekBar sbOpacityStrength, @NonNull TextView tvEraserSize,
      @NonNull RelativeLayout viewAdjustContainer, @NonNull LinearLayout viewAdjustFilterContent,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra) {
    this.rootView = rootView;
    this.clEraser = clEraser;
    this.flSelectableContainer = flSelectableContainer;
    this.ivEraserUndo = ivEraserUndo;
    this.ivExitAdjust = ivExitAdjust;
    this.llOpacity = llOpacity;
    this.ntcrlFilterContainer = ntcrlFilterContainer;
    this.recyclerviewAdjust = recyclerviewAdjust;
    this.rlAdjustContainer = rlAdjustContainer;
    this.rlExchangeNote = rlExchangeNote;
    this.sbEraserSize = sbEraserSize;
    this.sbOpacityStrength = sbOpacityStrength;
    this.tvEraserSize = tvEraserSize;
    this.viewAdjustContainer = viewAdjustContainer;
    this.viewAdjustFilterContent = viewAdjustFilterContent;
    this.viewExtra = viewExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ViewToolBarAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new layout root rather than
    // parent, which is what bind needs. Passing parent still lets the inflater build matching
    // layout params.
    View root = inflater.inflate(R.layout.view_tool_bar_adjust, parent, false);
    // Attaching is done here instead of by the inflater, so parent must be non-null whenever
    // attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout. The final cast throws ClassCastException for
   * any root that is not a LinearLayout, and every id must be found beneath it.
   */
  @NonNull
  public static ViewToolBarAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit. Any null lookup breaks out with id still holding
    // the failing view's id, which skips the return. Lookups run in the order shown, so when
    // several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.cl_eraser;
      ConstraintLayout clEraser = ViewBindings.findChildViewById(rootView, id);
      if (clEraser == null) {
        break missingId;
      }

      id = R.id.fl_selectable_container;
      FrameLayout flSelectableContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSelectableContainer == null) {
        break missingId;
      }

      id = R.id.iv_eraser_undo;
      ImageView ivEraserUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivEraserUndo == null) {
        break missingId;
      }

      id = R.id.iv_exit_adjust;
      ImageView ivExitAdjust = ViewBindings.findChildViewById(rootView, id);
      if (ivExitAdjust == null) {
        break missingId;
      }

      id = R.id.ll_opacity;
      LinearLayout llOpacity = ViewBindings.findChildViewById(rootView, id);
      if (llOpacity == null) {
        break missingId;
      }

      id = R.id.ntcrl_filter_container;
      NoTouchRelativeContainer ntcrlFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (ntcrlFilterContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_adjust;
      RecyclerView recyclerviewAdjust = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAdjust == null) {
        break missingId;
      }

      id = R.id.rl_adjust_container;
      RelativeLayout rlAdjustContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdjustContainer == null) {
        break missingId;
      }

      id = R.id.rl_exchange_note;
      NoTouchRelativeContainer rlExchangeNote = ViewBindings.findChildViewById(rootView, id);
      if (rlExchangeNote == null) {
        break missingId;
      }

      id = R.id.sb_eraser_size;
      TickSeekBar sbEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (sbEraserSize == null) {
        break missingId;
      }

      id = R.id.sb_opacity_strength;
      TickSeekBar sbOpacityStrength = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacityStrength == null) {
        break missingId;
      }

      id = R.id.tv_eraser_size;
      TextView tvEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (tvEraserSize == null) {
        break missingId;
      }

      id = R.id.view_adjust_container;
      RelativeLayout viewAdjustContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAdjustContainer == null) {
        break missingId;
      }

      id = R.id.view_adjust_filter_content;
      LinearLayout viewAdjustFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (viewAdjustFilterContent == null) {
        break missingId;
      }

      // The included layout is found as a plain View and handed to the nested binding's bind,
      // which resolves its children. It comes last, so all other views here are verified first.
      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      return new ViewToolBarAdjustBinding((LinearLayout) rootView, clEraser, flSelectableContainer,
          ivEraserUndo, ivExitAdjust, llOpacity, ntcrlFilterContainer, recyclerviewAdjust,
          rlAdjustContainer, rlExchangeNote, sbEraserSize, sbOpacityStrength, tvEraserSize,
          viewAdjustContainer, viewAdjustFilterContent, binding_viewExtra);
    }
    // Runs only after a break. getResourceName turns the id into package:type/entry form, so a
    // missing cl_eraser gives a message ending in ':id/cl_eraser'. The method throws instead of
    // returning null, so it never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
