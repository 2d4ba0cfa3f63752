/*
 * Gives typed access to the activity_show_more_layouts screen. This covers a close icon, a top
 * bar, a RecyclerView, two bottom card containers, and an included layout wrapped in its own
 * IncludeNativeAdBorderBinding. inflate builds the tree and passes the root to bind. bind checks
 * each child in order and binds the include once its root is found, then either builds the holder
 * or throws naming the first absent ID.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ActivityShowMoreLayoutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsListBottomCardContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout llTopBar;

  @NonNull
  public final RecyclerView rvLayouts;

  @NonNull
  public final LinearLayout viewListBottomCardContainer;

  /**
   * Holds the nested binding made from the view with ID view_list_bottom_card_padding, not the
   * view itself, so the include's children are reached through it.
   */
  @NonNull
  public final IncludeNativeAdBorderBinding viewListBottomCardPadding;

  /**
   * Private; bind calls it only after every view lookup succeeded and the include was wrapped.
   */
  private ActivityShowMoreLayoutsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsListBottomCardContainer, @NonNull ImageView ivClose,
      @NonNull RelativeLayout llTopBar, @NonNull RecyclerView rvLayouts,
      @NonNull LinearLayout viewListBottomCardContainer,
      @NonNull IncludeNativeAdBorderBinding viewListBottomCardPadding) {
    this.rootView = rootView;
    this.adsListBottomCardContainer = adsListBottomCardContainer;
    this.ivClose = ivClose;
    this.llTopBar = llTopBar;
    this.rvLayouts = rvLayouts;
    this.viewListBottomCardContainer = viewListBottomCardContainer;
    this.viewListBottomCardPadding = viewListBottomCardPadding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowMoreLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and its layout parameters unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowMoreLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; adding is done by hand so bind always receives
    // the inflated root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_show_more_layouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowMoreLayoutsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    // Order matters for the message: ads_list_bottom_card_container is tested first and
    // view_list_bottom_card_padding last.
    missingId: {
      id = R.id.ads_list_bottom_card_container;
      FrameLayout adsListBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsListBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_top_bar;
      RelativeLayout llTopBar = ViewBindings.findChildViewById(rootView, id);
      if (llTopBar == null) {
        break missingId;
      }

      id = R.id.rv_layouts;
      RecyclerView rvLayouts = ViewBindings.findChildViewById(rootView, id);
      if (rvLayouts == null) {
        break missingId;
      }

      id = R.id.view_list_bottom_card_container;
      LinearLayout viewListBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewListBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.view_list_bottom_card_padding;
      // Looked up as a plain View because only the include's root is checked here; the typed
      // children inside it are left to the nested binding.
      View viewListBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewListBottomCardPadding == null) {
        break missingId;
      }
      // Runs only after the include's root was found and before the holder is built, so the
      // include's own lookups happen inside this bind call.
      IncludeNativeAdBorderBinding binding_viewListBottomCardPadding = IncludeNativeAdBorderBinding.bind(viewListBottomCardPadding);

      // The root is cast to RelativeLayout here, after all lookups and the nested bind have
      // completed.
      return new ActivityShowMoreLayoutsBinding((RelativeLayout) rootView,
          adsListBottomCardContainer, ivClose, llTopBar, rvLayouts, viewListBottomCardContainer,
          binding_viewListBottomCardPadding);
    }
    // getResourceName gives the full package:id/name form, so a missing iv_close is reported with
    // that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
