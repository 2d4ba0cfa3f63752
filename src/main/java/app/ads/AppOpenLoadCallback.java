/*
 * Tries the unit ids of one LoadRequest in order, with one callback instance per load. A failure
 * advances the shared index and loads the next id. After the last id fails, the index returns to 0
 * and the final error goes to the request's callback. For example, with ids A, B and C all
 * failing, the loads use index 0, 1 and 2; the index then reaches 3, equal to the length, so C's
 * error is reported.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdmobAppOpenAdProvider.LoadRequest loadRequest;

    public AppOpenLoadCallback(AdmobAppOpenAdProvider.LoadRequest loadRequest) {
        this.loadRequest = loadRequest;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobAppOpenAdProvider.LOG.error("==> [LoadAppOpenAdCallback], onAppOpenAdFailedToLoad, errCode: " + loadAdError.getCode()
                + ", msg: " + loadAdError.getMessage(), null);
        AdmobAppOpenAdProvider.LoadRequest loadRequest = this.loadRequest;
        int nextIndex = loadRequest.index + 1;
        loadRequest.index = nextIndex;
        String[] adUnitIds = loadRequest.adUnitIds;
        if (nextIndex < adUnitIds.length) {
            AdmobAppOpenAdProvider.LOG.debug("Load next line item, index: " + loadRequest.index);
            AppOpenAd.load(loadRequest.context, adUnitIds[loadRequest.index], loadRequest.request, loadRequest.orientation, new AppOpenLoadCallback(loadRequest));
        } else {
            AdmobAppOpenAdProvider.LOG.info("All line items tried and failed");
            loadRequest.index = 0;
            loadRequest.callback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        AppOpenAd adObject = appOpenAd;
        AdmobAppOpenAdProvider.LOG.debug("==> [LoadAppOpenAdCallback], onAppOpenAdLoaded");
        AdmobAppOpenAdProvider.LoadRequest loadRequest = this.loadRequest;
        // Reset so that the shared request would start again from the first id.
        loadRequest.index = 0;
        loadRequest.callback.onAdLoaded(adObject);
    }
}
