// Stand-in for AppLovin's AdMob mediation adapter as a merged dispatcher case reaches it: a paid event of an interstitial
// it mediates is recorded on the adapter. Only the SDK reaches that case.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class GoogleMediationAdapter {
    public AdValue lastPaidValue;
    public String lastPaidAdUnitId;

    public static void f(GoogleMediationAdapter adapter, InterstitialAd ad, MaxAdapterResponseParameters parameters, String adUnitId, AdValue value) {
        adapter.lastPaidAdUnitId = adUnitId;
        adapter.lastPaidValue = value;
    }
}
