/*
 * Binds a LinearLayout-rooted layout to six typed fields: two buttons, two image views, a
 * RecyclerView and a text view. The inflate overloads create the views, optionally attach them,
 * and then call bind. bind resolves all six children in declaration order and calls the private
 * constructor only after every lookup succeeds. Any instance is therefore fully populated, and a
 * layout that lacks one of these IDs fails at bind time rather than later at first use.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivAddFolder;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerViewFolderList;

  @NonNull
  public final TextView tvPath;

  private ViewFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ImageView ivAddFolder, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerViewFolderList, @NonNull TextView tvPath) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivAddFolder = ivAddFolder;
    this.ivBack = ivBack;
    this.recyclerViewFolderList = recyclerViewFolderList;
    this.tvPath = tvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created with no parent, so its XML layout params are not applied, and it stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is left to the conditional addView
    // below.
    View root = inflater.inflate(R.layout.view_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Order matters for the error: cancel button, confirm button, add-folder image, back image,
    // RecyclerView, then text view. If the confirm button and the RecyclerView are both absent,
    // only the confirm button is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_add_folder;
      ImageView ivAddFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFolder == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view_folder_list;
      RecyclerView recyclerViewFolderList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFolderList == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's
      // parameter order.
      return new ViewFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm, ivAddFolder,
          ivBack, recyclerViewFolderList, tvPath);
    }
    // id is the last identifier assigned before the break, which is the lookup that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
