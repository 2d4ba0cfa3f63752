/*
 * Packs a branch selector, a target object and an argument into one Runnable, so that many
 * unrelated deferred actions can be posted to handlers, executors or the UI thread through a
 * single class. run() switches on taskId, casts target and argument to the types that branch
 * expects, and performs one action; an id paired with the wrong objects fails with a
 * ClassCastException. The branches cover SDK callbacks, event delivery, settings and permission
 * screens, draft listing, deletion and saving, bitmap loading, edit toolbar animation and label
 * lookup. Several branches do file or bitmap work on whatever thread runs them, then hand the
 * result to the UI thread through another runnable. Any id outside 0 to 25 falls through to the
 * label lookup.
 */
package ads.max;

import com.velvotra.core.AdMediation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.export.BitmapExporter;
import app.export.SizeCalculator;

import app.network.listener.NetworkCallback;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.util.Timer;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.activity.MarketUrlRedirectActivity;
import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.components.sticker.StickerMode;
import com.welvelix.photoeditor.draft.bean.draft.DraftFrameBorderInfo;
import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.bean.draft.DraftPhoto;
import com.welvelix.photoeditor.draft.bean.draft.DraftScrapbookLayoutInfo;
import com.welvelix.photoeditor.draft.ui.DraftListActivity;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.data.LabelData;
import com.welvelix.photoeditor.main.ui.activity.BackgroundListListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.EditAnimatorEndListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.TranslationAnimatorListener;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.StickerActionListener;
import com.welvelix.photoeditor.main.ui.rootview.EditRootView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;

import app.crop.CropHistory;

import base.DialogHostActivity;

import draft2.DraftListRunnable;
import draft2.DraftTimestampFunction;

import app.draft.DraftInfo;

import draft.DraftSaveTask;

import draft3.DraftSession;
import draft3.DraftStateHolder;
import draft3.DraftStorage;

import eventbus.Event;
import eventbus.EventSubscriber;

import app.network.listener.DownloadRequest;

import app.floatimage.FloatImageAddTask;
import app.floatimage.FloatImageView;

import bitmap.BitmapLoader;

import app.resource.ResourceSearchViewModel;
import app.resource.RelatedLabelsConsumer;

import app.core.Logger2;

import app.model2.SingleCountGroup;
import layoutinfo.LayoutConfig;

import pending.DelayedAction;

import perfconfig.PerfPreferencesCache;

import gauges.GaugeCollector;

import perflog.PerfLogger;

import permission.guide2.ColorOsPermissionUtil;
import permission.guide2.IqooPermissionGuide;
import permission.guide2.SamsungPermissionUtil;

import permission.guide.FloatWindowPermissionRunnable;
import permission.guide.PermissionChecker;

import scale.FullScaleStrategy;

import cropratio.SharedHolder;
import cropratio.ScrapbookItemView;

import scrapbook2.ScrapbookStyleToolBar;

import app.ads2.ActionTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;

