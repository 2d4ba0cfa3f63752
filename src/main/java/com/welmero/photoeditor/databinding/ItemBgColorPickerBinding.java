/*
 * Declares the data-binding contract for the item_bg_color_picker layout: four view references
 * plus a bindable Boolean named selected, set through the abstract setSelected. The static inflate
 * and bind overloads all funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id, using DataBindingUtil's default component unless one is passed, and return an
 * instance whose subclass implements setSelected.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public abstract class ItemBgColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final View viewFgPick;

  /**
   * Last value given to setSelected; it may be null, and getSelected returns it without unboxing.
   */
  @Bindable
  protected Boolean mSelected;

  public ItemBgColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvBg, ImageView ivIcon, ImageView ivVipTag, View viewFgPick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBg = cvBg;
    this.ivIcon = ivIcon;
    this.ivVipTag = ivVipTag;
    this.viewFgPick = viewFgPick;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemBgColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBgColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBgColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the overload below, which differs only in passing a
    // null root and attachToRoot false.
    return ViewDataBinding.<ItemBgColorPickerBinding>inflateInternal(inflater, R.layout.item_bg_color_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBgColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBgColorPickerBinding>inflateInternal(inflater, R.layout.item_bg_color_picker, null, false, component);
  }

  public static ItemBgColorPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBgColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the given view against the item_bg_color_picker layout id and casts the result to this
    // type.
    return (ItemBgColorPickerBinding)bind(component, view, R.layout.item_bg_color_picker);
  }
}
