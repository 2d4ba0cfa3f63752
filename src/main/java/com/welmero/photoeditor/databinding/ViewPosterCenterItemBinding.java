/*
 * Gives typed access to a FrameLayout-rooted item layout. It exposes a DownloadProgressBar and two
 * ImageViews found by id, plus the root itself under a second name. inflate makes the root and
 * passes it to bind, which checks the three ids in order and throws on the first missing one.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

public final class ViewPosterCenterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DownloadProgressBar cpbDownloadProgress;

  /**
   * Not a separate child: bind assigns the root FrameLayout here, so this and getRoot return the
   * same view.
   */
  @NonNull
  public final FrameLayout flImageContainer;

  @NonNull
  public final ImageView ivPosterPreview;

  @NonNull
  public final ImageView ivPosterProFlag;

  private ViewPosterCenterItemBinding(@NonNull FrameLayout rootView,
      @NonNull DownloadProgressBar cpbDownloadProgress,
      @NonNull FrameLayout flImageContainer, @NonNull ImageView ivPosterPreview,
      @NonNull ImageView ivPosterProFlag) {
    this.rootView = rootView;
    this.cpbDownloadProgress = cpbDownloadProgress;
    this.flImageContainer = flImageContainer;
    this.ivPosterPreview = ivPosterPreview;
    this.ivPosterProFlag = ivPosterProFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is returned because attach is off. The explicit addView
    // attaches it only on request and requires a non-null parent then.
    View root = inflater.inflate(R.layout.view_poster_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterCenterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before the container assignment, so a missing progress bar is reported before any
      // cast of the root is attempted.
      id = R.id.cpb_download_progress;
      DownloadProgressBar cpbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbDownloadProgress == null) {
        break missingId;
      }

      // The container is the root itself, so no id is looked up for it and id keeps the progress
      // bar's value until the next step. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flImageContainer = (FrameLayout) rootView;

      id = R.id.iv_poster_preview;
      ImageView ivPosterPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPreview == null) {
        break missingId;
      }

      id = R.id.iv_poster_pro_flag;
      ImageView ivPosterProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterProFlag == null) {
        break missingId;
      }

      // All three looked-up children were found. The root is cast again here for the root field.
      return new ViewPosterCenterItemBinding((FrameLayout) rootView, cpbDownloadProgress,
          flImageContainer, ivPosterPreview, ivPosterProFlag);
    }
    // Only the three looked-up ids can reach here, never one for the container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
