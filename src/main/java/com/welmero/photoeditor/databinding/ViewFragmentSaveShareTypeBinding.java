/*
 * Binds the save-share type item, a FrameLayout root containing one image view and one text view,
 * to typed fields. Each inflate overload creates the view and hands it to bind, which the caller
 * can also use on a view built elsewhere. bind checks both children before building the object, so
 * the image and the text fields are both set on every instance.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewFragmentSaveShareTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivShareTypeImage;

  @NonNull
  public final TextView tvShareTypeText;

  private ViewFragmentSaveShareTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivShareTypeImage, @NonNull TextView tvShareTypeText) {
    this.rootView = rootView;
    this.ivShareTypeImage = ivShareTypeImage;
    this.tvShareTypeText = tvShareTypeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentSaveShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentSaveShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must also be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_fragment_save_share_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentSaveShareTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The image view is checked before the text view. If both are missing, the exception names
    // R.id.iv_share_type_image.
    missingId: {
      id = R.id.iv_share_type_image;
      ImageView ivShareTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTypeImage == null) {
        break missingId;
      }

      id = R.id.tv_share_type_text;
      TextView tvShareTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTypeText == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and getRoot later returns this same reference.
      return new ViewFragmentSaveShareTypeBinding((FrameLayout) rootView, ivShareTypeImage,
          tvShareTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
