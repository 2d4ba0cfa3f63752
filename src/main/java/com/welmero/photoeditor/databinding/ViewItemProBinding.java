/*
 * Binds the view_item_pro layout: a LinearLayout root with one required ImageView and one required
 * TextView. inflate creates the tree and passes it to bind. bind looks up the image and then the
 * text by id and returns both with the root. It throws on the first child that is absent.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewItemProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProItemImage;

  @NonNull
  public final TextView tvProItemText;

  private ViewItemProBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProItemImage,
      @NonNull TextView tvProItemText) {
    this.rootView = rootView;
    this.ivProItemImage = ivProItemImage;
    this.tvProItemText = tvProItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; the addView below attaches the root, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemProBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // id is set just before each search; if the image exists but tv_pro_item_text does not, the
    // found image is discarded and the message names the text id.
    missingId: {
      id = R.id.iv_pro_item_image;
      ImageView ivProItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProItemImage == null) {
        break missingId;
      }

      id = R.id.tv_pro_item_text;
      TextView tvProItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvProItemText == null) {
        break missingId;
      }

      // Casting here makes bind throw ClassCastException when the root is not a LinearLayout, even
      // when both children exist.
      return new ViewItemProBinding((LinearLayout) rootView, ivProItemImage, tvProItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
