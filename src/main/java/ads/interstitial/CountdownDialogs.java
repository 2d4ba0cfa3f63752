/*
 * Runs the rewarded-ad step of a reward screen and holds the dialog bases that step uses. showAd
 * shows a loaded ad at once. Otherwise it shows a progress dialog and polls AdManager on the main
 * looper until an ad is ready or WAIT_TIMEOUT_MS passes, then shows the ad or a retry dialog.
 * ShowCallback follows each show: it hands the reward to adCallback, keeps it in rewardPending, or
 * shows a close dialog. The nested bases build AlertDialogs whose buttons call abstract hooks that
 * subclasses fill in, and BaseOfferDialog adds a hidden progress bar that a countdown reveals.
 */
package ads.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.license.business.model.ThinkSku;

import java.util.ArrayList;

import app.core.Logger2;
import app.purchase.ProLicenseController;

/**
 * Shows the rewarded ad of one reward screen and reports a reward once the ad closes; the dialogs
 * of the reward flow (unlock offers with their countdown, export and retry prompts) are its nested
 * classes.
 * When no ad is loaded, showAd shows a "please wait" dialog and waits for one; when none arrives
 * in time, the retry dialog is offered.
 */
public final class CountdownDialogs {
    public static final Logger2 LOG = new Logger2("RewardedVideoHelper");

    /**
     * How long showAd waits for an ad to load, and how often it looks.
     */
    public static final long WAIT_TIMEOUT_MS = 10000L;
    /**
     * With these values the poller checks 20 times, every 500 ms; the 20th check, at about 10 s,
     * offers the retry if no ad has come.
     */
    public static final long WAIT_POLL_MS = 500L;

    public final RewardActivity<?> activity;
    public final String scene;
    /**
     * Bound to the main looper, so the polling runs on the UI thread, where the dialogs are shown
     * and dismissed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must be set before a reward arrives; if it is null while the activity is resumed, a reward
     * delivered at close is dropped.
     */
    public AdCallback adCallback;
    /**
     * A reward earned while the activity was not resumed; delivered on its next resume.
     */
    public boolean rewardPending = false;
    /**
     * True while the "please wait" dialog waits for an ad; cancelling the dialog clears it.
     */
    public boolean waiting = false;
    /**
     * The dialog of the current wait; each waiting showAd replaces it, and the poller dismisses
     * it.
     */
    public RewardedAdProgressDialogFragment progressDialog;

    public CountdownDialogs(RewardActivity<?> activity, String scene) {
        this.activity = activity;
        this.scene = scene;
    }

    /**
     * Told when the rewarded ad closes after the user earned the reward.
     */
    public interface AdCallback {
        void onAdClosedAndRewarded();
    }

