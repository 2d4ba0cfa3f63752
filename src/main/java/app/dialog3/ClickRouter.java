/*
 * Routes a view click to one of 29 numbered actions, plus a fallback, each bound to the object
 * given at construction: dialogs, RecyclerView holders and adapters, tool bar views and activities
 * in the photo editor. One ClickRouter instance is one pairing of a target with an action code,
 * and onClick casts the target to the type that code expects. Many branches follow the same path:
 * read the holder's position, update the owning adapter's selection and redraw, then walk a chain
 * of listener casts to the activity or tool bar that does the work. Some branches share singletons
 * (EntryLauncher, PosterCache, AssetDownloader, Analytics) with other screens.
 */
package app.dialog3;

import org.greenrobot.eventbus.EventBus;
import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import com.velvotra.core.BackToFrontAdController;
import com.velvotra.core.AdManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import app.config.AppConfig;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.DownloadState;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.EditToolBarListener;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterSelectListener;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundTitleAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurTask;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurryBackgroundAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurItemCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.SolidColorAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup.LayoutGroupAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup.LayoutGroupView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.EmojiStickerAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextBgType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.WatermarkType;
import com.welvelix.photoeditor.more.customerback.ui.activity.PushUpgradeActivity;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.ui.PhotoPreviewActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import analytics.Analytics;
import app.backdrop.BackdropLocalPhotoAdapter;
import app.backdrop.BackdropLocalPhotoFragment;
import app.backdrop.BackdropToolBarView;
import border.BorderToolView;
import draft.callback.FrameCallback;
import app.core.AppGlobals;
import app.core.Logger2;
import app.poster.CallbackDispatcher;
import app.helper.AssetDownloader;
import app.helper.PosterDownloadCallback;
import app.helper.PosterUnzipListener;
import app.purchase.EntryLauncher;
import app.purchase.ShortcutHelper;
import app.events.PosterEvent;
import imageloader.GlideImageLoader;
import ads.max.CallbackActionAdapter;
import app.listeners.VoteStickerPhotoListener;
import photos.PhotoPermissions;
import permissiondialog.PermissionDialogFragment;
import app.photopicker.holder.PhotoListHolder;
import photopicker.adapter.PhotoPreviewAdapter;
import photopicker.adapter.PhotoSelectorAdapter;
import poster.PosterMakerLauncher;
import poster.PosterCache;
import app.toolbar2.ClickDispatcher;
import app.toolbar2.PosterAdapter;
import app.toolbar2.PosterToolBarView;
import ads.SaveResultFragment;
import app.layout.StartEditHelper;
import app.ads.ActionDispatcher;
import model.PosterItem;
import app.textedit.EditTextToolBar;
import app.textedit.FontAdapter;
import app.textedit.FontPanelCallback;
import app.textedit.SolidBgColorAdapter;
import app.textedit.SolidBgDrawableAdapter;
import app.textedit.FragmentViewPair;
import app.textedit.ViewClickCallback;
import app.textedit.WatermarkTypeAdapter;
import app.util.AppUtils;
import app.vote.VoteAdapter;
import mellalio.ShowVoteImageDialogFragment;
import mellalio.VoteBeginDialogFragment;

