/*
 * Central singleton for ads. It holds the active mediation as adEngine, one provider per ad type,
 * the ad configuration and the eligibility callback. Loading starts only after
 * mediationInitialized turns true: setCurrentActivity and loadAds both check it, and loadAds also
 * asks the eligibility callback before resuming each provider. Show methods check for their
 * provider and hand the activity, scene and listener over to it, while loadNativeAd either binds a
 * ready native ad at once or parks the presenter on ActivityStack. The nested interfaces are the
 * contracts between this class, the screens and each mediation's providers.
 */
package com.velvotra.core;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import adsupport.FilterResultCallback;
import app.ads2.ActivityHolder;
import app.ads2.AdsConfig;
import app.ads2.NativeAdViewBinder;
import app.ads3.AppOpenBaseActivity;
import app.core.Logger2;

/**
 * The app's ad manager: holds the ad configuration, the eligibility rules, the mediation and its
 * provider for each ad type, and answers the screens that load and show ads. Every show request
 * that cannot be served reports its failure to the caller's listener, so the caller takes its
 * no-ad path.
 */
public final class AdManager {
    public static final Logger2 LOG = new Logger2("AdManager");

    /**
     * Volatile, so with the double-checked lock in getInstance a thread that skips the lock still
     * sees a fully built AdManager.
     */
    public static volatile AdManager instance;

    /**
     * Set once the mediation and providers are set up; a second initialization is skipped.
     */
    public boolean initialized = false;
    /**
     * Set when the mediation SDK reports that it finished initializing.
     */
    public boolean mediationInitialized = false;

    public AdsConfig config;
    /**
     * Null is treated differently by the two checks: loadAds goes ahead without it, while
     * shouldShowAd answers false.
     */
    public FilterResultCallback eligibilityChecker;
    public final AdEventDispatcher eventDispatcher = new AdEventDispatcher();
    /**
     * Listeners told of the activity the app comes back to the foreground with.
     */
    public final ActivityListeners lifecycleRecording = new ActivityListeners();
    /**
     * Null means no mediation; loadNativeAd then returns null instead of a presenter.
     */
    public AdMediation adEngine;

    /**
     * Any provider may be null; every method here tests its provider before use.
     */
    public InterstitialAdProvider interstitialAdProvider;
    public RewardedAdProvider rewardedAdProvider;
    public RewardedInterstitialAdProvider rewardedInterstitialAdProvider;
    public NativeAdProvider nativeAdProvider;
    public BannerAdProvider bannerAdProvider;
    public AppOpenAdProvider appOpenAdProvider;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                // The second null test, under the lock, stops two threads that both passed the
                // first test from building two instances.
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Holds the activity that ad loads run against, and starts loading once the mediation is
     * ready.
     */
    public void setCurrentActivity(Activity activity) {
        // Stored even when the mediation is not ready, so the activity is already held when a
        // later loadAds call starts loading.
        ActivityHolder.getInstance().activity = activity;
        if (mediationInitialized) {
            loadAds();
        }
    }

    /**
     * Resumes loading on every provider, when the mediation is ready and ads are enabled.
     */
    public void loadAds() {
        if (!mediationInitialized) {
            LOG.debug("Mediation is not initialized, do not load ads");
            return;
        }
        // A null checker does not stop loading here; only a checker that reports ads disabled
        // does.
        if (eligibilityChecker != null && !eligibilityChecker.isAdsEnabled()) {
            LOG.debug("Ads are not enabled, do not load ads");
            return;
        }
        LOG.debug("==> loadAds");
        // bannerAdProvider is absent here because BannerAdProvider has no resumeLoadAd; banners
        // are requested per showBanner call.
        if (interstitialAdProvider != null) {
            interstitialAdProvider.resumeLoadAd();
        }
        if (rewardedAdProvider != null) {
            rewardedAdProvider.resumeLoadAd();
        }
        if (rewardedInterstitialAdProvider != null) {
            rewardedInterstitialAdProvider.resumeLoadAd();
        }
        if (nativeAdProvider != null) {
            nativeAdProvider.resumeLoadAd();
        }
        if (appOpenAdProvider != null) {
            appOpenAdProvider.resumeLoadAd();
        }
    }

    /**
     * Stops the pending load retries of every provider.
     */
    public void pauseLoadAds() {
        LOG.debug("==> pauseLoadAds");
        // Unlike loadAds, this ignores the mediation flag and the eligibility callback and pauses
        // whatever providers exist.
        if (interstitialAdProvider != null) {
            interstitialAdProvider.pauseLoadAd();
        }
        if (rewardedAdProvider != null) {
            rewardedAdProvider.pauseLoadAd();
        }
        if (rewardedInterstitialAdProvider != null) {
            rewardedInterstitialAdProvider.pauseLoadAd();
        }
        if (nativeAdProvider != null) {
            nativeAdProvider.pauseLoadAd();
        }
        if (appOpenAdProvider != null) {
            appOpenAdProvider.pauseLoadAd();
        }
    }

