/*
 * Binds the activity_landing layout to six typed fields besides the root: two images and a slogan,
 * a waiting container, pbWaitFirebaseConfig and a loading text. inflate builds the tree from the
 * layout resource and passes the root to bind. bind checks each id in order and returns a holder
 * only when every view exists, or throws with the first missing id. The holder's fields are final,
 * so it reflects the views found at bind time and is never rebound.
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

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivAppSlogan;

  /**
   * ivLandBg and ivLogo share the ImageView type, so swapping them in the constructor call would
   * still compile.
   */
  @NonNull
  public final ImageView ivLandBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout layoutWaitLoading;

  @NonNull
  public final ProgressBar pbWaitFirebaseConfig;

  @NonNull
  public final TextView tvLoadingMsg;

  private ActivityLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivAppSlogan, @NonNull ImageView ivLandBg,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout layoutWaitLoading,
      @NonNull ProgressBar pbWaitFirebaseConfig, @NonNull TextView tvLoadingMsg) {
    this.rootView = rootView;
    this.ivAppSlogan = ivAppSlogan;
    this.ivLandBg = ivLandBg;
    this.ivLogo = ivLogo;
    this.layoutWaitLoading = layoutWaitLoading;
    this.pbWaitFirebaseConfig = pbWaitFirebaseConfig;
    this.tvLoadingMsg = tvLoadingMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root's layout params for it, while the false
    // flag keeps the actual attaching in this method.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run from iv_app_slogan to tv_loading_msg, and the first null result breaks out. For
    // example, with iv_logo absent, iv_app_slogan and iv_land_bg are found, id is left as
    // R.id.iv_logo, and the message names iv_logo.
    missingId: {
      id = R.id.iv_app_slogan;
      AppCompatImageView ivAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivAppSlogan == null) {
        break missingId;
      }

      id = R.id.iv_land_bg;
      ImageView ivLandBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLandBg == null) {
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

      // This progress bar is a required view like the others, so a layout without it cannot be
      // bound at all.
      id = R.id.pb_wait_firebase_config;
      ProgressBar pbWaitFirebaseConfig = ViewBindings.findChildViewById(rootView, id);
      if (pbWaitFirebaseConfig == null) {
        break missingId;
      }

      id = R.id.tv_loading_msg;
      TextView tvLoadingMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingMsg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with another root type throws
      // ClassCastException even when every child is present.
      return new ActivityLandingBinding((RelativeLayout) rootView, ivAppSlogan, ivLandBg, ivLogo,
          layoutWaitLoading, pbWaitFirebaseConfig, tvLoadingMsg);
    }
    // getResourceName yields the package:type/entry form of the id that failed, giving the
    // exception text its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
