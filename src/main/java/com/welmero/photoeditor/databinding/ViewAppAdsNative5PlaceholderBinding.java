/*
 * Binds the view_app_ads_native_5_placeholder layout, whose RelativeLayout root has one required
 * child, vMediaViewContainerWrap. inflate creates the tree and hands it to bind, which either
 * finds that child and builds the binding or throws a NullPointerException naming its id.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.AspectRatioFrameLayout;

public final class ViewAppAdsNative5PlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout vMediaViewContainerWrap;

  private ViewAppAdsNative5PlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioFrameLayout vMediaViewContainerWrap) {
    this.rootView = rootView;
    this.vMediaViewContainerWrap = vMediaViewContainerWrap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppAdsNative5PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppAdsNative5PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater so layout params can come from the parent; with
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_app_ads_native_5_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppAdsNative5PlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_mediaViewContainerWrap;
      AspectRatioFrameLayout vMediaViewContainerWrap = ViewBindings.findChildViewById(rootView, id);
      if (vMediaViewContainerWrap == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once the child has been found.
      return new ViewAppAdsNative5PlaceholderBinding((RelativeLayout) rootView,
          vMediaViewContainerWrap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