    /**
     * Shows the loaded rewarded ad, or waits for one behind the "please wait" dialog.
     */
    public void showAd() {
        // Each show gets a new ShowCallback, so its rewarded flag starts false every time.
        if (AdManager.getInstance().isRewardedAdReady()) {
            LOG.debug("Rewarded ad is ready, show it, scene: " + scene);
            AdManager.getInstance().showRewardedAd(activity, scene, new ShowCallback());
            return;
        }
        LOG.debug("Rewarded ad is not ready, wait for it, scene: " + scene);
        progressDialog = new RewardedAdProgressDialogFragment();
        progressDialog.listener = new RewardAdHolder(this);
        progressDialog.showSafely(activity, "RewardedAdProgressDialogFragment");
        // The poller checks this first, so once it is false the chain of posts ends at the next
        // run without touching the dialog.
        waiting = true;
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so the
        // timeout is measured on a steady clock.
        final long startTime = SystemClock.elapsedRealtime();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!waiting) {
                    return;
                }
                if (AdManager.getInstance().isRewardedAdReady()) {
                    // Both end branches clear waiting and post nothing more, so the poll stops
                    // here.
                    waiting = false;
                    // The wait dialog is gone before the ad is shown.
                    progressDialog.dismissSafely(activity);
                    AdManager.getInstance().showRewardedAd(activity, scene, new ShowCallback());
                } else if (SystemClock.elapsedRealtime() - startTime >= WAIT_TIMEOUT_MS) {
                    LOG.debug("No rewarded ad loaded in time, offer a retry");
                    waiting = false;
                    progressDialog.dismissSafely(activity);
                    RewardActivity.RetryDialog retryDialog = new RewardActivity.RetryDialog();
                    // Back and outside touches cannot close the retry dialog, so one of its
                    // buttons must be chosen.
                    retryDialog.setCancelable(false);
                    retryDialog.showSafely(activity, "RetryRewardedAdDialogFragment");
                } else {
                    // Posts the same Runnable again, which keeps the startTime of the showAd call
                    // that made it.
                    handler.postDelayed(this, WAIT_POLL_MS);
                }
            }
        }, WAIT_POLL_MS);
    }

    /**
     * Follows one show of the rewarded ad. A reward earned is delivered when the ad closes, right
     * away if the activity is resumed, else on its next resume; closing without the reward offers
     * the close dialog.
     */
    public final class ShowCallback implements AdManager.RewardedAdListener {
        /**
         * Set by onUserEarnedReward or onAdClosedWithReward and read when the ad closes.
         */
        public boolean rewarded = false;

        @Override
        public void onAdShowed() {
            LOG.debug("==> onAdShowed, scene: " + scene);
        }

        @Override
        public void onUserEarnedReward() {
            LOG.debug("==> onUserEarnedReward, scene: " + scene);
            rewarded = true;
        }

        @Override
        public void onAdClosed() {
            LOG.debug("==> onAdClosed, rewarded: " + rewarded);
            if (rewarded) {
                // The ad can close while the activity is not in front; the reward is then kept in
                // rewardPending instead of being delivered.
                if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    if (adCallback != null) {
                        adCallback.onAdClosedAndRewarded();
                    }
                } else {
                    rewardPending = true;
                }
            } else {
                // Closing without a reward shows RewardActivity's UnlockDialog, which back and
                // outside touches cannot cancel.
                RewardActivity.UnlockDialog closeDialog = new RewardActivity.UnlockDialog();
                closeDialog.setCancelable(false);
                closeDialog.showSafely(activity, "RewardedAdClosedDialogFragment");
            }
        }

        @Override
        public void onAdClosedWithReward(boolean rewarded) {
            // OR-ed, so a reward already earned is never cleared by a later false.
            this.rewarded = this.rewarded || rewarded;
        }

        @Override
        public void onAdFailedToShow() {
            LOG.debug("==> onAdFailedToShow, scene: " + scene);
            // Only a toast: nothing is retried and adCallback is not told.
            Toast.makeText(activity, activity.getString(R.string.toast_show_reward_video_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A horizontal progress bar that draws a short text (the seconds left) over its middle.
     */
    public static final class TextProgressBar extends ProgressBar {
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public String drawText = "";

        public TextProgressBar(Context context) {
            super(context, null, android.R.attr.progressBarStyleHorizontal);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // 12 times scaledDensity gives 12 sp, so the text follows the user's font-size
            // setting.
            textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        public void setDrawText(String text) {
            drawText = text;
            // invalidate makes onDraw run again with the new text.
            invalidate();
        }

        @Override
        protected synchronized void onDraw(Canvas canvas) {
            // The bar is drawn first, so the text lands on top of it.
            super.onDraw(canvas);
            // Centres the text vertically: ascent is negative and descent positive, so subtracting
            // their half-sum moves the baseline below the middle. With height 24, ascent -11 and
            // descent 3, y = 12 - (-4) = 16.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(drawText, getWidth() / 2f, y, textPaint);
        }
    }

    /**
     * The body shared by the offer dialogs: an optional content view above a progress area that
     * stays hidden until a countdown runs.
     */
    public abstract static class BaseOfferDialog<H extends FragmentActivity> extends ThinkDialogFragment<H> {
        public FrameLayout progressContainer;
        public TextProgressBar progressBar;
        /**
         * Set to the same object as progressBar in createBody; both names reach one bar.
         */
        public TextProgressBar progressView;

        public final View createBody(Context context, @Nullable View content) {
            LinearLayout body = new LinearLayout(context);
            body.setOrientation(LinearLayout.VERTICAL);
            // 16 dp of padding, converted to pixels with the screen density.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            body.setPadding(padding, padding, padding, padding);
            if (content != null) {
                body.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            progressContainer = new FrameLayout(context);
            // Gone, so it takes no space until a countdown makes it visible.
            progressContainer.setVisibility(View.GONE);
            progressBar = new TextProgressBar(context);
            // A max of 10000 gives the bar fine steps: a tenth of the way is 1000.
            progressBar.setMax(10000);
            progressView = progressBar;
            // Fills the width at 24 dp high, centred in its frame.
            progressContainer.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (24 * context.getResources().getDisplayMetrics().density), Gravity.CENTER));
            body.addView(progressContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return body;
        }

        /**
         * Hides the countdown progress.
         */
        public void cancelCountdown() {
            // progressContainer is null until createBody has run, so before that this does
            // nothing.
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers a gift for watching a video; "unlock" watches, "cancel" closes.
     */
    public abstract static class CountdownDialog<H extends FragmentActivity> extends BaseOfferDialog<H> {
        public abstract void onCloseClicked();

        public abstract void onWatchVideoClicked();

        public abstract void onViewVideoClicked();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(createBody(context, null))
                    .setPositiveButton(R.string.unlock, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            // getButton returns the buttons only once the dialog is shown, so the listeners are
            // set here. Replacing the builder's null listeners this way keeps a tap from
            // dismissing the dialog on its own.
            dialog.setOnShowListener(d -> {
                // The positive button must not close the dialog, which shows its countdown.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // onViewVideoClicked always runs before onWatchVideoClicked.
                    onViewVideoClicked();
                    onWatchVideoClicked();
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ActionClickListener(this, 0));
            });
            return dialog;
        }

        /**
         * Stops the countdown and closes the dialog.
         */
        public void closeDialog() {
            // The subclass hook runs first, then the dialog is dismissed through its host
            // activity.
            onCloseClicked();
            dismissSafely(getActivity());
        }
    }

    /**
     * Asks to watch a video or upgrade before using one pro resource.
     */
    public abstract static class VideoUnlockDialog<H extends FragmentActivity> extends BaseOfferDialog<H> {
        public static final int DEFAULT_INDEX = 0;
        public int mode = 0;

        public abstract void onWatchVideoClicked();

        public abstract void onUpgradeClicked();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(createBody(context, null))
                    .setPositiveButton(R.string.unlock, null)
                    .setNeutralButton(R.string.upgrade_to_pro, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
            dialog.setOnShowListener(d -> {
                // As in CountdownDialog, listeners are set on the shown buttons, so a tap does not
                // close the dialog by itself.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(this, 1));
                // Only calls the hook; whether the dialog closes is up to the subclass.
                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> onUpgradeClicked());
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new app.clicks.ViewClickListener(this, 4));
            });
            return dialog;
        }

        /**
         * Unlocking only forwards to the video hook.
         */
        public void onUnlockClicked() {
            onWatchVideoClicked();
        }
    }

    /**
     * Shows the pro resources a save needs and offers a video to unlock them or a purchase.
     */
    public abstract static class CountdownProgressDialog<H extends FragmentActivity> extends BaseOfferDialog<H> {
        public static final int DEFAULT_INDEX = 0;
        public static final int REQUEST_CODE = 1;
        public static final String EXTRA_LIST = "pro_res";

        /**
         * Seconds the unlock countdown runs.
         */
        public int countdownValue = 10;
        public RecyclerView recyclerView;
        public View placeholderView;
        public ThinkSku selectedSku;

        public abstract void onWatchVideoClicked();

        public abstract void onPurchaseClicked(ThinkSku product);

        /**
         * Takes the recommended SKU of the loaded list for the buy button.
         */
        public final ProLicenseController.UpgradeCallback purchaseListener = new ProLicenseController.UpgradeCallback() {
            @Override
            public void onLoadingStart() {
            }

            @Override
            public void onPurchaseStart() {
            }

            @Override
            public void onDismiss() {
                // Dismissal, a UI refresh and already being pro all close this dialog.
                dismissSafely(getActivity());
            }

            @Override
            public void onRefreshUi() {
                dismissSafely(getActivity());
            }

            @Override
            public void onAlreadyPro() {
                dismissSafely(getActivity());
            }

            @Override
            public void onServiceUnavailable() {
            }

            @Override
            public void onSkuItemsLoaded(int skuCount, ArrayList skuList) {
                // A null or empty list leaves selectedSku as it was, so the buy button keeps doing
                // nothing until SKUs arrive.
                if (skuList != null && !skuList.isEmpty()) {
                    // skuCount is used as the index when in range, else 0: with three SKUs, 1
                    // picks the second, while 5 or -1 picks the first.
                    int index = skuCount >= 0 && skuCount < skuList.size() ? skuCount : 0;
                    selectedSku = (ThinkSku) skuList.get(index);
                }
            }

            @Override
            public void onInventoryFailed() {
            }

            @Override
            public void onMessage(String msg) {
                // getContext is null once the fragment is detached, and the message is then
                // dropped.
                Context context = getContext();
                if (context != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPurchaseEnd() {
            }

            @Override
            public void onQueryFinished() {
            }

            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onSubInvalid() {
            }

            @Override
            public void onSubPurchaseStart() {
            }

            @Override
            public void onNoPurchaseFound() {
            }

            @Override
            public void onInventoryQueried() {
            }

            @Override
            public void onPriceLoadingEnd() {
            }
        };

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            Context context = inflater.getContext();
            // This is only the content; createBody wraps it in padding with the hidden progress
            // area below.
            recyclerView = new RecyclerView(context);
            // The list starts gone, so only the placeholder takes room until other code shows the
            // list.
            recyclerView.setVisibility(View.GONE);
            placeholderView = new View(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(placeholderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createBody(context, content);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The buttons are built after the view exists and are appended under the body,
            // right-aligned, in the order cancel, upgrade, unlock.
            LinearLayout buttons = new LinearLayout(view.getContext());
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            android.widget.Button close = new android.widget.Button(view.getContext());
            close.setText(R.string.cancel);
            close.setOnClickListener(new app.click.ClickHandler(this, 1));
            android.widget.Button buy = new android.widget.Button(view.getContext());
            buy.setText(R.string.upgrade_to_pro);
            buy.setOnClickListener(v -> {
                // A tap before any SKU has been picked is ignored.
                if (selectedSku != null) {
                    onPurchaseClicked(selectedSku);
                }
            });
            android.widget.Button unlock = new android.widget.Button(view.getContext());
            unlock.setText(R.string.unlock);
            unlock.setOnClickListener(new app.providers.MultiClickListener(this, 5));
            buttons.addView(close);
            buttons.addView(buy);
            buttons.addView(unlock);
            ((ViewGroup) view).addView(buttons);
            // Loads SKUs only after the buttons exist; purchaseListener later sets selectedSku for
            // the buy button.
            ProLicenseController.getInstance(view.getContext()).loadSkus(purchaseListener);
        }

        /**
         * Shows the countdown progress; the timer runs countdownValue (ten) seconds.
         */
        public void startCountdown(int seconds) {
            // Makes the progress area visible before the timer starts; cancelCountdown hides it
            // again.
            progressContainer.setVisibility(View.VISIBLE);
            new ProgressCountdownTwo(this).start();
        }

        public void unlockAndSave() {
            onWatchVideoClicked();
        }
    }

    /**
     * Offers to remove the export watermark by a video or by upgrading.
     */
    public abstract static class ExportCancelDialog<H extends FragmentActivity> extends ThinkDialogFragment<H> {
        public static final int REQUEST_CODE = 2;

        public abstract void onCloseClicked();

        public abstract void onWatchVideoClicked();

        public abstract void onUpgradeClicked();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // These are builder listeners, so AlertDialog also dismisses the dialog after each
            // hook runs.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.remove_ads)
                    .setPositiveButton(R.string.unlock, (d, which) -> onWatchVideoClicked())
                    .setNeutralButton(R.string.upgrade_to_pro, (d, which) -> onUpgradeClicked())
                    .setNegativeButton(R.string.cancel, (d, which) -> cancelExport())
                    .create();
        }

        /**
         * The user keeps the watermark: the dialog closes.
         */
        public void cancelExport() {
            // Dismisses explicitly, because cancelExport can also be called from outside the
            // button.
            onCloseClicked();
            dismissSafely(getActivity());
        }
    }

    /**
     * Confirms granting the reward.
     */
    public abstract static class ExportConfirmDialog<H extends FragmentActivity> extends ThinkDialogFragment<H> {
        public static final int DEFAULT_INDEX = 0;
        public static final int REQUEST_CODE = 3;

        public abstract void onConfirm();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Cancel only dismisses; onConfirm runs only from the positive button.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.unlock)
                    .setPositiveButton(R.string.confirm, (d, which) -> confirmExport())
                    .setNegativeButton(R.string.cancel, (d, which) -> dismiss())
                    .create();
        }

        public void confirmExport() {
            onConfirm();
        }
    }

    /**
     * No rewarded ad could be shown: offers to try again.
     */
    public abstract static class RetryAdDialog<H extends FragmentActivity> extends ThinkDialogFragment<H> {
        public static final int DEFAULT_VALUE = 0;

        public abstract void onRetry();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Cancel just dismisses and never reaches onRetry.
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.msg_ads_load_failed)
                    .setPositiveButton(R.string.ok, new app.dialog.LicenseDialogClickListener(this, 1))
                    .setNegativeButton(R.string.cancel, (d, which) -> dismiss())
                    .create();
        }

        public void onConfirm() {
            onRetry();
        }
    }

    /**
     * The rewarded ad closed before the reward: offers to watch again or to leave.
     */
    public abstract static class CloseAdDialog<H extends FragmentActivity> extends ThinkDialogFragment<H> {
        public abstract void onDismissed();

        public abstract void onRetry();

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.toast_show_reward_video_failed)
                    .setPositiveButton(R.string.ok, new app.titlebar.JsResultDialogListener(this, 1))
                    .setNegativeButton(R.string.cancel, (d, which) -> onDismissed())
                    .create();
        }

        public void onButtonClicked() {
            onRetry();
        }
    }
}
