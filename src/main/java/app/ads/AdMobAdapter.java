/*
 * Adapts Google Mobile Ads to the AdMediation interface. initialize starts the SDK and reports
 * completion through AdMobInitListener, and the getters hand out the providers by type.
 * createNativeAdPresenter builds a fresh presenter on each call. Every provider except the native
 * one receives the application and the dispatcher core, so their events reach the same dispatcher.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.core.Logger2;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdMediation;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.MobileAds;
import com.welvelix.photoeditor.application.MainApplication;

/**
 * AdMediation backed by Google Mobile Ads. All providers are built once in the constructor,
 * so each getter always returns the same instance.
 */
public final class AdMobAdapter implements AdMediation {
    /**
     * This logger is shared with AdMobInitListener, which logs the adapter statuses through it.
     */
    public static final Logger2 logger = Logger2.forClass(AdMobAdapter.class);
    public final AdEventDispatcher core;
    public final AdmobInterstitialProvider openAds;
    public final AdmobRewardedAdProvider nativeAds;
    public final AdmobRewardedInterstitialAdProvider rewardInterstitialAds;
    public final AdmobNativeAdProvider extraAds;
    public final AdmobAppOpenAdProvider bannerAds;
    /**
     * The application context is kept rather than the MainApplication, and it is what
     * MobileAds.initialize receives.
     */
    public final Context context;
    public final AdmobBannerAdProvider interstitialAds;

    public AdMobAdapter(MainApplication application, AdEventDispatcher core) {
        this.context = application.getApplicationContext();
        this.core = core;
        this.openAds = new AdmobInterstitialProvider(application, core);
        this.nativeAds = new AdmobRewardedAdProvider(application, core);
        this.rewardInterstitialAds = new AdmobRewardedInterstitialAdProvider(application, core);
        // The native provider is the only one built without the application or the dispatcher.
        this.extraAds = new AdmobNativeAdProvider();
        this.interstitialAds = new AdmobBannerAdProvider(application, core);
        this.bannerAds = new AdmobAppOpenAdProvider(application, core);
    }

    @Override
    public void enableDebugLog() {
        // Google Mobile Ads logging cannot be toggled from code, so enableDebugLog and disableDebugLog only
        // warn.
        logger.warn( "Admob does not support enable log programmatically", null);
    }

    @Override
    public AdManager.AppOpenAdProvider getAppOpenAdProvider() {
        // Field names do not follow their types: bannerAds holds the AdmobAppOpenAdProvider, and
        // each getter returns the field whose type matches.
        return bannerAds;
    }

    @Override
    public void initialize(@NonNull AdMediation.InitCallback callback) {
        logger.info( "==> initialize");
        AdMobInitListener adMobInitListener = new AdMobInitListener(callback);
        // The callback runs only once the SDK reports that initialization is complete, through the
        // listener.
        MobileAds.initialize(this.context, adMobInitListener);
    }

    @Override
    public void launchTestSuite(Activity activity) {
        MediationTestSuite.launch(activity);
    }

    @Override
    public AdManager.NativeAdPresenter<?, ?, ?> createNativeAdPresenter() {
        return new AdmobNativeAdPresenter(this.core);
    }

    @Override
    public AdManager.InterstitialAdProvider getInterstitialAdProvider() {
        return this.openAds;
    }

    @Override
    public AdManager.BannerAdProvider getBannerAdProvider() {
        // interstitialAds holds the AdmobBannerAdProvider built in the constructor.
        return  this.interstitialAds;
    }

    @Override
    public void disableDebugLog() {
        logger.warn("Admob does not support disable log programmatically", null);
    }

    @Override
    public AdManager.RewardedAdProvider getRewardedAdProvider() {
        // nativeAds holds the AdmobRewardedAdProvider.
        return nativeAds;
    }

    @Override
    public AdManager.RewardedInterstitialAdProvider getRewardedInterstitialAdProvider() {
        return  rewardInterstitialAds;
    }

    @Override
    public AdManager.NativeAdProvider getNativeAdProvider() {
        return extraAds;
    }
}
