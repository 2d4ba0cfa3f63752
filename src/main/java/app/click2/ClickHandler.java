/*
 * Routes clicks from many editor screens, list adapters and dialogs through one
 * View.OnClickListener. Each instance pairs a target object with an actionType, and onClick casts
 * the target to the type that actionType expects and runs that screen's reaction. The list-item
 * cases share a pattern: read the holder's adapter position, stop on a negative position or a
 * missing listener, store the selection and refresh the adapter, then act. Items backed by
 * downloads (background groups, fonts, watermarks) branch on their DownloadState, so one tap
 * either applies the item, starts a download or shows progress. The remaining cases launch
 * activities, dismiss dialogs or send analytics events.
 */
package app.click2;

import org.greenrobot.eventbus.EventBus;
import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.a.u_2;
import app.config.AppConfig;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ShowMoreLayoutsActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundTitleAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.PreviewProgressListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.ItemCallbackHolder;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextWatermarkData;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.ui.PhotoPreviewActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;
import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;
import com.twitter.sdk.android.tweetui.e_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import app.helper.AssetDownloader;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.helper.TextWatermarkDownloadListener;
import app.helper.WatermarkDownloadResponse;
import app.helper.WatermarkUnzipCallback;
import app.core.AppGlobals;
import app.core.Logger2;
import image.ImageLoader;
import app.license.LicenseManager;
import app.purchase.TrialChecker;
import app.textedit.EditTextToolBar;
import app.textedit.FontAdapter;
import app.textedit.FontDownloadCallback;
import app.textedit.FontPanelCallback;
import app.textedit.FragmentHolder;
import app.textedit.GradientBgAdapter;
import app.textedit.TextBgTypeAdapter;
import app.textedit.TextPanelCallbacks;
import app.textedit.WatermarkAdapter;
import app.utils.AppAppearance;
import app.utils.PermissionGrantReporter;
import app.utils.StoragePermissionCheck;
import app.util.PathHelper;
import app.vote.VoteAdapter;
import app.listeners.VoteStickerPhotoListener;
import app.layout.preview.LayoutModelItem;
import app.subscription.GiveUpConfirmDialog;
import app.subscription.UnsubscribeRestoreDialog;
import app.ads2.ActionRunnable;
import app.dialog4.ExitConfirmDialogFragment;
import app.dialog4.NotInstallInsDialogFragment;
import permission.guide.PermissionManager;
import permission.guide.PermissionUtil;
import photopicker.adapter.PhotoPreviewAdapter;
import photopicker.adapter.PhotoSelectorAdapter;
import draft.callback.FrameCallback;
import analytics.Analytics;
import permission.item.PermissionItem;
import photopicker.dialog.FinishConfirmDialog;

import app.events.ProFlagRefreshEvent;

