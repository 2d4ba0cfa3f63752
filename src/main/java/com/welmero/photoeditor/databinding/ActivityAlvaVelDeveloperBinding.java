/*
 * Gives typed access to the title bar and list in the activity_similar_photo_developer layout. The
 * inflate overloads build the view tree and pass its root to bind. bind looks up each required
 * child in turn, then either builds the holder or throws naming the first absent ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

public final class ActivityAlvaVelDeveloperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ThinkList tlMain;

  /**
   * Private, so instances come only from bind, after both children were found non-null.
   */
  private ActivityAlvaVelDeveloperBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull ThinkList tlMain) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tlMain = tlMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlvaVelDeveloperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not resolved against any container, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlvaVelDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root, not the parent, while the parent
    // still supplies layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_similar_photo_developer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlvaVelDeveloperBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tl_main;
      ThinkList tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      // The cast runs only once both children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityAlvaVelDeveloperBinding((LinearLayout) rootView, titleBar, tlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
