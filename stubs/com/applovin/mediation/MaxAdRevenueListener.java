// Stand-in for AppLovin MAX's MaxAdRevenueListener: told the revenue of a paid impression.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
