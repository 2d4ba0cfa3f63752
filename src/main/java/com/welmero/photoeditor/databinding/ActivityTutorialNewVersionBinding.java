/*
 * Gives typed references to the views of the activity_tutorial_new_version layout under a
 * ConstraintLayout root: two image views, a RecyclerView and a text view. inflate creates the view
 * tree and passes its root to bind. bind searches for the four required ids in field order and
 * fails with a NullPointerException naming the first missing one, so any binding it returns has
 * every field set.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityTutorialNewVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMainTutorialTopBackground;

  @NonNull
  public final AppCompatImageView ivTutorialBack;

  @NonNull
  public final RecyclerView rvTutorialContent;

  @NonNull
  public final AppCompatTextView tvMainTutorialTop;

  /**
   * Private so every instance goes through the null checks in bind.
   */
  private ActivityTutorialNewVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMainTutorialTopBackground,
      @NonNull AppCompatImageView ivTutorialBack, @NonNull RecyclerView rvTutorialContent,
      @NonNull AppCompatTextView tvMainTutorialTop) {
    this.rootView = rootView;
    this.ivMainTutorialTopBackground = ivMainTutorialTopBackground;
    this.ivTutorialBack = ivTutorialBack;
    this.rvTutorialContent = rvTutorialContent;
    this.tvMainTutorialTop = tvMainTutorialTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent, so layout params from the root's XML are not applied
    // against a parent here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root, which bind needs. It is
    // attached afterwards only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialNewVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, with id holding its resource id.
    int id;
    // A found view is not rechecked later. For example, if only rv_tutorial_content is missing,
    // the two image views are found first and id holds R.id.rv_tutorial_content at the break.
    missingId: {
      id = R.id.iv_main_tutorial_top_background;
      AppCompatImageView ivMainTutorialTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMainTutorialTopBackground == null) {
        break missingId;
      }

      id = R.id.iv_tutorial_back;
      AppCompatImageView ivTutorialBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTutorialBack == null) {
        break missingId;
      }

      id = R.id.rv_tutorial_content;
      RecyclerView rvTutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (rvTutorialContent == null) {
        break missingId;
      }

      id = R.id.tv_main_tutorial_top;
      AppCompatTextView tvMainTutorialTop = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTutorialTop == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException rather than the NullPointerException below if
      // the layout's top view is not a ConstraintLayout.
      return new ActivityTutorialNewVersionBinding((ConstraintLayout) rootView,
          ivMainTutorialTopBackground, ivTutorialBack, rvTutorialContent, tvMainTutorialTop);
    }
    // Turns the numeric id into its resource name, so the message names an entry such as
    // id/rv_tutorial_content instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
