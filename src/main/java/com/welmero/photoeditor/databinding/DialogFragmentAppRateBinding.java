/*
 * Gives typed access to the views of the app rate dialog layout and to two bindable values:
 * whether the "others" option is selected, and the score. The constructor stores view references
 * that a subclass has already located. The setters are abstract, so
 * DialogFragmentAppRateBindingImpl supplies the code that records a value and schedules a rebind.
 * The static inflate and bind methods create a binding for R.layout.dialog_fragment_app_rate or
 * attach one to an existing view; the overloads without a component argument use DataBindingUtil's
 * default component.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DialogFragmentAppRateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etOthers;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LottieAnimationView lavRateEmoji;

  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final LinearLayout llRateStars;

  @NonNull
  public final RecyclerView rvRateReasons;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Backing value for isOthersSelected; the implementation's binding pass reads null as false,
   * which hides etOthers.
   */
  @Bindable
  protected Boolean mIsOthersSelected;

  /**
   * Backing value for score; the implementation's binding pass reads null as 0, which selects no
   * star and shows the no-score view.
   */
  @Bindable
  protected Integer mScore;

  /**
   * Receives each view already pulled from the inflated layout by the subclass, so every public
   * view field is assigned once here and never changes; _localFieldCount passes straight to
   * ViewDataBinding.
   */
  public DialogFragmentAppRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, EditText etOthers, ImageView ivClose, ImageView ivStar1, ImageView ivStar2,
      ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, LottieAnimationView lavRateEmoji,
      LinearLayout llCardContent, LinearLayout llRateStars, RecyclerView rvRateReasons,
      NestedScrollView scrollView, TextView tvRate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etOthers = etOthers;
    this.ivClose = ivClose;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.lavRateEmoji = lavRateEmoji;
    this.llCardContent = llCardContent;
    this.llRateStars = llRateStars;
    this.rvRateReasons = rvRateReasons;
    this.scrollView = scrollView;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and request a rebind as well as storing
   * the value; the getter below only reads the stored field.
   */
  public abstract void setIsOthersSelected(@Nullable Boolean isOthersSelected);

  @Nullable
  public Boolean getIsOthersSelected() {
    return mIsOthersSelected;
  }

  public abstract void setScore(@Nullable Integer score);

  @Nullable
  public Integer getScore() {
    return mScore;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned binding's root
   * is left detached.
   */
  @NonNull
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding that the component
    // creates for it.
    return ViewDataBinding.<DialogFragmentAppRateBinding>inflateInternal(inflater, R.layout.dialog_fragment_app_rate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAppRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentAppRateBinding>inflateInternal(inflater, R.layout.dialog_fragment_app_rate, null, false, component);
  }

  public static DialogFragmentAppRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout; the cast assumes the binding found for
   * R.layout.dialog_fragment_app_rate is of this type.
   */
  @Deprecated
  public static DialogFragmentAppRateBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFragmentAppRateBinding)bind(component, view, R.layout.dialog_fragment_app_rate);
  }
}
