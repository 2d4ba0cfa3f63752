/*
 * Holds typed references to the views of the continue-share dialog layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes it to bind. bind resolves five
 * required children by id in a fixed order and creates the binding only when all of them exist;
 * getRoot returns that root. The first id that cannot be found stops the lookup and is reported in
 * a NullPointerException.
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

public final class DialogFragmentContinueShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both btn fields are typed AppCompatImageView, so the layout's close and continue controls must
   * be of that type for their lookups to succeed.
   */
  @NonNull
  public final AppCompatImageView btnDialogFragmentContinueClose;

  @NonNull
  public final AppCompatImageView btnDialogFragmentContinueShareContinue;

  @NonNull
  public final AppCompatImageView ivDialogFragmentContinueShare;

  @NonNull
  public final AppCompatImageView ivDialogFragmentCrossCodeBell;

  @NonNull
  public final AppCompatTextView tvDialogFragmentCrossCodeTips;

  /**
   * Private, so a binding exists only after bind has found every required view.
   */
  private DialogFragmentContinueShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDialogFragmentContinueClose,
      @NonNull AppCompatImageView btnDialogFragmentContinueShareContinue,
      @NonNull AppCompatImageView ivDialogFragmentContinueShare,
      @NonNull AppCompatImageView ivDialogFragmentCrossCodeBell,
      @NonNull AppCompatTextView tvDialogFragmentCrossCodeTips) {
    this.rootView = rootView;
    this.btnDialogFragmentContinueClose = btnDialogFragmentContinueClose;
    this.btnDialogFragmentContinueShareContinue = btnDialogFragmentContinueShareContinue;
    this.ivDialogFragmentContinueShare = ivDialogFragmentContinueShare;
    this.ivDialogFragmentCrossCodeBell = ivDialogFragmentCrossCodeBell;
    this.tvDialogFragmentCrossCodeTips = tvDialogFragmentCrossCodeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentContinueShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentContinueShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind always receives the
    // layout's own root. attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_continue_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentContinueShareBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this block to the error path, skipping the lookups after it.
    missingId: {
      id = R.id.btn_dialog_fragment_continue_close;
      AppCompatImageView btnDialogFragmentContinueClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFragmentContinueClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog_fragment_continue_share_continue;
      AppCompatImageView btnDialogFragmentContinueShareContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFragmentContinueShareContinue == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_continue_share;
      AppCompatImageView ivDialogFragmentContinueShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentContinueShare == null) {
        break missingId;
      }

      id = R.id.iv_dialog_fragment_cross_code_bell;
      AppCompatImageView ivDialogFragmentCrossCodeBell = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogFragmentCrossCodeBell == null) {
        break missingId;
      }

      id = R.id.tv_dialog_fragment_cross_code_tips;
      AppCompatTextView tvDialogFragmentCrossCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogFragmentCrossCodeTips == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new DialogFragmentContinueShareBinding((ConstraintLayout) rootView,
          btnDialogFragmentContinueClose, btnDialogFragmentContinueShareContinue,
          ivDialogFragmentContinueShare, ivDialogFragmentCrossCodeBell,
          tvDialogFragmentCrossCodeTips);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
