/*
 * Defers one of many small, unrelated actions so that it can be handed off as a plain Runnable,
 * for example to a Handler or runOnUiThread. The constructor stores a numeric kind, a target
 * object and a payload, and run() switches on the kind, casts target and payload to the types that
 * branch expects, and performs the action. The caller must pair each kind with matching target and
 * payload types, or the casts throw ClassCastException. Kind 12 and any value not handled by a
 * case share the poster bitmap branch.
 */
package app.ads3;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.ads2.IlrdInfo;
import app.core.Logger2;
import app.crop.CropHistory;
import app.crop.CropState;
import app.poster.PosterCategoryAdapter;
import app.util2.BaseForegroundService;
import app.util2.FileProviderUtils;
import app.util2.ForegroundServiceStarter;
import cropratio.ScrapbookItemView;
import cropratio.ScrapbookView;
import draft3.DraftSession;
import bitmap.BitmapLoader;
import license.upgrade.view.LicenseViewCallback;
import app.foreground.AppForegroundTracker;
import app.floatimage.FloatImageView;
import metrics.MetricEntry;
import metrics.MetricRecorder;
import perflog.PerfLogger;
import permission.guide.NotificationPermissionRunnable;
import permission.guide.UsageStatsPermissionRunnable;
import permission.guide2.BatteryOptimizeGuide;
import permission.guide2.ColorOsPermissionUtil;
import permission.guide2.IqooPermissionGuide;
import photo.filter.ui.FilterEntry;
import queue.ResultQueue;
import result.PendingResult;
import trace.PerfTraceRecorder;

