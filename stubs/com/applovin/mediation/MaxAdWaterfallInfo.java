// Stand-in for AppLovin MAX's MaxAdWaterfallInfo: the waterfall a load went through.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
    String getName();

    String getTestName();

    long getLatencyMillis();
}
