/*
 * Binds the views of one inflated layout to typed fields, so callers can reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate methods, both of
 * which end in bind, or pass an already inflated root straight to bind. bind looks up each
 * required child by resource id, in a fixed order. It builds the binding only if every child is
 * present; otherwise it throws, naming the first id it could not find. The resulting object holds
 * fixed references and does no further work.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.welvelix.photoeditor.components.cutout.CircleImageView;
import com.welvelix.photoeditor.components.cutout.DrawView;
import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Every field is final and assigned once in the private constructor, so an instance only ever
 * comes from bind. Each field's declared type must match the view found under its id, or the typed
 * assignment in bind throws ClassCastException.
 */
public final class ActivityMakerCutPreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgProgressContainer;

  @NonNull
  public final Button btnCutRedo;

  @NonNull
  public final Button btnCutUndo;

  @NonNull
  public final ImageView cutLeftCancel;

  @NonNull
  public final RelativeLayout cutRlTopBar;

  @NonNull
  public final FrameLayout drawContainer;

  @NonNull
  public final DrawView drawView;

  @NonNull
  public final FrameLayout flLoadingModal;

  @NonNull
  public final FrameLayout flSaveLoading;

  @NonNull
  public final FrameLayout flTipArea;

  @NonNull
  public final GestureFrameLayout gestureView;

  @NonNull
  public final ImageView ivCutoutHelp;

  @NonNull
  public final ImageView ivCutoutPreview;

  @NonNull
  public final ImageView ivCutoutResultFlickeringAnimation;

  @NonNull
  public final CircleImageView ivImagePreviewLeft;

  @NonNull
  public final CircleImageView ivImagePreviewRight;

  @NonNull
  public final ImageView ivModeSwitch;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final NoTouchRelativeContainer progressContainer;

  @NonNull
  public final RecyclerView recyclerViewBottom;

  @NonNull
  public final TickSeekBar seekBarProgress;

  @NonNull
  public final ImageView tvNext;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final FrameLayout viewDrawContainer;

  /**
   * Private so that instances exist only after every lookup in bind has succeeded; the arguments
   * are stored as given, with no checks of their own.
   */
  private ActivityMakerCutPreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgProgressContainer, @NonNull Button btnCutRedo,
      @NonNull Button btnCutUndo, @NonNull ImageView cutLeftCancel,
      @NonNull RelativeLayout cutRlTopBar, @NonNull FrameLayout drawContainer,
      @NonNull DrawView drawView, @NonNull FrameLayout flLoadingModal,
      @NonNull FrameLayout flSaveLoading, @NonNull FrameLayout flTipArea,
      @NonNull GestureFrameLayout gestureView, @NonNull ImageView ivCutoutHelp,
      @NonNull ImageView ivCutoutPreview,
      @NonNull ImageView ivCutoutResultFlickeringAnimation,
      @NonNull CircleImageView ivImagePreviewLeft,
      @NonNull CircleImageView ivImagePreviewRight, @NonNull ImageView ivModeSwitch,
      @NonNull ImageView ivSave, @NonNull NoTouchRelativeContainer progressContainer,
      @NonNull RecyclerView recyclerViewBottom, @NonNull TickSeekBar seekBarProgress,
      @NonNull ImageView tvNext, @NonNull TextView tvSize,
      @NonNull FrameLayout viewDrawContainer) {
    this.rootView = rootView;
    this.bgProgressContainer = bgProgressContainer;
    this.btnCutRedo = btnCutRedo;
    this.btnCutUndo = btnCutUndo;
    this.cutLeftCancel = cutLeftCancel;
    this.cutRlTopBar = cutRlTopBar;
    this.drawContainer = drawContainer;
    this.drawView = drawView;
    this.flLoadingModal = flLoadingModal;
    this.flSaveLoading = flSaveLoading;
    this.flTipArea = flTipArea;
    this.gestureView = gestureView;
    this.ivCutoutHelp = ivCutoutHelp;
    this.ivCutoutPreview = ivCutoutPreview;
    this.ivCutoutResultFlickeringAnimation = ivCutoutResultFlickeringAnimation;
    this.ivImagePreviewLeft = ivImagePreviewLeft;
    this.ivImagePreviewRight = ivImagePreviewRight;
    this.ivModeSwitch = ivModeSwitch;
    this.ivSave = ivSave;
    this.progressContainer = progressContainer;
    this.recyclerViewBottom = recyclerViewBottom;
    this.seekBarProgress = seekBarProgress;
    this.tvNext = tvNext;
    this.tvSize = tvSize;
    this.viewDrawContainer = viewDrawContainer;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout; this is the exact view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rooView must be a RelativeLayout with every listed id somewhere below it. The
   * first lookup that returns null jumps out of the labelled block with id still holding that id.
   * Later ids are never checked, so only one missing view is reported per call.
   */
  @NonNull
  public static ActivityMakerCutPreBinding bind(@NonNull View rooView) {
    // Declared outside the block so that its last assigned value survives the break and can be
    // turned into a name for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup; swapping that order would make the error name the
      // previous view instead of the missing one.
      id = R.id.bg_progress_container;
      ImageView bgProgressContainer = ViewBindings.findChildViewById(rooView, id);
      if (bgProgressContainer == null) {
        break missingId;
      }

      id = R.id.btn_cut_redo;
      Button btnCutRedo = ViewBindings.findChildViewById(rooView, id);
      if (btnCutRedo == null) {
        break missingId;
      }

      id = R.id.btn_cut_undo;
      Button btnCutUndo = ViewBindings.findChildViewById(rooView, id);
      if (btnCutUndo == null) {
        break missingId;
      }

      id = R.id.cut_left_cancel;
      ImageView cutLeftCancel = ViewBindings.findChildViewById(rooView, id);
      if (cutLeftCancel == null) {
        break missingId;
      }

      id = R.id.cut_rl_top_bar;
      RelativeLayout cutRlTopBar = ViewBindings.findChildViewById(rooView, id);
      if (cutRlTopBar == null) {
        break missingId;
      }

      id = R.id.draw_container;
      FrameLayout drawContainer = ViewBindings.findChildViewById(rooView, id);
      if (drawContainer == null) {
        break missingId;
      }

      id = R.id.draw_view;
      DrawView drawView = ViewBindings.findChildViewById(rooView, id);
      if (drawView == null) {
        break missingId;
      }

      id = R.id.fl_loading_modal;
      FrameLayout flLoadingModal = ViewBindings.findChildViewById(rooView, id);
      if (flLoadingModal == null) {
        break missingId;
      }

      id = R.id.fl_save_loading;
      FrameLayout flSaveLoading = ViewBindings.findChildViewById(rooView, id);
      if (flSaveLoading == null) {
        break missingId;
      }

      id = R.id.fl_tip_area;
      FrameLayout flTipArea = ViewBindings.findChildViewById(rooView, id);
      if (flTipArea == null) {
        break missingId;
      }

      id = R.id.gesture_view;
      GestureFrameLayout gestureView = ViewBindings.findChildViewById(rooView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.iv_cutout_help;
      ImageView ivCutoutHelp = ViewBindings.findChildViewById(rooView, id);
      if (ivCutoutHelp == null) {
        break missingId;
      }

      id = R.id.iv_cutout_preview;
      ImageView ivCutoutPreview = ViewBindings.findChildViewById(rooView, id);
      if (ivCutoutPreview == null) {
        break missingId;
      }

      id = R.id.iv_cutout_result_flickering_animation;
      ImageView ivCutoutResultFlickeringAnimation = ViewBindings.findChildViewById(rooView, id);
      if (ivCutoutResultFlickeringAnimation == null) {
        break missingId;
      }

      id = R.id.iv_image_preview_left;
      CircleImageView ivImagePreviewLeft = ViewBindings.findChildViewById(rooView, id);
      if (ivImagePreviewLeft == null) {
        break missingId;
      }

      id = R.id.iv_image_preview_right;
      CircleImageView ivImagePreviewRight = ViewBindings.findChildViewById(rooView, id);
      if (ivImagePreviewRight == null) {
        break missingId;
      }

      id = R.id.iv_mode_switch;
      ImageView ivModeSwitch = ViewBindings.findChildViewById(rooView, id);
      if (ivModeSwitch == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rooView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.progress_container;
      NoTouchRelativeContainer progressContainer = ViewBindings.findChildViewById(rooView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_bottom;
      RecyclerView recyclerViewBottom = ViewBindings.findChildViewById(rooView, id);
      if (recyclerViewBottom == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      TickSeekBar seekBarProgress = ViewBindings.findChildViewById(rooView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.tv_next;
      ImageView tvNext = ViewBindings.findChildViewById(rooView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rooView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.view_draw_container;
      FrameLayout viewDrawContainer = ViewBindings.findChildViewById(rooView, id);
      if (viewDrawContainer == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast throws ClassCastException if the
      // layout's root element is not a RelativeLayout.
      return new ActivityMakerCutPreBinding((RelativeLayout) rooView, bgProgressContainer,
          btnCutRedo, btnCutUndo, cutLeftCancel, cutRlTopBar, drawContainer, drawView,
          flLoadingModal, flSaveLoading, flTipArea, gestureView, ivCutoutHelp, ivCutoutPreview,
          ivCutoutResultFlickeringAnimation, ivImagePreviewLeft, ivImagePreviewRight,
          ivModeSwitch, ivSave, progressContainer, recyclerViewBottom, seekBarProgress, tvNext,
          tvSize, viewDrawContainer);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // says which view was absent.
    String missingId = rooView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout lacking any required view fails here rather
    // than later, at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Form with no parent: the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityMakerCutPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakerCutPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below, because with true LayoutInflater.inflate returns
    // parent instead of the layout root, and bind would then search from the wrong view. parent is
    // still passed so that the root's layout params are built for that container type.
    View root = inflater.inflate(R.layout.activity_maker_cut_pre, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. Attaching happens before bind, so a missing view throws after root is
    // already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds from root itself, so the lookups cover only this layout's views even when parent holds
    // others.
    return bind(root);
  }
}