/**
 * Shared click listener; actionType selects which view's click is handled.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The object whose click is handled. onClick casts it to the type that actionType requires, so
     * a mismatched pair fails with a ClassCastException only when the view is clicked.
     */
    public final Object target;
    /**
     * Selects the branch in onClick. Values 0 to 20 have their own cases, and every other value
     * falls through to the default visibility toggle.
     */
    public final int actionType;

    public ClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    /**
     * Dispatches on actionType. Each branch returns on its own, so at most one handler runs per
     * click.
     */
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            // Background group tab: the tapped row becomes the selected group of the
            // BackgroundModelItem. The panel below is then rebuilt according to whether that group
            // is downloaded, not downloaded or downloading.
            case 0: {
                BackgroundTitleAdapter.TitleContentHolder holder = (BackgroundTitleAdapter.TitleContentHolder) target;
                BackgroundTitleAdapter adapter = holder.outer;
                BackgroundTitleAdapter.TitleListener listener = adapter.listener;
                if (listener == null) {
                    return;
                }
                // getAdapterPosition gives -1 (RecyclerView.NO_POSITION) while the holder has no
                // bound position. The negative check stops the click before any list access.
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                // notifyDataSetChanged redraws every row, so the old tab loses the selected look
                // and the new tab gains it.
                adapter.notifyDataSetChanged();
                List<BackgroundItemGroup> groups = adapter.groups;
                // The title list has two rows ahead of the groups, so the adapter position is
                // shifted by two; position 5 selects groups.get(3).
                int groupIndex = adapter.selectedPosition - 2;
                // The cast expects the adapter's listener to be an ItemCallbackHolder, whose item
                // is the panel updated below.
                ItemCallbackHolder callback = (ItemCallbackHolder) listener;
                BackgroundItemGroup group = groups.get(groupIndex);
                BackgroundModelItem modelItem = callback.item;
                modelItem.selectedGroup = group;
                modelItem.selectedGroupIndex = groupIndex;
                // Any other download state reaches the default branch and changes nothing before
                // the analytics event.
                switch (group.getDownloadState()) {
                    case DOWNLOADED:
                        modelItem.previewImage.setVisibility(View.GONE);
                        modelItem.actionBarLayout.setVisibility(View.GONE);
                        BackgroundModelItem.applyBackgroundMode(modelItem, BackgroundModelItem.BackgroundMode.NORMAL);
                        modelItem.itemAdapter.setGroup(modelItem.getContext(), modelItem.selectedGroup);
                        // The previously chosen item is restored only when this group is the one
                        // it came from, compared by GUID ignoring case; otherwise -1 leaves no
                        // item highlighted.
                        if (group.getGuid().equalsIgnoreCase(modelItem.selectedGuid)) {
                            modelItem.itemAdapter.setSelectedPosition(modelItem.selectedItemIndex);
                            break;
                        }
                        modelItem.itemAdapter.setSelectedPosition(-1);
                        break;
                    case UN_DOWNLOAD: {
                        modelItem.previewImage.setVisibility(View.VISIBLE);
                        BackgroundModelItem.applyBackgroundMode(modelItem, BackgroundModelItem.BackgroundMode.DOWNLOAD);
                        modelItem.actionBarLayout.setVisibility(View.VISIBLE);
                        // Locked groups, for users without an active pro state, get a gated
                        // download UI. Unlocked groups, or pro users, get a plain download button
                        // with every state flag false.
                        if (modelItem.selectedGroup.isLocked() && !TrialChecker.getInstance(modelItem.getContext()).isProActive()) {
                            boolean rewardUnlockEnabled = DataHelper.isRewardUnlockEnabled();
                            // In download-trial mode the download button stays visible in its
                            // locked state and passes the reward-unlock flag through. Otherwise
                            // the VIP layout replaces the button, and the reward-video layout is
                            // hidden when reward unlock is enabled.
                            if (DataHelper.isDownloadTrialMode()) {
                                modelItem.vipDownloadLayout.setVisibility(View.GONE);
                                modelItem.downloadButton.setVisibility(View.VISIBLE);
                                modelItem.downloadButton.setDarkTheme(true);
                                modelItem.downloadButton.setState(true, false, rewardUnlockEnabled);
                            } else {
                                modelItem.vipDownloadLayout.setVisibility(View.VISIBLE);
                                modelItem.downloadButton.setVisibility(View.GONE);
                                if (DataHelper.isRewardUnlockEnabled()) {
                                    modelItem.rewardVideoLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            modelItem.vipDownloadLayout.setVisibility(View.GONE);
                            modelItem.downloadButton.setVisibility(View.VISIBLE);
                            modelItem.downloadButton.setDarkTheme(true);
                            modelItem.downloadButton.setState(false, false, false);
                        }
                        // The listener is given the group and its index, so a later download tap
                        // acts on this group even if the selection has changed since.
                        modelItem.downloadButton.setOnDownLoadClickListener(new PreviewProgressListener(callback, group, groupIndex));
                        String thumbUrl = MaterialApiClient.buildUrl(modelItem.selectedGroup.getBaseUrl(), modelItem.selectedGroup.getUrlBigThumb());
                        // reset clears any progress left from a previously shown group before the
                        // big thumbnail loads into the preview image, which is cached on disk as
                        // the decoded resource.
                        modelItem.downloadButton.reset();
                        ImageLoader.with(AppGlobals.application).load(thumbUrl).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(new DrawableLoadListener(callback)).into(modelItem.previewImage);
                        break;
                    }
                    case DOWNLOADING:
                        modelItem.previewImage.setVisibility(View.GONE);
                        BackgroundModelItem.applyBackgroundMode(modelItem, BackgroundModelItem.BackgroundMode.DOWNLOAD);
                        // For a group already downloading, only the progress value is shown; no
                        // new listener is set and no preview is loaded.
                        modelItem.downloadButton.setProgress(modelItem.selectedGroup.getDownloadProgress());
                        break;
                    default:
                        break;
                }
                // Sent for every download state, including the default branch, with the group's
                // GUID.
                Analytics.getInstance().sendEvent("click_tool_bg_group", Analytics.AnalyticsParams.create(modelItem.selectedGroup.getGuid()));
                return;
            }
            // Solid color footer: once the selection is recorded and redrawn, the listener is told
            // to hide the picker.
            case 1: {
                SolidColorAdapter.FooterHolder holder = (SolidColorAdapter.FooterHolder) target;
                SolidColorAdapter adapter = holder.outer;
                SolidColorAdapter.SolidColorListener listener = adapter.listener;
                if (listener == null) {
                    return;
                }
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                adapter.notifyDataSetChanged();
                listener.onPickerHidden();
                return;
            }
            // More-layouts entry: opens the layouts screen for a result, then hides the hint text
            // and records the guide flag.
            case 2: {
                LayoutModelItem layoutItem = (LayoutModelItem) target;
                Logger2 logger = LayoutModelItem.LOG;
                Context ctx = layoutItem.getContext();
                if (ctx == null) return;

                // startActivityForResult needs an Activity. With any other context the screen is
                // not opened, but the hint is still hidden and the preference still written.
                if (ctx instanceof Activity) {
                    Activity activity = (Activity) ctx;
                    Intent i = new Intent(ctx, ShowMoreLayoutsActivity.class);
                    // The item's index travels as the photo count and the adapter's selectedIndex
                    // as the current layout; the result returns with request code 512.
                    i.putExtra("select_photo_count", layoutItem.index);
                    i.putExtra("select_photo_index", layoutItem.adapter.selectedIndex);
                    activity.startActivityForResult(i, 512);
                    Analytics.getInstance().sendEvent("CLK_MoreLayoutsPreview", null);
                }
                layoutItem.showMoreText.setVisibility(View.GONE);
                // Writes false for "shown_more_layouts_guide" in the private "main" preferences;
                // apply stores it asynchronously.
                SharedPreferences prefs = layoutItem.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (prefs != null) {
                    editor = prefs.edit();
                }

                if (editor != null) {
                    editor.putBoolean("shown_more_layouts_guide", false);
                    editor.apply();
                }
                return;
            }
            // Sticker group preview: opens the store preview for the selected sticker group.
            // Nothing happens when no listener is set or no group is selected.
            case 3: {
                StickerModelItem stickerItem = (StickerModelItem) target;
                StickerModelItem.StickerItemListener listener2 = stickerItem.itemListener;
                if (listener2 != null) {
                    StickerItemGroup selectedGroup = stickerItem.selectedGroup;
                    // The listener is expected to be a StickerImageSelectListener, whose
                    // editActivity hosts the preview launch.
                    StickerImageSelectListener myListener = (StickerImageSelectListener) listener2;
                    if (selectedGroup != null) {
                        StoreCenterPreviewActivity.startStickerPreviewFromBase(myListener.editActivity, StoreCenterType.STICKER, selectedGroup);
                    }
                    return;
                }
                return;
            }
            // Gradient header cell: clears the highlighted entry in both the solid and the
            // gradient lists, then applies a fully transparent background to the text.
            case 4: {
                GradientBgAdapter.GradientBgListener listener3 = ((GradientBgAdapter.GradientHeaderHolder) target).outer.listener;
                if (listener3 == null) return;
                // The listener is expected to be a FragmentHolder, whose fragment owns both
                // background adapters and the text item listener.
                EditTextToolBar editTextToolBar = ((FragmentHolder) listener3).fragment;
                if (editTextToolBar.textItemListener != null) {
                    editTextToolBar.solidBgAdapter.updateSelection(-1);
                    editTextToolBar.gradientBgAdapter.updateSelection(-1);
                    Analytics.getInstance().sendEvent("click_tool_text_bg_gradient_tran", Analytics.AnalyticsParams.create("position"));
                    ((TextStyleListener) editTextToolBar.textItemListener).applyTextBackground(new ColorDrawable(Color.TRANSPARENT), true, 0, -1, null);
                }
                return;
            }
            // Background-type tab: the selected TextBgType decides which adapter the background
            // RecyclerView shows. Types other than SOLID and GRADIENT only update the tab
            // selection.
            case 5: {
                TextBgTypeAdapter.TextBgTypeHolder holder = (TextBgTypeAdapter.TextBgTypeHolder) target;
                TextBgTypeAdapter adapter = holder.outer;
                TextBgTypeAdapter.TextBgTypeListener listener4 = adapter.listener;
                if (listener4 == null) return;
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) return;
                adapter.notifyDataSetChanged();
                // The adapter position indexes textBgTypes directly; unlike the font list, there
                // is no header offset here.
                TextBgType type = adapter.textBgTypes.get(adapter.selectedPosition);
                EditTextToolBar editTextToolBar2 = ((TextPanelCallbacks) listener4).fragment;
                switch (type) {
                    case SOLID:
                        editTextToolBar2.bgRecycler.setAdapter(editTextToolBar2.solidBgAdapter);
                        return;
                    case GRADIENT:
                        editTextToolBar2.bgRecycler.setAdapter(editTextToolBar2.gradientBgAdapter);
                        return;
                    default:
                        return;
                }
            }
            // Font cell: a font not yet downloaded starts its download, a downloaded font is
            // applied, and a font already downloading is ignored.
            case 6: {
                FontAdapter.FontContentHolder holder2 = (FontAdapter.FontContentHolder) target;
                FontAdapter adapter2 = holder2.outer;
                FontAdapter.FontListener listener5 = adapter2.listener;
                if (listener5 == null) return;
                // Position 0 is a header row, so adapter position 3 maps to font index 2. A tap on
                // the header leaves selectedPosition at -1 and returns without a refresh.
                adapter2.selectedPosition = holder2.getAdapterPosition() - 1;
                if (adapter2.selectedPosition < 0) return;
                adapter2.notifyDataSetChanged();
                List<FontDataItem> list = adapter2.fontItems;
                int fontIndex = adapter2.selectedPosition;
                FontPanelCallback fontPanelCallback = (FontPanelCallback) listener5;
                EditTextToolBar editTextToolBar3 = fontPanelCallback.fragment;
                editTextToolBar3.selectedFontIndex = fontIndex;
                FontDataItem fontDataItem = list.get(fontIndex);
                switch (fontDataItem.getDownloadState()) {
                    case UN_DOWNLOAD:
                        // The state is set to DOWNLOADING before the request starts, so a second
                        // tap during the download reaches the default branch instead of starting
                        // another download.
                        fontDataItem.setDownloadState(DownloadState.DOWNLOADING);
                        AssetDownloader.getInstance().downloadFont(editTextToolBar3.getContext(), fontDataItem, new FontDownloadCallback(fontPanelCallback, fontDataItem));
                        return;
                    case DOWNLOADED:
                        if (editTextToolBar3.textItemListener != null) {
                            Analytics.getInstance().sendEvent("click_tool_text_font", Analytics.AnalyticsParams.create(fontDataItem.getGuid()));
                            ((TextStyleListener) editTextToolBar3.textItemListener).applyTextFont(fontDataItem);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
            // Watermark cell: records the chosen content index, resets the title index to the
            // default and starts a fresh WatermarkSelection for the current watermark type, then
            // branches on download state.
            case 7: {
                WatermarkAdapter.WatermarkViewHolder holder3 = (WatermarkAdapter.WatermarkViewHolder) target;
                WatermarkAdapter adapter3 = holder3.outer;
                WatermarkAdapter.WatermarkClickListener listener6 = adapter3.listener;
                if (listener6 == null) return;
                int idx3 = holder3.getAdapterPosition();
                if (idx3 < 0) return;
                // Unlike the other list cases, selectedPosition is written only after the
                // negative-position check, and no adapter refresh happens here.
                adapter3.selectedPosition = idx3;
                TextWatermarkData watermarkData = adapter3.watermarks.get(idx3);
                int selectedPosition = adapter3.selectedPosition;
                EditTextToolBar editTextToolBar4 = ((TextPanelCallbacks) listener6).fragment;
                editTextToolBar4.selectedWatermarkContentIndex = selectedPosition;
                editTextToolBar4.selectedWatermarkTitleIndex = editTextToolBar4.defaultTitleIndex;
                editTextToolBar4.watermarkSelection = new EditTextToolBar.WatermarkSelection(editTextToolBar4.watermarkType);
                switch (watermarkData.getDownloadState()) {
                    case UN_DOWNLOAD:
                        // A download starts only when a text item listener exists. Without one,
                        // the tap still updates the indices and the current text below.
                        if (editTextToolBar4.textItemListener != null) {
                            FrameCallback frameCallback = editTextToolBar4.frameCallback;
                            TextStyleListener textStyleListener = (TextStyleListener) editTextToolBar4.textItemListener;
                            Analytics.getInstance().sendEvent("click_tool_watermark_download", Analytics.AnalyticsParams.create(watermarkData.getGuid()));
                            BaseEditActivity editActivity = textStyleListener.editActivity;
                            // The upgrade tip is shown for locked watermarks when the pro lock is
                            // enabled, but the download below proceeds either way.
                            if (AppConfig.isProLockEnabled() && watermarkData.isLocked()) {
                                editActivity.showProUpgradeTip();
                            }
                            AssetDownloader.getInstance();
                            Context context = editActivity.getContext();
                            // The watermark is marked DOWNLOADING and the frame callback is told
                            // its GUID before the request, so repeated taps fall into the default
                            // branch.
                            watermarkData.setDownloadState(DownloadState.DOWNLOADING);
                            if (frameCallback != null) {
                                frameCallback.onTextChosen(watermarkData.getGuid());
                            }
                            WatermarkUnzipCallback unzipCallback = new WatermarkUnzipCallback(watermarkData, frameCallback);
                            TextWatermarkDownloadListener failCallback = new TextWatermarkDownloadListener(frameCallback, watermarkData, context);
                            MaterialApiClient.getInstance(context);
                            String baseUrl = watermarkData.getBaseUrl();
                            String guid = watermarkData.getGuid();
                            String path = watermarkData.getPath();
                            // Download chain: WatermarkDownloadResponse receives the failure
                            // listener, the data, the position and the unzip callback that runs
                            // once the file arrives.
                            WatermarkDownloadResponse downloadListener = new WatermarkDownloadResponse(failCallback, watermarkData, selectedPosition, unzipCallback);
                            // The archive is written to the temp directory as the GUID plus
                            // ".zip"; a watermark with GUID abc lands at abc.zip there.
                            MaterialApiClient.downloadFile(downloadListener, MaterialApiClient.buildUrl(baseUrl, path),
                                    new File(PathHelper.getTempDir(), guid + ".zip").getAbsolutePath());
                        }
                        break;
                    case DOWNLOADED:
                        // Keeps the toolbar's watermark content adapter highlighting the same
                        // position before the watermark is applied with the current title and
                        // content indices.
                        WatermarkAdapter watermarkAdapter = editTextToolBar4.watermarkContentAdapter;
                        watermarkAdapter.selectedPosition = selectedPosition;
                        watermarkAdapter.notifyDataSetChanged();
                        if (editTextToolBar4.textItemListener != null) {
                            ((TextStyleListener) editTextToolBar4.textItemListener).applyWatermark(editTextToolBar4.selectedWatermarkTitleIndex, editTextToolBar4.selectedWatermarkContentIndex, watermarkData);
                        }
                        break;
                    default:
                        break;
                }
                // Runs for every download state: the text content becomes the watermark's default
                // text, and locked watermarks post a ProFlagRefreshEvent so subscribers refresh
                // the pro marker.
                editTextToolBar4.currentTextContent = watermarkData.getDefaultText();
                if (watermarkData.isLocked()) {
                    EventBus.getDefault().post(new ProFlagRefreshEvent());
                }
                return;
            }
            // Vote item: when the position is valid and a listener is set, forwards the clicked
            // position with a second argument of 0.
            case 8: {
                VoteAdapter.VoteItemViewHolder voteViewHolder = (VoteAdapter.VoteItemViewHolder) target;
                int idx4 = voteViewHolder.getAdapterPosition();
                VoteAdapter.ListItemListener itemListener = voteViewHolder.outer.listener;
                if (idx4 >= 0 && itemListener != null) {
                    ((VoteStickerPhotoListener) itemListener).onVoteItemClick(idx4, 0);
                    return;
                }
                return;
            }
            // Banner on the photo selector: opens the pro screen with "select_banner_pro" as its
            // source.
            case 9: {
                PhotosSelectorActivity photosSelectorActivity = (PhotosSelectorActivity) target;
                Logger2 logger = PhotosSelectorActivity.LOG;
                ProRalviLinActivity.start(photosSelectorActivity, "select_banner_pro");
                return;
            }
            // Photo grid cell: opens the preview screen for the tapped photo. In single-photo
            // modes it first replaces the selection with that photo.
            case 10: {
                PhotoSelectorAdapter.PhotoViewHolder holder4 = (PhotoSelectorAdapter.PhotoViewHolder) target;
                PhotoSelectorAdapter adapter4 = holder4.outer;
                PhotoSelectorAdapter.PhotoSelectorListener adapterListener = adapter4.listener;
                if (adapterListener == null) return;
                int idx5 = holder4.getAdapterPosition();
                // When the camera tile is shown it occupies position 0, so adapter position 4
                // becomes photo index 3. A tap on the camera tile yields -1 and returns.
                if (adapter4.showCamera) {
                    idx5--;
                }
                if (idx5 < 0) return;
                PhotosSelectorActivity photosSelectorActivity2 = (PhotosSelectorActivity) holder4.outer.listener;
                StartType startType = photosSelectorActivity2.startType;
                // EDIT, NINE_GRID and CUT work on one photo, so any earlier selection is cleared
                // and only the tapped photo is selected before the preview opens.
                boolean singlePreview = startType == StartType.EDIT || startType == StartType.NINE_GRID || startType == StartType.CUT;
                if (singlePreview) {
                    photosSelectorActivity2.selectedPhotos.clear();
                    photosSelectorActivity2.selectPhoto(idx5, false);
                }
                // The album index tells the preview which album the photo index refers to.
                int albumIndex = photosSelectorActivity2.selectedAlbumIndex;
                int defaultIndex = PhotoPreviewActivity.DEFAULT_INDEX;
                Intent intent = new Intent(photosSelectorActivity2, PhotoPreviewActivity.class);
                intent.putExtra("keyOfPreviewAlbumItemIndex", albumIndex);
                intent.putExtra("keyOfPreviewPhotoIndex", idx5);
                intent.putExtra("keyOfPreviewIsSingle", singlePreview);
                // The preview receives the album index, the photo index and the single flag, and
                // reports back with request code 13.
                photosSelectorActivity2.startActivityForResult(intent, 13);
                return;
            }
            // A tap on the preview page toggles the bars. Visible bars are hidden; otherwise the
            // flag is set at once and the show runnable is posted to the activity's handler to run
            // later.
            case 11: {
                PhotoPreviewActivity photoPreviewActivity = (PhotoPreviewActivity) ((PhotoPreviewAdapter) target).listener;
                if (photoPreviewActivity.areControlsVisible) {
                    photoPreviewActivity.hideBars();
                    return;
                }
                photoPreviewActivity.areControlsVisible = true;
                photoPreviewActivity.handler.post(photoPreviewActivity.showBarsRunnable);
                return;
            }
            // Finish confirmation: finishes the host activity when the dialog is still attached to
            // one, then dismisses the dialog.
            case 12: {
                FinishConfirmDialog finishConfirmDialog = (FinishConfirmDialog) target;
                int defaultCode = FinishConfirmDialog.DEFAULT_CODE;
                Activity activity2 = finishConfirmDialog.getActivity();
                if (activity2 != null) {
                    activity2.finish();
                }
                finishConfirmDialog.dismiss();
                return;
            }
            // The close action on the promotion screen behaves like the back key.
            case 13: {
                ProPromotionActivity proPromotionActivity = (ProPromotionActivity) target;
                Logger2 logger = ProPromotionActivity.LOG;
                proPromotionActivity.onBackPressed();
                return;
            }
            // Give-up confirmation: dismisses while allowing state loss, so the call also works
            // after the host has saved its state. It then runs ActionRunnable with code 24 after
            // 300 ms, on a Handler bound to the current thread's looper.
            case 14: {
                GiveUpConfirmDialog giveUpConfirmDialog = (GiveUpConfirmDialog) target;
                Analytics.getInstance().sendEvent("CLK_GiveUpRetrievePage", null);
                giveUpConfirmDialog.dismissAllowingStateLoss();
                new Handler().postDelayed(new ActionRunnable(giveUpConfirmDialog, 24), 300L);
                return;
            }
            // Closing the renew dialog shows a non-cancelable give-up confirmation in this
            // dialog's child fragment manager, and that confirmation shares the same presenter.
            case 15: {
                UnsubscribeRestoreDialog unsubscribeRestoreDialog = (UnsubscribeRestoreDialog) target;
                Logger2 logger = UnsubscribeRestoreDialog.LOG;
                Analytics.getInstance().sendEvent("CLK_CloseOldUserRenew", null);
                GiveUpConfirmDialog giveUpConfirmDialog2 = new GiveUpConfirmDialog();
                giveUpConfirmDialog2.presenter = unsubscribeRestoreDialog.presenter;
                giveUpConfirmDialog2.setCancelable(false);
                if (!giveUpConfirmDialog2.isAdded()) {
                    giveUpConfirmDialog2.show(unsubscribeRestoreDialog.getChildFragmentManager(), "ConfirmGiveUpSubscribeDialogFragment");
                    return;
                }
                return;
            }
            // Notification permission prompt: requests the permission through a shared
            // PermissionItem, schedules a grant report and marks the settings screen for a recheck
            // before dismissing.
            case 16: {
                ToolbarSettingActivity.GrantPermissionDialog grantPermissionDialog = (ToolbarSettingActivity.GrantPermissionDialog) target;
                int defaultValue = ToolbarSettingActivity.GrantPermissionDialog.DEFAULT_VALUE;
                Analytics.getInstance().sendEvent("click_bind_notification", null);
                FragmentActivity activity3 = grantPermissionDialog.getActivity();
                // The PermissionItem with id 5 is built once and kept in AppAppearance; its action
                // opens the permission page through the same PermissionUtil.
                if (AppAppearance.permissionItem == null) {
                    PermissionUtil permissionUtil = PermissionManager.getPermissionUtil();
                    PermissionItem permissionItem = new PermissionItem(permissionUtil, 5);
                    permissionItem.action = host -> permissionUtil.jumpToPermission(host, permissionItem);
                    AppAppearance.permissionItem = permissionItem;
                }
                AppAppearance.permissionItem.request(activity3);
                StoragePermissionCheck storagePermissionCheck = new StoragePermissionCheck();
                PermissionGrantReporter permissionGrantReporter = new PermissionGrantReporter(storagePermissionCheck, "Notification");
                // PermissionGrantReporter, labelled "Notification", runs on the main handler one
                // minute (60000 ms) later.
                AppGlobals.mainHandler.postDelayed(permissionGrantReporter, 60000L);
                ((ToolbarSettingActivity) grantPermissionDialog.getActivity()).needsPermissionRecheck = true;
                if (grantPermissionDialog.getActivity() != null) {
                    grantPermissionDialog.dismissSafely(grantPermissionDialog.getActivity());
                    return;
                }
                return;
            }
            // Cancel on the exit dialog: logs the item type's name in lower case, then dismisses.
            case 17: {
                ExitConfirmDialogFragment exitConfirmDialogFragment = (ExitConfirmDialogFragment) target;
                Analytics.getInstance().sendEvent("CLK_CancelExitEdit", Analytics.AnalyticsParams.create(exitConfirmDialogFragment.itemType.name().toLowerCase()));
                exitConfirmDialogFragment.dismiss();
                return;
            }
            // Closing this dialog tells the result callback, if one is set, to reset the share
            // cell. It then dismisses the dialog and calls onDestroyView and onDetach directly.
            case 18: {
                NotInstallInsDialogFragment notInstallInsDialogFragment = (NotInstallInsDialogFragment) target;
                NineGridResultActivity.ResultCallback resultCallback = notInstallInsDialogFragment.listener;
                if (resultCallback != null) {
                    resultCallback.onShareCellReset();
                }
                notInstallInsDialogFragment.dismiss();
                notInstallInsDialogFragment.onDestroyView();
                notInstallInsDialogFragment.onDetach();
                return;
            }
            // Deletes, through the presenter, every photo in the adapter's current selection set.
            case 19: {
                PhotoRecycleBinActivity photoRecycleBinActivity = (PhotoRecycleBinActivity) target;
                HashSet hashSet2 = photoRecycleBinActivity.adapter.selectedPhotos;
                photoRecycleBinActivity.getPresenter().deleteItems(hashSet2);
                return;
            }
            // The back action on this screen delegates to the activity's own back handling.
            case 20: {
                AlvaVelMainActivity alvaVelMainActivity = (AlvaVelMainActivity) target;
                alvaVelMainActivity.onBackPressed();
                return;
            }
            // Fallback for every other actionType: toggles the view in field d, so VISIBLE (0)
            // becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
            default: {
                View view = ((e_2) target).d;
                if (view.getVisibility() == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }
}
