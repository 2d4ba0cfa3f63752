/*
 * Binds the text font tool bar layout, whose FrameLayout root holds a single required
 * RecyclerView. Both inflate methods inflate the layout and hand the root to bind. bind looks up
 * that one child and throws a NullPointerException naming its id if it is absent; otherwise it
 * wraps the root and the list in an immutable holder.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextFontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewTextFont;

  private ViewToolBarTextFontBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerviewTextFont) {
    this.rootView = rootView;
    this.recyclerviewTextFont = recyclerviewTextFont;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added by hand below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tool_bar_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextFontBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds its resource id for the error message.
    int id;
    // With a single lookup, the block either returns or breaks with id set to
    // recyclerview_text_font.
    missingId: {
      id = R.id.recyclerview_text_font;
      RecyclerView recyclerviewTextFont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewTextFont == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewToolBarTextFontBinding((FrameLayout) rootView, recyclerviewTextFont);
    }
    // Reached only when the list is missing. getResourceName resolves id to its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
