/*
 * Handles clicks on a background toolbar item. Action 0 only hides the item's palette view. Any
 * other action runs the close flow: it hides the picker view, logs a background-use event, and
 * then either exits edit mode or, for a user with neither a pro licence nor an active trial who
 * picked a locked pro gradient, shows an unlock dialog and leaves edit mode open. The close flow
 * depends on the item's listener, which exposes the edit activity whose state every check reads.
 */
package app.click2;

import com.welvelix.photoeditor.main.ui.activity.BackgroundBlurListener;

import android.content.Context;
import android.view.View;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;

import java.util.Collections;

import analytics.Analytics;
import app.dialog3.UnlockBackgroundVipDialog;
import app.purchase.TrialChecker;
import app.ads.CallbackAdapter;
import app.billing.LicenseChecker;
import tracking.EventTracker;

public final class BackgroundClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick. The value 0 hides the palette, and every other value runs
     * the close flow.
     */
    public final int action;
    public final BackgroundModelItem item;

    public BackgroundClickListener(BackgroundModelItem item, int action) {
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.item.paletteView.setVisibility(View.GONE);
            }
            break;
            default: {
                // Nothing happens without a listener. It must be an
                // BackgroundBlurListener, and this cast is outside the try, so any
                // other type throws to the caller.
                BackgroundModelItem.OnBackgroundItemListener itemListener = this.item.listener;
                if (itemListener != null) {
                    BackgroundBlurListener listener = (BackgroundBlurListener) itemListener;
                    // The picker view is hidden before the try block, so it disappears even when a
                    // later step throws.
                    BaseEditActivity.logger.debug("===> onBackgroundCloseClicked");
                    BaseEditActivity activity = listener.editActivity;
                    activity.findViewById(R.id.pv_pick_view).setVisibility(View.INVISIBLE);
                    try {
                        // The event is sent only when a background was chosen. Its type value is
                        // the resource type turned into a lowercase string.
                        if (activity.backgroundData != null) {
                            Analytics.getInstance().sendEvent("ACT_UseBackground",
                                    Collections.singletonMap("background_type",
                                            String.valueOf(activity.backgroundData.resourceType).toLowerCase()));
                        }
                        // Gating applies only when both checks fail. A pro licence or an active
                        // trial goes to the else branch, which exits at once.
                        if (!LicenseChecker.getInstance(activity.getContext()).isPro() && !TrialChecker.getInstance(activity.getContext()).isProActive()) {
                            if (activity.backgroundData != null) {
                                GradientBackground gradientBackground = activity.gradientBackground;
                                if (gradientBackground != null) {
                                    // Gradients that are not pro need no unlock and close
                                    // immediately.
                                    if (!gradientBackground.isPro()) {
                                        activity.exitEditMode();
                                        return;
                                    }
                                    EventTracker unlockHelper = EventTracker.getInstance();
                                    Context context = activity.getContext();
                                    String id = activity.gradientBackground.getId();
                                    // A gradient already unlocked under the "backgrounds_grid"
                                    // group and its id closes without the dialog.
                                    if (unlockHelper.isUnlocked(context, "backgrounds_grid", id)) {
                                        activity.exitEditMode();
                                        return;
                                    }
                                    // Only offer the unlock dialog while the activity is alive and none is shown yet
                                    if (!activity.isFinishing() && !activity.isDestroyed()
                                            && !LicenseChecker.getInstance(activity).isPro()
                                            && activity.getSupportFragmentManager()
                                            .findFragmentByTag("UnlockBGVipGradResDialogFragment") == null) {
                                        UnlockBackgroundVipDialog dialog = new UnlockBackgroundVipDialog();
                                        if (dialog.isAdded()) {
                                            return;
                                        }
                                        // The dialog reports back through a CallbackAdapter that
                                        // wraps the blur listener with code 14.
                                        dialog.callback = new CallbackAdapter(listener, 14);
                                        dialog.show(activity.getSupportFragmentManager(),
                                                "BackgroundGradientResourceDialogFragment");
                                        // Returning here keeps edit mode open while the dialog is
                                        // up.
                                        return;
                                    }
                                    activity.exitEditMode();
                                    return;
                                }
                            }
                            // Reached when there is no background data or no gradient background,
                            // so nothing needs gating.
                            activity.exitEditMode();
                        } else {
                            activity.exitEditMode();
                        }
                    } catch (Exception e) {
                        // Any exception from analytics, the licence checks or the dialog still
                        // exits edit mode rather than leaving the editor open.
                        activity.exitEditMode();
                    }
                }
            }
            break;
        }
    }
}
