/*
 * Gives typed, ready-found references to the views of the activity_store_center layout, so callers
 * do not look views up by id. Callers get an instance from inflate, which builds the layout and
 * passes its root to bind, or from bind directly on a view tree that is already built. bind finds
 * each required child in field order and throws a NullPointerException naming the first id it
 * cannot find, so a binding that exists has every field set. One field holds the binding of an
 * included layout rather than a plain view.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.lib_flycotablayout.CommonTabLayout;
import com.welvelix.photoeditor.main.ui.view.NoScrollViewPager;

public final class ActivityStoreCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adsListBottomCardContainer;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final LinearLayout viewListBottomCardContainer;

  /**
   * Holds a nested binding built in bind from the view found under view_list_bottom_card_padding,
   * so callers reach that included layout's own views through it.
   */
  @NonNull
  public final IncludeNativeAdBorderBinding viewListBottomCardPadding;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Private so every instance comes from bind, after each argument has been checked for null.
   */
  private ActivityStoreCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adsListBottomCardContainer,
      @NonNull CommonTabLayout commonTabLayout, @NonNull Toolbar toolBar,
      @NonNull TextView tvFeedback, @NonNull LinearLayout viewListBottomCardContainer,
      @NonNull IncludeNativeAdBorderBinding viewListBottomCardPadding,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.adsListBottomCardContainer = adsListBottomCardContainer;
    this.commonTabLayout = commonTabLayout;
    this.toolBar = toolBar;
    this.tvFeedback = tvFeedback;
    this.viewListBottomCardContainer = viewListBottomCardContainer;
    this.viewListBottomCardPadding = viewListBottomCardPadding;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params have no parent to be resolved against
    // and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root, not
    // the parent. The root is then added by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, with id holding its resource id.
    int id;
    // Lookups stop at the first miss. For example, if tool_bar is absent, the first two lookups
    // succeed and id still holds R.id.tool_bar when control leaves the block.
    missingId: {
      id = R.id.ads_list_bottom_card_container;
      FrameLayout adsListBottomCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsListBottomCardContainer == null) {
        break missingId;
      }

      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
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
      View viewListBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
      if (viewListBottomCardPadding == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always gets a real view.
      IncludeNativeAdBorderBinding binding_viewListBottomCardPadding = IncludeNativeAdBorderBinding.bind(viewListBottomCardPadding);

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException instead of the message below if the layout's top view
      // is not a RelativeLayout.
      return new ActivityStoreCenterBinding((RelativeLayout) rootView, adsListBottomCardContainer,
          commonTabLayout, toolBar, tvFeedback, viewListBottomCardContainer,
          binding_viewListBottomCardPadding, viewPager);
    }
    // Turns the int id into a readable name of the form package:id/entry, so in the tool_bar case
    // the message ends in id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
