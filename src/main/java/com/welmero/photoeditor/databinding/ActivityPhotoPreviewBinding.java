/*
 * Collects the views of a preview layout into typed fields: two image views, a
 * NoTouchRelativeContainer, a RelativeLayout, a PreviewRecyclerView and two text views. Callers
 * either inflate the layout through one of the two inflate overloads, both of which end in bind,
 * or pass an already inflated root to bind directly. bind resolves each child by id in a fixed
 * order, and the constructor runs only after every lookup has succeeded, so every public field of
 * a returned binding is non-null.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.NoTouchRelativeContainer;
import com.welvelix.photoeditor.photopicker.ui.widget.PreviewRecyclerView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPhotoSelect;

  @NonNull
  public final NoTouchRelativeContainer mBottomBar;

  /**
   * This is the same object as the private root, because bind assigns it by casting the root view
   * instead of looking it up by id.
   */
  @NonNull
  public final FrameLayout mRootView;

  @NonNull
  public final RelativeLayout mTopBarLayout;

  @NonNull
  public final PreviewRecyclerView rvPhotos;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNumber;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument after
   * its null check.
   */
  private ActivityPhotoPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPhotoSelect, @NonNull NoTouchRelativeContainer mBottomBar,
      @NonNull FrameLayout mRootView, @NonNull RelativeLayout mTopBarLayout,
      @NonNull PreviewRecyclerView rvPhotos, @NonNull TextView tvNext, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPhotoSelect = ivPhotoSelect;
    this.mBottomBar = mBottomBar;
    this.mRootView = mRootView;
    this.mTopBarLayout = mTopBarLayout;
    this.rvPhotos = rvPhotos;
    this.tvNext = tvNext;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is used to resolve the XML layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while attachment
    // is done separately below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_photo_select;
      ImageView ivPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoSelect == null) {
        break missingId;
      }

      id = R.id.m_bottom_bar;
      NoTouchRelativeContainer mBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mBottomBar == null) {
        break missingId;
      }

      // The root itself fills this field. The cast throws ClassCastException if the layout's root
      // is not a FrameLayout, before the constructor is reached.
      FrameLayout mRootView = (FrameLayout) rootView;

      id = R.id.m_top_bar_layout;
      RelativeLayout mTopBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTopBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      PreviewRecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ActivityPhotoPreviewBinding((FrameLayout) rootView, ivBack, ivPhotoSelect,
          mBottomBar, mRootView, mTopBarLayout, rvPhotos, tvNext, tvNumber);
    }
    // id still holds the last id tried, which is the first one not found. For example, if tv_next
    // is absent after four successful lookups, the message carries tv_next's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
