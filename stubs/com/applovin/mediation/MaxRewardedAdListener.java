// Stand-in for AppLovin MAX's MaxRewardedAdListener: events of a rewarded ad, with the reward.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    default void onRewardedVideoStarted(MaxAd ad) {
    }

    default void onRewardedVideoCompleted(MaxAd ad) {
    }
}
