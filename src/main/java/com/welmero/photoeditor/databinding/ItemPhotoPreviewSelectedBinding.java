/*
 * Binds the item_photo_preview_selected layout, a FrameLayout root with three child views looked
 * up by id. inflate creates the layout and calls bind, which throws a NullPointerException with
 * the resource name of the first id it cannot find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.photopicker.ui.widget.PressedImageView;

public final class ItemPhotoPreviewSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the custom PressedImageView, so bind's assignment requires the view with id iv_photo
   * to be of that class.
   */
  @NonNull
  public final PressedImageView ivPhoto;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View vSelector;

  private ItemPhotoPreviewSelectedBinding(@NonNull FrameLayout rootView,
      @NonNull PressedImageView ivPhoto, @NonNull TextView tvType, @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvType = tvType;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPreviewSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPreviewSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_photo_preview_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPreviewSelectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, and the first failure breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.iv_photo;
      PressedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_selector;
      View vSelector = ViewBindings.findChildViewById(rootView, id);
      if (vSelector == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout root must be one.
      return new ItemPhotoPreviewSelectedBinding((FrameLayout) rootView, ivPhoto, tvType,
          vSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
