/*
 * Binds the item_vote_image layout: a RelativeLayout root with two AppCompatImageViews, a
 * background image and a selection image. inflate builds the tree and passes it to bind. bind
 * returns a binding only when both ids resolve and otherwise throws an exception naming the
 * missing one.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemVoteImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivVoteItemBg;

  @NonNull
  public final AppCompatImageView ivVoteItemSel;

  private ItemVoteImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivVoteItemBg, @NonNull AppCompatImageView ivVoteItemSel) {
    this.rootView = rootView;
    this.ivVoteItemBg = ivVoteItemBg;
    this.ivVoteItemSel = ivVoteItemSel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // iv_vote_item_bg is checked first, so if both views are absent the message names it rather
    // than iv_vote_item_sel.
    missingId: {
      id = R.id.iv_vote_item_bg;
      AppCompatImageView ivVoteItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteItemBg == null) {
        break missingId;
      }

      id = R.id.iv_vote_item_sel;
      AppCompatImageView ivVoteItemSel = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteItemSel == null) {
        break missingId;
      }

      // Requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ItemVoteImageBinding((RelativeLayout) rootView, ivVoteItemBg, ivVoteItemSel);
    }
    // id holds the id assigned just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemVoteImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vote_image, parent, false);
    // Attaching is done here rather than by the inflater, so the view bound below is the inflated
    // root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
