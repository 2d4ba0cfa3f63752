package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Binds main_page_poster_item_layout to two ImageViews, one for the poster image and one for its
 * pro flag, under a ConstraintLayout root. Either inflate overload creates the layout and hands
 * its root to bind. bind finds both children by ID and builds the binding, or throws an exception
 * naming the first ID it could not find.
 */
public final class MainPagePosterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPosterImage;

  @NonNull
  public final ImageView ivProFlag;

  private MainPagePosterItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPosterImage, @NonNull ImageView ivProFlag) {
    this.rootView = rootView;
    this.ivPosterImage = ivPosterImage;
    this.ivProFlag = ivProFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagePosterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no layout parameters come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagePosterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied only after inflating, by calling addView, so passing true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.main_page_poster_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagePosterItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A break from this block carries the last assigned id to the error below; if iv_poster_image
    // is missing, iv_pro_flag is not looked up.
    missingId: {
      id = R.id.iv_poster_image;
      ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = R.id.iv_pro_flag;
      ImageView ivProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivProFlag == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast to succeed.
      return new MainPagePosterItemLayoutBinding((ConstraintLayout) rootView, ivPosterImage,
          ivProFlag);
    }
    // getResourceName turns the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
