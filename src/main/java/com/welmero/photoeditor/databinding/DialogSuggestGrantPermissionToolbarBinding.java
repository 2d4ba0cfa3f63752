/*
 * Wraps the suggest-grant-permission toolbar dialog layout, which has a ConstraintLayout root. It
 * gives typed access to a header image, title and message text, and grant and turn-off text views.
 * inflate turns the layout resource into views and passes the root to bind, which resolves all
 * five children in a fixed order before building the instance. The constructor is private, so bind
 * is the only way to get one, and each field holds a found view once it returns.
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

public final class DialogSuggestGrantPermissionToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFreeTrialVipResourceHeader;

  @NonNull
  public final AppCompatTextView tvFreeTrialVipResourceMsg;

  @NonNull
  public final AppCompatTextView tvFreeTrialVipResourceTitle;

  @NonNull
  public final AppCompatTextView tvGrant;

  @NonNull
  public final AppCompatTextView tvTurnOff;

  private DialogSuggestGrantPermissionToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFreeTrialVipResourceHeader,
      @NonNull AppCompatTextView tvFreeTrialVipResourceMsg,
      @NonNull AppCompatTextView tvFreeTrialVipResourceTitle, @NonNull AppCompatTextView tvGrant,
      @NonNull AppCompatTextView tvTurnOff) {
    this.rootView = rootView;
    this.ivFreeTrialVipResourceHeader = ivFreeTrialVipResourceHeader;
    this.tvFreeTrialVipResourceMsg = tvFreeTrialVipResourceMsg;
    this.tvFreeTrialVipResourceTitle = tvFreeTrialVipResourceTitle;
    this.tvGrant = tvGrant;
    this.tvTurnOff = tvTurnOff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuggestGrantPermissionToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, if tv_grant is absent,
    // the header, message and title lookups have already succeeded, id is left at R.id.tv_grant,
    // and the thrown message carries that id's resource name.
    missingId: {
      id = R.id.iv_free_trial_vip_resource_header;
      AppCompatImageView ivFreeTrialVipResourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeTrialVipResourceHeader == null) {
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

      id = R.id.tv_grant;
      AppCompatTextView tvGrant = ViewBindings.findChildViewById(rootView, id);
      if (tvGrant == null) {
        break missingId;
      }

      id = R.id.tv_turn_off;
      AppCompatTextView tvTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnOff == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other type raises ClassCastException
      // here.
      return new DialogSuggestGrantPermissionToolbarBinding((ConstraintLayout) rootView,
          ivFreeTrialVipResourceHeader, tvFreeTrialVipResourceMsg, tvFreeTrialVipResourceTitle,
          tvGrant, tvTurnOff);
    }
    // getResourceName turns the int id into its package-qualified name, which makes the failure
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogSuggestGrantPermissionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuggestGrantPermissionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the view is never attached twice. When attachToParent is true, the
    // view is added to parent below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_suggest_grant_permission_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
