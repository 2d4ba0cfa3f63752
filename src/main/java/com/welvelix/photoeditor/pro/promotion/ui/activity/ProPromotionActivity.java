/*
 * Shows a screen that sells a Pro subscription, with a looping background video, a price line and
 * subscribe and restore buttons. The static start methods open it only when Pro is not active and
 * a remote-config flag allows it; startIfNeeded also limits how often it appears. onCreate logs a
 * view event, picks an interstitial ad scene, binds views and asks ProLicenseController for SKUs.
 * The controller reports progress through licenseCallback, which drives the loading overlay, the
 * price text and the upgrade result. Back presses may show an exit interstitial first, and the
 * pause/resume/destroy hooks manage the video, a cover image and the animator.
 */
package com.welvelix.photoeditor.pro.promotion.ui.activity;

import app.billing.LicenseChecker;
import app.click2.ClickHandler;
import app.click2.EditToolbarClickListener;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.dialog3.PreparedListener;
import app.dialog3.SubscribeSuccessDialog;
import app.helper.DataHelper;
import app.purchase.ProLicenseController;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import app.util.AnimatorUtils;
import app.util2.FileProviderUtils;
import ads.interstitial.InterstitialAdsHelper;
import ads.interstitial.InterstitialTracker;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.license.business.model.BillingPeriod;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

import listeners.LayoutAdjustListener;
import listeners.PromotionSwitchListener;
import listeners.SwitchClickListener;

import mvp.Presenter;

import analytics.Analytics;

import pricing.PriceFormatter;

import permission.BaseActivity;

import device.DeviceInfo;

import app.events.ProUpgradedEvent;

import org.greenrobot.eventbus.EventBus;

public final class ProPromotionActivity extends BaseActivity<Presenter> {
    public static final Logger2 LOG = Logger2.forClass(ProPromotionActivity.class);

    @Nullable
    public View loadingContainer;

    @Nullable
    public TextView promotionDayTextView;

    @Nullable
    public SwitchCompat freeTrialSwitch;

    @Nullable
    public TextView enableFreeTrialTextView;

    @Nullable
    public ImageView promotionBgImageView;

    @Nullable
    public TextView priceTextView;

    @Nullable
    public VideoView videoView;

    /**
     * Read from remote config in onCreate with a default of true. True loads promotion SKUs and
     * binds the free-trial switch; false hides the selection layout and loads plain SKUs.
     */
    public boolean isFreeTrialOptional = true;

    /**
     * Set only in onPause, so onResume restarts the video only after a real pause and not on the
     * first resume after onCreate.
     */
    public boolean isPaused;

    @Nullable
    public TextView subscribeTextView;

    public TextView featureTitleTextView;

    public LinearLayout selectedLayout;

    public LinearLayout containerLayout;

    public RelativeLayout subscribeLayout;

    public AppCompatImageView featureImageView;

    public ObjectAnimator subscribeAnimator;

    public boolean needsLayoutAdjust = true;

    /**
     * True when the stored launch_times count is above 1. It picks the analytics scene label and
     * the interstitial scene name.
     */
    public boolean isOldUser;

    /**
     * Bound to the main looper; onDestroy clears every pending callback and message on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    public ThinkSku selectedSku;

    public ThinkSku.PriceInfo priceInfo;

    public Currency currency;

    public BillingPeriod billingPeriod;

    public DecimalFormat priceFormat;

    /**
     * Stored exactly as the controller sends it, even when out of range; the SKU choice falls back
     * to index 0 in that case.
     */
    public int selectedSkuIndex = 0;

    public List<ThinkSku> skuList = new ArrayList<>();

