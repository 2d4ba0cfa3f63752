/*
 * Adapts many unrelated callback interfaces onto one small object that holds a target and a type
 * number. Each callback casts the target to the class that its call site expects, then works on
 * that object's fields and methods. For the callbacks shared by several call sites (apply,
 * onRetry, onThinkItemClick and onNativeAdLoaded), the type number picks the branch, and the other
 * callbacks ignore it. The listener keeps no state of its own beyond these two final fields; every
 * change lands on the target. A caller must pair each type and callback with a target of the
 * matching class, or the cast throws ClassCastException.
 */
package app.ads;

import android.view.View;
import androidx.annotation.NonNull;
import com.velvotra.core.AdMediation;

import com.velvotra.core.AdEventDispatcher;

import com.velvotra.core.AdManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.arch.core.util.Function;
import androidx.work.Data;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import ads.max.MaxInterstitialAdProvider;
import ads.max.MaxNativeAdProvider;
import app.ads2.AdRetryHelper;
import app.ads2.IlrdInfo;
import app.ads2.NativeAdViewBinder;
import app.ads3.AdLoadFailureLogger;
import app.application.ProChecker;
import app.billing.PurchaseVerifyTask;
import app.clicks.ThinkItem;
import app.config.BaseConfig;
import app.core.Logger2;
import app.core.SharedPrefs;
import app.helper.DataHelper;
import app.layout.StartEditHelper;
import app.listeners.ActionCallback;
import app.purchase.PushActionRouter;
import app.poster.ShareTypeAdapter;
import app.purchase.DraftNotifier;
import app.push.ProStatusHolder;
import app.push.PushManager;
import app.restore.DeferredStateRestorer;
import app.state.StateRestorer;
import imageloader.GlideImageLoader;
import permission.guide2.SwitchRunnable;
import photo.filter.ui.BitmapCallback;
import photo.mediafilter.MediaFilterState;
import push.notification.BasePushNotification;
import push.notification.CustomPushNotification;
import ratio.RatioCallback;
import edit.EditItemView;

import com.velvotra.core.AdType;
import com.velvotra.director.AdsDebugActivity;
import com.velvotra.director.AdsDebugInterstitialListener;
import com.velvotra.director.AdsDebugRewardedListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.welvelix.license.business.IabController;
import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.components.frame.FrameCategoryAdapter;
import com.welvelix.photoeditor.components.ucrop.CropView;
import com.welvelix.photoeditor.draft.ui.EditDraftActivity;
import com.welvelix.photoeditor.main.business.NotificationRemindWorker;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.MoreFunctionActivity;
import com.welvelix.photoeditor.main.ui.activity.MoreFunctionAdListener;
import com.welvelix.photoeditor.main.ui.activity.ShowMoreLayoutsActivity;
import com.welvelix.photoeditor.main.ui.activity.ShowMoreLayoutsAdListener;
import com.welvelix.photoeditor.main.ui.activity.StoreAdCallback;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterPreviewActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperPushSettingActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterUtils;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.layoutgroup.LayoutGroupView;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;


import org.json.JSONException;
import org.json.JSONObject;

public final class TaggedListener implements AdEventDispatcher.Action, OnUserEarnedRewardListener, ThinkItem.ThinkItemClickListener, AdRetryHelper.RetryCallback, com.applovin.exoplayer2.e.a_2.d, sync.SyncGuard.CriticalSection, persistence.EventStore.Function, StateRestorer, OnSuccessListener, OnCompleteListener, Function, FrameCategoryAdapter.OnCategorySelectListener, CropView.CropCallback, StartEditHelper.ReadyCallback, BasePushNotification.BitmapCallback, LayoutGroupView.LayoutGroupSelectListener, RatioCallback, BitmapCallback, ActionCallback, AdManager.NativeAdListener, ShareTypeAdapter.ShareClickListener, PurchasesUpdatedListener {
    // Selects which callback body runs for callbacks shared by several call sites.
    public final int type;
    /**
     * The object that every callback acts on; its runtime class must match the cast that the
     * invoked callback and type perform.
     */
    public final Object target;

