/*
 * Binds the view_tool_bar_item layout, a RelativeLayout root, to three child views: an ImageView,
 * a TextView and an AppCompatImageView. inflate creates the root unattached and passes it to bind,
 * which checks each child by id in order and either builds the binding through the private
 * constructor or throws with the missing view's resource name.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; it is the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView funcItemImage;

  @NonNull
  public final TextView funcItemText;

  @NonNull
  public final AppCompatImageView ivMoreFunctionItemAd;

  private ViewToolBarItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView funcItemImage, @NonNull TextView funcItemText,
      @NonNull AppCompatImageView ivMoreFunctionItemAd) {
    this.rootView = rootView;
    this.funcItemImage = funcItemImage;
    this.funcItemText = funcItemText;
    this.ivMoreFunctionItemAd = ivMoreFunctionItemAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; attaching, which needs a
    // non-null parent, is done afterwards.
    View root = inflater.inflate(R.layout.view_tool_bar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.func_item_image;
      // Lookups stop at the first absent view, so id names func_item_image if it and
      // func_item_text are both absent.
      ImageView funcItemImage = ViewBindings.findChildViewById(rootView, id);
      if (funcItemImage == null) {
        break missingId;
      }

      id = R.id.func_item_text;
      TextView funcItemText = ViewBindings.findChildViewById(rootView, id);
      if (funcItemText == null) {
        break missingId;
      }

      id = R.id.iv_more_function_item_ad;
      AppCompatImageView ivMoreFunctionItemAd = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFunctionItemAd == null) {
        break missingId;
      }

      // Needs rootView to be a RelativeLayout for the cast.
      return new ViewToolBarItemBinding((RelativeLayout) rootView, funcItemImage, funcItemText,
          ivMoreFunctionItemAd);
    }
    // Only reached through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
