/*
 * Exposes the four views of the dialog_guide_message layout as final fields plus two bindable bias
 * values. Every static inflate and bind overload funnels into ViewDataBinding with this layout's
 * id, and the concrete binding that comes back stores the biases through its setters, which the
 * getters here read back.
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

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * Data-binding base for dialog_guide_message. DialogGuideMessageBindingImpl supplies the bias
 * setters.
 */
public abstract class DialogGuideMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView ivTopTriangle;

  @NonNull
  public final TextView tvMessage;

  /**
   * Boxed Float, so null (never set) differs from 0f; the getter returns null until a setter runs.
   */
  @Bindable
  protected Float mVerticalBias;

  @Bindable
  protected Float mHorizontalBias;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the binding tracks;
   * the view fields are filled once here and never change.
   */
  public DialogGuideMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, View clickView, ImageView ivTopTriangle, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clickView = clickView;
    this.ivTopTriangle = ivTopTriangle;
    this.tvMessage = tvMessage;
  }

  public abstract void setVerticalBias(@Nullable Float verticalBias);

  @Nullable
  public Float getVerticalBias() {
    return mVerticalBias;
  }

  public abstract void setHorizontalBias(@Nullable Float horizontalBias);

  @Nullable
  public Float getHorizontalBias() {
    return mHorizontalBias;
  }

  @NonNull
  public static DialogGuideMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent is null unless the app installed a default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGuideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGuideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuideMessageBinding>inflateInternal(inflater, R.layout.dialog_guide_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGuideMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout root's layout_ attributes have nothing to apply to, and the view
    // is not attached anywhere.
    return ViewDataBinding.<DialogGuideMessageBinding>inflateInternal(inflater, R.layout.dialog_guide_message, null, false, component);
  }

  public static DialogGuideMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuideMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it; the view must be the root
    // of a dialog_guide_message inflation.
    return (DialogGuideMessageBinding)bind(component, view, R.layout.dialog_guide_message);
  }
}
