/*
 * Counts down three seconds on the unlock dialog's confirm text. When time runs out, it tries to
 * show a rewarded interstitial ad for the host activity and then dismisses the dialog. Both
 * callbacks stop early when the dialog has no activity, so a detached dialog neither updates its
 * text nor shows an ad.
 */
package app.dialog3;

import com.velvotra.core.AdManager;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.RewardAdListener;

import analytics.Analytics;

public final class RewardInterstitialTimer extends CountDownTimer {
    public final TextView countdownText;
    public final View rootView;
    public final UnlockVipDialog owner;

    public RewardInterstitialTimer(UnlockVipDialog owner, TextView countdownText, View rootView) {
        // Runs for 3000 ms and ticks every 1000 ms.
        super(3000, 1000);
        this.owner = owner;
        this.countdownText = countdownText;
        this.rootView = rootView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final BaseEditActivity activity = (BaseEditActivity) owner.getActivity();
        if (activity == null) {
            return;
        }

        // Integer division truncates, so 2400 ms left gives 2 and 600 ms gives 0. The 0 is raised
        // to 1, so the text never reads zero.
        int seconds = (int) (millisUntilFinished / 1000);
        if (seconds == 0) {
            seconds = 1;
        }
        final String text = rootView.getContext().getString(R.string.dialog_unlock_vip_confirm, seconds);
        countdownText.setText(text);
    }

    @Override
    public void onFinish() {
        final BaseEditActivity activity = (BaseEditActivity) owner.getActivity();
        if (activity == null) {
            return;
        }

        Analytics.getInstance().sendEvent("watch_reward_inters_save", null);
        AdManager.RewardedInterstitialAdProvider readyAd = AdManager.getInstance().rewardedInterstitialAdProvider;
        // With no ready ad, nothing is shown and onAdFailedToShow is not called; the dialog is still
        // dismissed below.
        if (readyAd != null && readyAd.isAdReady()) {
            final AdManager adsCore = AdManager.getInstance();
            final RewardAdListener listener = new RewardAdListener(activity);
            // If the engine is missing, or the provider was cleared between the check above and
            // this read, the listener is told the ad failed to show.
            if (adsCore.adEngine != null) {
                AdManager.RewardedInterstitialAdProvider adToShow = adsCore.rewardedInterstitialAdProvider;
                if (adToShow != null) {
                    adToShow.showAd(activity, listener);
                } else {
                    listener.onAdFailedToShow();
                }
            } else {
                listener.onAdFailedToShow();
            }
        }

        owner.dismissSafely(activity);
    }
}