    /**
     * Whether an ad of this type may show in this scene: ads are enabled and the rules allow it.
     */
    public boolean shouldShowAd(@NonNull AdType adType, @NonNull String scene) {
        // Read once into a local so the null test and both calls use the same object even if the
        // field is replaced meanwhile.
        FilterResultCallback checker = eligibilityChecker;
        return checker != null && checker.isAdsEnabled() && checker.shouldShowAd(adType, scene);
    }

    public boolean isInterstitialAdReady() {
        return interstitialAdProvider != null && interstitialAdProvider.isAdReady();
    }

    public boolean isRewardedAdReady() {
        return rewardedAdProvider != null && rewardedAdProvider.isAdReady();
    }

    /**
     * Shows the loaded interstitial. Returns false, without calling the listener, when no
     * interstitial is ready; otherwise the provider reports the outcome to the listener.
     */
    public boolean showInterstitialAd(@NonNull Activity activity, @NonNull String scene, @Nullable AdShowListener listener) {
        if (!isInterstitialAdReady()) {
            LOG.debug("Interstitial ad is not ready, do not show");
            return false;
        }
        // Readiness is the only check here; the scene goes to the provider without consulting
        // shouldShowAd.
        interstitialAdProvider.showAd(activity, scene, listener);
        return true;
    }

    /**
     * Only a missing provider is checked here, reported through the listener; with a provider
     * present the call always goes to it, ready or not.
     */
    public void showRewardedAd(@NonNull Activity activity, @NonNull String scene, @NonNull RewardedAdListener listener) {
        if (rewardedAdProvider == null) {
            LOG.debug("No rewarded provider, fail to show");
            // The listener is non-null by contract, so it is called without a check.
            listener.onAdFailedToShow();
            return;
        }
        rewardedAdProvider.showAd(activity, scene, listener);
    }

