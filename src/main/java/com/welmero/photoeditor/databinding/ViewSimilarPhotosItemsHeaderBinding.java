/*
 * Binds the view_similar_photos_items_header layout: a LinearLayout root with three TextViews,
 * tvSize, tvSizeUnit and tvStatus. Both inflate overloads hand the root to bind. bind resolves the
 * three children by ID, one after another, and throws on the first that is absent. The binding is
 * constructed only when all three are present.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewSimilarPhotosItemsHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeUnit;

    @NonNull
    public final TextView tvStatus;

    private ViewSimilarPhotosItemsHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvSize, @NonNull TextView tvSizeUnit, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.tvSize = tvSize;
        this.tvSizeUnit = tvSizeUnit;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSimilarPhotosItemsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSimilarPhotosItemsHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false in this call, so the inflater returns the header root itself. When
        // requested, the root is added to the parent below.
        View root = inflater.inflate(R.layout.view_similar_photos_items_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSimilarPhotosItemsHeaderBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // The order is tv_size, tv_size_unit, tv_status. If tv_size_unit is the first absent ID,
        // id holds it at the throw even when tv_status is also missing.
        missingId: {
            id = R.id.tv_size;
            TextView tvSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tv_size_unit;
            TextView tvSizeUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeUnit == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Throws ClassCastException if the header root is not a LinearLayout.
            return new ViewSimilarPhotosItemsHeaderBinding((LinearLayout) rootView, tvSize,
                    tvSizeUnit, tvStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