import com.applovin.exoplayer2.l.w_2;
import com.google.firebase.perf.util.Timer;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.welvelix.license.business.IabController;
import com.welvelix.license.ui.presenter.RalviLinPresenter;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.draft.bean.draft.BackgroundDraftInfo;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.FunctionCutoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.PhotoReplaceTask;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ActionRunnable implements Runnable {
    /**
     * Argument for the action: a bitmap, photo, activity, intent, map or info object, depending on
     * kind; some branches accept null.
     */
    public final Object payload;
    /**
     * Selects the branch in run(); it is not range-checked, so unknown values fall into the
     * default branch.
     */
    public final int kind;
    /**
     * Object the action is applied to; its expected type is fixed by kind.
     */
    public final Object target;

    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.kind) {
            case 0: {
                Application application = (Application) this.target;
                IlrdInfo ilrdInfo = (IlrdInfo) this.payload;
                // Debug toast for an ad revenue record. USD, in any letter case, is shown as "$"
                // and other currencies by their code. Revenue always has six decimals, so 0.0012
                // USD prints as "$0.001200".
                Toast.makeText(application, String.format(Locale.US, "[%s] %s, %s%.6f, %s", ilrdInfo.adType.getShortName(), ilrdInfo.networkName, "USD".equalsIgnoreCase(ilrdInfo.currency) ? "$" : ilrdInfo.currency, ilrdInfo.revenue, ilrdInfo.scene), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1:
                com.applovin.exoplayer2.b.g_2.a_2.j((com.applovin.exoplayer2.b.g_2.a_2) this.target, (Exception) this.payload);
                return;
            case 2:
                w_2.a((w_2) this.target, (w_2.b_2) this.payload);
                return;
            case 3:
                ResultQueue resultQueue = (ResultQueue) this.target;
                PendingResult pendingResult = (PendingResult) this.payload;
                // Locking on the queue keeps the null check and the add together against other
                // code that synchronizes on the same queue.
                synchronized (resultQueue) {
                    // While results is null the value cannot be taken yet, so the pending result
                    // itself is parked; otherwise get() is called at once and its value is added.
                    if (resultQueue.results == null) {
                        resultQueue.pendingResults.add(pendingResult);
                    } else {
                        resultQueue.results.add(pendingResult.get());
                    }
                }
                return;
            case 4: {
                PerfTraceRecorder perfTraceRecorder = (PerfTraceRecorder) this.target;
                com.google.firebase.perf.util.Timer timer = (com.google.firebase.perf.util.Timer) this.payload;
                PerfLogger perfLogger = PerfTraceRecorder.logger;
                com.google.firebase.perf.v1.d createMetric = perfTraceRecorder.createMetric(timer);
                // createMetric may return null, and only non-null metrics are added to the
                // recorder's list.
                if (createMetric != null) {
                    perfTraceRecorder.metrics.add(createMetric);
                    return;
                }
                return;
            }
            case 5: {
                MetricRecorder metricRecorder = (MetricRecorder) this.target;
                MetricEntry metricEntry = (MetricEntry) this.payload;
                PerfLogger perfLogger2 = MetricRecorder.logger;
                metricRecorder.getClass();
                metricRecorder.record(metricEntry.key, metricEntry.value);
                return;
            }
            case 6:
                LevelPlayNativeAd.c((LevelPlayNativeAd) this.target, (AdInfo) this.payload);
                return;
            case 7: {
                AppForegroundTracker appForegroundTracker = (AppForegroundTracker) this.target;
                Activity activity = (Activity) this.payload;
                Logger2 logger2 = AppForegroundTracker.logger;
                appForegroundTracker.getClass();
                // While the process is still in the foreground, the tracker keeps its foreground
                // state and no listener is told.
                if (FileProviderUtils.isAppForeground(false)) {
                    return;
                }
                AppForegroundTracker.logger.debug("onBackground. activity: " + activity);
                // The flag is cleared before the listeners are called, so a listener that reads it
                // already sees the background state.
                appForegroundTracker.foreground = false;
                Iterator it = appForegroundTracker.listeners.iterator();
                while (it.hasNext()) {
                    ((AppForegroundTracker.ForegroundListener) it.next()).onBackground();
                }
                return;
            }
            case 8: {
                BatteryOptimizeGuide batteryOptimizeGuide = (BatteryOptimizeGuide) target;
                Activity activity2 = (Activity) payload;
                Logger2 logger22 = BatteryOptimizeGuide.logger;
                batteryOptimizeGuide.getClass();
                // Only ActivityNotFoundException is caught. Any other exception leaves this branch
                // before the follow-up guide is posted.
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$BgOptimizeAppListActivity"));
                    activity2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    BatteryOptimizeGuide.logger.error(null, e);
                }
                // Whether or not the settings screen opened, the usage stats guide is posted to
                // the main thread 500 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new UsageStatsPermissionRunnable(activity2, 1), 500L);
                return;
            }
            case 9: {
                ColorOsPermissionUtil colorOsPermissionUtil = (ColorOsPermissionUtil) target;
                Activity activity3 = (Activity) payload;
                Logger2 logger23 = ColorOsPermissionUtil.logger;
                colorOsPermissionUtil.getClass();
                // Becomes true once the safe center step has run without an unexpected exception
                boolean safeCenterOpened = false;
                try {
                    // Below API 26 the safe center activity is started by explicit class name.
                    // From API 26 on, the phone manager app is launched through its launch intent,
                    // but only if one exists.
                    if (Build.VERSION.SDK_INT < 26) {
                        Intent intent2 = new Intent();
                        intent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.FakeActivity");
                        activity3.startActivity(intent2);
                    } else {
                        Logger2 logger29 = FileProviderUtils.logger;
                        try {
                            Intent launchIntentForPackage = activity3.getPackageManager().getLaunchIntentForPackage("com.colors.phonemanager");
                            if (launchIntentForPackage != null) {
                                launchIntentForPackage.setPackage("com.colors.phonemanager");
                                launchIntentForPackage.setFlags(268435456);
                                activity3.startActivity(launchIntentForPackage);
                            }
                        } catch (ActivityNotFoundException e) {
                            FileProviderUtils.logger.error(null, e);
                        }
                    }
                    safeCenterOpened = true;
                } catch (Exception e2) {
                    ColorOsPermissionUtil.logger.error("OppoPermissionUtil open safe center failed", e2);
                }
                // The guide dialog in this app's own package is only started when the step above
                // did not throw an exception that reached the outer catch.
                if (safeCenterOpened) {
                    Intent intent3 = new Intent();
                    intent3.setComponent(new ComponentName(activity3.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                    intent3.addFlags(268435456);
                    intent3.putExtra("SayWhat", 50);
                    try {
                        activity3.startActivity(intent3);
                        return;
                    } catch (Exception e3) {
                        ColorOsPermissionUtil.logger.error("OppoPermissionUtil perform CallItem failed", e3);
                        return;
                    }
                }
                return;
            }
            case 10: {
                IqooPermissionGuide iqooPermissionGuide = (IqooPermissionGuide) target;
                Activity activity4 = (Activity) payload;
                Logger2 logger24 = IqooPermissionGuide.logger;
                iqooPermissionGuide.getClass();
                try {
                    Intent launchIntentForPackage2 = activity4.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                    // When the package has no launch intent nothing is started and the
                    // notification guide is not scheduled either. Otherwise that guide follows
                    // 2000 ms later on the main thread.
                    if (launchIntentForPackage2 != null) {
                        activity4.startActivity(launchIntentForPackage2);
                        new Handler(Looper.getMainLooper()).postDelayed(new NotificationPermissionRunnable(activity4, 1), 2000L);
                    }
                    return;
                } catch (Exception e4) {
                    IqooPermissionGuide.logger.error(null, e4);
                    return;
                }
            }
            case 11: {
                BaseForegroundService baseForegroundService = (BaseForegroundService) target;
                Intent intent4 = (Intent) payload;
                baseForegroundService.getClass();
                // A null intent, or one without the token extra, is ignored.
                if (intent4 != null && intent4.hasExtra("fgs:start_token")) {
                    String stringExtra = intent4.getStringExtra("fgs:start_token");
                    if (stringExtra != null) {
                        ForegroundServiceStarter foregroundServiceStarter = ForegroundServiceStarter.getInstance(baseForegroundService);
                        // remove() both looks up the waiting callback and drops it, so each token
                        // can notify its callback at most once. A repeated or unknown token finds
                        // null and is only logged.
                        ForegroundServiceStarter.ForegroundServiceConnection.Listener connection = (ForegroundServiceStarter.ForegroundServiceConnection.Listener) foregroundServiceStarter.pendingStarts.remove(stringExtra);
                        ForegroundServiceStarter.LOG.debug("==> handleStartToken, token: " + stringExtra + ", callback: " + connection);
                        if (connection != null) {
                            connection.onSuccess();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 12:
            // Also reached for every kind that no other case handles. The bitmap goes to the
            // poster's current photo item, and nothing happens if no item is current.
            default: {
                com.welvelix.photoeditor.poster.PosterView posterView = (com.welvelix.photoeditor.poster.PosterView) this.target;
                Bitmap bitmap7 = (Bitmap) this.payload;
                com.welvelix.photoeditor.poster.PosterItemPhotoView posterItemView = posterView.currentPhotoItemView;
                if (posterItemView != null) {
                    posterItemView.setBitmap(bitmap7);
                }
                return;
            }
            case 13: {
                RalviLinPresenter ralviLinPresenter = (RalviLinPresenter) this.target;
                IabController.BillingError billingError = (IabController.BillingError) this.payload;
                LicenseViewCallback licenseViewCallback = ralviLinPresenter.view;
                // With no view attached, the billing error is dropped.
                if (licenseViewCallback != null) {
                    licenseViewCallback.hideLoading();
                    // Only ServiceUnavailable leads to the store-unavailable screen. Every other
                    // billing error is shown as a failed price load.
                    if (billingError == IabController.BillingError.ServiceUnavailable) {
                        licenseViewCallback.showGpUnavailable();
                        return;
                    } else {
                        licenseViewCallback.showPriceLoadFailed();
                        return;
                    }
                }
                return;
            }
            case 14: {
                BaseEditActivity editBaseActivity = (BaseEditActivity) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                Logger2 logger25 = BaseEditActivity.logger;
                GraffitiView graffitiView = editBaseActivity.graffitiView;
                // Source and current bitmap both take the new image, and postInvalidate requests a
                // redraw without needing the UI thread.
                graffitiView.bitmapUpdated = true;
                graffitiView.sourceBitmap = bitmap;
                graffitiView.currentBitmap = bitmap;
                graffitiView.postInvalidate();
                return;
            }
            case 15: {
                BaseEditActivity editBaseActivity2 = (BaseEditActivity) this.target;
                Photo photo = (Photo) this.payload;
                Logger2 logger26 = BaseEditActivity.logger;
                editBaseActivity2.getClass();
                // Saved crop bounds are cleared for every history entry whose mode equals the
                // selected index, so an old crop is not applied to the replacement photo.
                List<CropState> list = CropHistory.getInstance().history;
                int size = list == null ? 0 : list.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        CropState cropState = list.get(i);
                        if (cropState != null && cropState.mode == editBaseActivity2.selectedIndex) {
                            cropState.bounds = null;
                        }
                    }
                }
                MainItemType mainItemType = editBaseActivity2.getMainItemType();
                // Upper bound for a valid selected index. Posters use only the edit and filter
                // lists; other types also count photos, with a null photo list counting as 0.
                // Example: 3 photos and 4 items in each list give 3, so a selectedIndex of 3
                // leaves here.
                int min;
                if (mainItemType == MainItemType.POSTER) {
                    min = Math.min(editBaseActivity2.editItems.size(), editBaseActivity2.filterItems.size());
                } else {
                    ArrayList arrayList = editBaseActivity2.photos;
                    int photoCount = 0;
                    if (arrayList != null) {
                        photoCount = arrayList.size();
                    }
                    min = Math.min(photoCount, Math.min(editBaseActivity2.editItems.size(), editBaseActivity2.filterItems.size()));
                }
                if (editBaseActivity2.selectedIndex == -1 || editBaseActivity2.selectedIndex >= min) {
                    return;
                }
                Bitmap bitmap2 = null;
                // The scrapbook type is assumed to be a MakerScrapbookActivity, because the cast
                // below is not checked.
                if (mainItemType == MainItemType.SCRAPBOOK) {
                    ScrapbookView scrapbookView = ((MakerScrapbookActivity) editBaseActivity2).scrapbookView;
                    if (scrapbookView != null) {
                        ScrapbookItemView currentScrapbookItemView = scrapbookView.getCurrentScrapbookItemView();
                        bitmap2 = currentScrapbookItemView != null ? currentScrapbookItemView.getBitmap() : null;
                    } else {
                        bitmap2 = null;
                    }
                }
                Bitmap bitmap3;
                // In a scrapbook with a current item, the new photo is loaded from its path at
                // that item's width and height. Otherwise it is loaded from its uri.
                if (bitmap2 != null) {
                    bitmap3 = BitmapLoader.loadBitmap(bitmap2.getWidth(), bitmap2.getHeight(), photo.path);
                } else {
                    bitmap3 = BitmapLoader.loadBitmap(editBaseActivity2.getContext(), photo.uri);
                }
                // selectedIndex is checked again after loading, because it may have changed since
                // the bounds check.
                if (bitmap3 != null && editBaseActivity2.selectedIndex != -1) {
                    ((FilterEntry) editBaseActivity2.editItems.get(editBaseActivity2.selectedIndex)).bitmap = bitmap3;
                    ((FilterEntry) editBaseActivity2.filterItems.get(editBaseActivity2.selectedIndex)).bitmap = bitmap3;
                    // The same bitmap is stored in both lists before the filter and adjust state
                    // is reset.
                    editBaseActivity2.resetFilterAdjust();
                    // Posters are bounded without the photo list, so that list is left unchanged
                    // for them.
                    if (mainItemType != MainItemType.POSTER) {
                        editBaseActivity2.photos.set(editBaseActivity2.selectedIndex, photo);
                    }
                    // The view update runs on the UI thread through PhotoReplaceTask.
                    editBaseActivity2.runOnUiThread(new PhotoReplaceTask(editBaseActivity2, bitmap3, 0));
                    return;
                }
                return;
            }
            case 16: {
                BaseEditActivity editBaseActivity3 = (BaseEditActivity) this.target;
                Bitmap bitmap4 = (Bitmap) this.payload;
                DraftSession draftSession = editBaseActivity3.draftManager;
                // Without a draft session the background bitmap is not recorded.
                if (draftSession != null) {
                    // The draft records the bitmap as a normal, blurred background with no color
                    // index (-1), no item group and an image adjust value of 40.
                    BackgroundDraftInfo orCreateBackgroundInfo = draftSession.getOrCreateBackgroundInfo();
                    orCreateBackgroundInfo.setResourceType(BackgroundType.NORMAL);
                    orCreateBackgroundInfo.setColorIndex(-1);
                    orCreateBackgroundInfo.setAddBlurry(true);
                    orCreateBackgroundInfo.setBackgroundItemGroup(null);
                    orCreateBackgroundInfo.setBackgroundBitmap(bitmap4);
                    orCreateBackgroundInfo.setBackgroundImageAdjust(40);
                    return;
                }
                return;
            }
            case 17: {
                FunctionCutoutActivity functionCutoutActivity = (FunctionCutoutActivity) this.target;
                Bitmap bitmap5 = (Bitmap) this.payload;
                // Only a non-null mask is applied and counted in MakerCutPreActivity.launchCount.
                // A null result leaves the view and the counter unchanged.
                if (bitmap5 != null) {
                    functionCutoutActivity.drawView.setSrcMaskBitmap(bitmap5);
                    MakerCutPreActivity.launchCount++;
                    return;
                }
                Logger2 logger27 = FunctionCutoutActivity.LOG3;
                functionCutoutActivity.getClass();
                return;
            }
            case 18: {
                MakerLayoutActivity makerLayoutActivity = (MakerLayoutActivity) this.target;
                Bitmap bitmap6 = (Bitmap) this.payload;
                Logger2 logger28 = MakerLayoutActivity.LOGGER;
                FloatImageView makerPreviewView = makerLayoutActivity.floatImageView;
                if (makerPreviewView != null) {
                    makerPreviewView.setFloatImageItemBitmap(bitmap6);
                    // Order matters here: after the new bitmap is set and applied as a
                    // replacement, the old adjust data is cleared, the first entry's default
                    // filter is applied if the list has one, and then the edit state is refreshed
                    // and the toolbar is exited.
                    makerLayoutActivity.applyAdjustBitmap(bitmap6, AdjustType.REPLACE);
                    makerLayoutActivity.floatImageView.clearAllAdjustData();
                    List<FilterEntry> dataOriginalList = makerLayoutActivity.floatImageView.getDataOriginalList();
                    if (dataOriginalList.size() > 0) {
                        makerLayoutActivity.floatImageView.applyFilter(dataOriginalList.get(0).filterData.getDefaultFilterItemInfo());
                    }
                    makerLayoutActivity.refreshEditState();
                    makerLayoutActivity.onExitToolBar(true);
                    return;
                }
                return;
            }
            case 19: {
                StartEditActivity startEditActivity = (StartEditActivity) this.target;
                Map map = (Map) this.payload;
                PosterCategoryAdapter posterCategoryAdapter = startEditActivity.posterAdapter;
                posterCategoryAdapter.postersByCategory = map;
                // The category list is built from the map's keys, so tab order follows the map's
                // key iteration order. The adapter is then notified that all of its data changed.
                ArrayList arrayList2 = new ArrayList(map.keySet());
                posterCategoryAdapter.categories = arrayList2;
                posterCategoryAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
