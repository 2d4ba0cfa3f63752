/*
 * Binds the list_item_pro_iab_recommend layout, exposing its try-to-use TextView and border View
 * as final fields. inflate creates the layout detached, adds it to the parent only on request, and
 * then calls bind. bind looks up both children by ID and builds the binding, or throws an
 * exception naming the first one not found.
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

public final class ListItemProIabRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTryToUse;

  @NonNull
  public final View viewBorder;

  private ListItemProIabRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTryToUse, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.tvTryToUse = tvTryToUse;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProIabRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProIabRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.list_item_pro_iab_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProIabRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The ID is assigned before each lookup, so when a check breaks out, id names the child that
    // was not found; if tv_try_to_use is missing, view_border is never looked up.
    missingId: {
      id = R.id.tv_try_to_use;
      TextView tvTryToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTryToUse == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout for this cast to succeed.
      return new ListItemProIabRecommendBinding((RelativeLayout) rootView, tvTryToUse, viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
