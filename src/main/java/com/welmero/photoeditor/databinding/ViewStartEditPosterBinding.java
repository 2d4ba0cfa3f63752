/*
 * Binds a layout whose ConstraintLayout root holds a CardView and two ImageViews, each kept in a
 * final field. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, and then hand it to bind. bind makes the only child lookups and throws if any child is
 * missing.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class ViewStartEditPosterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardBackground;

    @NonNull
    public final ImageView ivPosterImage;

    @NonNull
    public final ImageView ivPosterProFlag;

    private ViewStartEditPosterBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull CardView cardBackground, @NonNull ImageView ivPosterImage,
                                       @NonNull ImageView ivPosterProFlag) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.ivPosterImage = ivPosterImage;
        this.ivPosterProFlag = ivPosterProFlag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStartEditPosterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is built without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStartEditPosterBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to inflate; the parent, if any, only shapes layout
        // params, and the addView below attaches when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_start_edit_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStartEditPosterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.card_background;
            // Children are checked in field order: card_background, iv_poster_image,
            // iv_poster_pro_flag. A null at any step breaks out with id still naming that view, so
            // later ones are never searched.
            CardView cardBackground = ViewBindings.findChildViewById(rootView, id);
            if (cardBackground == null) {
                break missingId;
            }

            id = R.id.iv_poster_image;
            ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterImage == null) {
                break missingId;
            }

            id = R.id.iv_poster_pro_flag;
            ImageView ivPosterProFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterProFlag == null) {
                break missingId;
            }

            // Reached only when all three were found; the cast of the root to ConstraintLayout is
            // unchecked.
            return new ViewStartEditPosterBinding((ConstraintLayout) rootView, cardBackground,
                    ivPosterImage, ivPosterProFlag);
        }
        // getResourceName turns the numeric id into its resource name for the message; the failure
        // is raised as an unchecked NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
