/*
 * Binds the fragment_photo_cut_tutorial layout. inflate loads it, and bind finds the btn_ok
 * TextView and the video_view VideoView, then wraps them with the LinearLayout root. Lookups run
 * in that order, so if both views are missing the exception names btn_ok.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class FragmentPhotoCutTutorialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final VideoView videoView;

  /**
   * Private so that every instance comes from bind with both views present.
   */
  private FragmentPhotoCutTutorialBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoCutTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoCutTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attachToParent true requires a non-null parent, which
    // then receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_photo_cut_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoCutTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Reached only after btn_ok was found; id now holds video_view, so a miss here is reported
      // under that name.
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentPhotoCutTutorialBinding((LinearLayout) rootView, btnOk, videoView);
    }
    // getResourceName converts the last id tried into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
