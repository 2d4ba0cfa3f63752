// Stand-in for AppLovin MAX's MaxInterstitialAd: an interstitial that never fills.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

public class MaxInterstitialAd extends MaxFullscreenAdBase {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public MaxInterstitialAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
