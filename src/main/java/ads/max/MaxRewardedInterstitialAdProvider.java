package ads.max;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ads.CallbackAdapter;
import app.ads.MultiListener;
import app.ads2.AdRetryHelper;
import app.ads2.AdsConfig;
import app.core.Logger2;
import com.velvotra.core.AdEventListener;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.velvotra.core.AdsAppStateController;
import com.velvotra.director.AdsEligibilityChecker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.RewardAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds at most one loaded rewarded interstitial. The loading flag keeps two loads from
 * overlapping.
 */
public final class MaxRewardedInterstitialAdProvider implements AdManager.Provider {

    public static final Logger2 log = new Logger2("MaxRewardedInterstitialAdProvider");
    public final Context context;
    public final AdEventListener listener;
    public final AdManager adsManager;
    @NonNull
    public final AdRetryHelper retryScheduler;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public long lastLoadTimeMs = 0;

    public boolean loading = false;
    public MaxRewardedInterstitialAdProvider(Context context, AdEventListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.adsManager = AdManager.getInstance();
        retryScheduler = new AdRetryHelper();
    }

    // A loaded ad is only considered usable for four hours
    @Override
    public boolean isAdReady() {
        // 4 × 60 × 60 × 1000 = 14,400,000 ms. elapsedRealtime counts from boot, so changes to the
        // wall clock don't affect the expiry.
        return rewardedInterstitialAd != null
                && SystemClock.elapsedRealtime() - lastLoadTimeMs < 4 * 60 * 60 * 1000L;
    }


    @Override
    public void pauseLoadAd() {
        log.debug("==> pauseLoadAd");
        // Only the retry helper is reset here; a load already in flight is not cancelled.
        retryScheduler.reset();
    }

    @Override
    public void resumeLoadAd() {
        log.debug("==> resumeLoadAd");

        // An expired ad is still non-null, so resuming doesn't reload it.
        if (rewardedInterstitialAd == null) {
            loadAd();
        }
    }

    /**
     * Each guard returns before loading is set, so an early return never leaves the flag stuck at
     * true.
     */
    public void doLoadAd() {
        log.debug("==> doLoadAd, retriedTimes: " + retryScheduler.retryCount);

        AdsConfig config = adsManager.config;
        if (config == null) {
            return;
        }

        String adUnitId = config.rewardedInterstitialAdUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            log.debug("RewardedInterstitialAdUnitId is empty, do not load");
            return;
        }

        if (isAdReady()) {
            log.debug("Skip loading, already loaded");
            return;
        }

        if (loading) {
            log.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isAppForeground()) {
            log.debug("Skip loading, not foreground");
            return;
        }


        if (!((AdsEligibilityChecker) adsManager.eligibilityChecker).canLoadAd()) {
            log.debug("Skip loading, should not load");
            return;
        }

        // The unit id setting holds a JSON array of ad unit ids
        String[] adUnitIds = null;
        // For example, ["a","b"] yields two ids. Malformed JSON or an empty array is logged, and
        // nothing is loaded.
        try {
            JSONArray jsonArray = new JSONArray(adUnitId);
            adUnitIds = new String[jsonArray.length()];
            for (int i = 0; i < adUnitIds.length; ++i) {
                adUnitIds[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            adUnitIds = null;
            log.error(null, e);
        }

        if (adUnitIds == null || adUnitIds.length <= 0) {
            log.error("Unexpected RewardedInterstitialAd format, do not load, rewardedInterstitialAdUnitId: " + adUnitId, null);
            return;
        }




        // Set only after every check passes. Both load callbacks clear it.
        loading = true;

        LoadParams loadParams = new LoadParams();
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
                log.debug("==> onAdLoaded");
                MaxRewardedInterstitialAdProvider.this.rewardedInterstitialAd = rewardedInterstitialAd;
                retryScheduler.reset();
                loading = false;
                lastLoadTimeMs = SystemClock.elapsedRealtime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                log.error("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", retried: "
                        + retryScheduler.retryCount, null);
                loading = false;

                // The retry count is not reset on failure, so each scheduled retry adds to it.
                retryScheduler.scheduleRetry(new CallbackAdapter(this, 3));
            }

        };

        loadParams.context = context;
        loadParams.adUnitIds = adUnitIds;
        loadParams.adRequest = adRequest;
        loadParams.loadCallback = loadCallback;
        // The whole id list goes with the request, with a retry count starting at 0, but only the
        // first id is passed to load.
        loadParams.retryCount = 0;

        RewardedInterstitialAd.load(context, adUnitIds[0], adRequest, new RewardedInterstitialLoadCallback(loadParams));

    }

    @Override
    public void loadAd() {
        // Only this entry point resets retries. doLoadAd does not, so retries keep their count.
        retryScheduler.reset();

        doLoadAd();
    }

    @Override
    public void showAd(@NonNull BaseEditActivity activity, @NonNull RewardAdListener listener) {
        String scene = "RI_UnlockVipResource";
        log.debug("==> showAd, activity: " + activity + ", scene: " + scene);

        // Every failed check calls onAdFailedToShow once and returns.
        if (!((AdsEligibilityChecker) adsManager.eligibilityChecker).canShowAd(AdType.RewardedInterstitial, scene)) {
            log.debug("Skip showAd, should not show");
            listener.onAdFailedToShow();
            return;
        }

        if (!isAdReady()) {
            log.error("RewardedInterstitial Ad is not ready, fail to show", null);
            listener.onAdFailedToShow();
            return;
        }

        // The field is read into a local, which is checked again before use.
        RewardedInterstitialAd ad = rewardedInterstitialAd;
        if (ad == null) {
            log.error("mRewardedInterstitialAd is null, should not be here", null);
            listener.onAdFailedToShow();
            return;
        }

        // A new flag for each show. The reward listener and the full-screen callback share it, and
        // it is read on dismiss.
        AtomicBoolean userRewarded = new AtomicBoolean(false);
        ad.setFullScreenContentCallback(new RewardedInterstitialFullScreenCallback(
                this,
                userRewarded,
                listener,
                ad));
        // Revenue reporting is attached before show() so that paid events from this show are
        // reported.
        ad.setOnPaidEventListener(new CallbackActionAdapter(this, ad, scene));

        ad.show(activity, new MultiListener(userRewarded, 6));
    }

    public static final class LoadParams {
        public Context context;
        public String[] adUnitIds;
        public AdRequest adRequest;
        public RewardedInterstitialAdLoadCallback loadCallback;
        public int retryCount = 0;
    }

}
