/*
 * Wraps one CountdownDialogs instance as a listener for the rewarded-ad progress dialog.
 */
package ads.interstitial;

public final class RewardAdHolder implements RewardedAdProgressDialogFragment.ProgressDialogListener {
    public final CountdownDialogs manager;

    public RewardAdHolder(CountdownDialogs manager) {
        this.manager = manager;
    }
}
