/*
 * One click listener shared by many screens, dialogs and list items. The integer clickType picks
 * which action runs, and target is the object that action works on. Each case casts target to the
 * type it expects, so the pair given to the constructor must match or onClick throws
 * ClassCastException. Most cases finish or dismiss the target, send an analytics event or open
 * another screen. The list-item cases read the holder's adapter position and its adapter's
 * listener before acting. Any clickType outside 0 to 28 falls to the default case.
 */
package app.ads3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import ads.AdapterClickHandler;
import ads.ActionConsumer;
import ads.CollagePolicyDialog;
import ads.SaveResultFragment;
import ads.interstitial.CountdownDialogs;

import app.ads.MultiListener;
import analytics.Analytics;
import app.backdrop.BackdropToolBarView;
import app.core.Logger2;
import app.dialog3.AddPicTipDialog;
import app.dialog3.FreeTrialVipDialog;
import app.dialog3.NoMatchPosterDialog;
import app.dialog3.PosterDownloadDialog;
import app.dialog3.ProResourceUseDialog;
import app.dialog3.ShareAppDialog;
import app.dialog3.ShareSuccessDialog;
import app.dialog3.UnlockFrameVipDialog;
import app.dialog3.UnlockPosterVipDialog;
import app.graffiti.GraffitiColorAdapter;
import app.graffiti.PatternAdapter;
import app.graffiti.SolidColorAdapter;
import app.helper.DataHelper;
import app.layout.StartEditHelper;
import app.poster.BackgroundAdapter;
import app.poster.ItemClickListener;
import app.poster.LayoutAdapter;
import app.poster.LayoutItemAdapter;
import app.poster.PagerListenerAdapter;
import app.poster.StoreAdapter;
import app.poster.StorePagerAdapter;
import app.purchase.EntryLauncher;
import app.purchase.PickPhotoCallback;
import app.draft.DraftInfo;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.director.AdsDebugActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.feedback.ui.activity.FeedbackActivity;
import com.welvelix.photoeditor.draft.ui.DraftListActivity;
import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.layout.template.irregular.NumberIrregularLayout;
import com.welvelix.photoeditor.layout.template.slant.NumberSlantLayout;
import com.welvelix.photoeditor.layout.template.straight.NumberStraightLayout;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.main.model.StoreUseType;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.FunctionCutoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.PrivacyPolicyActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.main.ui.activity.ResourceSearchActivity;
import com.welvelix.photoeditor.main.ui.activity.ShowMoreLayoutsActivity;
import com.welvelix.photoeditor.main.ui.activity.StartEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperBasicActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layout.LayoutThemeType;
import com.welvelix.photoeditor.main.utils.FeedbackHelper;
import com.welvelix.photoeditor.photopicker.StartType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import java.util.Optional;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the case in onClick. It is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int clickType;
    /**
     * Receiver of the action, declared as Object and cast in each case. It must be the type that
     * the chosen case expects.
     */
    public final Object target;

    public ClickHandler(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0: {
                AdsDebugActivity activity = (AdsDebugActivity) target;
                activity.finish();
                return;
            }
            case 1: {
                ProgressDialogFragment dialog = (ProgressDialogFragment) target;
                // The progress dialog is dismissed first and its optional listener is told
                // afterwards; when no listener is set, nothing else reacts.
                dialog.dismissSafely(dialog.getActivity());
                ProgressDialogFragment.ProgressListener listener = dialog.mProgressListener;
                if (listener != null) {
                    listener.onResultDismissed();
                }
                return;
            }
            case 2: {
                FeedbackActivity activity = (FeedbackActivity) target;
                ImageView imageView = activity.binding.ivCheck;
                // Flips the check image's selected state on each click, so two clicks bring it
                // back to where it started.
                imageView.setSelected(!imageView.isSelected());
                return;
            }
            case 3: {
                CountdownDialogs.CountdownProgressDialog dialog = (CountdownDialogs.CountdownProgressDialog) target;
                // Restarts the countdown from the dialog's stored value and shows the progress
                // view before logging the unlock click.
                dialog.startCountdown(dialog.countdownValue);
                dialog.progressView.setVisibility(View.VISIBLE);
                Analytics.getInstance().sendEvent("click_pro_2_unlock_4_save", null);
                return;
            }
            case 4: {
                CountdownDialogs.ExportCancelDialog dialog = (CountdownDialogs.ExportCancelDialog) target;
                dialog.cancelExport();
                return;
            }
            case 5: {
                SolidColorAdapter.SolidFooterHolder holder = (SolidColorAdapter.SolidFooterHolder) target;
                // Selection state lives on the adapter that bound this holder, so the footer click
                // updates the same adapter the list draws from.
                SolidColorAdapter adapter = (SolidColorAdapter) holder.getBindingAdapter();
                SolidColorAdapter.ColorSelectListener colorSelectListener = adapter.listener;
                if (colorSelectListener != null) {
                    // getAdapterPosition returns -1 when the holder has no current position. The
                    // value is still stored, but nothing is redrawn or forwarded in that case.
                    int selectedPosition = holder.getAdapterPosition();
                    adapter.selectedPosition = selectedPosition;
                    if (selectedPosition >= 0) {
                        adapter.notifyDataSetChanged();
                        SolidColorAdapter.ColorSelectListener selectListener = adapter.listener;
                        int position = adapter.selectedPosition;
                        // The listener is assumed to be a GraffitiColorAdapter.BackgroundCallback. The
                        // pattern adapter gets the same index so both lists show the same
                        // selection.
                        GraffitiColorAdapter colorPanel = ((GraffitiColorAdapter.BackgroundCallback) selectListener).colorAdapter;
                        PatternAdapter patternAdapter = colorPanel.previewAdapter;
                        patternAdapter.selectedPosition = position;
                        patternAdapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 6: {
                DraftListActivity activity = (DraftListActivity) target;
                Analytics.getInstance().sendEvent("CLK_SelectAllProjects", null);
                // The selection is cleared first and then either refilled with every draft or left
                // empty, so this toggle never leaves a partial selection.
                activity.selectedDrafts.clear();
                // allSelected flips on each click, so clicks alternate between selecting every
                // draft and clearing the selection.
                boolean selectAll = !activity.allSelected;
                activity.allSelected = selectAll;
                if (selectAll) {
                    activity.selectedDrafts.addAll(activity.drafts);
                    // When the draft list is not empty, the delete action is enabled and its label
                    // carries the count; for example, 3 drafts format the selected-draft text with
                    // 3. An empty list leaves it disabled.
                    boolean hasSelection = activity.selectedDrafts.size() > 0;
                    activity.deleteContainer.setEnabled(hasSelection);
                    activity.deleteText.setText(activity.getString(R.string.text_delete_selected_draft, new Object[]{Integer.valueOf(activity.selectedDrafts.size())}));
                    Iterator<DraftInfo> iterator = activity.drafts.iterator();
                    // Each draft's checked flag mirrors the selection so the rows can redraw from
                    // the model.
                    while (iterator.hasNext()) {
                        iterator.next().checked = true;
                    }
                } else {
                    boolean checked = false;
                    activity.deleteContainer.setEnabled(checked);
                    activity.deleteText.setText(activity.getString(R.string.delete));
                    Iterator<DraftInfo> iterator = activity.drafts.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().checked = checked;
                    }
                }
                // Redraws every row so the check marks match the flags just set. The icon switches
                // to its selected variant only when everything is selected.
                activity.adapter.notifyItemRangeChanged(0, activity.drafts.size());
                activity.deleteAllImage.setImageResource((!activity.allSelected) ? R.drawable.ic_vector_delete_all_draft : R.drawable.ic_vector_selected_delete_draft);
                return;
            }
            case 7: {
                EditDraftActivity activity = (EditDraftActivity) target;
                activity.returnResult();
                return;
            }
            case 8: {
                app.dialog4.SaveProgressDialogFragment dialog = (app.dialog4.SaveProgressDialogFragment) target;
                // The save dialog's host is cast to BaseEditActivity, and the save runs on that
                // activity, not on the dialog.
                BaseEditActivity activity = (BaseEditActivity) dialog.getActivity();
                activity.saveEditedPhoto();
                return;
            }
            case 9: {
                BaseEditActivity editBaseActivity = (BaseEditActivity) target;
                Analytics.getInstance().sendEvent("click_save_remove_ads", null);
                ProRalviLinActivity.start(editBaseActivity, "save_remove_ads");
                return;
            }
            case 10: {
                FunctionCutoutActivity activity = (FunctionCutoutActivity) target;
                // The canvas is cleared before message 1103 goes to the activity's handler, so
                // whatever that message triggers sees an empty drawing.
                activity.drawView.clearCanvas();
                activity.messageHandler.sendEmptyMessage(1103);
                return;
            }
            case 11: {
                ResourceSearchActivity activity = (ResourceSearchActivity) target;
                // Reuses the activity's own back handling, so this button behaves the same as the
                // system back key.
                activity.onBackPressed();
                return;
            }
            case 12: {
                StoreCenterActivity activity = (StoreCenterActivity) target;
                Analytics.getInstance().sendEvent("ACT_ClickMailFeedback", Collections.singletonMap("source", "Store"));
                // The source Store goes to both analytics and the feedback helper, so both record
                // where the request came from.
                FeedbackHelper.sendFeedback(activity, "Store");
                return;
            }
            case 13: {
                DeveloperBasicActivity activity = (DeveloperBasicActivity) target;
                activity.finish();
                return;
            }
            case 14: {
                Object obj = target;
                BackgroundAdapter.BackgroundViewHolder holder = (BackgroundAdapter.BackgroundViewHolder) obj;
                BackgroundAdapter adapter = (BackgroundAdapter) holder.getBindingAdapter();
                BackgroundAdapter.BackgroundCallback backgroundCallback = adapter.listener;
                if (backgroundCallback != null) {
                    // getBindingAdapterPosition returns -1 when the holder is not bound to this
                    // adapter, and that is checked before backgrounds is indexed.
                    int adapterPosition = holder.getBindingAdapterPosition();
                    if (adapterPosition >= 0) {
                        BackgroundItemGroup backgroundItemGroup = adapter.backgrounds.get(adapterPosition);
                        // The callback is cast to SharedCallback and its field to
                        // StartEditActivity, which becomes the context for the background preview.
                        androidx.core.view.inputmethod.SharedCallback dispatcher = (androidx.core.view.inputmethod.SharedCallback) backgroundCallback;
                        StartEditActivity activity = (StartEditActivity) dispatcher.d;
                        StoreCenterPreviewActivity.startBackgroundPreviewFromBase(activity, StoreCenterType.BACKGROUND, backgroundItemGroup);
                    }
                }
                return;
            }
            case 15: {
                LayoutItemAdapter.LayoutViewHolder holder = (LayoutItemAdapter.LayoutViewHolder) target;
                int currentPosition = holder.getAdapterPosition();
                LayoutItemAdapter adapter = (LayoutItemAdapter) holder.getBindingAdapter();
                LayoutItemAdapter.LayoutSelectListener selectListener = adapter.selectListener;
                if (selectListener != null) {
                    // Defaults used when the layout is none of the three numbered kinds: slant
                    // type with theme 0.
                    LayoutThemeType type = LayoutThemeType.SLANT_LAYOUT;
                    int theme = 0;
                    LayoutLayout layout = adapter.layouts.get(currentPosition);
                    // Each numbered layout kind maps to its own theme type and supplies its own
                    // theme number, and both go into the ThemeConfig built below.
                    if (layout instanceof NumberSlantLayout) {
                        type = LayoutThemeType.SLANT_LAYOUT;
                        theme = ((NumberSlantLayout) layout).getTheme();
                    } else if (layout instanceof NumberStraightLayout) {
                        type = LayoutThemeType.STRAIGHT_LAYOUT;
                        theme = ((NumberStraightLayout) layout).getTheme();
                    } else if (layout instanceof NumberIrregularLayout) {
                        type = LayoutThemeType.IRREGULAR_LAYOUT;
                        theme = ((NumberIrregularLayout) layout).getTheme();
                    }
                    String layoutId = layout.getId();
                    boolean isLocked = layout.isLocked();
                    int count = layout.getAreaCount();
                    // The select listener is cast to ItemClickListener. Its owner's activity
                    // starts the photo pick, and its position feeds the analytics below.
                    ItemClickListener listener = (ItemClickListener) selectListener;
                    EntryLauncher instance = EntryLauncher.getInstance();
                    Activity activity = listener.owner.activity;
                    // The config and start type are stored on the EntryLauncher singleton before
                    // the photo-pick callback is queued, so they are in place when the callback
                    // runs. count passes the layout's number of photo areas.
                    EntryLauncher.ThemeConfig themeConfig = new EntryLauncher.ThemeConfig(StoreUseType.LAYOUT, "", layoutId, type, theme);
                    instance.listener = themeConfig;
                    instance.startType = StartType.LAYOUT;
                    StartEditHelper.runWhenLayoutReady(new PickPhotoCallback(instance,activity, count));
                    int layoutMode = adapter.layoutMode;
                    // For analytics, a non-zero listener position is sent as the Type and position
                    // 0 is sent as Type Hot. Layout mode 4353 sends preview and any other mode
                    // sends overview.
                    if (listener.position != 0) {
                        if (layoutMode == 4353) {
                            Analytics analytics = Analytics.getInstance();
                            // The singleton map is copied into a HashMap because the singleton
                            // cannot take the extra entries added next.
                            HashMap pr = new HashMap<>(Collections.singletonMap("ID", layoutId));
                            pr.put("Type", listener.position);
                            pr.put("value1", "preview");
                            analytics.sendEvent("ACT_ClickLayoutCreate", pr);
                        } else {
                            Analytics analytics = Analytics.getInstance();
                            HashMap pr = new HashMap<>(Collections.singletonMap("ID", layoutId));
                            pr.put("Type", listener.position);
                            pr.put("value", "overview");
                            analytics.sendEvent("ACT_ClickLayoutCreate", pr);
                        }

                    } else if (layoutMode == 4353) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap pr = new HashMap();
                        pr.put("ID", layoutId);
                        pr.put("Type", "Hot");
                        pr.put("value1", "preview");
                        analytics.sendEvent("ACT_ClickLayoutCreate", pr);
                    } else {
                        Analytics analytics = Analytics.getInstance();
                        HashMap pr = new HashMap();
                        pr.put("ID", layoutId);
                        pr.put("Type", "Hot");
                        pr.put("value1", "overview");
                        analytics.sendEvent("ACT_ClickLayoutCreate", pr);
                    }
                }
                return;
            }
            case 16: {
                LayoutAdapter.LayoutViewHolder holder = (LayoutAdapter.LayoutViewHolder) target;
                // A click on the position already selected does nothing. A new, valid position is
                // stored and, when a listener is set, handed to ShowMoreLayoutsActivity, which
                // finishes with it.
                int clickPosition = holder.getAdapterPosition();
                if (clickPosition >= 0) {
                    LayoutAdapter adapter = (LayoutAdapter) holder.getBindingAdapter();
                    if (adapter.selectedPosition != clickPosition) {
                        adapter.selectedPosition = clickPosition;
                        LayoutAdapter.LayoutClickListener clickListener = adapter.listener;
                        if (clickListener != null) {
                            MultiListener listener = (MultiListener) clickListener;
                            // The adapter's listener is cast to MultiListener, and its target is
                            // taken as the ShowMoreLayoutsActivity that receives the index.
                            ShowMoreLayoutsActivity activity = (ShowMoreLayoutsActivity) listener.target;
                            Logger2 logger = ShowMoreLayoutsActivity.logger;
                            Analytics.getInstance().sendEvent("CLK_UseMoreLayoutsPreview", null);
                            activity.selectedIndex = clickPosition;
                            activity.finishWithSelectedIndex();
                        }
                    }
                }
                return;
            }
            case 17: {
                StoreAdapter.ItemViewHolder holder = (StoreAdapter.ItemViewHolder) target;
                StoreAdapter adapter = (StoreAdapter) holder.getBindingAdapter();
                StoreAdapter.ItemListener listener = adapter.listener;
                if (listener != null) {
                    int currentPosition = holder.getAdapterPosition();
                    // The group is fetched by position before the listener chain is walked: item
                    // listener, then pager adapter callback, then the handler owner's
                    // StoreCenterActivity.
                    BackgroundItemGroup backgroundItemGroup = adapter.groups.get(currentPosition);
                    PagerListenerAdapter listenerAdapter = (PagerListenerAdapter) listener;
                    StorePagerAdapter.StoreCallback storeCallback = listenerAdapter.pagerAdapter.listener;
                    if (storeCallback != null) {
                        AdapterClickHandler handler = (AdapterClickHandler) storeCallback;
                        StoreCenterActivity activity = (StoreCenterActivity) handler.owner.getActivity();
                        // getActivity may return null, and then the preview is skipped.
                        if (activity != null) {
                            StoreCenterPreviewActivity.startBackgroundPreviewFromBase(activity, activity.selectType, backgroundItemGroup);
                        }
                    }
                }
                return;
            }
            case 18: {
                AddPicTipDialog dialog = (AddPicTipDialog) target;
                dialog.dismiss();
                return;
            }
            case 19: {
                FreeTrialVipDialog dialog = (FreeTrialVipDialog) target;
                // DialogFragment.dismiss throws once state has been saved, while
                // dismissAllowingStateLoss still closes the dialog in that case.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 20: {
                NoMatchPosterDialog dialog = (NoMatchPosterDialog) target;
                dialog.dismiss();
                return;
            }
            case 21: {
                PosterDownloadDialog dialog = (PosterDownloadDialog) target;
                Analytics.getInstance().sendEvent("click_poster_download_remove_ads", null);
                ProRalviLinActivity.start(dialog.getActivity(), "poster_remove_ads");
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 22: {
                ProResourceUseDialog dialog = (ProResourceUseDialog) target;
                dialog.dismiss();
                return;
            }
            case 23: {
                ShareSuccessDialog dialog = (ShareSuccessDialog) target;
                dialog.dismiss();
                return;
            }
            case 24: {
                UnlockFrameVipDialog dialog = (UnlockFrameVipDialog) target;
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 25: {
                UnlockPosterVipDialog dialog = (UnlockPosterVipDialog) target;
                UnlockPosterVipDialog.UnlockPosterListener unlockPosterListener = dialog.listener;
                // The optional listener is notified before the dialog is dismissed.
                if (unlockPosterListener != null) {
                    ((com.applovin.exoplayer2.a.u_2) unlockPosterListener).c();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 26: {
                CollagePolicyDialog dialog = (CollagePolicyDialog) target;
                MainActivity context = (MainActivity) dialog.getActivity();
                // getActivity is null once the dialog is detached, and then the click does
                // nothing.
                if (context != null) {
                    // Opens the privacy policy screen from the dialog's host, which is cast to
                    // MainActivity.
                    Intent intent = new Intent(context, PrivacyPolicyActivity.class);
                    context.startActivity(intent);
                }
                return;
            }
            case 27: {
                SaveResultFragment fragment = (SaveResultFragment) target;
                // Both checks must show the award as unused before the share dialog appears:
                // DataHelper's flag and the key_is_shared_for_award_is_get preference in the main
                // preferences file. That preference counts as unused when it is absent.
                if (!DataHelper.isSharedForAward(fragment.getContext())) {
                    Context context = fragment.getContext();
                    SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    boolean value = preferences == null ? true : !preferences.getBoolean("key_is_shared_for_award_is_get", false);
                    if (value) {
                        FragmentActivity activity = fragment.getActivity();
                        if (activity != null) {
                            // shareContent is a static field, so this value applies to every
                            // ShareAppDialog until something changes it.
                            ShareAppDialog.shareContent = "SaveDone";
                            ShareAppDialog dialog = new ShareAppDialog();
                            // Not cancelable, so a back press or an outside tap cannot dismiss it.
                            // Returning here skips the feedback path below.
                            dialog.setCancelable(false);
                            dialog.show(activity.getSupportFragmentManager(), null);
                            return;
                        }
                    }
                }
                // Reached when the award was already used or no activity was available for the
                // dialog; the feedback mail is offered instead.
                FragmentActivity activity1 = fragment.getActivity();
                if (activity1 == null) {
                    SaveResultFragment.LOG.error("activity == null", null);
                } else {
                    // Same feedback path as the store screen, tagged ResultPage for both analytics
                    // and the helper.
                    Analytics.getInstance().sendEvent("ACT_ClickMailFeedback", Collections.singletonMap("source", "ResultPage"));
                    FeedbackHelper.sendFeedback(activity1, "ResultPage");
                }
                return;
            }
            case 28: {
                AdjustModelItem toolBar = (AdjustModelItem) target;
                Analytics.getInstance().sendEvent("ACT_ClickReturnEraserStkr", null);
                // A null callback is skipped, and only the analytics event is sent.
                Optional.ofNullable(toolBar.viewModel.callback).ifPresent(new ActionConsumer(1));
                return;
            }
            default: {
                BackdropToolBarView toolBarView = (BackdropToolBarView) target;
                // GONE hides the palette and also frees its layout space.
                toolBarView.vPalette.setVisibility(View.GONE);
                return;
            }
        }
    }
}
