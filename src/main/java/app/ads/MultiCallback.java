/*
 * Routes callbacks from ads, push messages, Firebase tasks, media playback, layout editing, poster
 * browsing and developer tools onto one class that holds just an owner object and an integer kind.
 * Every method casts owner to the one type it expects and forwards the event there, so pairing the
 * wrong owner with a listener role fails with a ClassCastException when the callback fires. Only
 * onThinkItemClick and onFailure read kind to choose between two owner types; the rest ignore it.
 * The two fields are final and no other state is kept, so one instance can serve repeated events
 * of its role.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.applovin.exoplayer2.i.c_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.irregular.IrregularLayout;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.ChooseLanguageActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivityAdListener;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperOnlineActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterUtils;

import app.listeners.ActionCallback;
import app.ads2.AdRetryHelper;
import app.ads2.NativeAdViewBinder;
import app.adjust.AdjustItemAdapter;
import analytics.Analytics;
import base.ActivityTracker;
import base.DialogHostActivity;
import app.config.BaseConfig;
import app.developer.dialog.DeveloperCustomerBackDialog;
import app.graffiti.GraffitiTypeAdapter;
import app.helper.DataHelper;
import app.helper.MaterialTracker;
import app.layout.preview.OnLayoutClickListener;
import app.core.Logger2;
import model.PosterItem;
import push.notification.BasePushNotification;
import push.notification.CustomerBackPushNotification;
import app.permission.RuntimePermissionHelper;
import app.poster.CenterPosterAdapter;
import app.poster.MoreFunctionAdapter;
import app.poster.PriceAdapter;
import ads.PosterCenterFragment;
import ads.PosterCenterCallback;
import app.purchase.TrialChecker;
import app.push.PushManager;
import app.util.PathHelper;
import app.util.PosterManager;
import developer.LoadLayoutsTask;
import app.textedit.Refreshable;
import app.clicks.ThinkItem;
import app.dialog3.AddPicTipDialog;
import app.util2.ForegroundServiceStarter;
import app.util2.LocaleHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


// Shared callback implementation; "kind" selects the behavior where one method serves several owners.
public final class MultiCallback
    implements AdRetryHelper.RetryCallback, com.applovin.exoplayer2.h.s_2.a_2,
               com.applovin.exoplayer2.c.i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, sync.SyncGuard.CriticalSection, persistence.EventStore.Function,
               result.ResultNotifier.Listener, Continuation, OnCompleteListener, OnFailureListener,
               ForegroundServiceStarter.ResultCallback, RuntimePermissionHelper.Callback,
               GraffitiTypeAdapter.GraffitiTypeListener, BasePushNotification.BitmapCallback,
               ThinkItem.ThinkItemClickListener,
               AdManager.NativeAdListener, ActionCallback, OnLayoutClickListener, Refreshable,
               MoreFunctionAdapter.MoreFunctionListener, PosterManager.OnSuccessListener2,
               PriceAdapter.PriceSelectListener, CenterPosterAdapter.OnItemClickListener,
               AddPicTipDialog.TipCallback, AdjustItemAdapter.AdjustListener {

    /**
     * Target of every callback. Its runtime type must match what the invoked method casts it to,
     * and only onResult(boolean) checks it for null.
     */
    public final Object owner;
    /**
     * Read only by onThinkItemClick, where 15 selects the language screen, and by onFailure, where
     * 9 selects remote config. Any other value falls to the default owner type.
     */
    public final int kind;

    public MultiCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onThinkItemClick(int index, int defaultVal) {
        // Two unrelated screens share this listener. Kind 15 treats index as a position in
        // ChooseLanguageActivity.LANGUAGE_CODES, and any other kind treats defaultVal as a
        // developer menu action.
        switch (this.kind) {
            case 15:
                ChooseLanguageActivity activity = (ChooseLanguageActivity) this.owner;
                // The chosen code is stored under key language in the main preferences before any
                // locale or screen is changed.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = (sharedPreferences == null ? null : sharedPreferences.edit());
                if (edit != null) {
                    edit.putString("language", ChooseLanguageActivity.LANGUAGE_CODES[index]);
                    edit.apply();
                }
                SharedPreferences sharedPreferences2 = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = 
                    (sharedPreferences2 == null ? null : sharedPreferences2.edit());
                if (edit2 != null) {
                    edit2.commit();
                }

                ChooseLanguageActivity.LOG.debug("Change language to " + ChooseLanguageActivity.LANGUAGE_CODES[index]);
                // Index 0 sets no override locale; it stores its code and then terminates the
                // app's own process.
                if (index == 0) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    // Codes may be written with '_' or '-' between language and region, as in zh_TW.
                    LocaleHelper.overrideLocale = java.util.Locale.forLanguageTag(
                        ChooseLanguageActivity.LANGUAGE_CODES[index].replace('_', '-'));

                    // Applies the override to the application context, so resources loaded
                    // afterwards use it. Screens already open are refreshed by the loop below.
                    LocaleHelper.applyLocale(activity.getApplicationContext());

                    // Every tracked activity is updated for the new locale: visible ones are
                    // recreated at once, while paused ones are only flagged with pendingRecreate
                    // instead of being recreated in the background.
                    for (DialogHostActivity dialogHostActivity : ActivityTracker.getInstance().activities) {
                        if (!dialogHostActivity.isPaused) {
                            dialogHostActivity.recreate();
                        } else {
                            dialogHostActivity.pendingRecreate = true;
                        }
                    }
                }
                // The picker closes after the locale is applied and the tracked screens are
                // handled.
                activity.finish();
                break;
            default:
                DeveloperOnlineActivity activity2 = (DeveloperOnlineActivity) this.owner;
                // Values 1 to 6 select developer actions, and any other value does nothing. Cases
                // 1 to 3 call resetLastUpdateTimes; cases 2 and 3 first store false or true for
                // is_include_unpublished_enabled.
                switch (defaultVal) {
                    case 1:
                        activity2.resetLastUpdateTimes();
                        Toast.makeText(activity2, "刷新资源--全部资源", Toast.LENGTH_LONG).show();
                        break;
                    case 2:
                        SharedPreferences sharedPreferences3 = activity2.getApplicationContext()
                            .getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit3 = 
                            (sharedPreferences3 == null ? null : sharedPreferences3.edit());
                        if (edit3 != null) {
                            edit3.putBoolean("is_include_unpublished_enabled", false);
                            edit3.apply();
                        }
                        Logger2 res = DeveloperOnlineActivity.LOG;
                        // The flag is read back from preferences, not taken from the value just
                        // written, so the log shows the stored state. It prints false if the
                        // preferences object is null.
                        StringBuilder sb = new StringBuilder("isPublished");
                        SharedPreferences sharedPreferences5 = activity2.getApplicationContext()
                            .getSharedPreferences("main", Context.MODE_PRIVATE);
                        sb.append(sharedPreferences5 == null ? false : sharedPreferences5.getBoolean("is_include_unpublished_enabled", false));
                        res.debug(sb.toString());
                        activity2.resetLastUpdateTimes();
                        Toast.makeText(activity2, "刷新资源--不包括未发布资源", Toast.LENGTH_LONG).show();
                        break;
                    case 3:
                        SharedPreferences sharedPreferences4 = activity2.getApplicationContext()
                            .getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit4 = 
                            (sharedPreferences4 == null ? null : sharedPreferences4.edit());
                        if (edit4 != null) {
                            edit4.putBoolean("is_include_unpublished_enabled", true);
                            edit4.apply();
                        }
                        activity2.resetLastUpdateTimes();
                        StringBuilder sb2 = new StringBuilder("isPublished");
                        SharedPreferences sharedPreferences6 = activity2.getApplicationContext()
                            .getSharedPreferences("main", Context.MODE_PRIVATE);
                        sb2.append(sharedPreferences6 == null ? false : sharedPreferences6.getBoolean("is_include_unpublished_enabled", false));
                        DeveloperOnlineActivity.LOG.debug(sb2.toString());
                        Toast.makeText(activity2, "刷新资源--包括未发布资源", Toast.LENGTH_LONG).show();
                        break;
                    case 4:
                        // The customer-back dialog opens only when the user-return tree file
                        // exists on disk; otherwise a toast says there is nothing to show.
                        if (!PathHelper.getTreeFile(AssetsDirDataType.USER_RETURN).exists()) {
                            Toast.makeText(activity2, "Old user return visit content is empty", Toast.LENGTH_LONG).show();
                        } else {
                            new DeveloperCustomerBackDialog().show(
                                activity2.getSupportFragmentManager(),
                                "CustomerBackDateListDialogFragment");
                        }
                        break;
                    case 5:
                        // Deletes the tree file of every AssetsDirDataType, then reloads layouts.
                        // A failed delete only shows a toast and an exception is only printed, so
                        // one bad entry stops neither the other deletions nor the reload.
                        for (AssetsDirDataType assetsDirDataType : AssetsDirDataType.values()) {
                            File treeFile = PathHelper.getTreeFile(assetsDirDataType);
                            if (treeFile.exists()) {
                                try {
                                    if (!treeFile.delete()) {
                                        Toast toastBig = Toast.makeText(activity2, "The " + assetsDirDataType + " resource deletion failed", Toast.LENGTH_SHORT);
                                        toastBig.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        new LoadLayoutsTask(activity2).execute(new Void[0]);
                        break;
                    case 6:
                        // Reloads layouts without removing any stored tree files, unlike case 5.
                        new LoadLayoutsTask(activity2).execute(new Void[0]);
                        break;
                }
                break;
        }
    }

    @Override
    public final Object apply(Object result) {
        // Each cursor row is read as an integer code in column 0 and a log source name in column
        // 1, and is recorded as dropped with reason MESSAGE_TOO_OLD. An empty cursor records
        // nothing, and the result is always null.
        persistence.EventStore eventStore = (persistence.EventStore) this.owner;
        Cursor cursor = (Cursor) result;
        while (cursor.moveToNext()) {
            int code = cursor.getInt(0);
            String logSource = cursor.getString(1);
            eventStore.recordLogEventDropped(code, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }

    /**
     * Clears every selection in the owning MakerEditActivity's edit view.
     */
    @Override
    public final void onComplete2() {
        ((MakerEditActivity) this.owner).editView.deselectAll();
    }

    @Override
    public final void onItemClick(int position, PosterItem item) {
        PosterCenterActivity posterCenterActivity = 
            (PosterCenterActivity) ((PosterCenterFragment) this.owner).getActivity();

        // If the fragment is no longer attached to an activity, the click is ignored entirely,
        // including the analytics event.
        if (posterCenterActivity != null) {
            Analytics.getInstance().sendEvent("click_poster_item", Analytics.AnalyticsParams.create(item.guid));
            // Only DOWNLOADED and UN_DOWNLOAD are handled; any other download state ignores the
            // click.
            switch (item.downloadState) {
                case DOWNLOADED:
                    posterCenterActivity.onPosterSelected(item);
                    break;
                case UN_DOWNLOAD:
                    PosterCenterCallback posterSelectionCallback = new PosterCenterCallback(
                        ((PosterCenterFragment) this.owner), position, posterCenterActivity, item);
                    // The item, position and callback are stored on the activity before any
                    // branch, so they stay available even when the pro page or the unlock path
                    // below runs instead of a download.
                    posterCenterActivity.selectedItem = item;
                    posterCenterActivity.selectedPosition = position;
                    posterCenterActivity.downloadCallback = posterSelectionCallback;
                    // Download trial mode skips every pro check and starts the download at once.
                    if (DataHelper.isDownloadTrialMode()) {
                        posterCenterActivity.downloadPoster(item, position, posterSelectionCallback);
                        break;
                    }
                    if (item.pro) {
                        SharedPreferences lockPreferences =
                            posterCenterActivity.getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
                        String itemId = item.guid;
                        // A pro item is gated only when its guid is not marked true in the
                        // resource_lock preferences and pro is not active. For example, a guid
                        // already unlocked, or any item for an active pro user, falls through to
                        // downloadPoster below.
                        if ((lockPreferences == null || !lockPreferences.getBoolean(itemId, false))
                            && !TrialChecker.getInstance(posterCenterActivity).isProActive()) {
                            // When only the VIP purchase is offered, the pro page opens with scene
                            // poster_center. Otherwise a click_poster_pro_item event is sent and
                            // unlockFeature runs with unlock_poster_center. Neither path downloads
                            // here.
                            if (DataHelper.isOnlyBuyVip()) {
                                ProRalviLinActivity.start(posterCenterActivity, "poster_center");
                                break;
                            }
                            Analytics.getInstance().sendEvent("click_poster_pro_item", Analytics.AnalyticsParams.create(itemId));
                            posterCenterActivity.unlockFeature("unlock_poster_center", itemId);
                            break;
                        }
                    }
                    posterCenterActivity.downloadPoster(item, position, posterSelectionCallback);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.owner);
    }

    @Override
    public final void onBitmapsLoaded(Bitmap[] bitmaps) {
        CustomerBackPushNotification customerBackPushNotification = 
            (CustomerBackPushNotification) this.owner;
        // bitmaps must hold at least two entries, background first and logo second. The views are
        // built from them before the channel is created and the notification is shown, so show has
        // both content and a channel to post to.
        customerBackPushNotification.background = bitmaps[0];
        customerBackPushNotification.logo = bitmaps[1];
        customerBackPushNotification.buildViews();
        BaseConfig pushData = customerBackPushNotification.pushData;
        customerBackPushNotification.createChannel(pushData.channelId, pushData.channelName);
        customerBackPushNotification.show();
    }

    @Override
    public final void refresh() {
        MakerScrapbookActivity activity = (MakerScrapbookActivity) this.owner;
        activity.scrapbookView.refresh();
    }

    /**
     * Resets client metrics on the uploader's metrics store inside the critical section and
     * returns null, since the interface requires a return value.
     */
    @Override
    public final Object execute() {
        ((upload.EventUploader) this.owner).metricsStore.resetClientMetrics();
        return null;
    }

    /**
     * Sets the strength of the filter this callback holds; the filter keeps the value and pushes
     * it to its shader uniform.
     */
    public final void onValueChanged(float value) {
        ((FilterUtils.AdjustableFilter) this.owner).setAdjustValue(value);
    }

    @Override
    public final void onResult(result.PendingResult pendingResult) {
        // Runs once the analytics connector is available. It first tries to register a listener
        // under origin clx and, if no handle comes back, retries under crash, logging a warning
        // when that fallback succeeds.
        analytics.DeferredAnalyticsProxy analyticsProxy = (analytics.DeferredAnalyticsProxy) this.owner;
        com.facebook.internal.AppPrefs logger = com.facebook.internal.AppPrefs.d;
        logger.g("AnalyticsConnector now available.");
        a5.a_2 connector = (a5.a_2) pendingResult.get();
        f5.e_2 eventLogger = new f5.e_2(connector);
        d5.b_2 connectorListener = new d5.b_2();
        a5.b_2 handle = connector.g("clx", connectorListener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null);
            }
            handle = connector.g("crash", connectorListener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null);
            }
        }
        // With a handle, listeners that were queued on the proxy are moved into a new breadcrumb
        // receiver. That receiver and the event receiver are then set on both the connector
        // listener and the proxy within one synchronized block on the proxy.
        if (handle != null) {
            logger.g("Registered Firebase Analytics listener.");
            breadcrumb.BreadcrumbReceiver breadcrumbReceiver = new breadcrumb.BreadcrumbReceiver();
            f5.c eventReceiver = new f5.c(eventLogger, TimeUnit.MILLISECONDS);
            synchronized (analyticsProxy) {
                for (breadcrumb.BreadcrumbListener handler : analyticsProxy.pendingListeners) {
                    breadcrumbReceiver.addListener(handler);
                }
                connectorListener.b = breadcrumbReceiver;
                connectorListener.a = eventReceiver;
                analyticsProxy.breadcrumbSource = breadcrumbReceiver;
                analyticsProxy.eventLogger = eventReceiver;
            }
        } else {
            // Both origins refused registration, so the proxy keeps its previous breadcrumb source
            // and event logger.
            logger.t("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    @Override
    public final void onResult(boolean z) {
        ForegroundServiceStarter.ResultCallback resultCallback = 
            (ForegroundServiceStarter.ResultCallback) this.owner;
        // A null owner means the result is dropped without error.
        if (resultCallback != null) {
            resultCallback.onResult(z);
        }
    }

    @Override
    public final void onLayoutClick(LayoutLayout layoutLayout, int position) {
        MakerLayoutActivity activity = (MakerLayoutActivity) this.owner;
        // Only irregular layouts carry a server guid; other layouts are tracked with the
        // placeholder NA.
        String guid = 
            (layoutLayout instanceof IrregularLayout) ? ((IrregularLayout) layoutLayout).getServerLayoutExtraData().dataItem.getGuid() : "NA";
        MaterialTracker.getInstance().postMaterialData(MainItemType.LAYOUT, "layout", guid,
                layoutLayout.getTrackInfo().getName());
        // applyPhotosToLayout runs last, after both currentLayout and the view already hold the
        // new layout and the border controls match it.
        activity.currentLayout = layoutLayout;
        activity.layoutView.setLayoutLayout(layoutLayout);
        // Irregular layouts hide the inner and round border controls, and all other layouts show them.
        if (layoutLayout instanceof IrregularLayout) {
            activity.borderModelItem.updateContainers(false, false);
        } else {
            activity.borderModelItem.updateContainers(true, true);
        }

        // A negative position leaves the current list selection as it is.
        if (position >= 0) {
            activity.layoutModelItem.setSelectedIndex(position);
        }

        MakerLayoutActivity.LOGGER.debug("==> start load photos from change layout listener");
        activity.applyPhotosToLayout();
    }

    @Override
    public final void onRetry() {
        ((AdmobRewardedAdProvider) this.owner).doLoadAd(false);
    }

    /**
     * trySetResult makes a repeated completion of the same request a no-op instead of an
     * exception. The request's task resolves with null regardless of the finished task's outcome.
     */
    @Override
    public final void onComplete(Task task) {
        ((messaging.IntentServiceConnection.PendingRequest) this.owner).taskSource.trySetResult(null);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.owner, display);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Kind 9 passes the error to RemoteConfigManager; any other kind treats the owner as
        // PushManager.
        switch (this.kind) {
            case 9:
                RemoteConfigManager.b((RemoteConfigManager) this.owner, exc);
                break;
            default:
                PushManager pushManager = (PushManager) this.owner;
                String message = "getToken: " + exc.getMessage();
                // A failed token fetch is logged, and the periodic user-info work is still started
                // afterwards.
                PushManager.log.error(message, null);
                pushManager.startUpdateUserInfoPeriodicWork();
                break;
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        MainActivity mainActivity = (MainActivity) this.owner;
        AdManager.NativeAdHandle nativeAdHolder = mainActivity.nativeAdHolder;
        // The ad is shown only when a holder exists, reports a ready ad and the activity is not
        // finishing.
        if (nativeAdHolder != null && nativeAdHolder.isAdReady() && !mainActivity.isFinishing()) {
            // The container is revealed and emptied only on its transition from GONE; if it is
            // already visible, its current views are left as they are.
            if (mainActivity.adsMainPageCardContainer.getVisibility() == View.GONE) {
                mainActivity.adsMainPageCardContainer.setVisibility(View.VISIBLE);
                mainActivity.adsMainPageCardContainer.removeAllViews();
            }

            // Renders into the main page card with the native ad layout and its view ids, under
            // placement N_MainPageCard, and MainActivityAdListener receives the ad's events.
            mainActivity.nativeAdHolder.showAd(mainActivity.adsMainPageCardContainer,
                    new NativeAdViewBinder(
                            R.layout.view_app_ads_native_5, 
                            collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_mediaViewContainer, 
                            collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon, 
                            collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title, 
                            collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_body, 
                            collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_options, 
                            collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.btn_cta), "N_MainPageCard", 
                            new MainActivityAdListener(mainActivity));
        }
    }

    @Override
    public final void onSuccess() {
        ((PosterCenterActivity) this.owner).showPosterList();
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        c_2.a((c_2) this.owner, (com.applovin.exoplayer2.i.k_2) buffer);
    }

    /**
     * Counts the latch down once for each completed task so a waiting thread can proceed. The
     * task's result is ignored and null is returned.
     */
    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.owner).countDown();
        return null;
    }
}
