/*
 * Runnable whose type picks one action on a BaseEditActivity. Type 0 captures the edited image and
 * runs the save flow. That flow may save directly, consume a share reward, or stop at an unlock
 * prompt when pro resources are used without pro access. Type 2 resets the filter when there are
 * photos. Types 1 and all others hide the full-screen progress. The save flow records several
 * flags in the "main" preferences and ends with a filter-usage analytics event.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Collections;

import ads.interstitial.RewardUnlockActivity;
import org.greenrobot.eventbus.EventBus;
import app.remoteconfig.RemoteConfigInstance;
import device.DeviceInfo;
import app.events.FilterSelectedEvent;
import app.purchase.TrialChecker;
import app.helper.DataHelper;
import analytics.Analytics;

public final class SaveTask implements Runnable {
    // 0 saves, 2 resets the filter, anything else shows the loading text
    public final int type;
    public final BaseEditActivity activity;

    public SaveTask(BaseEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        if (type == 0) {
            final BaseEditActivity baseEditActivity = this.activity;
            BaseEditActivity.logger.debug("==> save feature, get bitmap from edit root view");
            Bitmap baseResultImage;
            if (baseEditActivity instanceof MakerSplicingActivity) {
                // The stitched pieces sit in a scroll view, longer than the screen: their container
                // is drawn at its full size.
                View pieces = ((MakerSplicingActivity) baseEditActivity).splicingView.pieceContainer;
                baseResultImage = Bitmap.createBitmap(pieces.getWidth(), pieces.getHeight(), Bitmap.Config.ARGB_8888);
                pieces.draw(new Canvas(baseResultImage));
            } else {
                // Other editors render through the edit root view. When it yields null, the save
                // ends here without saving or logging.
                baseResultImage = baseEditActivity.rootView.getBitmapFromEditRootView();
            }
            if (baseResultImage != null) {
                baseEditActivity.resultBitmap = baseResultImage;
                // The list stored on the activity drives every branch below; an empty list saves
                // directly and clears the count flag.
                baseEditActivity.proResources = baseEditActivity.getUsedProResources(true);
                // In download trial mode the list is checked without being refreshed first.
                if (!DataHelper.isDownloadTrialMode()) {
                    baseEditActivity.refreshProResources(baseEditActivity.proResources);
                }
                if (!baseEditActivity.proResources.isEmpty()) {
                    // Example: three pro resources set the count flag to true, two leave it as it
                    // was, and none set it to false in the branch below.
                    if (baseEditActivity.proResources.size() >= 3) {
                        SharedPreferences countPreferences = baseEditActivity.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor countEditor = countPreferences == null ? null : countPreferences.edit();
                        if (countEditor != null) {
                            countEditor.putBoolean("more_save_vip_resource_count", true);
                            countEditor.apply();
                        }
                    }
                    // The unlock flow runs only when TrialChecker reports pro as inactive and the
                    // pro lock is enabled; otherwise the photo is saved despite the pro resources.
                    if (!TrialChecker.getInstance(baseEditActivity.getContext()).isProActive() && app.config.AppConfig.isProLockEnabled()) {
                        // With a share reward, the count and shared-for-award flags are cleared
                        // and the is-get flag is set before saving. Each write uses apply, so it
                        // persists asynchronously and the save does not wait for it.
                        if (DataHelper.isSharedForAward(baseEditActivity.getContext())) {
                            SharedPreferences countPreferences = baseEditActivity.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                            SharedPreferences.Editor countEditor = countPreferences == null ? null : countPreferences.edit();
                            if (countEditor != null) {
                                countEditor.putBoolean("more_save_vip_resource_count", false);
                                countEditor.apply();
                            }
                            SharedPreferences awardPreferences = baseEditActivity.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                            SharedPreferences.Editor awardEditor = awardPreferences == null ? null : awardPreferences.edit();
                            if (awardEditor != null) {
                                awardEditor.putBoolean("key_is_shared_for_award", false);
                                awardEditor.apply();
                            }
                            SharedPreferences awardGetPreferences = baseEditActivity.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                            SharedPreferences.Editor awardGetEditor = awardGetPreferences == null ? null : awardGetPreferences.edit();
                            if (awardGetEditor != null) {
                                awardGetEditor.putBoolean("key_is_shared_for_award_is_get", true);
                                awardGetEditor.apply();
                            }
                            baseEditActivity.saveEditedPhoto();
                        } else {
                            // Without a share reward, saveEditedPhoto is not called here. An
                            // IAP_View event with install days and launch times is logged, and the
                            // user is asked to unlock instead.
                            Analytics analytics = Analytics.getInstance();
                            HashMap hashMap = new HashMap<>(Collections.singletonMap("purchase_scene", "unlock_4_save"));
                            hashMap.put("install_days_count", DeviceInfo.getInstallDaysCount(baseEditActivity.getContext()));
                            hashMap.put("launch_times", DataHelper.getLaunchTimes(baseEditActivity.getContext()));
                            analytics.sendEvent("IAP_View", hashMap);
                            baseEditActivity.rewardedResourceType = RewardedResourceType.CONTAINS_VIP_RESOURCE;
                            // The list is copied into a new ArrayList so the serialized dialog
                            // argument holds its own snapshot of proResources.
                            final ArrayList arrayList = new ArrayList(baseEditActivity.proResources);
                            // The remote flag defaults to true, so without a fetched value the
                            // picker dialog is shown rather than a reward ad.
                            if (RemoteConfigInstance.getInstance().getBoolean("app_RewardedAdsAlwaysShowDialog", true)) {
                                RewardUnlockActivity.ResourcePickerDialog dialog = new RewardUnlockActivity.ResourcePickerDialog();
                                Bundle arguments = new Bundle();
                                arguments.putString("type", "contains_vip_resource");
                                arguments.putString("guid", "NA");
                                arguments.putSerializable("pro_res", arrayList);
                                dialog.setArguments(arguments);
                                // Not cancelable, so back or an outside touch cannot dismiss it;
                                // the user must pick an option.
                                dialog.setCancelable(false);
                                baseEditActivity.resourceDialog = dialog;
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "contains_vip_resource");
                                bundle.putString("guid", "NA");
                                bundle.putSerializable("pro_res", arrayList);
                                baseEditActivity.resourceDialog.setArguments(bundle);
                                baseEditActivity.resourceDialog.showSafely(baseEditActivity, "AskUserToViewRewardVideoDialogFragment");
                                Analytics.getInstance().sendEvent("show_unlock_for_save", new HashMap<>(Map.of("type", "contains_vip_resource", "guid", "NA")));
                            } else {
                                baseEditActivity.showRewardAd("contains_vip_resource", "NA");
                            }
                        }
                    } else {
                        baseEditActivity.saveEditedPhoto();
                    }
                } else {
                    SharedPreferences countPreferences = baseEditActivity.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor countEditor = countPreferences == null ? null : countPreferences.edit();
                    if (countEditor != null) {
                        countEditor.putBoolean("more_save_vip_resource_count", false);
                        countEditor.apply();
                    }
                    baseEditActivity.saveEditedPhoto();
                }
                // Sent after every branch that got a bitmap, including the one that stopped at the
                // unlock prompt. It reports "true" only when a filter is selected and its item
                // info is pro.
                FilterData filterData = baseEditActivity.selectedFilterData;
                boolean usesProFilter = filterData != null && filterData.getFilterItemInfo().isPro();
                Analytics.getInstance().sendEvent("save_photo_use_filter", Analytics.AnalyticsParams.create(String.valueOf(usesProFilter)));
                return;
            }
        } else if (type != 1) {
            // Type 2 resets the filter only when photoCount is above zero; with no photos, nothing
            // happens.
            if (type != 2) {
                this.activity.hideFullProgress();
            } else if (this.activity.photoCount > 0) {
                BaseEditActivity baseEditActivity2 = this.activity;
                baseEditActivity2.resetFilter();
                // The reset event uses the first filter item's default info, whichever item was
                // selected before.
                FilterItemInfo defaultFilterItemInfo = baseEditActivity2.filterItems.get(0).filterData.getDefaultFilterItemInfo();
                EventBus.getDefault().post(new FilterSelectedEvent(false, defaultFilterItemInfo));
            }
        } else {
            this.activity.hideFullProgress();
        }
    }
}
