/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance holds a target
 * object and an integer type, both fixed at construction. onClick casts the target to the class
 * that the type selects and runs that screen's handling. Most branches dismiss or finish the
 * target, log an analytics event, or open another activity. The larger branches update adapter
 * selection state and redraw rows, following listener fields back to the owning toolbar or
 * activity. Type and target must match: a mismatched pair fails with ClassCastException at the
 * cast, and any type outside 1 to 28 falls into the CropRatioDialog branch.
 */
package app.clicks;

import app.dialog4.ExitConfirmDialogFragment;
import app.helper.DataHelper;
import app.ads.CallbackAdapter;
import app.ads.MultiCallback;
import app.adjust.AdjustItemAdapter;
import app.adjust2.AdjustItemInfo;
import app.dialog3.AddPicTipDialog;
import app.dialog3.CropRatioDialog;
import app.developer.testing.AssetBanner;
import app.graffiti.BrushSelectCallback;
import app.graffiti.GraffitiColorAdapter;
import app.graffiti.GraffitiItemAdapter;
import app.graffiti.ContentPagerAdapter;
import app.graffiti.PatternAdapter;
import app.graffiti.SolidColorAdapter;
import app.poster.KeyWordTabAdapter;
import app.poster.MainBannerAdapter;
import app.poster.PosterDetailDialog;
import app.poster.TabAdapter;
import app.util.PathHelper;
import app.dialog2.DeleteDraftDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.components.graffiti.GraffitiItemListener;
import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.ChooseLanguageActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.PrivacyPolicyActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.ShowMoreLayoutsActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditAllLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.ScrapbookStyleCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperOnlineActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.MiscInfoDebugActivity;
import com.welvelix.photoeditor.main.ui.view.CenterLayoutManager;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.SourceItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.homebanner.BannerType;
import com.welvelix.photoeditor.main.utils.FeedbackHelper;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;
import scrapbook2.ScrapbookStyleToolBar;

import ads.interstitial.CountdownDialogs;

import model.PosterItem;

import poster.PosterCache;
import poster.PosterParseUtils;

import draft2.DeletePreviewListener;

import analytics.Analytics;

import maker.MakerLayoutFragment;
import app.util.DialogDismisser;

import app.resource.model.LineStyleOptions;

