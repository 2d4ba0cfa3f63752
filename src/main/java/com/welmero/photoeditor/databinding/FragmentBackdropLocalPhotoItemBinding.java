/*
 * Holds the preview ImageView of one local backdrop photo item, whose root is an
 * AspectRatioRelativeLayout. inflate builds the item view and passes it to bind. bind finds the
 * preview by id and throws a NullPointerException naming iv_preview_img if it is missing.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.AspectRatioRelativeLayout;

public final class FragmentBackdropLocalPhotoItemBinding implements ViewBinding {
  @NonNull
  private final AspectRatioRelativeLayout rootView;

  @NonNull
  public final ImageView ivPreviewImg;

  private FragmentBackdropLocalPhotoItemBinding(@NonNull AspectRatioRelativeLayout rootView,
      @NonNull ImageView ivPreviewImg) {
    this.rootView = rootView;
    this.ivPreviewImg = ivPreviewImg;
  }

  @Override
  @NonNull
  public AspectRatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackdropLocalPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_preview_img;
      ImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      // The root must be an AspectRatioRelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new FragmentBackdropLocalPhotoItemBinding((AspectRatioRelativeLayout) rootView,
          ivPreviewImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentBackdropLocalPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackdropLocalPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent.addView runs directly, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.fragment_backdrop_local_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
