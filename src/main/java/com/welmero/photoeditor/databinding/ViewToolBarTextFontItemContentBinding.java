/*
 * Binds the font item content layout: a RelativeLayout root holding a TextView and a View named
 * viewSelected. An instance comes either from inflate, which inflates the layout and then calls
 * bind, or from bind on an existing view. bind checks both children in order and throws a
 * NullPointerException naming the first absent id. The fields are final, so each binding stays
 * tied to the view it was built from.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarTextFontItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvFontText;

  @NonNull
  public final View viewSelected;

  private ViewToolBarTextFontItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFontText, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.tvFontText = tvFontText;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarTextFontItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextFontItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is attached below when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_tool_bar_text_font_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextFontItemContentBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds its resource id for the error message.
    int id;
    // tv_font_text is checked first, so if both children are missing the message names
    // tv_font_text, not view_selected.
    missingId: {
      id = R.id.tv_font_text;
      TextView tvFontText = ViewBindings.findChildViewById(rootView, id);
      if (tvFontText == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only when both children exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ViewToolBarTextFontItemContentBinding((RelativeLayout) rootView, tvFontText,
          viewSelected);
    }
    // id holds whichever lookup broke out of the block. getResourceName resolves it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
