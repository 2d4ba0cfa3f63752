/*
 * Binds the views of the dialog_fragment_reward_save_unlock layout, whose root is a
 * RelativeLayout, to typed public fields. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up fourteen child views by ID in a fixed order and constructs the object only when every
 * one is found; otherwise it throws an exception naming the first absent ID. All fields are final,
 * so a binding stays tied to the one view tree it was built from.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.CircleProgressBar;

public final class DialogFragmentRewardSaveUnlockBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressBar cpbAdLoading;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final ImageView ivProFlag;

  @NonNull
  public final AppCompatImageView ivSaveUnlockTitle;

  @NonNull
  public final RecyclerView rvProResources;

  @NonNull
  public final TextView tvCommendPrice;

  @NonNull
  public final TextView tvPriceSubtitle;

  @NonNull
  public final AppCompatTextView tvSaveUnlockSubtitle;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final RelativeLayout viewAdLoading;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final RelativeLayout viewPurchaseLoading;

  @NonNull
  public final FrameLayout viewTrialFree;

  @NonNull
  public final FrameLayout viewUnlockFree;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only views it has
   * already checked for null.
   */
  private DialogFragmentRewardSaveUnlockBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressBar cpbAdLoading, @NonNull AppCompatImageView ivCancel,
      @NonNull ImageView ivProFlag, @NonNull AppCompatImageView ivSaveUnlockTitle,
      @NonNull RecyclerView rvProResources, @NonNull TextView tvCommendPrice,
      @NonNull TextView tvPriceSubtitle, @NonNull AppCompatTextView tvSaveUnlockSubtitle,
      @NonNull TextView tvSubscription, @NonNull RelativeLayout viewAdLoading,
      @NonNull LinearLayout viewContent, @NonNull RelativeLayout viewPurchaseLoading,
      @NonNull FrameLayout viewTrialFree, @NonNull FrameLayout viewUnlockFree) {
    this.rootView = rootView;
    this.cpbAdLoading = cpbAdLoading;
    this.ivCancel = ivCancel;
    this.ivProFlag = ivProFlag;
    this.ivSaveUnlockTitle = ivSaveUnlockTitle;
    this.rvProResources = rvProResources;
    this.tvCommendPrice = tvCommendPrice;
    this.tvPriceSubtitle = tvPriceSubtitle;
    this.tvSaveUnlockSubtitle = tvSaveUnlockSubtitle;
    this.tvSubscription = tvSubscription;
    this.viewAdLoading = viewAdLoading;
    this.viewContent = viewContent;
    this.viewPurchaseLoading = viewPurchaseLoading;
    this.viewTrialFree = viewTrialFree;
    this.viewUnlockFree = viewUnlockFree;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentRewardSaveUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentRewardSaveUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent is still used to build layout
    // params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_fragment_reward_save_unlock, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentRewardSaveUnlockBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, so when a lookup fails it still names the missing
    // view after the block is left.
    int id;
    // Any null lookup breaks out of this labeled block and skips the constructor, falling through
    // to the error path below; reaching the return means every view was found.
    missingId: {
      id = R.id.cpb_ad_loading;
      // The generic result is inferred as CircleProgressBar, so a view with this ID of another
      // class would fail with ClassCastException here rather than with the missing-ID error.
      CircleProgressBar cpbAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpbAdLoading == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so only the first absent view is reported; with
      // cpb_ad_loading present and iv_cancel absent, id holds R.id.iv_cancel when the block is
      // left and the later IDs are never searched.
      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      id = R.id.iv_save_unlock_title;
      AppCompatImageView ivSaveUnlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveUnlockTitle == null) {
        break missingId;
      }

      id = R.id.rv_pro_resources;
      RecyclerView rvProResources = ViewBindings.findChildViewById(rootView, id);
      if (rvProResources == null) {
        break missingId;
      }

      id = R.id.tv_commend_price;
      TextView tvCommendPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCommendPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_subtitle;
      TextView tvPriceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_save_unlock_subtitle;
      AppCompatTextView tvSaveUnlockSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveUnlockSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.view_ad_loading;
      RelativeLayout viewAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewAdLoading == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_purchase_loading;
      RelativeLayout viewPurchaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewPurchaseLoading == null) {
        break missingId;
      }

      id = R.id.view_trial_free;
      FrameLayout viewTrialFree = ViewBindings.findChildViewById(rootView, id);
      if (viewTrialFree == null) {
        break missingId;
      }

      id = R.id.view_unlock_free;
      FrameLayout viewUnlockFree = ViewBindings.findChildViewById(rootView, id);
      if (viewUnlockFree == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; bind on a different root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogFragmentRewardSaveUnlockBinding((RelativeLayout) rootView, cpbAdLoading,
          ivCancel, ivProFlag, ivSaveUnlockTitle, rvProResources, tvCommendPrice, tvPriceSubtitle,
          tvSaveUnlockSubtitle, tvSubscription, viewAdLoading, viewContent, viewPurchaseLoading,
          viewTrialFree, viewUnlockFree);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning a partly filled binding, which
    // is what lets every public field stay @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
