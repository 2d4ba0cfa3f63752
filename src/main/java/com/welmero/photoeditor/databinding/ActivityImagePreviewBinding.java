/*
 * Binds the activity_image_preview layout to typed fields: the close image and the ZoomImageView
 * that shows the large picture. inflate creates the view tree and passes its root to bind. bind
 * returns a holder only when both views are found below that root, and otherwise throws with the
 * missing id.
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

import com.welvelix.photoeditor.main.ui.view.zoom.ZoomImageView;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ZoomImageView zivBigImage;

  private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ZoomImageView zivBigImage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.zivBigImage = zivBigImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and never attaches itself. A true
    // attachToParent therefore needs a non-null parent, since addView runs on it directly.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each found view is held in a local and used only once every lookup has passed. If iv_close
    // is found but ziv_big_image is not, id is left as R.id.ziv_big_image when the block is
    // broken.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ziv_big_image;
      ZoomImageView zivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (zivBigImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityImagePreviewBinding((RelativeLayout) rootView, ivClose, zivBigImage);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message reads
    // as the id string written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
