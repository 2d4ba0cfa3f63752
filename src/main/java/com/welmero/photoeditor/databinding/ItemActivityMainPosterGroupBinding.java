package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Binding for item_activity_main_poster_group. Every view field is non-null once it is built,
 * because bind throws instead of returning a partial binding.
 */
public final class ItemActivityMainPosterGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAllTemplates;

  @NonNull
  public final RecyclerView recyclerViewPoster;

  @NonNull
  public final TextView tvTitle;

  private ItemActivityMainPosterGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAllTemplates, @NonNull RecyclerView recyclerViewPoster,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAllTemplates = ivAllTemplates;
    this.recyclerViewPoster = recyclerViewPoster;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityMainPosterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityMainPosterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent still supplies layout params, then attaches by hand. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_activity_main_poster_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityMainPosterGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.iv_all_templates;
      ImageView ivAllTemplates = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTemplates == null) {
        break missingId;
      }

      id = R.ViewIds.recycler_view_poster;
      RecyclerView recyclerViewPoster = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPoster == null) {
        break missingId;
      }

      // This id comes from another R class. The lookup only succeeds if its value equals the id
      // used in this layout.
      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemActivityMainPosterGroupBinding((LinearLayout) rootView, ivAllTemplates,
          recyclerViewPoster, tvTitle);
    }
    // Reached only after a break, so the message names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
