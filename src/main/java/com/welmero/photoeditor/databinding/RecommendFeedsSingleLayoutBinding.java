package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Binding for recommend_feeds_single_layout. The image and both text fields are non-null once bind
 * returns.
 */
public final class RecommendFeedsSingleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private RecommendFeedsSingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFeedsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFeedsSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps inflate returning the layout's own root for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.recommend_feeds_single_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in the order iv_banner_image, tv_tag,
   * tv_title. Throws ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static RecommendFeedsSingleLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    missingId: {
      id = R.ViewIds.iv_banner_image;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.ViewIds.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // This id comes from a different R class than the other two. tv_title is found only while it
      // matches the layout's id.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RecommendFeedsSingleLayoutBinding((ConstraintLayout) rootView, ivBannerImage,
          tvTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
