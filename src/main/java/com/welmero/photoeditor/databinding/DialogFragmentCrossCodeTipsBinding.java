/*
 * Gives typed access to the views of the cross-code tips dialog: four image views and one text
 * view under a ConstraintLayout root. Either inflate overload builds the tree from the dialog
 * layout and hands it to bind. bind looks up the five children in a fixed order and returns a
 * holder only when all are present; otherwise it throws a NullPointerException naming the first
 * missing ID. The fields are final and set once, so the holder keeps pointing at the same views
 * for the life of the tree.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentCrossCodeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogFragmentContinueClose;

  @NonNull
  public final AppCompatImageView ivDialogFragmentCrossCodeBell;

  @NonNull
  public final AppCompatImageView ivDialogFragmentCrossCodeShareContinue;

  @NonNull
  public final AppCompatImageView ivDialogFragmentCrossCodeTips;

  @NonNull
  public final AppCompatTextView tvDialogFragmentCrossCodeTips;

  /**
   * Only bind calls this, and only after all five lookups return non-null, which is what lets each
   * field be marked NonNull.
   */
  private DialogFragmentCrossCodeTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDialogFragmentContinueClose,
      @NonNull AppCompatImageView ivDialogFragmentCrossCodeBell,
      @NonNull AppCompatImageView ivDialogFragmentCrossCodeShareContinue,
      @NonNull AppCompatImageView ivDialogFragmentCrossCodeTips,
      @NonNull AppCompatTextView tvDialogFragmentCrossCodeTips) {
    this.rootView = rootView;
    this.ivDialogFragmentContinueClose = ivDialogFragmentContinueClose;
    this.ivDialogFragmentCrossCodeBell = ivDialogFragmentCrossCodeBell;
    this.ivDialogFragmentCrossCodeShareContinue = ivDialogFragmentCrossCodeShareContinue;
    this.ivDialogFragmentCrossCodeTips = ivDialogFragmentCrossCodeTips;
    this.tvDialogFragmentCrossCodeTips = tvDialogFragmentCrossCodeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCrossCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached tree, such as a dialog's content view that the caller
    // attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCrossCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params that parent
    // understands; the explicit addView below does the attaching, so a null parent is only
    // acceptable when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_fragment_cross_code_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCrossCodeTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The five lookups run in declaration order, and each failure breaks out with id left on the
    // view being sought. For example, if the four image views are found but the text view is not,
    // id ends as R.id.tv_dialog_fragment_cross_code_tips. A layout missing several views reports
    // only the earliest in this order.
    missingId: {
      id = R.id.iv_dialog_fragment_continue_close;
      AppCompatImageView ivDialogFragmentContinueClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentContinueClose == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_cross_code_bell;
      AppCompatImageView ivDialogFragmentCrossCodeBell = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentCrossCodeBell == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_cross_code_share_continue;
      AppCompatImageView ivDialogFragmentCrossCodeShareContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentCrossCodeShareContinue == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_cross_code_tips;
      AppCompatImageView ivDialogFragmentCrossCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentCrossCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_dialog_fragment_cross_code_tips;
      AppCompatTextView tvDialogFragmentCrossCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentCrossCodeTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DialogFragmentCrossCodeTipsBinding((ConstraintLayout) rootView,
          ivDialogFragmentContinueClose, ivDialogFragmentCrossCodeBell,
          ivDialogFragmentCrossCodeShareContinue, ivDialogFragmentCrossCodeTips,
          tvDialogFragmentCrossCodeTips);
    }
    // Converts the numeric ID into its full resource name for the message; an ID the resources do
    // not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
