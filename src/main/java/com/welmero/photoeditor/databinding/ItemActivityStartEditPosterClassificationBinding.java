package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;

/**
 * Binding for item_activity_start_edit_poster_classification. All view fields are non-null once
 * bind returns.
 */
public final class ItemActivityStartEditPosterClassificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its prefix, this field holds a text view, while tvAllTemplates below holds an image
   * view.
   */
  @NonNull
  public final AppCompatTextView ivAllTemplates;

  @NonNull
  public final ThinkRecyclerView recyclerViewPoster;

  @NonNull
  public final ImageView tvAllTemplates;

  @NonNull
  public final TextView tvTitle;

  private ItemActivityStartEditPosterClassificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView ivAllTemplates, @NonNull ThinkRecyclerView recyclerViewPoster,
      @NonNull ImageView tvAllTemplates, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAllTemplates = ivAllTemplates;
    this.recyclerViewPoster = recyclerViewPoster;
    this.tvAllTemplates = tvAllTemplates;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStartEditPosterClassificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStartEditPosterClassificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_activity_start_edit_poster_classification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStartEditPosterClassificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.iv_all_templates;
      // Searches the views under rootView, not rootView itself. A view with this id but another
      // type throws ClassCastException here.
      AppCompatTextView ivAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTemplates == null) {
        break missingId;
      }

      id = R.ViewIds.recycler_view_poster;
      ThinkRecyclerView recyclerViewPoster = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPoster == null) {
        break missingId;
      }

      id = R.ViewIds.tv_all_templates;
      ImageView tvAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTemplates == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from another R class and must equal the id used in
      // the layout.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ItemActivityStartEditPosterClassificationBinding((ConstraintLayout) rootView,
          ivAllTemplates, recyclerViewPoster, tvAllTemplates, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
