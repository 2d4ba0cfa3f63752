/*
 * Each case casts the target and payload to its own pair of types and does one job: showing a
 * native ad or queueing its presenter, passing on SDK initialization, completing a task from a
 * Callable, storing a gauge reading, opening device permission screens, acknowledging purchases,
 * refreshing the stored subscription license, or updating editor and home-screen views. The three
 * final fields are fixed when the object is built, and run reads nothing else from this object. A
 * type given the wrong kinds of objects fails with ClassCastException only when run executes. Any
 * type outside 0 to 17 falls to the default branch, which refreshes the filter list.
 */
package app.ads2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.TextView;

import app.ads.ActionDispatcher;
import app.ads.PurchaseTokenHandler;
import app.ads3.ActionRunnable;
import app.billing.LicenseChecker;
import app.billing.PurchaseController;
import app.core.Logger2;
import app.floatimage.FloatImageView;
import app.license.InventoryListener;
import app.license.LicenseManager;
import licensemodel.FreeLicenseState;
import licensemodel.LicenseInfo;
import licensemodel.SubscriptionLicenseState;
import app.poster.RecommendFeedsAdapter;
import app.toolbar.FilterAdapter;
import app.util.PathHelper;
import app.utils.RawResourceIo;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.ActivityStack;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdMediation;

import com.applovin.exoplayer2.m.n_2;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.util.Timer;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import com.welvelix.license.business.AdvertisingIdHelper;
import com.welvelix.license.business.IabController;
import com.welvelix.license.business.exception.ThinkAccountApiException;
import com.welvelix.license.business.model.LicenseSourceType;
import com.welvelix.license.business.model.LicenseStatus;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.BackgroundListListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MainActivity;
import com.welvelix.photoeditor.main.ui.activity.MainProgressListener;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.SaveTask;
import com.welvelix.photoeditor.main.ui.activity.ToolbarVisibilityClickListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterInfoManager;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterRequestCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import ads.interstitial.AdShowCallback;
import ads.interstitial.InterstitialAdsHelper;
import ads.max.AdsSdkManager;
import ads.max.LoadTimeoutTimer;

import constants.DefaultValues;

import filterinfo.FilterInfoHolder;

import gauges.GaugeCollector;

import perflog.PerfLogger;

import permission.guide2.ColorOsPermissionUtil;
import permission.guide2.HuaweiPermissionHelper;

import java.util.concurrent.Callable;

import bitmap.BitmapLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of several deferred actions, selected by {@code type}, on the given target and payload.
 */
public final class ActionTask implements Runnable {
    /**
     * Picks the branch in run; values 0 through 17 have their own cases, and any other value
     * reaches the default filter-list refresh.
     */
    public final int type;
    /**
     * Cast by each case to the type it expects, so the object given here must match the type
     * chosen above.
     */
    public final Object target;
    public final Object payload;

