/*
 * Binds six required children of a LinearLayout root, one of which is an included sub-layout that
 * gets its own binding object. The flow matches the other bindings: inflate builds the root
 * without attaching, optionally adds it to parent, then calls bind. bind resolves each child by id
 * and throws, naming the first one missing. The nested layout is exposed as a binding rather than
 * a plain view, so callers reach its children through that object.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityMoreFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adCardContainer;

  @NonNull
  public final LinearLayout adsListBottomCardContainer;

  @NonNull
  public final AppCompatImageView ivMoreFunctionBack;

  @NonNull
  public final LinearLayout rlToolBar;

  @NonNull
  public final RecyclerView rvMoreFunction;

  /**
   * Holds the binding of the included sub-layout instead of the view itself; it is created in bind
   * from the view found under its id.
   */
  @NonNull
  public final IncludeNativeAdBorderBinding viewListBottomCardPadding;

  private ActivityMoreFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adCardContainer, @NonNull LinearLayout adsListBottomCardContainer,
      @NonNull AppCompatImageView ivMoreFunctionBack, @NonNull LinearLayout rlToolBar,
      @NonNull RecyclerView rvMoreFunction,
      @NonNull IncludeNativeAdBorderBinding viewListBottomCardPadding) {
    this.rootView = rootView;
    this.adCardContainer = adCardContainer;
    this.adsListBottomCardContainer = adsListBottomCardContainer;
    this.ivMoreFunctionBack = ivMoreFunctionBack;
    this.rlToolBar = rlToolBar;
    this.rvMoreFunction = rvMoreFunction;
    this.viewListBottomCardPadding = viewListBottomCardPadding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreFunctionBinding bind(@NonNull View rooView) {
    // Holds the id of the lookup in progress, so a break leaves it naming the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ad_card_container;
      FrameLayout adCardContainer = ViewBindings.findChildViewById(rooView, id);
      if (adCardContainer == null) {
        break missingId;
      }

      id = R.id.ads_list_bottom_card_container;
      LinearLayout adsListBottomCardContainer = ViewBindings.findChildViewById(rooView, id);
      if (adsListBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.iv_more_function_back;
      AppCompatImageView ivMoreFunctionBack = ViewBindings.findChildViewById(rooView, id);
      if (ivMoreFunctionBack == null) {
        break missingId;
      }

      id = R.id.rl_tool_bar;
      LinearLayout rlToolBar = ViewBindings.findChildViewById(rooView, id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.rv_more_function;
      RecyclerView rvMoreFunction = ViewBindings.findChildViewById(rooView, id);
      if (rvMoreFunction == null) {
        break missingId;
      }

      // Looked up as a plain View and wrapped below; a null here is reported like any other
      // missing child.
      id = R.id.view_list_bottom_card_padding;
      View viewListBottomCardPadding = ViewBindings.findChildViewById(rooView, id);
      if (viewListBottomCardPadding == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view; the
      // constructor gets the wrapped binding, not the raw view.
      IncludeNativeAdBorderBinding viewListBottomCardPadding1 = IncludeNativeAdBorderBinding.bind(viewListBottomCardPadding);

      // Reached only when all six lookups succeeded; the cast throws ClassCastException unless the
      // root element is a LinearLayout.
      return new ActivityMoreFunctionBinding((LinearLayout) rooView, adCardContainer,
          adsListBottomCardContainer, ivMoreFunctionBack, rlToolBar, rvMoreFunction,
          viewListBottomCardPadding1);
    }
    String missingId = rooView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches with addView below, so this call returns the layout root for bind;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_more_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
