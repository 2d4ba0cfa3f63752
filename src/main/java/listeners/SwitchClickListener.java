/*
 * A single click listener shared by several screens. The constructor stores a target object and an
 * action id, and onClick casts the target to the type that id expects and runs that screen's
 * action. Ids 0 and 2 send an IAP_Begin analytics event and start a purchase. Id 1 dismisses a
 * dialog and schedules a follow-up runnable, 3 applies a toolbar style choice, 4 calls a dialog
 * fragment's teardown callbacks, 5 toggles a checkbox selection mode, and every other id goes to
 * the video control branch. A target of the wrong type for its id fails with ClassCastException.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core.Logger2;
import app.dialog4.ImagePreviewDialogFragment;
import app.ads2.ActionRunnable;
import app.helper.DataHelper;
import app.poster.CallbackDispatcher;
import app.purchase.ProLicenseController;
import app.subscription.GiveUpConfirmDialog;
import app.subscription.UnsubscribeRestoreDialog;

import com.welvelix.license.business.model.ThinkSku;
import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

import java.util.HashMap;
import java.util.Collections;

import notification.NotificationSettings;
import adapter.ToolbarStyleAdapter;
import analytics.Analytics;
import model.ToolbarStyleItem;
import toolbar.ToolbarManager;
import device.DeviceInfo;

public final class SwitchClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public SwitchClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionId) {
            case 0: {
                ProPromotionActivity activity = (ProPromotionActivity) target;
                ThinkSku sku = activity.selectedSku;
                Logger2 logger = ProPromotionActivity.LOG;
                if (sku != null) {
                    logger.debug("is free trial " + activity.selectedSku.supportFreeTrial);
                }
                // Without a selected SKU only an error is logged, so no analytics event is sent
                // and no purchase starts.
                if (activity.selectedSku == null) {
                    logger.error("mRecommendSku == null", null);
                } else {
                    String scene = activity.fromMedia;
                    String purchaseScene = "pro_promotion_old";
                    // purchase_scene is fromMedia when it is non-empty, otherwise
                    // "pro_promotion_old" for old users and "pro_promotion_new" for new ones.
                    // launch_times comes from the "main" preferences, defaults to 0 and is sent as
                    // a string.
                    if (scene != null && scene.length() > 0) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap map = new HashMap<>();
                        map.put("purchase_scene", activity.fromMedia);
                        map.put("install_days_count", DeviceInfo.getInstallDaysCount(activity));
                        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        map.put("launch_times", String.valueOf(preferences == null ? 0
                                : preferences.getInt("launch_times", 0)));
                        analytics.sendEvent("IAP_Begin", map);
                    } else if (activity.isOldUser) {
                        Analytics analytics = Analytics.getInstance();
                        HashMap map = new HashMap<>(Collections.singletonMap("purchase_scene", "pro_promotion_old"));
                        map.put("install_days_count", DeviceInfo.getInstallDaysCount(activity));
                        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        map.put("launch_times", String.valueOf(preferences == null ? 0
                                : preferences.getInt("launch_times", 0)));
                        analytics.sendEvent("IAP_Begin", map);
                    } else {
                        Analytics analytics = Analytics.getInstance();
                        HashMap map = new HashMap<>(Collections.singletonMap("purchase_scene", "pro_promotion_new"));
                        map.put("install_days_count", DeviceInfo.getInstallDaysCount(activity));
                        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        map.put("launch_times", String.valueOf(preferences == null ? 0
                                : preferences.getInt("launch_times", 0)));
                        analytics.sendEvent("IAP_Begin", map);
                    }
                    StringBuilder builder = new StringBuilder("getLaunchTimes: ");
                    SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    logger.debug(builder.append(preferences != null ? preferences.getInt("launch_times", 0) : 0)
                            .toString());
                    // The same three-way choice is repeated here, so the scene passed to
                    // startPurchase matches the one reported to analytics.
                    String currentScene = activity.fromMedia;
                    if (currentScene != null && currentScene.length() > 0) {
                        purchaseScene = activity.fromMedia;
                    } else if (!activity.isOldUser) {
                        purchaseScene = "pro_promotion_new";
                    }
                    ProLicenseController.getInstance(activity).startPurchase(activity, activity.selectedSku,
                            purchaseScene, activity.licenseCallback);
                }
                break;
            }
            case 1: {
                DialogFragment fragment = (GiveUpConfirmDialog) target;
                Analytics.getInstance().sendEvent("CLK_CloseRetrievePage", null);
                // dismissAllowingStateLoss does not throw if the host has already saved its state.
                fragment.dismissAllowingStateLoss();
                // The Handler is bound to the looper of the thread handling the click, so the
                // runnable runs on that thread 300 ms after the dismiss.
                new Handler().postDelayed(new ActionRunnable(fragment, 24), 300L);
                break;
            }
            case 2: {
                UnsubscribeRestoreDialog dialog = (UnsubscribeRestoreDialog) target;
                // Analytics reports the scene as "old_user_renew" while the purchase is started
                // with "pro_upgrade". dialog.context must be a FragmentActivity, or the cast
                // fails.
                if (dialog.selectedSku != null) {
                    Analytics analytics = Analytics.getInstance();
                    HashMap map = new HashMap<>(Collections.singletonMap("purchase_scene", "old_user_renew"));
                    map.put("install_days_count", DeviceInfo.getInstallDaysCount(dialog.getContext()));
                    map.put("launch_times", DataHelper.getLaunchTimes(dialog.getContext()));
                    analytics.sendEvent("IAP_Begin", map);
                    ProLicenseController.getInstance(dialog.context).startPurchase(
                            (FragmentActivity) dialog.context, dialog.selectedSku, "pro_upgrade",
                            dialog.listener);
                }
                break;
            }
            case 3: {
                ToolbarStyleAdapter.ViewHolder holder = (ToolbarStyleAdapter.ViewHolder) target;
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition returns -1 when the holder is not bound to an item, and such
                // clicks are ignored.
                if (adapterPosition >= 0) {
                    ToolbarStyleAdapter adapter = holder.adapter;
                    ToolbarStyleAdapter.OnItemClickListener listener = adapter.onItemClickListener;
                    if (listener != null) {
                        ToolbarStyleItem item = adapter.items.get(adapterPosition);
                        ToolbarSettingActivity activity =
                                (ToolbarSettingActivity) ((CallbackDispatcher) listener).owner;
                        int styleType = item.value;
                        // Item value 2 maps to style 2 and value 3 to style 3. Any other value,
                        // for example 5, maps to style 1 and sends the system-theme event.
                        int toolbarStyle = 2;
                        if (styleType != 2) {
                            toolbarStyle = 3;
                            if (styleType != 3) {
                                Analytics.getInstance().sendEvent("toolbar_system_theme", null);
                                toolbarStyle = 1;
                            } else {
                                Analytics.getInstance().sendEvent("toolbar_dark_theme", null);
                            }
                        } else {
                            Analytics.getInstance().sendEvent("toolbar_white_theme", null);
                        }
                        SharedPreferences.Editor editor = null;
                        SharedPreferences preferences = activity.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
                        if (preferences != null) {
                            editor = preferences.edit();
                        }
                        if (editor != null) {
                            editor.putInt("notification_toolbar_style", toolbarStyle);
                            // apply writes the preference asynchronously, so the refresh below
                            // does not wait for the disk write.
                            editor.apply();
                        }
                        // The toolbar is rebuilt only when notifications are enabled.
                        if (NotificationSettings.isEnabled(activity)) {
                            ToolbarManager.getInstance(activity).refresh(activity);
                        }
                        // All items are first cleared and then the clicked position is marked.
                        // This keeps exactly one item selected, and every row is redrawn by the
                        // range notification that follows.
                        for (int i = 0; i < activity.styleItems.size(); i++) {
                            ((ToolbarStyleItem) activity.styleItems.get(i)).selected = false;
                        }
                        ((ToolbarStyleItem) activity.styleItems.get(adapterPosition)).selected = true;
                        activity.styleAdapter.notifyItemRangeChanged(0, activity.styleItems.size());
                    }
                }
                break;
            }
            case 4: {
                ImagePreviewDialogFragment fragment = (ImagePreviewDialogFragment) target;
                // The fragment's teardown callbacks are called directly in the order stop, destroy
                // view, destroy, detach.
                fragment.onStop();
                fragment.onDestroyView();
                fragment.onDestroy();
                fragment.onDetach();
                break;
            }
            case 5: {
                AlvaVelMainActivity activity = (AlvaVelMainActivity) target;
                activity.keepBestCheckBox.toggle();
                // The branch uses the state after the toggle. Checking resets the adapter's
                // selection and redraws the list, while unchecking calls the activity's
                // clearSelection.
                if (activity.keepBestCheckBox.isChecked()) {
                    activity.adapter.resetSelection();
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.clearSelection();
                }
                break;
            }
            default: {
                // Every id other than 0 through 5 lands here, so the target must be a
                // VideoControlView.
                VideoControlView controlView = (VideoControlView) target;
                if (((VideoView) controlView.c).b()) {
                    ((VideoView) controlView.c).d();
                } else {
                    ((VideoView) controlView.c).f();
                }
                controlView.b();
                break;
            }
        }
    }
}
