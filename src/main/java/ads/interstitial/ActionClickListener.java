/*
 * Dispatches clicks for many unrelated screens, dialogs and list rows from one
 * View.OnClickListener class. Each instance pairs a target object with an integer action code, and
 * onClick switches on that code and casts the target to the type the branch expects. Most branches
 * follow listener chains back to an owning activity, then launch a screen, log an analytics event,
 * change adapter selection or dismiss a dialog. Any code other than 0 to 28 falls to the default
 * branch, which treats the target as a backdrop photo row.
 */
package ads.interstitial;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.applovin.exoplayer2.a.t_2;
import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.components.frame.FrameInfoManager;
import com.welvelix.photoeditor.components.frame.FrameModelItem;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;
import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.draft.utils.DraftEditType;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity.EditFrameListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.ImagePreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MainDialogListener;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity.MakerLayoutListener;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditAllLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditCallback;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperProSettingActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;

import app.backdrop.BackdropLocalPhotoAdapter;
import app.backdrop.BackdropLocalPhotoFragment;
import app.backdrop.BackdropToolBarView;
import app.dialog3.NotificationPermissionDialog;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.RecommendAppsDialog;
import app.dialog3.SubscribeSuccessDialog;
import app.dialog3.UnlockBackgroundVipDialog;
import app.dialog3.UnlockFrameVipDialog;
import app.graffiti.TagTabAdapter;
import app.layout.StartEditHelper;
import maker.MakerLayoutFragment;
import app.ads.TaggedListener;
import app.poster.PagerFontListener;
import app.poster.PosterAdapter;
import app.poster.PosterCategoryAdapter;
import app.poster.PosterDetailDialog;
import app.poster.RecommendFeedsAdapter;
import app.poster.StoreStickerGroupAdapter;
import app.poster.StoreStickerPagerAdapter;
import ads.ItemCallback;
import ads.StoreCenterBackgroundFragment;
import analytics.Analytics;
import device.DeviceInfo;
import draft3.DraftSession;
import frame.preview.FramePreviewView;
import imageloader.GlideImageLoader;
import bitmap.BitmapLoader;
import photo.mediafilter.MediaFilterState;
import template.TemplateInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executors;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch that onClick runs. It is final, so an instance always runs the same branch.
     */
    public final int actionType;
    /**
     * The object that branch acts on. Its runtime type must match the cast at the start of the
     * chosen branch, or onClick throws ClassCastException before any other work.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int actionType = this.actionType;
        Object target = this.target;

        switch (actionType) {
            // Stops the countdown before dismissing, then closes the dialog through its own
            // hosting activity.
            case 0: {
                CountdownDialogs.CountdownDialog ob = (CountdownDialogs.CountdownDialog) target;
                ob.cancelCountdown();
                ob.dismissSafely(ob.getActivity());
                break;
            }
            case 1: {
                // Runs the dialog's unlock handling first and only then logs the click event.
                CountdownDialogs.VideoUnlockDialog ob = (CountdownDialogs.VideoUnlockDialog) target;
                ob.onUnlockClicked();
                Analytics.getInstance().sendEvent("click_video_2_unlock_4_use", null);
                break;
            }
            case 2: {
                // Clears the current frame in every place that holds it: the clear button icon,
                // FrameInfoManager, the owning edit activity, its draft, and this item's controls.
                FrameModelItem ob = (FrameModelItem) target;
                // Load clear icon drawable into clear button
                BitmapLoader.loadResource(ob.clearButton, R.drawable.ic_vector_clear_text_bg_unselected);
                Analytics.getInstance().sendEvent("frame_clear_current_item", null);
                FrameInfoManager FIM = FrameInfoManager.getInstance();
                // Prunes the manager's listener map before the walk below reads it.
                FIM.removeDestroyedOwners();
                // Calls onFailure on each registered callback in map order. A null callback ends
                // the walk at once, and only a walk that reaches the end clears currentItem.
                Iterator iterator = FIM.listeners.values().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        FrameInfoManager.FrameInfoCallback callback = (FrameInfoManager.FrameInfoCallback) iterator.next();
                        if (callback == null) break;
                        callback.onFailure();
                        continue;
                    }
                    FIM.currentItem = null;
                    break;
                }
                FrameModelItem.OnFrameModeItemListener listener = ob.listener;
                if (listener != null) {
                    // The item listener must be an EditFrameListener whose owner is a
                    // BaseEditActivity. Any other listener type throws ClassCastException here.
                    BaseEditActivity activity = (BaseEditActivity) ((EditFrameListener) listener).owner;
                    FramePreviewView framePreview = activity.frameView;
                    // Bitmaps are recycled and the frame info is cleared from the activity and its
                    // draft only when a preview view exists. The reward callback below is cleared
                    // either way.
                    if (framePreview != null) {
                        framePreview.recycleBitmaps();
                        framePreview.invalidate();
                        activity.frameItemInfo = null;
                        DraftSession draftSession = activity.draftManager;
                        if (draftSession != null) {
                            draftSession.draft.setFrameItemInfo(null);
                        }
                    }
                    activity.rewardCallback = null;
                }
                View extraLayoutView = ob.extraLayoutView;
                if (extraLayoutView != null) {
                    extraLayoutView.setVisibility(View.GONE);
                }
                // The seek bar goes back to its midpoint of 50 and is hidden but keeps its space,
                // because it uses INVISIBLE rather than GONE.
                ob.seekBar.setProgress(50.0F);
                ob.seekBar.setVisibility(View.INVISIBLE);
                ob.frameGroupMap.clear();
                break;
            }
            case 3: {
                // Selects a tag tab: the row position becomes the selected index, the pager moves
                // to the same page, and a full rebind redraws every tab's highlight.
                TagTabAdapter.TagViewHolder ob = (TagTabAdapter.TagViewHolder) target;
                int pos = ob.getBindingAdapterPosition();
                TagTabAdapter tagTabAdapter = (TagTabAdapter) ob.getBindingAdapter();
                tagTabAdapter.selectedIndex = pos;
                tagTabAdapter.viewPager.setCurrentItem(pos);
                tagTabAdapter.notifyDataSetChanged();
                break;
            }
            case 4: {
                EditDraftActivity ob = (EditDraftActivity) target;
                // Without a loaded draft item the click does nothing, and no event is logged.
                if (ob.draftItem == null) break;
                ob.trackDraftEvent("CLK_EditProjectPreview");
                // Marks the draft as changed before any editor opens.
                ob.editType = DraftEditType.CHANGED;
                switch (ob.draftItem.getBaseInfo().getDraftType()) {
                    // EDIT and SCRAPBOOK drafts differ only in the activity they open. Both return
                    // RESULT_OK, install the Glide loader as the shared media filter loader and
                    // pass the draftId extra.
                    case EDIT: {
                        String draftId = ob.draftId;
                        GlideImageLoader currentEntry = GlideImageLoader.getInstance();
                        // -1 is Activity.RESULT_OK, so the caller of this activity sees a
                        // successful result.
                        ob.setResult(-1);
                        photo.mediafilter.ImageLoaderProvider current = MediaFilterState.currentEntry;
                        // The shared loader is replaced only when it is not already this Glide
                        // instance.
                        if (current != currentEntry) {
                            MediaFilterState.currentEntry = currentEntry;
                        }
                        Intent intent2 = new Intent(ob, MakerEditActivity.class);
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
                        intent2.addFlags(268435456);
                        intent2.putExtra("draftId", draftId);
                        ob.startActivity(intent2);
                        break;
                    }
                    case SCRAPBOOK: {
                        String draftId = ob.draftId;
                        GlideImageLoader currentEntry = GlideImageLoader.getInstance();
                        ob.setResult(-1);
                        photo.mediafilter.ImageLoaderProvider current = MediaFilterState.currentEntry;
                        if (current != currentEntry) {
                            MediaFilterState.currentEntry = currentEntry;
                        }
                        Intent intent2 = new Intent(ob, MakerScrapbookActivity.class);
                        intent2.addFlags(268435456);
                        intent2.putExtra("draftId", draftId);
                        ob.startActivity(intent2);
                        break;
                    }
                    default: {
                        // Any other draft type is handed to StartEditHelper, to run once the
                        // layout is ready.
                        StartEditHelper.runWhenLayoutReady(new TaggedListener(ob, 17));
                        break;
                    }
                }
                break;
            }
            case 5: {
                BaseEditActivity ob = (BaseEditActivity) target;
                // Opens the upgrade screen and tags the launch with the edit banner as its source.
                ProRalviLinActivity.start(ob, "edit_banner_pro");
                break;
            }
            case 6: {
                // Logs the remove-ads click, then opens the upgrade screen tagged with the save
                // screen as its source.
                FragmentActivity ob = (FragmentActivity) target;
                Analytics.getInstance().sendEvent("click_save_remove_ads", null);
                ProRalviLinActivity.start(ob, "save_remove_ads");
                break;
            }
            case 7: {
                ImagePreviewActivity ob = (ImagePreviewActivity) target;
                // Acts as the system back press, so any back handling the activity defines also
                // runs.
                ob.onBackPressed();
                break;
            }
            case 8: {
                MakerCutPreActivity ob = (MakerCutPreActivity) target;
                // Clears the drawing canvas first, then posts message 1103 to the activity's
                // handler.
                ob.drawView.clearCanvas();
                ((android.os.Handler) ob.messageHandler).sendEmptyMessage(1103);
                break;
            }
            case 9: {
                ProRalviLinActivity ob = (ProRalviLinActivity) target;
                // With no selected SKU nothing happens, and no IAP_Begin event is sent.
                if (ob.selectedSku == null) break;
                // The purchase result uses selectedSku, and the scene falls back to Common when
                // fromMedia is null. The analytics parameters below use the same fallback.
                ob.getPresenter().showPurchaseResult(ob.selectedSku, ob.fromMedia != null ? ob.fromMedia : "Common");
                Analytics analytics2 = Analytics.getInstance();
                HashMap params = new HashMap();
                String scene = ob.fromMedia;
                params.put("purchase_scene", scene != null ? scene : "Common");
                ThinkSku sku = ob.currentSku;
                String ptype;
                // purchase_type comes from currentSku, not selectedSku. It is UNKNOWN when
                // currentSku is null, subs for ProSubs and inapp for any other SKU type.
                if (sku == null) {
                    ptype = "UNKNOWN";
                } else {
                    ptype = (sku.skuType == ThinkSku.SkuType.ProSubs) ? "subs" : "inapp";
                }
                params.put("purchase_type", ptype);
                params.put("install_days_count", DeviceInfo.getInstallDaysCount(ob));
                SharedPreferences prefs = ob.getSharedPreferences("main", Context.MODE_PRIVATE);
                // launch_times is read from the private "main" preferences, defaults to 0 and is
                // sent as a string, so a stored value of 5 is sent as "5".
                int launchTimes = (prefs != null) ? prefs.getInt("launch_times", 0) : 0;
                params.put("launch_times", String.valueOf(launchTimes));
                analytics2.sendEvent("IAP_Begin", params);
                break;
            }
            case 10: {
                StartEditAllLayoutActivity ob = (StartEditAllLayoutActivity) target;
                Analytics instance = Analytics.getInstance();
                // Logs the close event before finishing, while the activity is still alive.
                instance.sendEvent("ACT_CloseMoreLayoutCreate", Analytics.AnalyticsParams.create(null));
                ob.finish();
                break;
            }
            case 11: {
                StoreCenterPreviewActivity ob = (StoreCenterPreviewActivity) target;
                // Opens the upgrade screen tagged from_preview. Case 17 uses the same tag from the
                // poster detail dialog.
                ProRalviLinActivity.start(ob, "from_preview");
                break;
            }
            case 12: {
                DeveloperProSettingActivity ob = (DeveloperProSettingActivity) target;
                ob.finish();
                break;
            }
            case 13:
                // Clicks on material items take no action
                break;
            case 14: {
                PosterAdapter.HandPosterViewHolder ob = (PosterAdapter.HandPosterViewHolder) target;
                // Opens the poster center from the adapter's activity with no category, because
                // the last argument is null. Case 15 passes a category string in the same
                // position.
                PosterCenterActivity.launch(((PosterAdapter) ob.getBindingAdapter()).activity, null, false, false, null);
                Analytics.getInstance().sendEvent("ACT_ClickMorePosterCreate", Analytics.AnalyticsParams.create(null));
                break;
            }
            case 15: {
                PosterCategoryAdapter.CategoryViewHolder ob = (PosterCategoryAdapter.CategoryViewHolder) target;
                // A negative position means the holder is not bound to an item, so the click is
                // ignored.
                int pos15 = ob.getBindingAdapterPosition();
                if (pos15 < 0) break;
                PosterCategoryAdapter categoryAdapter = (PosterCategoryAdapter) ob.getBindingAdapter();
                PosterCategoryAdapter.CategoryListener categoryListener = categoryAdapter.categoryListener;
                if (categoryListener == null) break;
                String item15 = (String) categoryAdapter.categories.get(pos15);
                // The category listener must be a StartEditCallback. Its activity launches the
                // poster center with the tapped category string.
                StartEditCallback startEditCallback = (StartEditCallback) categoryListener;
                StartEditActivity sea = startEditCallback.activity;
                Analytics.getInstance().sendEvent("ACT_ClickMorePosterCreate", Analytics.AnalyticsParams.create(null));
                PosterCenterActivity.launch(sea, null, false, false, item15);
                break;
            }
            case 16: {
                RecommendFeedsAdapter.GroupViewHolder ob = (RecommendFeedsAdapter.GroupViewHolder) target;
                // Ignored if the row is unbound, the adapter has no listener, or the feed item's
                // category is empty.
                int pos16 = ob.getBindingAdapterPosition();
                if (pos16 < 0) break;
                RecommendFeedsAdapter feedsAdapter = (RecommendFeedsAdapter) ob.getBindingAdapter();
                TemplateInfo item16 = feedsAdapter.items.get(pos16);
                String type16 = item16.category;
                if (feedsAdapter.listener == null) break;
                if (TextUtils.isEmpty(type16)) break;

                RecommendFeedsAdapter.FeedClickListener listener16 = feedsAdapter.listener;
                MainDialogListener ob2 = (MainDialogListener) listener16;

                // The category is compared case-insensitively with asset type names. For example,
                // "poster" or "POSTER" opens the poster center with the item's thumbPath,
                // background or sticker opens the matching store center tab, and any other
                // category does nothing.
                if (type16.equalsIgnoreCase(AssetsDirDataType.POSTER.getName())) {
                    PosterCenterActivity.launch(ob2.activity, null, false, false, item16.thumbPath);
                } else {
                    MainActivity activityref = ob2.activity;
                    if (type16.equalsIgnoreCase(AssetsDirDataType.BACKGROUND.getName())) {
                        StoreCenterActivity.start(activityref, StoreCenterType.BACKGROUND);
                    } else if (type16.equalsIgnoreCase(AssetsDirDataType.STICKER.getName())) {
                        StoreCenterActivity.start(activityref, StoreCenterType.STICKER);
                    }
                }
                break;
            }
            case 17: {
                PosterDetailDialog ob = (PosterDetailDialog) target;
                ProRalviLinActivity.start(ob.getActivity(), "from_preview");
                break;
            }
            case 18: {
                // Opens a sticker group preview. It walks the selection listener, the pager
                // listener and the owning fragment's activity, and stops at the first null link.
                StoreStickerGroupAdapter.StickerGroupViewHolder ob = (StoreStickerGroupAdapter.StickerGroupViewHolder) target;
                StoreStickerGroupAdapter ga = (StoreStickerGroupAdapter) ob.getBindingAdapter();
                if (ga.selectListener == null) break;
                // The group is looked up with getAdapterPosition, not the binding position used by
                // the other rows.
                StickerItemGroup group18 = ga.stickerGroups.get(ob.getAdapterPosition());
                PagerFontListener pfl = (PagerFontListener) ga.selectListener;
                StoreStickerPagerAdapter.PagerContentListener pcl = pfl.owner.listener;
                if (pcl == null) break;
                // getActivity returns null once the fragment is detached, and then no preview
                // opens.
                StoreCenterActivity sca = (StoreCenterActivity) ((ItemCallback) pcl).owner.getActivity();
                if (sca == null) break;
                StoreCenterPreviewActivity.startStickerPreviewFromBase(sca, sca.selectType, group18);
                break;
            }
            case 19: {
                NotificationPermissionDialog ob = (NotificationPermissionDialog) target;
                // The request event is logged and the dialog is dismissed whether or not a
                // listener is set. Only the listener path shows the system prompt.
                Analytics.getInstance().sendEvent("CLK_RequestPermission", null);
                NotificationPermissionDialog.NotificationDialogListener nl = ob.listener;
                if (nl != null) {
                    androidx.core.view.inputmethod.SharedCallback cd = (androidx.core.view.inputmethod.SharedCallback) nl;
                    MainActivity act = (MainActivity) cd.d;
                    Analytics.getInstance().sendEvent("Show_SystemNotificationDialog", null);
                    // The result comes back to the activity's onRequestPermissionsResult with
                    // request code 12.
                    ActivityCompat.requestPermissions(act, new String[]{"android.permission.POST_NOTIFICATIONS"}, 12);
                }
                ob.dismissAllowingStateLoss();
                break;
            }
            case 20: {
                PosterDownloadDialog ob = (PosterDownloadDialog) target;
                // Uses plain dismiss. The other dialogs here use dismissAllowingStateLoss, which
                // also works after the host has saved its state.
                ob.dismiss();
                break;
            }
            case 21: {
                RecommendAppsDialog ob = (RecommendAppsDialog) target;
                ob.dismissAllowingStateLoss();
                break;
            }
            case 22: {
                SubscribeSuccessDialog ob = (SubscribeSuccessDialog) target;
                // Closes the success dialog through its own finishSuccess rather than a plain
                // dismiss.
                ob.finishSuccess();
                break;
            }
            case 23: {
                UnlockBackgroundVipDialog ob = (UnlockBackgroundVipDialog) target;
                ob.dismissAllowingStateLoss();
                break;
            }
            case 24: {
                UnlockFrameVipDialog ob = (UnlockFrameVipDialog) target;
                // Without a callback the dialog just closes. With one, the callback supplies the
                // frame listener and the frame to unlock.
                UnlockFrameVipDialog.FrameUnlockCallback cb24 = ob.callback;
                if (cb24 != null) {
                    t_2 mc = (t_2) cb24;
                    EditFrameListener frameLst = (EditFrameListener) mc.d_3;
                    FrameItemInfo frameInfo24 = (FrameItemInfo) mc.e;
                    BaseEditActivity lb = frameLst.owner;
                    RewardedResourceType type24 = RewardedResourceType.FRAME_REWARD_VIDEO;
                    // The reward type is set on the edit activity before the ad is requested. The
                    // request carries the unlock_tool_frame tag and the frame's GUID.
                    lb.rewardedResourceType = type24;
                    lb.showRewardAd("unlock_tool_frame", frameInfo24.getGuid());
                }
                // The dialog closes on both paths, after any ad request.
                ob.dismissAllowingStateLoss();
                break;
            }
            case 25: {
                StoreCenterBackgroundFragment ob = (StoreCenterBackgroundFragment) target;
                Analytics.getInstance().sendEvent("ACT_ClicksSearchBG", null);
                // The hosting activity must be a StoreCenterActivity, because getActivity is cast
                // directly.
                StoreCenterActivity sca = (StoreCenterActivity) ob.getActivity();

                boolean isPro;
                // isPro is true whenever selectType is set, whatever its value, and false only
                // when it is null.
                if (sca.selectType == null) {
                    isPro = false;
                } else {
                    isPro = true;
                }
                ResourceSearchActivity.start(sca, 0, 2, isPro);

                break;
            }
            case 26: {
                MakerLayoutFragment ob = (MakerLayoutFragment) target;
                // With no listener the tool bar stays open and no event is logged.
                if (ob.listener == null) break;
                MakerLayoutListener layoutListener = (MakerLayoutListener) ob.listener;
                Analytics.getInstance().sendEvent("ACT_CloseAddLayout", null);
                // The listener must be a MakerLayoutListener, and its activity closes the edit
                // tool bar.
                layoutListener.activity.exitEditToolBar();
                break;
            }
            case 27: {
                AdjustAdapter.AdjustViewHolder ob = (AdjustAdapter.AdjustViewHolder) target;
                int pos27 = ob.getBindingAdapterPosition();
                AdjustAdapter.OnAdjustItemListener listener27 = ((AdjustAdapter) ob.getBindingAdapter()).listener;
                // Ignored when the adapter has no listener or the row is unbound.
                if (listener27 == null || pos27 < 0) break;
                AdjustType type27 = (AdjustType) ((AdjustAdapter) ob.getBindingAdapter()).adjustTypes.get(pos27);
                // Selectable types act as a single-choice toggle. The selected set is cleared and
                // then holds at most this type. For example, tapping an already selected type
                // leaves the set empty and reports false.
                if (type27.isSelectable()) {
                    // XOR with true negates, so this flips the view's current selection.
                    boolean isSelected = view.isSelected() ^ true;
                    view.setSelected(isSelected);
                    HashSet<AdjustType> selectedTypes = ((AdjustAdapter) ob.getBindingAdapter()).selectedTypes;
                    selectedTypes.clear();
                    if (view.isSelected()) {
                        selectedTypes.add(type27);
                    }
                    ((AdjustAdapter) ob.getBindingAdapter()).notifyItemRangeChanged(0, ((AdjustAdapter) ob.getBindingAdapter()).getItemCount());
                    AdjustAdapter.OnAdjustItemListener listener2 = ((AdjustAdapter) ob.getBindingAdapter()).listener;
                    // The listener gets the new state read back from the view, after the toggle.
                    boolean sel = view.isSelected();
                    ((AdjustModelItem) listener2).onAdjustTypeClick(type27, sel);
                } else {
                    ((AdjustModelItem) ((AdjustAdapter) ob.getBindingAdapter()).listener).onAdjustTypeClick(type27, false);
                    // Tapping FILTER turns off its tip flag and rebinds all rows so the tip
                    // indicator disappears.
                    if (type27 == AdjustType.FILTER) {
                        AdjustType.FILTER.setTip(false);
                        ((AdjustAdapter) ob.getBindingAdapter()).notifyItemRangeChanged(0, ((AdjustAdapter) ob.getBindingAdapter()).getItemCount());
                    }
                    // Any leftover selectable choice is cleared and the rows are rebound only when
                    // something was selected, which avoids a needless rebind.
                    if (!((AdjustAdapter) ob.getBindingAdapter()).selectedTypes.isEmpty()) {
                        ((AdjustAdapter) ob.getBindingAdapter()).selectedTypes.clear();
                        ((AdjustAdapter) ob.getBindingAdapter()).notifyItemRangeChanged(0, ((AdjustAdapter) ob.getBindingAdapter()).getItemCount());
                    }
                }
                break;
            }
            case 28: {
                AdjustModelItem ob = (AdjustModelItem) target;
                ProRalviLinActivity.start(ob.getContext(), "edit_bar");
                break;
            }
            default: {
                // Applies a tapped local photo as the edit background. It runs only when the
                // adapter has a listener and the row is bound.
                BackdropLocalPhotoAdapter.PhotoViewHolder ob = (BackdropLocalPhotoAdapter.PhotoViewHolder) target;
                if (((BackdropLocalPhotoAdapter) ob.getBindingAdapter()).listener == null) break;
                int pos29 = ob.getBindingAdapterPosition();
                if (pos29 < 0) break;
                ((BackdropLocalPhotoAdapter) ob.getBindingAdapter()).notifyDataSetChanged();
                BackdropLocalPhotoAdapter.LocalPhotoListener listener29 = ((BackdropLocalPhotoAdapter) ob.getBindingAdapter()).listener;
                // Rows are one ahead of the photo list, so adapter position 3 reads photos.get(2).
                Photo photo = ((BackdropLocalPhotoAdapter) ob.getBindingAdapter()).photos.get(pos29 - 1);
                // Walks fragment, pager and tool bar listeners up to the edit activity, and stops
                // at the first null link.
                BackdropLocalPhotoFragment.LocalPhotoListener fragmentCallback =
                        ((BackdropLocalPhotoFragment.FragmentCallback) listener29).outer.listener;
                if (fragmentCallback == null) break;
                BackdropToolBarView.BackdropPagerAdapter.PagerItemListener photoSelectedListener =
                        ((BackdropToolBarView.BackdropPagerAdapter.PagerItemHolder) fragmentCallback).outer.listener;
                if (photoSelectedListener == null) break;
                BackdropToolBarView.BackdropItemListener backdropListener =
                        photoSelectedListener.getToolBarView().listener;
                if (backdropListener == null) break;
                BaseEditActivity editActivity = ((BgTransCallback) backdropListener).activity;
                // Apply the picked photo on a background thread
                Executors.newSingleThreadExecutor()
                        .execute(() -> {
                            // The file is decoded on a new single-thread executor, off the main
                            // thread.
                            android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(photo.path);
                            // A file that cannot be decoded gives null, and then nothing is
                            // applied.
                            if (bitmap != null) {
                                // The drawable is built and applied on the UI thread, because
                                // views may only change there.
                                editActivity.runOnUiThread(() -> editActivity.applyDrawable(
                                        new android.graphics.drawable.BitmapDrawable(editActivity.getResources(), bitmap)));
                            }
                        });
                break;
            }
        }
    }
}
