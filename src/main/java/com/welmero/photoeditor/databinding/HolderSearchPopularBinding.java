/*
 * Binds the holder_search_popular layout, whose ConstraintLayout root holds one TextView,
 * tvKeyword. The inflate overloads create the tree and call bind. bind resolves tv_keyword under
 * the root and returns the binding, or throws NullPointerException with the resource name when
 * that view is missing.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/holder_search_popular.xml
 */
public final class HolderSearchPopularBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set only by the constructor, which bind calls after a successful lookup, so it is never
     * null.
     */
    @NonNull
    public final TextView tvKeyword;

    private HolderSearchPopularBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvKeyword) {
        this.rootView = rootView;
        this.tvKeyword = tvKeyword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderSearchPopularBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderSearchPopularBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.holder_search_popular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderSearchPopularBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        // With a single lookup, the only failure is a missing tv_keyword, and the message then
        // names exactly that ID.
        missingId: {
            id = R.id.tv_keyword;
            TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyword == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws ClassCastException.
            return new HolderSearchPopularBinding((ConstraintLayout) rootView, tvKeyword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
