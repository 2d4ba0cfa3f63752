/*
 * Holds the ad rules as static state read from remote config: loadAdUnitIds and toAdsConfig
 * produce the ad manager's configuration, loadAdConfig refreshes the intervals and back-to-front
 * lists, and shouldShowAd applies the disabled scenes, two debug switches and the show intervals
 * to one request. Because everything is static, the values last until the process ends and every
 * later check sees changes at once.
 */
package com.velvotra.director;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.welvelix.photoeditor.ads.InsideLandingActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.ads2.AdsConfig;
import app.ads3.AdUnitIdsConfig;
import app.core.Logger2;
import app.remoteconfig.RemoteConfigInstance;

/**
 * The ad director: the remote ad configuration (mediation, ad unit ids, disabled scenes, show
 * intervals, back-to-front lists) and the rule that decides whether an ad may show in a scene.
 */
public final class AdDirectorConfig {
    public static final Logger2 LOG = new Logger2("AdDirector");

    /**
     * Gives the director the application; set once when the app starts.
     */
    public static ApplicationProvider callback;

    /**
     * The mediation the ad SDK was started with; null before the SDK starts.
     */
    public static String initMediation;

    /**
     * Scene names compared by exact string match in shouldShowAd.
     */
    public static final HashSet<String> disabledScenes = new HashSet<>();
    /**
     * Rebuilt from remote config by loadAdConfig, which clears both sets first so a refetch
     * replaces the previous entries rather than adding to them.
     */
    public static final HashSet<String> backToFrontWhitelist = new HashSet<>();
    public static final HashSet<String> backToFrontBlacklist = new HashSet<>();

    /**
     * Elapsed realtime of the last interstitial shown, overall and per scene.
     */
    public static long lastInterstitialShownTime = 0;
    /**
     * Keyed by scene name; the values are milliseconds on the SystemClock.elapsedRealtime clock
     * that shouldShowAd compares them with.
     */
    public static final HashMap<String, Long> interstitialShownTimes = new HashMap<>();
    /**
     * Elapsed realtime at which the last app open ad closed.
     */
    public static long lastAppOpenAdClosedTime = 0;

    /**
     * Milliseconds, matching elapsedRealtime. A zero interval never blocks, since now minus an
     * earlier time is never below zero.
     */
    public static long interstitialShowInterval = 0;
    public static long interstitialSceneShowInterval = 0;
    public static long appOpenShowInterval = 0;
    /**
     * toAdsConfig reads this when called, so calling it before loadAdConfig passes the default of
     * 1000.
     */
    public static long retryInterval = 1000;

    /**
     * Supplies the application to the director.
     */
    public interface ApplicationProvider {
    }

    /**
     * Reported (not thrown) when an impression comes from an adapter whose credentials do not
     * match the placement.
     */
    public static final class FilterLoadListener extends Exception {
        public FilterLoadListener(String adapterName, String extras) {
            // The message embeds both arguments as given; a null one prints as "null".
            super("Adapter credentials mismatch, adapter: " + adapterName + ", extras: " + extras);
        }
    }

