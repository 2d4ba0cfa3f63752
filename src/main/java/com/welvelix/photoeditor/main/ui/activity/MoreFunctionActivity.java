/*
 * Shows a two-column grid of extra features, with a native ad card for users without an active pro
 * status. Each opening increments a counter in the "main" preferences, and from the eleventh
 * opening on a rate dialog may appear. Back may show an interstitial ad before finishing, and
 * onDestroy releases the native ad held in adHolder.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import com.velvotra.core.AdManager;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.InterstitialAdsHelper;
import app.ads.MultiCallback;
import app.ads.TaggedListener;
import app.click.ClickHandler;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import app.widget.GridSpacingDecoration;
import app.dialog3.RateFeedbackDialog;
import app.helper.DataHelper;
import app.core.Logger2;
import app.poster.MoreFunctionAdapter;
import app.purchase.TrialChecker;
import app.utils.AppUtils;
import app.resource.FeatureNavigator;

import java.util.ArrayList;

public final class MoreFunctionActivity extends AppCompatActivity {
    public static final Logger2 logger = Logger2.forClass(MoreFunctionActivity.class);

    /**
     * Hidden for pro users; for other users a null container means no ad is requested.
     */
    public LinearLayout bottomCardContainer;
    public FrameLayout adCardContainer;

    /**
     * Kept so that onDestroy can release the ad; while it is non-null, onCreate does not load
     * another.
     */
    public AdManager.NativeAdPresenter adHolder;

    @Nullable
    public FeatureNavigator viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_function);

        View decorView = getWindow().getDecorView();
        // The OR keeps the decor view's existing visibility flags and adds one more.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
        ((AppCompatImageView) findViewById(R.id.iv_more_function_back)).setOnClickListener(new ClickHandler(this, 10));

        bottomCardContainer = (LinearLayout) findViewById(R.id.ads_list_bottom_card_container);
        this.adCardContainer = (FrameLayout) findViewById(R.id.ad_card_container);
        RecyclerView recyclerView = findViewById(R.id.rv_more_function);
        // Two columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, 1, false));
        // The guard stops a second spacing decoration from being added; the spacing is 16 dp
        // converted to pixels.
        if (recyclerView.getItemDecorationCount() == 0) {
            int spacing = DataHelper.dpToPx(this, 16.0F);
            recyclerView.addItemDecoration(new GridSpacingDecoration(spacing));
        }
        // Instantiates the view model
        getViewModel();
        // List order is grid order. Each item takes a key, an image, a title and a description;
        // big_files and ai_cartoon reuse their title string as the description.
        ArrayList<MoreFunctionAdapter.MoreFunctionItem> moreFunctionItems = new ArrayList<>();
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("ai_enhanced", R.drawable.img_ai_enhance,
                R.string.title_ai_enhance, R.string.description_more_function_slideshow, true));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("cutout", R.drawable.img_more_function_cutout,
                R.string.title_more_function_cutout, R.string.description_more_function_cutout, false));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("splice", R.drawable.img_more_function_splice,
                R.string.title_more_function_splice, R.string.description_more_function_splice, false));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("video_collage", R.drawable.img_more_function_video_collage,
                R.string.title_more_function_video_collage, R.string.description_more_function_video_collage, true));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("nine_grid", R.drawable.img_more_function_nine_grid,
                R.string.title_more_function_nine_grid, R.string.description_more_function_nine_grid, false));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("graffiti", R.drawable.img_more_function_graffiti,
                R.string.title_more_function_graffiti, R.string.description_more_function_graffiti, false));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("similar_photo_clean", R.drawable.img_more_function_simialr_photo_clean,
                R.string.title_more_function_similar_photo_clean,
                R.string.description_more_function_similar_photo_clean, false));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("big_files", R.drawable.img_more_function_big_files,
                R.string.title_big_files, R.string.title_big_files, false));
        moreFunctionItems.add(new MoreFunctionAdapter.MoreFunctionItem("ai_cartoon", R.drawable.img_ai_cartoon,
                R.string.title_ai_cartoon, R.string.title_ai_cartoon, true));
        recyclerView.setAdapter(new MoreFunctionAdapter(moreFunctionItems, new MultiCallback(this, 20)));

        // For pro users the ad area is hidden and no ad is loaded.
        if (TrialChecker.getInstance(this).isProActive()) {
            bottomCardContainer.setVisibility(View.GONE);
        } else {
            if (bottomCardContainer != null && adHolder == null) {
                // The ad layout is inflated into adCardContainer before the load starts.
                DataHelper.getNativeAdLayoutConfig2().inflateInto(this, adCardContainer);
                adHolder = AdManager.getInstance().loadNativeAd(new TaggedListener(this, 23));
            }
        }
        SharedPreferences prefs_1 = getSharedPreferences("main", Context.MODE_PRIVATE);
        // The new count is the stored value plus one, so a stored 10 becomes 11.
        int count = (prefs_1 == null ? 0 : prefs_1.getInt("more_activity_show_count", 0)) + 1;
        SharedPreferences prefs_2 = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs_2 == null ? null : prefs_2.edit();
        if (edit != null) {
            edit.putInt("more_activity_show_count", count);
            edit.apply();
        }
        SharedPreferences prefs_3 = getSharedPreferences("main", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once, so this read already sees the new
        // count.
        int times = prefs_3 != null ? prefs_3.getInt("more_activity_show_count", 0) : 0;
        // The dialog can show only when the count exceeds 10, and only if AppUtils allows it.
        if (times > 10 && AppUtils.shouldShowRateDialog(this)) {
            (new RateFeedbackDialog()).showSafely(this, "AppRateDialogFragment");
        }
    }

    @Override
    public final void onBackPressed() {
        // Without an interstitial available for "I_Tools", the screen finishes at once.
        if (InterstitialAdsHelper.canShowInterstitial(MoreFunctionActivity.this, "I_Tools")) {
            InterstitialAdsHelper.showInterstitial(
                    MoreFunctionActivity.this,
                    new InterstitialAdsHelper.InterstitialListener() {
                        @Override
                        public final void onAdShowed() {
                            // The screen finishes as soon as the ad shows.
                            finish();
                        }

                        @Override
                        public final void onResult(boolean succeeded) {
                            // Finishes only if the activity is not already finishing or destroyed,
                            // which avoids a second finish after onAdShowed.
                            if (!isFinishing() && !isDestroyed()) {
                                finish();
                            }
                        }
                    }, "I_Tools");
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // The native ad is released before the superclass teardown.
        AdManager.NativeAdHandle holder = adHolder;
        if (holder != null) {
            holder.destroy();
        }
        super.onDestroy();
    }

    @NonNull
    public final FeatureNavigator getViewModel() {
        // Created lazily and scoped to this activity through ViewModelProvider, so later calls
        // return the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(FeatureNavigator.class);
        }
        return viewModel;
    }
}
