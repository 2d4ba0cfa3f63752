/*
 * Binds the view_layer_photo_detail_info layout, whose RelativeLayout root must contain a
 * ListView. inflate builds the tree and bind finds the list by id, returning it with the root. A
 * missing list makes bind throw.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewLayerPhotoDetailInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvInfos;

  private ViewLayerPhotoDetailInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvInfos) {
    this.rootView = rootView;
    this.lvInfos = lvInfos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLayerPhotoDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLayerPhotoDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added below on request; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.view_layer_photo_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLayerPhotoDetailInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw.
    int id;
    // With one lookup, the exception path is reached only when lv_infos is absent from the root's
    // descendants.
    missingId: {
      id = R.id.lv_infos;
      ListView lvInfos = ViewBindings.findChildViewById(rootView, id);
      if (lvInfos == null) {
        break missingId;
      }

      return new ViewLayerPhotoDetailInfoBinding((RelativeLayout) rootView, lvInfos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
