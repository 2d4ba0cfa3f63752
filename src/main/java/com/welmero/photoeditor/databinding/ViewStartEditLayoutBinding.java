/*
 * Holds direct references to three required children of an inflated ConstraintLayout root: a flag
 * image, a SquareLayoutView and a background image. Callers either use one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks each child up once, so the final fields stay fixed for the life of the object and need no
 * repeat searches.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.layout.SquareLayoutView;

public final class ViewStartEditLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIsVipFlag;

    @NonNull
    public final SquareLayoutView layout;

    @NonNull
    public final AppCompatImageView layoutBackground;

    private ViewStartEditLayoutBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView ivIsVipFlag, @NonNull SquareLayoutView layout,
                                       @NonNull AppCompatImageView layoutBackground) {
        this.rootView = rootView;
        this.ivIsVipFlag = ivIsVipFlag;
        this.layout = layout;
        this.layoutBackground = layoutBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ViewStartEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStartEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, even when the caller asked for it, so the
        // parent only supplies layout params here; the explicit addView below does the attaching,
        // keeping one path for both cases.
        View root = inflater.inflate(R.layout.view_start_edit_layout, parent, false);
        // When attachToParent is true, parent must be non-null, or addView is called on null and
        // throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the children after any addView, so a layout missing one of them fails here
        // with the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ViewStartEditLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_is_vip_flag;
            // Lookups run in a fixed order and the first null breaks out of the labeled block, so
            // only the first missing child is reported; e.g. if iv_is_vip_flag is found but layout
            // is not, id is left at R.id.layout and that name goes into the message.
            AppCompatImageView ivIsVipFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivIsVipFlag == null) {
                break missingId;
            }

            id = R.id.layout;
            SquareLayoutView layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_background;
            AppCompatImageView layoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (layoutBackground == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so a view of another type
            // fails with ClassCastException after all three lookups succeed.
            return new ViewStartEditLayoutBinding((ConstraintLayout) rootView, ivIsVipFlag, layout,
                    layoutBackground);
        }
        // Reached only through a break; the numeric id is turned into its resource name so the
        // exception names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