    public ActionTask(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Work runs on the calling thread; only cases 16 and 17 post their final step to the UI thread
     * themselves.
     */
    public final void run() {
        switch (this.type) {
            case 0: {
                AdManager adManager = (AdManager) this.target;
                AdManager.NativeAdPresenter presenter = (AdManager.NativeAdPresenter) this.payload;
                // A ready ad is consumed now; otherwise the presenter waits on the
                // pending presenter stack.
                if (adManager.nativeAdProvider.isAdReady()) {
                    AdManager.LOG.debug("Native ad is ready, consume ad directly");
                    adManager.nativeAdProvider.bindPresenter(presenter);
                } else {
                    AdManager.LOG.debug("Native ad is not ready, push presenter");
                    ActivityStack.getInstance().activities.push(presenter);
                }
                break;
            }
            case 1: {
                LoadTimeoutTimer loadTimeoutTimer = (LoadTimeoutTimer) target;
                AdMediation.InitCallback initCallback = (AdMediation.InitCallback) payload;
                // Hands the timer's owner and the callback to onSdkInitialized, which receives
                // both as they are.
                AdsSdkManager.onSdkInitialized(loadTimeoutTimer.owner, initCallback);
                break;
            }
            case 2: {
                com.applovin.exoplayer2.b.g_2.a_2.d((com.applovin.exoplayer2.b.g_2.a_2) target, (Exception) payload);
                break;
            }
            case 3: {
                n_2.a_2.d((n_2.a_2) target, (com.applovin.exoplayer2.c.e_2) payload);
                break;
            }
            case 4: {
                Callable resultTask = (Callable) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.payload;
                // getClass throws NullPointerException on a null task, before call runs.
                resultTask.getClass();
                try {
                    // Any Exception from call fails the task instead of escaping run.
                    taskCompletionSource.setResult(resultTask.call());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                break;
            }
            case 5: {
                GaugeCollector collector = (GaugeCollector) target;
                Timer timer = (Timer) payload;
                PerfLogger perfLogger = GaugeCollector.logger;
                // collect may return null, and only non-null readings are appended to the
                // collector's readings list.
                com.google.firebase.perf.v1.b_2 reading = collector.collect(timer);
                if (reading != null) {
                    collector.readings.add(reading);
                    break;
                }
                break;
            }
            case 6: {
                HuaweiPermissionHelper permissionUtil = (HuaweiPermissionHelper) target;
                Activity activity = (Activity) payload;
                Logger2 logger = HuaweiPermissionHelper.logger;
                permissionUtil.openProtectSettings(activity);
                // The guide dialog code comes from emuiVersion: below 5.0 gives 16, 8.0 or above
                // gives 21, and anything from 5.0 up to below 8.0 gives 17, so a version of 6.1
                // starts the dialog with 17.
                CommonGuideDialogActivity.start(permissionUtil.emuiVersion < 5.0f ? 16 : permissionUtil.emuiVersion >= 8.0f ? 21 : 17, activity);
                break;
            }
            case 7: {
                ColorOsPermissionUtil oppoPermissionUtil = (ColorOsPermissionUtil) target;
                Activity activity2 = (Activity) payload;
                boolean hasSafeCenter = oppoPermissionUtil.hasSafeCenter;
                Logger2 logger = ColorOsPermissionUtil.logger;
                if (hasSafeCenter) {
                    // A failure to open the first screen is only logged, and the guide dialog
                    // below is still attempted.
                    try {
                        Intent intent = new Intent();
                        intent.setAction("com.oppo.safe.permission.PermissionTopActivity");
                        activity2.startActivity(intent);
                    } catch (Exception e) {
                        logger.error("OppoPermissionUtil open safe center failed", e);
                    }
                    Intent intent2 = new Intent();
                    // The guide activity is addressed by an explicit component in this app's own
                    // package, with the extra value 49 passed under "SayWhat".
                    intent2.setComponent(new ComponentName(activity2.getPackageName(), "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"));
                    intent2.addFlags(268435456);
                    intent2.putExtra("SayWhat", 49);
                    try {
                        activity2.startActivity(intent2);
                        break;
                    } catch (Exception e) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", e);
                        break;
                    }
                } else {
                    Intent intent3 = new Intent("android.intent.action.startup_manager");
                    // The guide dialog with code 3 shares this try, so it starts only if the
                    // startup-manager activity launched without throwing.
                    try {
                        activity2.startActivity(intent3);
                        CommonGuideDialogActivity.start(3, activity2);
                    } catch (Exception e) {
                        logger.error("OppoPermissionUtil perform AutoStartItem failed", e);
                    }
                }
                break;
            }
            case 8: {
                target.getClass();
                int defaultValue = DefaultValues.DEFAULT_VALUE;
                throw null;
            }
            case 9: {
                IabController controller = (IabController) target;
                IabController.MultiProductQueryCallback callback = (IabController.MultiProductQueryCallback) payload;
                // Answers with the controller's stored trackingParams directly, without making any
                // query.
                callback.onSuccess(controller.trackingParams);
                break;
            }
            case 10: {
                IabController controller = (IabController) target;
                List list = (List) payload;
                Logger2 iabLogger = IabController.LOG;
                controller.getClass();
                // Tokens are acknowledged one by one; a null token throws IllegalArgumentException
                // and ends the loop, so earlier tokens have already been sent while later ones are
                // never acknowledged.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String purchaseToken = (String) it.next();
                    // A fresh PurchaseTokenHandler with code 9 is built for each token and
                    // receives the result of that token's acknowledgement.
                    PurchaseTokenHandler purchaseTokenHandler = new PurchaseTokenHandler(purchaseToken, 9);
                    com.android.billingclient.api.AcknowledgePurchaseParams.Builder paramsBuilder = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder();
                    if (purchaseToken != null) {
                        com.android.billingclient.api.AcknowledgePurchaseParams params = paramsBuilder.setPurchaseToken(purchaseToken).build();
                        controller.billingClient.acknowledgePurchase(params, purchaseTokenHandler);
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                }
                break;
            }
            case 11: {
                InventoryListener listener = (InventoryListener) target;
                SubscriptionLicenseState data = (SubscriptionLicenseState) payload;
                LicenseManager licenseManager = listener.manager;
                PurchaseController purchaseController = licenseManager.statusHelper;
                Context context = licenseManager.context;
                String productId = data.productId;
                String subscriptionId = data.subscriptionId;
                AdvertisingIdHelper.getInstance().getClass();
                // The advertising id is sent with the product and subscription ids in the query
                // below.
                String advertisingId = AdvertisingIdHelper.fetchAdvertisingId(context);
                SubscriptionLicenseState subscriptionLicenseState = null;
                purchaseController.getClass();
                Logger2 controllerLogger = PurchaseController.LOG;
                try {
                    // On IOException or ThinkAccountApiException the error is only logged and the
                    // state stays null, so nothing is saved and the stored license is left as it
                    // was.
                    subscriptionLicenseState = purchaseController.accountApi.queryPlayIabSubProduct(context.getPackageName(), productId, subscriptionId, advertisingId);
                } catch (IOException e) {
                    controllerLogger.error("Failed to queryPlayIabSubProducttrack purchase for network io error ", e);
                } catch (ThinkAccountApiException e) {
                    controllerLogger.error("Failed to queryPlayIabSubProductAsync with error ", e);
                }
                if (subscriptionLicenseState != null) {
                    // The returned state counts as expired when it is not valid or its expireTime
                    // is at or before the current time in milliseconds; an expireTime equal to now
                    // already counts as expired, and a free license with source NONE and status OK
                    // then replaces it.
                    if (!subscriptionLicenseState.valid || subscriptionLicenseState.expireTime <= System.currentTimeMillis()) {
                        LicenseManager.LOG.debug("sub expired");
                        LicenseChecker checker = licenseManager.store;
                        Logger2 checkerLogger = LicenseChecker.LOG;
                        LicenseInfo freeLicense = new FreeLicenseState();
                        freeLicense.sourceType = LicenseSourceType.NONE;
                        freeLicense.status = LicenseStatus.OK;
                        checker.saveLicenseInfo(freeLicense);
                    } else {
                        LicenseManager.LOG.debug("update local sub license");
                        // Otherwise the state returned by the query is stored as the current
                        // license.
                        licenseManager.store.saveLicenseInfo(subscriptionLicenseState);
                    }
                }
                break;
            }
            case 12: {
                BaseEditActivity activity = (BaseEditActivity) target;
                String scene = (String) payload;
                // The click listener is set before the interstitial check, so it is in place on
                // both paths.
                activity.fullProgressContainer.setOnClickListener(new ToolbarVisibilityClickListener(activity, 1));
                // When no interstitial may be shown for this scene, the full-screen progress is
                // simply hidden and no save task is scheduled here.
                boolean canShowInterstitial = InterstitialAdsHelper.canShowInterstitial(activity, scene);
                if (canShowInterstitial) {
                    // The no-argument Handler binds to the current thread's Looper, so this case
                    // must run on a thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    SaveTask saveTask = new SaveTask(activity, 3);
                    ActionDispatcher dispatcher = new ActionDispatcher(activity, handler, saveTask);
                    AdManager.getInstance().showInterstitialAd(activity, scene, new AdShowCallback(activity, dispatcher));
                    // The same SaveTask is handed to the dispatcher and also posted to run after
                    // 300 ms, so it is scheduled whatever the ad callback later does.
                    handler.postDelayed(saveTask, 300);
                    break;
                } else {
                    activity.hideFullProgress();
                }
                break;
            }
            case 13: {
                BackgroundListListener backgroundListListener = (BackgroundListListener) target;
                Bitmap bitmap = (Bitmap) payload;
                // A null bitmap leaves the current background unchanged.
                if (bitmap != null) {
                    BaseEditActivity editActivity = backgroundListListener.activity;
                    // The drawable is built with the activity's Resources, so the bitmap is scaled
                    // for the screen density.
                    editActivity.rootView.setCustomBackgroundDrawable(new BitmapDrawable(editActivity.getContext().getResources(), bitmap));
                    break;
                } else {
                    backgroundListListener.getClass();
                }
                break;
            }
            case 14: {
                MainActivity mainActivity = (MainActivity) target;
                List items = (List) payload;
                RecommendFeedsAdapter recommendFeedsAdapter = mainActivity.feedAdapter;
                // The adapter's list is replaced wholesale and fully refreshed, not merged with
                // the old items.
                recommendFeedsAdapter.items = items;
                recommendFeedsAdapter.notifyDataSetChanged();
                break;
            }
            case 15: {
                MainProgressListener mainProgressListener = (MainProgressListener) target;
                String countdown = (String) payload;
                mainProgressListener.getClass();
                // The countdown needs at least four colon-separated fields, e.g. "1:02:03:04". The
                // length check protects split[1] to split[3].
                String[] split = countdown.split(":");
                // Fewer than four fields, or a missing text view, leave the banner text unchanged;
                // "02:03" splits into two parts and shows nothing, while "1:2:3:4:5" shows only
                // the first four.
                if (split.length >= 4) {
                    TextView textView = mainProgressListener.activity.proPromotionBannerTime;
                    if (textView != null) {
                        textView.setText(String.format(mainProgressListener.activity.getString(R.string.text_banner_count_down), split[0], split[1], split[2], split[3]));
                        break;
                    }
                }
                break;
            }
            case 16: {
                MakerEditActivity makerEditActivity = (MakerEditActivity) target;
                Photo photo = (Photo) payload;
                Logger2 makerEditLogger = MakerEditActivity.LOG6;
                FloatImageView floatImageView = makerEditActivity.floatImageView;
                if (floatImageView != null) {
                    // When an image is already selected, its width and height are the target size
                    // for loading from the photo's path; otherwise the photo is loaded by uri at
                    // its own size.
                    Bitmap selectedImage = floatImageView.getSelectedImage();
                    Bitmap bitmap2;
                    if (selectedImage != null) {
                        bitmap2 = BitmapLoader.loadBitmap(selectedImage.getWidth(), selectedImage.getHeight(), photo.path);
                    } else {
                        bitmap2 = BitmapLoader.loadBitmap(makerEditActivity, photo.uri);
                    }
                    if (bitmap2 != null) {
                        // Loading happens on the calling thread, and only applying the bitmap with
                        // REPLACE is posted to the UI thread; a missing view or a null bitmap
                        // means nothing is applied.
                        makerEditActivity.runOnUiThread(() -> makerEditActivity.applyFloatImageBitmap(bitmap2, AdjustType.REPLACE));
                        break;
                    }
                }
                break;
            }
            case 17: {
                MakerLayoutActivity makerLayoutActivity = (MakerLayoutActivity) target;
                Photo photo2 = (Photo) payload;
                Logger2 makerLayoutLogger = MakerLayoutActivity.LOGGER;
                FloatImageView floatImageView2 = makerLayoutActivity.floatImageView;
                if (floatImageView2 != null) {
                    Bitmap selectedImage2 = floatImageView2.getSelectedImage();
                    Bitmap bitmap3;
                    if (selectedImage2 != null) {
                        bitmap3 = BitmapLoader.loadBitmap(selectedImage2.getWidth(), selectedImage2.getHeight(), photo2.path);
                    } else {
                        bitmap3 = BitmapLoader.loadBitmap(makerLayoutActivity, photo2.uri);
                    }
                    if (bitmap3 != null) {
                        // Same flow as case 16, but the loaded bitmap is applied through an
                        // ActionRunnable of type 18.
                        makerLayoutActivity.runOnUiThread(new ActionRunnable(18, makerLayoutActivity, bitmap3));
                        break;
                    }
                }
                break;
            }
            default: {
                FilterRequestCallback callback = (FilterRequestCallback) target;
                FilterInfoHolder filterInfoHolder = (FilterInfoHolder) payload;
                FilterModelItem filterModelItem = callback.item;
                // Without an adapter there is nothing to update, and the built items are
                // discarded.
                if (!(filterModelItem.filterAdapter == null)) {
                    ArrayList filterItems = filterModelItem.buildFilterItems(filterInfoHolder);
                    // An empty list leaves the adapter untouched.
                    if (filterItems.size() > 0) {
                        // If the first item is not "ORIGINAL", compared ignoring case, items built
                        // from the local filter info file when it exists, or else from the bundled
                        // filter_info resource, are inserted at the front.
                        if (!((FilterAdapter.FilterItem) filterItems.get(0)).info.getId().equalsIgnoreCase("ORIGINAL")) {
                            Context context = filterModelItem.getContext();
                            Logger2 filterLogger = FilterInfoManager.logger;
                            filterItems.addAll(0, filterModelItem.buildFilterItems(PathHelper.getFilterInfoFile().exists() ? FilterInfoManager.loadLocalFilterInfo(context) : FilterInfoManager.parseFilterInfo(RawResourceIo.readRawStringSafe(R.raw.filter_info, context))));
                        }
                        FilterAdapter adapter = filterModelItem.filterAdapter;
                        // Selection is reset to the first item and the pending position cleared
                        // before the list is swapped and redrawn.
                        adapter.selectedPosition = 0;
                        adapter.pendingPosition = -1;
                        adapter.items = filterItems;
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
