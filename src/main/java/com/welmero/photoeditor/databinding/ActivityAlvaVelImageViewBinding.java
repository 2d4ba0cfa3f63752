/*
 * Gives typed access to six required children of the activity_similar_photo_image_view layout
 * under its RelativeLayout root: an image pager, a select icon and its container, a title bar and
 * two text views. Both inflate overloads end in bind, which can also wrap an existing tree. bind
 * tests the children in a fixed order and throws on the first absent one, so a returned holder has
 * every field set.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.common.ui.view.ViewPagerFixed;

public final class ActivityAlvaVelImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rlSelectContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewPagerFixed vpImage;

  /**
   * Reached only from bind, which passes each child after its null check.
   */
  private ActivityAlvaVelImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelect, @NonNull RelativeLayout rlSelectContainer,
      @NonNull TitleBar titleBar, @NonNull TextView tvDebug, @NonNull TextView tvDesc,
      @NonNull ViewPagerFixed vpImage) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.rlSelectContainer = rlSelectContainer;
    this.titleBar = titleBar;
    this.tvDebug = tvDebug;
    this.tvDesc = tvDesc;
    this.vpImage = vpImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlvaVelImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root keeps no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlvaVelImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding to it is done
    // separately, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_similar_photo_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlvaVelImageViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // The id variable lives outside the block so the throw below can read it. Check order decides
    // the message: with tv_debug and tv_desc both absent, tv_debug is named because it is tested
    // first.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rl_select_container;
      RelativeLayout rlSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = ViewBindings.findChildViewById(rootView, id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.vp_image;
      ViewPagerFixed vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after all six lookups succeed.
      return new ActivityAlvaVelImageViewBinding((RelativeLayout) rootView, ivSelect,
          rlSelectContainer, titleBar, tvDebug, tvDesc, vpImage);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