import java.util.List;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 have their own cases, and any other value,
     * negative ones included, runs the permission-dialog branch.
     */
    public final int clickAction;
    /**
     * The object the branch acts on, stored untyped. Each branch casts it to one fixed type, so
     * pairing an action with the wrong kind of target throws ClassCastException at click time
     * rather than at construction.
     */
    public final Object clickTarget;

    /**
     * The arguments come in the order target, action, which is the reverse of the field order.
     */
    public ClickRouter(Object target, int action) {
        this.clickAction = action;
        this.clickTarget = target;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns on its own, so no case falls through into the next one.
        switch (clickAction) {
            case 0: {
                GuideMessageDialog dialog = (GuideMessageDialog) clickTarget;
                // Dismissal with state loss allowed, so a click that arrives after the host saved
                // its state still closes the dialog.
                dialog.dismissAllowingStateLoss();
                return;
            }

            case 1: {
                NoMatchPosterDialog dialog = (NoMatchPosterDialog) clickTarget;
                FragmentActivity fragmentActivity = dialog.getActivity();
                // The poster center is opened only while the dialog is attached, but the dialog is
                // dismissed in either case.
                if (fragmentActivity != null) {
                    PosterCenterActivity.launch(fragmentActivity, null, false, false, null);
                }
                dialog.dismiss();
                return;
            }

            case 2: {
                RecommendAppsDialog dialog = (RecommendAppsDialog) clickTarget;
                // The dialog is closed first, then AppUtils.launchTargetApp is called with the
                // application context and the key "ai_cartoon".
                dialog.dismissAllowingStateLoss();
                AppUtils.launchTargetApp(AppGlobals.application, "ai_cartoon");
                return;
            }

            case 3: {
                ShareRewardDialog dialog = (ShareRewardDialog) clickTarget;
                // The close event is logged before the dialog goes away.
                Analytics.getInstance().sendEvent("Close_SelectShare4Reward", null);
                dialog.dismiss();
                return;
            }

            case 4: {
                UnlockFilterVipDialog dialog = (UnlockFilterVipDialog) clickTarget;
                dialog.dismissAllowingStateLoss();
                return;
            }

            case 5: {
                UnlockVipResourceDialog dialog = (UnlockVipResourceDialog) clickTarget;
                // With no listener set, the click only dismisses the dialog.
                if (dialog.listener != null) {
                    ((com.applovin.exoplayer2.a.u_2) dialog.listener).c();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }

            case 6: {
                SaveResultFragment fragment = (SaveResultFragment) clickTarget;
                Logger2 logger = SaveResultFragment.LOG;

                // The host is cast to BaseEditActivity. If the fragment is detached this is null
                // and nothing happens, so the fragment stays open.
                BaseEditActivity activity = (BaseEditActivity) fragment.getActivity();

                if (activity != null) {
                    Analytics.getInstance().sendEvent("click_edit_more", null);
                    ShortcutHelper.getInstance().createDesktopShortcut(activity, fragment.fromType);
                    // The start type saved on the EntryLauncher singleton decides which editor
                    // flow the "edit more" button reopens. Start types without a case below leave
                    // the fragment showing and do nothing.
                    StartType startType = EntryLauncher.getInstance().startType;
                    switch (startType) {
                        case POSTER_TEMPLATE_BANNER:
                        case POSTER_COUNT:
                        case POSTER_TEMPLATE_NORMAL: {
                            // The dialog is dismissed before the maker opens with the poster
                            // stored in PosterCache.
                            fragment.dismissAllowingStateLoss();
                            PosterItem poster = PosterCache.getInstance().poster;
                            // The activity is read again after the dismissal, and the poster is
                            // the one case 16 stored in PosterCache when it was selected in the
                            // poster tool bar.
                            PosterMakerLauncher.startMakerWithTemplate(fragment.getActivity(), poster, false, GlideImageLoader.getInstance());
                            return;
                        }
                        case LAYOUT: {
                            EntryLauncher launcher = EntryLauncher.getInstance();
                            // The launcher's theme config and start type are reset before the
                            // deferred start, so the flow it opens reads a plain layout setup with
                            // StoreUseType.NONE.
                            launcher.listener = new EntryLauncher.ThemeConfig(StoreUseType.NONE, null, null, null, 0);
                            launcher.startType = StartType.LAYOUT;
                            // The start is deferred through StartEditHelper.runWhenLayoutReady,
                            // and the host activity is finished right after it is scheduled.
                            StartEditHelper.runWhenLayoutReady(new ActionDispatcher(launcher, activity, PhotoSelectStartSource.NORMAL));
                            fragment.finishHostActivity();
                            return;
                        }
                        case EDIT: {
                            EntryLauncher launcher = EntryLauncher.getInstance();
                            // Same reset as the layout case, but with an empty string in the
                            // second slot, StartType.EDIT, and a CallbackActionAdapter as the
                            // deferred action.
                            launcher.listener = new EntryLauncher.ThemeConfig(StoreUseType.NONE, "", null, null, 0);
                            launcher.startType = StartType.EDIT;
                            StartEditHelper.runWhenLayoutReady(new CallbackActionAdapter(launcher, activity, PhotoSelectStartSource.NORMAL));
                            fragment.finishHostActivity();
                            return;
                        }
                        case SCRAPBOOK: {
                            // Scrapbook, cut, splicing and nine-grid each start directly through
                            // EntryLauncher and then finish the host activity. Unlike the layout
                            // and edit cases, none of them is deferred.
                            EntryLauncher.getInstance().startScrapbook(activity, PhotoSelectStartSource.NORMAL);
                            fragment.finishHostActivity();
                            return;
                        }
                        case CUT: {
                            EntryLauncher.getInstance().startCutDemo(activity);
                            fragment.finishHostActivity();
                            return;
                        }
                        case SPLICING: {
                            EntryLauncher.getInstance().startSplicing(activity);
                            fragment.finishHostActivity();
                            return;
                        }
                        case NINE_GRID: {
                            EntryLauncher.getInstance().startNineGrid(activity);
                            fragment.finishHostActivity();
                            return;
                        }
                    }
                }
                return;
            }

            case 7: {
                EditToolBarAdapter.ItemViewHolder holder = (EditToolBarAdapter.ItemViewHolder) clickTarget;
                EditToolBarAdapter adapter = holder.outer;
                if (adapter.listener == null) {
                    return;
                }
                // The bound position is stored before it is checked, so a holder that is not bound
                // (RecyclerView.NO_POSITION, -1) leaves the adapter's selectedPosition at -1.
                adapter.selectedPosition = holder.getBindingAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                ((EditToolBarListener) adapter.listener).onToolBarItemClick(adapter.items.get(adapter.selectedPosition));
                return;
            }

            case 8: {
                AdjustModelItem.AdjustItemListener listener = ((AdjustModelItem) clickTarget).adjustListener;
                if (listener != null) {
                    // A click only asks the listener to crop, and is ignored when no listener is
                    // set.
                    listener.onCropRequested();
                }
                return;
            }

            case 9: {
                // A chain of outer listeners leads from the camera tile up to the backdrop tool
                // bar's listener. A null at any link ends the click silently.
                BackdropLocalPhotoAdapter.LocalPhotoListener listener = ((BackdropLocalPhotoAdapter.CameraViewHolder) clickTarget).outer.listener;
                if (listener == null) {
                    return;
                }
                BackdropLocalPhotoFragment.LocalPhotoListener fragmentListener = ((BackdropLocalPhotoFragment.FragmentCallback) listener).outer.listener;
                if (fragmentListener == null) {
                    return;
                }
                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener pagerListener = ((BackdropToolBarView.BackdropPagerAdapter.PagerItemHolder) fragmentListener).outer.listener;
                if (pagerListener == null) {
                    return;
                }
                BackdropToolBarView.BackdropItemListener backdropListener = pagerListener.getToolBarView().listener;
                if (backdropListener == null) {
                    return;
                }
                // Opens the single photo selector with request code 5 and a false flag, on the
                // activity held by the backdrop listener.
                PhotosSingleSelectorActivity.start(5, ((BgTransCallback) backdropListener).activity, false);
                return;
            }

            case 10: {
                BackdropToolBarView toolBarView = (BackdropToolBarView) clickTarget;
                // The palette view is hidden and not removed, so it keeps its state for the next
                // time it is shown.
                toolBarView.vPalette.setVisibility(View.GONE);
                return;
            }

            case 11: {
                BlurryBackgroundAdapter.BlurryContentHolder holder = (BlurryBackgroundAdapter.BlurryContentHolder) clickTarget;
                BlurryBackgroundAdapter adapter = holder.outer;
                // A click on the item that is already selected is ignored, which avoids a
                // redundant blur job.
                if (adapter.listener == null || adapter.selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                // The previously selected row is redrawn before the selection moves, then the new
                // row is redrawn, so only one row shows as selected.
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                BlurryBackgroundAdapter.BlurryListener listener = adapter.listener;
                // Bitmaps and blur levels are offset by one from adapter positions, since position
                // 0 is not a blur entry. For example, clicking position 3 uses bitmaps[2] and blur
                // level 2.
                Bitmap bitmap = (Bitmap) adapter.bitmaps.get(adapter.selectedPosition - 1);
                int blurLevel = adapter.selectedPosition - 1;
                BlurItemCallback updater = (BlurItemCallback) listener;
                // The preview bitmap is set on the callback's item before the BlurTask starts, so
                // the task begins from that bitmap at the chosen level.
                updater.item.previewBitmap = bitmap;
                new BlurTask(updater, blurLevel).execute(new Void[0]);
                return;
            }

            case 12: {
                BackgroundTitleAdapter.TitleFooterHolder holder = (BackgroundTitleAdapter.TitleFooterHolder) clickTarget;
                BackgroundTitleAdapter adapter = holder.outer;
                if (adapter.listener == null) {
                    return;
                }
                // A footer click only moves the selection and redraws the whole list. The listener
                // is checked but never called here.
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                adapter.notifyDataSetChanged();
                return;
            }

            case 13: {
                SolidColorAdapter.HeaderHolder holder = (SolidColorAdapter.HeaderHolder) clickTarget;
                SolidColorAdapter adapter = holder.outer;
                if (adapter.listener == null) {
                    return;
                }
                // The header is marked as selected and the list redrawn before the color picker
                // opens through the listener.
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                adapter.notifyDataSetChanged();
                adapter.listener.openColorPicker();
                return;
            }

            case 14: {
                BorderToolView.BorderItemListener listener = ((BorderToolView) clickTarget).listener;
                if (listener != null) {
                    // The click is sent to the listener as a seek-stop event.
                    listener.onSeekStop();
                }
                return;
            }

            case 15: {
                LayoutGroupAdapter.LayoutGroupViewHolder holder = (LayoutGroupAdapter.LayoutGroupViewHolder) clickTarget;
                int defaultViewType = LayoutGroupAdapter.LayoutGroupViewHolder.DEFAULT_VIEW_TYPE;
                // The position is checked before any state changes, so an unbound holder leaves
                // the selection as it was.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                LayoutGroupAdapter adapter = holder.outer;
                adapter.selectedPosition = adapterPosition;
                LayoutGroupAdapter.LayoutGroupAdapterListener adapterListener = adapter.listener;
                EditToolBarItem selectedItem = adapter.items.get(adapterPosition);
                int group = adapter.selectedPosition;
                LayoutGroupView layoutGroupView = (LayoutGroupView) adapterListener;
                // The container is emptied before the selected item's view is added, so only one
                // group's panel shows at a time.
                layoutGroupView.containerView.removeAllViews();
                layoutGroupView.containerView.addView(selectedItem.view);
                LayoutGroupAdapter layoutGroupAdapter = layoutGroupView.adapter;
                // The selection is also written to the adapter held by LayoutGroupView, which can
                // be a different object from holder.outer, and that adapter is then fully redrawn.
                layoutGroupAdapter.selectedPosition = group;
                layoutGroupAdapter.notifyDataSetChanged();
                return;
            }

            case 16: {
                PosterAdapter.PosterViewHolder holder = (PosterAdapter.PosterViewHolder) clickTarget;
                PosterAdapter adapter = holder.outer;
                if (adapter.listener == null) {
                    return;
                }

                int index = holder.getAdapterPosition();
                // A click on the poster that is already selected, or on an unbound holder, does
                // nothing.
                if (index >= 0 && adapter.selectedIndex != index) {
                    // The new row and the old selectedIndex row are redrawn before the index
                    // changes, so the highlight moves from one to the other.
                    adapter.notifyItemChanged(index);
                    adapter.notifyItemChanged(adapter.selectedIndex);
                    adapter.selectedIndex = index;

                    PosterAdapter.OnPosterSelectedListener adapterListener = adapter.listener;
                    List<PosterItem> posterItems = adapter.posterItems;
                    PosterToolBarView toolBarView = (PosterToolBarView) ((ClickDispatcher) adapterListener).target;
                    toolBarView.posterItems = posterItems;
                    toolBarView.selectedPoster = posterItems.get(index);
                    // The selection is also stored in PosterCache. The save-result "edit
                    // more" action reads it from there to reopen the poster maker.
                    PosterItem selectedPoster = PosterCache.getInstance().poster = toolBarView.selectedPoster;
                    // What happens depends on the poster's download state. Downloaded posters are
                    // applied at once, posters not yet downloaded start a download, and any other
                    // state, such as DOWNLOADING, is ignored.
                    switch (selectedPoster.downloadState) {
                        case DOWNLOADED:
                            if (toolBarView.onPosterItemListener != null) {
                                PosterItem posterItem = toolBarView.selectedPoster;
                                ((PosterSelectListener) toolBarView.onPosterItemListener).onPosterSelected(index, posterItem);
                            }
                            break;
                        case UN_DOWNLOAD:
                            if (toolBarView.onPosterItemListener != null) {
                                PosterItem posterItem = toolBarView.selectedPoster;
                                FrameCallback frameCallback = toolBarView.downloadListener;
                                PosterSelectListener selectListener = (PosterSelectListener) toolBarView.onPosterItemListener;
                                BaseEditActivity outerActivity = selectListener.activity;
                                // The edit activity keeps the poster in posterHolder while its
                                // download runs.
                                outerActivity.posterHolder.posterItem = posterItem;
                                boolean isPro = posterItem.pro;
                                String guid = posterItem.guid;
                                // Pro posters log their own event and show the reward dialog when
                                // the pro lock is on. The download below starts in either case.
                                if (isPro) {
                                    Analytics.getInstance().sendEvent("click_tool_poster_download_pro", Analytics.AnalyticsParams.create(guid));
                                    if (AppConfig.isProLockEnabled()) {
                                        outerActivity.showProRewardDialog();
                                    }
                                }
                                AssetDownloader assetDownloader = AssetDownloader.getInstance();
                                Context context = outerActivity.getContext();
                                // The state is set to DOWNLOADING before the download starts, so
                                // selecting this poster again falls into the default branch and
                                // cannot start a second download.
                                posterItem.downloadState = DownloadState.DOWNLOADING;
                                if (frameCallback != null) {
                                    // The frame callback receives the guid before the download
                                    // starts.
                                    frameCallback.onTextChosen(guid);
                                }
                                // Downloading and unzipping report through two separate callbacks,
                                // both built around the same posterItem and frameCallback.
                                AssetDownloader.downloadPoster(context, posterItem, index, new PosterDownloadCallback(frameCallback, posterItem, context), new PosterUnzipListener(posterItem, frameCallback));
                                Analytics.getInstance().sendEvent("click_tool_poster_download", Analytics.AnalyticsParams.create(guid));
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            }

            case 17: {
                EmojiStickerAdapter.EmojiViewHolder holder = (EmojiStickerAdapter.EmojiViewHolder) clickTarget;
                EmojiStickerAdapter adapter = holder.outer;
                if (adapter.listener != null) {
                    List<Integer> emojis = adapter.emojiResIds;
                    // The raw adapter position, which may be -1, and the emoji resource id list
                    // are passed to the listener without any check.
                    adapter.listener.onItemClick(holder.getAdapterPosition(), emojis);
                }
                return;
            }

            case 18: {
                SolidBgDrawableAdapter.SolidBgPreviewHolder holder = (SolidBgDrawableAdapter.SolidBgPreviewHolder) clickTarget;
                SolidBgDrawableAdapter adapter = holder.outer;
                // A click on the current background is ignored. Otherwise the old and new rows are
                // redrawn in turn, as in the blur adapter.
                if (adapter.listener == null || adapter.selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                SolidBgDrawableAdapter.SolidBgDrawableListener listener = adapter.listener;
                // Drawables are offset by one from adapter positions. For example, position 1 uses
                // drawables[0] with index 0.
                Drawable drawable = adapter.drawables.get(adapter.selectedPosition - 1);
                int drawableIndex = adapter.selectedPosition - 1;
                FragmentViewPair textWatcher = (FragmentViewPair) listener;
                EditTextToolBar toolBar = textWatcher.fragment;
                if (toolBar.textItemListener == null) {
                    return;
                }
                // The gradient adapter's selection is cleared to -1, so a solid background and a
                // gradient are never both shown as selected.
                toolBar.gradientBgAdapter.updateSelection(-1);
                // The event parameter is the literal text "position", not the clicked index.
                Analytics.getInstance().sendEvent("click_tool_text_bg_solid", Analytics.AnalyticsParams.create("position"));
                TextStyleListener styleListener = (TextStyleListener) toolBar.textItemListener;
                // The drawable is applied with the tool bar's current background transparency and
                // the type TextBgType.SOLID.
                styleListener.applyTextBackground(drawable, false, toolBar.bgTransparency, drawableIndex, TextBgType.SOLID);
                return;
            }

            case 19: {
                SolidBgColorAdapter.SolidBgColorPreviewHolder holder = (SolidBgColorAdapter.SolidBgColorPreviewHolder) clickTarget;
                SolidBgColorAdapter adapter = holder.outer;
                if (adapter.listener == null || adapter.selectedPosition == holder.getAdapterPosition()) {
                    return;
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.selectedPosition = holder.getAdapterPosition();
                if (adapter.selectedPosition < 0) {
                    return;
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                SolidBgColorAdapter.SolidBgColorListener listener = adapter.listener;
                // Color strings are offset by one like the drawables. The index is saved on the
                // tool bar even when no text listener exists, so the choice is kept for later.
                String colorString = adapter.colorStrings.get(adapter.selectedPosition - 1);
                ViewClickCallback callback = (ViewClickCallback) listener;
                EditTextToolBar toolBar = callback.fragment;
                toolBar.colorIndex = adapter.selectedPosition - 1;
                if (toolBar.textItemListener == null) {
                    return;
                }
                TextStyleListener styleListener = (TextStyleListener) toolBar.textItemListener;
                // Color.parseColor turns the stored string into an ARGB int and throws
                // IllegalArgumentException for a string it cannot parse.
                int color = Color.parseColor(colorString);
                int colorIndex = toolBar.colorIndex;
                styleListener.applyTextColor(color, colorIndex);
                return;
            }

            case 20: {
                FontAdapter.FontHeaderHolder holder = (FontAdapter.FontHeaderHolder) clickTarget;
                if (holder.outer.listener != null) {
                    EditTextToolBar toolBar = ((FontPanelCallback) holder.outer.listener).fragment;
                    if (toolBar.textItemListener != null) {
                        TextStyleListener listener = (TextStyleListener) toolBar.textItemListener;
                        // Opens the store's font section for a result with request code 3, on the
                        // edit activity held by the text listener.
                        StoreCenterActivity.startForResult(listener.editActivity, StoreCenterType.FONT, 3);
                        return;
                    }
                }
                return;
            }

            case 21: {
                View view1 = (View) clickTarget;
                Logger2 logger = EditTextToolBar.LOG;
                // The clicked view is hidden.
                view1.setVisibility(View.GONE);
                return;
            }

            case 22: {
                WatermarkTypeAdapter.WatermarkTypeHolder holder = (WatermarkTypeAdapter.WatermarkTypeHolder) clickTarget;
                WatermarkTypeAdapter adapter = holder.outer;
                if (adapter.listener != null) {
                    // As in the other adapters, an unbound holder leaves selectedPosition at -1
                    // and stops here.
                    adapter.selectedPosition = holder.getAdapterPosition();
                    if (adapter.selectedPosition < 0) {
                        return;
                    }
                    adapter.notifyDataSetChanged();
                    WatermarkTypeAdapter.WatermarkTypeListener listener = adapter.listener;
                    WatermarkType type = adapter.watermarkTypes.get(adapter.selectedPosition);
                    int pos = adapter.selectedPosition;
                    EditTextToolBar toolBar = (EditTextToolBar) ((CallbackDispatcher) listener).owner;
                    // Watermarks are reloaded only when the type changes. Clicking the current
                    // type only redraws the list.
                    if (type != toolBar.watermarkType) {
                        // The clicked position is saved as defaultTitleIndex together with the new
                        // type before loadWatermarks runs for that type.
                        toolBar.defaultTitleIndex = pos;
                        toolBar.watermarkType = type;
                        toolBar.loadWatermarks(type);
                        return;
                    }
                    return;
                }
                return;
            }

            case 23: {
                int defaultCode = PushUpgradeActivity.defaultCode;
                PushUpgradeActivity activity = (PushUpgradeActivity) clickTarget;
                // Closing the screen goes through onBackPressed, so it takes the same path as the
                // system back key.
                activity.onBackPressed();
                return;
            }

            case 24: {
                VoteAdapter.VoteItemViewHolder holder = (VoteAdapter.VoteItemViewHolder) clickTarget;
                int pos = holder.getAdapterPosition();
                if (pos >= 0) {
                    VoteAdapter.ListItemListener listener = holder.outer.listener;
                    if (listener != null) {
                        ((VoteStickerPhotoListener) listener).onVoteItemClick(pos, 1);
                        return;
                    }
                }
                return;
            }

            case 25: {
                VoteBeginDialogFragment dialog = (VoteBeginDialogFragment) clickTarget;
                int defaultValue = VoteBeginDialogFragment.DEFAULT_VALUE;
                // The refusal is logged before the dialog closes.
                Analytics.getInstance().sendEvent("click_refuse_vote", null);
                dialog.dismissAllowingStateLoss();
                return;
            }

            case 26: {
                ShowVoteImageDialogFragment dialog = (ShowVoteImageDialogFragment) clickTarget;
                int defaultValue = ShowVoteImageDialogFragment.DEFAULT_VALUE;
                dialog.dismissAllowingStateLoss();
                // The dialog closes first, then a PosterEvent carrying the dialog's mSelIndex is
                // posted on the default EventBus, which delivers it to whatever subscribers are
                // registered.
                EventBus.getDefault().post(new PosterEvent(dialog.mSelIndex));
                return;
            }

            case 27: {
                PhotoSelectorAdapter.PhotoViewHolder holder = (PhotoSelectorAdapter.PhotoViewHolder) clickTarget;
                PhotoSelectorAdapter adapter = holder.outer;
                if (adapter.listener != null) {
                    // The adapter position is turned into an album index. For example, with
                    // showCamera set, position 3 becomes album index 2, and position 0, the camera
                    // slot, becomes -1 and returns.
                    int pos = holder.getAdapterPosition();
                    // The camera entry occupies the first slot
                    if (adapter.showCamera) {
                        pos--;
                    }
                    if (pos < 0) {
                        return;
                    }
                    PhotosSelectorActivity selAct = (PhotosSelectorActivity) adapter.listener;
                    // Positions past the end of the album list are ignored.
                    if (pos >= selAct.albumPhotos.size()) {
                        return;
                    }
                    Photo photo = selAct.albumPhotos.get(pos);
                    int foundIndex = -1;
                    int selCount = selAct.selectedPhotos.size();
                    // Linear search with equals for the photo in the activity's selected list.
                    // Only the first match is used.
                    for (int i = 0; i < selCount; i++) {
                        if (selAct.selectedPhotos.get(i).equals(photo)) {
                            foundIndex = i;
                            break;
                        }
                    }
                    // A click only removes a photo that is already selected. Clicking an
                    // unselected photo does nothing here.
                    if (foundIndex >= 0) {
                        // The index found in the activity's selected list is passed to
                        // PhotoListHolder.remove. The activity then redraws and takes its
                        // selection from PhotoListHolder.photos.
                        PhotoListHolder.remove(foundIndex);
                        selAct.refreshPhotoList();
                        selAct.setSelectedPhotos(PhotoListHolder.photos);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }

            case 28: {
                PhotoPreviewActivity previewAct = (PhotoPreviewActivity) ((PhotoPreviewAdapter) clickTarget).listener;
                // Taps switch the bars: visible bars are hidden, and hidden bars are marked
                // visible at once while the show runnable is posted to the handler.
                if (previewAct.areControlsVisible) {
                    previewAct.hideBars();
                } else {
                    previewAct.areControlsVisible = true;
                    previewAct.handler.post(previewAct.showBarsRunnable);
                }
                return;
            }

            default: {
                PermissionDialogFragment permDialog = (PermissionDialogFragment) clickTarget;
                int defaultValue = PermissionDialogFragment.DEFAULT_VALUE;
                // Permissions are requested only while the dialog is attached, and the dialog is
                // dismissed in either case.
                FragmentActivity fragmentActivity = permDialog.getActivity();
                if (fragmentActivity != null) {
                    AdManager.getInstance();
                    // The skipNextShow flag on the back-to-front ad controller is set before the
                    // system permission prompt appears.
                    BackToFrontAdController.getInstance().skipNextShow = true;
                    String[] photoPermissions = PhotoPermissions.getPermissions();
                    BaseBundle args = permDialog.getArguments();
                    String[] requestPerms;
                    // Only scene 2 in the arguments takes this path and asks for the storage
                    // permissions. Missing arguments use the default permission set.
                    if (args != null && args.getInt("request_permissions_scene") == 2) {
                        requestPerms = PhotoPermissions.getStoragePermissions();
                    } else {
                        requestPerms = photoPermissions;
                    }
                    // Request code 12 is what the activity's onRequestPermissionsResult receives
                    // for this request.
                    ActivityCompat.requestPermissions(fragmentActivity, requestPerms, 12);
                }
                permDialog.dismiss();
            }
        }
    }
}
