/*
 * Binds the draft item layout, a FrameLayout root with two image views, a LinearLayout and a
 * RelativeLayout, to typed fields. Both inflate paths converge on bind. bind looks up all four
 * children one after another and stops at the first absent one, so no partially filled object can
 * be created. Each instance keeps its root for getRoot and exposes the children as final public
 * fields.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewDraftItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPosterPreview;

  @NonNull
  public final ImageView ivSelDraft;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlRootContainer;

  private ViewDraftItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivPosterPreview, @NonNull ImageView ivSelDraft,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlRootContainer) {
    this.rootView = rootView;
    this.ivPosterPreview = ivPosterPreview;
    this.ivSelDraft = ivSelDraft;
    this.llContainer = llContainer;
    this.rlRootContainer = rlRootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDraftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a container, so the root's XML layout params are not applied
    // and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDraftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView, because the null parent is
    // dereferenced there.
    View root = inflater.inflate(R.layout.view_draft_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDraftItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run in declaration order: preview image, selection image, container
    // LinearLayout, then root-container RelativeLayout. If both image views are missing, the
    // exception names only the preview image.
    missingId: {
      id = R.id.iv_poster_preview;
      ImageView ivPosterPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPreview == null) {
        break missingId;
      }

      id = R.id.iv_sel_draft;
      ImageView ivSelDraft = ViewBindings.findChildViewById(rootView, id);
      if (ivSelDraft == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_root_container;
      RelativeLayout rlRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRootContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast fails. The four children are passed in the
      // same order as the constructor parameters.
      return new ViewDraftItemLayoutBinding((FrameLayout) rootView, ivPosterPreview, ivSelDraft,
          llContainer, rlRootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
