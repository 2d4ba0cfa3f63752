/*
 * Wraps the inflated view_fragment_store_center_common layout and three of its child views in one
 * holder, so callers reach them as fields instead of looking up ids again. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by id and hands the root
 * and children to the private constructor. bind also works on a tree that was inflated elsewhere.
 * If a child is missing, bind throws instead of returning a binding, and it also throws if the
 * root is not a ConstraintLayout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

public final class ViewFragmentStoreCenterCommonBinding implements ViewBinding {
  /**
   * The view given to bind, cast to the layout's root type; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerTabLayout recyclerTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ViewFragmentStoreCenterCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull RecyclerTabLayout recyclerTabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.recyclerTabLayout = recyclerTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentStoreCenterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentStoreCenterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters,
    // and the addView below attaches only when asked; a true flag with a null parent fails at that
    // call.
    View root = inflater.inflate(R.layout.view_fragment_store_center_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentStoreCenterCommonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // id is reassigned before each lookup, so at the break it holds the first absent view's id; if
    // recycler_tab_layout is missing, the message names it and the ivSearch already found is
    // dropped.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_tab_layout;
      RecyclerTabLayout recyclerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewFragmentStoreCenterCommonBinding((ConstraintLayout) rootView, ivSearch,
          recyclerTabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
