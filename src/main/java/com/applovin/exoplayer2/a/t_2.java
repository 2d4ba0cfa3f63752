/*
 * Multi-purpose callback that stores a kind and two untyped objects and implements many listener
 * interfaces. Each interface method casts the two objects to the types it expects, so an instance
 * only works through the callback it was built for. Its methods settle report tasks, post a
 * ProFlagRefreshEvent after a sticker action, launch the poster maker, forward listener events to
 * a_2 statics and log purchase acknowledgements. They also fill the exit dialog's ad slot and
 * either start filter downloads or apply filters after a debounce. Only invoke(Object) reads the
 * kind.
 */
package com.applovin.exoplayer2.a;

import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.velvotra.core.AdManager;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.welvelix.license.business.IabController;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.EditActivityHost;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterAllApplyTask;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterApplyTask;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterDownloadListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.ArrayList;
import java.util.List;

import transport.api.TaskCallback;
import app.dialog3.UnlockFrameVipDialog;
import org.greenrobot.eventbus.EventBus;
import app.events.ProFlagRefreshEvent;
import app.dialog4.ExitConfirmDialogFragment;
import app.dialog4.NativeAdPlaceholderCallback;
import app.poster.PosterDetailDialog;
import app.helper.DataHelper;
import imageloader.GlideImageLoader;
import ads.interstitial.InterstitialAdsHelper;
import app.listeners.ActionCallback;
import app.core.Logger2;
import poster.PosterMakerLauncher;
import crashreport.QueuedReport;
import model.PosterItem;
import app.toolbar.FilterAdapter;
import photo.filter.ui.FilterEntry;

public final class t_2 implements p_2.b_2, p_2.a_2, TaskCallback, com.android.billingclient.api.AcknowledgePurchaseResponseListener, UnlockFrameVipDialog.FrameUnlockCallback, EditRootView.StickerCallback, InterstitialAdsHelper.InterstitialListener, FilterAdapter.OnDownloadFinishedListener, AdManager.NativeAdListener {
    /**
     * Read only by invoke(Object): 1 selects a_2.R and any other value a_2.E.
     */
    public final int c_3;
    /**
     * The runtime types of both payloads must match the casts of whichever callback fires, or a
     * ClassCastException is thrown.
     */
    public final Object d_3;
    public final Object e;

    public t_2(int kind, Object first, Object second) {
        this.c_3 = kind;
        this.d_3 = first;
        this.e = second;
    }

