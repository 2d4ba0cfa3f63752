/*
 * Binds the view_app_ads_native_5 layout to typed references for its RelativeLayout root and nine
 * required child views. inflate creates the tree, optionally adds it to a parent, and calls bind.
 * bind checks the child ids in field order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. adRootView and getRoot() return the
 * same root object, and the private constructor sets every field once.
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

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.AspectRatioFrameLayout;
import com.welvelix.common.ui.view.FlashButton;

public final class ViewAppAdsNative5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout adRootView;

  @NonNull
  public final LinearLayout appNameComment;

  @NonNull
  public final FlashButton btnCta;

  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as FrameLayout, while vMediaViewContainerWrap is an AspectRatioFrameLayout; each is a
   * separate lookup with its own id, and a view of the wrong class for either makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout vMediaViewContainer;

  @NonNull
  public final AspectRatioFrameLayout vMediaViewContainerWrap;

  @NonNull
  public final FrameLayout vOptions;

  private ViewAppAdsNative5Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adRootView, @NonNull LinearLayout appNameComment,
      @NonNull FlashButton btnCta, @NonNull FrameLayout flIcon, @NonNull ImageView ivIcon,
      @NonNull TextView tvBody, @NonNull TextView tvTitle, @NonNull FrameLayout vMediaViewContainer,
      @NonNull AspectRatioFrameLayout vMediaViewContainerWrap, @NonNull FrameLayout vOptions) {
    this.rootView = rootView;
    this.adRootView = adRootView;
    this.appNameComment = appNameComment;
    this.btnCta = btnCta;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.vMediaViewContainer = vMediaViewContainer;
    this.vMediaViewContainerWrap = vMediaViewContainerWrap;
    this.vOptions = vOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppAdsNative5Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppAdsNative5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so layout params can come from the parent while attaching
    // is done below; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view_app_ads_native_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppAdsNative5Binding bind(@NonNull View rootView) {
    // Holds the id being checked; after an early break it still names the missing view, which the
    // code after the block reports. When several views are missing, only the first in the order
    // below is named.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a RelativeLayout throws ClassCastException
      // before any id is checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.app_name_comment;
      LinearLayout appNameComment = ViewBindings.findChildViewById(rootView, id);
      if (appNameComment == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.btn_cta;
      FlashButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      FrameLayout flIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIcon == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_mediaViewContainer;
      FrameLayout vMediaViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (vMediaViewContainer == null) {
        break missingId;
      }

      id = R.id.v_mediaViewContainerWrap;
      AspectRatioFrameLayout vMediaViewContainerWrap = ViewBindings.findChildViewById(rootView, id);
      if (vMediaViewContainerWrap == null) {
        break missingId;
      }

      id = collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_options;
      FrameLayout vOptions = ViewBindings.findChildViewById(rootView, id);
      if (vOptions == null) {
        break missingId;
      }

      return new ViewAppAdsNative5Binding(rootView2, rootView2, appNameComment, btnCta, flIcon,
          ivIcon, tvBody, tvTitle, vMediaViewContainer, vMediaViewContainerWrap, vOptions);
    }
    // getResourceName gives the full resource name, so the message identifies the missing view by
    // name rather than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
