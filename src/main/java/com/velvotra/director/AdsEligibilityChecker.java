/*
 * Answers two ad-filter questions for the app. isAdsEnabled returns false when the TrialChecker
 * reports pro active or the "is_ads_enabled" preference is off. shouldShowAd forwards to
 * AdDirectorConfig.shouldShowAd, using the application as the context.
 */
package com.velvotra.director;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.velvotra.core.AdType;
import com.welvelix.photoeditor.application.MainApplication;

import adsupport.FilterResultCallback;
import app.init.AppContextCallback;
import app.purchase.TrialChecker;

public final class AdsEligibilityChecker implements FilterResultCallback {

    public final Application application;

    public AdsEligibilityChecker(MainApplication application) {
        this.application = application;
    }

    public boolean isAdsEnabled() {
        // The TrialChecker comes from the application held by AdDirectorConfig.callback, not from
        // this object's field; that callback must be an AppContextCallback or the cast throws.
        TrialChecker trialChecker = TrialChecker.getInstance(((AppContextCallback) AdDirectorConfig.callback).application);
        if (trialChecker.isProActive()) {
            return false;
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        // Missing preferences count as enabled, and the key defaults to true, so ads stay on
        // unless switched off explicitly.
        return sharedPreferences == null || sharedPreferences.getBoolean("is_ads_enabled", true);
    }

    public boolean shouldShowAd(@NonNull AdType adType, @NonNull String scene) {
        return AdDirectorConfig.shouldShowAd(application, adType, scene);
    }
}
