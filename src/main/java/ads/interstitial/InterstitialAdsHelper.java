/*
 * Shows an interstitial ad for a named scene from a foreground activity and reports the outcome
 * through InterstitialListener. showInterstitial rejects a null, finishing or destroyed activity
 * with an immediate onResult(false). Otherwise it waits 1 s, behind a non-cancelable loading
 * dialog if remote config allows, then rechecks canShowInterstitial and hands the display to the
 * ad manager with an AdShowCallback. From then on the result comes either from this class, when
 * the ad cannot be shown, or from AdShowCallback.
 */
package ads.interstitial;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.core.Logger2;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;

import com.velvotra.core.AdType;
import com.velvotra.core.AdManager;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

public final class InterstitialAdsHelper {
    public static final Logger2 LOG = new Logger2("AdsInterstitialHelper");

    /**
     * All three must hold: pro is not active, shouldShowAd allows this scene, and isInterstitialAdReady() returns
     * true.
     */
    public static boolean canShowInterstitial(Context context, String scene) {
        // The && chain stops at the first false, so the ad manager is never queried while pro is
        // active.
        return !TrialChecker.getInstance(context).isProActive() && AdManager.getInstance().shouldShowAd(AdType.Interstitial, scene) && AdManager.getInstance().isInterstitialAdReady();
    }

    public static void showInterstitial(final FragmentActivity foregroundActivity, InterstitialListener interstitialListener, String scene) {
        if (foregroundActivity == null || foregroundActivity.isFinishing() || foregroundActivity.isDestroyed()) {
            if (interstitialListener != null) {
                interstitialListener.onResult(false);
            }
            return;
        }

        // Defaults to true, so the loading dialog appears unless remote config sets this flag to
        // false.
        boolean showLoading = RemoteConfigInstance.getInstance().getBooleanWithLanguage("ads", "ShowLoadingBeforeOpenInterstitialAd", true);
        if (showLoading) {
            // show a loading dialog before the ad
            Context applicationContext = foregroundActivity.getApplicationContext();
            ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
            parameter.message = applicationContext.getString(R.string.loading_sponsor_content);
            parameter.cancelable = false;
            parameter.ownerId = "preparingAd";
            ProgressDialogFragment loadingFragment = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("parameter", parameter);
            loadingFragment.setArguments(bundle);
            loadingFragment.mProgressListener = null;
            loadingFragment.showSafely(foregroundActivity, "LoadingAdsProgressDialogFragment");

            new Handler().postDelayed(() -> {
                // The dialog is dismissed allowing state loss, so the dismissal does not fail if
                // the activity's state was saved during the wait.
                loadingFragment.dismissAllowingStateLoss();
                // The dialog is cleared before this check, so a null listener still removes it,
                // but no ad is shown because nothing would receive the outcome.
                if (interstitialListener == null) {
                    return;
                }
                // Eligibility is checked again after the 1 s delay because it may change while
                // waiting. A false return from showInterstitialAd is reported as not shown; otherwise
                // AdShowCallback reports the outcome.
                if (!canShowInterstitial(foregroundActivity, scene)) {
                    interstitialListener.onResult(false);
                } else if (!AdManager.getInstance().showInterstitialAd(foregroundActivity, scene, new AdShowCallback(foregroundActivity, interstitialListener))) {
                    interstitialListener.onResult(false);
                }
            }, 1000);
        } else {
            // Mirrors the loading branch without the dialog: after 1 s a null listener ends the
            // task, otherwise eligibility is rechecked and the ad manager is asked to show.
            new Handler().postDelayed(() -> {
                if (interstitialListener == null) {
                    return;
                }
                boolean isCanShow = InterstitialAdsHelper.canShowInterstitial(foregroundActivity, scene);
                if (!isCanShow) {
                    interstitialListener.onResult(false);
                } else if (!AdManager.getInstance().showInterstitialAd(foregroundActivity, scene, new AdShowCallback(foregroundActivity, interstitialListener))) {
                    interstitialListener.onResult(false);
                }
            }, 1000);
        }

    }

    /**
     * Receives onAdShowed when the ad appears and onResult with false when the ad is refused or
     * fails, or true when a shown ad is closed.
     */
    public interface InterstitialListener {
        void onResult(boolean isShowed);
        void onAdShowed();
    }
}
