/*
 * Binds the font item header layout: a FrameLayout root with one required ImageView. Both inflate
 * methods end in bind. bind looks up the image, throws a NullPointerException naming its id when
 * it is missing, and otherwise stores both views in final fields reached through getRoot and
 * ivFontHead.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextFontItemHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFontHead;

  private ViewToolBarTextFontItemHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFontHead) {
    this.rootView = rootView;
    this.ivFontHead = ivFontHead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextFontItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextFontItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens below so the returned
    // view is the inflated root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tool_bar_text_font_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextFontItemHeaderBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds its resource id for the error message.
    int id;
    // The block has a single lookup, so a break always means iv_font_head is missing.
    missingId: {
      id = R.id.iv_font_head;
      ImageView ivFontHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFontHead == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewToolBarTextFontItemHeaderBinding((FrameLayout) rootView, ivFontHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
