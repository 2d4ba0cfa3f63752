package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Typed handle on the dialog_fragment_exit_confirm layout. All eleven child fields are required
 * and are non-null once bind returns.
 */
public final class DialogFragmentExitConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final CardView cvExitRecommend;

  @NonNull
  public final ImageView ivAdPlaceholder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView ivConfirmTitle;

  @NonNull
  public final LinearLayout llAdContainer;

  @NonNull
  public final LinearLayout llExitConfirmRemoveAdsContainer;

  @NonNull
  public final AppCompatTextView tvAdsOtherAction;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentExitConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvAd, @NonNull CardView cvExitRecommend, @NonNull ImageView ivAdPlaceholder,
      @NonNull ImageView ivClose, @NonNull TextView ivConfirmTitle,
      @NonNull LinearLayout llAdContainer,
      @NonNull LinearLayout llExitConfirmRemoveAdsContainer,
      @NonNull AppCompatTextView tvAdsOtherAction, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvAd = cvAd;
    this.cvExitRecommend = cvExitRecommend;
    this.ivAdPlaceholder = ivAdPlaceholder;
    this.ivClose = ivClose;
    this.ivConfirmTitle = ivConfirmTitle;
    this.llAdContainer = llAdContainer;
    this.llExitConfirmRemoveAdsContainer = llExitConfirmRemoveAdsContainer;
    this.tvAdsOtherAction = tvAdsOtherAction;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentExitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentExitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the result, so bind casts the right view. Attaching happens
    // afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_fragment_exit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A layout lacking any listed id fails here at bind time rather than later at first use.
   */
  @NonNull
  public static DialogFragmentExitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, so when several ids are missing only the first one is named in
    // the error: cv_ad before cv_exit_recommend, and so on.
    missingId: {
      id = R.ViewIds.cv_ad;
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.ViewIds.cv_exit_recommend;
      CardView cvExitRecommend = ViewBindings.findChildViewById(rootView, id);
      if (cvExitRecommend == null) {
        break missingId;
      }

      id = R.ViewIds.iv_ad_placeholder;
      ImageView ivAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivAdPlaceholder == null) {
        break missingId;
      }

      id = R.ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.ViewIds.iv_confirm_title;
      TextView ivConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmTitle == null) {
        break missingId;
      }

      id = R.ViewIds.ll_ad_container;
      LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ll_exit_confirm_remove_ads_container;
      LinearLayout llExitConfirmRemoveAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExitConfirmRemoveAdsContainer == null) {
        break missingId;
      }

      id = R.ViewIds.tv_ads_other_action;
      AppCompatTextView tvAdsOtherAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsOtherAction == null) {
        break missingId;
      }

      id = R.ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.ViewIds.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This id is read from another package's R class. Lookup is by integer only, so it finds the
      // view only while that value equals the id the layout gives tv_title.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Binding a view whose root has another type throws ClassCastException at this cast.
      return new DialogFragmentExitConfirmBinding((RelativeLayout) rootView, cvAd, cvExitRecommend,
          ivAdPlaceholder, ivClose, ivConfirmTitle, llAdContainer, llExitConfirmRemoveAdsContainer,
          tvAdsOtherAction, tvCancel, tvConfirm, tvTitle);
    }
    // getResourceName turns the int back into "package:id/name" for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
