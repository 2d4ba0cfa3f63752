/*
 * Runs one posted job, picked by an integer task type, against a target object that the chosen
 * branch casts to the class it expects. Each branch does its work in one pass and returns. The
 * object keeps no state beyond its two final fields. Many branches are short UI steps on an
 * activity or view, such as hiding, showing or resetting widgets. The recommend-feed branch (type
 * 21) reads and parses JSON, refills the static lists in DataLists, and hands the parsed feeds to
 * MainActivity through an ActionTask run on the UI thread.
 */
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import app.helper.DataHelper;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.director.AdDirectorConfig;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.ironsource.mediationsdk.testSuite.e.b_2;
import com.welvelix.license.business.IabController;
import com.welvelix.photoeditor.draft.ui.DraftListActivity;
import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.draft.utils.DraftState;
import com.welvelix.photoeditor.layout.LayoutView;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.EditActivityHost;
import com.welvelix.photoeditor.main.ui.activity.FunctionCutoutActivity;
import com.welvelix.photoeditor.main.ui.activity.RalviLinCallback;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivityCallbacks;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.RewardVipTip;
import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;

import app.ads3.AppOpenBaseActivity;
import app.core.AppGlobals;
import app.core.Logger2;
import org.greenrobot.eventbus.EventBus;
import app.draft.list.DraftListAdapter;
import draft3.DraftStateHolder;
import app.floatimage.GuardedFloatItemHandler;
import messaging.IntentServiceConnection;
import model.PosterItem;
import app.purchase.ProLicenseController;
import app.purchase.TrialChecker;
import ratio.RatioSize;
import app.utils.RawResourceIo;
import app.remoteconfig.RemoteConfigInstance;
import app.resource.ResourceSearchViewModel;
import app.util.AssetsUtils;
import app.util.DataLists;
import app.util.PathHelper;
import app.events.StoreCenterEvent;
import app.ads2.ActionTask;
import template.LayerInfo;
import template.TemplateInfo;

import java.util.stream.Collectors;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several posted tasks on its target, chosen by the task type.
 */
