/*
 * Rewarded ad listener for the debug screen; only onAdClosedWithReward acts, logging whether the
 * reward was earned, and every other callback is empty.
 */
package com.velvotra.director;

import com.velvotra.core.AdManager;

public final class AdsDebugRewardedListener implements AdManager.RewardedAdListener {
    @Override
    public void onUserEarnedReward() {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdFailedToShow() {
    }

    @Override
    public void onAdClosedWithReward(boolean rewarded) {
        AdsDebugActivity.logger.debug("onAdClosed, rewarded: " + rewarded);
    }

    @Override
    public void onAdClosed() {
    }
}