    /**
     * Both fields are final, so a listener is bound to one target and one branch for its whole
     * life; a different behaviour needs a new instance.
     */
    public TaggedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Serves two unrelated Function uses: type 8 reads a database cursor for the event store, and
     * any other type wraps the target function so it runs over Result values.
     */
    @Override
    public final Object apply(Object input) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 8:
                // Each cursor row is reported to the event store as dropped for reaching the retry
                // limit; column 0 is read as an int and column 1 as a string, so the query must
                // select them in that order.
                persistence.EventStore eventStore = (persistence.EventStore) target;
                Cursor cursor = (Cursor) input;
                // The store's default encoding is read here but never passed on, so changing it
                // does not affect the recorded drops.
                transport.PayloadEncoding encoding = persistence.EventStore.DEFAULT_ENCODING;
                // An empty cursor records nothing; the loop advances until moveToNext returns
                // false, and the cursor is not closed here, so its owner must close it.
                while (cursor.moveToNext()) {
                    eventStore.recordLogEventDropped(cursor.getInt(0), LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
                }
                // The row callback yields no value, so callers of this branch get null.
                return null;
            default:
                // Result.lift turns the target Function into one that takes and returns Result,
                // and the input is passed through it unchanged apart from the cast.
                return ((Function<Result, Result>) Result.lift((Function) target)).apply((Result) input);
        }
    }

    /**
     * Runs the event store's clean-up as the guarded critical section and returns whatever that
     * call returns.
     */
    @Override
    public final Object execute() {
        return ((persistence.EventStore) this.target).cleanUp();
    }

    /**
     * Maps a playback time in microseconds to a target time by delegating to the target's method;
     * no conversion happens here.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.target).a(timeUs);
    }

    /**
     * Delivers the impression-level revenue info held as the target to each ads listener it is
     * dispatched to.
     */
    @Override
    public final void dispatchTo(AdManager.AdsListener adListener) {
        adListener.onIlrdInfo((IlrdInfo) this.target);
    }

    /**
     * Forwards the bundle to the delegate held by the deferred restorer, so restoring runs on
     * whatever delegate is set at call time.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        ((DeferredStateRestorer) this.target).delegate.restoreState(bundle);
    }

    /**
     * Handles the result of fetching the Firebase messaging token: saves it, reports it once as a
     * new token, and afterwards reports it again only when the free or pro status changes.
     */
    @Override
    public final void onComplete(Task task) {
        PushManager pushManager = (PushManager) this.target;
        // Logs success or failure before branching, so failed fetches still leave a trace.
        PushManager.log.debug("getToken ==> complete, isSuccessful:" + task.isSuccessful());
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            // A failed task or an empty token skips all storage and reporting, but the periodic
            // user-info work still starts at the end.
            if (!TextUtils.isEmpty(token)) {
                SharedPrefs prefs = com.facebook.internal.AppPrefs.e;
                Context context = pushManager.context;
                // The token is saved before it is read back below, so storedToken holds the value
                // just fetched.
                prefs.putString(context, "firebase_token", token);
                SharedPreferences sharedPreferences = context.getSharedPreferences("push_profile", Context.MODE_PRIVATE);
                // Defaults to true when the preferences are missing or lack the key, so a first
                // run reports the token as new.
                boolean sendTokenForNewUser = true;
                if (sharedPreferences != null) {
                    sendTokenForNewUser = sharedPreferences.getBoolean("send_token_for_new_user", true);
                }
                String storedToken = prefs.getString(context, "firebase_token", null);
                // First report: the flag is cleared before tracking, so later successful fetches
                // take the update branch instead.
                if (sendTokenForNewUser) {
                    if (!TextUtils.isEmpty(storedToken)) {
                        prefs.putBoolean(context, "send_token_for_new_user", false);
                        PushManager.track(storedToken, "th_push_token_new");
                    }
                } else {
                    ProStatusHolder proStatusHolder = PushManager.proChecker;
                    // Example: with no pro checker, or isPro false, the label is license_free;
                    // only isPro true gives license_pro.
                    String licenseType = (proStatusHolder == null || !((ProChecker) proStatusHolder).isPro()) ? "license_free" : "license_pro";
                    // Under the dc_region key the last reported license label is compared with the
                    // current one; a change from license_free to license_pro tracks
                    // th_push_token_update, and an unchanged label sends nothing.
                    if (!licenseType.equals(prefs.getString(context, "dc_region", "")) && !TextUtils.isEmpty(storedToken)) {
                        PushManager.track(storedToken, "th_push_token_update");
                    }
                    // Always saves the current label, so the next fetch compares against it.
                    prefs.putString(context, "dc_region", licenseType);
                }
            }
        }
        // Runs on every completion, whether the task succeeded or failed.
        pushManager.startUpdateUserInfoPeriodicWork();
    }

    /**
     * Called when an ad load is retried; the type picks which provider reloads.
     */
    @Override
    public final void onRetry() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Type 3 retries the interstitial load. Every other type retries the native load.
            case 3:
                ((MaxInterstitialAdProvider) target).loadAd();
                return;
            default:
                ((MaxNativeAdProvider) target).loadAd();
                return;
        }
    }

    /**
     * Google Play Billing callback for a purchase flow; each result goes to the pending purchase
     * listener on the main handler, and the listener is then cleared so it hears at most one
     * result.
     */
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
        Purchase purchase;
        IabController iabController = (IabController) this.target;
        Logger2 log = IabController.LOG;
        int responseCode = billingResult.getResponseCode();
        IabController.LOG.debug("PurchasesUpdatedListener responseCode: " + responseCode);
        Handler handler = iabController.mainHandler;
        // A response code other than 0, which is the billing library's OK, or a null list is
        // treated as a failure and sent to the listener along with the code.
        if (responseCode != 0 || list == null) {
            IabController.PurchaseListener purchaseListener = iabController.purchaseListener;
            if (purchaseListener != null) {
                // Posting to the main handler keeps the listener's work on the main thread,
                // whichever thread billing called from.
                handler.post(new SwitchRunnable(responseCode, 1, purchaseListener));
                iabController.purchaseListener = null;
                return;
            }
            // With no pending listener the failure is dropped without logging beyond the code
            // above.
            return;
        }
        // Only the first purchase is verified; an empty list gives null, and that null is passed
        // on to verification.
        if (list.size() > 0) {
            purchase = (Purchase) list.get(0);
        } else {
            purchase = null;
        }
        IabController.PurchaseListener purchaseListener2 = iabController.purchaseListener;
        if (purchaseListener2 != null) {
            // Verification runs as a task posted to the main handler with the purchase, the
            // listener and the response code.
            handler.post(new PurchaseVerifyTask(iabController, purchase, purchaseListener2, responseCode));
            iabController.purchaseListener = null;
        }
    }

    /**
     * Passes the Boolean result of the finished task, with the remote config manager, to that
     * manager's static handler.
     */
    @Override
    public final void onSuccess(Object obj) {
        RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
    }

    /**
     * Once the notification's images load, sets the first bitmap as background, builds the views,
     * creates the channel and shows it; an empty array throws before anything is shown.
     */
    @Override
    public final void onBitmapsLoaded(Bitmap[] bitmapArr) {
        CustomPushNotification customPushNotification = (CustomPushNotification) this.target;
        customPushNotification.background = bitmapArr[0];
        customPushNotification.buildViews();
        BaseConfig baseConfig = customPushNotification.pushData;
        // The channel is created before show, since Android 8 and later post notifications only to
        // an existing channel.
        customPushNotification.createChannel(baseConfig.channelId, baseConfig.channelName);
        customPushNotification.show();
    }

    /**
     * Click handler for list items: type 2 is the ads debug screen, and any other type is the
     * developer push settings screen; both branch on the item id.
     */
    @Override
    public final void onThinkItemClick(int position, int id) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 2:
                AdsDebugActivity adsDebugActivity = (AdsDebugActivity) target;
                switch (id) {
                    // Opens the mediation test suite only when the ad engine has been set;
                    // otherwise the click does nothing.
                    case 5:
                        AdMediation adController = AdManager.getInstance().adEngine;
                        if (adController != null) {
                            adController.launchTestSuite(adsDebugActivity);
                            break;
                        }
                        break;
                    // Ids 6, 12, 13 and any id without a case do nothing.
                    case 6:
                    case 12:
                    case 13:
                    default:
                        return;
                    case 7:
                        // Destroys any banner still held before loading a new one, so only one
                        // debug banner is alive at a time.
                        AdManager.Banner bannerAd = adsDebugActivity.bannerAd;
                        if (bannerAd != null) {
                            bannerAd.destroy();
                            adsDebugActivity.bannerAd = null;
                        }
                        ViewGroup bannerContainer = adsDebugActivity.findViewById(R.id.banner_ad_container);
                        // The container is made visible before the banner is requested, so the ad
                        // has a visible place to render into.
                        bannerContainer.setVisibility(View.VISIBLE);
                        AdManager.getInstance().showBanner(adsDebugActivity, bannerContainer, "B_Test", new androidx.core.view.inputmethod.SharedCallback(adsDebugActivity, 5));
                        break;
                    case 8:
                        // Releases the native handle kept in the rewardedAd field before a new
                        // load replaces it.
                        AdManager.NativeAdHandle nativeAd = adsDebugActivity.rewardedAd;
                        if (nativeAd != null) {
                            nativeAd.destroy();
                            adsDebugActivity.rewardedAd = null;
                        }
                        // When the ad manager says the N_test placement should not show, the click
                        // ends without inflating or loading.
                        if (AdManager.getInstance().shouldShowAd(AdType.Native, "N_test")) {
                            ViewGroup nativeContainer = adsDebugActivity.findViewById(R.id.native_ad_container);
                            // The native layout is inflated into the container first, and the load
                            // listener then receives that container along with the placement name.
                            DataHelper.getNativeAdLayoutConfig1().inflateInto(adsDebugActivity, nativeContainer);
                            adsDebugActivity.rewardedAd = AdManager.getInstance().loadNativeAd(new AdEventListener(adsDebugActivity, 2, nativeContainer, "N_test"));
                            break;
                        } else {
                            return;
                        }
                    case 9:
                        AdManager.getInstance().showInterstitialAd(adsDebugActivity, "I_Test", new AdsDebugInterstitialListener());
                        break;
                    case 10:
                        AdManager.getInstance().showRewardedAd(adsDebugActivity, "R_Test", new AdsDebugRewardedListener());
                        break;
                    case 11:
                        // Clears and hides both the banner and the native containers, though any
                        // ad handles stay held in their fields.
                        ViewGroup bannerToClear = adsDebugActivity.findViewById(R.id.banner_ad_container);
                        bannerToClear.removeAllViews();
                        bannerToClear.setVisibility(View.GONE);
                        ViewGroup nativeToClear = adsDebugActivity.findViewById(R.id.native_ad_container);
                        nativeToClear.removeAllViews();
                        nativeToClear.setVisibility(View.GONE);
                        break;
                    case 14:
                        // Builds a native ad loader with a failure-logging listener and video that
                        // starts unmuted.
                        AdLoader.Builder builder = new AdLoader.Builder(adsDebugActivity, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
                        builder.forNativeAd(new CallbackAdapter(adsDebugActivity, 1));
                        builder.withAdListener(new AdLoadFailureLogger());
                        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build());
                        builder.build();
                        new AdRequest.Builder().build();
                        break;
                }
                return;
            default:
                DeveloperPushSettingActivity developerPushSettingActivity = (DeveloperPushSettingActivity) target;
                // Ids 1 to 3 reschedule the reminder worker; ids 101 to 107 trigger sample
                // notifications; any other id is ignored.
                if (id != 1 && id != 2 && id != 3) {
                    switch (id) {
                        case 101:
                            try {
                                // Each sample case parses a fixed JSON payload and hands it to the
                                // push router with its action type; a parse failure only prints
                                // the stack trace.
                                JSONObject object = new JSONObject("{\n    \"custom_action_type\":\"json_notification\",\n    \"action_info\":{\n        \"guid\":\"N0038BC1B6EA4C718C87AA46BF761C66\",\n        \"logo\":\"\",\n        \"title\":\"CollageArt \u00b7 Popular Materials\",\n        \"content\":\"Petal stickers, already used by 3000 users\",\n        \"content_desc\":\"New on Christmas Poster\ud83c\udf84\ud83c\udf84\ud83c\udf84\"\n    }\n}");
                                // Obtains the push manager for this context before routing; the
                                // returned instance is not used here.
                                PushManager.getInstance(developerPushSettingActivity);
                                // The current time in milliseconds serves as the message id, so
                                // two taps in the same millisecond share an id.
                                String messageId = String.valueOf(System.currentTimeMillis());
                                PushActionRouter.handleActionPush(messageId, "json_notification", object);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 102:
                            try {
                                JSONObject object = new JSONObject("{\n  \"custom_action_type\": \"customer_back_type_upgrade\",\n  \"action_info\": {\n    \"guid\": \"N0088S4D2B984DC88A2FF448220C5EF0\",\n    \"logo\": \"http://cdn.example/photocollage/user_return/collage_logo.png\",\n    \"title\": \"70% OFF Discount\",\n    \"content\": \"New Brand Celebration \",\n    \"background\": \"http://cdn.example/photocollage/user_return/newbrand_bg1.png\",\n    \"head_title\": \"New Brand Celebration\",\n    \"head_content\": \"70% off prepares for you!\",\n    \"image_url\": \"http://cdn.example/photocollage/user_return/collageart_discount.png\"\n  }\n}");
                                PushManager.getInstance(developerPushSettingActivity);
                                String messageId = String.valueOf(System.currentTimeMillis());
                                PushActionRouter.handleActionPush(messageId, "customer_back_type_upgrade", object);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 103:
                            try {
                                JSONObject object = new JSONObject("{\n  \"custom_action_type\": \"customer_back_type_sticker\",\n  \"action_info\": {\n    \"guid\": \"N0038BC1B6EA4C718C87AA46BF761C60\",\n    \"logo\": \"\",\n    \"title\": \"New Sticker\",\n    \"content\": \"\ud83c\udf3eThanksgiving \ud83d\udc14\",\n    \"background\": \"https://cdn.example/photocollage/background/B0038_banner.png\",\n    \"icon\": \"http://cdn.example/photocollage/user_return/bg_push_logo.png\",\n    \"head_title\": \"Sticker\",\n    \"head_content\": \"New sticker are arriving.\",\n    \"image_url\": \"http://cdn.example/photocollage/user_return/bg_push.png\"\n  }\n}");
                                PushManager.getInstance(developerPushSettingActivity);
                                String messageId = String.valueOf(System.currentTimeMillis());
                                PushActionRouter.handleActionPush(messageId, "customer_back_type_sticker", object);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 104:
                            try {
                                JSONObject object = new JSONObject("{\n  \"custom_action_type\": \"json_notification\",\n  \"action_info\": {\n    \"guid\": \"N0038BC1B6EA4C718C87AA46BF761C60\",\n    \"logo\": \"\",\n    \"title\": \"CollageArt \u00b7 Popular Materials\",\n    \"content\": \"Petal stickers, already used by 3000 users \",\n    \"content_desc\": \"New on Christmas Poster\ud83c\udf84\ud83c\udf84\ud83c\udf84\"\n  }\n}");
                                PushManager.getInstance(developerPushSettingActivity);
                                String messageId = String.valueOf(System.currentTimeMillis());
                                // This sample routes under the type_auto action type instead of
                                // the json_notification type named inside its payload.
                                PushActionRouter.handleActionPush(messageId, "type_auto", object);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 105:
                            try {
                                JSONObject object = new JSONObject("{\n    \"custom_action_type\":\"customer_back_type_background\",\n    \"action_info\":{\n        \"guid\":\"N0038BC1B6EA4C718C87AA46BF761C60\",\n        \"logo\":\"\",\n        \"title\":\"New Background\",\n        \"content\":\"\ud83c\udf3eThanksgiving\ud83d\udc14\",\n        \"background\":\"http://cdn.example/photocollage/user_return/thanksgivings_en.png\",\n        \"icon\":\"http://cdn.example/photocollage/user_return/bg_push_logo.png\",\n        \"head_title\":\"Background\",\n        \"head_content\":\"New backgrounds are arriving.\",\n        \"image_url\":\"http://cdn.example/photocollage/user_return/bg_push.png\"\n    }\n}");
                                PushManager.getInstance(developerPushSettingActivity);
                                String messageId = String.valueOf(System.currentTimeMillis());
                                PushActionRouter.handleActionPush(messageId, "customer_back_type_background", object);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        case 106:
                            // Draft reminders need no payload; the notifier is obtained and then
                            // shows its notification.
                            DraftNotifier.getInstance();
                            DraftNotifier.showDraftNotification();
                            return;
                        case 107:
                            try {
                                JSONObject object = new JSONObject("{\n  \"custom_action_type\": \"customer_back_type_poster\",\n  \"action_info\": {\n    \"guid\": \"N0014P73B4B542C99B1C88DC556347C6\",\n    \"logo\": \"\",\n    \"title\": \"New Poster\",\n    \"content\": \"\ud83c\udf3eThanksgiving \ud83d\udc14\",\n    \"background\": \"https://cdn.example/photocollage/background/B0038_banner.png\",\n    \"icon\": \"http://cdn.example/photocollage/user_return/bg_push_logo.png\",\n    \"head_title\": \"Poster\",\n    \"head_content\": \"New poster are arriving.\",\n    \"image_url\": \"http://cdn.example/photocollage/user_return/bg_push.png\"\n  }\n}");
                                PushManager.getInstance(developerPushSettingActivity);
                                String messageId = String.valueOf(System.currentTimeMillis());
                                PushActionRouter.handleActionPush(messageId, "customer_back_type_poster", object);
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        default:
                            return;
                    }
                } else {
                    // Restart the periodic reminder worker for the chosen notification type
                    Data data = new Data.Builder().putInt("type", id).build();
                    // Fifteen minutes is the shortest period WorkManager allows for periodic work.
                    WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> builder = new PeriodicWorkRequest.Builder(NotificationRemindWorker.class, 15L, TimeUnit.MINUTES);
                    String tag = NotificationRemindWorker.TAG;
                    // A 10 second initial delay makes the first reminder fire soon after the
                    // setting changes, rather than a full period later.
                    PeriodicWorkRequest request = builder.addTag(tag).setInitialDelay(10L, TimeUnit.SECONDS).setInputData(data).build();
                    // Cancelling by tag before enqueueing leaves only the new request running, so
                    // repeated taps never pile up duplicate reminder chains.
                    WorkManager.getInstance(developerPushSettingActivity).cancelAllWorkByTag(tag);
                    WorkManager.getInstance(developerPushSettingActivity).enqueue(request);
                }
                return;
        }
    }

    /**
     * Applies the new item sizes to the edit view, first switching the zoom to Fit and undoing
     * changes to the item being edited; when editing is locked the call is ignored.
     */
    @Override
    public final void onSizeChanged(int[] sizes) {
        MakerEditActivity makerEditActivity = (MakerEditActivity) this.target;
        if (!makerEditActivity.isEditLocked) {
            makerEditActivity.setEditViewsVisible(false);
            // The toolbar marks Fit as the active state, and the zoom mode string is set to match.
            makerEditActivity.toolBarAdapter.updateItemState(EditToolBarType.FIT, true);
            makerEditActivity.zoomMode = "Fit";
            EditItemView editItemView = makerEditActivity.editView.getCurrentEditItemView();
            // An item is restored only when one is being edited; a null item skips straight to
            // reordering.
            if (editItemView != null) {
                editItemView.restore();
            }
            makerEditActivity.editView.updateItemOrder(sizes);
        }
    }

    /**
     * Raises the shared flag that the rewarded ad's creator holds, so it can later see that the
     * reward was earned; this callback never clears it.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
        AdmobRewardedAdProvider.LOG.debug("The user earned the reward.");
        atomicBoolean.set(true);
    }

    /**
     * Shows a loaded native ad in the page that the type selects: 23 is the tools page, 24 is the
     * more-layouts preview, and any other type is the store preview.
     */
    @Override
    public final void onNativeAdLoaded() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 23:
                MoreFunctionActivity moreFunctionActivity = (MoreFunctionActivity) target;
                // Shows nothing when the holder is null, the ad is not ready or the activity is
                // finishing, so an ad arriving after the page closes is dropped.
                if (moreFunctionActivity.adHolder != null && moreFunctionActivity.adHolder.isAdReady() && !moreFunctionActivity.isFinishing()) {
                    // Visibility 8 is View.GONE: the first show reveals the card and clears any
                    // old views, while later shows leave them in place.
                    if (moreFunctionActivity.bottomCardContainer.getVisibility() == 8) {
                        moreFunctionActivity.bottomCardContainer.setVisibility(View.VISIBLE);
                        moreFunctionActivity.adCardContainer.removeAllViews();
                    }
                    moreFunctionActivity.adHolder.showAd(moreFunctionActivity.adCardContainer, DataHelper.getNativeAdLayoutConfig2().createNativeAdViewBinder(), "N_ToolsPage", new MoreFunctionAdListener(moreFunctionActivity));
                    return;
                }
                return;
            case 24:
                ShowMoreLayoutsActivity showMoreLayoutsActivity = (ShowMoreLayoutsActivity) target;
                if (showMoreLayoutsActivity.bottomAdHandle != null && showMoreLayoutsActivity.bottomAdHandle.isAdReady() && !showMoreLayoutsActivity.isFinishing()) {
                    // Both the padding view and the container are made visible before showing, so
                    // the ad takes its space at the bottom.
                    showMoreLayoutsActivity.bottomPaddingView.setVisibility(View.VISIBLE);
                    showMoreLayoutsActivity.bottomAdContainer.setVisibility(View.VISIBLE);
                    showMoreLayoutsActivity.bottomAdHandle.showAd(showMoreLayoutsActivity.bottomAdContainer, DataHelper.getNativeAdLayoutConfig2().createNativeAdViewBinder(), "N_MoreLayoutsPreviewBottom", new ShowMoreLayoutsAdListener(showMoreLayoutsActivity));
                    return;
                }
                return;
            default:
                // The store preview builds its binder from its own layout ids and uses the scene
                // name that the activity holds, not a fixed placement.
                StoreCenterPreviewActivity storeCenterPreviewActivity = (StoreCenterPreviewActivity) target;
                if (storeCenterPreviewActivity.nativeAd != null && storeCenterPreviewActivity.nativeAd.isAdReady() && !storeCenterPreviewActivity.isFinishing()) {
                    if (storeCenterPreviewActivity.adContainer.getVisibility() == 8) {
                        storeCenterPreviewActivity.adContainer.setVisibility(View.VISIBLE);
                        storeCenterPreviewActivity.adFrameContainer.removeAllViews();
                    }
                    storeCenterPreviewActivity.nativeAd.showAd(storeCenterPreviewActivity.adFrameContainer,
                            new NativeAdViewBinder(R.layout.view_ads_native_4,
                                    collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_mediaViewContainer,
                                    collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.iv_icon,
                                    collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title,
                                    collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_body,
                                    collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.v_options,
                                    collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.btn_cta),
                            storeCenterPreviewActivity.nativeAdScene, new StoreAdCallback(storeCenterPreviewActivity));
                    return;
                }
                return;
        }
    }

    /**
     * Refreshes the scrapbook view once the work it waited on completes.
     */
    @Override
    public final void onComplete2() {
        MakerScrapbookActivity activity = (MakerScrapbookActivity) this.target;
        activity.scrapbookView.refresh();
    }

    /**
     * Hands the cropped file to the crop screen, which sets its result on message 1103.
     */
    @Override
    public final void onCropped(java.io.File file, int width, int height) {
        com.welvelix.photoeditor.components.ucrop.CropActivity activity =
                (com.welvelix.photoeditor.components.ucrop.CropActivity) this.target;
        activity.cropFile = file;
        activity.imageWidth = width;
        activity.imageHeight = height;
        // The file and size fields are set before the message is sent, so the handler reads the
        // new values.
        activity.resultHandler.sendEmptyMessage(1103);
    }

    /**
     * Swaps the bitmap of the layout piece at the given index; the target must be the layout
     * activity.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap, int index) {
        BaseEditActivity activity = (MakerLayoutActivity) this.target;
        activity.layoutView.replacePieceBitmap(bitmap, index);
    }

    /**
     * Sets the strength of the filter this listener holds; the filter keeps the value, so it
     * agrees with the applied state.
     */
    public final void onValueChanged(float value) {
        ((FilterUtils.AdjustableFilter) this.target).setAdjustValue(value);
    }

    /**
     * When the draft is ready, marks the draft screen's result as OK and opens the layout editor
     * for the same draft.
     */
    @Override
    public final void onReady() {
        EditDraftActivity editDraftActivity = (EditDraftActivity) this.target;
        String draftId = editDraftActivity.draftId;
        GlideImageLoader imageLoader = GlideImageLoader.getInstance();
        // -1 is Activity.RESULT_OK, set before the editor starts so the caller of the draft screen
        // sees success.
        editDraftActivity.setResult(-1);
        Logger2 logger = MakerLayoutActivity.LOGGER;
        // The shared image loader is written only when it differs from the current one.
        if (MediaFilterState.currentEntry != imageLoader) {
            MediaFilterState.currentEntry = imageLoader;
        }
        Intent intent = new Intent(editDraftActivity, MakerLayoutActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the editor starts in a new task.
        intent.addFlags(268435456);
        // The editor finds the draft to open under the draftId extra.
        intent.putExtra("draftId", draftId);
        editDraftActivity.startActivity(intent);
    }
}
