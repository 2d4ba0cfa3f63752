/*
 * Binds the promotion banner layout, a ConstraintLayout root with nine required children, to one
 * object with a final field per child. Both inflate overloads inflate the layout and end in bind,
 * which finds each child by id in declaration order and throws a NullPointerException naming the
 * first id it cannot find. Only when all nine are present is the root cast and the private
 * constructor called.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class LayoutProPromotionBannerBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout only at the return in bind, so a root of another class passes every
   * lookup and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class under banner_light_view is accepted.
   */
  @NonNull
  public final View bannerLightView;

  @NonNull
  public final AppCompatImageView ivProPromotionBannerClose;

  @NonNull
  public final AppCompatImageView ivProPromotionBannerIcon;

  @NonNull
  public final AppCompatImageView ivProPromotionBannerTime;

  @NonNull
  public final AppCompatTextView tvProPromotionBannerDiscount;

  @NonNull
  public final AppCompatTextView tvProPromotionBannerPrice;

  @NonNull
  public final AppCompatTextView tvProPromotionBannerSubscribe;

  /**
   * Typed RelativeLayout despite its tv prefix; the unchecked cast from findChildViewById throws
   * ClassCastException if a different view class holds this id.
   */
  @NonNull
  public final RelativeLayout tvProPromotionBannerSubscribeRl;

  @NonNull
  public final AppCompatTextView tvProPromotionBannerTime;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutProPromotionBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerLightView, @NonNull AppCompatImageView ivProPromotionBannerClose,
      @NonNull AppCompatImageView ivProPromotionBannerIcon,
      @NonNull AppCompatImageView ivProPromotionBannerTime,
      @NonNull AppCompatTextView tvProPromotionBannerDiscount,
      @NonNull AppCompatTextView tvProPromotionBannerPrice,
      @NonNull AppCompatTextView tvProPromotionBannerSubscribe,
      @NonNull RelativeLayout tvProPromotionBannerSubscribeRl,
      @NonNull AppCompatTextView tvProPromotionBannerTime) {
    this.rootView = rootView;
    this.bannerLightView = bannerLightView;
    this.ivProPromotionBannerClose = ivProPromotionBannerClose;
    this.ivProPromotionBannerIcon = ivProPromotionBannerIcon;
    this.ivProPromotionBannerTime = ivProPromotionBannerTime;
    this.tvProPromotionBannerDiscount = tvProPromotionBannerDiscount;
    this.tvProPromotionBannerPrice = tvProPromotionBannerPrice;
    this.tvProPromotionBannerSubscribe = tvProPromotionBannerSubscribe;
    this.tvProPromotionBannerSubscribeRl = tvProPromotionBannerSubscribeRl;
    this.tvProPromotionBannerTime = tvProPromotionBannerTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProPromotionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a hierarchy, and the
    // root's layout_ attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProPromotionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the banner root instead of parent; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.layout_pro_promotion_banner, parent, false);
    // Calls addView on parent directly, so attachToParent true with a null parent ends in
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With both iv_pro_promotion_banner_close and tv_pro_promotion_banner_time missing, the error
   * names the close icon, since it is checked second and the first break ends the search.
   */
  @NonNull
  public static LayoutProPromotionBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.banner_light_view;
      View bannerLightView = ViewBindings.findChildViewById(rootView, id);
      if (bannerLightView == null) {
        break missingId;
      }

      id = R.id.iv_pro_promotion_banner_close;
      AppCompatImageView ivProPromotionBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivProPromotionBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_pro_promotion_banner_icon;
      AppCompatImageView ivProPromotionBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProPromotionBannerIcon == null) {
        break missingId;
      }

      id = R.id.iv_pro_promotion_banner_time;
      AppCompatImageView ivProPromotionBannerTime = ViewBindings.findChildViewById(rootView, id);
      if (ivProPromotionBannerTime == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_banner_discount;
      AppCompatTextView tvProPromotionBannerDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionBannerDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_banner_price;
      AppCompatTextView tvProPromotionBannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionBannerPrice == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_banner_subscribe;
      AppCompatTextView tvProPromotionBannerSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionBannerSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_banner_subscribe_rl;
      RelativeLayout tvProPromotionBannerSubscribeRl = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionBannerSubscribeRl == null) {
        break missingId;
      }

      id = R.id.tv_pro_promotion_banner_time;
      AppCompatTextView tvProPromotionBannerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProPromotionBannerTime == null) {
        break missingId;
      }

      return new LayoutProPromotionBannerBinding((ConstraintLayout) rootView, bannerLightView,
          ivProPromotionBannerClose, ivProPromotionBannerIcon, ivProPromotionBannerTime,
          tvProPromotionBannerDiscount, tvProPromotionBannerPrice, tvProPromotionBannerSubscribe,
          tvProPromotionBannerSubscribeRl, tvProPromotionBannerTime);
    }
    // Turns the int id into its package:type/entry name so the message identifies the view by
    // layout id rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
