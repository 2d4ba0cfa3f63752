/*
 * Wraps the inflated activity_poster_center layout with ten typed child references plus its
 * RelativeLayout root, built by bind either directly or at the end of either inflate method.
 * Unlike the other children, the view with id view_list_bottom_card_padding is an included layout,
 * so bind hands it to IncludeNativeAdBorderBinding.bind and stores the nested binding instead of
 * the raw view. Lookups run in a fixed order and the first missing id ends bind with an exception,
 * so a returned binding has every field filled.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

public final class ActivityPosterCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsListBottomCardContainer;

  @NonNull
  public final ImageView ivPosterCenterBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout posterCenterToolBar;

  @NonNull
  public final ViewPager posterViewPager;

  @NonNull
  public final RecyclerTabLayout tlPosterTableLayout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final LinearLayout viewListBottomCardContainer;

  /**
   * Holds a nested binding rather than a View; the included layout's views are reached through
   * that binding object.
   */
  @NonNull
  public final IncludeNativeAdBorderBinding viewListBottomCardPadding;

  @NonNull
  public final View viewMask;

  private ActivityPosterCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsListBottomCardContainer, @NonNull ImageView ivPosterCenterBack,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout posterCenterToolBar,
      @NonNull ViewPager posterViewPager, @NonNull RecyclerTabLayout tlPosterTableLayout,
      @NonNull TextView tvFeedback, @NonNull LinearLayout viewListBottomCardContainer,
      @NonNull IncludeNativeAdBorderBinding viewListBottomCardPadding, @NonNull View viewMask) {
    this.rootView = rootView;
    this.adsListBottomCardContainer = adsListBottomCardContainer;
    this.ivPosterCenterBack = ivPosterCenterBack;
    this.ivSearch = ivSearch;
    this.posterCenterToolBar = posterCenterToolBar;
    this.posterViewPager = posterViewPager;
    this.tlPosterTableLayout = tlPosterTableLayout;
    this.tvFeedback = tvFeedback;
    this.viewListBottomCardContainer = viewListBottomCardContainer;
    this.viewListBottomCardPadding = viewListBottomCardPadding;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below so that the root, not the
    // parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_poster_center, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all ten ids, otherwise the cast before
   * construction throws ClassCastException.
   */
  @NonNull
  public static ActivityPosterCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.ads_list_bottom_card_container;
      FrameLayout adsListBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsListBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.iv_poster_center_back;
      ImageView ivPosterCenterBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterCenterBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.poster_center_tool_bar;
      RelativeLayout posterCenterToolBar = ViewBindings.findChildViewById(rootView, id);
      if (posterCenterToolBar == null) {
        break missingId;
      }

      id = R.id.poster_view_pager;
      ViewPager posterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (posterViewPager == null) {
        break missingId;
      }

      id = R.id.tl_poster_table_layout;
      // The declared RecyclerTabLayout type fixes the cast at this assignment, so a view with this
      // id of another class fails here.
      RecyclerTabLayout tlPosterTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlPosterTableLayout == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.view_list_bottom_card_container;
      LinearLayout viewListBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewListBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.view_list_bottom_card_padding;
      // Fetched as a plain View first so the same null check and error message apply to it as to
      // every other child before it is wrapped.
      View viewListBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewListBottomCardPadding == null) {
        break missingId;
      }
      // The included view is passed to its own binding's bind, and only that wrapper is kept and
      // passed to the constructor.
      IncludeNativeAdBorderBinding binding_viewListBottomCardPadding = IncludeNativeAdBorderBinding.bind(viewListBottomCardPadding);

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the RelativeLayout cast is where a wrong root
      // type fails.
      return new ActivityPosterCenterBinding((RelativeLayout) rootView, adsListBottomCardContainer,
          ivPosterCenterBack, ivSearch, posterCenterToolBar, posterViewPager, tlPosterTableLayout,
          tvFeedback, viewListBottomCardContainer, binding_viewListBottomCardPadding, viewMask);
    }
    // id still holds the failed lookup, so when only iv_search is missing, for example, the
    // message names iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
