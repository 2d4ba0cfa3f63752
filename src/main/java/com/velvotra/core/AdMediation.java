/*
 * Describes one ad network: AdManager keeps an implementation as adEngine and calls its
 * createNativeAdPresenter in loadNativeAd, and each provider getter here returns the type of one
 * AdManager provider field. Completion of initialize comes back through InitCallback.
 */
package com.velvotra.core;

import android.app.Activity;

/**
 * One ad network (mediation): its initialization, its debug log switch and test screen, and its
 * provider for each ad type.
 */
public interface AdMediation {
    void initialize(InitCallback callback);

    void enableDebugLog();

    void disableDebugLog();

    void launchTestSuite(Activity activity);

    AdManager.NativeAdPresenter<?, ?, ?> createNativeAdPresenter();

    AdManager.InterstitialAdProvider getInterstitialAdProvider();

    AdManager.RewardedAdProvider getRewardedAdProvider();

    AdManager.RewardedInterstitialAdProvider getRewardedInterstitialAdProvider();

    AdManager.NativeAdProvider getNativeAdProvider();

    AdManager.BannerAdProvider getBannerAdProvider();

    AdManager.AppOpenAdProvider getAppOpenAdProvider();

    interface InitCallback {
        void onInitialized();
    }
}