    @NonNull
    public final ProLicenseController.UpgradeCallback licenseCallback = new ProLicenseController.UpgradeCallback() {

        @Override
        public final void onNoPurchaseFound() {
            ProPromotionActivity.LOG.debug("showNoProPurchasedMessage");
        }

        @Override
        public final void onPurchaseStart() {
            ProPromotionActivity.LOG.debug("showLoadingForIabPurchase: waiting_for_purchase_iab");
            showLoading(true);
        }

        @Override
        public final void onLoadingStart() {
            // The subscribe button stays disabled until onSkuItemsLoaded picks a SKU and enables
            // it again.
            ProPromotionActivity.LOG.debug("showLoadingIabPrice: waiting_for_purchase_iab");
            showLoading(true);
            if (subscribeTextView != null) {
                subscribeTextView.setEnabled(false);
            }
        }

        @Override
        public final void onQueryFinished() {
            ProPromotionActivity.LOG.debug("endHandlingIabSubPurchaseQuery");
            showLoading(false);
        }

        @Override
        public final void onSubInvalid() {
            // Uses the same upgraded UI as a successful purchase but sends no IAP_Success event.
            ProPromotionActivity.LOG.debug("showAlreadyPurchasedIabLicense");
            onLicenseUpgraded(ProPromotionActivity.this);
        }

        @Override
        public final void onInventoryQueried() {
            ProPromotionActivity.LOG.debug("endLoadingForRestoreIabPro");
        }

        @Override
        public final void onInventoryFailed() {
            // Clears the overlay before showing the dialog, so the spinner does not stay behind
            // it.
            ProPromotionActivity.LOG.debug("showBillingServiceUnavailable");
            ProPromotionActivity.this.showLoading(false);
            new ProRalviLinActivity.GPUnavailableDialogFragment().showSafely(ProPromotionActivity.this, "GPUnavailableDialogFragment");
        }

        @Override
        public final void onPriceLoadingEnd() {
            ProPromotionActivity.LOG.debug("endLoadingIabPriceInfo");
            showLoading(false);
        }

        @Override
        public final void onAlreadyPro() {
            ProPromotionActivity.LOG.debug("showAsProLicenseUpgradedMode");
        }

        @Override
        public final void onSubPurchaseStart() {
            ProPromotionActivity.LOG.debug("showHandlingIabSubPurchaseQuery: querying_iab_sub_item");
            showLoading(true);
        }

        @Override
        public final void onDismiss() {
            // Reached when the SKU prices fail to load; it shows a dialog under the price-failure
            // tag.
            ProPromotionActivity.LOG.debug("showLoadIabProSkuFailedMessage");
            showLoading(false);
            ProRalviLinActivity.FinishActivityDialogFragment dialog = new ProRalviLinActivity.FinishActivityDialogFragment();
            if (!dialog.isAdded()) {
                dialog.showSafely(ProPromotionActivity.this, "GPPriceLaidFailedDialogFragment");
            }
        }

        @Override
        public final void onPurchaseEnd() {
            ProPromotionActivity.LOG.debug("endLoadingForIabPurchase: ");
            showLoading(false);
        }

        @Override
        public final void onNetworkUnavailable() {
            ProPromotionActivity.LOG.debug("showNoNetworkMessage");
        }

        @Override
        public final void onServiceUnavailable() {
            ProPromotionActivity.LOG.debug("showPlayServiceUnavailable");
            new ProRalviLinActivity.GPBillingUnavailableDialogFragment().showSafely(ProPromotionActivity.this, "GPBillingUnavailableDialogFragment");
        }

        @Override
        public final void onMessage(String s) {
            // Shows the controller's message text directly to the user as a short toast.
            ProPromotionActivity.LOG.debug("showPaymentFailed: " + s);
            ProPromotionActivity.this.showLoading(false);
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onRefreshUi() {
            // Sends IAP_Success with the same scene rule that onCreate uses for IAP_View: a
            // non-empty fromMedia, otherwise pro_promotion_old or pro_promotion_new by isOldUser.
            // The install-day and launch counts go with it, then the upgraded UI is shown.
            ProPromotionActivity.LOG.debug("showProLicenseUpgraded: ");

            if (fromMedia != null && fromMedia.length() > 0) {
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("purchase_scene", fromMedia);
                map.put("install_days_count", DeviceInfo.getInstallDaysCount(ProPromotionActivity.this));
                map.put("launch_times", DataHelper.getLaunchTimes(ProPromotionActivity.this));
                analytics.sendEvent("IAP_Success", map);
            } else if (isOldUser) {
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("purchase_scene", "pro_promotion_old");
                map.put("install_days_count", DeviceInfo.getInstallDaysCount(ProPromotionActivity.this));
                map.put("launch_times", DataHelper.getLaunchTimes(ProPromotionActivity.this));
                analytics.sendEvent("IAP_Success", map);
            } else {
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("purchase_scene", "pro_promotion_new");
                map.put("install_days_count", DeviceInfo.getInstallDaysCount(ProPromotionActivity.this));
                map.put("launch_times", DataHelper.getLaunchTimes(ProPromotionActivity.this));
                analytics.sendEvent("IAP_Success", map);
            }
            ProPromotionActivity.onLicenseUpgraded(ProPromotionActivity.this);
        }

        @Override
        public final void onSkuItemsLoaded(int preSelectedSkuIndex, ArrayList<ThinkSku> skuItems) {
            // The list and index are stored before the empty and Pro checks, so they are kept even
            // when nothing is displayed.
            skuList = skuItems;
            selectedSkuIndex = preSelectedSkuIndex;
            LOG.debug("showIabItemsSkuList: ");
            if (skuItems.isEmpty()) {
                LOG.error("showIabItemsSkuList: skuList == null ||skuList.isEmpty()", null);
                return;
            }
            LOG.debug("skuList size : " + skuItems.size());
            // For a Pro user the price text stays at "loading" and the subscribe button keeps
            // whatever state it had.
            if (LicenseChecker.getInstance(ProPromotionActivity.this).isPro()) {
                return;
            }
            // A negative or too-large index falls back to the first item. For example, index 3
            // with two items selects item 0.
            if (preSelectedSkuIndex >= 0 && preSelectedSkuIndex < skuItems.size()) {
                selectedSku = skuItems.get(preSelectedSkuIndex);
            } else {
                selectedSku = skuItems.get(0);
            }
            if (selectedSku != null) {
                priceInfo = selectedSku.getPriceInfo();
                currency = Currency.getInstance(priceInfo.currencyCode);
                billingPeriod = selectedSku.billingPeriod;
                priceFormat = new DecimalFormat("0.00");
                if (subscribeTextView != null) {
                    subscribeTextView.setEnabled(true);
                }
                // The price argument is the uppercased ISO currency code followed by the price in
                // "0.00" format; USD at 4.5 gives "USD4.50". formatPricePerPeriod adds the billing
                // period. Trial SKUs use the 3-day-trial string, and other SKUs use the plain
                // subscription string.
                if (selectedSku.supportFreeTrial) {
                    if (priceTextView != null) {
                        priceTextView.setVisibility(View.VISIBLE);
                        priceTextView.setText(Html.fromHtml(getString(R.string.free_trial_3_days_trial_update, PriceFormatter.formatPricePerPeriod(ProPromotionActivity.this, billingPeriod, currency.toString().toUpperCase() + priceFormat.format(priceInfo.price)))));
                    }
                } else {
                    if (priceTextView != null) {
                        priceTextView.setVisibility(View.VISIBLE);
                        priceTextView.setText(Html.fromHtml(getString(R.string.free_trial_sub_info_update, PriceFormatter.formatPricePerPeriod(ProPromotionActivity.this, billingPeriod, currency.toString().toUpperCase() + priceFormat.format(priceInfo.price)))));
                    }
                }
            }
        }
    };

    /**
     * Set before the interstitial is requested, so a second back press while the ad flow runs
     * finishes the screen directly.
     */
    public boolean hasShownExitAd = false;

    public InterstitialTracker interstitialTracker;

    /**
     * Set in onCreate from isOldUser and used for every InterstitialTracker and
     * InterstitialAdsHelper call.
     */
    public String adScene;

    @NonNull
    public final LayoutAdjustListener layoutListener = new LayoutAdjustListener(this);

    /**
     * Static so the callback can call it with the activity. Both onSubInvalid and onRefreshUi use
     * it to clear the overlay, hide the subscribe button, show the success dialog and post a
     * toast.
     */
    public static void onLicenseUpgraded(ProPromotionActivity proPromotionActivity) {
        proPromotionActivity.showLoading(false);
        if (proPromotionActivity.subscribeTextView != null) {
            proPromotionActivity.subscribeTextView.setVisibility(View.GONE);
        }
        SubscribeSuccessDialog.newInstance("", false, true).showSafely(proPromotionActivity, "SubscribeSuccessDialogFragment");

        Toast.makeText(proPromotionActivity, proPromotionActivity.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing when Pro is active or the remote flag is off; the flag defaults to on. The
     * fromMedia extra later sets the analytics scene and skips the exit interstitial.
     */
    public static void start(@NonNull Context ctx, String fromMedia) {
        if (TrialChecker.getInstance(ctx).isProActive() || !RemoteConfigInstance.getInstance().getBoolean("app_ShowProPromotionPageEnabled", true)) {
            return;
        }
        final Intent intent = new Intent(ctx, ProPromotionActivity.class);
        intent.putExtra("key_from_media", fromMedia);
        ctx.startActivity(intent);
    }

    /**
     * Adds a time throttle to start's checks and passes no fromMedia. Returns whether the screen
     * was launched.
     */
    public static boolean startIfNeeded(@NonNull Context ctx) {
        boolean shouldShow = false;
        if (TrialChecker.getInstance(ctx).isProActive() || !RemoteConfigInstance.getInstance().getBoolean("app_ShowProPromotionPageEnabled", true)) {
            return false;
        }
        long now = System.currentTimeMillis();
        SharedPreferences prefs = ctx.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The stored time is the one onCreate writes; a missing key reads as 0, so the first check
        // always passes.
        long latestTime = prefs != null ? prefs.getLong("show_pro_promotion_page_latest_time", 0) : 0;
        // The interval comes from remote config and defaults to 3 days, 259,200,000 ms. A screen
        // shown 2 days earlier gives 172,800,000 ms, which is not larger, so nothing starts.
        if (now - latestTime > RemoteConfigInstance.getInstance().getLong(3 * 24 * 3600 * 1000L, "app_ShowProPromotionPageInterval")) {
            shouldShow = true;
        }
        if (shouldShow) {
            final Intent intent = new Intent(ctx, ProPromotionActivity.class);
            ctx.startActivity(intent);
        }
        return shouldShow;
    }

    @Override
    @ColorInt
    public final int getStatusBarColor() {
        return Color.BLACK;
    }

    /**
     * Safe to call before the views are bound or when the layout lacks the container, because a
     * null view makes it return.
     */
    public final void showLoading(boolean show) {
        final View view = loadingContainer;
        if (view == null) {
            return;
        }
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // Logs the close event and the ad trigger on every back press, even when no ad is then
        // shown.
        Analytics.getInstance().sendEvent("pro_promotion_close", null);
        interstitialTracker.onTriggerAds(adScene);
        // Any non-null fromMedia skips the ad, even an empty one. The boolean passed to
        // onAdsRequested is true when the skip came from the earlier ad or fromMedia, and false
        // when the helper refused.
        if (hasShownExitAd || fromMedia != null || !InterstitialAdsHelper.canShowInterstitial(this, adScene)) {
            interstitialTracker.onAdsRequested(adScene, hasShownExitAd || fromMedia != null);
            finish();
        } else {
            hasShownExitAd = true;
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public final void onResult(boolean show) {
                    if (show) {
                        interstitialTracker.onShowAdsSuccess(adScene);
                    }
                    // onAdShowed may already have finished the screen, so this guard stops a
                    // second finish after the result arrives.
                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                }

                @Override
                public final void onAdShowed() {
                    finish();
                }
            }, adScene);
        }
    }

    /**
     * Taken from the key_from_media extra; it is null when the screen was opened through
     * startIfNeeded.
     */
    public String fromMedia;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Returns before setContentView, so no view fields are bound and no analytics or ad
        // tracking runs.
        if (TrialChecker.getInstance(this).isProActive()) {
            finish();
            return;
        }

        FileProviderUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_pro_promotion);

