/*
 * Gives typed access to five views of the dialog_fragment_free_trial_vip_resource layout, whose
 * root is a LinearLayout. The five are two AppCompatImageViews and three AppCompatTextViews.
 * inflate turns the layout resource into a view tree and passes the root to bind. bind can also be
 * used directly on an existing tree. bind collects each child by ID and either builds the holder
 * with all five or throws at the first ID it cannot find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class DialogFragmentFreeTrialVipResourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AppCompatImageView ivFreeTrialVipResourceHeader;

  @NonNull
  public final AppCompatTextView tvFreeTrialVipResourceConfirm;

  @NonNull
  public final AppCompatTextView tvFreeTrialVipResourceMsg;

  @NonNull
  public final AppCompatTextView tvFreeTrialVipResourceTitle;

  private DialogFragmentFreeTrialVipResourceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivDialogClose,
      @NonNull AppCompatImageView ivFreeTrialVipResourceHeader,
      @NonNull AppCompatTextView tvFreeTrialVipResourceConfirm,
      @NonNull AppCompatTextView tvFreeTrialVipResourceMsg,
      @NonNull AppCompatTextView tvFreeTrialVipResourceTitle) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.ivFreeTrialVipResourceHeader = ivFreeTrialVipResourceHeader;
    this.tvFreeTrialVipResourceConfirm = tvFreeTrialVipResourceConfirm;
    this.tvFreeTrialVipResourceMsg = tvFreeTrialVipResourceMsg;
    this.tvFreeTrialVipResourceTitle = tvFreeTrialVipResourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFreeTrialVipResourceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFreeTrialVipResourceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false returns the layout root itself and still
    // lets the inflater size its layout params for parent. When attachToParent is true, parent is
    // added to explicitly here and must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_free_trial_vip_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFreeTrialVipResourceBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup so that a break leaves it naming the failed view. For
    // example, with the close and header images present but the confirm text missing, id is
    // R.id.tv_free_trial_vip_resource_confirm when control reaches the throw.
    missingId: {
      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_free_trial_vip_resource_header;
      AppCompatImageView ivFreeTrialVipResourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTrialVipResourceHeader == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_vip_resource_confirm;
      AppCompatTextView tvFreeTrialVipResourceConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialVipResourceConfirm == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_vip_resource_msg;
      AppCompatTextView tvFreeTrialVipResourceMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialVipResourceMsg == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_vip_resource_title;
      AppCompatTextView tvFreeTrialVipResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialVipResourceTitle == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout. A layout whose root is another type fails
      // here with ClassCastException rather than with the missing-view exception.
      return new DialogFragmentFreeTrialVipResourceBinding((LinearLayout) rootView, ivDialogClose,
          ivFreeTrialVipResourceHeader, tvFreeTrialVipResourceConfirm, tvFreeTrialVipResourceMsg,
          tvFreeTrialVipResourceTitle);
    }
    // The message carries the resource's full name, which getResourceName resolves from the
    // numeric id left by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
