/*
 * Binds main_page_banner_item_layout, exposing its banner ImageView and AppCompatTextView under a
 * ConstraintLayout root. The inflate overloads inflate the layout and then call bind, and bind can
 * also wrap a root inflated elsewhere. bind looks up both children by ID before construction, so a
 * built binding never holds a null child, and a missing child ends in an exception naming its ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class MainPageBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  @NonNull
  public final AppCompatTextView tvBannerType;

  private MainPageBannerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerImage, @NonNull AppCompatTextView tvBannerType) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
    this.tvBannerType = tvBannerType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPageBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; it is added afterwards only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_page_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBannerItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The ID is stored before each lookup so a break leaves id on the child that was absent; if
    // iv_banner_image is missing, tv_banner_type is never checked.
    missingId: {
      id = R.id.iv_banner_image;
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      id = R.id.tv_banner_type;
      AppCompatTextView tvBannerType = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerType == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new MainPageBannerItemLayoutBinding((ConstraintLayout) rootView, ivBannerImage,
          tvBannerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
