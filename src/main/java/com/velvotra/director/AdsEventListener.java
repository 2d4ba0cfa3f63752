/*
 * Receives ad lifecycle callbacks from AdManager, and most of them are empty. Interstitial show
 * and close both stamp SystemClock.elapsedRealtime into AdDirectorConfig, globally and per scene,
 * and then post an AdEvent on the default EventBus. App-open dismissal schedules the pro promotion
 * check on the main handler. Impression revenue info goes to every registered AdMediationRegistry
 * listener, may be reported to CrashReporter when placement credentials are missing, and may
 * trigger a toast.
 */
package com.velvotra.director;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velvotra.core.AdManager;
import com.welvelix.photoeditor.application.MainApplication;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import app.ads2.IlrdInfo;
import app.ads3.ActionRunnable;
import app.core.AppGlobals;
import app.core.CrashReporter;
import org.greenrobot.eventbus.EventBus;
import app.remoteconfig.RemoteConfigInstance;
import app.revenue.AdMediationRegistry;

import java.util.Iterator;

public final class AdsEventListener implements AdManager.AdsListener {
    public final Application application;

    public AdsEventListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void onAppOpenAdLoaded() {
    }

    @Override
    public void onAppOpenAdShowed() {
    }

    @Override
    public void onAppOpenAdDismissed(@Nullable Activity activity) {
        // Posted to the main handler rather than run inline; the activity passed on may be null.
        // After the app-open ad the pro promotion page may follow, within its own gates and interval.
        AppGlobals.mainHandler.post(() -> ProPromotionActivity.startIfNeeded(activity != null ? activity : application));
    }

    @Override
    public void onRewardedInterstitialAdShowed() {
    }

    @Override
    public void onNativeAdShowed(String scene) {
        AdDirectorConfig.LOG.info("==> onNativeAdShowed, scene: " + scene);
    }

    @Override
    public void onInterstitialAdClosed(String scene) {
        AdDirectorConfig.LOG.info("==> onInterstitialAdClosed, scene: " + scene);
        // elapsedRealtime counts from boot and ignores wall-clock changes. Stamping again on close
        // overwrites the stamp from onInterstitialAdShowed, so later intervals measure from the
        // close.
        AdDirectorConfig.lastInterstitialShownTime = SystemClock.elapsedRealtime();
        // Remember per scene when the interstitial ad was closed
        AdDirectorConfig.interstitialShownTimes.put(scene, SystemClock.elapsedRealtime());

        // AdEvent has no fields, so subscribers learn only that an interstitial was shown or
        // closed.
        EventBus.getDefault().post(new AdEvent());
    }

    @Override
    public void onRewardedAdClosed() {
    }

    @Override
    public void onInterstitialAdShowed(String scene) {
        AdDirectorConfig.LOG.info("==> onInterstitialAdShowed, scene: " + scene);
        // Same bookkeeping as on close; these stamps mark the show until the close replaces them.
        AdDirectorConfig.lastInterstitialShownTime = SystemClock.elapsedRealtime();
        // Mark the fact that a Interstitial Ad was just shown
        AdDirectorConfig.interstitialShownTimes.put(scene, SystemClock.elapsedRealtime());

        EventBus.getDefault().post(new AdEvent());
    }

    @Override
    public void onRewardedAdLoaded() {
    }

    @Override
    public void onRewardedInterstitialAdLoaded() {
    }

    @Override
    public void onRewardedInterstitialAdClosed() {
    }

    @Override
    public void onRewardedAdShowed() {
    }

    @Override
    public void onBannerAdLoaded() {
    }

    @Override
    public void onBannerAdShowed() {
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onNativeAdLoaded() {
    }

    @Override
    public void onIlrdInfo(IlrdInfo ilrdInfo) {
        AdDirectorConfig.LOG.info("==> onILRDInfo, ilrdInfo: " + ilrdInfo);

        // report ad impression
        if (AdMediationRegistry.instance == null) {
            // Creates the registry singleton on first use, with double-checked locking on the
            // class.
            synchronized (AdMediationRegistry.class) {
                if (AdMediationRegistry.instance == null) {
                    AdMediationRegistry.instance = new AdMediationRegistry();
                }
            }
        }
        AdMediationRegistry mediationRegistry = AdMediationRegistry.instance;
        AdMediationRegistry.logger.debug("==> report, ilrdInfo: " + ilrdInfo);
        // Each registered revenue listener receives the application and the same IlrdInfo.
        Iterator iterator = mediationRegistry.listeners.iterator();
        while (iterator.hasNext()) {
            ((AdMediationRegistry.AdRevenueListener) iterator.next()).reportAdRevenue(application, ilrdInfo);
        }

        // check ad credentials
        String adapterName = ilrdInfo.networkName;
        // Only networks other than "admob_native" and "applovin_sdk" whose thirdPartyAdPlacementId
        // is null or empty are checked. A report also needs a non-null extra and the
        // TrackAdapterCredentialsEnabled remote flag. For example, network "x" with an empty
        // placement id and extra "y" is reported only when the flag is on.
        if (!"admob_native".equals(adapterName) && !"applovin_sdk".equals(adapterName) && TextUtils.isEmpty(ilrdInfo.thirdPartyAdPlacementId)) {
            String extras = ilrdInfo.extra;
            if (extras != null && RemoteConfigInstance.getInstance().getBooleanWithLanguage("ads", "TrackAdapterCredentialsEnabled", false)) {
                // The adapter name and extras are wrapped in a FilterLoadListener, which is handed
                // to CrashReporter.reportException.
                AdDirectorConfig.FilterLoadListener exception = new AdDirectorConfig.FilterLoadListener(adapterName, extras);
                CrashReporter.getInstance().reportException(exception);
            }
        }

        // toast
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Missing preferences mean no toast, and the key defaults to false, so the toast is
        // opt-in, for example through toggle 4 on the debug screen.
        if (sharedPreferences == null ? false : sharedPreferences.getBoolean("toast_when_show_ad_enabled", false)) {
            // Posted to the main handler, so this runs on the main thread whichever thread
            // delivered the info.
            AppGlobals.mainHandler.post(new ActionRunnable(0, application, ilrdInfo));
        }
    }
}
