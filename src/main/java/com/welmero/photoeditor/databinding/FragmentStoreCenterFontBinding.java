/*
 * Binds the fragment_store_center_font layout, rooted in a ConstraintLayout, to a
 * RecyclerTabLayout and a ViewPager so callers can reach both without their own lookups. inflate
 * builds the tree and hands it to bind, which needs both ids present and otherwise throws a
 * NullPointerException naming the missing one.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.RecyclerTabLayout;

public final class FragmentStoreCenterFontBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's RecyclerTabLayout, so the view under rtl_font_tabs must be that class or
     * a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerTabLayout rtlFontTabs;

    @NonNull
    public final ViewPager vpFontPage;

    private FragmentStoreCenterFontBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerTabLayout rtlFontTabs, @NonNull ViewPager vpFontPage) {
        this.rootView = rootView;
        this.rtlFontTabs = rtlFontTabs;
        this.vpFontPage = vpFontPage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStoreCenterFontBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreCenterFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; attachToParent true then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_store_center_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStoreCenterFontBinding bind(@NonNull View rootView) {
        int id;
        // rtl_font_tabs is checked first, so if both views are missing the exception names
        // rtl_font_tabs and vp_font_page is never looked up.
        missingId: {
            id = R.id.rtl_font_tabs;
            RecyclerTabLayout rtlFontTabs = ViewBindings.findChildViewById(rootView, id);
            if (rtlFontTabs == null) {
                break missingId;
            }

            id = R.id.vp_font_page;
            ViewPager vpFontPage = ViewBindings.findChildViewById(rootView, id);
            if (vpFontPage == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a ConstraintLayout fails
            // this cast.
            return new FragmentStoreCenterFontBinding((ConstraintLayout) rootView, rtlFontTabs,
                    vpFontPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
