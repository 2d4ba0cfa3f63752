/*
 * Acts as one callback object for many unrelated interfaces: ad retry, revenue and reward hooks,
 * Play services task listeners, settings clicks, editor value and bitmap callbacks, photo picking
 * and event-store cleanup. Each instance holds a target and an integer kind, both fixed at
 * construction. Every callback casts target to the type its branch expects, so an instance must
 * only be registered where its target matches, or the cast throws ClassCastException. Methods with
 * more than one branch choose by kind, with the default branch taking every kind not listed;
 * single-branch methods ignore kind. For example, AdmobNativeAdProvider builds one with its
 * LoadListener and kind 0 so that onRetry reloads the native ad.
 */
package app.ads;

import com.welvelix.photoeditor.main.ui.activity.TextStyleListener;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;

import androidx.arch.core.util.Function;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import analytics.Analytics;
import app.ads2.AdRetryHelper;
import app.ads2.IlrdInfo;
import app.backdrop.BackdropToolBarView;
import app.clicks.ThinkItem;
import app.colorpicker.ValueListener;
import app.core.Logger2;
import app.dialog3.RateFeedbackDialog;
import app.dialog3.ShareAppDialog;
import app.dialog3.UnlockFilterVipDialog;
import app.helper.DataHelper;
import app.listeners.ActionCallback;
import app.media.VersionUtils;
import app.poster.LayoutAdapter;
import app.textedit.EditTextToolBar;
import app.util.PosterManager;
import ads.SaveResultFragment;
import ads.max.AppOpenAdProvider;
import ads.max.FilterAdjustCallback;
import ads.max.MaxRewardedAdProvider;
import ads.max.MaxIlrdReporter;
import ads.max.MaxRewardedInterstitialAdProvider;
import crash.NativeComponent;
import crash.NativeComponentHolder;
import result.PendingResult;
import result.ResultNotifier;
import persistence.EventStore;
import permissionutils.PermissionUtils;
import photos.PhotoPermissions;
import permissiondialog.PermissionDialogFragment;
import photo.filter.ui.BitmapCallback;
import photoselect.PhotoSelectListener;
import rewardadapter.RewardAdapter;
import alvavel.PhotoPagerAdapter;
import transport.PayloadEncoding;
import app.photopicker.source.VoteItemSource;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdManager;
import com.velvotra.core.AdType;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.config.AppConfig;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.hd.configs.PictureQualityType;
import com.welvelix.photoeditor.main.hd.configs.PictureResolutionType;
import com.welvelix.photoeditor.main.model.ImageFormatType;
import com.welvelix.photoeditor.main.ui.activity.AboutActivity;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.ChooseLanguageActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.PrivacyPolicyActivity;
import com.welvelix.photoeditor.main.ui.activity.SettingsActivity;
import com.welvelix.photoeditor.main.ui.activity.TutorialActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperBasicActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperMainMenuActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterUtils;
import com.welvelix.photoeditor.main.utils.FeedbackHelper;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.toolbar.ui.activity.ToolbarSettingActivity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiListener implements AdRetryHelper.RetryCallback, AdEventDispatcher.Action, MaxAdRevenueListener, OnUserEarnedRewardListener, com.applovin.exoplayer2.l.p_2.a_2, EventStore.Function, ResultNotifier.Listener, Continuation, OnCompleteListener, Function, UnlockFilterVipDialog.FilterUnlockCallback, ActionCallback, BitmapCallback, ThinkItem.ThinkItemClickListener, LayoutAdapter.LayoutClickListener, PosterManager.OnSuccessListener2, ValueListener, VoteItemSource.VoteItemListener, PhotoPagerAdapter.OnPagerListener, PhotoSelectListener {
    /**
     * Chooses the branch in onRetry, apply, onValueChanged, onComplete and onUserEarnedReward; the
     * listed values are 0, 1, 6, 9, 12 and 21, and any other value falls to that method's default.
     */
    public final int kind;
    /**
     * Receiver of every callback; no method checks its runtime type before casting.
     */
    public final Object target;

    public MultiListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onThinkItemClick(int position, int id) {
        SettingsActivity activity = (SettingsActivity) target;
        int i = SettingsActivity.DEFAULT_INDEX;
        activity.getClass();
        // Item ids map to settings actions; an id with no case, such as 17, does nothing.
        switch (id) {
            case 11: {
                LinkedHashMap<String, String> choices = new LinkedHashMap<>();
                for (PictureResolutionType type : PictureResolutionType.values()) {
                    // When VersionUtils.isBeforePie() is true, only resolutions whose type value
                    // is at most 1080 are offered; a type valued 2160 is left out there but
                    // offered otherwise. Keys are enum names, labels are localized strings, and
                    // LinkedHashMap keeps enum order.
                    if (VersionUtils.isBeforePie()) {
                        if (type.getTypeValue() <= 1080) {
                            choices.put(type.name(), activity.getString(type.getTypeRes()));
                        }
                    } else {
                        choices.put(type.name(), activity.getString(type.getTypeRes()));
                    }
                }
                // The stored resolution is handed over as the checked key.
                String checkedKey = DataHelper.getPictureResolution(activity);
                activity.showChoiceDialog(SettingsActivity.SettingKind.resolution, activity.getString(R.string.picture_resolution), choices, checkedKey);
                break;
            }
            case 12: {
                LinkedHashMap<String, String> choices = new LinkedHashMap<>();
                for (PictureQualityType type : PictureQualityType.values()) {
                    choices.put(type.name(), activity.getString(type.getTypeRes()));
                }
                String checkedKey = DataHelper.getPictureQuality(activity);
                activity.showChoiceDialog(SettingsActivity.SettingKind.quality, activity.getString(R.string.picture_quality), choices, checkedKey);
                break;
            }
            case 13:
                // Without the photo permissions, the permission dialog is shown instead of the
                // folder picker.
                if (!PermissionUtils.hasPermissions(activity, PhotoPermissions.getPermissions())) {
                    PermissionDialogFragment.newInstance(2).show(activity.getSupportFragmentManager(), "PermissionDialogFragment");
                    break;
                } else {
                    activity.showFolderPicker();
                    break;
                }
            case 14: {
                LinkedHashMap<String, String> choices = new LinkedHashMap<>();
                for (ImageFormatType type : ImageFormatType.values()) {
                    choices.put(type.name(), activity.getString(type.getTypeRes()));
                }
                // JPEG is the fallback when the main preferences file has no image_format entry.
                String defaultValue = ImageFormatType.JPEG.name();
                SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    defaultValue = sharedPreferences.getString("image_format", defaultValue);
                }
                activity.showChoiceDialog(SettingsActivity.SettingKind.format, activity.getString(R.string.image_format), choices, defaultValue);
                break;
            }
            case 15:
                activity.startActivity(new Intent(activity, ToolbarSettingActivity.class));
                break;
            case 16: {
                Intent intent = new Intent(activity, TutorialActivity.class);
                intent.addFlags(268435456);
                intent.putExtra("guide_source", "SetGuide");
                activity.startActivity(intent);
                break;
            }
            case 21: {
                // The feedback event is logged before FeedbackHelper.sendFeedback runs, both
                // tagged with SetFeedback.
                Analytics.getInstance().sendEvent("ACT_ClickMailFeedback", Collections.singletonMap("source", "SetFeedback"));
                FeedbackHelper.sendFeedback(activity, "SetFeedback");
                break;
            }
            case 22:
                activity.startActivity(new Intent(activity.getApplicationContext(), PrivacyPolicyActivity.class));
                break;
            case 23: {
                Context applicationContext = activity.getApplicationContext();
                boolean isShareForAward = DataHelper.isSharedForAward(applicationContext);
                // Once the award share is recorded, a plain system text share carrying the app
                // name is started; otherwise the share dialog opens, and setCancelable(false)
                // keeps back presses and outside taps from dismissing it.
                if (isShareForAward) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.new_msg_app_share, AppConfig.getAppName()));
                    activity.startActivity(shareIntent);
                } else {
                    ShareAppDialog.shareContent = "Setting";
                    ShareAppDialog shareAppDialog = new ShareAppDialog();
                    shareAppDialog.setCancelable(false);
                    shareAppDialog.show(activity.getSupportFragmentManager(), null);
                }
                break;
            }
            case 24:
                new RateFeedbackDialog().showSafely(activity, "SettingsRateStarsDialogFragment");
                break;
            case 25:
                Intent aboutIntent = new Intent(activity, AboutActivity.class);
                aboutIntent.addFlags(268435456);
                activity.startActivity(aboutIntent);
                break;
            case 26:
                activity.startActivity(new Intent(activity, DeveloperMainMenuActivity.class));
                break;
            case 27:
                activity.startActivity(new Intent(activity, ChooseLanguageActivity.class));
                break;
            case 28: {
                Uri uri = Uri.parse("https://www.instagram.com/");
                Intent instagramIntent = new Intent("android.intent.action.VIEW", uri);
                instagramIntent.setPackage("com.instagram.android");
                // The first intent is limited to one package, so starting it throws when that app
                // is missing; the catch takes any Exception and starts the same address with no
                // package set.
                try {
                    activity.startActivity(instagramIntent);
                    break;
                } catch (Exception e) {
                    // Instagram app not available, open in browser
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/")));
                    break;
                }
            }
            default:
                break;
        }
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 9 clears dropped-event records and stamps the metrics upload time; every other kind
        // treats target as a predicate.
        switch (kind) {
            case 9:
                EventStore eventStore = (EventStore) target;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                eventStore.getClass();
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                // Both statements run on the database the caller passes in; the time comes from
                // the store's own clock, so a reading of 1000 stores last_metrics_upload_ms=1000.
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
                return null;
            default:
                // The target Function must return a Boolean: true wraps the input, so a photo that
                // passes gives Result.success(photo), false gives Result.empty(), and a null
                // return throws on unboxing.
                return ((Boolean) ((Function) target).apply(obj)) ? Result.success(obj) : Result.empty();
        }
    }

    @Override
    public void onComplete2() {
        MakerPosterActivity activity = (MakerPosterActivity) target;
        Logger2 logger2 = MakerPosterActivity.logger2;
        activity.posterView.resetUsing();
    }

    @Override
    public void onBitmapReady(Bitmap bitmap, int index) {
        MakerScrapbookActivity activity = (MakerScrapbookActivity) target;
        int defaultPosition = MakerScrapbookActivity.DEFAULT_POSITION;
        // index selects the scrapbook slot, whose bitmap is replaced and tagged as a FILTER
        // adjustment.
        activity.scrapbookView.updateBitmap(index, bitmap, AdjustType.FILTER);
    }

    @Override
    public void onDismiss() {
        BaseEditActivity activity = (BaseEditActivity) target;
        Logger2 logger2 = BaseEditActivity.logger;
        activity.getClass();
        // The reward type is stored first, so it is already set when showRewardAd runs for the
        // single filter's id.
        activity.rewardedResourceType = RewardedResourceType.FILTER_SINGLE_REWARD_VIDEO;
        activity.showRewardAd("unlock_tool_filter", activity.singleFilterItem.getId());
    }

    @Override
    public void onPhotoSelected(int position, Photo photo) {
        PhotosSelectorActivity activity = (PhotosSelectorActivity) target;
        // A null photo changes nothing: the current selection stays and no refresh runs.
        if (photo == null) {
            Logger2 logger2 = PhotosSelectorActivity.LOG;
            activity.getClass();
            return;
        }
        // The selection is cut to exactly this photo before resizePhotoIfEmpty, so selectedPhotos
        // holds one entry from here on.
        activity.selectedPhotos.clear();
        activity.selectedPhotos.add(photo);
        activity.resizePhotoIfEmpty(photo);
        // On the UI thread the preview list and done button follow the new selection; the
        // single-pick start types go on at once, as a tap on an album photo does.
        activity.runOnUiThread(() -> {
            activity.refreshPhotoList();
            StartType type = activity.startType;
            if (type == StartType.EDIT || type == StartType.NINE_GRID || type == StartType.CUT) {
                activity.onSelectDone();
            }
        });
    }

    /**
     * Sets the strength of the filter this listener holds; the filter keeps the value and pushes
     * it to its shader uniform.
     */
    public void onAdjust(float value) {
        ((FilterUtils.AdjustableFilter) this.target).setAdjustValue(value);
    }

    @Override
    public void onResult(PendingResult result) {
        NativeComponentHolder holder = (NativeComponentHolder) target;
        holder.getClass();
        // The message is logged only when debug logging is enabled for the tag; the component is
        // stored either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeComponent component = (NativeComponent) result.get();
        holder.availableComponent.set(component);
    }

    @Override
    public void dispatchTo(AdManager.AdsListener adsListener) {
        IlrdInfo ilrdInfo = (IlrdInfo) target;
        Logger2 logger2 = MaxIlrdReporter.logger;
        // Hands the IlrdInfo held as target to the listener passed in.
        adsListener.onIlrdInfo(ilrdInfo);
    }

    @Override
    public void onValueChanged(int value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 21 turns the picked colour into a ColorDrawable for the backdrop; nothing
            // happens when the toolbar has no listener, and that listener must be a
            // BgTransCallback.
            case 21:
                BackdropToolBarView.BackdropItemListener backdropItemListener = ((BackdropToolBarView) target).listener;
                if (backdropItemListener != null) {
                    BgTransCallback bgTransCallback = (BgTransCallback) backdropItemListener;
                    ColorDrawable colorDrawable = new ColorDrawable(value);
                    bgTransCallback.activity.applyDrawable(colorDrawable);
                }
                break;
            default:
                // Other kinds first clear the colour adapter's selection with -1, then pass the
                // colour to the text listener, which must be a TextStyleListener, also with -1.
                EditTextToolBar editTextToolBar = (EditTextToolBar) target;
                editTextToolBar.colorAdapter.updateSelection(-1);
                EditTextToolBar.OnTextItemListener onTextItemListener = editTextToolBar.textItemListener;
                if (onTextItemListener != null) {
                    ((TextStyleListener) onTextItemListener).applyTextColor(value, -1);
                }
                break;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Kind is not consulted; target and argument are cast and passed on unchanged.
        com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) this.target, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public void onRetry() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 is built by AdmobNativeAdProvider.LoadListener and reaches the provider
            // through outer, so the retry runs doLoadAd without the reset that loadAd performs.
            // Kind 1 and all other kinds call their provider's doLoadAd with false.
            case 0:
                ((AdmobNativeAdProvider.LoadListener) target).outer.doLoadAd();
                break;
            case 1:
                ((AdmobRewardedInterstitialAdProvider) target).doLoadAd(false);
                break;
            default:
                ((MaxRewardedAdProvider) target).doLoadAd(false);
                break;
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd maxAd) {
        AppOpenAdProvider.MaxAppOpenAdLoader maxAppOpenAdLoader = (AppOpenAdProvider.MaxAppOpenAdLoader) this.target;
        AppOpenAdProvider.MaxAppOpenAdLoader.MaxLoadCallback maxLoadCallback = maxAppOpenAdLoader.loadCallback;
        // With no load callback set, the revenue event is dropped. Otherwise that callback must be
        // a FilterAdjustCallback whose target is the AppOpenAdProvider and whose extra is the
        // scene string; the revenue is reported as AdType.AppOpen through that provider's context
        // and dispatcher.
        if (maxLoadCallback != null) {
            FilterAdjustCallback filterAdjustCallback = (FilterAdjustCallback) maxLoadCallback;
            AppOpenAdProvider appOpenAdProvider = (AppOpenAdProvider) filterAdjustCallback.target;
            String scene = (String) filterAdjustCallback.extra;
            appOpenAdProvider.getClass();
            AdType type = AdType.AppOpen;
            AdEventDispatcher adEventDispatcher = appOpenAdProvider.adEventDispatcher;
            MaxIlrdReporter.reportIlrd(appOpenAdProvider.context, type, maxAd, scene, adEventDispatcher);
        }
    }

    @Override
    public void onComplete(Task task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 12 cancels the scheduled future when the task completes, passing false so a
            // running job is not interrupted; the task's result is not looked at.
            case 12:
                ((ScheduledFuture) target).cancel(false);
                break;
            default:
                // Other kinds handle the messaging-token fetch for the developer screen. A failed
                // task is only logged; a success stores the token, even when firebaseInstallIdItem
                // is null, and shows it as that item's comment when the item exists.
                DeveloperBasicActivity developerActivity = (DeveloperBasicActivity) target;
                Logger2 logger2 = DeveloperBasicActivity.logger;
                developerActivity.getClass();
                if (!task.isSuccessful()) {
                    DeveloperBasicActivity.logger.error("Fetching FCM registration token failed", task.getException());
                    break;
                } else {
                    String token = (String) task.getResult();
                    DeveloperBasicActivity.logger.debug("Refreshed token: " + token);
                    developerActivity.pushInstanceToken = token;
                    ThinkItem simpleThinkItem = developerActivity.firebaseInstallIdItem;
                    if (simpleThinkItem != null) {
                        simpleThinkItem.setComment(token);
                        break;
                    } else {
                        DeveloperBasicActivity.logger.error("mPushInstanceTokenOperationItem == null", null);
                        break;
                    }
                }
        }
    }

    @Override
    public void onSuccess() {
        SaveResultFragment saveResultFragment = (SaveResultFragment) target;
        Logger2 logger2 = SaveResultFragment.LOG;
        saveResultFragment.refreshPosterList();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 6:
                // Kind 6 only records the reward in the shared AtomicBoolean; the reward item is
                // ignored.
                MaxRewardedInterstitialAdProvider.log.debug("The user earned the reward.");
                ((AtomicBoolean) target).set(true);
                return;
            default:
                // Other kinds forward the reward to the adapter's mediation callback and drop it
                // while that callback is unset.
                MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardAdapter) target).rewardedAdCallback;
                if (mediationRewardedAdCallback != null) {
                    mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                }
                return;
        }
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // Copies the finished task's outcome into the completion source; trySetResult and
        // trySetException do nothing once the source is complete, so a second outcome is ignored
        // instead of throwing.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task that carries no exception throws NullPointerException here, and the
            // source is left incomplete.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }
}
