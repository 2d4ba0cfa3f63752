/*
 * Gives typed access to the views of the activity_start_edit layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, which finds seventeen descendants by id in a
 * fixed order and passes them with the cast root to the private constructor. The first lookup that
 * returns null stops the sequence and makes bind throw a NullPointerException naming that id, so
 * no partially filled binding is ever returned. After construction the instance only exposes the
 * stored references; it does not inflate or search again.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

/**
 * Immutable holder of view references for one bound hierarchy; the public fields are final and set
 * once in the constructor.
 */
public final class ActivityStartEditBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundMaterialsRecommend;

  @NonNull
  public final ImageView ivAllLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMoreBackground;

  @NonNull
  public final ImageView ivMoreSticker;

  @NonNull
  public final LinearLayout layoutMaterialsRecommend;

  @NonNull
  public final ProgressBar pbLayout;

  /**
   * Declared as RecyclerTabLayout although the id name suggests a recycler view. The generic
   * lookup result is cast to the declared type on assignment, so a view of another class under
   * recycler_view_layout_hot fails with ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final RecyclerTabLayout recyclerViewLayoutHot;

  @NonNull
  public final RecyclerView recyclerViewTry;

  @NonNull
  public final RecyclerView rvBackground;

  @NonNull
  public final RecyclerView rvPosterClassification;

  @NonNull
  public final RecyclerView rvSticker;

  @NonNull
  public final LinearLayout stickerMaterialsRecommend;

  @NonNull
  public final AppCompatTextView tvAllBackground;

  @NonNull
  public final AppCompatTextView tvAllLayout;

  @NonNull
  public final AppCompatTextView tvAllSticker;

  @NonNull
  public final ViewPager vpLayout;

  /**
   * Private so that every instance comes from bind, which has already verified that each argument
   * is non-null.
   */
  private ActivityStartEditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundMaterialsRecommend, @NonNull ImageView ivAllLayout,
      @NonNull ImageView ivClose, @NonNull ImageView ivMoreBackground,
      @NonNull ImageView ivMoreSticker, @NonNull LinearLayout layoutMaterialsRecommend,
      @NonNull ProgressBar pbLayout, @NonNull RecyclerTabLayout recyclerViewLayoutHot,
      @NonNull RecyclerView recyclerViewTry, @NonNull RecyclerView rvBackground,
      @NonNull RecyclerView rvPosterClassification, @NonNull RecyclerView rvSticker,
      @NonNull LinearLayout stickerMaterialsRecommend, @NonNull AppCompatTextView tvAllBackground,
      @NonNull AppCompatTextView tvAllLayout, @NonNull AppCompatTextView tvAllSticker,
      @NonNull ViewPager vpLayout) {
    this.rootView = rootView;
    this.backgroundMaterialsRecommend = backgroundMaterialsRecommend;
    this.ivAllLayout = ivAllLayout;
    this.ivClose = ivClose;
    this.ivMoreBackground = ivMoreBackground;
    this.ivMoreSticker = ivMoreSticker;
    this.layoutMaterialsRecommend = layoutMaterialsRecommend;
    this.pbLayout = pbLayout;
    this.recyclerViewLayoutHot = recyclerViewLayoutHot;
    this.recyclerViewTry = recyclerViewTry;
    this.rvBackground = rvBackground;
    this.rvPosterClassification = rvPosterClassification;
    this.rvSticker = rvSticker;
    this.stickerMaterialsRecommend = stickerMaterialsRecommend;
    this.tvAllBackground = tvAllBackground;
    this.tvAllLayout = tvAllLayout;
    this.tvAllSticker = tvAllSticker;
    this.vpLayout = vpLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityStartEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for generating the root's layout params; inflation never attaches.
    // When attachToParent is true, the addView below does the attaching and parent must be
    // non-null then.
    View root = inflater.inflate(R.layout.activity_start_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartEditBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report the resource name.
    int id;
    // Each lookup first stores its id, so a break leaves id pointing at the view that was not
    // found. For example, if background_materials_recommend and iv_all_layout exist but iv_close
    // does not, the exception names iv_close and none of the fourteen later ids are checked.
    missingId: {
      id = R.id.background_materials_recommend;
      LinearLayout backgroundMaterialsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMaterialsRecommend == null) {
        break missingId;
      }

      id = R.id.iv_all_layout;
      ImageView ivAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivAllLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_more_background;
      ImageView ivMoreBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreBackground == null) {
        break missingId;
      }

      id = R.id.iv_more_sticker;
      ImageView ivMoreSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreSticker == null) {
        break missingId;
      }

      id = R.id.layout_materials_recommend;
      LinearLayout layoutMaterialsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaterialsRecommend == null) {
        break missingId;
      }

      id = R.id.pb_layout;
      ProgressBar pbLayout = ViewBindings.findChildViewById(rootView, id);
      if (pbLayout == null) {
        break missingId;
      }

      // Lookups resolve against descendants of rootView, so an id placed in a different hierarchy,
      // such as a dialog or another fragment, counts as missing here.
      id = R.id.recycler_view_layout_hot;
      RecyclerTabLayout recyclerViewLayoutHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLayoutHot == null) {
        break missingId;
      }

      id = R.id.recycler_view_try;
      RecyclerView recyclerViewTry = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTry == null) {
        break missingId;
      }

      id = R.id.rv_background;
      RecyclerView rvBackground = ViewBindings.findChildViewById(rootView, id);
      if (rvBackground == null) {
        break missingId;
      }

      id = R.id.rv_poster_classification;
      RecyclerView rvPosterClassification = ViewBindings.findChildViewById(rootView, id);
      if (rvPosterClassification == null) {
        break missingId;
      }

      id = R.id.rv_sticker;
      RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
      if (rvSticker == null) {
        break missingId;
      }

      id = R.id.sticker_materials_recommend;
      LinearLayout stickerMaterialsRecommend = ViewBindings.findChildViewById(rootView, id);
      if (stickerMaterialsRecommend == null) {
        break missingId;
      }

      id = R.id.tv_all_background;
      AppCompatTextView tvAllBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvAllBackground == null) {
        break missingId;
      }

      id = R.id.tv_all_layout;
      AppCompatTextView tvAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvAllLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_sticker;
      AppCompatTextView tvAllSticker = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSticker == null) {
        break missingId;
      }

      id = R.id.vp_layout;
      ViewPager vpLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, after all seventeen lookups
      // succeeded. A non-LinearLayout root therefore raises ClassCastException instead of a
      // missing-view error.
      return new ActivityStartEditBinding((LinearLayout) rootView, backgroundMaterialsRecommend,
          ivAllLayout, ivClose, ivMoreBackground, ivMoreSticker, layoutMaterialsRecommend, pbLayout,
          recyclerViewLayoutHot, recyclerViewTry, rvBackground, rvPosterClassification, rvSticker,
          stickerMaterialsRecommend, tvAllBackground, tvAllLayout, tvAllSticker, vpLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
