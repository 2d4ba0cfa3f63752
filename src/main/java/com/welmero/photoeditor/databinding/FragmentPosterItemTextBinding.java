/*
 * Binds the fragment_poster_item_text layout, rooted in a RelativeLayout, to an EditText and two
 * ImageViews so callers can read the text and attach click handlers without looking views up.
 * inflate creates the tree and passes it to bind, which checks the three ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class FragmentPosterItemTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView ivFragmentClose;

    @NonNull
    public final ImageView ivFragmentFinish;

    /**
     * Private, so instances come only from bind, after all three views were found.
     */
    private FragmentPosterItemTextBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText editText, @NonNull ImageView ivFragmentClose,
            @NonNull ImageView ivFragmentFinish) {
        this.rootView = rootView;
        this.editText = editText;
        this.ivFragmentClose = ivFragmentClose;
        this.ivFragmentFinish = ivFragmentFinish;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPosterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPosterItemTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, goes to bind; attachToParent
        // true then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_poster_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPosterItemTextBinding bind(@NonNull View rootView) {
        int id;
        // If iv_fragment_close is absent, id holds R.id.iv_fragment_close when the break runs and
        // iv_fragment_finish is never looked up, so the message names only the close view.
        missingId: {
            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.iv_fragment_close;
            ImageView ivFragmentClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFragmentClose == null) {
                break missingId;
            }

            id = R.id.iv_fragment_finish;
            ImageView ivFragmentFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFragmentFinish == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, and the ids must belong to
            // its descendants, since findChildViewById does not match the root.
            return new FragmentPosterItemTextBinding((RelativeLayout) rootView, editText,
                    ivFragmentClose, ivFragmentFinish);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
