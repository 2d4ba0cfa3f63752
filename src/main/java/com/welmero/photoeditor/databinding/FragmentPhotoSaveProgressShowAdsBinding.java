/*
 * Holds typed references to the views of the fragment_photo_save_progress_show_ads layout, whose
 * root is a LinearLayout, so callers reach ten child views without their own findViewById calls.
 * Callers either call inflate, which builds the layout from a LayoutInflater and hands the new
 * root to bind, or call bind directly on a view tree that is already inflated. bind looks up every
 * required id in a fixed order and builds the binding only when all of them are present. The first
 * absent id ends the search with a NullPointerException that names it. An instance holds nothing
 * but final view references, set once in the private constructor.
 */
package com.welmero.photoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;

public final class FragmentPhotoSaveProgressShowAdsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
     * contract to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field here, set once by the constructor from a lookup that bind has
     * already checked for null, so callers can use it without null checks.
     */
    @NonNull
    public final Button btnDone;

    @NonNull
    public final CardView cvAd;

    @NonNull
    public final ImageView ivAdPlaceholder;

    @NonNull
    public final LinearLayout llAdContainer;

    @NonNull
    public final LinearLayout llPhotoSaveProgressRemoveAdsContainer;

    @NonNull
    public final LinearLayout llPhotoSaveProgressRemoveAdsContainerSaving;

    @NonNull
    public final LottieAnimationView lottieSave;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final LinearLayout viewSaveCompleteContainer;

    @NonNull
    public final LinearLayout viewSaveProgressContainer;

    /**
     * Private, so bind is the only way to create an instance and no binding can exist with a
     * missing view.
     */
    private FragmentPhotoSaveProgressShowAdsBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDone, @NonNull CardView cvAd, @NonNull ImageView ivAdPlaceholder,
            @NonNull LinearLayout llAdContainer,
            @NonNull LinearLayout llPhotoSaveProgressRemoveAdsContainer,
            @NonNull LinearLayout llPhotoSaveProgressRemoveAdsContainerSaving,
            @NonNull LottieAnimationView lottieSave, @NonNull TextView tvProgress,
            @NonNull LinearLayout viewSaveCompleteContainer,
            @NonNull LinearLayout viewSaveProgressContainer) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.cvAd = cvAd;
        this.ivAdPlaceholder = ivAdPlaceholder;
        this.llAdContainer = llAdContainer;
        this.llPhotoSaveProgressRemoveAdsContainer = llPhotoSaveProgressRemoveAdsContainer;
        this.llPhotoSaveProgressRemoveAdsContainerSaving = llPhotoSaveProgressRemoveAdsContainerSaving;
        this.lottieSave = lottieSave;
        this.tvProgress = tvProgress;
        this.viewSaveCompleteContainer = viewSaveCompleteContainer;
        this.viewSaveProgressContainer = viewSaveProgressContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the caller
     * attaches the returned root and supplies any params itself.
     */
    @NonNull
    public static FragmentPhotoSaveProgressShowAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhotoSaveProgressShowAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent still shapes
        // the root's layout params while the returned view stays the layout root; attaching here
        // would make inflate return the parent instead.
        View root = inflater.inflate(R.layout.fragment_photo_save_progress_show_ads, parent, false);
        // Attaching needs a non-null parent: attachToParent true with a null parent fails on this
        // call before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoSaveProgressShowAdsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id in the outer variable before its lookup, so breaking out of this
        // labeled block leaves id holding exactly the absent view; later ids are never checked, so
        // only the first missing one in this order is reported.
        missingId: {
            id = R.id.btn_done;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.cv_ad;
            CardView cvAd = ViewBindings.findChildViewById(rootView, id);
            if (cvAd == null) {
                break missingId;
            }

            id = R.id.iv_ad_placeholder;
            ImageView ivAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivAdPlaceholder == null) {
                break missingId;
            }

            id = R.id.ll_ad_container;
            LinearLayout llAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llAdContainer == null) {
                break missingId;
            }

            id = R.id.ll_photo_save_progress_remove_ads_container;
            LinearLayout llPhotoSaveProgressRemoveAdsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoSaveProgressRemoveAdsContainer == null) {
                break missingId;
            }

            id = R.id.ll_photo_save_progress_remove_ads_container_saving;
            LinearLayout llPhotoSaveProgressRemoveAdsContainerSaving = ViewBindings.findChildViewById(rootView, id);
            if (llPhotoSaveProgressRemoveAdsContainerSaving == null) {
                break missingId;
            }

            id = R.id.lottie_save;
            LottieAnimationView lottieSave = ViewBindings.findChildViewById(rootView, id);
            if (lottieSave == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.view_save_complete_container;
            LinearLayout viewSaveCompleteContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewSaveCompleteContainer == null) {
                break missingId;
            }

            id = R.id.view_save_progress_container;
            LinearLayout viewSaveProgressContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewSaveProgressContainer == null) {
                break missingId;
            }

            // The cast requires the layout root itself to be a LinearLayout, and findChildViewById
            // searches only the root's descendants, so none of the ids above can match the root.
            return new FragmentPhotoSaveProgressShowAdsBinding((LinearLayout) rootView, btnDone,
                    cvAd, ivAdPlaceholder, llAdContainer, llPhotoSaveProgressRemoveAdsContainer,
                    llPhotoSaveProgressRemoveAdsContainerSaving, lottieSave, tvProgress,
                    viewSaveCompleteContainer, viewSaveProgressContainer);
        }
        // Turns the numeric id into its full resource name, so a missing tv_progress gives a name
        // ending in id/tv_progress and the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
