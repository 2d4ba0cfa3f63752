/*
 * Holds typed references to the activity_customer_back layout, a ConstraintLayout with eleven
 * required children. The children are image views, text views, a container and a loading panel.
 * inflate inflates without attaching, adds the root to the parent only on request, and calls bind.
 * bind searches the children one by one in declaration order and stops at the first missing one.
 * It throws NullPointerException with that child's resource name, or else casts the root and
 * builds the binding.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityCustomerBackBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFeatureImage;

  @NonNull
  public final AppCompatImageView ivLoadingAd;

  @NonNull
  public final AppCompatImageView ivTopImage;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final AppCompatTextView tvFeatureConfirm;

  @NonNull
  public final AppCompatTextView tvFeatureRefer;

  @NonNull
  public final AppCompatTextView tvFeatureTitle;

  @NonNull
  public final AppCompatTextView tvLearnMore;

  @NonNull
  public final AppCompatTextView tvLoadingAdTip;

  @NonNull
  public final RelativeLayout viewAdLoading;

  /**
   * Private; an instance exists only once bind has found all eleven children.
   */
  private ActivityCustomerBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFeatureImage,
      @NonNull AppCompatImageView ivLoadingAd, @NonNull AppCompatImageView ivTopImage,
      @NonNull RelativeLayout rlContainer, @NonNull AppCompatTextView tvFeatureConfirm,
      @NonNull AppCompatTextView tvFeatureRefer, @NonNull AppCompatTextView tvFeatureTitle,
      @NonNull AppCompatTextView tvLearnMore, @NonNull AppCompatTextView tvLoadingAdTip,
      @NonNull RelativeLayout viewAdLoading) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFeatureImage = ivFeatureImage;
    this.ivLoadingAd = ivLoadingAd;
    this.ivTopImage = ivTopImage;
    this.rlContainer = rlContainer;
    this.tvFeatureConfirm = tvFeatureConfirm;
    this.tvFeatureRefer = tvFeatureRefer;
    this.tvFeatureTitle = tvFeatureTitle;
    this.tvLearnMore = tvLearnMore;
    this.tvLoadingAdTip = tvLoadingAdTip;
    this.viewAdLoading = viewAdLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is neither attached nor measured against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent with a null parent fails
    // at addView below.
    View root = inflater.inflate(R.layout.activity_customer_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so inflate never returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBackBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    // Labeled block: every failed lookup breaks out with id still set, and only full success
    // reaches the return inside it.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_feature_image;
      AppCompatImageView ivFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureImage == null) {
        break missingId;
      }

      id = R.id.iv_loading_ad;
      AppCompatImageView ivLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingAd == null) {
        break missingId;
      }

      id = R.id.iv_top_image;
      AppCompatImageView ivTopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImage == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_feature_confirm;
      AppCompatTextView tvFeatureConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureConfirm == null) {
        break missingId;
      }

      id = R.id.tv_feature_refer;
      AppCompatTextView tvFeatureRefer = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureRefer == null) {
        break missingId;
      }

      id = R.id.tv_feature_title;
      AppCompatTextView tvFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      AppCompatTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_loading_ad_tip;
      AppCompatTextView tvLoadingAdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingAdTip == null) {
        break missingId;
      }

      // The last lookup, so reporting it as missing means all ten earlier children were present.
      id = R.id.view_ad_loading;
      RelativeLayout viewAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewAdLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every child
      // was found.
      return new ActivityCustomerBackBinding((ConstraintLayout) rootView, ivClose, ivFeatureImage,
          ivLoadingAd, ivTopImage, rlContainer, tvFeatureConfirm, tvFeatureRefer, tvFeatureTitle,
          tvLearnMore, tvLoadingAdTip, viewAdLoading);
    }
    // Reached only by a break, and the id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
