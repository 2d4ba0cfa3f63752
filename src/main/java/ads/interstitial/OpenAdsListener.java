/*
 * Ad-show callback for the open-ad activity, which it holds for its whole life. If the ad fails to
 * show, the activity moves straight on. Once the ad is showing, the activity is marked as showing
 * an ad, and about a second later the loading dialog is taken down if it still exists.
 */
package ads.interstitial;

import android.os.Handler;

import app.core.Logger2;
import com.velvotra.core.AdManager;
import com.welvelix.photoeditor.ads.OpenAdsActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

public final class OpenAdsListener implements AdManager.AdShowListener {
    public final OpenAdsActivity activity;

    public OpenAdsListener(OpenAdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShow() {
        final Logger2 logger = OpenAdsActivity.logger;
        // Without an ad on screen, nothing would otherwise lead the user past this screen, so the
        // activity continues at once.
        activity.finishWithNextAction();
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShowed() {
        final Logger2 logger = OpenAdsActivity.logger;
        activity.getClass();
        Handler handler = new Handler();
        // Once the ad is up, the loading dialog shown before it is taken down.
        Runnable runnable = () -> {
            ProgressDialogFragment dialog = (ProgressDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loading_sponsor_content");
            // The dialog may never have been added or may already be gone, so a missing fragment
            // is skipped, not treated as an error.
            if (dialog != null) {
                dialog.dismissSafely(activity);
            }
        };
        // The delay is one second (1000 ms) after the ad is reported as showing; the flag below is
        // set immediately, before the dismissal runs.
        handler.postDelayed(runnable, 1000L);
        activity.isShowingAd = true;
    }
}
