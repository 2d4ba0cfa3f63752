/*
 * Wraps the fragment_full_waiting layout, whose RelativeLayout root is the only view it exposes.
 * No child views are looked up, so binding needs only a non-null root of that type.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class FragmentFullWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentFullWaitingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only provides layout params; addView then attaches
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullWaitingBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else touches rootView, and casting null would succeed and
    // yield a binding whose root is null, so null is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFullWaitingBinding((RelativeLayout) rootView);
  }
}
