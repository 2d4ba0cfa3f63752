// Stand-in for AppLovin MAX's MaxAd: a loaded ad (none are ever loaded here).
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();

    String getCreativeId();

    String getAdReviewCreativeId();

    String getDspName();

    String getDspId();

    MaxAdWaterfallInfo getWaterfall();

    long getRequestLatencyMillis();
}
