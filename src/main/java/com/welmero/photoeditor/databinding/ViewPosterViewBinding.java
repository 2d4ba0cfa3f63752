/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, which then
 * serves as the binding's root. It exposes one ImageView and four RelativeLayouts. There is only
 * one inflate overload, and it requires a parent because the parent is what bind receives. bind
 * looks up all five ids under that view and throws naming the first that is missing.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewPosterViewBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since the root is whatever parent or view the caller gave
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView viewBackgroundContainer;

  @NonNull
  public final RelativeLayout viewIconContainer;

  @NonNull
  public final RelativeLayout viewIconModifyContainer;

  @NonNull
  public final RelativeLayout viewPhotoContainer;

  @NonNull
  public final RelativeLayout viewStickerContainer;

  /**
   * Five child references plus the root; only bind calls this, after every lookup succeeds.
   */
  private ViewPosterViewBinding(@NonNull View rootView,
      @NonNull ImageView viewBackgroundContainer, @NonNull RelativeLayout viewIconContainer,
      @NonNull RelativeLayout viewIconModifyContainer, @NonNull RelativeLayout viewPhotoContainer,
      @NonNull RelativeLayout viewStickerContainer) {
    this.rootView = rootView;
    this.viewBackgroundContainer = viewBackgroundContainer;
    this.viewIconContainer = viewIconContainer;
    this.viewIconModifyContainer = viewIconModifyContainer;
    this.viewPhotoContainer = viewPhotoContainer;
    this.viewStickerContainer = viewStickerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here, because the layout is inflated into it and then bound through it;
    // a null parent is reported with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent. Its return
    // value is ignored because the children are then found through parent.
    inflater.inflate(R.layout.view_poster_view, parent);
    // Binding the parent, not the inflated view, makes parent the root that getRoot later returns.
    return bind(parent);
  }

  @NonNull
  public static ViewPosterViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order of checks: background, icon, icon modify, photo, sticker. The first one absent is
      // the one named in the exception.
      id = R.id.view_background_container;
      ImageView viewBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.view_icon_container;
      RelativeLayout viewIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewIconContainer == null) {
        break missingId;
      }

      id = R.id.view_icon_modify_container;
      RelativeLayout viewIconModifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewIconModifyContainer == null) {
        break missingId;
      }

      id = R.id.view_photo_container;
      RelativeLayout viewPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPhotoContainer == null) {
        break missingId;
      }

      id = R.id.view_sticker_container;
      RelativeLayout viewStickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewStickerContainer == null) {
        break missingId;
      }

      // No cast is needed for the root, so this step cannot fail once all five children were
      // found.
      return new ViewPosterViewBinding(rootView, viewBackgroundContainer, viewIconContainer,
          viewIconModifyContainer, viewPhotoContainer, viewStickerContainer);
    }
    // The id from the failed step becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
