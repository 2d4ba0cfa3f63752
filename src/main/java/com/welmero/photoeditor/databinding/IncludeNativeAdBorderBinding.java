/*
 * Binds the include_native_ad_border layout, whose root is a RelativeLayout holding a child View
 * with ID view_list_bottom_card_padding. Inflating goes through bind. bind finds that child, or
 * throws NullPointerException with its resource name when the child is missing. A view handed to
 * bind must have a RelativeLayout root.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/include_native_ad_border.xml
 */
public final class IncludeNativeAdBorderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Held as a plain View, so any view class with this ID satisfies the lookup.
     */
    @NonNull
    public final View viewListBottomCardPadding;

    private IncludeNativeAdBorderBinding(@NonNull RelativeLayout rootView,
            @NonNull View viewListBottomCardPadding) {
        this.rootView = rootView;
        this.viewListBottomCardPadding = viewListBottomCardPadding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNativeAdBorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNativeAdBorderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when non-null, supplies layout params; it receives the view only through the
        // addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.include_native_ad_border, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNativeAdBorderBinding bind(@NonNull View rootView) {
        // A failed lookup breaks out with id set to the missing view's ID.
        int id;
        // Success returns from inside this block, so the lines after it run only when the lookup
        // returned null.
        missingId: {
            id = R.id.view_list_bottom_card_padding;
            View viewListBottomCardPadding = ViewBindings.findChildViewById(rootView, id);
            if (viewListBottomCardPadding == null) {
                break missingId;
            }

            // Casting to RelativeLayout here means a root of another type throws
            // ClassCastException, but only after the child lookup has succeeded.
            return new IncludeNativeAdBorderBinding((RelativeLayout) rootView,
                    viewListBottomCardPadding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
