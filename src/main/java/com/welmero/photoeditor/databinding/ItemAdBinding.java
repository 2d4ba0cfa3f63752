/*
 * Wraps the item_ad layout, whose root FrameLayout is itself the only exposed view, so bind needs
 * no id lookup and both fields point at the same object.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adFrameEasyPhotos;

  private ItemAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrameEasyPhotos) {
    this.rootView = rootView;
    this.adFrameEasyPhotos = adFrameEasyPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBinding bind(@NonNull View rootView) {
    // An explicit null check guards bind here, throwing NullPointerException with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as adFrameEasyPhotos, so anything added through this field becomes a child
    // of getRoot's view; a root that is not a FrameLayout throws ClassCastException.
    FrameLayout adFrameEasyPhotos = (FrameLayout) rootView;

    return new ItemAdBinding((FrameLayout) rootView, adFrameEasyPhotos);
  }
}
