/*
 * Binds the single-TextView item layout R.layout.view_tool_bar_filter_group_item, whose root is a
 * RelativeLayout. Inflating or binding succeeds only when the R.id.tv_title_filter_group child
 * exists.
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

public final class ViewToolBarFilterGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitleFilterGroup;

  private ViewToolBarFilterGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitleFilterGroup) {
    this.rootView = rootView;
    this.tvTitleFilterGroup = tvTitleFilterGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarFilterGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tool_bar_filter_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarFilterGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always leaves id as R.id.tv_title_filter_group.
    missingId: {
      id = R.id.tv_title_filter_group;
      TextView tvTitleFilterGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFilterGroup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ViewToolBarFilterGroupItemBinding((RelativeLayout) rootView, tvTitleFilterGroup);
    }
    // The failure message carries the resource name of the absent title view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
