/*
 * Routes clicks from many unrelated screens through one listener. The constructor stores an
 * arbitrary target and an integer type, and onClick casts the target to the class that the type
 * implies before acting on it. Many cases read a RecyclerView holder's adapter position, store it
 * as the adapter's selection and refresh the adapter. Some of these then push the choice into the
 * screen behind the adapter's listener, usually by casting that listener to a concrete class to
 * reach an activity or a model item. Other cases start activities, show or dismiss dialogs, or
 * start purchase and interstitial flows. The type and the target's runtime class must match, or
 * the cast throws ClassCastException on the first click.
 */
package app.click2;

import com.velvotra.core.AdManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdType;
import com.applovin.exoplayer2.a.u_2;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.StartLayoutArgs;
import com.welvelix.photoeditor.layout.template.irregular.NumberIrregularLayout;
import com.welvelix.photoeditor.layout.template.slant.NumberSlantLayout;
import com.welvelix.photoeditor.layout.template.straight.NumberStraightLayout;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.DownloadListenerAdapter;
import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundTitleAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.ItemCallbackHolder;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BlurryBackgroundAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup.LayoutGroupView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.ratio.RatioType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerProgressListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerTitleAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.TextType;
import com.welvelix.photoeditor.more.customerback.ui.activity.PushUpgradeActivity;
import com.welvelix.photoeditor.more.vote.bean.VoteImageItem;
import com.welvelix.photoeditor.more.vote.ui.activity.VoteActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