    /**
     * Settles the task with the exception when one is given, otherwise with the stored report. The
     * try variants leave an already completed task unchanged instead of throwing.
     */
    @Override
    public final void onResult(Exception exception) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.d_3;
        QueuedReport payload = (QueuedReport) this.e;
        if (exception != null) {
            taskCompletionSource.trySetException(exception);
        } else {
            taskCompletionSource.trySetResult(payload);
        }
    }

    @Override
    public final void onComplete() {
        ((StickerImageSelectListener) this.d_3).editActivity.rootView.getCurrBitmapSticker();
        ((ActionCallback) this.e).onComplete2();
        // Posted after the stored action's completion has run, so subscribers react to the state
        // it left.
        EventBus.getDefault().post(new ProFlagRefreshEvent());
    }

    /**
     * Opens the poster maker with the stored item whatever the boolean result is, using the
     * dialog's activity as context.
     */
    @Override
    public final void onResult(boolean result) {
        PosterDetailDialog posterDetailDialog = (PosterDetailDialog) this.d_3;
        PosterItem posterItem = (PosterItem) this.e;
        int resultCode = PosterDetailDialog.RESULT_NONE;
        PosterMakerLauncher.startMakerWithTemplate(posterDetailDialog.getActivity(), posterItem, false, GlideImageLoader.getInstance());
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        int kind = this.c_3;
        Object second = this.e;
        Object first = this.d_3;
        switch (kind) {
            // The second object is cast to e_2 for kind 1 and to String for any other kind.
            case 1:
                a_2.R((b_2.a_2) first, (com.applovin.exoplayer2.c.e_2) second, (b_2) listener);
                return;
            default:
                a_2.E((b_2.a_2) first, (String) second, (b_2) listener);
                return;
        }
    }

    /**
     * Code 0 is the billing library's OK response and is logged at debug level; any other code is
     * logged as an error. A second error-level line with the boolean outcome is written either
     * way. getClass throws NullPointerException if the stored callback is null.
     */
    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(com.android.billingclient.api.BillingResult result) {
        String purchaseToken = (String) this.d_3;
        IabController.BillingSetupCallback billingSetupCallback = (IabController.BillingSetupCallback) this.e;
        Logger2 log = IabController.LOG;
        int responseCode = result.getResponseCode();
        Logger2 logger = IabController.LOG;
        if (responseCode == 0) {
            logger.debug("AcknowledgePurchase success, token:" + purchaseToken);
        } else {
            logger.error("AcknowledgePurchase failed: " + result.getResponseCode() + ", token: " + purchaseToken, null);
        }
        boolean success = result.getResponseCode() == 0;
        billingSetupCallback.getClass();
        logger.error("Acknowledge purchase: " + purchaseToken + " result: " + success, null);
    }

    /**
     * Two-argument form that also receives flags; here the first object is an a_2 rather than a
     * b_2.a_2.
     */
    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.M((a_2) this.d_3, (an) this.e, (b_2) listener, flags);
    }

    /**
     * Nothing is done when the interstitial is shown.
     */
    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onNativeAdLoaded() {
        ExitConfirmDialogFragment exitConfirmDialogFragment = (ExitConfirmDialogFragment) this.d_3;
        LinearLayout linearLayout = (LinearLayout) this.e;
        // A detached fragment gets no ad; otherwise the container is emptied first so the ad is
        // its only child.
        if (exitConfirmDialogFragment.isDetached()) {
            return;
        }
        linearLayout.removeAllViews();
        // The placeholder callback receives the same fragment and container as the ad.
        exitConfirmDialogFragment.adHandle.showAd(linearLayout, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(), "N_EditExitDialogCard", new NativeAdPlaceholderCallback(exitConfirmDialogFragment, linearLayout));
    }

    /**
     * Handles a filter tap. An item that needs downloading is handed to the host activity's
     * download flow, or ignored while it is already downloading. Every other item is applied after
     * a 300 ms debounce.
     */
    public final void e(String name, FilterAdapter.FilterItem filterItem, int position) {
        FilterModelItem filterModelItem = (FilterModelItem) this.d_3;
        FilterModelItem.FilterBitmapType filterBitmapType = (FilterModelItem.FilterBitmapType) this.e;
        Logger2 log = FilterModelItem.LOG;
        filterModelItem.getClass();
        // Items that need no download, or whose state is neither UN_DOWNLOAD nor DOWNLOADING, fall
        // through to applying the filter.
        if (filterItem.needsDownload) {
            switch (filterItem.state) {
                case UN_DOWNLOAD: {
                    FilterDownloadListener filterDownloadListener = new FilterDownloadListener(filterModelItem, filterItem, position);
                    // The download route checks the model's own filterType, whereas the apply step
                    // below checks the filterBitmapType passed at construction.
                    if (filterModelItem.filterType == FilterModelItem.FilterBitmapType.SINGLE) {
                        FilterModelItem.OnFilterSingleItemListener onFilterSingleItemListener = filterModelItem.singleItemListener;
                        if (onFilterSingleItemListener != null) {
                            FragmentActivity fragmentActivity = ((AdjustFilterCallback) onFilterSingleItemListener).activity;
                            // With no single-item listener, or an activity that is not a
                            // BaseEditActivity, the tap does nothing.
                            if (fragmentActivity instanceof BaseEditActivity) {
                                ((BaseEditActivity) fragmentActivity).applyFilterDownload(name, filterItem, filterDownloadListener);
                                return;
                            }
                        }
                        return;
                    }
                    FilterModelItem.OnFilterAllItemListener onFilterAllItemListener = filterModelItem.allItemListener;
                    // With no all-items listener the tap is dropped.
                    if (onFilterAllItemListener != null) {
                        ((EditActivityHost) onFilterAllItemListener).activity.applyFilterDownload(name, filterItem, filterDownloadListener);
                    }
                    return;
                }
                case DOWNLOADING:
                    // a download already in progress is left alone
                    return;
                default:
                    break;
            }
        }
        Handler handler = filterModelItem.mainHandler;
        // Clears messages 1 and 2 and cancels both the progress and the adjust task, so only this
        // tap's filter gets applied.
        handler.removeMessages(1);
        handler.removeMessages(2);
        filterModelItem.cancelProgressTask();
        filterModelItem.cancelAdjustTask();
        // A null token removes every callback and message on this handler, including any
        // apply still waiting from an earlier tap.
        handler.removeCallbacksAndMessages(null);
        // Debounce: each tap within 300 ms cancels the pending apply of the one before. For
        // example, taps at 0 ms and 200 ms apply only the second one, at 500 ms.
        handler.postDelayed(() -> {
            // SINGLE renders the current photo's unfiltered entry, ALL every photo's; the task is
            // kept so the next tap can cancel it.
            FilterItemInfo info = filterItem.info;
            // The chosen info is recorded even when the apply is abandoned below.
            filterModelItem.filterItemInfo = info;
            if (filterBitmapType == FilterModelItem.FilterBitmapType.SINGLE) {
                FilterEntry entry = filterModelItem.getCurrentData();
                // With no current entry the apply ends silently; an entry without a bitmap instead
                // shows a toast asking the user to select a photo first.
                if (entry == null) {
                    return;
                }
                if (entry.bitmap == null) {
                    DataHelper.showSelectPhotoFirstToast(filterModelItem.getContext());
                    return;
                }
                if (filterModelItem.singleItemListener != null) {
                    filterModelItem.adjustTask = new FilterApplyTask(filterModelItem, info, entry.bitmap, filterModelItem.filterSeekBar, filterModelItem.adjustContainer, entry);
                    filterModelItem.adjustTask.execute();
                }
            } else {
                List<FilterEntry> entries = filterModelItem.getAllData();
                // A null or empty list, or a missing all-items listener, ends the apply silently.
                if (entries == null || entries.size() == 0 || filterModelItem.allItemListener == null) {
                    return;
                }
                // Bitmaps are collected in entry order, so index i of bitmaps matches index i of
                // entries; a null bitmap is kept as null.
                ArrayList<Bitmap> bitmaps = new ArrayList<>(entries.size());
                for (FilterEntry entry : entries) {
                    bitmaps.add(entry.bitmap);
                }
                filterModelItem.progressTask = new FilterAllApplyTask(filterModelItem, info, bitmaps, filterModelItem.filterSeekBar, filterModelItem.adjustContainer, entries);
                filterModelItem.progressTask.execute();
            }
        }, 300L);
    }
}
