/*
 * Handles view clicks for many unrelated screens and dialogs, choosing the action by an integer
 * code fixed when the handler is built. Each instance holds a target object and a type. onClick
 * switches on the type, casts the target to the class that branch expects, and works through that
 * object's public fields: it starts activities, shows or dismisses dialogs, writes shared
 * preferences and sends analytics events. The caller must pair each type with the matching target
 * class, because a wrong pairing only fails with a ClassCastException when the view is clicked.
 * Many branches check pro status, remote config flags and stored counters to choose between a
 * paywall, an ad, an unlock dialog or the direct action.
 */
package app.click;

import app.util.UriHelper;
import com.velvotra.core.AdManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.applovin.exoplayer2.a.t_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.components.frame.FrameModelItem;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;
import com.welvelix.photoeditor.draft.ui.DraftListActivity;
import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.ui.activity.AboutActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.GuidMatchPredicate;
import com.welvelix.photoeditor.main.ui.activity.MainDialogListener;
import com.welvelix.photoeditor.main.ui.activity.MoreFunctionActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;
import com.welvelix.photoeditor.main.ui.activity.ShowMoreLayoutsActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivityListener;
import com.welvelix.photoeditor.main.ui.activity.StartEditCallback;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperMainMenuActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperBasicActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperPushSettingActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

import java.util.Optional;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import ads.interstitial.CountdownDialogs;
import ads.interstitial.InterstitialAdsHelper;
import analytics.Analytics;
import app.core.AppGlobals;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.dialog3.CutoutProgressDialog;
import app.dialog3.PhotoCutTutorialDialog;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.ProNoteDialog;
import app.dialog3.RateFeedbackDialog;
import app.dialog3.ShareAppDialog;
import app.dialog3.UnlockFrameVipDialog;
import app.dialog3.UnlockVipDialog;
import app.draft.DraftInfo;
import app.draft.list.DraftListAdapter;
import app.dialog2.DeleteDraftDialog;
import app.feedback.util.DispatchFunction;
import app.util2.FileProviderUtils;
import draft3.ItemMatcher;
import app.helper.DataHelper;
import app.notification.GuidFilter;
import app.poster.CallbackDispatcher;
import app.poster.PosterAdapter;
import app.poster.PosterCategoryAdapter;
import app.poster.PosterDetailDialog;
import app.poster.RecommendFeedsAdapter;
import app.poster.StickerGroupAdapter;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import app.resource.EventViewModel;
import app.resource.ResourceSearchViewModel;
import app.titlebar.FileDialogActionListener;
import tracking.EventTracker;
import app.util.DataLists;
import app.util.PathHelper;
import imageloader.GlideImageLoader;
import poster.PosterCache;
import poster.PosterMakerLauncher;
import model.PosterItem;
import template.TemplateInfo;

