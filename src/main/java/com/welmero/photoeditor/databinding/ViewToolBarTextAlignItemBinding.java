/*
 * Binds the text-align item layout, a LinearLayout root with one required image child. Both
 * inflate methods pass the new root to bind, which returns the binding or throws a
 * NullPointerException naming the missing image id.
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

public final class ViewToolBarTextAlignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTextAlignImage;

  private ViewToolBarTextAlignItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTextAlignImage) {
    this.rootView = rootView;
    this.ivTextAlignImage = ivTextAlignImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextAlignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextAlignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When asked, the root is added to it afterwards,
    // so bind still gets the item's own root.
    View root = inflater.inflate(R.layout.view_tool_bar_text_align_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextAlignItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_text_align_image;
      ImageView ivTextAlignImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAlignImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewToolBarTextAlignItemBinding((LinearLayout) rootView, ivTextAlignImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
