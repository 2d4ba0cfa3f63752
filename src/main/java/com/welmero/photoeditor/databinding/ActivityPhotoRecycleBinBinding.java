/*
 * Gives typed access to fourteen child views of a layout rooted in a ConstraintLayout: seven
 * AppCompatImageView fields, two LinearLayout groups, a SwallowTouchRelativeLayout, a
 * ThinkRecyclerView, an AppCompatTextView and two TextView fields. Both inflate overloads create
 * the view tree and hand its root to bind. bind looks up the children by id in a fixed order and
 * builds the instance through the private constructor only once all of them are found. A layout
 * lacking any of these ids makes bind throw, so a returned binding never carries a null field.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.SwallowTouchRelativeLayout;
import com.welvelix.common.ui.view.ThinkRecyclerView;

public final class ActivityPhotoRecycleBinBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, returned by getRoot. Unlike the child views, it is
   * not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBottomBg;

  @NonNull
  public final AppCompatImageView ivDeleteAll;

  @NonNull
  public final AppCompatImageView ivRecycleDelete;

  @NonNull
  public final AppCompatImageView ivRestore;

  @NonNull
  public final AppCompatImageView ivSimilarCleanClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final LinearLayout llBtnBg;

  @NonNull
  public final SwallowTouchRelativeLayout rlEmptyView;

  @NonNull
  public final ThinkRecyclerView trvRecycledPhotos;

  @NonNull
  public final AppCompatTextView tvDeleteAll;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout vCenter;

  /**
   * The constructor is private, so the only way to obtain an instance is bind, which checks every
   * argument against null first.
   */
  private ActivityPhotoRecycleBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivBottomBg,
      @NonNull AppCompatImageView ivDeleteAll, @NonNull AppCompatImageView ivRecycleDelete,
      @NonNull AppCompatImageView ivRestore, @NonNull AppCompatImageView ivSimilarCleanClose,
      @NonNull AppCompatImageView ivTitle, @NonNull LinearLayout llBtnBg,
      @NonNull SwallowTouchRelativeLayout rlEmptyView,
      @NonNull ThinkRecyclerView trvRecycledPhotos, @NonNull AppCompatTextView tvDeleteAll,
      @NonNull TextView tvEmptyMsg, @NonNull TextView tvTip, @NonNull LinearLayout vCenter) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBottomBg = ivBottomBg;
    this.ivDeleteAll = ivDeleteAll;
    this.ivRecycleDelete = ivRecycleDelete;
    this.ivRestore = ivRestore;
    this.ivSimilarCleanClose = ivSimilarCleanClose;
    this.ivTitle = ivTitle;
    this.llBtnBg = llBtnBg;
    this.rlEmptyView = rlEmptyView;
    this.trvRecycledPhotos = trvRecycledPhotos;
    this.tvDeleteAll = tvDeleteAll;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvTip = tvTip;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout type rather than View, so callers can use it as a
    // ConstraintLayout without casting.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container is used to resolve layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoRecycleBinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false yields layout params built from parent while
    // deferring attachment. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_recycle_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view tree inflated elsewhere. That tree's root must be a ConstraintLayout, or
   * the cast before construction fails.
   */
  @NonNull
  public static ActivityPhotoRecycleBinBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // The declared type of each local decides the cast applied to the lookup result. A view with
      // this id but an unrelated class fails with ClassCastException here, rather than with the
      // missing-view error below.
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      AppCompatImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      AppCompatImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.iv_recycle_delete;
      AppCompatImageView ivRecycleDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivRecycleDelete == null) {
        break missingId;
      }

      id = R.id.iv_restore;
      AppCompatImageView ivRestore = ViewBindings.findChildViewById(rootView, id);
      if (ivRestore == null) {
        break missingId;
      }

      id = R.id.iv_similar_clean_close;
      AppCompatImageView ivSimilarCleanClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSimilarCleanClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_btn_bg;
      LinearLayout llBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBg == null) {
        break missingId;
      }

      id = R.id.rl_empty_view;
      SwallowTouchRelativeLayout rlEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.trv_recycled_photos;
      ThinkRecyclerView trvRecycledPhotos = ViewBindings.findChildViewById(rootView, id);
      if (trvRecycledPhotos == null) {
        break missingId;
      }

      // This field is typed AppCompatTextView, while tvEmptyMsg and tvTip are plain TextView. The
      // view with this id must therefore be an AppCompatTextView instance for the assignment to
      // succeed.
      id = R.id.tv_delete_all;
      AppCompatTextView tvDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_center;
      LinearLayout vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The root cast happens here,
      // after the children, so a missing child is reported before a wrong root type.
      return new ActivityPhotoRecycleBinBinding((ConstraintLayout) rootView, ivBg, ivBottomBg,
          ivDeleteAll, ivRecycleDelete, ivRestore, ivSimilarCleanClose, ivTitle, llBtnBg,
          rlEmptyView, trvRecycledPhotos, tvDeleteAll, tvEmptyMsg, tvTip, vCenter);
    }
    // getResourceName turns the numeric id left from the failed step into its full resource name
    // for the message. For example, a missing v_center is reported by name after thirteen
    // successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
