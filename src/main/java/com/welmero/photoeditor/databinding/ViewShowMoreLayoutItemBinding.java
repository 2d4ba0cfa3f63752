/*
 * Binds the view_show_more_layout_item layout: a ConstraintLayout root holding an ImageView, a
 * SquareLayoutView, a CardView and a plain View. The inflate overloads build the tree and pass its
 * root to bind. bind resolves the four children by ID in a fixed order and builds the binding only
 * after all of them are found. The first absent ID becomes the exception message.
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

import com.welvelix.photoeditor.layout.SquareLayoutView;

public final class ViewShowMoreLayoutItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCollageIsVipFlag;

    @NonNull
    public final SquareLayoutView layoutCollage;

    @NonNull
    public final CardView layoutCollageBackground;

    /**
     * Typed as plain View, so whatever view class the layout puts under m_selector is accepted.
     */
    @NonNull
    public final View mSelector;

    private ViewShowMoreLayoutItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCollageIsVipFlag, @NonNull SquareLayoutView layoutCollage,
            @NonNull CardView layoutCollageBackground, @NonNull View mSelector) {
        this.rootView = rootView;
        this.ivCollageIsVipFlag = ivCollageIsVipFlag;
        this.layoutCollage = layoutCollage;
        this.layoutCollageBackground = layoutCollageBackground;
        this.mSelector = mSelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShowMoreLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShowMoreLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but left detached until the attachToParent
        // check below.
        View root = inflater.inflate(R.layout.view_show_more_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShowMoreLayoutItemBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // Lookup order is ivCollageIsVipFlag, layoutCollage, layoutCollageBackground, then
        // mSelector. For example, if layout_collage and m_selector are both missing, the search
        // stops at layout_collage and only that name is reported.
        missingId: {
            id = R.id.iv_collage_is_vip_flag;
            ImageView ivCollageIsVipFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivCollageIsVipFlag == null) {
                break missingId;
            }

            id = R.id.layout_collage;
            // The generic lookup is assigned to SquareLayoutView, so a differently typed view with
            // this ID throws ClassCastException here.
            SquareLayoutView layoutCollage = ViewBindings.findChildViewById(rootView, id);
            if (layoutCollage == null) {
                break missingId;
            }

            id = R.id.layout_collage_background;
            CardView layoutCollageBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutCollageBackground == null) {
                break missingId;
            }

            id = R.id.m_selector;
            View mSelector = ViewBindings.findChildViewById(rootView, id);
            if (mSelector == null) {
                break missingId;
            }

            // The cast fails unless the root is a ConstraintLayout.
            return new ViewShowMoreLayoutItemBinding((ConstraintLayout) rootView,
                    ivCollageIsVipFlag, layoutCollage, layoutCollageBackground, mSelector);
        }
        // getResourceName converts the stored integer into a readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