public final class TaskDispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Any value outside 0 to 22, negatives included, reaches the
     * default branch.
     */
    public final int taskType;
    /**
     * Cast to a different class in each branch, so it must match what the branch for taskType
     * expects, or run throws ClassCastException. In type 10 it may be null, and in type 21 a null
     * target skips the hand-off.
     */
    public final Object target;

    /**
     * The target comes first and the type second, the reverse of the field order.
     */
    public TaskDispatchRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every case ends in a return or a throw, so no branch falls through into the next.
        switch (this.taskType) {
            case 0:
                // Carousel's own update step; Carousel is not part of the served constraintlayout
                // and no call here asks for this case.
                return;
            case 1:
                ((ContentLoadingProgressBar) this.target).hide();
                return;
            case 2:
                AppOpenBaseActivity appOpenBaseActivity = (AppOpenBaseActivity) this.target;
                // The two guards make this a one-time step: once appOpenAdClosed is true, or the
                // activity is already finishing, a repeat post does nothing and the close time is
                // not stamped again.
                if (!appOpenBaseActivity.isFinishing() && !appOpenBaseActivity.appOpenAdClosed) {
                    appOpenBaseActivity.finishWithoutTransition();
                    appOpenBaseActivity.appOpenAdClosed = true;
                    // SystemClock.elapsedRealtime counts from boot and does not jump when the wall
                    // clock is changed, so it stays comparable with later elapsedRealtime
                    // readings.
                    AdDirectorConfig.lastAppOpenAdClosedTime = SystemClock.elapsedRealtime();
                }
                return;
            case 3:
                IntentServiceConnection.PendingRequest pendingRequest = (IntentServiceConnection.PendingRequest) this.target;
                // The pending request is given up on after the warning rather than left waiting.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + pendingRequest.intent.getAction() + " App may get closed.");
                // Completing the task with null releases whatever is waiting on it. trySetResult
                // returns false instead of throwing when the task was already completed, so a late
                // normal completion and this timeout do not clash.
                pendingRequest.taskSource.trySetResult(null);
                return;
            case 4:
                b_2.b((b_2) this.target);
                return;
            case 5:
                this.target.getClass();
                Logger2 logger22 = IabController.LOG;
                IabController.BillingError billingError = IabController.BillingError.ServiceUnavailable;
                throw null;
            case 6:
                DraftListActivity draftListActivity = (DraftListActivity) this.target;
                // The manager text is shown and the loading container hidden before the list is
                // examined. The container may then be shown again at the end.
                draftListActivity.draftManagerText.setVisibility(View.VISIBLE);
                draftListActivity.loadingContainer.setVisibility(View.GONE);
                // An empty draft list shows the empty layout instead of the recycler view.
                if (draftListActivity.drafts.size() > 0) {
                    draftListActivity.loadingContainer.setVisibility(View.GONE);
                    draftListActivity.draftRecyclerView.setVisibility(View.VISIBLE);
                    draftListActivity.emptyLayout.setVisibility(View.GONE);
                    DraftListAdapter draftListAdapter = draftListActivity.adapter;
                    int size = draftListActivity.drafts.size();
                    // The adapter is given the activity's own list reference, not a copy, so later
                    // changes to drafts are seen by the adapter.
                    draftListAdapter.items = draftListActivity.drafts;
                    // Rebinds positions 0 to size minus 1. For example, with 3 drafts, items 0, 1
                    // and 2 are refreshed.
                    draftListAdapter.notifyItemRangeChanged(0, size);
                } else {
                    draftListActivity.draftRecyclerView.setVisibility(View.GONE);
                    draftListActivity.emptyLayout.setVisibility(View.VISIBLE);
                }
                // While a draft is still being written, the loading container overrides the
                // earlier GONE and stays visible on top of whichever list state was chosen.
                if (DraftStateHolder.getInstance().state == DraftState.WRITING) {
                    draftListActivity.loadingContainer.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 7:
                EditDraftActivity editDraftActivity = (EditDraftActivity) this.target;
                editDraftActivity.returnResult();
                return;
            case 8:
                // Once no double tap or long press can follow, the listener hears that the
                // selection is gone.
                ((GuardedFloatItemHandler) this.target).view.selectedListener.onSelectionCleared();
                return;
            case 9:
                ((LayoutView) ((LayoutView.RestoreTask) this.target).outer).pendingPiece = ((LayoutView) ((LayoutView.RestoreTask) this.target).outer).handlingPiece;
                ((LayoutView.RestoreTask) this.target).outer.saveMatrixState();
                return;
            case 10:
                ProLicenseController.UpgradeCallback upgradeCallback = (ProLicenseController.UpgradeCallback) this.target;
                // A null callback is allowed and simply skips both calls. When present, price
                // loading is ended before the dismiss call.
                if (upgradeCallback != null) {
                    upgradeCallback.onPriceLoadingEnd();
                    upgradeCallback.onDismiss();
                    return;
                }
                return;
            case 11:
                BaseEditActivity baseEditActivity = (BaseEditActivity) this.target;
                Logger2 logger23 = BaseEditActivity.logger;
                // The canvas takes the root view's current measured size, so this only gives real
                // numbers after layout. Before layout, width and height read as 0.
                int width = baseEditActivity.rootView.getWidth();
                int height = baseEditActivity.rootView.getHeight();
                baseEditActivity.canvasSize = new RatioSize(width, height);
                // The current and the original canvas size start out equal. For example, a 1080 by
                // 1920 root gives both pairs 1080 and 1920.
                baseEditActivity.canvasWidth = baseEditActivity.originalCanvasWidth = baseEditActivity.rootView.getWidth();
                baseEditActivity.canvasHeight = baseEditActivity.originalCanvasHeight = baseEditActivity.rootView.getHeight();
                // Users with an active pro state never reach the remote-config checks, so
                // addZoomControlView is not called for them.
                if (!TrialChecker.getInstance(baseEditActivity.getContext()).isProActive()) {
                    SharedPreferences sharedPreferences = baseEditActivity.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                    // A null preferences object counts as the flag being false. The flag decides
                    // which of two remote-config keys is read.
                    if (sharedPreferences == null ? false : sharedPreferences.getBoolean("upgrade_from_below_2000", false)) {
                        // For flagged users, addZoomControlView runs only when this key is true.
                        // The key defaults to false when no remote value is present.
                        if (RemoteConfigInstance.getInstance().getBoolean("app_ShouldAddWatermarkFromUpgrade", false)) {
                            baseEditActivity.addZoomControlView();
                            return;
                        }
                        return;
                    } else if (RemoteConfigInstance.getInstance().getBoolean("app_ShouldAddWatermarkFromInstall", false)) {
                        baseEditActivity.addZoomControlView();
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 12:
                ((EditActivityHost) this.target).activity.onPageReset();
                return;
            case 13:
                BaseEditActivity editBaseActivity = ((BgTransCallback) this.target).activity;
                // INVISIBLE hides the picker but keeps its layout space.
                editBaseActivity.pickerView.setVisibility(View.INVISIBLE);
                PickerView pickerView = editBaseActivity.pickerView;
                // All four listeners are cleared, so a hidden picker sends no start, update, end
                // or cancel calls back.
                pickerView.startListener = null;
                pickerView.updateListener = null;
                pickerView.endListener = null;
                pickerView.cancelListener = null;
                return;
            case 14:
                ((FunctionCutoutActivity) this.target).loadingModal.setVisibility(View.GONE);
                return;
            case 15:
                MakerLayoutActivity makerLayoutActivity = (MakerLayoutActivity) this.target;
                makerLayoutActivity.layoutModelItem.reapplySelected();
                return;
            case 16:
                ((MakerScrapbookActivity) this.target).refreshScrapbook();
                return;
            case 17:
                ProRalviLinActivity proRalviLinActivity = ((RalviLinCallback) this.target).activity;
                // Only the countdown container of the layout in use is hidden. Each view is null-checked
                // because the layout in use may not contain it. The festival views are hidden and
                // the plain title shows again.
                if (!proRalviLinActivity.isSmallScreen) {
                    View view2 = proRalviLinActivity.normalCountDownContainer;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                } else {
                    View view7 = proRalviLinActivity.littleCountDownContainer;
                    if (view7 != null) {
                        view7.setVisibility(View.GONE);
                    }
                }
                View view3 = proRalviLinActivity.festivalImage;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                View view4 = proRalviLinActivity.titleTextView;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
                View view5 = proRalviLinActivity.festivalTitleTextView;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
                View view6 = proRalviLinActivity.festivalContentTextView;
                if (view6 != null) {
                    view6.setVisibility(View.GONE);
                }
                return;
            case 18:
                StoreCenterActivity storeCenterActivity = (StoreCenterActivity) this.target;
                // Subscribers on the default EventBus receive the activity's current selectType
                // and resourceId at the moment this runs.
                EventBus.getDefault().post(new StoreCenterEvent(storeCenterActivity.selectType, storeCenterActivity.resourceId));
                return;
            case 19:
                RewardVipTip rewardVipTip = (RewardVipTip) this.target;
                // Sets the pivot to the view's centre for later scale or rotation. For example, a
                // measured size of 200 by 80 gives a pivot of (100.0, 40.0). The division is in
                // float, so odd sizes keep the half pixel.
                rewardVipTip.setPivotX(rewardVipTip.getMeasuredWidth() / 2.0f);
                rewardVipTip.setPivotY(rewardVipTip.getMeasuredHeight() / 2.0f);
                return;
            case 20:
                AssetsUtils assetsUtils = (AssetsUtils) this.target;
                // The banner asset directory is copied before the layout guids are saved. Both are
                // static calls on AssetsUtils.
                AssetsUtils.copyAssetDir(AssetsDirDataType.BANNER.getName());
                AssetsUtils.saveLayoutGuids();
                return;
            case 21:
                DataLists.Marker marker = (DataLists.Marker) this.target;
                Application application = AppGlobals.application;
                // Recommend feeds come from the cached file, falling back to the bundled raw resource.
                File treeFile = PathHelper.getTreeFile(AssetsDirDataType.RECOMMEND_FEEDS);
                // A missing cache file is read as an empty string, so it takes the same fallback
                // path as an empty file.
                String readFileText = treeFile.exists() ? DataHelper.readFileToString(treeFile) : "";
                if (TextUtils.isEmpty(readFileText)) {
                    readFileText = RawResourceIo.readRawString(R.raw.recommend_main_page, application);
                }
                ArrayList<TemplateInfo> feedList;
                // If even the raw resource is empty, feedList stays null and nothing is handed on
                // at the end.
                if (StringUtils.isEmpty(readFileText)) {
                    feedList = null;
                } else {
                    feedList = new ArrayList<>();
                    try {
                        // A missing recommend_feeds key gives a null array, which leaves feedList
                        // empty rather than null.
                        JSONArray jsonArray = new JSONObject(readFileText).optJSONArray("recommend_feeds");
                        if (jsonArray != null) {
                            int length = jsonArray.length();
                            for (int j = 0; j < length; j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                if (jsonObject != null) {
                                    String feedType = jsonObject.optString("feed_type");
                                    String itemType = jsonObject.optString("item_type");
                                    String itemName = jsonObject.optString("item_name");
                                    String tag = jsonObject.optString("tag");
                                    String guid = jsonObject.optString("guid");
                                    String title = jsonObject.optString("title");
                                    String coverUrl = jsonObject.optString("cover_url");
                                    int showCount = jsonObject.optInt("show_count");
                                    // Entries whose feed_type is group, ignoring case, use the
                                    // constructor with a show count, type, item type, tag and
                                    // title. All others use the one with name, guid and cover URL.
                                    // Missing keys read as empty strings and a missing show_count
                                    // as 0.
                                    feedList.add(feedType.equalsIgnoreCase("group") ? new TemplateInfo(showCount, feedType, itemType, tag, title)
                                            : new TemplateInfo(feedType, itemType, itemName, guid, title, coverUrl));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse error stops the loop but keeps the entries already added. For
                        // example, if the third entry fails, the first two are still used.
                        e.printStackTrace();
                    }
                }
                // Each parsed entry is enriched or used to refresh a cached list. An empty or null
                // feedList skips this loop.
                if (feedList != null && feedList.size() > 0) {
                    Iterator<TemplateInfo> it = feedList.iterator();
                    while (it.hasNext()) {
                        TemplateInfo next = it.next();
                        ArrayList<LayerInfo> layers = null;
                        // An entry counts as a group when its title field equals group, ignoring
                        // case. For a group, thumbPath holds the tag to match and order caps how
                        // many layers are kept.
                        if (next.title.equalsIgnoreCase("group")) {
                            if (next.category.equals(AssetsDirDataType.POSTER.getName())) {
                                // An empty tag leaves layers null, so the group keeps no layers.
                                String feedTag = next.thumbPath;
                                if (!TextUtils.isEmpty(feedTag)) {
                                    File posterTreeFile = PathHelper.getTreeFile(AssetsDirDataType.POSTER);
                                    // Reassigns the shared static poster list on every poster
                                    // group. If the tree file is missing, the list is set to null
                                    // and no layers are built.
                                    DataLists.thirdList = posterTreeFile.exists() ? DataHelper.parseTemplateDataList(DataHelper.readFileToString(posterTreeFile), false) : null;
                                    ArrayList<PosterItem> posters = DataLists.thirdList;
                                    if (posters != null) {
                                        ArrayList<PosterItem> matchedPosters = new ArrayList<>();
                                        int count = posters.size();
                                        for (int i = 0; i < count; i++) {
                                            PosterItem posterItem = posters.get(i);
                                            if (posterItem != null) {
                                                List<String> list = posterItem.tags;
                                                if (!CollectionUtils.isEmpty(list)) {
                                                    // The inner loop does not stop at the first match,
                                                    // so an item whose tags contain the feed tag twice
                                                    // is added twice.
                                                    for (int j = 0; j < list.size(); j++) {
                                                        if (feedTag.equals(list.get(j))) {
                                                            matchedPosters.add(posterItem);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Each matched poster becomes a LayerInfo carrying the
                                        // poster category name, its guid, base URL, thumb URL and
                                        // the item itself.
                                        ArrayList<LayerInfo> posterLayers = new ArrayList<>();
                                        for (PosterItem posterItem : matchedPosters) {
                                            posterLayers.add(new LayerInfo(posterItem.guid, AssetsDirDataType.POSTER.getName(), posterItem.baseUrl, posterItem.thumbUrl, posterItem));
                                        }
                                        layers = posterLayers;
                                    }
                                }
                            } else if (next.category.equals(AssetsDirDataType.STICKER.getName())) {
                                String feedTag = next.thumbPath;
                                if (!TextUtils.isEmpty(feedTag)) {
                                    // Same matching as for posters, but against sticker groups,
                                    // using getTagValue for their tags and the big thumb URL for
                                    // the layer.
                                    File stickerTreeFile = PathHelper.getTreeFile(AssetsDirDataType.STICKER);
                                    DataLists.secondList = stickerTreeFile.exists() ? DataHelper.parseStickerDataList(DataHelper.readFileToString(stickerTreeFile), false) : null;
                                    ArrayList<StickerItemGroup> stickerGroups = DataLists.secondList;
                                    if (stickerGroups != null) {
                                        ArrayList<StickerItemGroup> matchedStickers = new ArrayList<>();
                                        int count = stickerGroups.size();
                                        for (int i = 0; i < count; i++) {
                                            StickerItemGroup stickerItemGroup = stickerGroups.get(i);
                                            if (stickerItemGroup != null) {
                                                List<String> tagValue = stickerItemGroup.getTagValue();
                                                if (!CollectionUtils.isEmpty(tagValue)) {
                                                    for (int j = 0; j < tagValue.size(); j++) {
                                                        if (feedTag.equals(tagValue.get(j))) {
                                                            matchedStickers.add(stickerItemGroup);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        ArrayList<LayerInfo> stickerLayers = new ArrayList<>();
                                        for (StickerItemGroup stickerItemGroup : matchedStickers) {
                                            stickerItemGroup.isLocked();
                                            stickerLayers.add(new LayerInfo(stickerItemGroup.getGuid(), AssetsDirDataType.STICKER.getName(), stickerItemGroup.getBaseUrl(), stickerItemGroup.getUrlBigThumb(), stickerItemGroup));
                                        }
                                        layers = stickerLayers;
                                    }
                                }
                            } else if (next.category.equals(AssetsDirDataType.BACKGROUND.getName())) {
                                String feedTag = next.thumbPath;
                                if (!TextUtils.isEmpty(feedTag)) {
                                    // Same matching again for background groups. The result
                                    // overwrites DataLists.firstList.
                                    File backgroundTreeFile = PathHelper.getTreeFile(AssetsDirDataType.BACKGROUND);
                                    DataLists.firstList = backgroundTreeFile.exists() ? DataHelper.parseBackgroundDataList(DataHelper.readFileToString(backgroundTreeFile), false) : null;
                                    ArrayList<BackgroundItemGroup> backgroundGroups = DataLists.firstList;
                                    if (backgroundGroups != null) {
                                        ArrayList<BackgroundItemGroup> matchedBackgrounds = new ArrayList<>();
                                        int count = backgroundGroups.size();
                                        for (int i = 0; i < count; i++) {
                                            BackgroundItemGroup backgroundItemGroup = backgroundGroups.get(i);
                                            if (backgroundItemGroup != null) {
                                                List<String> tagValue = backgroundItemGroup.getTagValue();
                                                if (!CollectionUtils.isEmpty(tagValue)) {
                                                    for (int j = 0; j < tagValue.size(); j++) {
                                                        if (feedTag.equals(tagValue.get(j))) {
                                                            matchedBackgrounds.add(backgroundItemGroup);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        ArrayList<LayerInfo> backgroundLayers = new ArrayList<>();
                                        for (BackgroundItemGroup backgroundItemGroup : matchedBackgrounds) {
                                            backgroundItemGroup.isLocked();
                                            backgroundLayers.add(new LayerInfo(backgroundItemGroup.getGuid(), AssetsDirDataType.BACKGROUND.getName(), backgroundItemGroup.getBaseUrl(), backgroundItemGroup.getUrlBigThumb(), backgroundItemGroup));
                                        }
                                        layers = backgroundLayers;
                                    }
                                }
                            }
                            if (layers != null && layers.size() > 0) {
                                // Keeps at most order layers, in the order they were matched. For
                                // example, 5 matched layers with order 3 keep the first 3, while 2
                                // layers with order 3 keep both. An order of 0 leaves an empty
                                // list.
                                next.layers = (List) layers.stream().limit(Math.min(layers.size(), next.order)).collect(Collectors.toList());
                            }
                        } else if (next.category.equals(AssetsDirDataType.POSTER.getName())) {
                            File posterTreeFile = PathHelper.getTreeFile(AssetsDirDataType.POSTER);
                            DataLists.thirdList = posterTreeFile.exists() ? DataHelper.parseTemplateDataList(DataHelper.readFileToString(posterTreeFile), false) : null;
                        } else if (next.category.equals(AssetsDirDataType.STICKER.getName())) {
                            File stickerTreeFile = PathHelper.getTreeFile(AssetsDirDataType.STICKER);
                            DataLists.secondList = stickerTreeFile.exists() ? DataHelper.parseStickerDataList(DataHelper.readFileToString(stickerTreeFile), false) : null;
                        } else if (next.category.equals(AssetsDirDataType.BACKGROUND.getName())) {
                            File backgroundTreeFile = PathHelper.getTreeFile(AssetsDirDataType.BACKGROUND);
                            DataLists.firstList = backgroundTreeFile.exists() ? DataHelper.parseBackgroundDataList(DataHelper.readFileToString(backgroundTreeFile), false) : null;
                        }
                    }
                }
                // The marker is cast to MainActivityCallbacks, so a marker of another class throws
                // ClassCastException here.
                if (marker != null) {
                    MainActivityCallbacks mainActivityCallbacks = (MainActivityCallbacks) marker;
                    MainActivity mainActivity = mainActivityCallbacks.activity;
                    // Only a non-empty feed list is handed on, wrapped as a type 14 ActionTask
                    // run on the UI thread.
                    if (feedList != null && !feedList.isEmpty()) {
                        MainActivity.LOG.debug("==> poster resource info:" + feedList.size());
                        ThreadUtils.runOnUiThread(new ActionTask(14, mainActivity, feedList));
                    }
                    return;
                }
                return;
            case 22:
                ResourceSearchViewModel.loadLocalLabels((ResourceSearchViewModel) this.target);
                return;
            default:
                // The fallback for every type not matched above, so a target that is not a
                // ScanElviFenActivity throws ClassCastException.
                ScanElviFenActivity scanElviFenActivity = (ScanElviFenActivity) this.target;
                scanElviFenActivity.setScanState(3);
                return;
        }
    }
}
