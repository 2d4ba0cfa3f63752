// Stand-in for AppLovin MAX's MaxAppOpenAd: an app-open ad that never fills.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

public class MaxAppOpenAd extends MaxFullscreenAdBase {
    public MaxAppOpenAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }

    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
