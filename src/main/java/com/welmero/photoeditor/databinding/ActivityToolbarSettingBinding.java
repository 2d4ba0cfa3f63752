/*
 * Gives typed references to the four views of the activity_toolbar_setting layout: a switch widget
 * from an external library, a RecyclerView, and two text views under a LinearLayout root. inflate
 * creates the tree and delegates to bind. bind checks the four ids in field order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.suke.widget.SwitchButton;

public final class ActivityToolbarSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchButton btnSwitch;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final AppCompatTextView tvTitleBar;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private ActivityToolbarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchButton btnSwitch, @NonNull RecyclerView rvStyle, @NonNull TextView tvCover,
      @NonNull AppCompatTextView tvTitleBar) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.rvStyle = rvStyle;
    this.tvCover = tvCover;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolbarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so the value given to bind is
    // always the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_toolbar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, with id holding its resource id.
    int id;
    // If btn_switch and rv_style are found but tv_cover is not, id holds R.id.tv_cover when
    // control leaves the block.
    missingId: {
      id = R.id.btn_switch;
      SwitchButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      AppCompatTextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityToolbarSettingBinding((LinearLayout) rootView, btnSwitch, rvStyle,
          tvCover, tvTitleBar);
    }
    // The message ends with the entry name of the missing id, such as id/tv_cover in the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
