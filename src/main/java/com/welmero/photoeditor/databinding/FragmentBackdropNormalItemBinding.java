/*
 * Holds references to the views of one normal backdrop item: a download progress bar, a VIP flag
 * image, the preview image and a selection mask layout, all inside an AspectRatioRelativeLayout
 * root. inflate creates the item and delegates to bind. bind resolves the four children in order
 * and returns the holder only if all of them are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.AspectRatioRelativeLayout;
import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

public final class FragmentBackdropNormalItemBinding implements ViewBinding {
  @NonNull
  private final AspectRatioRelativeLayout rootView;

  @NonNull
  public final DownloadProgressBar dpbProgressBar;

  @NonNull
  public final ImageView ivBackdropFlagVip;

  @NonNull
  public final ImageView ivPreviewImg;

  @NonNull
  public final RelativeLayout viewSelectMask;

  private FragmentBackdropNormalItemBinding(@NonNull AspectRatioRelativeLayout rootView,
      @NonNull DownloadProgressBar dpbProgressBar, @NonNull ImageView ivBackdropFlagVip,
      @NonNull ImageView ivPreviewImg, @NonNull RelativeLayout viewSelectMask) {
    this.rootView = rootView;
    this.dpbProgressBar = dpbProgressBar;
    this.ivBackdropFlagVip = ivBackdropFlagVip;
    this.ivPreviewImg = ivPreviewImg;
    this.viewSelectMask = viewSelectMask;
  }

  @Override
  @NonNull
  public AspectRatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdropNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. For example, if view_select_mask is absent, the three
    // earlier finds succeed, id is left at R.id.view_select_mask, and that id's resource name ends
    // up in the exception message.
    missingId: {
      id = R.id.dpb_progress_bar;
      // findChildViewById is generic over the target type. So a view with this id but a different
      // class throws ClassCastException at this assignment rather than returning null.
      DownloadProgressBar dpbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dpbProgressBar == null) {
        break missingId;
      }

      id = R.id.iv_backdrop_flag_vip;
      ImageView ivBackdropFlagVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBackdropFlagVip == null) {
        break missingId;
      }

      id = R.id.iv_preview_img;
      ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.view_select_mask;
      RelativeLayout viewSelectMask = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectMask == null) {
        break missingId;
      }

      // The root is cast without a check and must be an AspectRatioRelativeLayout.
      return new FragmentBackdropNormalItemBinding((AspectRatioRelativeLayout) rootView,
          dpbProgressBar, ivBackdropFlagVip, ivPreviewImg, viewSelectMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBackdropNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdropNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backdrop_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
