/*
 * Binds the views of the text tool bar layout into typed, final fields, so callers can reach each
 * child without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * finds every required child by id in a fixed order and wraps the view_extra child in its own
 * nested binding. If a child is missing, it throws a NullPointerException that names the first id
 * it could not find. The fields never change after construction, so one instance stays tied to one
 * inflated view tree.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.EditTextField;

/**
 * Holds references only: it registers no listeners and keeps no state beyond the views passed to
 * its constructor.
 */
public final class ViewToolBarTextBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot, whose return type
   * narrows to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View borderLine;

  @NonNull
  public final EditTextField etTextInput;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivCleanText;

  @NonNull
  public final ImageView ivCyan;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final LinearLayout llTextTitleContainer;

  @NonNull
  public final RecyclerView recyclerviewText;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final LinearLayout viewEditTextContainer;

  /**
   * Holds the nested binding for the view_extra child rather than the raw view, so that child's
   * own children are reached as fields of viewExtra.
   */
  @NonNull
  public final ViewLayoutRewardVipTipExtraBinding viewExtra;

  @NonNull
  public final FrameLayout viewTextFinish;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The constructor only stores them.
   */
  private ViewToolBarTextBinding(@NonNull RelativeLayout rootView, @NonNull View borderLine,
      @NonNull EditTextField etTextInput, @NonNull ImageView ivBlack, @NonNull ImageView ivBlue,
      @NonNull ImageView ivCleanText, @NonNull ImageView ivCyan, @NonNull ImageView ivGreen,
      @NonNull ImageView ivOrange, @NonNull ImageView ivRed, @NonNull ImageView ivWhite,
      @NonNull LinearLayout llColor, @NonNull LinearLayout llTextTitleContainer,
      @NonNull RecyclerView recyclerviewText, @NonNull RelativeLayout textContainer,
      @NonNull LinearLayout viewEditTextContainer, @NonNull ViewLayoutRewardVipTipExtraBinding viewExtra,
      @NonNull FrameLayout viewTextFinish) {
    this.rootView = rootView;
    this.borderLine = borderLine;
    this.etTextInput = etTextInput;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivCleanText = ivCleanText;
    this.ivCyan = ivCyan;
    this.ivGreen = ivGreen;
    this.ivOrange = ivOrange;
    this.ivRed = ivRed;
    this.ivWhite = ivWhite;
    this.llColor = llColor;
    this.llTextTitleContainer = llTextTitleContainer;
    this.recyclerviewText = recyclerviewText;
    this.textContainer = textContainer;
    this.viewEditTextContainer = viewEditTextContainer;
    this.viewExtra = viewExtra;
    this.viewTextFinish = viewTextFinish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params for the root, and the
   * root comes back detached, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static ViewToolBarTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolBarTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from parent. It still returns the inflated root itself rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.view_tool_bar_text, parent, false);
    // Attaching here rather than in the inflater keeps root as the returned view. parent must be
    // non-null whenever attachToParent is true, because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolBarTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds its resource id for the error message.
    int id;
    // Each lookup stores its id before searching and breaks out of this block on null. The lookups
    // run in declaration order, so when several views are missing the error names the earliest,
    // for example border_line before et_text_input.
    missingId: {
      id = R.id.border_line;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. A wrong root therefore fails at border_line first.
      View borderLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLine == null) {
        break missingId;
      }

      id = R.id.et_text_input;
      EditTextField etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = ViewBindings.findChildViewById(rootView, id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_clean_text;
      ImageView ivCleanText = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanText == null) {
        break missingId;
      }

      id = R.id.iv_cyan;
      ImageView ivCyan = ViewBindings.findChildViewById(rootView, id);
      if (ivCyan == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = ViewBindings.findChildViewById(rootView, id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = ViewBindings.findChildViewById(rootView, id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = ViewBindings.findChildViewById(rootView, id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.ll_text_title_container;
      LinearLayout llTextTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTextTitleContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_text;
      RecyclerView recyclerviewText = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewText == null) {
        break missingId;
      }

      id = R.id.text_container;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.view_edit_text_container;
      LinearLayout viewEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEditTextContainer == null) {
        break missingId;
      }

      id = R.id.view_extra;
      View viewExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewExtra == null) {
        break missingId;
      }
      // The nested bind runs before view_text_finish is checked, so a missing child inside
      // view_extra throws from the nested binding even when view_text_finish is also absent.
      ViewLayoutRewardVipTipExtraBinding binding_viewExtra = ViewLayoutRewardVipTipExtraBinding.bind(viewExtra);

      id = R.id.view_text_finish;
      FrameLayout viewTextFinish = ViewBindings.findChildViewById(rootView, id);
      if (viewTextFinish == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws ClassCastException if
      // the supplied root is not a RelativeLayout.
      return new ViewToolBarTextBinding((RelativeLayout) rootView, borderLine, etTextInput, ivBlack,
          ivBlue, ivCleanText, ivCyan, ivGreen, ivOrange, ivRed, ivWhite, llColor,
          llTextTitleContainer, recyclerviewText, textContainer, viewEditTextContainer,
          binding_viewExtra, viewTextFinish);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // that id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
