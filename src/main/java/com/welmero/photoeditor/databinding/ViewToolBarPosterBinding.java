/*
 * Gives typed access to the poster tool bar layout: its cancel, confirm and image icons, poster
 * list, title row, header and the nested reward tip block. Both inflate overloads end in bind,
 * which looks up every required id in a fixed order. bind builds the binding only when all of them
 * are found. The first id that resolves to no view stops the lookups and is reported by its
 * resource name in a NullPointerException. getRoot then returns the same root view that bind was
 * given, as a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewToolBarPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final ImageView ivPosterCancel;

  @NonNull
  public final ImageView ivPosterConfirm;

  @NonNull
  public final ImageView ivPosterImage;

  @NonNull
  public final RecyclerView recyclerviewPoster;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvSelectPoster;

  /**
   * Holds the binding of the included reward tip layout rather than its raw view, so the views
   * inside it are reached through that object.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  @NonNull
  public final RelativeLayout viewHeader;

  /**
   * Private so that instances come only from bind, after each view has been found and checked
   * non-null.
   */
  private ViewToolBarPosterBinding(@NonNull RelativeLayout rootView, @NonNull View borderLine,
      @NonNull ImageView ivPosterCancel, @NonNull ImageView ivPosterConfirm,
      @NonNull ImageView ivPosterImage, @NonNull RecyclerView recyclerviewPoster,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvSelectPoster,
      @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra, @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.ivPosterCancel = ivPosterCancel;
    this.ivPosterConfirm = ivPosterConfirm;
    this.ivPosterImage = ivPosterImage;
    this.recyclerviewPoster = recyclerviewPoster;
    this.rlTitleContainer = rlTitleContainer;
    this.tvSelectPoster = tvSelectPoster;
    this.viewExtra = viewExtra;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolBarPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; attaching is left to the addView step
    // below so that the flag alone decides it. With attachToParent true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.view_tool_bar_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ViewToolBarPosterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The labelled block lets a failed lookup jump straight to the error path with id still
    // holding the failing id. For example, if iv_poster_image is absent, the first three lookups
    // succeed, id is left as R.id.iv_poster_image, and the later ids are never checked.
    missingId: {
      id = R.id.border_line;
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.iv_poster_cancel;
      ImageView ivPosterCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterCancel == null) {
        break missingId;
      }

      id = R.id.iv_poster_confirm;
      ImageView ivPosterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterConfirm == null) {
        break missingId;
      }

      id = R.id.iv_poster_image;
      ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterImage == null) {
        break missingId;
      }

      id = R.id.recyclerview_poster;
      RecyclerView recyclerviewPoster = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPoster == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_select_poster;
      TextView tvSelectPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPoster == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding type before view_header is looked up, so that
      // nested bind runs first.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      id = R.id.view_header;
      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // even when every id is present.
      return new ViewToolBarPosterBinding((RelativeLayout) rootView, borderLine, ivPosterCancel,
          ivPosterConfirm, ivPosterImage, recyclerviewPoster, rlTitleContainer, tvSelectPoster,
          binding_viewExtra, viewHeader);
    }
    // Reached only through a break; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
