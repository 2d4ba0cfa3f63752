/*
 * Wires the ad stack into the application lifecycle. At creation it gives the ad director config
 * an application callback and adds a revenue reporter to the lazily built mediation registry. When
 * remote config first becomes ready it builds and starts the ad manager, choosing the ad provider
 * by the configured mediation, then loads the ad settings and the disabled scene set. Later
 * refreshes reapply ad unit ids only while the mediation still matches the one chosen at init, but
 * always reload the settings and scenes. A license change loads ads for non-pro users once the
 * manager is initialized and an activity is held.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velvotra.core.AdMediation;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.core.BackToFrontAdController;
import com.velvotra.core.ConnectivityCallback;
import com.velvotra.core.ForegroundWatcher;
import com.velvotra.director.AdDirectorConfig;
import com.velvotra.director.AdsEligibilityChecker;
import com.velvotra.director.AdsEventListener;
import com.facebook.ads.AudienceNetworkAds;
import com.welvelix.photoeditor.application.MainApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Logger2;
import app.ads.AdAdapterFactory;
import app.ads2.AdProvider;
import app.ads2.AdsConfig;
import app.ads2.ActivityHolder;
import app.ads2.MediationInitCallback;
import app.ads3.AdUnitIdsConfig;
import app.ads3.TapjoyInitHandler;
import app.billing.LicenseChecker;
import app.remoteconfig.RemoteConfigInstance;
import app.revenue.AdMediationRegistry;
import ads.max.AdsSdkFactory;

public final class AdsAppDelegate extends AppLifecycleAdapter {
    /**
     * Stays null until onCreate stores it, so license events that arrive before then are ignored.
     */
    public Application application;
    public static final Logger2 LOG = Logger2.forClass(AdsAppDelegate.class);

    /**
     * Registration happens at construction, so license events can reach this delegate before
     * onCreate; nothing in this class unregisters it.
     */
    public AdsAppDelegate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Application application) {
        this.application = application;
        AdDirectorConfig.callback = new AppContextCallback(application);

        // Double-checked creation: the outer check skips the lock once the registry exists, and
        // the inner one stops two threads that both saw null from each building one.
        if (AdMediationRegistry.instance == null) {
            synchronized (AdMediationRegistry.class) {
                if (AdMediationRegistry.instance == null) {
                    AdMediationRegistry.instance = new AdMediationRegistry();
                }
            }
        }
        AdMediationRegistry registry = AdMediationRegistry.instance;
        final AdRevenueReporter listener = new AdRevenueReporter();
        // Each onCreate call adds a new reporter, so a second call would make every impression
        // reach Adjust twice.
        registry.listeners.add(listener);
    }

    @Override
    public void onInit() {

    }

    /**
     * EventBus delivers this on the main thread. Pro users get no ad loading; for others, an event
     * that comes before initAdsSdk has set initialized, or while no activity is held, loads
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseStatusChangedEvent(LicenseChecker.LicenseStatusEvent event) {
        if (application == null) {
            return;
        }

        if (!LicenseChecker.getInstance(application).isPro()) {
            //启用广告
            AdManager adManager = AdManager.getInstance();
            if (adManager.initialized && ActivityHolder.getInstance().activity != null) {
                adManager.loadAds();
            }
        }
    }

    /**
     * initAdsSdk returns at once when the manager is already initialized, so only the first call
     * builds the engine; the ad config and disabled scenes are reloaded on every call.
     */
    @Override
    public void onRemoteConfigReady(MainApplication application) {
        LOG.debug("==> onRemoteConfigReady");
        //初始化广告sdk
        initAdsSdk(application);

        //配置远程广告配置
        AdDirectorConfig.loadAdConfig();
        RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();
        // The set is cleared before refilling, so a scene dropped from remote config stops being
        // disabled; a null array leaves it empty, and the change is announced either way.
        String[] disabledScenes = remoteConfig.getStringArray(remoteConfig.toLanguageKey("ads", "DisabledScenes"));
        HashSet scenes = AdDirectorConfig.disabledScenes;
        scenes.clear();
        if (disabledScenes != null) {
            scenes.addAll(Arrays.asList(disabledScenes));
        }
        AdDirectorConfig.notifyAdConfigChanged();
    }

    @Override
    public void onRemoteConfigRefreshed(MainApplication application) {
        LOG.debug("==> onRemoteConfigRefreshed");
        AdUnitIdsConfig adUnitIdsConfig = AdDirectorConfig.loadAdUnitIds(application);
        String newMediation = adUnitIdsConfig.mediation;
        String initMediation = AdDirectorConfig.initMediation;
        // The current AdsConfig is kept when no mediation was chosen yet, when the new one is
        // null, or when it differs, because the engine and providers stay those built for the init
        // mediation. The compare ignores case, so init with "max" and a refresh with "MAX" still
        // applies.
        if (initMediation == null || !initMediation.equalsIgnoreCase(newMediation)) {
            AdDirectorConfig.LOG.warn("Mediation not equals with initMediation, cancel refresh ad config", null);
        } else {
            //更新配置
            AdsConfig adsConfig = AdDirectorConfig.toAdsConfig(adUnitIdsConfig);
            AdManager.getInstance().config = adsConfig;
        }
        //更新配置
        AdDirectorConfig.loadAdConfig();
        RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();
        String[] disabledScenes = remoteConfig.getStringArray(remoteConfig.toLanguageKey("ads", "DisabledScenes"));
        HashSet scenes = AdDirectorConfig.disabledScenes;
        scenes.clear();
        if (disabledScenes != null) {
            scenes.addAll(Arrays.asList(disabledScenes));
        }
        AdDirectorConfig.notifyAdConfigChanged();
    }

    /**
     * Runs its body once per process, guarded by the manager's initialized flag. It records the
     * chosen mediation in initMediation for later refresh checks, builds the engine, copies its
     * six ad format providers onto the manager, registers controllers and callbacks, and finally
     * starts the engine.
     */
    private static void initAdsSdk(MainApplication application) {
        Logger2 directorLog = AdDirectorConfig.LOG;
        if (AdManager.getInstance().initialized) {
            return;
        }
        AdsEligibilityChecker eligibilityChecker = new AdsEligibilityChecker(application);
        AdUnitIdsConfig adUnitIdsConfig = AdDirectorConfig.loadAdUnitIds(application);
        String mediation = adUnitIdsConfig.mediation;
        // Remote config without a mediation value falls back to admob.
        if (mediation == null) {
            mediation = "admob";
        }
        AdDirectorConfig.LOG.debug("Mediation: ".concat(mediation));
        AdDirectorConfig.initMediation = mediation;
        AdProvider adProvider;
        // Only "max" in any case selects AdsSdkFactory; "admob", an empty string or any unknown
        // name selects AdAdapterFactory.
        if (mediation.equalsIgnoreCase("max")) {
            adProvider = new AdsSdkFactory();
            AdDirectorConfig.LOG.debug("Set Max as mediation");
        } else {
            adProvider = new AdAdapterFactory();
            AdDirectorConfig.LOG.debug("Set Admob as mediation");
        }
        AdDirectorConfig.LOG.debug("Init with ad units: " + adUnitIdsConfig);

        AdManager adManager = AdManager.getInstance();
        AdsConfig adsConfig = AdDirectorConfig.toAdsConfig(adUnitIdsConfig);
        AdManager.LOG.info("==> initialize, " + adsConfig);
        adManager.config = adsConfig;
        // The engine is built with the manager's event dispatcher, so its events reach the
        // AdsEventListener added at the end of this method.
        AdMediation adEngine = adManager.adEngine = adProvider.create(application, adManager.eventDispatcher);
        adManager.eligibilityChecker = eligibilityChecker;
        adManager.interstitialAdProvider = adEngine.getInterstitialAdProvider();
        adManager.rewardedAdProvider = adManager.adEngine.getRewardedAdProvider();
        adManager.rewardedInterstitialAdProvider = adManager.adEngine.getRewardedInterstitialAdProvider();
        adManager.nativeAdProvider = adManager.adEngine.getNativeAdProvider();
        adManager.bannerAdProvider = adManager.adEngine.getBannerAdProvider();
        adManager.appOpenAdProvider = adManager.adEngine.getAppOpenAdProvider();
        // The flag is set before the engine's own initialize call, so it marks the providers as
        // wired, not the SDK as started; a repeated call returns early from here on.
        adManager.initialized = true;

        // The back-to-front controller listens both to activity lifecycle callbacks and to app
        // state changes, so it is registered in both places.
        AdsAppStateController appStateController = AdsAppStateController.getInstance();
        BackToFrontAdController backToFrontAdController = BackToFrontAdController.getInstance();
        application.registerActivityLifecycleCallbacks(backToFrontAdController);
        appStateController.listeners.add(backToFrontAdController);

        // Network changes go to the manager through ConnectivityCallback; if registration throws,
        // the error is logged and init carries on without network callbacks.
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService("connectivity");
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        try {
            connectivityManager.registerNetworkCallback(networkRequest, new ConnectivityCallback(adManager));
        } catch (Exception e) {
            AdManager.LOG.error(null, e);
        }

        // Taken before Audience Network and Tapjoy start, so the start time given to
        // MediationInitCallback comes before both.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The cast holds because the eligibility checker was set to an AdsEligibilityChecker
        // above.
        Application app = ((AdsEligibilityChecker) adManager.eligibilityChecker).application;
        AudienceNetworkAds.initialize(app);
        // Tapjoy connects only under admob mediation and only when remote config gives a non-empty
        // key.
        if ("admob".equals(AdDirectorConfig.initMediation)) {
            Logger2 log = AdDirectorConfig.LOG;
            RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();
            String tapjoySdkKey = remoteConfig.getStringForKey(remoteConfig.toLanguageKey("ads", "TapjoySdkKey"), null);
            if (!TextUtils.isEmpty(tapjoySdkKey)) {
                // Tapjoy is optional, so it is connected through reflection
                try {
                    // Missing Tapjoy classes or method, or a failed invoke, are logged and init
                    // continues; connect gets a null Hashtable and a proxy listener whose calls go
                    // to TapjoyInitHandler.
                    Class<?> tapjoyClass = Class.forName("com.tapjoy.Tapjoy");
                    Class<?> connectListenerClass = Class.forName("com.tapjoy.TJConnectListener");
                    tapjoyClass.getMethod("connect", Context.class, String.class, Hashtable.class, connectListenerClass)
                            .invoke(null, app, tapjoySdkKey, null,
                                    Proxy.newProxyInstance(connectListenerClass.getClassLoader(),
                                            new Class[]{connectListenerClass}, new TapjoyInitHandler()));
                    log.debug("Init tapjoy called");
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                    log.error(null, e);
                }
            }
        }
        adManager.adEngine.initialize(new MediationInitCallback(adManager, elapsedRealtime));

        // Like the back-to-front controller, the foreground watcher is registered both as
        // lifecycle callback and as app state listener, and gets a callback bound to the manager.
        ForegroundWatcher foregroundWatcher = ForegroundWatcher.getInstance();
        application.registerActivityLifecycleCallbacks(foregroundWatcher);
        AdsAppStateController.getInstance().listeners.add(foregroundWatcher);
        ForegroundWatcher.getInstance().foregroundCallback = new androidx.core.view.inputmethod.SharedCallback(adManager, 4);

        // Debug logging follows the logger level (2 or lower enables it); the stored
        // is_ad_log_enabled flag below can then turn it on even when the level turned it off, but
        // never off.
        if (Logger2.level <= 2) {
            adManager.adEngine.enableDebugLog();
        } else {
            adManager.adEngine.disableDebugLog();
        }
        AdManager.AppOpenAdProvider appOpenAdProvider = adManager.appOpenAdProvider;

        SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        if (sharedPreferences != null && sharedPreferences.getBoolean("is_ad_log_enabled", false)) {
            AdMediation currentEngine = AdManager.getInstance().adEngine;
            if (currentEngine != null) {
                currentEngine.enableDebugLog();
            }
        }

        // Added last, after the engine has started.
        AdManager.getInstance().eventDispatcher.listeners.add(new AdsEventListener(application));
    }
}
