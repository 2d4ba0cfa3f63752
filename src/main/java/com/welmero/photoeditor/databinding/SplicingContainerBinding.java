/*
 * Binds the splicing_container layout, whose root is a MyScrollView, to typed fields for
 * ivBackground and llContainer. inflate builds the layout and passes the root to bind. bind finds
 * the two children by id and throws naming the first one absent; the root itself is exposed both
 * through getRoot and as scrollView.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.splicing.MyScrollView;

public final class SplicingContainerBinding implements ViewBinding {
  @NonNull
  private final MyScrollView rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * scrollView is not looked up by id: bind assigns the root view here, so scrollView and
   * getRoot() are the same object.
   */
  @NonNull
  public final MyScrollView scrollView;

  private SplicingContainerBinding(@NonNull MyScrollView rootView, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llContainer, @NonNull MyScrollView scrollView) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public MyScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SplicingContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplicingContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so bind always receives the MyScrollView root rather
    // than the parent; attaching with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.splicing_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplicingContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported below.
    int id;
    // id stays in scope after the block so the failure path can report which child was missing.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // rootView must be a MyScrollView; this cast, like the one in the constructor call, throws
      // ClassCastException for any other root.
      MyScrollView scrollView = (MyScrollView) rootView;

      return new SplicingContainerBinding((MyScrollView) rootView, ivBackground, llContainer,
          scrollView);
    }
    // Example: if ll_container is absent, iv_background was already found, id holds
    // R.id.ll_container, and its resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
