/*
 * Wraps a view_tool_bar_layout_group_item view tree, exposing its RelativeLayout root and one
 * required TextView. inflate creates the tree and passes it to bind, and bind either returns a
 * complete instance or throws when the TextView id is absent.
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

public final class ViewToolBarLayoutGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleLayoutGroup;

  /**
   * Private; only bind constructs an instance, after the lookup has succeeded.
   */
  private ViewToolBarLayoutGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleLayoutGroup) {
    this.rootView = rootView;
    this.tvTitleLayoutGroup = tvTitleLayoutGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarLayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarLayoutGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater; attachToParent true with a null
    // parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_tool_bar_layout_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarLayoutGroupItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_title_layout_group;
      TextView tvTitleLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLayoutGroup == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after the TextView was
      // found.
      return new ViewToolBarLayoutGroupItemBinding((RelativeLayout) rootView, tvTitleLayoutGroup);
    }
    // With one lookup, id is always tv_title_layout_group when this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
