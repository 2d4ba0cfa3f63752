/*
 * Exposes the three child views of the item_list_cut_spec layout as final fields beside its root
 * ConstraintLayout. The inflate overloads produce the view tree and delegate to bind, which checks
 * the ids one after another. bind stops at the first absent id with a NullPointerException
 * carrying that id's resource name. Once bound, the instance never changes, since every field is
 * final.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ItemListCutSpecBinding implements ViewBinding {
  /**
   * Same view that getRoot returns; it is not itself looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivActivityImageEditorGrid;

  /**
   * Typed as CardView, so bind requires the view with this id to be a CardView or a subclass.
   */
  @NonNull
  public final CardView ivActivityImageEditorGridButton;

  @NonNull
  public final AppCompatImageView ivActivityImageEditorGridButtonImage;

  private ItemListCutSpecBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivActivityImageEditorGrid,
      @NonNull CardView ivActivityImageEditorGridButton,
      @NonNull AppCompatImageView ivActivityImageEditorGridButtonImage) {
    this.rootView = rootView;
    this.ivActivityImageEditorGrid = ivActivityImageEditorGrid;
    this.ivActivityImageEditorGridButton = ivActivityImageEditorGridButton;
    this.ivActivityImageEditorGridButtonImage = ivActivityImageEditorGridButtonImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListCutSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListCutSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's type shape the root's layout
    // params. addView below then attaches it, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_list_cut_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListCutSpecBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The order of checks fixes which id is reported: if every child is missing, the message names
    // iv_activity_image_editor_grid, the first one tried.
    missingId: {
      id = R.id.iv_activity_image_editor_grid;
      AppCompatImageView ivActivityImageEditorGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityImageEditorGrid == null) {
        break missingId;
      }

      id = R.id.iv_activity_image_editor_grid_button;
      CardView ivActivityImageEditorGridButton = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityImageEditorGridButton == null) {
        break missingId;
      }

      id = R.id.iv_activity_image_editor_grid_button_image;
      AppCompatImageView ivActivityImageEditorGridButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityImageEditorGridButtonImage == null) {
        break missingId;
      }

      // All three lookups have passed at this point; the cast demands a ConstraintLayout root.
      return new ItemListCutSpecBinding((ConstraintLayout) rootView, ivActivityImageEditorGrid,
          ivActivityImageEditorGridButton, ivActivityImageEditorGridButtonImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
