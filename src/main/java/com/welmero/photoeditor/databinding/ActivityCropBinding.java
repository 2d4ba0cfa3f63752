/*
 * Holds typed references to the activity_crop layout. It covers a CropView, two toolbar buttons, a
 * ratio RecyclerView, a toolbar layout and a loading container with a Lottie animation. inflate
 * inflates unattached, attaches the view by hand when asked, and passes it to bind. bind uses the
 * root itself as cropBox and then finds six children by id in order. It throws
 * NullPointerException naming the first child that is missing.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.components.ucrop.CropView;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of looking
   * up a child.
   */
  @NonNull
  public final RelativeLayout cropBox;

  @NonNull
  public final ImageView cropLeftCancel;

  @NonNull
  public final ImageView cropRightSave;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final FrameLayout flUcropLoadingContainer;

  @NonNull
  public final LottieAnimationView lavUcropLoading;

  @NonNull
  public final RecyclerView recyclerViewRatioCrop;

  @NonNull
  public final RelativeLayout rlToolBar;

  private ActivityCropBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cropBox,
      @NonNull ImageView cropLeftCancel, @NonNull ImageView cropRightSave,
      @NonNull CropView cropView, @NonNull FrameLayout flUcropLoadingContainer,
      @NonNull LottieAnimationView lavUcropLoading, @NonNull RecyclerView recyclerViewRatioCrop,
      @NonNull RelativeLayout rlToolBar) {
    // cropBox and rootView receive the same reference, so getRoot() and cropBox are
    // interchangeable.
    this.rootView = rootView;
    this.cropBox = cropBox;
    this.cropLeftCancel = cropLeftCancel;
    this.cropRightSave = cropRightSave;
    this.cropView = cropView;
    this.flUcropLoadingContainer = flUcropLoadingContainer;
    this.lavUcropLoading = lavUcropLoading;
    this.recyclerViewRatioCrop = recyclerViewRatioCrop;
    this.rlToolBar = rlToolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent is used only for layout parameters until
    // addView runs below.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it below.
    int id;
    missingId: {
      // The root itself serves as cropBox, so no id is searched and no missing-view break can
      // happen for it. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout cropBox = (RelativeLayout) rootView;

      // The first lookup that can fail; id is set before each search so the error message below
      // names the right view.
      id = R.id.crop_left_cancel;
      ImageView cropLeftCancel = ViewBindings.findChildViewById(rootView, id);
      if (cropLeftCancel == null) {
        break missingId;
      }

      id = R.id.crop_right_save;
      ImageView cropRightSave = ViewBindings.findChildViewById(rootView, id);
      if (cropRightSave == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.fl_ucrop_loading_container;
      FrameLayout flUcropLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUcropLoadingContainer == null) {
        break missingId;
      }

      // A Lottie animation view that sits beside its loading container and is looked up on its
      // own.
      id = R.id.lav_ucrop_loading;
      LottieAnimationView lavUcropLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavUcropLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_ratio_crop;
      RecyclerView recyclerViewRatioCrop = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRatioCrop == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      // rootView is cast a second time here, with the same result as the cropBox cast above.
      return new ActivityCropBinding((RelativeLayout) rootView, cropBox, cropLeftCancel,
          cropRightSave, cropView, flUcropLoadingContainer, lavUcropLoading, recyclerViewRatioCrop,
          rlToolBar);
    }
    // Reached only through a break, and id then holds the last id that was searched, which is the
    // one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
