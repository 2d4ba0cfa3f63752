/*
 * Gives typed access to one normal poster list item: its card, download progress bar, download and
 * pro flag icons, poster image and selection marker. inflate creates the item layout and passes
 * the root to bind. bind checks six ids in order and stops at the first missing one with a
 * NullPointerException that names it. Only a root where all six resolve yields a binding, and
 * getRoot returns that root as a RelativeLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

import www.linwg.org.lib.LCardView;

public final class ViewToolBarPosterItemNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LCardView cardviewPoster;

  /**
   * Typed as the app's own progress bar class, so the view with this id must be of that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final DownloadProgressBar cpbPosterDownloading;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPosterImage;

  @NonNull
  public final ImageView ivPosterProFlag;

  @NonNull
  public final View viewPosterSelected;

  /**
   * Private so that a binding exists only after bind has found every view.
   */
  private ViewToolBarPosterItemNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull LCardView cardviewPoster, @NonNull DownloadProgressBar cpbPosterDownloading,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPosterImage,
      @NonNull ImageView ivPosterProFlag, @NonNull View viewPosterSelected) {
    this.rootView = rootView;
    this.cardviewPoster = cardviewPoster;
    this.cpbPosterDownloading = cpbPosterDownloading;
    this.ivDownload = ivDownload;
    this.ivPosterImage = ivPosterImage;
    this.ivPosterProFlag = ivPosterProFlag;
    this.viewPosterSelected = viewPosterSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarPosterItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params, as a caller building the item on its own
    // would need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarPosterItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_tool_bar_poster_item_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarPosterItemNormalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Each break leaves id at the lookup that failed. For example, a missing iv_download leaves id
    // as R.id.iv_download, and the later lookups are skipped.
    missingId: {
      id = R.id.cardview_poster;
      LCardView cardviewPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardviewPoster == null) {
        break missingId;
      }

      id = R.id.cpb_poster_downloading;
      DownloadProgressBar cpbPosterDownloading = ViewBindings.findChildViewById(rootView, id);
      if (cpbPosterDownloading == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_poster_image;
      ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = R.id.iv_poster_pro_flag;
      ImageView ivPosterProFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterProFlag == null) {
        break missingId;
      }

      id = R.id.view_poster_selected;
      View viewPosterSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewPosterSelected == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewToolBarPosterItemNormalBinding((RelativeLayout) rootView, cardviewPoster,
          cpbPosterDownloading, ivDownload, ivPosterImage, ivPosterProFlag, viewPosterSelected);
    }
    // Only reached by a break, so id is always the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
