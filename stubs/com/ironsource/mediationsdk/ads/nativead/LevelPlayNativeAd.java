// Stand-in for ironSource's LevelPlayNativeAd internals that merged dispatcher cases call; each records the event on the ad.
// Only the SDK reaches those cases.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    public AdInfo lastAdInfo;
    public AdapterNativeAdData adData;
    public AdapterNativeAdViewBinder viewBinder;
    public int clicks;
    public int impressions;

    /** An impression of the ad. */
    public static void c(LevelPlayNativeAd ad, AdInfo adInfo) {
        ad.lastAdInfo = adInfo;
        ad.impressions++;
    }

    /** A click on the ad. */
    public static void d(LevelPlayNativeAd ad, AdInfo adInfo) {
        ad.lastAdInfo = adInfo;
        ad.clicks++;
    }

    /** The ad loaded with its data and view binder. */
    public static void e(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo adInfo) {
        ad.adData = data;
        ad.viewBinder = binder;
        ad.lastAdInfo = adInfo;
    }
}