/**
 * Runs one of several deferred actions, chosen by {@code taskId}, on a target with an argument.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); ids 0 to 25 have their own case and every other value reaches
     * the default case.
     */
    public final int taskId;
    /**
     * Second input of the chosen action, cast in each branch to the type that branch expects; some
     * branches accept null here and handle it.
     */
    public final Object argument;
    /**
     * Object the chosen action works on, cast per branch; unlike argument, most branches
     * dereference it without a null check.
     */
    public final Object target;

    /**
     * The argument order is id, target, argument, which differs from the field order, so callers
     * must pass the target second.
     */
    public TaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskId = this.taskId;
        // Used only as the loop counter over the draft folder's files in case 16.
        int index = 0;
        switch (taskId) {
            case 0:
                // The timer's owner and the init callback are handed together to the SDK manager's
                // initialized handler.
                LoadTimeoutTimer loadTimeoutTimer = (LoadTimeoutTimer) this.target;
                AdMediation.InitCallback callback = (AdMediation.InitCallback) this.argument;
                AdsSdkManager.onSdkInitialized(loadTimeoutTimer.owner, callback);
                return;
            case 1:
                // Target and argument are cast and passed together to one static call on the
                // target's class.
                com.applovin.exoplayer2.b.g_2.a_2.g((com.applovin.exoplayer2.b.g_2.a_2) this.target, (String) this.argument);
                return;
            case 2:
                // Target and argument are cast and passed together to one static call on the
                // target's class.
                com.applovin.exoplayer2.m.n_2.a_2.h((com.applovin.exoplayer2.m.n_2.a_2) this.target,
                        (com.applovin.exoplayer2.m.o_2) this.argument);
                return;
            case 3:
                // Target and argument are cast and passed together to one static call, with the
                // argument as an Exception.
                com.applovin.exoplayer2.m.n_2.a_2.a((com.applovin.exoplayer2.m.n_2.a_2) this.target, (Exception) this.argument);
                return;
            case 4:
                // The entry's key is the subscriber; the event is delivered to it directly on the
                // thread running this task.
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.argument;
                ((EventSubscriber) entry.getKey()).handle(event);
                return;
            case 5:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
                firebaseMessaging.getClass();
                // Whatever the call returns completes the task source, and any exception it throws
                // is set on the source instead, so listeners of its Task always get an outcome.
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.setException(exception);
                    return;
                }
            case 6:
                PerfPreferencesCache preferencesCache = (PerfPreferencesCache) this.target;
                Context context = (Context) this.argument;
                // Opens the private preferences file only once: if it is already set, or no
                // context was given, nothing happens.
                if (preferencesCache.sharedPreferences == null && context != null) {
                    preferencesCache.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                    return;
                }
                return;
            case 7:
                GaugeCollector gaugeCollector = (GaugeCollector) this.target;
                Timer timer = (Timer) this.argument;
                PerfLogger perfLogger = GaugeCollector.logger;
                // A null reading is dropped, so only non-null readings are added to the
                // collector's list.
                com.google.firebase.perf.v1.b_2 reading = gaugeCollector.collect(timer);
                if (reading != null) {
                    gaugeCollector.readings.add(reading);
                    return;
                }
                return;
            case 8:
                LevelPlayNativeAd.d((LevelPlayNativeAd) this.target, (AdInfo) this.argument);
                return;
            case 9:
                com.ironsource.mediationsdk.testSuite.e.b_2.d((com.ironsource.mediationsdk.testSuite.e.b_2) this.target,
                        (String) this.argument);
                return;
            case 10:
                DialogHostActivity dialogHostActivity = (DialogHostActivity) this.target;
                DialogHostActivity.PendingShowTask pendingShowTask = (DialogHostActivity.PendingShowTask) this.argument;
                // Once the host is destroyed the pending action is neither run nor removed from
                // the pending list.
                if (dialogHostActivity.destroyed) {
                    return;
                }
                // A null task or a task without an action is still removed from the pending list
                // below.
                if (pendingShowTask != null) {
                    DelayedAction delayedAction = pendingShowTask.action;
                    if (delayedAction != null) {
                        ((Runnable) delayedAction.runnable).run();
                    }
                }
                dialogHostActivity.pendingShowTasks.remove(pendingShowTask);
                return;
            case 11:
                ColorOsPermissionUtil colorOsPermissionUtil = (ColorOsPermissionUtil) this.target;
                Activity overlayActivity = (Activity) this.argument;
                Logger2 colorOsLogger = ColorOsPermissionUtil.logger;
                colorOsPermissionUtil.getClass();
                // Two activities are started back to back: the overlay permission settings screen,
                // and then the app's own guide dialog activity, so the guide opens above the
                // settings page.
                overlayActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                Intent intent = new Intent();
                // The guide activity is named by class name within this app's package rather than
                // by class reference.
                intent.setComponent(new ComponentName(overlayActivity.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                intent.addFlags(268435456);
                intent.putExtra("SayWhat", 3);
                overlayActivity.startActivity(intent);
                return;
            case 12:
                SamsungPermissionUtil samsungPermissionUtil = (SamsungPermissionUtil) this.target;
                Activity accessibilityActivity = (Activity) this.argument;
                Logger2 samsungLogger = SamsungPermissionUtil.logger;
                samsungPermissionUtil.getClass();
                // Only API levels above 26 try the installed-services screen; on 26 and below the
                // generic accessibility settings open directly.
                if (Build.VERSION.SDK_INT > 26) {
                    try {
                        Intent settingsIntent = new Intent();
                        // If this settings component is missing, startActivity throws, the error
                        // is logged, and the generic accessibility settings open instead, so the
                        // guide dialog appears only when the component opened.
                        settingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$AccessibilityInstalledServiceActivity"));
                        accessibilityActivity.startActivity(settingsIntent);
                        CommonGuideDialogActivity.start(3, accessibilityActivity);
                        return;
                    } catch (Exception exception) {
                        samsungLogger.error("Device not have AccessibilityInstalledServiceActivity, e: ", exception);
                        PermissionChecker.openAccessibilitySettings(accessibilityActivity);
                        return;
                    }
                }
                PermissionChecker.openAccessibilitySettings(accessibilityActivity);
                return;
            case 13:
                IqooPermissionGuide iqooPermissionGuide = (IqooPermissionGuide) this.target;
                Activity iqooActivity = (Activity) this.argument;
                Logger2 iqooLogger = IqooPermissionGuide.logger;
                iqooPermissionGuide.getClass();
                try {
                    // A null launch intent means the package is not installed or has no launcher
                    // entry, and the branch then does nothing.
                    Intent launchIntentForPackage = iqooActivity.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
                    if (launchIntentForPackage != null) {
                        iqooActivity.startActivity(launchIntentForPackage);
                        // The follow-up permission runnable runs on the main looper 2000 ms after
                        // the security app starts, giving it time to come to the front.
                        new Handler(Looper.getMainLooper()).postDelayed(new FloatWindowPermissionRunnable(iqooActivity, 2), 2000L);
                        return;
                    }
                    return;
                } catch (Exception exception) {
                    iqooLogger.error(null, exception);
                    return;
                }
            case 14:
                MarketUrlRedirectActivity.RedirectCallback redirectCallback = (MarketUrlRedirectActivity.RedirectCallback) this.target;
                String url = (String) this.argument;
                int defaultState = MarketUrlRedirectActivity.RedirectCallback.DEFAULT_STATE;
                redirectCallback.getClass();
                Logger2 redirectLogger = MarketUrlRedirectActivity.logger;
                MarketUrlRedirectActivity marketUrlRedirectActivity = redirectCallback.activity;
                marketUrlRedirectActivity.getClass();
                // The URL string is parsed as-is into a VIEW intent; no check is made that it is a
                // market link.
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                viewIntent.addFlags(268435456);
                try {
                    marketUrlRedirectActivity.startActivity(viewIntent);
                } catch (ActivityNotFoundException exception) {
                    MarketUrlRedirectActivity.logger.error("Exception when open url", exception);
                }
                // The redirect activity finishes whether or not the URL could be opened.
                marketUrlRedirectActivity.finish();
                return;
            case 15:
                DownloadRequest fileDownloader = (DownloadRequest) this.target;
                File downloadedFile = (File) this.argument;
                NetworkCallback fileCallback = fileDownloader.listener;
                // A null file is reported to the listener as a failure with an OkHttpException; a
                // non-null file is passed to onSuccess unchanged.
                if (downloadedFile != null) {
                    fileCallback.onSuccess(downloadedFile);
                    return;
                } else {
                    fileCallback.onFailure(new OkHttpException(-2, ""));
                    return;
                }
            case 16:
                DraftListActivity draftListActivity = (DraftListActivity) this.target;
                File draftRoot = (File) this.argument;
                int draftListIndex = DraftListActivity.DEFAULT_INDEX;
                draftListActivity.getClass();
                // listFiles returns null when the path is not a readable directory; both that and
                // an empty folder skip loading and go straight to the UI update.
                File[] listFiles = draftRoot.listFiles();
                if (listFiles == null || listFiles.length <= 0) {
                    draftListActivity.runOnUiThread(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(draftListActivity, 6));
                    return;
                }
                String currentDraftName = DraftStateHolder.getInstance().draftId;
                int length = listFiles.length;
                while (index < length) {
                    File draftFile = listFiles[index];
                    // The draft currently being edited is left out of the list.
                    if (currentDraftName == null || !currentDraftName.equals(draftFile.getName())) {
                        // Drafts that fail to load (null) are skipped; found drafts are appended
                        // to the activity's existing list.
                        DraftInfo loadDraft = draftListActivity.loadDraft(draftFile);
                        if (loadDraft != null) {
                            draftListActivity.drafts.add(loadDraft);
                        }
                    }
                    index++;
                }
                // Sorts by the long key DraftTimestampFunction extracts, largest first, and
                // replaces the list with a new one.
                draftListActivity.drafts = (List) draftListActivity.drafts.stream().sorted(Comparator.comparingLong(new DraftTimestampFunction()).reversed()).collect(Collectors.toList());
                // The same UI runnable as the empty case runs once the list is ready, so the
                // screen is refreshed either way.
                draftListActivity.runOnUiThread(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(draftListActivity, 6));
                return;
            case 17:
                DraftListActivity listActivity = (DraftListActivity) this.target;
                List selectedDrafts = (List) this.argument;
                int draftListPosition = DraftListActivity.DEFAULT_INDEX;
                listActivity.getClass();
                // Each selected draft is deleted from storage by name before the UI runnable is
                // posted, so the screen updates only after all deletions.
                Iterator it = selectedDrafts.iterator();
                while (it.hasNext()) {
                    DraftStorage.deleteDraft(((DraftInfo) it.next()).name);
                }
                listActivity.runOnUiThread(new DraftListRunnable(listActivity, 1));
                return;
            case 18:
                FloatImageView floatImageView = (FloatImageView) this.target;
                Photo photo = (Photo) this.argument;
                Logger2 floatImageLogger = FloatImageView.LOG;
                floatImageView.getClass();
                BitmapExporter.getInstance().getClass();
                int photoWidth = photo.width;
                int photoHeight = photo.height;
                // The target size is computed from the photo's stored dimensions and the bitmap is
                // decoded to that size on this thread.
                int[] size = new SizeCalculator(new FullScaleStrategy()).calculateSize(photoWidth, photoHeight);
                Bitmap sourceBitmap = BitmapLoader.loadBitmap(size[0], size[1], photo.path);
                float scale = 1.0f;
                int left = 0;
                int top = 0;
                // When decoding fails, scale stays 1 and the position stays (0, 0), and the null
                // bitmap is still passed on to the add task.
                if (sourceBitmap != null) {
                    FloatImageView.LOG.debug(String.format(Locale.getDefault(), "==> src bitmap size:width:%d,height:%d", Integer.valueOf(sourceBitmap.getWidth()), Integer.valueOf(sourceBitmap.getHeight())));
                    int width = sourceBitmap.getWidth();
                    int height = sourceBitmap.getHeight();
                    SharedHolder.FloatTriple floatTriple = floatImageView.pivotScale;
                    // The floating image's width is the container width times the third pivot
                    // value; the cast truncates it to whole pixels before it becomes a float.
                    float targetWidth = (int) (floatImageView.containerWidth * floatTriple.third);
                    // Example: container 1000 wide, third value 0.5, bitmap 250 wide gives target
                    // width 500 and scale 2.0.
                    float fitScale = targetWidth / width;
                    // Center the scaled bitmap on the relative pivot point.
                    int offsetX = (int) ((floatImageView.containerWidth * floatTriple.first) - (targetWidth / 2.0f));
                    // Continuing the example: first value 0.5 gives left 500 - 250 = 250; a
                    // 100-pixel-high bitmap scales to 200, so with container height 800 and second
                    // value 0.5 top is 400 - 100 = 300.
                    int offsetY = (int) ((floatImageView.containerHeight * floatTriple.second) - (((int) (height * fitScale)) / 2.0f));
                    top = offsetY;
                    left = offsetX;
                    scale = fitScale;
                }
                // Adding the view happens on the UI thread, since this branch may run on a worker.
                ThreadUtils.runOnUiThread(new FloatImageAddTask(floatImageView, sourceBitmap, left, top, scale));
                return;
            case 19:
                BaseEditActivity baseEditActivity = (BaseEditActivity) this.target;
                EditToolBarItem editToolBarItem = (EditToolBarItem) this.argument;
                Logger2 editLogger = BaseEditActivity.logger;
                baseEditActivity.getClass();
                if (editToolBarItem.view instanceof FilterModelItem) {
                    FilterModelItem filterModelItem = (FilterModelItem) editToolBarItem.view;
                    EditToolBarType editToolBarType = editToolBarItem.toolBarType;
                    // Filter items open on index 1 for the photo-adjust toolbar and index 0 for
                    // every other type.
                    filterModelItem.setSelectedIndex(editToolBarType == EditToolBarType.ADJUST_PHOTO ? 1 : 0);
                }
                // The extra container starts shifted down by this amount and slides up to 0: the
                // text toolbar uses the stored panel height, the others the container's measured
                // height.
                float startTranslationY = editToolBarItem.toolBarType == EditToolBarType.TEXT ? baseEditActivity.panelHeight : baseEditActivity.extraFuncContainer.getMeasuredHeight();
                Logger2 showLogger = BaseEditActivity.logger;
                showLogger.debug(" =====> showAdjustContainerAnimation");
                baseEditActivity.isShowAnimationFinished = false;
                // A still-running hide animation is cancelled only when the adjust container is
                // not yet hidden, so it cannot fight the show animation.
                if (!baseEditActivity.isAdjustContainerHidden) {
                    AnimatorSet animatorSet = baseEditActivity.hideAdjustAnimatorSet;
                    if (animatorSet != null) {
                        animatorSet.cancel();
                    }
                }
                EditToolBarType shownToolBarType = editToolBarItem.toolBarType;
                boolean isNeedHideAppBar = shownToolBarType.isNeedHideTop();
                showLogger.debug(" needHideTop: " + isNeedHideAppBar);
                // The top container's measured height is how far it slides up when the toolbar
                // needs the app bar hidden.
                int measuredHeight = baseEditActivity.topContainer.getMeasuredHeight();
                // The start offset is applied right away so the container does not flash at its
                // final place before the animation begins.
                baseEditActivity.extraFuncContainer.setTranslationY(startTranslationY);
                if (isNeedHideAppBar) {
                    baseEditActivity.topContainer.setTranslationY(0.0f);
                }
                ValueAnimator animExtraContainerShow = ObjectAnimator.ofFloat(baseEditActivity.extraFuncContainer, View.TRANSLATION_Y, startTranslationY, 0.0f);
                // When the app bar stays, a 0 to 0 animator keeps the pair playing together with
                // no visible movement.
                ObjectAnimator animViewContainerShow = isNeedHideAppBar ? ObjectAnimator.ofFloat(baseEditActivity.topContainer, View.TRANSLATION_Y, 0.0f, -measuredHeight) : ObjectAnimator.ofFloat(baseEditActivity.topContainer, View.TRANSLATION_Y, 0.0f, 0.0f);
                if (isNeedHideAppBar) {
                    // While the app bar hides, an update listener receives each frame of the extra
                    // container's slide, along with its start offset and the top container height.
                    animExtraContainerShow.addUpdateListener(new TranslationAnimatorListener(baseEditActivity, (int) startTranslationY, true, measuredHeight));
                } else {
                    // Without hiding the app bar, the view container is moved back to 0 over the
                    // same 100 ms.
                    baseEditActivity.viewContainer.animate().translationY(0.0f).setDuration(100L);
                }
                AnimatorSet showTogether = new AnimatorSet();
                showTogether.playTogether(animExtraContainerShow, animViewContainerShow);
                // The outer set's duration and interpolator apply to its children, so both slides
                // run 100 ms with deceleration; a new set is stored each time, replacing the
                // previous reference.
                baseEditActivity.showAdjustAnimatorSet = new AnimatorSet();
                baseEditActivity.showAdjustAnimatorSet.setDuration(100L);
                baseEditActivity.showAdjustAnimatorSet.setInterpolator(new DecelerateInterpolator());
                baseEditActivity.showAdjustAnimatorSet.play(showTogether);
                // The end listener gets the shown item, so work that waits for the animation to
                // finish can act on it.
                baseEditActivity.showAdjustAnimatorSet.addListener(new EditAnimatorEndListener(baseEditActivity, editToolBarItem));
                baseEditActivity.showAdjustAnimatorSet.start();
                // The shown callback runs as soon as the animation starts, not when it ends.
                baseEditActivity.onEditToolBarShown(editToolBarItem);
                if (editToolBarItem.view instanceof AdjustModelItem) {
                    AdjustModelItem adjustToolBar = (AdjustModelItem) editToolBarItem.view;
                    // The adjust toolbar hides its selectable container every time it is shown.
                    adjustToolBar.selectableContainer.setVisibility(View.GONE);
                    AdjustAdapter adjustAdapter = adjustToolBar.adapter;
                    RecyclerView recyclerView = adjustToolBar.findViewById(R.id.recyclerview_adjust);
                    AdjustModelItem.SlideFadeTransition animator = new AdjustModelItem.SlideFadeTransition();
                    adjustAdapter.getClass();
                    // Empty the list now and re-add the previous items after a short delay.
                    ArrayList previousTypes = new ArrayList(adjustAdapter.adjustTypes);
                    adjustAdapter.adjustTypes.clear();
                    adjustAdapter.selectedTypes.clear();
                    adjustAdapter.notifyDataSetChanged();
                    // After 50 ms the posted task receives the adapter, the list view, the
                    // transition and the saved types, so the list is refilled once the emptied
                    // state has been laid out.
                    recyclerView.postDelayed(new com.applovin.exoplayer2.h.TaskRunnable(adjustAdapter, recyclerView, animator, previousTypes, 2), 50L);
                    return;
                }
                return;
            case 20:
                BackgroundListListener backgroundListListener = (BackgroundListListener) this.target;
                File backgroundFile = (File) this.argument;
                BaseEditActivity editBaseActivity = backgroundListListener.activity;
                // The background file is decoded at the root view's current width and height on
                // this thread; only the hand-off of the bitmap to the listener is moved to the UI
                // thread.
                ThreadUtils.runOnUiThread(new ActionTask(13, backgroundListListener, BitmapLoader.loadBitmap(editBaseActivity.rootView.getWidth(), editBaseActivity.rootView.getHeight(), backgroundFile.getAbsolutePath())));
                return;
            case 21:
                EditAnimatorEndListener editAnimatorEndListener = (EditAnimatorEndListener) this.target;
                EditToolBarItem shownItem = (EditToolBarItem) this.argument;
                editAnimatorEndListener.getClass();
                // Only the sticker toolbar can show this guide; every other item returns without
                // work.
                if (shownItem.view instanceof StickerModelItem) {
                    StickerModelItem stickerModelItem = (StickerModelItem) shownItem.view;
                    stickerModelItem.getClass();
                    Context listenerContext = editAnimatorEndListener.editor;
                    SharedPreferences guidePreferences = listenerContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                    // A missing preferences file is treated as the guide not yet shown.
                    if (guidePreferences == null || !guidePreferences.getBoolean("is_shown_sticker_store_guide", false)) {
                        View anchorView = stickerModelItem.headerView;
                        // Posting to the anchor view delays the location read until it has been
                        // laid out, so getLocationOnScreen returns real coordinates.
                        anchorView.post(() -> {
                            // The guide points at the store entry below its centre, as the
                            // long-press guide does, and is shown once. No guide text is in the
                            // resources, so the tool's title is shown.
                            int[] location = new int[2];
                            // Example: anchor at screen (100, 400), 200 wide and 60 high, gives
                            // the point (200, 460), its horizontal centre at its bottom edge.
                            anchorView.getLocationOnScreen(location);
                            app.dialog3.GuideMessageDialog.newInstance(listenerContext.getString(R.string.sticker),
                                    location[0] + anchorView.getWidth() / 2, location[1] + anchorView.getHeight(), 0.5f, 0.0f, null)
                                    .showSafely((androidx.fragment.app.FragmentActivity) listenerContext, "guide_message");
                            if (guidePreferences != null) {
                                // The flag is written only after the dialog has been asked to
                                // show, so it is set once the guide has been attempted.
                                guidePreferences.edit().putBoolean("is_shown_sticker_store_guide", true).apply();
                            }
                        });
                    }
                    return;
                }
                return;
            case 22:
                BaseEditActivity decodeActivity = (BaseEditActivity) this.target;
                String imagePath = (String) this.argument;
                Logger2 editBaseLogger = BaseEditActivity.logger;
                decodeActivity.getClass();
                // decodeFile returns null for a missing or unreadable file, and that null is
                // passed to the UI runnable as-is.
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                decodeActivity.runOnUiThread(new app.ads3.ActionRunnable(14, decodeActivity, bitmap));
                return;
            case 23:
                MainActivity mainActivity = (MainActivity) this.target;
                String bannerText = (String) this.argument;
                TextView textView = mainActivity.proPromotionBannerTime;
                // If the banner view was never bound the text update is skipped.
                if (textView != null) {
                    textView.setText(bannerText);
                    return;
                }
                return;
            case 24:
                MakerScrapbookActivity makerScrapbookActivity = (MakerScrapbookActivity) this.target;
                String draftSaveType = (String) this.argument;
                int makerPosition = MakerScrapbookActivity.DEFAULT_POSITION;
                // Photo data and the aspect ratio are saved only when both the draft session and
                // the scrapbook view exist; the later section saves run in any case.
                if (makerScrapbookActivity.draftManager != null && makerScrapbookActivity.scrapbookView != null) {
                    ArrayList draftPhotos = new ArrayList();
                    ArrayList<Integer> draftPositions = new ArrayList<>();
                    // Limiting positions to the shortest of the three lists keeps every
                    // get(position) below in range; for example 4 photos, 3 edit items and 4
                    // filter items save positions 0 to 2 only.
                    int min = Math.min(makerScrapbookActivity.photos.size(), Math.min(makerScrapbookActivity.editItems.size(), makerScrapbookActivity.filterItems.size()));
                    for (int position = 0; position < min; position++) {
                        // Positions flagged invalid, or with no item view in the map, are skipped,
                        // as are preview photos below.
                        if (!makerScrapbookActivity.isInvalidPhotoIndex(position) && makerScrapbookActivity.scrapbookView.itemViewMap.containsKey(position)) {
                            Photo scrapbookPhoto = makerScrapbookActivity.photos.get(position);
                            if (!scrapbookPhoto.isPreview) {
                                Bitmap originalBitmap = makerScrapbookActivity.editItems.get(position).bitmap;
                                Bitmap resultBitmap = makerScrapbookActivity.filterItems.get(position).bitmap;
                                // The draft photo number is the position plus one, so numbering
                                // starts at 1.
                                DraftPhoto draftPhoto = new DraftPhoto(position + 1, scrapbookPhoto, scrapbookPhoto.uri.toString(), originalBitmap, resultBitmap);
                                draftPhoto.setOriginalFilterData(makerScrapbookActivity.editItems.get(position).filterData);
                                draftPhoto.setOriginalAdjustData(makerScrapbookActivity.editItems.get(position).adjustData);
                                draftPhoto.setResultFilterData(makerScrapbookActivity.filterItems.get(position).filterData);
                                draftPhoto.setResultAdjustData(makerScrapbookActivity.filterItems.get(position).adjustData);
                                CropHistory cropHistory = CropHistory.getInstance();
                                if (cropHistory.history != null) {
                                    // Every crop history entry whose mode equals this position is
                                    // applied in turn, so the last matching entry is the one that
                                    // stays.
                                    for (int cropIndex = 0; cropIndex < cropHistory.history.size(); cropIndex++) {
                                        if (cropHistory.history.get(cropIndex) != null && cropHistory.history.get(cropIndex).mode == position) {
                                            draftPhoto.setCropData(cropHistory.history.get(cropIndex));
                                        }
                                    }
                                }
                                draftPhotos.add(draftPhoto);
                                // draftPositions runs in step with draftPhotos, so skipped
                                // positions do not shift which item view a saved photo is matched
                                // with; saving positions 0 and 2 gives [0, 2].
                                draftPositions.add(position);
                            }
                        }
                    }
                    List<ScrapbookItemView> scrapbookItemViewList = makerScrapbookActivity.scrapbookView.getScrapbookItemViewList();
                    // Each entry of draftPhotos is paired with the item view stored for its photo
                    // position. Photos past the end of the view list keep no matrix values.
                    for (int viewIndex = 0; viewIndex < draftPhotos.size(); viewIndex++) {
                        if (viewIndex < scrapbookItemViewList.size()) {
                            DraftPhoto savedPhoto = (DraftPhoto) draftPhotos.get(viewIndex);
                            if (savedPhoto != null) {
                                ScrapbookItemView scrapbookItemView = (ScrapbookItemView) makerScrapbookActivity.scrapbookView.itemViewMap.get(draftPositions.get(viewIndex));
                                Matrix srcMatrix = scrapbookItemView.getSrcMatrix();
                                float[] imageMatrixValues = new float[9];
                                // getValues fills nine values of the 3 by 3 matrix in row order;
                                // the image and border matrices are stored separately.
                                srcMatrix.getValues(imageMatrixValues);
                                savedPhoto.setImageMatrixValues(imageMatrixValues);
                                Matrix borderMatrix = scrapbookItemView.getBorderMatrix();
                                float[] borderMatrixValues = new float[9];
                                borderMatrix.getValues(borderMatrixValues);
                                savedPhoto.setBorderMatrixValues(borderMatrixValues);
                            }
                        }
                    }
                    LayoutConfig templateGroup = makerScrapbookActivity.layoutConfig;
                    if (templateGroup != null) {
                        // The layout's ratio is applied to the session before the base draft is
                        // saved.
                        makerScrapbookActivity.draftManager.applyRatio(templateGroup.ratioSize);
                    }
                    makerScrapbookActivity.saveBaseDraft(draftPhotos);
                }
                // The remaining sections are saved in this fixed order; each save method handles
                // its own missing state.
                makerScrapbookActivity.saveBackgroundDraft();
                makerScrapbookActivity.saveSingleFilterDraft();
                makerScrapbookActivity.saveStickerDraft();
                makerScrapbookActivity.saveTextDraft();
                makerScrapbookActivity.saveFrameDraft();
                DraftSession draftSession = makerScrapbookActivity.draftManager;
                if (draftSession != null) {
                    DraftItemBean draftItemBean = draftSession.draft;
                    // Frame border info is created and attached on first use, so its progress
                    // values always have a holder.
                    DraftFrameBorderInfo draftFrameBorderInfo = draftItemBean.getDraftFrameBorderInfo();
                    if (draftFrameBorderInfo == null) {
                        draftFrameBorderInfo = new DraftFrameBorderInfo();
                        draftItemBean.setDraftFrameBorderInfo(draftFrameBorderInfo);
                    }
                    SingleCountGroup borderGroup = makerScrapbookActivity.layoutPanel;
                    if (borderGroup != null) {
                        // Border progress comes from the layout panel's index and shadow progress
                        // from the background panel's index; a missing panel leaves that value
                        // unchanged.
                        draftFrameBorderInfo.setProgress(borderGroup.index);
                    }
                    SingleCountGroup shadowGroup = makerScrapbookActivity.backgroundPanel;
                    if (shadowGroup != null) {
                        draftFrameBorderInfo.setShadowProgress(shadowGroup.index);
                    }
                }
                makerScrapbookActivity.saveGraffitiDraft();
                if (makerScrapbookActivity.styleToolBar != null) {
                    DraftSession layoutDraftSession = makerScrapbookActivity.draftManager;
                    if (layoutDraftSession != null) {
                        DraftItemBean layoutDraftItem = layoutDraftSession.draft;
                        DraftScrapbookLayoutInfo scrapbookLayoutInfo = layoutDraftItem.getScrapbookLayoutInfo();
                        if (scrapbookLayoutInfo == null) {
                            scrapbookLayoutInfo = new DraftScrapbookLayoutInfo();
                            layoutDraftItem.setScrapbookLayoutInfo(scrapbookLayoutInfo);
                        }
                        ScrapbookStyleToolBar scrapbookStyleToolBar = makerScrapbookActivity.styleToolBar;
                        if (scrapbookStyleToolBar != null) {
                            // When isAdLoaded is set the style is saved as -1, otherwise the
                            // toolbar's current style index is saved.
                            if (makerScrapbookActivity.isAdLoaded) {
                                scrapbookLayoutInfo.setSelectedIndex(-1);
                            } else {
                                scrapbookLayoutInfo.setSelectedIndex(scrapbookStyleToolBar.getCurrentStyleIndex());
                            }
                        }
                    }
                }
                DraftStateHolder draftStateHolder = DraftStateHolder.getInstance();
                DraftSaveTask task = new DraftSaveTask();
                ThreadPoolExecutor threadPoolExecutor = draftStateHolder.executor;
                // The actual write to storage is queued on the holder's executor; with no executor
                // the save task is never run.
                if (threadPoolExecutor != null) {
                    threadPoolExecutor.execute(task);
                }
                SharedPreferences sharedPreferences = makerScrapbookActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    // The save type is stored in the main preferences file so later reads can tell
                    // how the last draft was saved.
                    editor.putString("draft_save_type", draftSaveType);
                    editor.apply();
                }
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences reminderPreferences = makerScrapbookActivity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                SharedPreferences.Editor reminderEditor = reminderPreferences == null ? null : reminderPreferences.edit();
                if (reminderEditor != null) {
                    // The reminder file records when a draft last changed, and the show count
                    // below is reset to 0 in the same file.
                    reminderEditor.putLong("last_draft_update_time", currentTimeMillis);
                    reminderEditor.apply();
                }
                SharedPreferences countPreferences = makerScrapbookActivity.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                SharedPreferences.Editor countEditor = countPreferences == null ? null : countPreferences.edit();
                if (countEditor != null) {
                    countEditor.putInt("draft_update_show_count", 0);
                    countEditor.apply();
                    return;
                }
                return;
            case 25:
                EditRootView.OnStickerClickListener onStickerClickListener = ((EditRootView) this.target).onStickerClickListener;
                StickerMode stickerMode = StickerMode.BITMAP;
                StickerActionListener stickerActionListener = (StickerActionListener) onStickerClickListener;
                stickerActionListener.getClass();
                BaseEditActivity.logger.debug("===> onStickerOut");
                BaseEditActivity stickerEditActivity = stickerActionListener.editor;
                // Leaving the sticker only exits edit mode while the custom sticker adjust item is
                // on the toolbar stack; otherwise nothing happens.
                if (stickerEditActivity.toolBarStack.contains(stickerEditActivity.customStickerAdjustItem)) {
                    stickerEditActivity.exitEditMode();
                    return;
                }
                return;
            default:
                ResourceSearchViewModel labelSearcher = (ResourceSearchViewModel) this.target;
                String keyword = (String) this.argument;
                labelSearcher.getClass();
                // The cache key is the keyword's first two characters, lower-cased with the
                // default locale; the keyword needs at least two characters or substring throws.
                String lowerCase = keyword.substring(0, 2).toLowerCase();
                // A cache miss gives an empty Optional, so the consumer runs only when labels
                // exist for the key, and it gets the full keyword to filter them.
                Optional.ofNullable((List<LabelData>) labelSearcher.labelCache.get(lowerCase)).ifPresent(new RelatedLabelsConsumer(labelSearcher, keyword));
                return;
        }
    }
}