import app.billing.LicenseChecker;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shared click listener; {@code type} selects which kind of target handles the click.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Chooses the switch branch in onClick; values 1 through 28 each have their own branch and
     * every other value goes to the default branch.
     */
    private final int type;
    /**
     * Untyped owner of the clicked view; each branch casts it to one class, so it must be an
     * instance of the class its type expects or the cast throws ClassCastException.
     */
    private final Object target;

    /**
     * Argument order is target then type, the reverse of field order; nothing is checked here, so
     * a mismatched pair only fails on the first click.
     */
    public ViewClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        final int type = this.type;
        final Object finalTarget = this.target;
        switch (type) {
            case 1: //TitleBar:
                TitleBar titleBar = (TitleBar) finalTarget;
                // getClass() makes a null target throw NullPointerException here, before the title
                // mode changes; the same call appears in several branches below.
                titleBar.getClass();
                titleBar.setTitleMode(TitleBar.TitleMode.View);
                break;
            case 2://FeedbackActivity:
                FeedbackActivity fa = (FeedbackActivity) finalTarget;
                fa.getClass();
                // Logs the cancel with the activity's source field as the only parameter, then
                // finishes the activity.
                Analytics.getInstance().sendEvent("ACT_CancelMailFeedback", Collections.singletonMap("source", fa.source));
                fa.finish();
                break;
            case 3://CountdownDialogs.CountdownDialog:
                CountdownDialogs.CountdownDialog cd = (CountdownDialogs.CountdownDialog) finalTarget;
                // Cancels the countdown first and then closes the dialog.
                cd.cancelCountdown();
                cd.closeDialog();
                break;
            case 4://CountdownDialogs.VideoUnlockDialog:
                CountdownDialogs.VideoUnlockDialog videoUnlockDialog = (CountdownDialogs.VideoUnlockDialog) finalTarget;
                videoUnlockDialog.dismiss();
                Analytics.getInstance().sendEvent("close_unlock_4_use", null);
                break;
            case 5://CountdownDialogs.ExportCancelDialog:
                CountdownDialogs.ExportCancelDialog exportCancelDialog = (CountdownDialogs.ExportCancelDialog) finalTarget;
                exportCancelDialog.onCloseClicked();
                break;
            case 6://AdjustItemAdapter.AdjustViewHolder:
                AdjustItemAdapter.AdjustViewHolder adjustViewHolder = (AdjustItemAdapter.AdjustViewHolder) finalTarget;
                {
                    // A holder not bound to a row reports -1, so the pos >= 0 test ignores clicks
                    // on rows being removed or not yet laid out.
                    final int pos = adjustViewHolder.getAdapterPosition();
                    if (pos >= 0 && adjustViewHolder.adapter.listener != null) {

                        AdjustItemInfo item = adjustViewHolder.adapter.items.get(pos);
                        // The adapter's listener is a MultiCallback whose owner is the
                        // FilterModelItem panel; that panel keeps the selected index, the item
                        // list, the seek bar and the labels this branch updates.
                        FilterModelItem fmi = ((FilterModelItem) ((MultiCallback) adjustViewHolder.adapter.listener).owner);
                        // currentIndex can be negative when no adjust type is selected yet. The
                        // oldPos >= 0 check below relies on this.
                        int oldPos = fmi.currentIndex;
                        // Clicking the type that is already selected does nothing, so no event is
                        // logged and the seek bar keeps its value.
                        if (pos != oldPos) {
                            fmi.currentIndex = pos;

                            // Reads from the panel's adjustItems list, not the adapter's items
                            // list fetched above; both are indexed by pos.
                            AdjustItemInfo newAdjustItem = (AdjustItemInfo) fmi.adjustItems.get(pos);
                            newAdjustItem.visible = true;

                            fmi.adjustAdapter.notifyItemChanged(fmi.currentIndex);

                            // The old item's progress is read from the seek bar before the bar is
                            // reconfigured below; moving this after setMinProgress, setMaxProgress
                            // or updateProgress would store the new type's value in the old item.
                            // Example: oldPos 1, pos 3: item 1 is hidden and gets the bar's
                            // current value, and item 3 is shown.
                            if (oldPos >= 0) {
                                ((AdjustItemInfo) fmi.adjustItems.get(oldPos)).visible = false;
                                ((AdjustItemInfo) fmi.adjustItems.get(oldPos)).progress = (int) fmi.adjustSeekBar.getProgress();
                                fmi.adjustAdapter.notifyItemChanged(oldPos);
                            }

                            fmi.adjustSeekBar.setMinProgress(newAdjustItem.minProgress);
                            fmi.adjustSeekBar.setMaxProgress(newAdjustItem.maxProgress);
                            // Center mode is turned on only for types whose range starts below
                            // zero; a minProgress of -50 enables it, a minProgress of 0 does not.
                            fmi.adjustSeekBar.setCenterModeEnable(newAdjustItem.minProgress < 0);
                            // setProgress is called with the item's own stored progress before
                            // progressIndex is read for the text and the reset check. The bar gets
                            // progress / 2 in integer division, so 61 moves it to 30.
                            int progress = newAdjustItem.progress;
                            newAdjustItem.setProgress(progress);
                            fmi.adjustValueText.setText(String.valueOf(newAdjustItem.progressIndex));
                            fmi.adjustSeekBar.updateProgress(progress / 2, false);
                            // The reset control is switched to its selected look only for a
                            // non-zero value; a zero value leaves its current look unchanged.
                            if (newAdjustItem.progressIndex != 0) {
                                fmi.resetIcon.setImageResource(R.drawable.ic_ad_reset_selected);
                                fmi.resetText.setTextColor(fmi.getResources().getColor(R.color.common_text_color));
                            }
                            Analytics.getInstance().sendEvent("ACT_ClickSwitchTypeAdjust", null);
                        }
                    }
                }
                break;
            case 7://PatternAdapter.PatternViewHolder:
                PatternAdapter.PatternViewHolder patternViewHolder = (PatternAdapter.PatternViewHolder) finalTarget;
                // The selection is stored before the position check, so an unbound holder stores
                // -1, and the final notifyDataSetChanged still redraws every row.
                patternViewHolder.adapter.selectedPosition = patternViewHolder.getBindingAdapterPosition();
                if (patternViewHolder.adapter.listener != null
                        && patternViewHolder.getBindingAdapterPosition() > -1) {

                    // The adapter's assetPackManager field is used as a List of LineStyleOptions
                    // indexed by the binding position.
                    LineStyleOptions brushShape = (LineStyleOptions) ((List) patternViewHolder.adapter.assetPackManager).get(patternViewHolder.getBindingAdapterPosition());
                    int shapePosition = patternViewHolder.getBindingAdapterPosition();
                    // The listener carries the color panel, layout manager, panel holder and color
                    // adapter of the cell that built it.
                    GraffitiColorAdapter.PatternSelectListener captured = (GraffitiColorAdapter.PatternSelectListener) patternViewHolder.adapter.listener;
                    GraffitiColorAdapter colorPanel = (GraffitiColorAdapter) captured.colorPanel;
                    CenterLayoutManager layoutManager = (CenterLayoutManager) captured.layoutManager;
                    GraffitiColorAdapter.GraffitiColorHolder panelHolder = (GraffitiColorAdapter.GraffitiColorHolder) captured.panelHolder;
                    SolidColorAdapter colorAdapter = (SolidColorAdapter) captured.colorAdapter;
                    if (shapePosition >= 0) {
                        // Walks listener links upward: from the color panel's listener to the
                        // pager adapter, then from the pager's listener to the GraffitiToolBar
                        // that hosts both.
                        ContentPagerAdapter graffitiPanel = ((BrushSelectCallback) colorPanel.listener).pagerAdapter;
                        GraffitiToolBar toolView = ((GraffitiItemListener) graffitiPanel.listener).owner;
                        boolean isPro = LicenseChecker.getInstance(toolView.getContext()).isPro();
                        // Pro-only shapes show the badge to users without a license
                        if (brushShape.enabled) {
                            if (!isPro) {
                                toolView.extraLayoutView.setVisibility(View.VISIBLE);
                            } else {
                                toolView.extraLayoutView.setVisibility(View.GONE);
                            }
                        } else {
                            toolView.extraLayoutView.setVisibility(View.GONE);
                        }
                        toolView.setBrushAndEraserAdapterIndex(0);
                        // The shape reaches the drawing view only if the edit activity has an
                        // interaction callback and that host has a graffitiView; otherwise only
                        // the panels change.
                        BaseEditActivity.EditInteractionListener graffitiCallback = ((com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener) toolView.graffitiClickListener).editActivity.interactionCallback;
                        if (graffitiCallback != null) {
                            GraffitiView graffitiView = ((com.welvelix.photoeditor.main.ui.activity.BaseEditActivity.GraffitiHostImpl) graffitiCallback).baseActivity.graffitiView;
                            if (graffitiView != null) {
                                graffitiView.setBrushShape(brushShape);
                            }
                        }
                        // Deselects every cell of the pattern grid adapter by setting its
                        // selection to -1 and redrawing all rows.
                        GraffitiItemAdapter itemAdapter = graffitiPanel.patternGridAdapter;
                        itemAdapter.selectedPosition = -1;
                        itemAdapter.notifyDataSetChanged();
                        // Without a palette pick, move to the shape's default color
                        if (!colorPanel.colorChanged) {
                            // Default color position: focusable gives 9, else required gives 8,
                            // else 4; focusable wins when both flags are set.
                            int colorPosition;
                            if (brushShape.focusable) {
                                colorPosition = 9;
                            } else if (brushShape.required) {
                                colorPosition = 8;
                            } else {
                                colorPosition = 4;
                            }
                            // Scrolls the color list to the chosen position and notifies both the
                            // old and the new row so both redraw; moving from 2 to 8 refreshes
                            // rows 2 and 8.
                            layoutManager.smoothScrollToPosition(panelHolder.colorList, null, colorPosition);
                            int previousColor = colorAdapter.selectedPosition;
                            colorAdapter.selectedPosition = colorPosition;
                            colorAdapter.notifyItemChanged(previousColor);
                            colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                        }
                    }
                }

                // Runs whether or not a listener is set, so the selection stored above is always
                // redrawn.
                patternViewHolder.adapter.notifyDataSetChanged();
                break;
            case 8://SolidColorAdapter.SolidHeaderHolder:
                SolidColorAdapter.SolidHeaderHolder solidHeaderHolder = (SolidColorAdapter.SolidHeaderHolder) finalTarget;

                // Without a listener nothing changes, not even the selection.
                if (solidHeaderHolder.this$0.listener != null) {
                    int newPosition = solidHeaderHolder.getAdapterPosition();
                    solidHeaderHolder.this$0.selectedPosition = newPosition;
                    if (newPosition >= 0) {
                        solidHeaderHolder.this$0.notifyDataSetChanged();
                        GraffitiColorAdapter colorPanel = ((GraffitiColorAdapter.BackgroundCallback) solidHeaderHolder.this$0.listener).colorAdapter;
                        // Marks the color panel as changed; later shape picks in type 7 test this
                        // flag and then keep the user's color instead of moving to the shape's
                        // default.
                        colorPanel.colorChanged = true;
                        GraffitiColorAdapter.ColorChangeListener panelListener = colorPanel.listener;
                        if (panelListener != null) {
                            GraffitiToolBar toolView = ((GraffitiItemListener) ((BrushSelectCallback) panelListener).pagerAdapter.listener).owner;
                            // Shows the background palette, sets the toolbar title to palette and
                            // hides the edit activity's graffiti action view when there is one.
                            toolView.backgroundPalette.setVisibility(View.VISIBLE);
                            toolView.title = "palette";
                            View actionView = ((com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener) toolView.graffitiClickListener).editActivity.graffitiActionView;
                            if (actionView != null) {
                                actionView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                break;
            case 9://EditDraftActivity:
                EditDraftActivity editDraftActivity = (EditDraftActivity) finalTarget;
                // Logs the click, then shows a non-cancelable delete dialog whose listener wraps
                // this activity; the listener is attached before showSafely so it is already set
                // when the dialog appears.
                editDraftActivity.trackDraftEvent("CLK_DeleteProjectPreview");
                DeleteDraftDialog dvd = new DeleteDraftDialog();
                dvd.setArguments(new Bundle());
                dvd.setCancelable(false);
                dvd.listener = new DeletePreviewListener(editDraftActivity);
                dvd.showSafely(editDraftActivity, "DeleteSelectedDraftDialogFragment");
                break;
            case 10://ChooseLanguageActivity:
                ChooseLanguageActivity cla = (ChooseLanguageActivity) finalTarget;
                cla.finish();
                break;
            case 11://ExitConfirmDialogFragment:
                ExitConfirmDialogFragment ec = (ExitConfirmDialogFragment) finalTarget;
                // The host activity must be a BaseEditActivity; the event name depends on
                // loadFromDraft, and its parameter is the item type's enum name in lower case.
                BaseEditActivity editActivity = (BaseEditActivity) ec.getActivity();
                if (editActivity.loadFromDraft) {
                    Analytics.getInstance().sendEvent("CLK_CloseExitEditDrafts", Analytics.AnalyticsParams.create(ec.itemType.name().toLowerCase()));
                } else {
                    Analytics.getInstance().sendEvent("CLK_CloseExitEdit", Analytics.AnalyticsParams.create(ec.itemType.name().toLowerCase()));
                }
                ec.dismiss();
                break;
            case 12://FragmentActivity:
                FragmentActivity fragmentActivity = (FragmentActivity) finalTarget;
                Analytics.getInstance().sendEvent("click_save_remove_ads", null);
                // Opens ProRalviLinActivity with save_remove_ads as the second argument, after
                // logging the click.
                ProRalviLinActivity.start(fragmentActivity, "save_remove_ads");
                break;
            case 13://MakerCutPreActivity:
                MakerCutPreActivity mcp = (MakerCutPreActivity) finalTarget;
                mcp.drawView.clearCanvas();
                ((android.os.Handler) mcp.messageHandler).sendEmptyMessage(1103);
                break;
            case 14://MakerScrapbookActivity:
                MakerScrapbookActivity msa = (MakerScrapbookActivity) finalTarget;
                // Applies a random style; a null toolbar, or a null or empty style list, makes the
                // click do nothing.
                ScrapbookStyleToolBar toolBar = msa.styleToolBar;
                if (toolBar != null) {
                    List<ScrapbookStyleItemBean> styleItems = toolBar.styleItems;
                    if (styleItems != null && styleItems.size() > 0) {
                        int size = toolBar.styleItems.size();
                        int newIndex = new Random().nextInt(size);
                        if (toolBar.styleAdapter != null) {
                            int oldIndex = toolBar.styleAdapter.selectedIndex;
                            // Pick a style other than the current one, if there is another
                            while (size > 1 && oldIndex == newIndex) {
                                newIndex = new Random().nextInt(size);
                            }
                            toolBar.styleAdapter.setSelectedPosition(newIndex);
                        }
                        // The style is applied even when styleAdapter is null; in that case the
                        // first random draw is used without the repeat check.
                        if (toolBar.applyListener != null && toolBar.styleItems.size() > 0) {
                            ((ScrapbookStyleCallback) toolBar.applyListener).onStyleSelected(toolBar.styleItems.get(newIndex));
                        }
                    }
                }
                break;
            case 15://PosterCenterActivity:
                PosterCenterActivity pca = (PosterCenterActivity) finalTarget;
                pca.getClass();
                // Logs the click and opens the mail feedback flow with Poster as the source; type
                // 18 opens the same flow with Store and logs no event.
                Analytics.getInstance().sendEvent("ACT_ClickMailFeedback", Collections.singletonMap("source", "Poster"));
                FeedbackHelper.sendFeedback(pca, "Poster");
                break;
            case 16: //PrivacyPolicyActivity
                PrivacyPolicyActivity ppa = (PrivacyPolicyActivity) finalTarget;
                ppa.finish();
                break;
            case 17://ProRalviLinActivity:
                ProRalviLinActivity plua = (ProRalviLinActivity) finalTarget;
                plua.exitPage();
                break;
            case 18://ResourceSearchActivity:
                ResourceSearchActivity rsa = (ResourceSearchActivity) finalTarget;
                rsa.getClass();
                FeedbackHelper.sendFeedback(rsa, "Store");
                break;
            case 19://ShowMoreLayoutsActivity:
                ShowMoreLayoutsActivity showMoreLayoutsActivity = (ShowMoreLayoutsActivity) finalTarget;
                // Closes the screen through the activity's own method, which receives the selected
                // layout index.
                showMoreLayoutsActivity.finishWithSelectedIndex();
                break;
            case 20://StartEditActivity:
                StartEditActivity start = (StartEditActivity) finalTarget;
                // Opens the all-layouts screen, then logs the click with empty parameters.
                start.startActivity(new Intent(start, StartEditAllLayoutActivity.class));
                Analytics.getInstance().sendEvent("ACT_ClickMoreLayoutCreate", Analytics.AnalyticsParams.create(null));
                break;
            case 21://StoreCenterPreviewActivity:
                StoreCenterPreviewActivity storeCenterPreviewActivity = (StoreCenterPreviewActivity) finalTarget;
                storeCenterPreviewActivity.getClass();
                Analytics.getInstance().sendEvent("ACT_CloseRecomCreate", Analytics.AnalyticsParams.create(null));
                storeCenterPreviewActivity.finish();
                break;
            case 22://DeveloperOnlineActivity:
                DeveloperOnlineActivity doa = (DeveloperOnlineActivity) finalTarget;
                doa.finish();
                break;
            case 23://MiscInfoDebugActivity:
                MiscInfoDebugActivity mida = (MiscInfoDebugActivity) finalTarget;
                mida.finish();
                break;
            case 24://MainBannerAdapter.BannerViewHolder:
                MainBannerAdapter.BannerViewHolder holder = (MainBannerAdapter.BannerViewHolder) finalTarget;
                // The adapter is taken from getBindingAdapter rather than a stored field, so it is
                // the adapter that bound this holder.
                MainBannerAdapter adapter = (MainBannerAdapter) holder.getBindingAdapter();
                if (adapter.listener != null) {
                    final int position = holder.getBindingAdapterPosition();
                    if (position >= 0) {

                        // The listener is a CallbackAdapter whose target is MainActivity; the
                        // banner is read from that activity's bannerDataList at the holder's
                        // position, so the list and the adapter rows must stay in the same order.
                        MainActivity mainActivity = (MainActivity) ((CallbackAdapter) adapter.listener).target;
                        AssetBanner banner = mainActivity.bannerDataList.get(position);
                        BannerType bannerType = banner.type;
                        // Banner fields are passed to the parsers as follows: source as the id,
                        // content as the asset version, and id as the file or directory name.
                        String _id = banner.source;
                        String _assets_version_code = banner.content;
                        String _file = banner.id;
                        // Cases are BannerType ordinals
                        switch (bannerType.ordinal()) {
                            // Ordinal 3 builds a font item and marks it downloaded when its file
                            // name already exists in the font directory, then opens the store on
                            // the font tab. For example, the path fonts/a.ttf checks for a.ttf. A
                            // null parse result opens nothing.
                            case 3:
                                SourceItem sourceItem = DataHelper.parseFontItem(_id, _assets_version_code, true);
                                if (sourceItem != null) {
                                    String[] ss = sourceItem.getPath().split("/");
                                    if (new File(PathHelper.getSourceDir(AssetsDirDataType.FONT), ss[ss.length - 1]).exists()) {
                                        sourceItem.setDownloadState(DownloadState.DOWNLOADED);
                                    } else {
                                        sourceItem.setDownloadState(DownloadState.UN_DOWNLOAD);
                                    }
                                    StoreCenterActivity.start(mainActivity, StoreCenterType.FONT);
                                }

                                break;
                            case 1:
                                // Ordinals 1 and 4 treat an existing directory named by the
                                // banner's id as unlocked, pass that flag to the parser, and open
                                // the preview with the parsed group under extra_data.
                                File directory = new File(PathHelper.getSourceDir(AssetsDirDataType.BACKGROUND), _file);
                                boolean _isUnlock = directory.exists();
                                BackgroundItemGroup backgroundItemGroup = DataHelper.parseBackgroundItem(_id, _assets_version_code, _isUnlock);
                                if (backgroundItemGroup != null) {
                                    Intent intent = new Intent(mainActivity, StoreCenterPreviewActivity.class);
                                    intent.putExtra("extra_data", backgroundItemGroup);
                                    mainActivity.startActivity(intent);
                                }
                                break;
                            case 4:
                                directory = new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), _file);
                                _isUnlock = directory.exists();
                                StickerItemGroup stickerItemGroup = DataHelper.parseStickerItem(_id, _assets_version_code, _isUnlock);
                                if (stickerItemGroup != null) {
                                    Intent intent = new Intent(mainActivity, StoreCenterPreviewActivity.class);
                                    intent.putExtra("extra_data", stickerItemGroup);
                                    mainActivity.startActivity(intent);
                                }
                                break;
                            case 2:
                                // Ordinal 2 marks the poster not downloaded unless its guid
                                // matches an entry in the saved posters list, ignoring case. The
                                // item is then put in PosterCache and the poster center is opened
                                // on that guid.
                                PosterItem posterItem = PosterParseUtils.parsePoster(_id, _assets_version_code, true);
                                if (posterItem != null) {
                                    List<String> categories = new java.util.ArrayList<>(com.facebook.internal.AppPrefs.k("posters"));
                                    String category = posterItem.guid;
                                    boolean isExist = false;
                                    for (String key : categories) {
                                        if (category.equalsIgnoreCase(key)) {
                                            isExist = true;
                                            break;
                                        }
                                    }

                                    if (!isExist) {
                                        posterItem.downloadState = DownloadState.UN_DOWNLOAD;
                                    }

                                    PosterCache.getInstance().poster = posterItem;
                                    PosterCenterActivity.launch(mainActivity, category, false, false, (String) null);
                                }
                                break;
                            // Ordinal 0 and any other value do nothing.
                            default:
                                break;
                        }
                    }
                }
                break;
            case 25://KeyWordTabAdapter.KeyWordViewHolder:
                KeyWordTabAdapter.KeyWordViewHolder keyWordViewHolder = (KeyWordTabAdapter.KeyWordViewHolder) finalTarget;
                Log.d("Edit_", "getBindingAdapterPosition" + keyWordViewHolder.getBindingAdapterPosition());
                // The selected position uses the binding position and the pager page uses the
                // adapter position; the two differ only when this adapter is nested inside another
                // adapter.
                final int oldPosition = keyWordViewHolder.getBindingAdapterPosition();
                ((KeyWordTabAdapter) keyWordViewHolder.getBindingAdapter()).selectedPosition = oldPosition;
                ((KeyWordTabAdapter) keyWordViewHolder.getBindingAdapter()).viewPager.setCurrentItem(keyWordViewHolder.getAdapterPosition());
                break;
            case 26://PosterDetailDialog:
                PosterDetailDialog posterDetailDialog = (PosterDetailDialog) finalTarget;
                posterDetailDialog.getClass();
                Analytics.getInstance().sendEvent("ACT_ClosePreviewPosterCreate", Analytics.AnalyticsParams.create(null));
                // An active dialog is only dismissed. Otherwise the host PosterCenterActivity
                // either hides its mask and dismisses the tagged details dialog when fromJumpCopy
                // is set, or finishes.
                if (posterDetailDialog.active) {
                    posterDetailDialog.dismiss();
                } else {
                    PosterCenterActivity pcActivity = (PosterCenterActivity) posterDetailDialog.getActivity();
                    if (pcActivity.fromJumpCopy) {
                        pcActivity.maskView.setVisibility(View.GONE);
                        DialogDismisser.dismissDialogByTag(pcActivity, "ShowPosterItemDetailsDialogFragment");
                    } else {
                        pcActivity.finish();
                    }
                }
                break;
            case 27://TabAdapter.TabViewHolder:
                TabAdapter.TabViewHolder tabViewHolder = (TabAdapter.TabViewHolder) finalTarget;
                ((TabAdapter) tabViewHolder.getBindingAdapter()).viewPager.setCurrentItem(tabViewHolder.getAdapterPosition());
                break;
            case 28://AddPicTipDialog:
                AddPicTipDialog addPicTipDialog = (AddPicTipDialog) finalTarget;
                // Asks the owning MakerLayoutFragment to add a picture before dismissing; without
                // a listener the dialog just closes.
                if (addPicTipDialog.listener != null) {
                    ((MakerLayoutFragment) ((MultiCallback) addPicTipDialog.listener).owner).addPicture();
                }
                addPicTipDialog.dismiss();
                break;
            // Every type not matched above lands here, so such a listener must be given a
            // CropRatioDialog target.
            default://CropRatioDialog:
                CropRatioDialog dialog = (CropRatioDialog) finalTarget;
                dialog.dismiss();
                break;

        }

    }
}
