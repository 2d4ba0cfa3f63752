/*
 * Handles clicks for many unrelated screens through one View.OnClickListener. The integer
 * actionType given at construction picks a branch in onClick, and that branch casts target to the
 * type it expects and acts on it. The branches close activities, confirm or dismiss dialogs, move
 * selections in adapters, start downloads, launch screens and send analytics events. The listener
 * keeps no state of its own beyond its two final fields; every change it makes lands on the target
 * or on objects reached through the target. A target whose type does not match its action code
 * fails with ClassCastException only when the view is clicked.
 */
package app.providers;

import app.helper.AssetDownloader;
import app.helper.GraffitiDownloadResponse;
import app.helper.GraffitiUnzipCallback;
import app.helper.MaterialApiClient;

import app.graffiti.BrushSelectCallback;
import app.graffiti.GraffitiColorAdapter;
import app.graffiti.GraffitiDownloadListener;
import app.graffiti.GraffitiItemAdapter;
import app.graffiti.PatternSelectCallback;
import app.graffiti.SolidColorAdapter;

import ads.interstitial.CountdownDialogs;
import ads.max.ManagedCallback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.common.ui.MarketHost;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.ads.OpenAdsActivity;
import com.welvelix.photoeditor.components.graffiti.GraffitiItemListener;
import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.draft.ui.DraftListActivity;
import com.welvelix.photoeditor.draft.ui.DraftListActivity.DraftActionListener;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.FunctionCutoutActivity;
import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;
import com.welvelix.photoeditor.main.ui.activity.LiveDataObserver;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperAdsTestActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperMainMenuActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import app.core.Logger2;
import app.dialog2.DeleteDraftDialog;
import app.dialog3.BracketJoiner;
import app.dialog3.FreeTrialVipDialog;
import app.dialog3.GuideMessageDialog;
import app.dialog3.MappingFunction;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.RateFeedbackDialog;
import app.dialog3.ShareAppDialog;
import app.dialog3.ShareRewardDialog;
import app.feedback.util.DispatchAccumulator;
import app.feedback.util.DispatchFunction;
import app.feedback.util.MergeOperator;
import app.poster.CenterPosterAdapter;
import app.poster.FeedLayerAdapter;
import app.poster.RecommendFeedsAdapter;
import app.poster.TopKeywordAdapter;
import app.purchase.TrialChecker;
import app.resource.model.ResourceItem;
import app.util.PathHelper;
import app.utils.AppUtils;
import license.upgrade.view.RalviLinView;
import app.draft.list.DraftListAdapter;
import analytics.Analytics;
import poster.PosterCache;
import search.ResultMapper;
import search.SearchTaskConsumer;
import search.SearchViewModel;
import template.LayerInfo;
import model.PosterItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import java.util.Optional;
import java.util.stream.Collectors;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Must be an instance of the class that the chosen case casts to, for example a
     * DraftListActivity for action 12 or a holder from the matching adapter for the adapter cases.
     */
    public final Object target;
    /**
     * Codes 0 to 28 each have their own case; any other value, negative ones included, reaches the
     * default branch, which treats target as a ShareAppDialog.
     */
    public final int actionType;

    /**
     * Neither argument is checked here, so a target that does not match its code is only detected
     * when the click arrives.
     */
    public MultiClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Each case ends in a return, so no branch falls through into the next one.
        switch (actionType) {
            case 0: {
                PermissionRequestAutoCloseActivity activity = (PermissionRequestAutoCloseActivity) target;
                int unused = PermissionRequestAutoCloseActivity.DEFAULT_FLAG;
                activity.finish();
            }
            return;
            // Cancelling asks for confirmation first instead of closing the progress dialog at
            // once.
            case 1: { // ProgressDialogFragment cancel button
                ProgressDialogFragment dialog = (ProgressDialogFragment) target;
                int REQUEST_CODE = ProgressDialogFragment.DEFAULT_INT;
                FragmentActivity activity = dialog.getActivity();
                // A fragment that is no longer attached has no activity to host the alert, so the
                // click is dropped.
                if (activity == null) {
                    return;
                }

                ThinkDialogFragment.AlertBuilder alertBuilder = new ThinkDialogFragment.AlertBuilder(activity);
                alertBuilder.setTitle(R.string.cancel);
                alertBuilder.messageResId = R.string.th_cancel_confirm;
                // Yes cancels the progress fragment's own Dialog, not the confirmation alert; No
                // is given a null listener, so it only closes the alert.
                alertBuilder.setPositiveButton(R.string.yes, (confirmDialog, which) -> dialog.getDialog().cancel());
                alertBuilder.setNegativeButton(R.string.no, null);
                // The alert is stored on the fragment in mDialog, replacing any alert left there
                // by an earlier click.
                dialog.mDialog = alertBuilder.create();
                dialog.mDialog.setOwnerActivity(activity);
                dialog.mDialog.show();
            }
            return;
            case 2: {
                TitleBar titleBar = (TitleBar) target;
                // Returns the title bar to the mode it had before, if one was recorded; otherwise
                // it falls back to View mode.
                if (titleBar.previousTitleMode != null) {
                    titleBar.setTitleMode(titleBar.previousTitleMode);
                    return;
                }

                titleBar.setTitleMode(TitleBar.TitleMode.View);

            }
            return;
            case 3: { // adapter action button
                FeedbackActivity.FeedbackImageAdapter adapter = (FeedbackActivity.FeedbackImageAdapter) target;
                adapter.getClass();
                Logger2 log = FeedbackActivity.LOG;
                // The chooser is opened through the activity that owns the adapter, not through
                // the adapter itself.
                adapter.activity.chooseImage();

            }
            return;
            case 4: {
                OpenAdsActivity openAdsActivity = (OpenAdsActivity) target;
                Logger2 log = OpenAdsActivity.logger;

                openAdsActivity.finish();

            }
            return;
            case 5: { // CountdownProgressDialog Save
                CountdownDialogs.CountdownProgressDialog countdownProgressDialog = (CountdownDialogs.CountdownProgressDialog) target;
                int REQUEST_CODE = CountdownDialogs.CountdownProgressDialog.REQUEST_CODE;

                // The unlock runs before the analytics event, so the event is still sent even if
                // the save step only queues work.
                countdownProgressDialog.unlockAndSave();
                Analytics.getInstance().sendEvent("click_video_2_unlock_4_save", null);

            }
            return;
            case 6: { // ExportCancelDialog Cancel
                CountdownDialogs.ExportCancelDialog exportCancelDialog = (CountdownDialogs.ExportCancelDialog) target;
                int REQUEST_CODE = CountdownDialogs.ExportCancelDialog.REQUEST_CODE;

                // The export is cancelled before the dialog closes; dismissSafely is handed the
                // current activity, which may be null for a detached fragment.
                exportCancelDialog.cancelExport();
                exportCancelDialog.dismissSafely(exportCancelDialog.getActivity());
            }
            return;
            case 7: { // ExportConfirmDialog
                CountdownDialogs.ExportConfirmDialog confirmDialog = (CountdownDialogs.ExportConfirmDialog) target;
                int REQUEST_CODE = CountdownDialogs.ExportConfirmDialog.REQUEST_CODE;
                // The confirmation runs first, then the dialog closes, so the export starts even
                // though the dialog is going away.
                confirmDialog.confirmExport();
                confirmDialog.dismiss();
            }
            return;
            case 8: {
                GraffitiToolBar toolBar = (GraffitiToolBar) target;
                // Hides the background palette and returns the brush/eraser adapter to index 0,
                // the same reset case 9 performs after a colour is picked.
                toolBar.backgroundPalette.setVisibility(View.GONE);
                toolBar.setBrushAndEraserAdapterIndex(0);
            }
            return;
            case 9: {
                SolidColorAdapter.SolidItemHolder holder = (SolidColorAdapter.SolidItemHolder) target;
                SolidColorAdapter adapter1 = holder.adapter;
                // Tapping the item that is already selected, or tapping when no listener is set,
                // does nothing, so the same colour is not applied twice.
                if (adapter1.listener == null || adapter1.selectedPosition == holder.getBindingAdapterPosition()) {
                    return;
                }
                // The old position is redrawn first so its highlight is cleared before the
                // selection moves.
                adapter1.notifyItemChanged(adapter1.selectedPosition);
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                adapter1.selectedPosition = bindingAdapterPosition;
                // The new position is stored before this check, so a holder that is no longer
                // bound (position -1) leaves the adapter with nothing selected and no colour
                // applied.
                if (bindingAdapterPosition < 0) {
                    return;
                }
                adapter1.notifyItemChanged(bindingAdapterPosition);
                SolidColorAdapter.ColorSelectListener colorSelectListener = adapter1.listener;
                // Adapter positions are offset by two from the drawables list: tapping position 5
                // reads drawables.get(3) and reports position "3" in the analytics event.
                int i = adapter1.selectedPosition - 2;
                Drawable drawable = adapter1.drawables.get(i);
                int more = adapter1.selectedPosition - 2;
                // The colour listener must be a GraffitiColorAdapter.BackgroundCallback;
                // colorChanged is set before the listener check, so the flag is raised even when
                // no further listener exists.
                GraffitiColorAdapter.BackgroundCallback bgColorListener = (GraffitiColorAdapter.BackgroundCallback) colorSelectListener;
                GraffitiColorAdapter graffitiColorAdapter = bgColorListener.colorAdapter;
                graffitiColorAdapter.colorChanged = true;
                if (graffitiColorAdapter.listener == null) {
                    return;
                }

                // track solid color click
                Analytics analytics = Analytics.getInstance();
                HashMap params;
                HashMap trackParams = params = new HashMap<>(Collections.singletonMap("type", "color_solid"));
                params.put("position", String.valueOf(more));
                analytics.sendEvent("click_tool_bg_item", trackParams);

                // Walks the listener chain from the colour adapter through the pager adapter to
                // its owning GraffitiToolBar; every cast in the chain must hold.
                GraffitiToolBar toolBar = ((GraffitiItemListener) ((BrushSelectCallback) graffitiColorAdapter.listener).pagerAdapter.listener).owner;

                View toolLayout = ((GraffitiUndoListener) toolBar.graffitiClickListener).editActivity.pickerView;
                // A picker not looked up yet is skipped rather than hidden.
                if (toolLayout != null) {
                    toolLayout.setVisibility(View.INVISIBLE);
                }
                // Resets the toolbar to adapter index 0 after hiding the picker, as case 8 does.
                toolBar.setBrushAndEraserAdapterIndex(0);
                BaseEditActivity.EditInteractionListener interactionCallback = ((GraffitiUndoListener) toolBar.graffitiClickListener).editActivity.interactionCallback;
                if (interactionCallback != null) {
                    // The colour reaches the canvas only when both the interaction callback and
                    // its GraffitiView exist; the drawable must be a ColorDrawable and is tagged
                    // "solid".
                    GraffitiView graffitiView = ((BaseEditActivity.GraffitiHostImpl) interactionCallback).baseActivity.graffitiView;
                    if (graffitiView != null) {
                        graffitiView.setColor(((ColorDrawable) drawable).getColor(), "solid");
                    }
                }

            }
            return;
            case 10: {
                // Selecting a graffiti item first records the previous selection. It then checks
                // whether the item's folder exists under the graffiti source directory and starts
                // a download if it does not. Finally, if the folder exists at that point, it loads
                // the patterns.
                GraffitiItemAdapter.GraffitiItemHolder holder = (GraffitiItemAdapter.GraffitiItemHolder) target;
                GraffitiItemAdapter adapter1 = holder.adapter;
                adapter1.previousPosition = adapter1.selectedPosition;
                adapter1.selectedPosition = holder.getBindingAdapterPosition();
                boolean downloaded = false;
                if (adapter1.selectedPosition >= 0) {
                    String resourceItemName = adapter1.items.get(adapter1.selectedPosition).name;
                    String sourceDir = PathHelper.RECYCLE_BIN_DIR;
                    // An item counts as downloaded when an entry named after the item exists in
                    // the graffiti source directory; a negative position counts as not downloaded.
                    downloaded = new File(PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI), resourceItemName).exists();
                }
                AppCompatImageView downloadButton = holder.downloadIcon;
                if (!downloaded) {
                    // The listener is tied to the position selected now, together with this
                    // holder's download icon.
                    GraffitiDownloadListener listener = new GraffitiDownloadListener(adapter1, downloadButton, adapter1.selectedPosition);

                    int currentPos = adapter1.selectedPosition;
                    int resourceListSize = adapter1.items.size();
                    // Guards the list access, so a click on an unbound holder (position -1) starts
                    // no download.
                    if (currentPos >= 0 && currentPos < resourceListSize) {
                        AssetDownloader instance = AssetDownloader.getInstance();
                        ResourceItem resourceItem = adapter1.items.get(currentPos);
                        instance.getClass();

                        listener.onTextChosen(resourceItem.name);
                        app.helper.GraffitiDownloadListener downloadListener = new app.helper.GraffitiDownloadListener(listener, resourceItem);
                        GraffitiUnzipCallback unzipCallback = new GraffitiUnzipCallback(listener);
                        MaterialApiClient apiClient = MaterialApiClient.getInstance(adapter1.context);
                        String baseUrl = adapter1.source.id, relativePath = resourceItem.previewUrl;

                        // The download response wraps both the item-level download listener and
                        // the unzip callback, and both of those report back to the same
                        // GraffitiDownloadListener.
                        GraffitiDownloadResponse downloadResponse = new GraffitiDownloadResponse(downloadListener, resourceItem, currentPos, unzipCallback);
                        apiClient.getClass();
                        // The URL joins the category's id as base, as the thumbnails do, with
                        // previewUrl as relative path. The zip goes to a temp file named after the
                        // item.
                        String urlStr = MaterialApiClient.buildUrl(baseUrl, relativePath);
                        String targetZipfilePath = PathHelper.getTempZipFile(resourceItem.name).getAbsolutePath();
                        MaterialApiClient.downloadFile(downloadResponse, urlStr, targetZipfilePath);
                    }
                }

                // Existence is read again instead of reusing the earlier result, so the pattern
                // branch runs only if the folder exists now, whether it was already there or the
                // download call created it.
                boolean downloaded1 = false;
                if (adapter1.selectedPosition >= 0) {
                    String resourceItemName = adapter1.items.get(adapter1.selectedPosition).name;
                    String sourceDir = PathHelper.RECYCLE_BIN_DIR;
                    File parentDir = PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI);
                    downloaded1 = new File(parentDir, resourceItemName).exists();
                }
                if (downloaded1) {
                    String resourceItemName = adapter1.items.get(adapter1.selectedPosition).name;
                    String sourceDir = PathHelper.RECYCLE_BIN_DIR;
                    File parentDir = PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI);

                    File patternsDir = new File(parentDir, resourceItemName);
                    File[] patternFiles = patternsDir.listFiles();
                    // If the name exists but is not a readable directory, listFiles returns null
                    // and this throws NullPointerException; an empty folder skips the selection
                    // and leaves the download icon visible.
                    Objects.requireNonNull(patternFiles);
                    if (patternFiles.length > 0) {
                        downloadButton.setVisibility(View.GONE);
                        GraffitiItemAdapter.GraffitiSelectListener selectListener = adapter1.listener;

                        List<File> patternList = Arrays.asList(patternFiles);
                        // Files are sorted by name as strings so bitmap order is stable across
                        // devices, but this is not numeric order: "10.png" comes before "2.png".
                        Collections.sort(patternList, java.util.Comparator.comparing(File::getName));
                        ArrayList<Bitmap> patternBitmaps = new ArrayList<>();
                        for (File file : patternList) {
                            // decodeFile returns null for a file it cannot decode, and that null
                            // is added to the list as it is.
                            patternBitmaps.add(BitmapFactory.decodeFile(file.getPath()));
                        }

                        String patternName = adapter1.source.resources.get(adapter1.selectedPosition).name;
                        PatternSelectCallback patternCallback = (PatternSelectCallback) selectListener;
                        patternCallback.onPatternSelected(patternName, patternBitmaps);
                    }
                }

                // A full refresh redraws both the previously selected item and the newly selected
                // one.
                adapter1.notifyDataSetChanged();
            }
            return;
            case 11: {
                // Toggles a draft's selection through the owning DraftListActivity, only when a
                // listener is set and the position is valid.
                DraftListAdapter.DraftViewHolder holder = (DraftListAdapter.DraftViewHolder) target;
                DraftListAdapter adapter = holder.adapter;
                DraftListAdapter.DraftListener draftListener = adapter.listener;

                if (draftListener != null) {
                    int position = holder.getBindingAdapterPosition();
                    DraftActionListener draftActionListener = (DraftActionListener) draftListener;

                    if (position < 0) {
                        return;
                    }
                    DraftListActivity activity = draftActionListener.activity;
                    // The bound is checked against the activity's drafts list, not the adapter's
                    // item count.
                    if (position < activity.drafts.size()) {
                        DraftListActivity.toggleSelection(activity, position);
                    }
                }

            }
            return;
            case 12: {
                // Leaves multi-select mode for drafts.
                DraftListActivity activity = (DraftListActivity) target;
                int REQUEST_CODE = DraftListActivity.DEFAULT_INDEX;
                activity.getClass();
                Analytics.getInstance().sendEvent("CLK_CancelManageProjects", null);
                // The flag is cleared before refreshDraftList and updateAddDraftGuide run, so both
                // see the non-selection state.
                activity.selectionMode = false;
                activity.refreshDraftList();
                activity.updateAddDraftGuide();
            }
            return;
            case 13: {
                // The listener, if any, is told about the cancel before the dialog closes.
                DeleteDraftDialog dialog = (DeleteDraftDialog) target;
                DeleteDraftDialog.DeleteListener deleteListener = dialog.listener;
                if (deleteListener != null) {
                    deleteListener.onCancel();
                }
                dialog.dismiss();
            }
            return;
            case 14: {
                // Logs the event, then opens the pro upgrade screen with "save_remove_ads" as its
                // source tag.
                BaseEditActivity editActivity = (BaseEditActivity) target;
                Analytics.getInstance().sendEvent("click_save_remove_ads", null);
                ProRalviLinActivity.start(editActivity, "save_remove_ads");
            }
            return;
            case 15: {
                FunctionCutoutActivity activity = (FunctionCutoutActivity) target;
                // Clears the cutout drawing, then posts message 1103 to the activity's handler;
                // the message is processed later on that handler's thread.
                activity.drawView.clearCanvas();
                activity.messageHandler.sendEmptyMessage(1103);
            }
            return;
            case 16: {
                ProRalviLinActivity activity = (ProRalviLinActivity) target;
                Logger2 log = ProRalviLinActivity.LOG;
                ((RalviLinView) activity.getPresenter()).setDiscountVisible(true);
            }
            return;
            case 17: {
                ResourceSearchActivity activity = (ResourceSearchActivity) target;
                // Setting an empty keyword on the view model's LiveData notifies its observers.
                activity.viewModel.keyword.setValue("");
            }
            return;
            case 18: {
                SettingsActivity activity = (SettingsActivity) target;
                int REQUEST_CODE = SettingsActivity.DEFAULT_INDEX;
                activity.getClass();
                // Opens the pro upgrade screen from settings with "setting" as its source tag.
                ProRalviLinActivity.start(activity, "setting");
            }
            return;
            case 19: { // Store center back
                StoreCenterActivity storeActivity = (StoreCenterActivity) target;
                Logger2 log = StoreCenterActivity.logger;
                // Behaves the same as the system back button.
                storeActivity.onBackPressed();
            }
            return;
            case 20: {
                Activity activity = (DeveloperAdsTestActivity) target;
                activity.finish();
            }
            return;
            case 21: {
                Activity activity = (DeveloperMainMenuActivity) target;
                Logger2 log = DeveloperMainMenuActivity.logger;
                activity.finish();
            }
            return;
            case 22: {
                // Poster centre item tap.
                CenterPosterAdapter.CenterPosterViewHolder viewHolder = (CenterPosterAdapter.CenterPosterViewHolder) target;
                CenterPosterAdapter adapter = viewHolder.adapter;
                if (adapter.listener != null) {
                    int i = viewHolder.getAdapterPosition();
                    // selectedIndex is stored before the bounds check, so an unbound holder leaves
                    // it at -1 without calling the listener.
                    adapter.selectedIndex = i;
                    if (i < 0) {
                        return;
                    }
                    PosterItem poster = adapter.items.get(i);
                    adapter.listener.onItemClick(adapter.selectedIndex, poster);
                }
            }
            return;
            case 23: {
                // A keyword tab tap stores the bound position as selected and moves the view pager
                // to the adapter position.
                TopKeywordAdapter.KeywordViewHolder holder = (TopKeywordAdapter.KeywordViewHolder) target;
                int unused = TopKeywordAdapter.KeywordViewHolder.DEFAULT_VIEW_TYPE;
                holder.adapter.selectedIndex = holder.getBindingAdapterPosition();
                holder.adapter.viewPager.setCurrentItem(holder.getAdapterPosition());
            }
            return;
            case 24: { // Poster list adapter click listener
                FeedLayerAdapter.PosterViewHolder holder = (FeedLayerAdapter.PosterViewHolder) target;
                FeedLayerAdapter adapter = holder.adapter;
                // Clicks are ignored when there is no listener or the holder is no longer bound.
                if (adapter.listener == null) {
                    return;
                }
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }

                FeedLayerAdapter.PosterClickListener listener = adapter.listener;
                List<LayerInfo> posterItems = adapter.items;
                // The listener is expected to be a ManagedCallback that carries the
                // RecommendFeedsAdapter in first and the engine name in second.
                ManagedCallback posterClickListener = (ManagedCallback) listener;

                RecommendFeedsAdapter recommendFeedsAdapter = (RecommendFeedsAdapter) posterClickListener.first;
                String engineName = (String) posterClickListener.second;
                recommendFeedsAdapter.getClass();

                LayerInfo layerInfo = posterItems.get(position);
                // A null entry at this position makes the click a no-op.
                if (layerInfo != null) {
                    String dataType = layerInfo.type;
                    Activity activity = recommendFeedsAdapter.activity;
                    Object payload = layerInfo.payload;
                    // Routes by layer type, compared case-insensitively with AssetsDirDataType
                    // names. A poster opens the poster centre with the layer's guid. A background
                    // or sticker opens a preview when the payload is a matching group and the
                    // store list otherwise. Any other type does nothing.
                    if (dataType.equalsIgnoreCase(AssetsDirDataType.POSTER.getName())) {
                        PosterItem posterItem = (PosterItem) payload;
                        // The PosterItem is handed to the next screen through the PosterCache
                        // singleton, and it is set before the launch.
                        PosterCache.getInstance().poster = posterItem;
                        PosterCenterActivity.launch(activity, layerInfo.guid, false, false, engineName);
                    } else if (dataType.equalsIgnoreCase(AssetsDirDataType.BACKGROUND.getName())) {
                        if (payload instanceof BackgroundItemGroup) {
                            StoreCenterPreviewActivity.startBackgroundPreview(activity, StoreCenterType.BACKGROUND, (BackgroundItemGroup) payload);
                        } else {
                            StoreCenterActivity.start(activity, StoreCenterType.BACKGROUND);
                        }
                    } else if (dataType.equalsIgnoreCase(AssetsDirDataType.STICKER.getName())) {
                        if (payload instanceof StickerItemGroup) {
                            StoreCenterPreviewActivity.startStickerPreview(activity, StoreCenterType.STICKER, (StickerItemGroup) payload);
                        } else {
                            StoreCenterActivity.start(activity, StoreCenterType.STICKER);
                        }
                    }
                }

            }
            return;
            case 25:
                // Submits a rating. The choice is always recorded and logged, and then one of
                // three outcomes follows based on the star count and the free-text field.
                RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) target;
                int DEFAULT_RATE = RateFeedbackDialog.DEFAULT_INDEX;
                Context activity = rateFeedbackDialog.getActivity();
                // rateNeverShow
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // Sets rate_never_show so the rating prompt stays off; apply writes to disk
                // asynchronously.
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("rate_never_show", true);
                    editor.apply();
                }
                // log rating result
                Analytics analytics = Analytics.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                params.put("source", rateFeedbackDialog.source);
                params.put("star", rateFeedbackDialog.selectedStar);
                HashMap selectedReasons = rateFeedbackDialog.selectedReasons;
                // The selected reasons' values are folded into one StringBuilder by reduce, and
                // the resulting text is sent as the "type" parameter.
                params.put("type", ((StringBuilder) selectedReasons.values().stream().reduce(new StringBuilder(),
                        new DispatchAccumulator(2),
                        new MergeOperator(2)
                )).toString());
                // The number of days since install is sent as a bucketed range, not as a raw
                // count.
                params.put("usage_days", AppUtils.formatCountRange(AppUtils.getDaysSinceInstall(activity)));
                // Each counter is read from the "main" preferences and sent as text, defaulting to
                // "0" when the key is absent.
                params.put("save_count", String.valueOf((preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE)) == null ? 0 : preferences.getInt("photo_save_success_count", 0)));
                params.put("launch_times", String.valueOf((preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE)) == null ? 0 : preferences.getInt("launch_times", 0)));
                params.put("is_pro", String.valueOf(TrialChecker.getInstance((Context) activity).isProActive()));
                analytics.sendEvent("ACT_SubmitRateResult", params);
                // 5 stars feedback
                if (rateFeedbackDialog.selectedStar >= 5) {
                    MarketHost.openMarket(activity, activity.getPackageName(), null, null, null);
                    Analytics.getInstance().sendEvent("click_rate_stars_5", null);
                    ((RateFeedbackDialog) rateFeedbackDialog).submitted = true;
                    rateFeedbackDialog.dismissSafely(rateFeedbackDialog.getActivity());
                } else if (TextUtils.isEmpty(rateFeedbackDialog.binding.etOthers.getText())) {
                    Analytics.getInstance().sendEvent(
                            "click_rate_stars_not_5",
                            Collections.singletonMap("feedback_items",
                                    ((StringBuilder) selectedReasons.values().stream()
                                            .map(new DispatchFunction(7))
                                            .reduce(new StringBuilder(), new BracketJoiner())).toString()
                            ));
                    String defaultFeedback = rateFeedbackDialog.getString(R.string.toast_success_to_feedback);
                    Toast.makeText(rateFeedbackDialog.getActivity(), defaultFeedback, Toast.LENGTH_LONG).show();
                    ((RateFeedbackDialog) rateFeedbackDialog).submitted = true;
                    rateFeedbackDialog.dismissSafely(rateFeedbackDialog.getActivity());
                } else {
                    Analytics.getInstance().sendEvent("click_rate_stars_not_5", null);
                    // Each selected reason value is mapped to a string through MappingFunction
                    // before submission.
                    List<String> checkedReasons = (List<String>) selectedReasons.values().stream()
                            .map(new MappingFunction(rateFeedbackDialog, 0))
                            .collect(Collectors.toList());
                    SearchViewModel viewModel = rateFeedbackDialog.viewModel;
                    String othersText = rateFeedbackDialog.binding.etOthers.getText().toString();
                    // No files are attached to the feedback.
                    List<File> files = Collections.emptyList();
                    viewModel.getClass();
                    MutableLiveData<Object> liveData = new MutableLiveData<>();
                    // The task runs only when contextRef is non-null and ResultMapper gives a
                    // value; otherwise nothing holds liveData except the observer below, so the
                    // observer never fires.
                    Optional.ofNullable(viewModel.contextRef)
                            .map(new ResultMapper(0))
                            .ifPresent(new SearchTaskConsumer(viewModel, othersText,
                                    checkedReasons,
                                    files,
                                    liveData
                            ));
                    // The dialog is passed as the LifecycleOwner, so results stop arriving once
                    // the dialog is destroyed.
                    liveData.observe(rateFeedbackDialog, new LiveDataObserver(rateFeedbackDialog, 1));
                }
                return;
            case 26: {
                FreeTrialVipDialog dialog = (FreeTrialVipDialog) target;
                int DEFAULT_INDEX = FreeTrialVipDialog.DEFAULT_FLAG;
                // dismissAllowingStateLoss avoids the exception that dismiss would throw after the
                // activity has saved its state.
                dialog.dismissAllowingStateLoss();
            }
            return;
            case 27: {
                GuideMessageDialog dialog = (GuideMessageDialog) target;
                // The cancel callback runs first, if one is set, and then the dialog closes.
                Runnable cancelListener = dialog.cancelListener;
                if (cancelListener != null) {
                    cancelListener.run();
                }
                dialog.dismissAllowingStateLoss();
            }
            return;
            case 28: {
                PosterDownloadDialog dialog = (PosterDownloadDialog) target;
                PosterDownloadDialog.PosterSelectListener posterSelectListener = dialog.listener;
                if (posterSelectListener != null) {
                    // The listener, if one is set, receives the dialog's poster before the dialog
                    // is dismissed.
                    posterSelectListener.onPosterSelected(dialog.poster);
                }
                dialog.dismiss();
            }
            return;
            // Reached by every action code outside 0 to 28.
            default: { // Share App dialog
                ShareAppDialog shareAppDialog = (ShareAppDialog) target;
                String source = ShareAppDialog.shareContent;
                shareAppDialog.getClass();

                Analytics.getInstance().sendEvent("CLK_Share4Reward", Analytics.AnalyticsParams.create(ShareAppDialog.shareContent));
                ShareRewardDialog rewardDialog = new ShareRewardDialog();
                rewardDialog.setCancelable(false);
                // The reward dialog is added to the activity's FragmentManager, not the share
                // dialog's own, so it remains after the share dialog is dismissed; requireActivity
                // throws IllegalStateException if the fragment is detached.
                rewardDialog.show(shareAppDialog.requireActivity().getSupportFragmentManager(), null);
                shareAppDialog.dismiss();

            }
        }
    }
}
