package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ads2.MediationInitCallback;
import base.BasePermissionActivity;
import app.core.Logger2;

import com.velvotra.core.AdsContract;
import com.velvotra.core.AdsCore;
import com.velvotra.core.MediationAdapter;

import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.google.android.gms.ads.MobileAds;
import com.welvelix.photoeditor.application.MainApplication;

/**
 * MediationAdapter backed by Google Mobile Ads. All providers are built once in the constructor,
 * so each getter always returns the same instance.
 */
public final class AdMobAdapter implements MediationAdapter {
    public static final Logger2 logger = Logger2.forClass(AdMobAdapter.class);
    public final AdsCore core;
    public final AdmobInterstitialProvider openAds;
    public final AdmobRewardedAdProvider nativeAds;
    public final AdmobRewardedInterstitialAdProvider rewardInterstitialAds;
    public final AdmobNativeAdProvider extraAds;
    public final AdmobAppOpenAdProvider bannerAds;
    public final Context context;
    public final AdmobBannerAdProvider interstitialAds;

    public AdMobAdapter(MainApplication application, AdsCore core) {
        // Holds the application context because this adapter lives as long as the app, not as long
        // as any activity.
        this.context = application.getApplicationContext();
        this.core = core;
        this.openAds = new AdmobInterstitialProvider(application, core);
        this.nativeAds = new AdmobRewardedAdProvider(application, core);
        this.rewardInterstitialAds = new AdmobRewardedInterstitialAdProvider(application, core);
        // The native provider is the only one built without the application and core.
        this.extraAds = new AdmobNativeAdProvider();
        this.interstitialAds = new AdmobBannerAdProvider(application, core);
        this.bannerAds = new AdmobAppOpenAdProvider(application, core);
    }

    @Override
    public void enableLog() {
        // Google Mobile Ads logging cannot be toggled from code, so enableLog and disableLog only
        // warn.
        logger.warn( "Admob does not support enable log programmatically", null);
    }

    @Override
    public AdsContract.AppOpenAdProvider getBannerAds() {
        return bannerAds;
    }

    @Override
    public void initialize(@NonNull MediationInitCallback callback) {
        logger.info( "==> initialize");
        AdMobInitListener adMobInitListener = new AdMobInitListener(callback);
        // Initialization finishes asynchronously, and the callback fires from AdMobInitListener
        // once adapter statuses arrive.
        MobileAds.initialize(this.context, adMobInitListener);
    }

    @Override
    public void launchTestSuite(BasePermissionActivity activity) {
        MediationTestSuite.launch(activity);
    }

    @Override
    public AdsContract.NativeAdPresenter<?, ?, ?> createAdFactory() {
        return new AdmobNativeAdPresenter(this.core);
    }

    @Override
    public AdsContract.InterstitialAdProvider getAppOpenAds() {
        return this.openAds;
    }

    @Override
    public AdsContract.BannerAdProvider getInterstitialAds() {
        return  this.interstitialAds;
    }

    @Override
    public void disableLog() {
        logger.warn("Admob does not support disable log programmatically", null);
    }

    @Override
    public AdsContract.RewardedAdProvider getNativeAds() {
        return nativeAds;
    }

    @Override
    public AdsContract.RewardedInterstitialAdProvider getRewardAds() {
        return  rewardInterstitialAds;
    }

    @Override
    public AdsContract.NativeAdProvider getExtraAds() {
        return extraAds;
    }
}
