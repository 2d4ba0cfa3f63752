/*
 * Binds the activity_inside_landing layout to five typed fields besides the root: slogan and logo
 * images, a waiting container, its progress bar and a message text. inflate builds the tree from
 * the layout resource and passes the root to bind. bind looks up each id in a fixed order and
 * builds the holder only if all five exist. Because every field is final and checked for null
 * before construction, code using the holder can read any field without a null check.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityInsideLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppSlogan;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This waiting container is itself a RelativeLayout found by id, separate from the root, which
   * shares that type.
   */
  @NonNull
  public final RelativeLayout layoutWaitLoading;

  @NonNull
  public final ProgressBar pbWaitReady;

  @NonNull
  public final TextView tvMessage;

  private ActivityInsideLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAppSlogan, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout layoutWaitLoading, @NonNull ProgressBar pbWaitReady,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivAppSlogan = ivAppSlogan;
    this.ivLogo = ivLogo;
    this.layoutWaitLoading = layoutWaitLoading;
    this.pbWaitReady = pbWaitReady;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsideLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsideLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root itself rather
    // than the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_inside_landing, parent, false);
    // With attachToParent true and a null parent, this call throws a NullPointerException, so
    // callers who attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsideLandingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The first id that cannot be found ends the block; later ids are not searched. For example,
    // if pb_wait_ready is absent, iv_app_slogan, iv_logo and layout_wait_loading are found first,
    // and id stays at R.id.pb_wait_ready.
    missingId: {
      id = R.id.iv_app_slogan;
      AppCompatImageView ivAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivAppSlogan == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_wait_loading;
      RelativeLayout layoutWaitLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaitLoading == null) {
        break missingId;
      }

      id = R.id.pb_wait_ready;
      ProgressBar pbWaitReady = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitReady == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast needs the layout's root
      // to be a RelativeLayout.
      return new ActivityInsideLandingBinding((RelativeLayout) rootView, ivAppSlogan, ivLogo,
          layoutWaitLoading, pbWaitReady, tvMessage);
    }
    // The exception is thrown only on the missing path, because a successful bind returns from
    // inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
