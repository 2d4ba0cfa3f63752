/*
 * Binds the item_tutorial_new_version layout: a FrameLayout root whose nine descendants are looked
 * up by id and kept as public final fields. They are a card, four image views, a text view, a
 * LinearLayout, a progress bar and a video view. The inflate overloads build the view tree and
 * hand it to bind, the only place these fields are resolved. A binding is built only if all nine
 * lookups succeed; otherwise a NullPointerException names the first id not found.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemTutorialNewVersionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView ivListCard;

  @NonNull
  public final AppCompatImageView ivListCardPhotoBorder;

  @NonNull
  public final AppCompatImageView ivListCardPhotoBorderBg;

  @NonNull
  public final AppCompatImageView ivListCardPhotoBorderBottom;

  @NonNull
  public final AppCompatImageView ivListCardPhotoBorderPreview;

  @NonNull
  public final LinearLayout llTutorialPb;

  @NonNull
  public final ProgressBar pbTutorial;

  @NonNull
  public final AppCompatTextView tvListCardTopText;

  @NonNull
  public final VideoView vvListCardPhotoBorder;

  private ItemTutorialNewVersionBinding(@NonNull FrameLayout rootView,
      @NonNull CardView ivListCard, @NonNull AppCompatImageView ivListCardPhotoBorder,
      @NonNull AppCompatImageView ivListCardPhotoBorderBg,
      @NonNull AppCompatImageView ivListCardPhotoBorderBottom,
      @NonNull AppCompatImageView ivListCardPhotoBorderPreview,
      @NonNull LinearLayout llTutorialPb, @NonNull ProgressBar pbTutorial,
      @NonNull AppCompatTextView tvListCardTopText, @NonNull VideoView vvListCardPhotoBorder) {
    this.rootView = rootView;
    this.ivListCard = ivListCard;
    this.ivListCardPhotoBorder = ivListCardPhotoBorder;
    this.ivListCardPhotoBorderBg = ivListCardPhotoBorderBg;
    this.ivListCardPhotoBorderBottom = ivListCardPhotoBorderBottom;
    this.ivListCardPhotoBorderPreview = ivListCardPhotoBorderPreview;
    this.llTutorialPb = llTutorialPb;
    this.pbTutorial = pbTutorial;
    this.tvListCardTopText = tvListCardTopText;
    this.vvListCardPhotoBorder = vvListCardPhotoBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTutorialNewVersionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    // Lookups follow the field order; with several views absent, the message names the earliest in
    // this order, for example iv_list_card if the card itself is gone.
    missingId: {
      id = R.id.iv_list_card;
      CardView ivListCard = ViewBindings.findChildViewById(rootView, id);
      if (ivListCard == null) {
        break missingId;
      }

      id = R.id.iv_list_card_photo_border;
      AppCompatImageView ivListCardPhotoBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivListCardPhotoBorder == null) {
        break missingId;
      }

      id = R.id.iv_list_card_photo_border_bg;
      AppCompatImageView ivListCardPhotoBorderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivListCardPhotoBorderBg == null) {
        break missingId;
      }

      id = R.id.iv_list_card_photo_border_bottom;
      AppCompatImageView ivListCardPhotoBorderBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivListCardPhotoBorderBottom == null) {
        break missingId;
      }

      id = R.id.iv_list_card_photo_border_preview;
      AppCompatImageView ivListCardPhotoBorderPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivListCardPhotoBorderPreview == null) {
        break missingId;
      }

      id = R.id.ll_tutorial_pb;
      LinearLayout llTutorialPb = ViewBindings.findChildViewById(rootView, id);
      if (llTutorialPb == null) {
        break missingId;
      }

      id = R.id.pb_tutorial;
      ProgressBar pbTutorial = ViewBindings.findChildViewById(rootView, id);
      if (pbTutorial == null) {
        break missingId;
      }

      id = R.id.tv_list_card_top_text;
      AppCompatTextView tvListCardTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvListCardTopText == null) {
        break missingId;
      }

      id = R.id.vv_list_card_photo_border;
      VideoView vvListCardPhotoBorder = ViewBindings.findChildViewById(rootView, id);
      if (vvListCardPhotoBorder == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast then requires the
      // bound view to be a FrameLayout, or it throws ClassCastException.
      return new ItemTutorialNewVersionBinding((FrameLayout) rootView, ivListCard,
          ivListCardPhotoBorder, ivListCardPhotoBorderBg, ivListCardPhotoBorderBottom,
          ivListCardPhotoBorderPreview, llTutorialPb, pbTutorial, tvListCardTopText,
          vvListCardPhotoBorder);
    }
    // id is set before each lookup, so after a break it holds exactly the id that came back null;
    // getResourceName turns it into the full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTutorialNewVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTutorialNewVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is left to the addView below, so bind gets
    // the same inflated root whether or not it ends up in parent.
    View root = inflater.inflate(R.layout.item_tutorial_new_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
