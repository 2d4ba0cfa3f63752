/*
 * Declares the data-binding base for the fragment_custom_sticker layout: four views as public
 * final fields, plus a bindable nullable Boolean isEmpty that a subclass applies through
 * setIsEmpty. Every inflate overload ends in inflateInternal with that layout and uses the default
 * binding component when none is given. bind hands the view to the base bind with the same layout
 * id and casts the result.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public abstract class FragmentCustomStickerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clStickerBg;

  @NonNull
  public final ImageView ivAddSticker;

  @NonNull
  public final RecyclerView rvCustomStickers;

  @NonNull
  public final TextView tvAddStickerTip;

  /**
   * Backing value for getIsEmpty; it stays null until setIsEmpty runs, so callers of the getter
   * must allow for null.
   */
  @Bindable
  protected Boolean mIsEmpty;

  public FragmentCustomStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clStickerBg, ImageView ivAddSticker, RecyclerView rvCustomStickers,
      TextView tvAddStickerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clStickerBg = clStickerBg;
    this.ivAddSticker = ivAddSticker;
    this.rvCustomStickers = rvCustomStickers;
    this.tvAddStickerTip = tvAddStickerTip;
  }

  /**
   * Implementations store the value and schedule a rebind; FragmentCustomStickerBindingImpl treats
   * null as false when it sets visibility.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentCustomStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; the deprecated overloads differ
    // only in taking an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached for the caller to
    // place.
    return ViewDataBinding.<FragmentCustomStickerBinding>inflateInternal(inflater, R.layout.fragment_custom_sticker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCustomStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomStickerBinding>inflateInternal(inflater, R.layout.fragment_custom_sticker, null, false, component);
  }

  public static FragmentCustomStickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomStickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding for fragment_custom_sticker, which is this
    // type.
    return (FragmentCustomStickerBinding)bind(component, view, R.layout.fragment_custom_sticker);
  }
}
