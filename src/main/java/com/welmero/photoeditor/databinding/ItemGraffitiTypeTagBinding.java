/*
 * Wraps the item_graffiti_type_tag layout, exposing its root ConstraintLayout and its one text
 * view. inflate builds the layout and calls bind, which fetches the text view by id. bind then
 * either returns a new binding or throws a NullPointerException naming the missing id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemGraffitiTypeTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGraffitiTypeTag;

  private ItemGraffitiTypeTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvGraffitiTypeTag) {
    this.rootView = rootView;
    this.tvGraffitiTypeTag = tvGraffitiTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGraffitiTypeTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGraffitiTypeTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_graffiti_type_tag, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent, since the inflater itself was told not to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGraffitiTypeTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.tv_graffiti_type_tag;
      AppCompatTextView tvGraffitiTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvGraffitiTypeTag == null) {
        break missingId;
      }

      // Both the lookup and the root cast must succeed; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ItemGraffitiTypeTagBinding((ConstraintLayout) rootView, tvGraffitiTypeTag);
    }
    // The id left from the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
