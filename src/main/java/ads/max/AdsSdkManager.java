/*
 * Wraps the AppLovin SDK as the app's AdMediation. The constructor builds one provider object per
 * ad type from the application and the shared event dispatcher, and the getters return those same
 * instances on every call. initialize sets the privacy flags, selects MAX mediation, stamps
 * initStartTime and starts the SDK without a listener. A LoadTimeoutTimer then polls for readiness
 * and posts its follow-up work on mainHandler. onSdkInitialized reads initStartTime to report
 * latency, so its figure is only meaningful after initialize has run.
 */
package ads.max;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdMediation;
import com.welvelix.photoeditor.application.MainApplication;

import app.core.Logger2;

/**
 * AppLovin MAX implementation of the ad mediation, holding the managers of the different ad types.
 */
public final class AdsSdkManager implements AdMediation {

    /**
     * Application context taken once in the constructor; every AppLovinSdk lookup in this class
     * uses it except launchTestSuite, which uses the passed activity.
     */
    public final Context appContext;
    public final com.velvotra.core.AdEventDispatcher settings;

    public static final Logger2 LOG = Logger2.forClass(AdsSdkManager.class);

    /**
     * Field names do not follow the held types, so each getter below returns the field whose type
     * it needs; for example, getInterstitialAdProvider returns bannerManager, which holds the
     * MaxInterstitialAdProvider.
     */
    public final MaxInterstitialAdProvider bannerManager;
    public final MaxRewardedAdProvider nativeManager;
    public final MaxRewardedInterstitialAdProvider rewardedInterstitialManager;
    public final MaxNativeAdProvider interstitialManager;
    public final MaxBannerAdProvider appOpenManager;
    public final AppOpenAdProvider rewardedManager;

    /**
     * All six providers are built eagerly here. Only the rewarded-interstitial provider receives
     * the application context, and the native provider is the only one built without the
     * dispatcher.
     */
    public AdsSdkManager(MainApplication application, com.velvotra.core.AdEventDispatcher settings) {
        appContext = application.getApplicationContext();
        this.settings = settings;

        bannerManager = new MaxInterstitialAdProvider(settings);
        nativeManager = new MaxRewardedAdProvider(settings);
        rewardedInterstitialManager = new MaxRewardedInterstitialAdProvider(appContext, settings);
        interstitialManager = new MaxNativeAdProvider(application);
        appOpenManager = new MaxBannerAdProvider(application, settings);
        rewardedManager = new AppOpenAdProvider(application, settings);
    }

    /**
     * Initialize the advertising SDK
     */
    @Override
    public void initialize(@NonNull AdMediation.InitCallback callback) {
        Context appContext = this.appContext;
        // Both privacy flags are written before the SDK instance is configured and initialized
        // below.
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false, appContext);
        AppLovinPrivacySettings.setDoNotSell(false, appContext);

        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(appContext);
        appLovinSdk.setMediationProvider("max");

        LOG.debug("Max do initialize");
        // Stamped just before initializeSdk. onSdkInitialized subtracts it from elapsedRealtime,
        // so a start at 1000 ms and a call at 1850 ms logs a latency of 850ms.
        initStartTime = SystemClock.elapsedRealtime();

        // No init listener is passed, so readiness is detected by the LoadTimeoutTimer started on
        // the next line rather than by an SDK callback.
        AppLovinSdk.initializeSdk(appContext, null);
        new LoadTimeoutTimer(this, callback).start();
    }

    /**
     * Main-looper handler that LoadTimeoutTimer reaches through its owner and posts its completion
     * tasks to.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays 0 until initialize runs; a latency computed before then would be the whole
     * elapsedRealtime.
     */
    public long initStartTime = 0;

    /**
     * Logs latency, grants user consent when the consent dialog applies, then notifies the
     * callback. The callback is still notified if the configuration is null.
     */
    public static void onSdkInitialized(AdsSdkManager owner, AdMediation.InitCallback callback) {
        long latency = SystemClock.elapsedRealtime() - owner.initStartTime;
        Context context = owner.appContext;
        LOG.debug("==> onSdkInitialized, latency: " + latency + "ms, AppLovinSdk.initialized: " + AppLovinSdk.getInstance(context).isInitialized());

        AppLovinSdkConfiguration configuration = AppLovinSdk.getInstance(context).getConfiguration();
        if (configuration != null) {
            // Only the APPLIES state writes a consent flag; DOES_NOT_APPLY and any other state
            // only log.
            if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                LOG.debug("Consent GDPR");
                AppLovinPrivacySettings.setHasUserConsent(true, context);
            } else if (configuration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                LOG.debug("No need to consent GDPR");
            } else {
                LOG.debug("Unknown GDPR consent dialog state");
            }
        }
        callback.onInitialized();
    }

    @Override
    public void launchTestSuite(Activity baseActivity) {
        AppLovinSdk.getInstance(baseActivity).showMediationDebugger();
    }

    @Override
    public AdManager.InterstitialAdProvider getInterstitialAdProvider() {
        return bannerManager;
    }

    @Override
    public AdManager.RewardedAdProvider getRewardedAdProvider() {
        return nativeManager;
    }

    @Override
    public AdManager.RewardedInterstitialAdProvider getRewardedInterstitialAdProvider() {
        return rewardedInterstitialManager;
    }

    @Override
    public AdManager.NativeAdProvider getNativeAdProvider() {
        return interstitialManager;
    }

    @Override
    public AdManager.BannerAdProvider getBannerAdProvider() {
        return appOpenManager;
    }

    @Override
    public AdManager.AppOpenAdProvider getAppOpenAdProvider() {
        return rewardedManager;
    }

    @Override
    public AdManager.NativeAdPresenter<?, ?, ?> createNativeAdPresenter() {
        // A new presenter is created on every call, unlike the provider getters, which hand out
        // shared instances.
        return new MaxNativeAdPresenter(settings);
    }

    @Override
    public void disableDebugLog() {
        // disableDebugLog() turns AppLovin verbose logging off and enableDebugLog() turns it on.
        AppLovinSdk.getInstance(appContext).getSettings().setVerboseLogging(false);
    }

    @Override
    public void enableDebugLog() {
        AppLovinSdk.getInstance(appContext).getSettings().setVerboseLogging(true);
    }
}
