/*
 * Binds the view_graffiti_item layout: a ConstraintLayout root with six required children, among
 * them a progress bar, two AppCompat image views, an image, a card and a plain border view.
 * inflate builds the tree and bind collects the children by id in a fixed order before calling the
 * private constructor. A binding is returned only when all six are present. Otherwise bind throws
 * with the name of the first absent id, and it also throws when the root has a different class.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.DownloadProgressBar;

public final class ViewGraffitiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The download progress view; the child with this id must be a DownloadProgressBar.
   */
  @NonNull
  public final DownloadProgressBar dpbDownload;

  @NonNull
  public final AppCompatImageView ivCollageIsVipFlag;

  @NonNull
  public final AppCompatImageView ivFrameContentItemDownload;

  @NonNull
  public final ImageView layoutCollage;

  @NonNull
  public final CardView layoutCollageBackground;

  /**
   * Typed only as View, so any widget class carrying view_border in the layout is accepted without
   * a cast check.
   */
  @NonNull
  public final View viewBorder;

  private ViewGraffitiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadProgressBar dpbDownload,
      @NonNull AppCompatImageView ivCollageIsVipFlag,
      @NonNull AppCompatImageView ivFrameContentItemDownload, @NonNull ImageView layoutCollage,
      @NonNull CardView layoutCollageBackground, @NonNull View viewBorder) {
    this.rootView = rootView;
    this.dpbDownload = dpbDownload;
    this.ivCollageIsVipFlag = ivCollageIsVipFlag;
    this.ivFrameContentItemDownload = ivFrameContentItemDownload;
    this.layoutCollage = layoutCollage;
    this.layoutCollageBackground = layoutCollageBackground;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGraffitiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGraffitiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; the explicit addView attaches it,
    // which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_graffiti_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGraffitiItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // Each lookup updates id first, so the break reports the exact missing view; for example, if
    // iv_collage_is_vip_flag is absent, dpbDownload is found, the search stops there, and the
    // message names iv_collage_is_vip_flag while the later views are never looked up.
    missingId: {
      id = R.id.dpb_download;
      DownloadProgressBar dpbDownload = ViewBindings.findChildViewById(rootView, id);
      if (dpbDownload == null) {
        break missingId;
      }

      id = R.id.iv_collage_is_vip_flag;
      AppCompatImageView ivCollageIsVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCollageIsVipFlag == null) {
        break missingId;
      }

      id = R.id.iv_frame_content_item_download;
      AppCompatImageView ivFrameContentItemDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameContentItemDownload == null) {
        break missingId;
      }

      id = R.id.layout_collage;
      ImageView layoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollage == null) {
        break missingId;
      }

      id = R.id.layout_collage_background;
      CardView layoutCollageBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollageBackground == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a root of the wrong class is reported
      // as a ClassCastException rather than a missing view.
      return new ViewGraffitiItemBinding((ConstraintLayout) rootView, dpbDownload,
          ivCollageIsVipFlag, ivFrameContentItemDownload, layoutCollage, layoutCollageBackground,
          viewBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
