/*
 * Binds the view_reward_vip_tip layout, whose root is an AspectRatioFrameLayout holding an
 * animation view and a plain View. Both inflate overloads funnel into bind, which looks up the two
 * children by ID and creates the binding only when both are found; otherwise it throws with the
 * missing ID's name.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.AspectRatioFrameLayout;

public final class ViewRewardVipTipBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, typed as AspectRatioFrameLayout rather than plain
     * View.
     */
    @NonNull
    private final AspectRatioFrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottieVipTip;

    @NonNull
    public final View viewBackgroundColor;

    private ViewRewardVipTipBinding(@NonNull AspectRatioFrameLayout rootView,
            @NonNull LottieAnimationView lottieVipTip, @NonNull View viewBackgroundColor) {
        this.rootView = rootView;
        this.lottieVipTip = lottieVipTip;
        this.viewBackgroundColor = viewBackgroundColor;
    }

    @Override
    @NonNull
    public AspectRatioFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRewardVipTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRewardVipTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; adding to it happens below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_reward_vip_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRewardVipTipBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the ID reported in the exception.
        int id;
        // The children are searched in a fixed order. If both are missing, the message names
        // lottie_vip_tip, because the first failure ends the search.
        missingId: {
            id = R.id.lottie_vip_tip;
            LottieAnimationView lottieVipTip = ViewBindings.findChildViewById(rootView, id);
            if (lottieVipTip == null) {
                break missingId;
            }

            id = R.id.view_background_color;
            // Declared as plain View, so any view class carrying this ID satisfies the lookup.
            View viewBackgroundColor = ViewBindings.findChildViewById(rootView, id);
            if (viewBackgroundColor == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an AspectRatioFrameLayout.
            return new ViewRewardVipTipBinding((AspectRatioFrameLayout) rootView, lottieVipTip,
                    viewBackgroundColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
