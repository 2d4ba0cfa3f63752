/*
 * Wraps the item_actvity_start_edit_layout_top_key_words layout, a FrameLayout root holding one
 * AppCompatTextView. inflate turns the layout into views and calls bind, which resolves that
 * single child by id and stores it with the root.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemActvityStartEditLayoutTopKeyWordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvGraffitiTypeTag;

  private ItemActvityStartEditLayoutTopKeyWordsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvGraffitiTypeTag) {
    this.rootView = rootView;
    this.tvGraffitiTypeTag = tvGraffitiTypeTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActvityStartEditLayoutTopKeyWordsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActvityStartEditLayoutTopKeyWordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added by hand afterwards so bind sees
    // the FrameLayout root itself, not the container.
    View root = inflater.inflate(R.layout.item_actvity_start_edit_layout_top_key_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActvityStartEditLayoutTopKeyWordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, the block either returns a binding or exits with id still set
    // to R.id.tv_graffiti_type_tag.
    missingId: {
      id = R.id.tv_graffiti_type_tag;
      AppCompatTextView tvGraffitiTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGraffitiTypeTag == null) {
        break missingId;
      }

      return new ItemActvityStartEditLayoutTopKeyWordsBinding((FrameLayout) rootView,
          tvGraffitiTypeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence with a NullPointerException whose message carries the view's resource
    // name, ending in id/tv_graffiti_type_tag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
