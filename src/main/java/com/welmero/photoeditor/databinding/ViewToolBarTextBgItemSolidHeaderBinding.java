/*
 * Binds the solid-colour header item layout: a LinearLayout root with cancel and palette images, a
 * card container and a transparent container, all required. Both inflate methods pass the detached
 * root to bind, which searches for the four children in a fixed order and builds the instance only
 * if each is found. The first missing child stops the search and is named in a
 * NullPointerException.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextBgItemSolidHeaderBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its LinearLayout type is enforced by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSolidCancel;

  @NonNull
  public final ImageView ivSolidPalette;

  @NonNull
  public final CardView viewPaletteContainer;

  @NonNull
  public final LinearLayout viewTransparentContainer;

  private ViewToolBarTextBgItemSolidHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSolidCancel, @NonNull ImageView ivSolidPalette,
      @NonNull CardView viewPaletteContainer, @NonNull LinearLayout viewTransparentContainer) {
    this.rootView = rootView;
    this.ivSolidCancel = ivSolidCancel;
    this.ivSolidPalette = ivSolidPalette;
    this.viewPaletteContainer = viewPaletteContainer;
    this.viewTransparentContainer = viewTransparentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextBgItemSolidHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the header detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextBgItemSolidHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the result as the header root,
    // which bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.view_tool_bar_text_bg_item_solid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextBgItemSolidHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Because id is overwritten before each lookup, a break reports only the first absent child.
      // If both palette views were missing, only R.id.iv_solid_palette would be named.
      id = R.id.iv_solid_cancel;
      ImageView ivSolidCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSolidCancel == null) {
        break missingId;
      }

      id = R.id.iv_solid_palette;
      ImageView ivSolidPalette = ViewBindings.findChildViewById(rootView, id);
      if (ivSolidPalette == null) {
        break missingId;
      }

      id = R.id.view_palette_container;
      CardView viewPaletteContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPaletteContainer == null) {
        break missingId;
      }

      // Same id constant as in the gradient header layout. The lookup searches only below this
      // header's root.
      id = R.id.view_transparent_container;
      LinearLayout viewTransparentContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparentContainer == null) {
        break missingId;
      }

      return new ViewToolBarTextBgItemSolidHeaderBinding((LinearLayout) rootView, ivSolidCancel,
          ivSolidPalette, viewPaletteContainer, viewTransparentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
