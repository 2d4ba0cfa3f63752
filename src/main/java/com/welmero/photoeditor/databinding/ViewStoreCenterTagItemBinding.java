/*
 * Binds a small layout whose FrameLayout root holds one required TextView. Callers inflate through
 * either overload or bind an existing view; bind finds the text view once and keeps it, with the
 * root, in final fields.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewStoreCenterTagItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTag;

    private ViewStoreCenterTagItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStoreCenterTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStoreCenterTagItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a parent, if given, only supplies layout params, and
        // addView attaches when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_store_center_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStoreCenterTagItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.tv_tag;
            // With only one lookup, the break path can only report tv_tag.
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            // Unchecked cast: binding a root that is not a FrameLayout throws ClassCastException.
            return new ViewStoreCenterTagItemBinding((FrameLayout) rootView, tvTag);
        }
        // Resolves the missing id to its resource name so the NullPointerException message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
