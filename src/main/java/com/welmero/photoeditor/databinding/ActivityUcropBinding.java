/*
 * Gives typed references to the views of the activity_ucrop layout: cancel and save image views, a
 * loading container with a Lottie animation, a RecyclerView, a toolbar row and a UCropView.
 * inflate creates the tree and passes its root to bind. bind treats the root itself as cropBox,
 * then looks up the seven children by id in field order and throws a NullPointerException naming
 * the first one it cannot find. The private constructor runs only after every lookup succeeds.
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
import com.yalantis.ucrop.view.UCropView;

public final class ActivityUcropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cropBox;

  @NonNull
  public final ImageView cropLeftCancel;

  @NonNull
  public final ImageView cropRightSave;

  @NonNull
  public final FrameLayout flUcropLoadingContainer;

  @NonNull
  public final LottieAnimationView lavUcropLoading;

  @NonNull
  public final RecyclerView recyclerViewRatio;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final UCropView ucrop;

  /**
   * Private so each instance comes from bind with every child already checked for null.
   */
  private ActivityUcropBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cropBox,
      @NonNull ImageView cropLeftCancel, @NonNull ImageView cropRightSave,
      @NonNull FrameLayout flUcropLoadingContainer, @NonNull LottieAnimationView lavUcropLoading,
      @NonNull RecyclerView recyclerViewRatio, @NonNull RelativeLayout rlToolBar,
      @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.cropBox = cropBox;
    this.cropLeftCancel = cropLeftCancel;
    this.cropRightSave = cropRightSave;
    this.flUcropLoadingContainer = flUcropLoadingContainer;
    this.lavUcropLoading = lavUcropLoading;
    this.recyclerViewRatio = recyclerViewRatio;
    this.rlToolBar = rlToolBar;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUcropBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, giving a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the layout root, then attaches it by hand when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ucrop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUcropBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, with id holding its resource id.
    int id;
    missingId: {
      // The root needs no lookup and no null check, but a root that is not a RelativeLayout fails
      // here with ClassCastException before any id is searched.
      RelativeLayout cropBox = (RelativeLayout) rootView;

      // id is first assigned here, so every break below leaves it holding the id that was just
      // searched.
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

      id = R.id.fl_ucrop_loading_container;
      FrameLayout flUcropLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUcropLoadingContainer == null) {
        break missingId;
      }

      id = R.id.lav_ucrop_loading;
      LottieAnimationView lavUcropLoading = ViewBindings.findChildViewById(rootView, id);
      if (lavUcropLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_ratio;
      RecyclerView recyclerViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRatio == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.ucrop;
      // Last lookup. For example, if only ucrop is missing, the six lookups before it succeed and
      // id holds R.id.ucrop at the break.
      UCropView ucrop = ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as cropBox, so both fields refer to one
      // view.
      return new ActivityUcropBinding((RelativeLayout) rootView, cropBox, cropLeftCancel,
          cropRightSave, flUcropLoadingContainer, lavUcropLoading, recyclerViewRatio, rlToolBar,
          ucrop);
    }
    // Produces a readable name such as one ending in id/ucrop, so the exception names the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