        Intent intent = getIntent();
        if (intent != null) {
            fromMedia = intent.getStringExtra("key_from_media");
        }
        SharedPrefs mainPrefs = DataHelper.mainPrefs;
        // The launch count defaults to 0 when unset, so a fresh install counts as a new user.
        isOldUser = mainPrefs.getInt(this, 0, "launch_times") > 1;

        if (fromMedia != null && fromMedia.length() > 0) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("purchase_scene", fromMedia);
            map.put("install_days_count", DeviceInfo.getInstallDaysCount(this));
            map.put("launch_times", mainPrefs.getInt(this, 0, "launch_times"));
            analytics.sendEvent("IAP_View", map);
        } else if (isOldUser) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("purchase_scene", "pro_promotion_old");
            map.put("install_days_count", DeviceInfo.getInstallDaysCount(this));
            map.put("launch_times", mainPrefs.getInt(this, 0, "launch_times"));
            analytics.sendEvent("IAP_View", map);
        } else {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("purchase_scene", "pro_promotion_new");
            map.put("install_days_count", DeviceInfo.getInstallDaysCount(this));
            map.put("launch_times", mainPrefs.getInt(this, 0, "launch_times"));
            analytics.sendEvent("IAP_View", map);
        }
        adScene = isOldUser ? "I_OldUserBeforeMain" : "I_NewUserBeforeMain";
        interstitialTracker = new InterstitialTracker(this, adScene);
        interstitialTracker.onEnterScene();
        // Stores the show time that startIfNeeded compares against on later launches.
        mainPrefs.putLong(System.currentTimeMillis(), this, "show_pro_promotion_page_latest_time");
        featureTitleTextView = findViewById(R.id.tv_pro_promotion_feature_title);

        selectedLayout = findViewById(R.id.ll_selected);
        isFreeTrialOptional = RemoteConfigInstance.getInstance().getBoolean("app_ShowProPromotionFreeTrialIsOptional", true);

        // Only the optional-trial layout binds the day text, the switch and its listener.
        // Otherwise those fields stay null, and every later use of them checks for null.
        if (isFreeTrialOptional) {
            promotionDayTextView = findViewById(R.id.tv_pro_promotion_day);
            featureTitleTextView.setText(R.string.text_unlock_all_features_update);
            freeTrialSwitch = findViewById(R.id.sw_is_free_trial);
            enableFreeTrialTextView = findViewById(R.id.tv_enable_free_trial);
            if (freeTrialSwitch != null) {
                freeTrialSwitch.setOnCheckedChangeListener(new PromotionSwitchListener(this));
            }
        } else {
            // Hides the plan selection and swaps the title to larger share-style text with extra
            // line spacing.
            selectedLayout.setVisibility(View.GONE);
            featureTitleTextView.setTextSize(18);
            featureTitleTextView.setLineSpacing(16, (float) 1);
            featureTitleTextView.setText(R.string.promotion_update_title_share);
        }
        videoView = findViewById(R.id.vv_pro_license_upgrade_bg);
        promotionBgImageView = findViewById(R.id.iv_promotion_bg);
        View closeView = findViewById(R.id.iv_pro_promotion_close);
        loadingContainer = findViewById(R.id.fl_pro_promotion_loading_container);
        priceTextView = findViewById(R.id.tv_pro_promotion_price);
        subscribeTextView = findViewById(R.id.tv_pro_promotion_subscribe);
        View restoreView = findViewById(R.id.tv_pro_promotion_restore);
        if (priceTextView != null) {
            priceTextView.setText(R.string.loading);
        }
        featureImageView = findViewById(R.id.iv_pro_promotion_feature_image);
        containerLayout = findViewById(R.id.ll_container);
        subscribeLayout = findViewById(R.id.rl_pro_promotion_subscribe);
        // Registers the shared layoutListener for global layout passes of the price text.
        priceTextView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        closeView.setOnClickListener(new ClickHandler(this, 13));
        View view = subscribeTextView;
        if (view != null) {
            view.setOnClickListener(new SwitchClickListener(this, 0));
        }
        restoreView.setOnClickListener(new EditToolbarClickListener(this, 15));
        // The SKU request starts after the views and listeners are bound, so callback handlers
        // find the loading container and price views already set.
        if (isFreeTrialOptional) {
            ProLicenseController.getInstance(this).loadPromotionSkus(licenseCallback);
        } else {
            ProLicenseController.getInstance(this).loadSkus(licenseCallback);
        }
        VideoView backgroundVideo = videoView;
        if (backgroundVideo != null) {
            // Sets the prepare listener before the URI, so the listener is already attached when
            // the video is set.
            backgroundVideo.setOnPreparedListener(new PreparedListener(this, 1));

            Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131820587");
            videoView.setVideoURI(videoUri);
        }
        // The scale animator starts at once on the subscribe button and is cancelled in onDestroy.
        subscribeAnimator = AnimatorUtils.createScaleAnimator(subscribeTextView, 0.9f, 0.9f);
        subscribeAnimator.start();
    }

    @Override
    public final void onDestroy() {
        VideoView backgroundVideo = videoView;
        if (backgroundVideo != null) {
            backgroundVideo.stopPlayback();
        }
        handler.removeCallbacksAndMessages(null);
        // Posts ProUpgradedEvent on every destroy, whether or not a purchase happened, including
        // the early finish for Pro users.
        EventBus.getDefault().post(new ProUpgradedEvent());
        AnimatorUtils.cancelAnimator(subscribeAnimator);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Records the pause and shows the static image over the paused video.
        isPaused = true;
        VideoView backgroundVideo = videoView;
        if (backgroundVideo != null) {
            backgroundVideo.pause();
        }
        ImageView imageView = promotionBgImageView;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the video and hides the cover image after 300 ms, so the video can start before
        // it is uncovered.
        if (isPaused) {
            isPaused = false;
            VideoView backgroundVideo = videoView;
            if (backgroundVideo != null) {
                backgroundVideo.start();
            }
            ImageView imageView = promotionBgImageView;
            if (imageView != null) {
                imageView.postDelayed(() -> promotionBgImageView.setVisibility(View.GONE), 300L);
            }
        }
    }
}
