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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;
import com.welvelix.common.ui.view.FlashButton;

/**
 * Typed references to the views of view_ads_native_2. adRootView and the private root are the same
 * RelativeLayout, so getRoot() and adRootView always return one view.
 */
public final class ViewAdsNative2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adRootView;

  @NonNull
  public final FlashButton btnCta;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llIconName;

  @NonNull
  public final RelativeLayout rlIconName;

  @NonNull
  public final RelativeLayout rlMediaView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AspectRatioFrameLayout vMediaViewContainer;

  @NonNull
  public final FrameLayout vOptions;

  private ViewAdsNative2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adRootView, @NonNull FlashButton btnCta,
      @NonNull ImageView coverImageView, @NonNull FrameLayout flIcon, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llIconName, @NonNull RelativeLayout rlIconName,
      @NonNull RelativeLayout rlMediaView, @NonNull TextView tvBody, @NonNull TextView tvTitle,
      @NonNull AspectRatioFrameLayout vMediaViewContainer, @NonNull FrameLayout vOptions) {
    this.rootView = rootView;
    this.adRootView = adRootView;
    this.btnCta = btnCta;
    this.coverImageView = coverImageView;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.llIconName = llIconName;
    this.rlIconName = rlIconName;
    this.rlMediaView = rlMediaView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.vMediaViewContainer = vMediaViewContainer;
    this.vOptions = vOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdsNative2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root keeps default layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdsNative2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the app's R class, while several child ids below come from the
    // imported R class. Each id must still resolve to a view inside this inflated tree.
    View root = inflater.inflate(
        collage.futuredynamic.collagemaker.photoeditor.photogrid.R.layout.view_ads_native_2,
        parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the required children in a fixed order. The first one absent ends the search and is
   * named in the exception.
   */
  @NonNull
  public static ViewAdsNative2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException before any missing child is reported.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      // Each declared type must match the class of the view in the layout. The generic lookup's
      // result is cast on assignment, so a mismatch throws ClassCastException here rather than
      // returning null.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.btn_cta;
      FlashButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.cover_image_view;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.ll_icon_name;
      LinearLayout llIconName = ViewBindings.findChildViewById(rootView, id);
      if (llIconName == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.rl_icon_name;
      RelativeLayout rlIconName = ViewBindings.findChildViewById(rootView, id);
      if (rlIconName == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.rl_mediaView;
      RelativeLayout rlMediaView = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaView == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_mediaViewContainer;
      AspectRatioFrameLayout vMediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (vMediaViewContainer == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_options;
      FrameLayout vOptions = ViewBindings.findChildViewById(rootView, id);
      if (vOptions == null) {
        break missingId;
      }

      // rootView2 is passed twice, once as the private root and once as adRootView.
      return new ViewAdsNative2Binding(rootView2, rootView2, btnCta, coverImageView, flIcon, ivIcon,
          llIconName, rlIconName, rlMediaView, tvBody, tvTitle, vMediaViewContainer, vOptions);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
