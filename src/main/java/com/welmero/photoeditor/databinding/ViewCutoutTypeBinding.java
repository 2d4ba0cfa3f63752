/*
 * Gives typed access to the cutout-type layout: a FrameLayout root holding one image view and one
 * text view. Callers get an instance from inflate, which builds the views and then calls bind, or
 * from bind on a view they already have. Only bind reaches the private constructor, so both child
 * fields are checked for null before an object exists.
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

public final class ViewCutoutTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCutoutImage;

  @NonNull
  public final TextView tvCutoutText;

  private ViewCutoutTypeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCutoutImage,
      @NonNull TextView tvCutoutText) {
    this.rootView = rootView;
    this.ivCutoutImage = ivCutoutImage;
    this.tvCutoutText = tvCutoutText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCutoutTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout params of the root are not applied and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCutoutTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_cutout_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCutoutTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If a lookup fails, the break jumps to the code after this block with id still set to that
    // lookup's identifier. For example, if the image view is found but the text view is not, id
    // holds R.id.tv_cutout_text.
    missingId: {
      id = R.id.iv_cutout_image;
      ImageView ivCutoutImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCutoutImage == null) {
        break missingId;
      }

      id = R.id.tv_cutout_text;
      TextView tvCutoutText = ViewBindings.findChildViewById(rootView, id);
      if (tvCutoutText == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; getRoot returns that same typed
      // reference.
      return new ViewCutoutTypeBinding((FrameLayout) rootView, ivCutoutImage, tvCutoutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
