/*
 * Binds the resource search screen's layout to five variables: three Boolean flags, the search
 * input text and the screen State. Every view in the layout is exposed as a final field. The
 * abstract setters are supplied by a subclass that stores each value and schedules a rebind, while
 * the getters here only return the stored fields, which stay null until set. The static inflate
 * and bind factories all resolve R.layout.activity_resource_search through ViewDataBinding, so
 * callers get whatever concrete subclass the data binding library maps to that layout.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;

/**
 * Fields are assigned once in the constructor and never reassigned, so a reference held by an
 * activity stays valid for the binding's lifetime.
 */
public abstract class ActivityResourceSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBeforeInput;

  @NonNull
  public final RelativeLayout clSearchEmpty;

  @NonNull
  public final ConstraintLayout clSearchEmptyNoRecommend;

  @NonNull
  public final ConstraintLayout clSearchNetError;

  @NonNull
  public final AppCompatEditText etSearchInput;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivEmptyNoRecommend;

  @NonNull
  public final ImageView ivHistoryDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchNetError;

  @NonNull
  public final ImageView ivTextClear;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final RecyclerView rvPopularList;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final RecyclerView rvSearchAssoc;

  @NonNull
  public final RecyclerView rvSearchContent;

  @NonNull
  public final TextView tvEmptyTip;

  @NonNull
  public final TextView tvEmptyTipNoRecommend;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvHistoryTitle;

  @NonNull
  public final TextView tvPopularTitle;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewInputBg;

  /**
   * Backing value for hasHistory; the subclass setter writes it and treats null as false when
   * computing visibility, so an unset flag hides the history views.
   */
  @Bindable
  protected Boolean mHasHistory;

  @Bindable
  protected Boolean mHasPopular;

  @Bindable
  protected Boolean mHasRecommend;

  /**
   * Raw input text; the subclass only checks whether it is null or empty to decide whether the
   * clear icon is shown.
   */
  @Bindable
  protected String mInputText;

  /**
   * Current screen state; a null state matches no enum constant, so every state-driven panel in
   * the subclass is set to GONE when visibility is recomputed.
   */
  @Bindable
  protected ResourceSearchActivity.State mState;

  /**
   * Receives views already located by the subclass, in the same order as the fields;
   * _localFieldCount tells the base class how many observable fields the binding tracks.
   */
  public ActivityResourceSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBeforeInput, RelativeLayout clSearchEmpty,
      ConstraintLayout clSearchEmptyNoRecommend, ConstraintLayout clSearchNetError,
      AppCompatEditText etSearchInput, FrameLayout flLoading, ImageView ivBack, ImageView ivEmpty,
      ImageView ivEmptyNoRecommend, ImageView ivHistoryDelete, ImageView ivSearch,
      ImageView ivSearchNetError, ImageView ivTextClear, RecyclerView rvHistoryList,
      RecyclerView rvPopularList, RecyclerView rvRecommendList, RecyclerView rvSearchAssoc,
      RecyclerView rvSearchContent, TextView tvEmptyTip, TextView tvEmptyTipNoRecommend,
      TextView tvErrorTip, TextView tvFeedback, TextView tvHistoryTitle, TextView tvPopularTitle,
      TextView tvRecommend, TextView tvTitle, View viewInputBg) {
    // Must run first in Java; the assignments below then fill each final field exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBeforeInput = clBeforeInput;
    this.clSearchEmpty = clSearchEmpty;
    this.clSearchEmptyNoRecommend = clSearchEmptyNoRecommend;
    this.clSearchNetError = clSearchNetError;
    this.etSearchInput = etSearchInput;
    this.flLoading = flLoading;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivEmptyNoRecommend = ivEmptyNoRecommend;
    this.ivHistoryDelete = ivHistoryDelete;
    this.ivSearch = ivSearch;
    this.ivSearchNetError = ivSearchNetError;
    this.ivTextClear = ivTextClear;
    this.rvHistoryList = rvHistoryList;
    this.rvPopularList = rvPopularList;
    this.rvRecommendList = rvRecommendList;
    this.rvSearchAssoc = rvSearchAssoc;
    this.rvSearchContent = rvSearchContent;
    this.tvEmptyTip = tvEmptyTip;
    this.tvEmptyTipNoRecommend = tvEmptyTipNoRecommend;
    this.tvErrorTip = tvErrorTip;
    this.tvFeedback = tvFeedback;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvPopularTitle = tvPopularTitle;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
    this.viewInputBg = viewInputBg;
  }

  /**
   * Implemented by the subclass, which stores the value, marks its dirty bit and requests a
   * rebind; the paired getter just reads the stored field.
   */
  public abstract void setHasHistory(@Nullable Boolean hasHistory);

  @Nullable
  public Boolean getHasHistory() {
    return mHasHistory;
  }

  public abstract void setHasPopular(@Nullable Boolean hasPopular);

  @Nullable
  public Boolean getHasPopular() {
    return mHasPopular;
  }

  public abstract void setHasRecommend(@Nullable Boolean hasRecommend);

  @Nullable
  public Boolean getHasRecommend() {
    return mHasRecommend;
  }

  public abstract void setInputText(@Nullable String inputText);

  @Nullable
  public String getInputText() {
    return mInputText;
  }

  public abstract void setState(@Nullable ResourceSearchActivity.State state);

  @Nullable
  public ResourceSearchActivity.State getState() {
    return mState;
  }

  /**
   * Uses the default component registered with DataBindingUtil, so callers need not supply one.
   */
  @NonNull
  public static ActivityResourceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResourceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument on inflateInternal fixes the return type, so no cast is needed here.
    return ViewDataBinding.<ActivityResourceSearchBinding>inflateInternal(inflater, R.layout.activity_resource_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout root's own layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityResourceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityResourceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, which matches the parentless overload above.
    return ViewDataBinding.<ActivityResourceSearchBinding>inflateInternal(inflater, R.layout.activity_resource_search, null, false, component);
  }

  /**
   * Wraps a view that was already inflated, again with the default component.
   */
  public static ActivityResourceSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResourceSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (ActivityResourceSearchBinding)bind(component, view, R.layout.activity_resource_search);
  }
}