    /**
     * Shows the loaded app-open ad on the splash screen. Without an app-open provider the listener
     * hears onAdFailedToShow; otherwise the provider reports the outcome to the listener.
     */
    public void showAppOpenAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene, @Nullable AdShowListener listener) {
        if (appOpenAdProvider == null) {
            LOG.debug("No app open provider, fail to show");
            // The listener is nullable here, unlike the rewarded and banner listeners, so the
            // failure report is skipped without one.
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }
        appOpenAdProvider.showAd(activity, scene, listener);
    }

    /**
     * Loads a banner into the container. Without a banner provider or when the scene may not show
     * a banner, the listener hears onAdFailedToShow.
     */
    public void showBanner(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull String scene, @NonNull BannerListener listener) {
        // The provider is tested first, so eligibility is not consulted when there is no banner
        // provider; either way the listener hears the same failure.
        if (bannerAdProvider == null || !shouldShowAd(AdType.Banner, scene)) {
            LOG.debug("Skip banner, should not show");
            listener.onAdFailedToShow();
            return;
        }
        bannerAdProvider.showBanner(activity, container, scene, listener);
    }

    /**
     * Returns a presenter for one native ad. A ready ad is bound to it at once; otherwise it waits
     * on the pending stack until the native provider loads one. The listener hears
     * onNativeAdLoaded when the presenter holds an ad. Null when there is no mediation.
     */
    @Nullable
    public NativeAdPresenter<?, ?, ?> loadNativeAd(@NonNull NativeAdListener listener) {
        if (adEngine == null) {
            LOG.debug("No mediation, do not load native ad");
            return null;
        }
        NativeAdPresenter<?, ?, ?> presenter = adEngine.createNativeAdPresenter();
        // The listener is attached before bindPresenter, so it is already in place if the provider
        // reports the ad during the bind.
        presenter.nativeAdListener = listener;
        if (nativeAdProvider != null && nativeAdProvider.isAdReady()) {
            LOG.debug("Native ad is ready, consume ad directly");
            nativeAdProvider.bindPresenter(presenter);
        } else {
            LOG.debug("Native ad is not ready, push presenter");
            ActivityStack.getInstance().activities.push(presenter);
        }
        // The presenter comes back in both cases, so the caller can keep it and test isAdReady
        // before showing.
        return presenter;
    }

    // ----- Listeners of the screens -----

    /**
     * Hears a full-screen ad (interstitial, app open) show, close or fail to show.
     */
    public interface AdShowListener {
        void onAdShowed();

        void onAdClosed();

        void onAdFailedToShow();
    }

    /**
     * Hears a rewarded ad show, grant its reward, close or fail to show.
     */
    public interface RewardedAdListener {
        void onAdShowed();

        void onUserEarnedReward();

        void onAdClosed();

        /**
         * Follows onAdClosed, telling whether the user earned the reward.
         */
        void onAdClosedWithReward(boolean rewarded);

        void onAdFailedToShow();
    }

    /**
     * Hears a rewarded interstitial ad fail to show.
     */
    public interface RewardedInterstitialListener {
        void onAdFailedToShow();
    }

    /**
     * Hears a native ad presenter receive its ad.
     */
    public interface NativeAdListener {
        void onNativeAdLoaded();
    }

    /**
     * Hears a native ad show in its container or fail to show.
     */
    public interface NativeAdShowListener {
        void onAdShowed();

        void onAdFailedToShow();
    }

    /**
     * Hears a banner load (with the banner to pause, resume and destroy) or fail.
     */
    public interface BannerListener {
        Map<String, Object> getLocalExtraParameters();

        void onAdLoaded(Banner banner);

        void onAdFailedToShow();
    }

    /**
     * A loaded banner, following the lifecycle of its screen.
     */
    public interface Banner {
        void resume();

        void pause();

        void destroy();
    }

    /**
     * App-wide ad events, for reporting.
     */
    public interface AdsListener {
        void onAppOpenAdLoaded();

        void onAppOpenAdShowed();

        void onAppOpenAdDismissed(@Nullable Activity activity);

        void onInterstitialAdLoaded();

        void onInterstitialAdShowed(String scene);

        void onInterstitialAdClosed(String scene);

        void onRewardedAdLoaded();

        void onRewardedAdShowed();

        void onRewardedAdClosed();

        void onRewardedInterstitialAdLoaded();

        void onRewardedInterstitialAdShowed();

        void onRewardedInterstitialAdClosed();

        void onNativeAdLoaded();

        void onNativeAdShowed(String scene);

        void onBannerAdLoaded();

        void onBannerAdShowed();

        void onIlrdInfo(app.ads2.IlrdInfo ilrdInfo);
    }

    /**
     * Hears the activity that the app comes back to the foreground with.
     */
    public interface AdEventListener {
        void handleActivity(Activity activity);
    }

    /**
     * Holds the AdEventListener list behind lifecycleRecording; callers change the public list
     * directly.
     */
    public static final class ActivityListeners {
        public final java.util.ArrayList<AdEventListener> listeners = new java.util.ArrayList<>();
    }

    // ----- Providers of the mediations -----

    /**
     * Loads one kind of ad and keeps it until shown.
     */
    public interface AdProvider {
        /**
         * AdManager calls only isAdReady, pauseLoadAd and resumeLoadAd; loadAd is not called
         * anywhere in this class.
         */
        boolean isAdReady();

        void loadAd();

        void pauseLoadAd();

        void resumeLoadAd();
    }

    public interface InterstitialAdProvider extends AdProvider {
        void showAd(@NonNull Activity activity, @NonNull String scene, @Nullable AdShowListener listener);
    }

    public interface RewardedAdProvider extends AdProvider {
        void showAd(@NonNull Activity activity, @NonNull String scene, @NonNull RewardedAdListener listener);
    }

    public interface RewardedInterstitialAdProvider extends AdProvider {
        void showAd(@NonNull Activity activity, @NonNull RewardedInterstitialListener listener);
    }

    public interface AppOpenAdProvider extends AdProvider {
        void showAd(@NonNull AppOpenBaseActivity activity, @NonNull String scene, @Nullable AdShowListener listener);
    }

    public interface NativeAdProvider extends AdProvider {
        /**
         * Hands the loaded ad to the presenter and starts loading the next one.
         */
        void bindPresenter(NativeAdPresenter<?, ?, ?> presenter);
    }

    /**
     * Does not extend AdProvider, so it has no readiness, pause or resume calls, and loadAds and
     * pauseLoadAds pass it over.
     */
    public interface BannerAdProvider {
        void showBanner(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull String scene, @NonNull BannerListener listener);
    }

    /**
     * One native ad as a screen holds it: whether it has an ad, showing it, releasing it.
     */
    public interface NativeAdHandle {
        boolean isAdReady();

        /**
         * Takes a NativeAdShowListener, separate from the NativeAdListener the presenter holds,
         * which has only the loaded call.
         */
        void showAd(@NonNull ViewGroup container, @NonNull NativeAdViewBinder binder, @NonNull String scene, NativeAdShowListener listener);

        void destroy();
    }

    /**
     * A native ad handle of one mediation: the ad it received, and the loader and renderer that
     * made it (where the mediation has them).
     */
    public abstract static class NativeAdPresenter<AD, LOADER, RENDERER> implements NativeAdHandle {
        /**
         * Each mediation picks its own ad, loader and renderer types; all four fields are public
         * and start null, and loadNativeAd sets nativeAdListener right after the presenter is
         * created.
         */
        public AD ad;
        public LOADER loader;
        public RENDERER renderer;
        public NativeAdListener nativeAdListener;
    }
}
