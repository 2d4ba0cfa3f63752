/*
 * Binds the recommend_feeds_item_layout tree, a ConstraintLayout root with one required image
 * view, to typed fields. inflate builds the layout and passes its root to bind, which looks up
 * iv_poster_image and either returns a holder or throws naming that id.
 */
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

public final class RecommendFeedsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPosterImage;

  private RecommendFeedsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPosterImage) {
    this.rootView = rootView;
    this.ivPosterImage = ivPosterImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFeedsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFeedsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.recommend_feeds_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendFeedsItemLayoutBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing the block is left and the
    // error below is raised.
    int id;
    // id is set before the lookup and kept outside the block so the failure path can resolve its
    // name.
    missingId: {
      id = R.id.iv_poster_image;
      ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException.
      return new RecommendFeedsItemLayoutBinding((ConstraintLayout) rootView, ivPosterImage);
    }
    // getResourceName yields a name of the form package:id/iv_poster_image, which is clearer in a
    // crash report than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
