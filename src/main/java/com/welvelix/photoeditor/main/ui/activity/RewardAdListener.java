/*
 * Reacts to the rewarded interstitial on the edit screen. It defines one callback: when the ad
 * fails to show, it logs the failure and shows a short toast saying the reward video could not be
 * shown.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.velvotra.core.AdManager;

import android.content.Context;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class RewardAdListener implements AdManager.RewardedInterstitialListener {
    public final BaseEditActivity editActivity;

    public RewardAdListener(BaseEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    // Called when the reward ad fails to show
    public void onAdFailedToShow() {
        BaseEditActivity.logger.debug("RewardIntersAds onAdFailedToShow");
        Context context = this.editActivity;
        Toast.makeText(context, context.getString(R.string.toast_show_reward_video_failed), Toast.LENGTH_SHORT).show();
    }
}