    /**
     * Reads the ad unit ids and the mediation from remote config.
     */
    @NonNull
    public static AdUnitIdsConfig loadAdUnitIds(@NonNull Application application) {
        RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();
        AdUnitIdsConfig config = new AdUnitIdsConfig();
        // Each key comes from toLanguageKey("ads", name); a missing string value comes back as the
        // null default.
        config.mediation = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "Mediation"), null);
        config.interstitial = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "InterstitialAdUnitId"), null);
        config.nativeAd = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "NativeAdUnitId"), null);
        config.banner = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "BannerAdUnitId"), null);
        config.rewarded = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "RewardedAdUnitId"), null);
        config.rewardedInterstitial = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "RewardedInterstitialAdUnitId"), null);
        config.appOpen = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "AppOpenAdUnitId"), null);
        config.appOpenAdmobFallback = remoteConfig.getStringArray(remoteConfig.toLanguageKey("ads", "AppOpenAdUnitIdAdmobFallback"));
        config.appOpenAdmobAlwaysFallback = remoteConfig.getBooleanWithLanguage("ads", "AppOpenAdmobAlwaysFallback", false);
        return config;
    }

    /**
     * Builds the AdsConfig of the ad manager from the ad unit ids; the back-to-front screen is
     * InsideLandingActivity.
     */
    @NonNull
    public static AdsConfig toAdsConfig(@NonNull AdUnitIdsConfig config) {
        // Only the first fallback id is passed on; a null or empty array gives null.
        String appOpenFallback = config.appOpenAdmobFallback != null && config.appOpenAdmobFallback.length > 0
                ? config.appOpenAdmobFallback[0] : null;
        // AdsConfig takes its arguments by position, so the order here decides which id lands in
        // which slot.
        return new AdsConfig(config.interstitial, config.rewarded, config.nativeAd, config.banner, config.appOpen,
                appOpenFallback, config.appOpenAdmobAlwaysFallback, InsideLandingActivity.class,
                config.rewardedInterstitial, retryInterval);
    }

    /**
     * Reads the show intervals and the back-to-front activity lists from remote config.
     */
    public static void loadAdConfig() {
        RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();
        interstitialShowInterval = remoteConfig.getLongForKey(remoteConfig.toLanguageKey("ads", "InterstitialAdShowInterval"), 0L);
        interstitialSceneShowInterval = remoteConfig.getLongForKey(remoteConfig.toLanguageKey("ads", "InterstitialAdSceneShowInterval"), 0L);
        appOpenShowInterval = remoteConfig.getLongForKey(remoteConfig.toLanguageKey("ads", "AppOpenAdShowInterval"), 0L);
        // Unlike the show intervals, which fall back to 0 and so impose no wait, the retry
        // interval falls back to 1000.
        retryInterval = remoteConfig.getLongForKey(remoteConfig.toLanguageKey("ads", "AdLoadRetryInterval"), 1000L);

        String[] whitelist = remoteConfig.getStringArray(remoteConfig.toLanguageKey("ads", "BackToFrontActivitiesWhitelist"));
        backToFrontWhitelist.clear();
        if (whitelist != null) {
            backToFrontWhitelist.addAll(Arrays.asList(whitelist));
        }
        String[] blacklist = remoteConfig.getStringArray(remoteConfig.toLanguageKey("ads", "BackToFrontActivitiesBlacklist"));
        backToFrontBlacklist.clear();
        if (blacklist != null) {
            backToFrontBlacklist.addAll(Arrays.asList(blacklist));
        }
        LOG.debug("==> loadAdConfig, interstitialShowInterval: " + interstitialShowInterval
                + ", appOpenShowInterval: " + appOpenShowInterval);
    }

    /**
     * The configuration changed: an initialized ad manager reloads its ads under the new rules.
     */
    public static void notifyAdConfigChanged() {
        AdManager adManager = AdManager.getInstance();
        // Before the ad manager is initialized nothing is reloaded; the new values are simply read
        // by later checks.
        if (adManager.initialized) {
            adManager.loadAds();
        }
    }

    /**
     * Whether an ad of this type may show in this scene. A disabled scene never shows; the debug
     * switch "is_all_scene_enabled" lifts that. An interstitial waits out the overall and the
     * per-scene interval since the last one, and an app open ad the interval since the last one
     * closed; the debug switch "is_always_show_ads_enabled" lifts the intervals.
     */
    public static boolean shouldShowAd(@NonNull Context context, @NonNull AdType adType, @Nullable String scene) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean allScenesEnabled = sharedPreferences != null && sharedPreferences.getBoolean("is_all_scene_enabled", false);
        boolean alwaysShow = sharedPreferences != null && sharedPreferences.getBoolean("is_always_show_ads_enabled", false);

        // A null or empty scene skips this check. The all-scenes switch lifts it, but the
        // always-show switch below does not, so with only always-show on a disabled scene is still
        // refused.
        if (!TextUtils.isEmpty(scene) && !allScenesEnabled && disabledScenes.contains(scene)) {
            LOG.debug("Scene is disabled, scene: " + scene);
            return false;
        }
        if (alwaysShow) {
            return true;
        }

        // elapsedRealtime counts through deep sleep and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        if (adType == AdType.Interstitial) {
            // A stored time of 0 means none yet. Example: interval 30000, last shown at 100000; at
            // now 120000 the gap 20000 is below 30000 and the ad is refused, at 130000 the gap
            // equals the interval and it passes.
            if (lastInterstitialShownTime > 0 && now - lastInterstitialShownTime < interstitialShowInterval) {
                LOG.debug("Interstitial shown too recently, skip, scene: " + scene);
                return false;
            }
            // A null scene skips the per-scene check, and a scene with no entry passes it too.
            Long sceneShownTime = scene == null ? null : interstitialShownTimes.get(scene);
            if (sceneShownTime != null && now - sceneShownTime < interstitialSceneShowInterval) {
                LOG.debug("Interstitial of this scene shown too recently, skip, scene: " + scene);
                return false;
            }
        } else if (adType == AdType.AppOpen) {
            // Same rule as the overall interstitial check, measured from when the app open ad
            // closed rather than when it showed.
            if (lastAppOpenAdClosedTime > 0 && now - lastAppOpenAdClosedTime < appOpenShowInterval) {
                LOG.debug("App open ad closed too recently, skip");
                return false;
            }
        }
        // Native, banner and both rewarded kinds have no interval and pass once the scene check
        // passes. This method only reads the timestamps; while they stay 0 and the map stays
        // empty, the interval checks always pass.
        return true;
    }
}
