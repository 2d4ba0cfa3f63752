/*
 * Wraps the item_banner_view_pager layout, a RelativeLayout root with two FrameLayout containers,
 * an image and three text views. inflate creates the tree and passes its root to bind, which
 * resolves the six children by id in field order and stores them with the root; any absent child
 * aborts binding with an exception naming it.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemBannerViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Container frame found under R.id.ads_layout_banner_card_container; this binding only holds the
   * reference and puts nothing into it.
   */
  @NonNull
  public final FrameLayout adsLayoutBannerCardContainer;

  @NonNull
  public final TextView bannerContent;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView tvFlag;

  private ItemBannerViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsLayoutBannerCardContainer, @NonNull TextView bannerContent,
      @NonNull ImageView bannerImage, @NonNull TextView bannerTitle,
      @NonNull FrameLayout contentContainer, @NonNull TextView tvFlag) {
    this.rootView = rootView;
    this.adsLayoutBannerCardContainer = adsLayoutBannerCardContainer;
    this.bannerContent = bannerContent;
    this.bannerImage = bannerImage;
    this.bannerTitle = bannerTitle;
    this.contentContainer = contentContainer;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches the returned root itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; the explicit addView honours
    // attachToParent and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_banner_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Six lookups share one exit: whichever child is found null first leaves id set to its
    // resource id, e.g. R.id.content_container when the first four resolve and that one does not.
    missingId: {
      id = R.id.ads_layout_banner_card_container;
      FrameLayout adsLayoutBannerCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsLayoutBannerCardContainer == null) {
        break missingId;
      }

      id = R.id.banner_content;
      TextView bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_flag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast throws ClassCastException unless
      // the root is a RelativeLayout.
      return new ItemBannerViewPagerBinding((RelativeLayout) rootView, adsLayoutBannerCardContainer,
          bannerContent, bannerImage, bannerTitle, contentContainer, tvFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by the resource name from
    // getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
