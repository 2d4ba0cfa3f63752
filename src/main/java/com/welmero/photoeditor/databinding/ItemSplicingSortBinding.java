/*
 * Binds the views of the item_splicing_sort layout: a LinearLayout root holding one RatioImageView
 * and two ImageViews. Both inflate overloads lead into bind. bind looks up each child by id and
 * either returns a binding that holds all three or throws an exception naming the first one it
 * could not find, so callers never get a partly filled binding.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.splicing.RatioImageView;

public final class ItemSplicingSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final ImageView ivImageDelete;

  @NonNull
  public final ImageView ivImageMore;

  private ItemSplicingSortBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView ivImage,
      @NonNull ImageView ivImageDelete, @NonNull ImageView ivImageMore) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivImageDelete = ivImageDelete;
    this.ivImageMore = ivImageMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSplicingSortBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // Checks run in field order, so when several views are missing the exception names the first
    // of them, starting with iv_image.
    missingId: {
      id = R.id.iv_image;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_image_delete;
      ImageView ivImageDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDelete == null) {
        break missingId;
      }

      id = R.id.iv_image_more;
      ImageView ivImageMore = ViewBindings.findChildViewById(rootView, id);
      if (ivImageMore == null) {
        break missingId;
      }

      // All three children were found by this point, but the cast still requires the bound root
      // itself to be a LinearLayout; any other root type throws ClassCastException.
      return new ItemSplicingSortBinding((LinearLayout) rootView, ivImage, ivImageDelete,
          ivImageMore);
    }
    // Reached only through a break; id still holds the last id tried, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSplicingSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSplicingSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view, so the only attach is the addView below.
    View root = inflater.inflate(R.layout.item_splicing_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