/**
 * One listener class serves every screen listed in the switch, so the same instance type can be
 * attached to buttons on different activities, dialogs and list rows.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Declared as Object because its real class depends on type; onClick casts it, for example to
     * FeedbackActivity for type 0 or to a DraftViewHolder for type 5.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; codes 0 to 28 have their own branch, and any other value,
     * including negative ones, goes to the default branch.
     */
    public final int type;


    /**
     * Neither argument is checked here, so a null target or a wrong target class only shows up as
     * an exception on the first click.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Every branch returns as soon as its action is done, so at most one action runs per click,
     * and the fields of the target are read at click time, not at construction.
     */
    @Override
    public final void onClick(View v) {
        // The switch is on the primitive type code, so adding a branch means picking an unused
        // number and building handlers with that number and the matching target.
        switch (this.type) {
            case 0: {   //FeedbackActivity
                FeedbackActivity activity = (FeedbackActivity) target;

                // feedback content needs at least 6 characters
                String content = activity.binding.etContent.getText().toString().trim();
                // The text is trimmed before the length check, so padding does not count: "  hello
                // " becomes "hello", five characters, which is below the minimum of 6 and ends in
                // the error toast below.
                if (!TextUtils.isEmpty(content) && content.length() >= 6) {
                    if (activity.typeAdapter.selectedTypes.isEmpty()) {
                        Toast.makeText(activity, activity.getString(R.string.toast_no_feedback_type_selected), Toast.LENGTH_LONG).show();
                        return;
                    }
                    // A missing contact address does not block submission outright; it opens a
                    // yes/no dialog and returns, and the two button listeners handle what follows,
                    // so submitFeedback is not called from this branch in that case.
                    if (TextUtils.isEmpty(activity.binding.etContactMethod.getText())) {
                        ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(activity);
                        builder.messageResId = R.string.request_contact_mail;
                        builder.setPositiveButton(R.string.yes, new DialogClickListener(activity, 0));
                        builder.setNegativeButton(R.string.no, new FileDialogActionListener(activity, 1));
                        builder.create().show();
                        return;
                    }
                    activity.submitFeedback();
                    return;
                }
                // The minimum of 6 is passed as a format argument so the toast text can show the
                // required length; it must match the literal used in the check above.
                Toast.makeText(activity, activity.getString(R.string.toast_too_less_feedback_content, 6), Toast.LENGTH_LONG).show();
                return;
            }

            case 1: { //CountdownProgressDialog
                // Closing the countdown dialog can lead to an offer before it closes: pro users go
                // straight to dismissal, and others may first see a rewarded-ad unlock dialog or a
                // share dialog.
                CountdownDialogs.CountdownProgressDialog dialog = (CountdownDialogs.CountdownProgressDialog) target;
                int defaultIndex = CountdownDialogs.CountdownProgressDialog.DEFAULT_INDEX;
                //UnlockVipDialog
                if (!TrialChecker.getInstance(dialog.getActivity()).isProActive()) {
                    // The remote flag defaults to true, so when no config value is present the
                    // rewarded unlock offer is allowed.
                    if (RemoteConfigInstance.getInstance().getBoolean("app_UnlockVipRewardIntersEnabled", true)) {

                        AdManager.RewardedInterstitialAdProvider adUnit = AdManager.getInstance().rewardedInterstitialAdProvider;

                        // The unlock dialog is shown only when an ad provider exists and reports a
                        // ready ad; this path returns early, so the share dialog below is never
                        // shown on the same click.
                        if (adUnit != null && adUnit.isAdReady()) {
                            UnlockVipDialog unlockVipRewardIntersDialog = new UnlockVipDialog();
                            unlockVipRewardIntersDialog.setCancelable(false);
                            unlockVipRewardIntersDialog.show(dialog.getActivity().getSupportFragmentManager(), "UnlockVipRewardIntersDialog");
                            dialog.dismiss();
                            Analytics.getInstance().sendEvent("close_unlock_4_save", null);
                            return;
                        }
                    }
                    // ShareAppDialog
                    if (!DataHelper.isSharedForAward(dialog.getContext())) {
                        // Both flags are read from the "main" preferences with a default of false;
                        // the share dialog appears only when the user has not shared for the
                        // reward, has not claimed it and has not been shown the dialog, and this
                        // branch only reads these flags without writing them.
                        SharedPreferences sp = dialog.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                        boolean isGet = sp != null && sp.getBoolean("key_is_shared_for_award_is_get", false);

                        if (!isGet) {
                            SharedPreferences sp2 = dialog.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                            boolean isShown = sp2 != null && sp2.getBoolean("key_is_shared_for_is_shown", false);
                            if (!isShown) {
                                // shareContent is a static field set before the instance is
                                // created, so it is a value on the class and not on this
                                // particular dialog.
                                ShareAppDialog.shareContent = "Save";
                                ShareAppDialog shareAppDialog = new ShareAppDialog();
                                shareAppDialog.setCancelable(false);
                                shareAppDialog.show(dialog.getActivity().getSupportFragmentManager(), null);
                            }
                        }
                    }
                }
                // Every path that did not show the rewarded unlock dialog ends here, so the close
                // event is sent once per click on either path.
                dialog.dismiss();
                Analytics.getInstance().sendEvent("close_unlock_4_save", null);
                return;
            }

            case 2: { //VideoUnlockDialog
                // The unlock work itself is left to the dialog; this branch only forwards the tap
                // and logs the click event after it.
                CountdownDialogs.VideoUnlockDialog dialog1 = (CountdownDialogs.VideoUnlockDialog) target;
                int defaultIndex = CountdownDialogs.VideoUnlockDialog.DEFAULT_INDEX;
                //unlock
                dialog1.onUnlockClicked();
                Analytics.getInstance().sendEvent("click_pro_2_unlock_4_use", null);
                return;
            }

            case 3: { //ExportConfirmDialog
                // Tapping this control only closes the export confirmation; nothing is exported
                // from this branch.
                CountdownDialogs.ExportConfirmDialog exportConfirmDialog = (CountdownDialogs.ExportConfirmDialog) target;
                int defaultIndex = CountdownDialogs.ExportConfirmDialog.DEFAULT_INDEX;
                //dismiss
                exportConfirmDialog.dismiss();
                return;
            }

            case 4: { //FrameModelItem
                // Confirms the frame layout that is currently shown, applying it at once when it
                // is free or already unlocked, and otherwise asking the user to unlock it.
                FrameModelItem frameModelItem = (FrameModelItem) target;
                Logger2 logger = FrameModelItem.LOG;
                // Both events are sent before the listener check, so they are logged even when no
                // listener is attached and nothing is applied.
                Analytics.getInstance().sendEvent("frame_confirm_current_item", null);
                Analytics.getInstance().sendEvent("ACT_UseFrameLayout", null);
                // The listener is cast to EditFrameListener, so any other implementation of the
                // listener interface would throw here; the owning activity is reached through that
                // listener.
                if (frameModelItem.listener != null) {
                    FrameModelItem.OnFrameModeItemListener frameModelItemListener = frameModelItem.listener;
                    BaseEditActivity.EditFrameListener frameItemListener = (BaseEditActivity.EditFrameListener) frameModelItemListener;
                    BaseEditActivity baseEditActivity = frameItemListener.owner;
                    // With no current event there is no frame info to check for a lock, so the
                    // selection is applied directly.
                    if (baseEditActivity.currentEvent == null) {
                        baseEditActivity.applyFrameSelection();
                        return;
                    }

                    FrameItemInfo frameInfo;
                    EventViewModel.Event currentEvent = baseEditActivity.currentEvent;
                    //获取FrameInfo
                    if (currentEvent instanceof EventViewModel.Event.Selected) { //是否选中
                        frameInfo = ((EventViewModel.Event.Selected) currentEvent).result.info;
                    } else {
                        frameInfo = ((EventViewModel.Event.Loaded) currentEvent).result.info;
                    }

                    // The frame is applied without a dialog when any one of three holds: the user
                    // is pro, the frame is not locked, or the download trial mode is on.
                    if (TrialChecker.getInstance(baseEditActivity.getContext()).isProActive() || !frameInfo.isLock() || DataHelper.isDownloadTrialMode()) {
                        baseEditActivity.applyFrameSelection();
                        return;
                    }
                    //Frame资源已解锁
                    if (EventTracker.getInstance().isUnlocked(baseEditActivity.getContext(), "frame", frameInfo.getGuid())) {
                        baseEditActivity.applyFrameSelection();
                        return;
                    }

                    // These guards stop a dialog from being shown on a finishing or destroyed
                    // activity and stop a second unlock dialog when one with the same tag is
                    // already present, for example after a quick double tap.
                    if (baseEditActivity.isFinishing() || baseEditActivity.isDestroyed()
                            || TrialChecker.getInstance(baseEditActivity).isProActive()
                            || baseEditActivity.getSupportFragmentManager().findFragmentByTag("UnlockFrameVipResDialogFragment") != null) {
                        return;
                    }

                    UnlockFrameVipDialog unlockFrameVipResDialog = new UnlockFrameVipDialog();

                    if (unlockFrameVipResDialog.isAdded()) {
                        return;
                    }

                    // The callback is built from the frame listener and the frame info, so
                    // whatever runs after the unlock has both the activity and the exact frame
                    // that was chosen.
                    unlockFrameVipResDialog.callback = new t_2(5, frameItemListener, frameInfo);
                    unlockFrameVipResDialog.show(baseEditActivity.getSupportFragmentManager(), "UnlockFrameVipResDialogFragment");
                }
                return;
            }

            case 5: { //DraftViewHolder
                // Opens the tapped draft in the editor, or toggles it when the list is in
                // selection mode.
                DraftListAdapter.DraftViewHolder draftViewHolder = (DraftListAdapter.DraftViewHolder) target;
                DraftListAdapter draftListItemAdapter = draftViewHolder.adapter;

                if (draftListItemAdapter.listener != null) {
                    // The binding position is -1 when the holder is no longer bound; it is written
                    // to selectedIndex before the check, so the adapter keeps -1 after such a tap.
                    int adapterPos = draftViewHolder.getBindingAdapterPosition();
                    draftListItemAdapter.selectedIndex = adapterPos;
                    if (adapterPos < 0) {
                        return;
                    }
                    // The draft comes from the adapter's items list, while the bounds check below
                    // uses the activity's drafts list, so the two lists are expected to hold the
                    // same entries in the same order.
                    DraftInfo draftInfo = draftListItemAdapter.items.get(draftListItemAdapter.selectedIndex);
                    DraftListAdapter.DraftListener draftListener = draftListItemAdapter.listener;
                    int selectedIndex = draftListItemAdapter.selectedIndex;
                    DraftListActivity.DraftActionListener itemListener = (DraftListActivity.DraftActionListener) draftListener;

                    if (selectedIndex < 0) {
                        return;
                    }
                    DraftListActivity draftListActivity = itemListener.activity;
                    // An index past the end of the activity's list, as can happen right after
                    // drafts are removed, ends the click without opening anything.
                    if (selectedIndex >= draftListActivity.drafts.size()) {
                        return;
                    }
                    if (draftInfo == null) {
                        return;
                    }
                    // In selection mode a tap only toggles the row; nothing is opened and no
                    // analytics event is sent.
                    if (draftListActivity.selectionMode) {
                        DraftListActivity.toggleSelection(draftListActivity, selectedIndex);
                        return;
                    }

                    // The saved draft-save type decides the "where" value of the event below.
                    String editFrom = DataHelper.getDraftSaveType(draftListActivity);

                    MainItemType mainItemType;
                    // Only EDIT and SCRAPBOOK keep their own type; every other draft type is
                    // reported as LAYOUT.
                    switch (draftInfo.type) {
                        case EDIT:
                            mainItemType = MainItemType.EDIT;
                            break;

                        case SCRAPBOOK:
                            mainItemType = MainItemType.SCRAPBOOK;
                            break;

                        default:
                            mainItemType = MainItemType.LAYOUT;
                            break;
                    }

                    HashMap<String, Object> map = new HashMap<>();
                    // For example, a SCRAPBOOK draft reached with save type "draft_save_normal"
                    // sends where "EditExit" and common "scrapbook"; any other save type sends
                    // "AfterSave".
                    map.put("where", editFrom.equals("draft_save_normal") ? "EditExit" : "AfterSave");
                    map.put("common", mainItemType.name().toLowerCase());
                    Analytics.getInstance().sendEvent("CLK_ProjectThumb", map);
                    Intent inten = new Intent(draftListActivity, EditDraftActivity.class);
                    inten.putExtra("draftId", draftInfo.name);
                    inten.putExtra("draftCount", draftListActivity.drafts.size());
                    // The index sent to the editor is 1-based: the first draft, at position 0, is
                    // sent as 1, next to the total count, for example 1 of 5.
                    inten.putExtra("draftIndex", selectedIndex + 1);
                    // It is started for a result with request code 1, so the list activity can
                    // tell this result apart when the editor returns.
                    draftListActivity.startActivityForResult(inten, 1);
                    return;
                }
                return;
            }
            case 6: {//onManageClicked
                // Puts the draft list into manage (selection) mode.
                DraftListActivity draftListActivity1 = (DraftListActivity) target;
                DraftListAdapter draftListAdapter = draftListActivity1.adapter;
                if (draftListAdapter != null) {
                    // With no drafts there is nothing to manage, so the mode is not entered and no
                    // event is sent.
                    if (draftListAdapter.getItemCount() == 0) {
                        return;
                    }
                    Analytics.getInstance().sendEvent("CLK_ManageProjects", null);
                    // selectionMode is set before the refresh so the rebuilt list draws rows in
                    // selection mode; the add-draft text is hidden while in this mode.
                    draftListActivity1.selectionMode = true;
                    draftListActivity1.refreshDraftList();
                    draftListActivity1.addDraftText.setVisibility(View.GONE);
                    return;
                }
                return;
            }

            case 7: {//EditDraftActivity
                // Shares the saved thumbnail of the draft being previewed through the system
                // chooser.
                EditDraftActivity editDraftActivity = (EditDraftActivity) target;
                int defaultIndex = EditDraftActivity.DEFAULT_INDEX;
                editDraftActivity.trackDraftEvent("CLK_ShareProjectPreview");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");//data is png file
                // The path is built as the draft source directory, then the draft id as a folder,
                // then draft_thumb.png; the file is not checked for existence before sharing.
                String dir = PathHelper.getSourceDir(AssetsDirDataType.DRAFT).getAbsolutePath() + File.separator + editDraftActivity.draftId + File.separator + "draft_thumb.png";
                File thumbFile = new File(dir);
                // The file is passed as a uri from UriHelper in EXTRA_STREAM, and the chooser lets
                // the user pick the receiving app.
                intent.putExtra(Intent.EXTRA_STREAM, UriHelper.getFileUri(editDraftActivity, thumbFile));
                editDraftActivity.startActivity(Intent.createChooser(intent, editDraftActivity.getString(R.string.share_picture_to)));
                return;
            }

            case 8: { //DeleteDraftDialog
                // Confirms the delete: the listener runs first when one is set, and the dialog is
                // dismissed in every case, even with no listener.
                DeleteDraftDialog deleteDraftDialog = (DeleteDraftDialog) target;
                DeleteDraftDialog.DeleteListener listener = deleteDraftDialog.listener;
                if (listener != null) {
                    listener.onDelete();
                }
                deleteDraftDialog.dismiss();
                return;
            }

            case 9: { //AboutActivity
                // Closes the about screen.
                AboutActivity aboutActivity = (AboutActivity) target;
                Logger2 logger = AboutActivity.LOG;
                aboutActivity.finish();
                return;
            }

            case 10: { //MoreFunctionActivity
                // The exit event is sent before the back press, so it is logged even if the
                // activity finishes right away.
                MoreFunctionActivity moreFunctionActivity = (MoreFunctionActivity) target;
                Logger2 logger = MoreFunctionActivity.logger;
                Analytics.getInstance().sendEvent("exit_more_tools", null);
                moreFunctionActivity.onBackPressed();
                return;
            }

            case 11: { //PosterCenterActivity
                // Opens the resource search from the poster center and logs the search click
                // first.
                PosterCenterActivity posterCenterActivity = (PosterCenterActivity) target;
                Logger2 logger = PosterCenterActivity.LOG;
                Analytics.getInstance().sendEvent("ACT_ClicksSearchBG", null);
                ResourceSearchActivity.start(posterCenterActivity, 2, 4, false);
                return;
            }

            case 12: { //ProRalviLinActivity
                // Opens the store's subscription management page through a VIEW intent; if no
                // installed app can handle it, startActivity throws ActivityNotFoundException.
                ProRalviLinActivity proRalviLinActivity = (ProRalviLinActivity) target;
                Logger2 logger = ProRalviLinActivity.LOG;
                Logger2 fileLogger = FileProviderUtils.logger;
                proRalviLinActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            }

            case 13: {//ResourceSearchActivity
                // Clears the search history for the resource type of the current search screen.
                ResourceSearchActivity resourceSearchActivity = (ResourceSearchActivity) target;

                // Codes 0, 1 and 2 each send their own event; any other code sends no event, but
                // the history below is still cleared.
                switch (resourceSearchActivity.viewModel.resourceType) {
                    case 0://AssetsDirDataType.BACKGROUND
                        Analytics.getInstance().sendEvent("ACT_ClearHistLabelBG", null);
                        break;

                    case 1://AssetsDirDataType.STICKER
                        Analytics.getInstance().sendEvent("ACT_ClearHistLabelStkr", null);
                        break;

                    case 2://AssetsDirDataType.POSTER
                        Analytics.getInstance().sendEvent("ACT_ClearHistLabelPoster", null);
                        break;
                }


                ResourceSearchViewModel viewModel = resourceSearchActivity.viewModel;
                // The history key adds the type code, so type 1 writes "history_1"; the stored
                // history is overwritten with an empty string, not removed.
                viewModel.cacheStore.putString(AppGlobals.application, "history_" + viewModel.resourceType, "");
                // postValue updates observers later on the main thread, so the suggestion list
                // empties asynchronously and this call also works off the main thread.
                viewModel.suggestions.postValue(Collections.emptyList());
                return;
            }

            case 14: {  //SettingsActivity
                // Closes the settings screen.
                SettingsActivity settingsActivity = (SettingsActivity) target;
                int defaultRequestCode = SettingsActivity.DEFAULT_INDEX;
                settingsActivity.finish();
                return;
            }

            case 15: { //ShowMoreLayoutsActivity
                // Opens the pro page with the source tag "edit_banner_pro", the same tag the store
                // center uses below.
                ShowMoreLayoutsActivity showMoreLayoutsActivity = (ShowMoreLayoutsActivity) target;
                Logger2 logger = ShowMoreLayoutsActivity.logger;
                ProRalviLinActivity.start(showMoreLayoutsActivity, "edit_banner_pro");
                return;
            }

            case 16: { //StoreCenterActivity
                // Uses the same pro page and source tag as the layouts screen above, so analytics
                // cannot tell these two entry points apart by the tag alone.
                StoreCenterActivity storeCenterActivity = (StoreCenterActivity) target;
                Logger2 logger = StoreCenterActivity.LOG;
                ProRalviLinActivity.start(storeCenterActivity, "edit_banner_pro");
                return;
            }

            case 17: {//DeveloperMainMenuActivity
                // Closes the developer main menu.
                DeveloperMainMenuActivity developerActivity = (DeveloperMainMenuActivity) target;
                Logger2 logger = DeveloperMainMenuActivity.logger;
                developerActivity.finish();
                return;
            }

            case 18: {//FakeRegionDialogFragment
                DeveloperBasicActivity.FakeRegionDialogFragment fakeRegionDialogFragment = (DeveloperBasicActivity.FakeRegionDialogFragment) target;
                int defaultValue = ((DeveloperBasicActivity.FakeRegionDialogFragment) null).DEFAULT_VALUE;

                // The host activity is cast to DeveloperBasicActivity, so this dialog must only be
                // shown from that activity.
                DeveloperBasicActivity basicActivity = (DeveloperBasicActivity) fakeRegionDialogFragment.getActivity();

                String region = fakeRegionDialogFragment.countryCodeInput.getText().toString();
                // An empty field shakes the input and keeps the dialog open; the check runs before
                // trimming, so input of only spaces passes and is stored as an empty string.
                if (TextUtils.isEmpty(region)) {
                    Animation animation = AnimationUtils.loadAnimation(basicActivity, R.anim.shake);
                    fakeRegionDialogFragment.countryCodeInput.startAnimation(animation);
                    return;
                }

                // For example, " us " is stored as "US".
                region = region.trim().toUpperCase();

                // The region goes into the "main" preferences under "fake_region"; apply writes it
                // in the background, while the new value can be read at once from the same
                // preferences.
                SharedPreferences sp = basicActivity.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                if (editor != null) {
                    editor.putString("fake_region", region);
                    editor.apply();
                }
                // The items are rebuilt before the dialog closes so the list already shows the new
                // region.
                basicActivity.setupItems();
                fakeRegionDialogFragment.dismiss();
                return;
            }

            case 19: {//DeveloperPushSettingActivity
                // Closes the developer push settings screen.
                DeveloperPushSettingActivity pushSettingActivity = (DeveloperPushSettingActivity) target;
                pushSettingActivity.finish();
                return;
            }

            case 20: { //StickerViewHolder
                // Opens the sticker preview for the tapped group in the sticker list.
                StickerGroupAdapter.StickerViewHolder stickerViewHolder = (StickerGroupAdapter.StickerViewHolder) target;
                StickerGroupAdapter stickerGroupAdapter = stickerViewHolder.adapter;
                if (stickerGroupAdapter.listener != null) {
                    // A holder that is no longer bound reports -1, and the click is then ignored.
                    int adapterPosition = stickerViewHolder.getBindingAdapterPosition();
                    if (adapterPosition >= 0) {
                        StickerGroupAdapter.StickerGroupListener groupListener = stickerGroupAdapter.listener;
                        StickerItemGroup stickerGroup = stickerGroupAdapter.groups.get(adapterPosition);
                        // The listener is cast to StartEditActivityListener, so this adapter only
                        // works with that listener; the preview starts from its activity.
                        StartEditActivityListener startEditActivityListener = (StartEditActivityListener) groupListener;
                        int defaultPosition = StartEditActivity.DEFAULT_POSITION;

                        StartEditActivity startEditActivity = startEditActivityListener.activity;
                        StoreCenterType type = StoreCenterType.STICKER;
                        StoreCenterPreviewActivity.startStickerPreviewFromBase(startEditActivity, type, stickerGroup);
                    }
                }
                return;
            }

            case 21: { //PosterAdapter
                // Opens the poster center on the tapped poster and logs its guid first.
                PosterAdapter.PosterViewHolder posterViewHolder = (PosterAdapter.PosterViewHolder) target;
                PosterAdapter posterAdapter = posterViewHolder.adapter;

                if (posterAdapter.posterEntry != null) {
                    // This branch uses getAdapterPosition, unlike the other holders, which use
                    // getBindingAdapterPosition.
                    int adapterPos = posterViewHolder.getAdapterPosition();
                    if (adapterPos >= 0) {

                        // The guid is sent as "ID" in the event, and the same guid is read again
                        // below to launch the poster center.
                        PosterItem posterItem = (PosterItem) posterAdapter.posters.get(adapterPos);

                        Analytics analytics = Analytics.getInstance();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("ID", posterItem.guid);
                        analytics.sendEvent("ACT_ClickPosterCreate", map);

                        PosterAdapter.PosterEntry posterEntry = posterAdapter.posterEntry;
                        ArrayList<PosterItem> posters = posterAdapter.posters;

                        // The entry is cast to CallbackDispatcher, and its owner is cast to
                        // PosterCategoryAdapter, whose activity is used as the launch context.
                        PosterCategoryAdapter categoryAdapter = (PosterCategoryAdapter) ((CallbackDispatcher) posterEntry).owner;

                        String guid = posters.get(adapterPos).guid;
                        // It launches with the poster guid and a null category, while the category
                        // tap below passes a null guid and a category instead.
                        PosterCenterActivity.launch(categoryAdapter.activity, guid, false, false, null);
                        return;
                    }
                    return;
                }

                return;
            }

            case 22: {  //CategoryViewHolder
                // Opens the poster center on a whole poster category.
                PosterCategoryAdapter.CategoryViewHolder categoryViewHolder = (PosterCategoryAdapter.CategoryViewHolder) target;
                int defaultViewType = PosterCategoryAdapter.CategoryViewHolder.DEFAULT_VIEW_TYPE;

                // A holder that is no longer bound reports -1, so nothing happens.
                int adapterPosition = categoryViewHolder.getBindingAdapterPosition();
                if (adapterPosition >= 0) {
                    PosterCategoryAdapter catAldapter = categoryViewHolder.adapter;
                    PosterCategoryAdapter.CategoryListener categoryListener = catAldapter.categoryListener;

                    if (categoryListener != null) {
                        // The category name at this position is passed as the last launch argument
                        // with a null guid, so the poster center opens on that category and not on
                        // one poster.
                        String category = (String) catAldapter.categories.get(adapterPosition);
                        StartEditCallback callback = (StartEditCallback) categoryListener;
                        int defaultPosition = StartEditActivity.DEFAULT_POSITION;

                        StartEditActivity startEditActivity = callback.activity;
                        Analytics.getInstance().sendEvent("ACT_ClickMorePosterCreate", Analytics.AnalyticsParams.create(null));
                        // The listener was cast to StartEditCallback, and its activity is the
                        // launch context.
                        PosterCenterActivity.launch(startEditActivity, (String) null, false, false, category);
                        return;
                    }
                }
                return;
            }

            case 23: { //SingleViewHolder
                // Routes a recommended template to a poster, background or sticker screen
                // depending on its category.
                RecommendFeedsAdapter.SingleViewHolder singleViewHolder = (RecommendFeedsAdapter.SingleViewHolder) target;
                int defaultViewType1 = RecommendFeedsAdapter.SingleViewHolder.VIEW_TYPE;

                // A holder that is no longer bound reports -1, so nothing happens.
                int adapterPos = singleViewHolder.getBindingAdapterPosition();
                if (adapterPos >= 0) {
                    RecommendFeedsAdapter feedAdapter = singleViewHolder.adapter;
                    TemplateInfo templateInfo = feedAdapter.items.get(adapterPos);
                    String category = templateInfo.category;
                    // A missing listener or an empty category ends the click; the item is read
                    // before these checks, so a valid position is still required.
                    if (feedAdapter.listener == null) {
                        return;
                    }
                    // The category is compared below without regard to case against the poster,
                    // background and sticker names; any other category does nothing.
                    if (TextUtils.isEmpty(category)) {
                        return;
                    }
                    RecommendFeedsAdapter.FeedClickListener feedsListener = feedAdapter.listener;



                    MainDialogListener mainDialogListener = (MainDialogListener) feedsListener;

                    // The template's author field is the key used to find the matching poster,
                    // background group or sticker group in the shared lists.
                    if(category.equalsIgnoreCase(AssetsDirDataType.POSTER.getName())) { //poster 模版
                        ArrayList<PosterItem> posterItems = DataLists.thirdList;
                        if (posterItems != null) {
                            // The first poster that matches is taken; when one is found it is
                            // stored in the PosterCache singleton before the launch, so the poster
                            // center can read it from there.
                            PosterItem posterItem = (PosterItem) posterItems.stream().filter(new GuidMatchPredicate(templateInfo.author, 0)).findAny().orElse(null);
                            if (posterItem != null) {
                                PosterCache.getInstance().poster = posterItem;
                                PosterCenterActivity.launch(mainDialogListener.activity, posterItem.guid, false, false, null);
                            } else {
                                // With no match, the template's thumbnail path is passed as the
                                // last argument and the guid is null; when the poster list itself
                                // is null, nothing is launched.
                                PosterCenterActivity.launch(mainDialogListener.activity, null, false, false, templateInfo.thumbPath);
                            }
                        }

                    }else if(category.equalsIgnoreCase(AssetsDirDataType.BACKGROUND.getName())){ //background 模版
                        ArrayList<BackgroundItemGroup> backgroundItemGroups = DataLists.firstList;
                        if (backgroundItemGroups != null) {
                            // A matching background group opens its preview; no match opens the
                            // background store instead, and a null list opens nothing.
                            BackgroundItemGroup backgroundItemGroup = (BackgroundItemGroup) backgroundItemGroups.stream().filter(new ItemMatcher(templateInfo.author, 2)).findAny().orElse(null);


                            if (backgroundItemGroup != null) {
                                StoreCenterPreviewActivity.startBackgroundPreview(mainDialogListener.activity, StoreCenterType.BACKGROUND, backgroundItemGroup);
                            } else {
                                StoreCenterActivity.start(mainDialogListener.activity, StoreCenterType.BACKGROUND);
                            }
                        }
                    }else if(category.equalsIgnoreCase(AssetsDirDataType.STICKER.getName())) { //sticker 模版
                        // Unlike the poster and background cases, a null sticker list still opens
                        // the sticker store, because the group stays null and the else branch
                        // runs.
                        ArrayList<StickerItemGroup> stickerItemGroups = DataLists.secondList;
                        StickerItemGroup stickerItemGroup = null;
                        if (stickerItemGroups != null) {
                            // Any sticker group that matches the author is taken; the stream does
                            // not promise which one when several match.
                            stickerItemGroup = (StickerItemGroup) stickerItemGroups.stream().filter(new GuidFilter(templateInfo.author, 1)).findAny().orElse(null);
                        }
                        if (stickerItemGroup != null) {
                            StoreCenterPreviewActivity.startStickerPreview(mainDialogListener.activity, StoreCenterType.STICKER, stickerItemGroup);
                        } else {
                            StoreCenterActivity.start(mainDialogListener.activity, StoreCenterType.STICKER);
                        }
                    }

                    return;

                }
                return;
            }

            case 24: {  //PosterDetailDialog
                // Handles the main button of the poster detail dialog, which either starts editing
                // a downloaded poster or starts its download.
                PosterDetailDialog posterDetailDialog = (PosterDetailDialog) target;
                int resultNone = PosterDetailDialog.RESULT_NONE;

                // Only DOWNLOADED and UN_DOWNLOAD act; every other download state returns without
                // doing anything.
                switch (posterDetailDialog.poster.downloadState) {
                    case DOWNLOADED:
                        // 模板已经下载，开始编辑

                        PosterItem poster = posterDetailDialog.poster;
                        boolean showPosterResourceProLicense = false;
                        // The pro page may interrupt editing only for non-pro users and only while
                        // the remote flag, which defaults to true, is on.
                        if (!TrialChecker.getInstance(posterDetailDialog.getContext()).isProActive()
                                && RemoteConfigInstance.getInstance().getBoolean("app_openPosterResourceShowProLicense", true)) {
                            Context context = posterDetailDialog.getContext();
                            SharedPrefs prefs = DataHelper.mainPrefs;
                            String name = "show_poster_resource_pro_license_count";
                            // The page is limited by a count and a time gap: the count defaults to
                            // a limit of 3, and the gap defaults to 48 * 60 * 60 * 1000 =
                            // 172,800,000 ms, so 48 hours.
                            int showCount = prefs.getInt(context, 0, name);
                            if (showCount < RemoteConfigInstance.getInstance().getLongValue("app_ResourceShowProLicenseCount", 3)) {
                                long now = System.currentTimeMillis();
                                long lastShowTime = prefs.getLong(0L, posterDetailDialog.getContext(), "show_poster_resource_pro_license_time");
                                long elapsed = now - lastShowTime;
                                // With no stored time the last show time is 0, so the elapsed time
                                // is huge and the first check passes; with count 2 and the last
                                // show 50 hours ago it passes, the count becomes 3, and 3 < 3 then
                                // blocks any further show.
                                long interval = RemoteConfigInstance.getInstance().getLong(48 * 60 * 60 * 1000, "app_ResourceShowProLicenseInterval");

                                if (elapsed >= interval) {
                                    // The count and time are saved before the page opens, so a
                                    // second tap within the gap goes on to the ad or the editor
                                    // and does not show the page again.
                                    prefs.putInt(posterDetailDialog.getContext(), showCount + 1, name);//保存
                                    prefs.putLong(System.currentTimeMillis(), posterDetailDialog.getContext(), "show_poster_resource_pro_license_time");//保存
                                    showPosterResourceProLicense = true;
                                }
                            }
                        }

                        if (showPosterResourceProLicense) {
                            // The flag defaults to false, which opens ProRalviLinActivity; only
                            // when it is true does the promotion page with the
                            // "poster_item_continue" tag open.
                            if (!RemoteConfigInstance.getInstance().getBoolean("app_ShowContinueIapPageEnabled", false)) {
                                ProRalviLinActivity.start(posterDetailDialog.getContext(), "poster_item");
                            } else {
                                ProPromotionActivity.start(posterDetailDialog.getContext(), "poster_item_continue");
                            }
                        } else {
                            boolean displayed = false;
                            if (!TrialChecker.getInstance(posterDetailDialog.getContext()).isProActive()) {
                                // Non-pro users get the interstitial when its placement allows
                                // one; the dialog and the poster are passed with it, and in that
                                // case the editor is not started directly here.
                                if (InterstitialAdsHelper.canShowInterstitial(posterDetailDialog.getContext(), "I_PosterCenterExit")) {
                                    InterstitialAdsHelper.showInterstitial(posterDetailDialog.getActivity(), new t_2(7, posterDetailDialog, poster),
                                            "I_PosterCenterExit");
                                    displayed = true;
                                }
                            }

                            // When no interstitial was shown, for pro users or when the placement
                            // refuses, the editor opens at once with this poster.
                            if (!displayed) {
                                // 没有展示插屏，直接进入模板编辑界面
                                PosterMakerLauncher.startMakerWithTemplate(posterDetailDialog.getActivity(), poster, false, GlideImageLoader.getInstance());
                            }
                        }
                        break;

                    // One listener is made per tap and holds the dialog, so download progress
                    // reports back to this dialog.
                    case UN_DOWNLOAD:
                        PosterItem poster1 = posterDetailDialog.poster;
                        int position = posterDetailDialog.position;
                        app.poster.PosterDownloadListener downloadListener = new app.poster.PosterDownloadListener(posterDetailDialog);
                        // The download trial mode skips every lock check below and starts the
                        // download directly.
                        if (DataHelper.isDownloadTrialMode()) {
                            posterDetailDialog.startDownload(poster1, position, downloadListener);
                            return;
                        }

                        // Free posters always download; pro posters download when unlocked earlier
                        // or when the user is pro, and only a pro poster that is not unlocked,
                        // seen by a non-pro user, goes to the pro page.
                        if (poster1.pro) {
                            SharedPreferences sharedPreferences = posterDetailDialog.getContext().getSharedPreferences("resource_lock", Context.MODE_PRIVATE);
                            // Unlocks are stored per poster guid as booleans in the
                            // "resource_lock" preferences, with false when missing.
                            boolean isUnlocked = sharedPreferences != null ? sharedPreferences.getBoolean(poster1.guid, false) : false;
                            if (!isUnlocked) {
                                TrialChecker checker = TrialChecker.getInstance(posterDetailDialog.getContext());
                                // The pro page opens with the "poster_center" tag, and no download
                                // starts in this case.
                                if (!checker.isProActive()) {
                                    ProRalviLinActivity.start(posterDetailDialog.getContext(), "poster_center");
                                    return;
                                } else {
                                    posterDetailDialog.startDownload(poster1, position, downloadListener);
                                    return;
                                }
                            } else {
                                posterDetailDialog.startDownload(poster1, position, downloadListener);
                                return;
                            }
                        } else {
                            posterDetailDialog.startDownload(poster1, position, downloadListener);
                            return;
                        }

                    default:
                        return;
                }
                return;
            }


            case 25: {  //RateFeedbackDialog
                // dismissSafely is given the host activity, which may be null if the dialog is no
                // longer attached.
                RateFeedbackDialog rateFeedbackDialog = (RateFeedbackDialog) target;
                rateFeedbackDialog.dismissSafely(rateFeedbackDialog.getActivity());
                return;
            }


            case 26: { //CutoutProgressDialog
                // Cancels the waiting cutout and tells the pieces that follow through the dialog's
                // arguments.
                CutoutProgressDialog cutoutProgressDialog = (CutoutProgressDialog) target;
                // The cancelled flag is set first so code that checks it sees the cancel before
                // the steps below run.
                cutoutProgressDialog.cancelled = true;
                Analytics.getInstance().sendEvent("cutout_cancel_wait", null);
                // Null arguments give an empty Optional, and any map step that returns null also
                // empties it, so the consumer below runs only when both steps yield a value.
                Optional argu = Optional.ofNullable(cutoutProgressDialog.getArguments()).map(new ValueMapper(5)).map(new DispatchFunction(8));
                argu.ifPresent(new ActionConsumer(cutoutProgressDialog, 3));

                return;
            }


            case 27: { //ProNoteDialog
                // Closes the note dialog and stops its countdown.
                ProNoteDialog proNoteDialog = (ProNoteDialog) target;
                int noFlag = ProNoteDialog.NO_FLAG;
                proNoteDialog.dismiss();
                // The timer is cancelled after dismissal so it does not keep firing against a
                // dialog that is gone.
                proNoteDialog.timer.cancel();
                return;
            }

            case 28: { //PhotoCutTutorialDialog
                // Closes the tutorial and stops its video.
                PhotoCutTutorialDialog photoCutTutorialDialog = (PhotoCutTutorialDialog) target;
                photoCutTutorialDialog.dismiss();
                // VideoView.suspend releases the playback resources, so the video does not keep
                // playing or holding memory once the dialog is closed.
                photoCutTutorialDialog.videoView.suspend();
                return;
            }

            // Any type code without its own case ends up here, so the target must be a
            // PosterDownloadDialog or the cast throws.
            default: { //PosterDownloadDialog
                PosterDownloadDialog posterDownloadDialog = (PosterDownloadDialog) target;
                posterDownloadDialog.dismiss();
                return;
            }
        }
    }
}
