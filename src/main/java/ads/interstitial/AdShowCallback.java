/*
 * Forwards the outcome of one interstitial display from the ad manager to an InterstitialListener,
 * and keeps the boolean "key_is_show_interstitial_ads" in the private "main" preferences true
 * while the ad is up. onAdShowed sets the flag and schedules a reset to false 10 s later,
 * onAdClosed resets it at once, and onAdFailedToShow leaves it alone. Failure reports
 * onResult(false), closing reports onResult(true), and display reports the listener's onAdShowed;
 * a null listener only skips those reports.
 */
package ads.interstitial;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdManager;

public final class AdShowCallback implements AdManager.AdShowListener {
    /**
     * The delayed reset in onAdShowed reads this field, so the callback keeps the activity
     * reachable for up to 10 s after the ad shows.
     */
    public final FragmentActivity activity;
    public final InterstitialAdsHelper.InterstitialListener listener;

    public AdShowCallback(FragmentActivity activity, InterstitialAdsHelper.InterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onAdFailedToShow() {
        InterstitialAdsHelper.LOG.debug("onAdFailedToShow");
        if (listener != null) {
            listener.onResult(false);
        }
    }

    @Override
    public final void onAdShowed() {
        InterstitialAdsHelper.LOG.debug("onAdShowed");
        SharedPreferences preferences = activity.getBaseContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("key_is_show_interstitial_ads", true);
            editor.apply();
        }
        // clear the flag again after 10 seconds
        new Handler().postDelayed(() -> {
            // Runs 10 s later on the looper of the thread that called onAdShowed, whether or not
            // onAdClosed has already cleared the flag, and it does not check the activity's state
            // first.
            SharedPreferences delayedPreferences = activity.getBaseContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor delayedEditor;
            if (delayedPreferences == null) {
                delayedEditor = null;
            } else {
                delayedEditor = delayedPreferences.edit();
            }
            if (delayedEditor != null) {
                delayedEditor.putBoolean("key_is_show_interstitial_ads", false);
                delayedEditor.apply();
            }
        }, 10000L);
        // The listener is told of the display after the flag write has been queued with apply.
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    public final void onAdClosed() {
        InterstitialAdsHelper.LOG.debug("onAdClosed");
        SharedPreferences preferences = activity.getBaseContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (preferences == null) {
            editor = null;
        } else {
            editor = preferences.edit();
        }
        if (editor != null) {
            editor.putBoolean("key_is_show_interstitial_ads", false);
            editor.apply();
        }
        // A closed ad counts as shown, so onResult(true) comes only from here, never from
        // onAdShowed.
        if (listener != null) {
            listener.onResult(true);
        }
    }
}
