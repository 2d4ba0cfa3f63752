/*
 * Loads AdMob app-open ads through a waterfall of ad unit ids. Each failure advances the shared
 * request's index and starts a load of the next id with a fresh callback on the same request. The
 * first success or the final failure goes to the request's callback, and the index is reset to 0
 * at either end.
 */
package ads.max;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdmobLineItemLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenAdProvider.AdmobAppOpenAdLoader.AdmobLoadRequest requestState;

    public AdmobLineItemLoadCallback(AppOpenAdProvider.AdmobAppOpenAdLoader.AdmobLoadRequest requestState) {
        this.requestState = requestState;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("==> [LoadAppOpenAdCallback], onAppOpenAdLoaded");
        // The ad itself is not kept here; it is passed on to the request's callback, which stores
        // it.
        requestState.index = 0;
        requestState.callback.onAdLoaded(ad);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.error("==> [LoadAppOpenAdCallback], onAppOpenAdFailedToLoad, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);

        // Fall through to the next ad unit id until all have been tried
        requestState.index++;
        // With three ids, failures at index 0 and 1 load ids 1 and 2; a failure at index 2 makes
        // the index 3, which ends the chain and reports only this last error.
        if (requestState.index < requestState.adUnitIds.length) {
            AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.debug("Load next line item, index: " + requestState.index);
            int currIndex = requestState.index;
            String adUnitId = requestState.adUnitIds[currIndex];
            // Each attempt gets a new callback but shares one request object, so every attempt
            // sees the index progress.
            AppOpenAd.AppOpenAdLoadCallback callback = new AdmobLineItemLoadCallback(requestState);
            AppOpenAd.load(requestState.context, adUnitId, requestState.adRequest, requestState.orientation, callback);
        } else {
            AppOpenAdProvider.AdmobAppOpenAdLoader.LOG.info("All line items tried and failed");
            requestState.index = 0;
            requestState.callback.onAdFailedToLoad(loadAdError);
        }
    }
}
