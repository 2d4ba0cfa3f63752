/*
 * Walks a list of AdMob rewarded-interstitial ad unit ids in order, loading the next one after
 * each failure. LoadParams carries the shared state: retryCount is the index of the unit being
 * tried, and every callback in the chain points at the same LoadParams. Success, or running out of
 * ids, resets retryCount to 0 and hands the outcome to loadParams.loadCallback.
 */
package ads.max;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.core.Logger2;

/**
 * The listener we use to load an {@link RewardedInterstitialAd}.
 */
public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final MaxRewardedInterstitialAdProvider.LoadParams owner;

    public RewardedInterstitialLoadCallback(MaxRewardedInterstitialAdProvider.LoadParams owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        Logger2 logger = MaxRewardedInterstitialAdProvider.log;
        logger.error("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdFailedToLoad, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

        MaxRewardedInterstitialAdProvider.LoadParams loadParams = owner;
        // Incremented before the check, so it becomes the index of the next unit. With 3 ids,
        // failures at index 0 and 1 load ids[1] and ids[2], and the third failure reaches 3 and
        // stops.
        loadParams.retryCount++;

        if (loadParams.retryCount < loadParams.adUnitIds.length) {
            logger.debug("Load next line item, index: " + loadParams.retryCount);

            String adUnitId = loadParams.adUnitIds[loadParams.retryCount];
            // A fresh callback is created for the retry, but it shares the same LoadParams, so the
            // count carries across attempts.
            RewardedInterstitialLoadCallback callback = new RewardedInterstitialLoadCallback(loadParams);
            RewardedInterstitialAd.load(loadParams.context, adUnitId, loadParams.adRequest, callback);

        } else {
            logger.info("All line items tried and failed");
            // Reset so the next load starts again at the first unit. Only the last attempt's error
            // is passed on.
            loadParams.retryCount = 0;

            loadParams.loadCallback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        Logger2 logger = MaxRewardedInterstitialAdProvider.log;

        logger.debug("==> [LoadRewardedInterstitialAdCallback], onRewardedInterstitialAdLoaded");
        MaxRewardedInterstitialAdProvider.LoadParams loadParams = owner;
        // Reset on success too, so a later load does not begin partway through the list.
        loadParams.retryCount = 0;

        loadParams.loadCallback.onAdLoaded(ad);
    }
}
