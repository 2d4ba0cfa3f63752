/*
 * Collects typed references into a layout rooted at a ConstraintLayout: two AppCompatImageViews, a
 * SquareLayoutView and a CardView. The two inflate overloads create the root without attaching it,
 * optionally add it to a parent, and delegate to bind. bind walks the four ids in order, stops at
 * the first absent one, and turns that id into the message of a NullPointerException.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.SquareLayoutView;

public final class ViewNewStartEditLayoutContentItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCollageIsVipFlag;

  @NonNull
  public final AppCompatImageView ivShadowLayout;

  /**
   * Typed as the app's SquareLayoutView, so the view under layout_collage must be of that class.
   * The generic lookup result is assigned to this type without a check at the call.
   */
  @NonNull
  public final SquareLayoutView layoutCollage;

  @NonNull
  public final CardView layoutCollageBackground;

  private ViewNewStartEditLayoutContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCollageIsVipFlag,
      @NonNull AppCompatImageView ivShadowLayout, @NonNull SquareLayoutView layoutCollage,
      @NonNull CardView layoutCollageBackground) {
    this.rootView = rootView;
    this.ivCollageIsVipFlag = ivCollageIsVipFlag;
    this.ivShadowLayout = ivShadowLayout;
    this.layoutCollage = layoutCollage;
    this.layoutCollageBackground = layoutCollageBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewStartEditLayoutContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewStartEditLayoutContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is always off, so this returns the inflated root rather than
    // parent. Manual addView below performs the attach and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_new_start_edit_layout_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewStartEditLayoutContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if it and later views are all missing, only iv_collage_is_vip_flag is
      // named.
      id = R.id.iv_collage_is_vip_flag;
      AppCompatImageView ivCollageIsVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCollageIsVipFlag == null) {
        break missingId;
      }

      id = R.id.iv_shadow_layout;
      AppCompatImageView ivShadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowLayout == null) {
        break missingId;
      }

      id = R.id.layout_collage;
      // A view with this id that is not a SquareLayoutView fails with ClassCastException rather
      // than the missing-view exception.
      SquareLayoutView layoutCollage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollage == null) {
        break missingId;
      }

      id = R.id.layout_collage_background;
      CardView layoutCollageBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollageBackground == null) {
        break missingId;
      }

      // Constructed only after all four lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ViewNewStartEditLayoutContentItemBinding((ConstraintLayout) rootView,
          ivCollageIsVipFlag, ivShadowLayout, layoutCollage, layoutCollageBackground);
    }
    // The name comes from the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
