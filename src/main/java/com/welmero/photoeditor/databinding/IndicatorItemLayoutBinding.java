/*
 * Binds the indicator_item_layout layout, which consists of a single RadioButton with no children.
 * The radioButton field and the root are the same object, so bind needs no ID lookup: it only
 * rejects a null view and casts. inflate creates the button, adds it to the parent when asked,
 * then calls bind.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

/**
 * ViewBinding for res/layout/indicator_item_layout.xml
 */
public final class IndicatorItemLayoutBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    /**
     * The same object as rootView; both fields hold the one RadioButton.
     */
    @NonNull
    public final RadioButton radioButton;

    private IndicatorItemLayoutBinding(@NonNull RadioButton rootView,
            @NonNull RadioButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.indicator_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorItemLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-ID case; a null argument is the only failure
        // checked here, reported as NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the given view is not a RadioButton.
        RadioButton radioButton = (RadioButton) rootView;

        return new IndicatorItemLayoutBinding((RadioButton) rootView, radioButton);
    }
}