import analytics.Analytics;
import app.ads.TaggedListener;
import app.core.AppGlobals;
import app.dialog3.UnlockVipResourceDialog;
import app.dialog4.NotInstallDialogFragment;
import app.dialog4.SaveInterstitialAdListener;
import app.dialog4.SaveProgressDialogFragment;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.helper.MaterialTracker;
import app.listeners.StickerImageLoadListener;
import app.purchase.ProLicenseController;
import app.purchase.TrialChecker;
import app.textedit.EditTextToolBar;
import app.textedit.SolidBgColorAdapter;
import app.textedit.SolidBgDrawableAdapter;
import app.textedit.TextPanelCallbacks;
import app.textedit.TextTypeAdapter;
import app.ui.dialog.ProUpgradeDialog;
import app.ui.dialog.RemoveAdsDialog;
import app.util.DialogDismisser;
import frame.ShadowBorderToolBar;
import cache.ImageOptions;
import image.ImageLoader;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import app.model.HashJob;
import photopicker.adapter.LayoutPreviewAdapter;
import photopicker.adapter.PreviewAdapter;
import ratio.RatioAdapter;
import ratio.RatioCallback;
import ratio.RatioSize;
import ratio.RatioToolBar;
import app.editor.EraserStickerView;
import tracking.EventTracker;
import mellalio.ShowVoteImageDialogFragment;
import mellalio.VoteBeginDialogFragment;
import mellalio.VoteCancelDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class EditToolbarClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 22 each have their own case, and every other value
     * falls through to the default branch.
     */
    public final int type;
    /**
     * Held as Object and cast inside each case, so its runtime class must be the one the matching
     * case expects.
     */
    public final Object target;
    public EditToolbarClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        // The type picks which kind of target this click belongs to
        switch (type) {
            case 0:
                {

                    // Footer holder of the blurry background list. It only records its own
                    // position as the adapter's selection and redraws the whole list. A listener
                    // must be set for the click to count, but nothing is reported to it here.
                    BlurryBackgroundAdapter.BlurryFooterHolder holder =
                            (BlurryBackgroundAdapter.BlurryFooterHolder) target;
                    BlurryBackgroundAdapter adapter = holder.outer;
                    if (adapter.listener != null) {
                        // A negative position means the holder is not bound to a row. It is still
                        // stored as the selection, but the redraw is skipped.
                        int newPosition = holder.getAdapterPosition();
                        adapter.selectedPosition = newPosition;
                        if (newPosition >= 0) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            case 1:
                {

                    // Title header of the background panel. Row 0 switches the panel model to
                    // COLOR mode and row 1 to BLURRY. Any other row only moves the highlight.
                    BackgroundTitleAdapter.TitleHeaderHolder holder =
                            (BackgroundTitleAdapter.TitleHeaderHolder) target;
                    BackgroundTitleAdapter adapter = holder.outer;
                    if (adapter.listener != null) {
                        int newPosition = holder.getAdapterPosition();
                        adapter.selectedPosition = newPosition;
                        if (newPosition >= 0) {
                            adapter.notifyDataSetChanged();
                            int selectedPosition = adapter.selectedPosition;
                            // The adapter's listener must be an ItemCallbackHolder. Its item is
                            // the background panel model whose mode gets changed.
                            BackgroundModelItem modelItem = ((ItemCallbackHolder) adapter.listener).item;
                            if (selectedPosition == 0) {
                                BackgroundModelItem.applyBackgroundMode(modelItem, BackgroundModelItem.BackgroundMode.COLOR);
                            } else if (selectedPosition == 1) {
                                BackgroundModelItem.applyBackgroundMode(modelItem, BackgroundModelItem.BackgroundMode.BLURRY);
                            }
                        }
                    }
                    break;
                }
            case 2:
                {

                    // Close control of the frame toolbar. When a frame listener is set, the edit
                    // activity it carries leaves edit mode. The listener must be a
                    // FrameProgressListener for the cast to work.
                    ShadowBorderToolBar.OnFrameItemListener listener = ((ShadowBorderToolBar)target).frameListener;
                    if (listener != null) {
                        ((FrameProgressListener) listener).activity.exitEditMode();
                    }
                    break;
                }
            case 3:
                {

                    // Confirm button of the layout group view. Suppose the chosen layout is
                    // locked, no pro licence is active and download trial mode is off. If the
                    // tracker already records that layout as unlocked, edit mode is simply left.
                    // Otherwise the unlock dialog is offered first. Every other case leaves edit
                    // mode straight away.
                    LayoutGroupView view=(LayoutGroupView) target;
                    Log.i("b", "enter confirm callback:" + view.listener);
                    if (view.listener != null) {
                        BaseEditActivity activity =
                                (BaseEditActivity) ((TaggedListener) view.listener).target;
                        LayoutLayout layout = activity.layoutModelItem.selectedLayout;
                        Log.i("EditToolBarBaseActivity", "==> click group layout model item");
                        if (layout != null
                                && !TrialChecker.getInstance(activity.getContext()).isProActive()
                                && layout.isLocked() && !DataHelper.isDownloadTrialMode()) {
                            EventTracker tracker = EventTracker.getInstance();
                            Context context = activity.getContext();
                            String id = layout.getId();
                            // Unlocks are looked up under the "layouts" category using the
                            // layout's id.
                            if (tracker.isUnlocked(context, "layouts", id)) {
                                activity.exitEditMode();
                                Log.i("EditToolBarBaseActivity", "==> has call exitEditAndClearStatus");
                            } else {
                                // Only offer the unlock dialog when it can be shown and is not shown yet
                                if (!activity.isFinishing() && !activity.isDestroyed()
                                        && !TrialChecker.getInstance(activity).isProActive()
                                        && activity.getSupportFragmentManager()
                                        .findFragmentByTag("UnlockLayoutVipResDialogFragment") == null) {
                                    Log.i("EditToolBarBaseActivity", "==> show UnlockLayoutVipResDialogFragment");
                                    UnlockVipResourceDialog dialog = new UnlockVipResourceDialog();
                                    if (dialog.isAdded()) {
                                        return;
                                    }
                                    // The dialog's listener is built from the code 5, the activity
                                    // and the chosen layout.
                                    dialog.listener = new u_2(5, activity, layout);
                                    // The tag passed to show matches the findFragmentByTag lookup
                                    // above, which is what lets that lookup detect this dialog on
                                    // a later click.
                                    dialog.show(activity.getSupportFragmentManager(), "UnlockLayoutVipResDialogFragment");
                                }
                                // Edit mode is left whether or not the dialog was shown, so the
                                // toolbar closes while any dialog stays on top.
                                activity.exitEditMode();
                            }
                        } else {
                            activity.exitEditMode();
                            Log.i("EditToolBarBaseActivity", "==> has call exitEditAndClearStatus");
                        }
                    }
                    break;
                }
            case 4:
                {

                    // Aspect ratio item. The tapped RatioType is written into the edit activity,
                    // every sticker is refitted to the new root size, and the change goes to
                    // analytics, to the ratio callback and to the material tracker.
                    RatioAdapter.RatioViewHolder holder = (RatioAdapter.RatioViewHolder) target;
                    RatioAdapter adapter = holder.outer;
                    if (adapter.listener != null) {
                        int newPosition = holder.getAdapterPosition();
                        adapter.selectedPosition = newPosition;
                        if (newPosition >= 0) {
                            adapter.notifyDataSetChanged();
                            RatioType ratioType = adapter.ratios.get(adapter.selectedPosition);
                            // The adapter's listener is a ClickDispatcher whose target is the
                            // ratio toolbar. The toolbar's own listener is a
                            // DownloadListenerAdapter that carries the edit activity.
                            RatioToolBar toolBar = (RatioToolBar) ((app.toolbar2.ClickDispatcher) adapter.listener).target;
                            if (toolBar.listener != null) {
                                // The analytics event carries the ratio's display text, read from
                                // its string resource. It is sent even when the ratio has no size
                                // info.
                                Analytics.getInstance().sendEvent("layout_ratio",
                                        Analytics.AnalyticsParams.create(toolBar.getContext().getString(ratioType.getTextRes())));
                                RatioSize ratioInfo = ratioType.getRatioInfo();
                                DownloadListenerAdapter ratioListener =
                                        (DownloadListenerAdapter) toolBar.listener;
                                // A ratio type without size info changes nothing on screen and is
                                // not sent to the material tracker.
                                if (ratioInfo != null) {
                                    BaseEditActivity activity = ratioListener.editActivity;
                                    // The same RatioSize goes to both the layout config and the
                                    // layout view before the root size is computed from it.
                                    activity.layoutConfig.ratioSize = ratioInfo;
                                    activity.layoutView.ratioInfo = ratioInfo;
                                    // computeRootSize returns the width at index 0 and the height
                                    // at index 1. Each text sticker and bitmap sticker is fitted
                                    // inside that width-by-height box.
                                    int[] stickerViewSize = activity.computeRootSize(ratioInfo);
                                    Rect rect = new Rect();
                                    activity.rootView.getGlobalVisibleRect(rect);
                                    for (TextSticker sticker : activity.rootView.getTextStickers()) {
                                        sticker.fitInBounds(stickerViewSize[0], stickerViewSize[1]);
                                    }
                                    for (EraserStickerView sticker : activity.rootView.getBitmapStickers()) {
                                        sticker.fitInBounds(stickerViewSize[0], stickerViewSize[1]);
                                    }
                                    String message = String.format(Locale.getDefault(),
                                            "==> setRatioInfo,sticker view size:w:%d,h:%d", Integer.valueOf(stickerViewSize[0]),
                                            Integer.valueOf(stickerViewSize[1]));
                                    BaseEditActivity.logger.debug(message);
                                    RatioCallback ratioCallback = ratioListener.ratioCallback;
                                    if (ratioCallback != null) {
                                        // The callback, if set, receives the same two-element size
                                        // array that the stickers were fitted to.
                                        ratioCallback.onSizeChanged(stickerViewSize);
                                    }
                                    // The ratio is reported under "ratio" with placeholder "NA",
                                    // as its width and height joined by a colon.
                                    MaterialTracker.getInstance().postMaterialData(activity.getMainItemType(), "ratio", "NA",
                                            ratioInfo.width + ":" + ratioInfo.height);
                                }
                            }
                        }
                    }
                    break;
                }
            case 5:
                {

                    // Sticker group tab. The chosen group and its index are stored on the sticker
                    // model item. The panel then shows the sticker grid, a download prompt with a
                    // preview, or progress, depending on the group's download state.
                    StickerTitleAdapter.ContentViewHolder holder =
                            (StickerTitleAdapter.ContentViewHolder) target;
                    StickerTitleAdapter adapter = holder.outer;
                    if (adapter.listener != null) {
                        int newPosition = holder.getAdapterPosition();
                        adapter.selectedPosition = newPosition;
                        if (newPosition >= 0) {
                            adapter.notifyDataSetChanged();
                            List<StickerItemGroup> stickerGroups = adapter.stickerGroups;
                            // Tab positions are offset by two from the group list, so tab 2 maps
                            // to group 0 and tab 5 to group 3.
                            int groupIndex = adapter.selectedPosition - 2;
                            // The adapter's listener must be a StickerModelCallback. Its item is
                            // the panel model that the rest of this case updates.
                            StickerModelCallback callback = (StickerModelCallback) adapter.listener;
                            StickerItemGroup group = stickerGroups.get(groupIndex);
                            StickerModelItem modelItem = callback.item;
                            modelItem.selectedGroup = group;
                            modelItem.selectedIndex = groupIndex;
                            // The event carries the guid of the group that was just selected.
                            Analytics.getInstance().sendEvent("click_tool_sticker_group",
                                    Analytics.AnalyticsParams.create(modelItem.selectedGroup.getGuid()));
                            switch (modelItem.selectedGroup.getDownloadState()) {
                                case DOWNLOADED:
                                    {
                                        // Downloaded group: the preview and action bar are hidden.
                                        // The normal grid adapter is then pointed at the group
                                        // using the application context and redrawn.
                                        modelItem.previewImage.setVisibility(View.GONE);
                                        modelItem.actionBarLayout.setVisibility(View.GONE);
                                        StickerModelItem.updateContentMode(modelItem, StickerModelItem.StickContentMode.NORMAL);
                                        StickerItemAdapter itemAdapter = modelItem.normalAdapter;
                                        Context context = modelItem.getContext();
                                        StickerItemGroup selectedGroup = modelItem.selectedGroup;
                                        itemAdapter.context = context.getApplicationContext();
                                        itemAdapter.stickerGroup = selectedGroup;
                                        itemAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                case UN_DOWNLOAD:
                                    {
                                        // Not yet downloaded: the preview and action bar are shown
                                        // in DOWNLOAD mode. Which button layout appears depends on
                                        // the lock and licence state.
                                        modelItem.previewImage.setVisibility(View.VISIBLE);
                                        StickerModelItem.updateContentMode(modelItem, StickerModelItem.StickContentMode.DOWNLOAD);
                                        modelItem.actionBarLayout.setVisibility(View.VISIBLE);
                                        // Locked group without pro. In download trial mode the
                                        // plain download button is shown with its first flag true
                                        // and the reward flag set. Otherwise the VIP layout
                                        // replaces the button, and the reward video layout is
                                        // hidden when reward unlock is enabled.
                                        if (modelItem.selectedGroup.isLocked()
                                                && !TrialChecker.getInstance(modelItem.getContext()).isProActive()) {
                                            boolean rewardTagHidden = DataHelper.isRewardUnlockEnabled();
                                            if (DataHelper.isDownloadTrialMode()) {
                                                modelItem.vipDownloadLayout.setVisibility(View.GONE);
                                                modelItem.downloadButton.setVisibility(View.VISIBLE);
                                                modelItem.downloadButton.setDarkTheme(true);
                                                modelItem.downloadButton.setState(true, false, rewardTagHidden);
                                            } else {
                                                modelItem.vipDownloadLayout.setVisibility(View.VISIBLE);
                                                modelItem.downloadButton.setVisibility(View.GONE);
                                                if (DataHelper.isRewardUnlockEnabled()) {
                                                    modelItem.rewardVideoLayout.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            // Free group, or the user has pro: the plain dark
                                            // download button is shown with all three state flags
                                            // false.
                                            modelItem.vipDownloadLayout.setVisibility(View.GONE);
                                            modelItem.downloadButton.setVisibility(View.VISIBLE);
                                            modelItem.downloadButton.setDarkTheme(true);
                                            modelItem.downloadButton.setState(false, false, false);
                                        }
                                        // The download listener is replaced and the button reset on
                                        // every selection, so a tap always downloads the group index
                                        // chosen by this click.
                                        modelItem.downloadButton.setOnDownLoadClickListener(
                                                new StickerProgressListener(callback, groupIndex));
                                        modelItem.downloadButton.reset();
                                        // The large thumbnail URL is built from the group's base
                                        // URL and thumb path. It is loaded center-cropped into the
                                        // preview, and the load result goes to a listener that
                                        // holds the callback.
                                        String thumbUrl = MaterialApiClient.buildUrl(modelItem.selectedGroup.getBaseUrl(),
                                                modelItem.selectedGroup.getUrlBigThumb());
                                        ImageLoader.with(AppGlobals.application).load(thumbUrl).centerCrop()
                                                .diskCacheStrategy(ImageOptions.DEFAULT)
                                                .listener(new StickerImageLoadListener(callback))
                                                .into(modelItem.previewImage);
                                        break;
                                    }
                                case DOWNLOADING:
                                    // Download in progress: the preview is hidden and the button
                                    // shows the group's current progress. Its listener and the
                                    // other views are not touched on this path.
                                    modelItem.previewImage.setVisibility(View.GONE);
                                    modelItem.downloadButton.setProgress(modelItem.selectedGroup.getDownloadProgress());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }
            case 6:
                {

                    SolidBgDrawableAdapter.SolidBgFooterHolder holder
                            =(SolidBgDrawableAdapter.SolidBgFooterHolder) target;
                    SolidBgDrawableAdapter.SolidBgDrawableListener listener = holder.outer.listener;
                    break;
                }
            case 7:
                {

                    SolidBgColorAdapter.SolidBgColorFooterHolder holder =
                            (SolidBgColorAdapter.SolidBgColorFooterHolder) target;
                    SolidBgColorAdapter.SolidBgColorListener listener = holder.outer.listener;
                    break;
                }
            case 8:
                {

                    // Text type tab. Position 0 is redrawn and applied, but it never becomes the
                    // stored selectedIndex, which changes only for positions above 0. The chosen
                    // TextType is then handed to the text toolbar through the fragment held by the
                    // TextPanelCallbacks listener.
                    TextTypeAdapter.TextTypeViewHolder holder =
                            (TextTypeAdapter.TextTypeViewHolder) target;
                    TextTypeAdapter adapter = holder.outer;
                    if (adapter.listener != null) {
                        int newPosition = holder.getBindingAdapterPosition();
                        if (newPosition >= 0) {
                            if (newPosition > 0) {
                                adapter.selectedIndex = newPosition;
                            }
                            adapter.notifyDataSetChanged();
                            // The type is read at the tapped position, not at selectedIndex, so
                            // position 0 still applies its own type.
                            TextType textType = adapter.textTypes.get(newPosition);
                            EditTextToolBar.selectTextType(((TextPanelCallbacks) adapter.listener).fragment, textType);
                        }
                    }
                    break;
                }
            case 9:
                {

                    // Purchase button. Nothing happens until a SKU has been selected. The purchase
                    // starts with a network check and the source tag "pro_upgrade", and reports to
                    // the activity's billing listener.
                    PushUpgradeActivity activity=(PushUpgradeActivity) target;
                    if (activity.selectedSku != null) {
                        ProLicenseController.getInstance(activity).startPurchaseWithNetworkCheck(activity, activity.selectedSku, "pro_upgrade", activity.billingListener);
                    }
                    break;
                }
            case 10:
                {

                    // Close on the vote screen: the tap is logged and the cancel dialog is shown
                    // for this activity.
                    VoteActivity activity=(VoteActivity) target;
                    Analytics.getInstance().sendEvent("click_close_vote", null);
                    VoteCancelDialogFragment.show2(activity);
                    break;
                }
            case 11:
                {

                    // The begin dialog is dismissed with state loss allowed, so the call does not
                    // throw after the host has saved its state. The vote screen is then started
                    // from the context the dialog stored.
                    VoteBeginDialogFragment fragment=(VoteBeginDialogFragment) this.target;
                    Analytics.getInstance().sendEvent("click_go_vote", null);
                    fragment.dismissAllowingStateLoss();
                    fragment.mContext.startActivity(new Intent(fragment.mContext, VoteActivity.class));
                    break;
                }
            case 12:
                {

                    // Toggles the vote choice for the image on display. Tapping the image that is
                    // already chosen clears the choice to -1. Any other tap makes the shown image
                    // the choice. The toast appears only when a choice moves from one image to
                    // another while mIsSelected is still false, and that flag is never reset here.
                    ShowVoteImageDialogFragment fragment=(ShowVoteImageDialogFragment) this.target;
                    if (fragment.mSelIndex == fragment.mShowIndex) {
                        fragment.mSelIndex = -1;
                        fragment.mImageView.setImageResource(R.drawable.img_vote_detail_unselect);
                    } else {
                        if (fragment.mSelIndex >= 0 && !fragment.mIsSelected) {
                            fragment.mIsSelected = true;
                            Toast.makeText(fragment.mContext, fragment.getString(R.string.vote_show_toast), Toast.LENGTH_LONG).show();
                        }

                        // set select
                        fragment.mSelIndex = fragment.mShowIndex;
                        fragment.mImageView.setImageResource(R.drawable.img_vote_detail_select);

                        // The guid logged is the id of the image at the new choice, which equals
                        // mShowIndex at this point.
                        String guid = ((VoteImageItem) fragment.mImageList.get(fragment.mSelIndex)).id;
                        Analytics.getInstance().sendEvent("click_choosebigtheme_vote", Analytics.AnalyticsParams.create(guid));
                    }

                    // The index label is one-based, so choice 0 shows "1". With no choice the
                    // label becomes INVISIBLE and keeps its space.
                    if (fragment.mSelIndex < 0) {
                        fragment.mTvIndex.setVisibility(View.INVISIBLE);
                    } else {
                        fragment.mTvIndex.setVisibility(View.VISIBLE);
                        fragment.mTvIndex.setText(String.valueOf(fragment.mSelIndex + 1));
                    }
                    break;
                }
            case 13:
                {

                    // Layout preview tap. The layout's class picks the theme type and the theme
                    // id, falling back to slant with theme 0 for any other class. The maker screen
                    // is then started with the selected photos and the tapped position.
                    LayoutPreviewAdapter.LayoutPreviewViewHolder holder=(LayoutPreviewAdapter.LayoutPreviewViewHolder) target;
                    int position = holder.getAdapterPosition();
                    if (position >= 0) {
                        LayoutLayout layout = holder.adapter.layouts.get(position);
                        LayoutThemeType layoutType = LayoutThemeType.SLANT_LAYOUT;
                        int layoutTheme = 0;
                        if (layout instanceof NumberSlantLayout) {
                            layoutTheme = ((NumberSlantLayout) layout).getTheme();
                        } else if (layout instanceof NumberStraightLayout) {
                            layoutType = LayoutThemeType.STRAIGHT_LAYOUT;
                            layoutTheme = ((NumberStraightLayout) layout).getTheme();
                        } else if (layout instanceof NumberIrregularLayout) {
                            layoutType = LayoutThemeType.IRREGULAR_LAYOUT;
                            layoutTheme = ((NumberIrregularLayout) layout).getTheme();
                        }
                        PhotosSelectorActivity photosSelectorActivity =
                                (PhotosSelectorActivity) holder.adapter.listener;
                        ArrayList<Photo> selectedPhotos = photosSelectorActivity.selectedPhotos;
                        GlideImageLoader imageLoader = GlideImageLoader.getInstance();
                        StartLayoutArgs layoutArgs = new StartLayoutArgs(layoutType, layoutTheme, position);
                        // The picker's result is set to OK before the maker screen starts.
                        photosSelectorActivity.setResult(Activity.RESULT_OK);
                        // The global image loader entry is set to the shared GlideImageLoader
                        // instance. The identity check skips the write when it already holds that
                        // instance.
                        if (MediaFilterState.currentEntry != imageLoader) {
                            MediaFilterState.currentEntry = imageLoader;
                        }
                        Intent intent = new Intent(photosSelectorActivity, MakerLayoutActivity.class);
                        intent.putParcelableArrayListExtra("keyOfPhotoFiles", selectedPhotos);
                        intent.putExtra("start_layout_args", layoutArgs);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        photosSelectorActivity.startActivity(intent);
                    }
                    break;
                }
            case 14:
                {

                    // Remove button on a picked photo. The index is checked against the adapter's
                    // photo list, so an unbound holder (negative position) or one past the end
                    // removes nothing.
                    PreviewAdapter.PreviewViewHolder holder=(PreviewAdapter.PreviewViewHolder) target;
                    int removeIndex = holder.getAdapterPosition();
                    if (removeIndex >= 0 && removeIndex < holder.getAdapter().photos.size()) {
                        holder.getAdapter().listener.onPhotoRemoved(removeIndex);
                    }
                    break;
                }
            case 15:
                {

                    // Restore button: the analytics event is sent before the SKUs are reloaded.
                    ProPromotionActivity activity=(ProPromotionActivity) this.target;
                    Analytics.getInstance().sendEvent("pro_promotion_restore", null);
                    // isFreeTrialOptional decides which SKU set is reloaded. Both paths report to
                    // the same licenseCallback.
                    if (activity.isFreeTrialOptional) {
                        ProLicenseController.getInstance(activity).loadPromotionSkus(activity.licenseCallback);
                    } else {
                        ProLicenseController.getInstance(activity).loadSkus(activity.licenseCallback);
                    }
                    break;
                }
            case 16:
                {

                    // Close on the upgrade dialog. Dismissal allows state loss so it does not
                    // throw after the host has saved its state.
                    ProUpgradeDialog dialog=(ProUpgradeDialog) target;
                    dialog.dismissAllowingStateLoss();
                    break;
                }
            case 17:
                {

                    // Same close path as the upgrade dialog, with an analytics event sent first.
                    RemoveAdsDialog dialog=(RemoveAdsDialog) this.target;
                    Analytics.getInstance().sendEvent("remove_ads_dialog_close", null);
                    dialog.dismissAllowingStateLoss();
                    break;
                }
            case 18:
                {

                    // Opens the filter dialog built with argument 0 under the tag
                    // "TypeFilterDialogFragment", through showSafely on this activity.
                    ScanElviFenActivity activity=(ScanElviFenActivity) target;
                    ScanElviFenActivity.FilterDialog.newInstance(0).showSafely(activity, "TypeFilterDialogFragment");
                    break;
                }
            case 19:
                {

                    // Closing the save progress dialog. The dialog is first removed by tag through
                    // its activity. Then, for users without pro, an interstitial for placement
                    // "I_Save" is shown if the ad manager allows one and one is loaded. When it is
                    // allowed but not loaded, only an analytics event records the miss.
                    SaveProgressDialogFragment dialog=(SaveProgressDialogFragment) target;
                    DialogDismisser.dismissDialogByTag(dialog.getActivity(), "PhotoSaveProgressFragment");
                    if (!TrialChecker.getInstance(dialog.getContext()).isProActive()) {
                        // getActivity is read after the dismissal and returns null once the
                        // fragment is detached; the ad path is then skipped.
                        FragmentActivity activity = dialog.getActivity();
                        if (activity != null && AdManager.getInstance().shouldShowAd(AdType.Interstitial, "I_Save")) {
                            if (AdManager.getInstance().isInterstitialAdReady()) {
                                // The ad listener keeps the dialog so the ad's outcome can be
                                // handled from there.
                                AdManager.getInstance().showInterstitialAd(activity, "I_Save", new SaveInterstitialAdListener(dialog));
                            } else {
                                Analytics.getInstance().sendEvent("show_edit_save_inters_no_loaded", null);
                            }
                        }
                    }
                    break;
                }
            case 20:
                {

                    // Starts the main screen from the dialog's activity.
                    NotInstallDialogFragment dialog=(NotInstallDialogFragment) target;
                    dialog.startActivity(new Intent(dialog.getActivity(), MainActivity.class));
                    break;
                }
            case 21:
                {

                    // Clean button. The sizes and the count of the selected items are totalled and
                    // passed to the confirm dialog with clean_group false. With nothing selected,
                    // both the count and the size are 0.
                    AlvaVelMainActivity activity=(AlvaVelMainActivity) target;
                    HashSet<HashJob> selectedPhotos = activity.adapter.getSelectedPhotos();
                    // The running total is a long, so a large selection cannot overflow an int.
                    // For example, three items of 2, 5 and 8 give a size of 15 and a count of 3.
                    long selectPhotosSize = 0;
                    for (HashJob hashJob : selectedPhotos) {
                        selectPhotosSize += hashJob.size;
                    }
                    int selectPhotoCount = selectedPhotos.size();
                    AlvaVelMainActivity.ConfirmCleanDialog dialogFragment =
                            new AlvaVelMainActivity.ConfirmCleanDialog();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("clean_group", false);
                    bundle.putInt("count", selectPhotoCount);
                    bundle.putLong("size", selectPhotosSize);
                    dialogFragment.setArguments(bundle);
                    // The dialog reads count, size and clean_group from the bundle set above.
                    // Arguments must be attached before showSafely is called.
                    dialogFragment.showSafely(activity, "ConfirmCleanPhotosDialogFragment");
                    break;
                }
            case 22:
                {

                    // The composer view's l field must hold the callbacks type named here. The
                    // call goes through that object's this$0 reference.
                    ComposerView composerView = (ComposerView) this.target;
                    com.twitter.sdk.android.tweetcomposer.a_2.b_2 callbacks = (com.twitter.sdk.android.tweetcomposer.a_2.b_2) composerView.l;
                    callbacks.this$0.a();
                    break;
                }
            default:
                {

                    // Any type outside 0 to 22 lands here, so the target must expose a VideoView
                    // in its field a. The result of b() decides whether d() or f() runs.
                    VideoView videoView = ((com.twitter.sdk.android.tweetui.e_2) this.target).a;
                    if (videoView.b()) {
                        videoView.d();
                    } else {
                        videoView.f();
                    }
                    break;
                }
        }
    }
}
