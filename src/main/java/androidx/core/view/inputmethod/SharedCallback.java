/*
 * One class stands in for many small callbacks. Each instance holds a target object d and a
 * selector c, and every interface method casts d to the type it expects. The code that builds an
 * instance therefore decides which methods may be called on it, and calling one that does not
 * match d fails with ClassCastException. Only isAvailable, onDismiss and
 * onNativeAdLoaded(NativeAd) branch on c, and the other methods ignore it. Apart from the two
 * final fields no state is kept, so every effect lands on d or on objects reached through it.
 */
package androidx.core.view.inputmethod;

import app.helper.DataHelper;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.os.Build;
import android.os.Parcelable;
import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import transport.TransportContext;

import com.velvotra.core.AdManager;
import com.velvotra.core.ActivityStack;
import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.BackToFrontAdController;
import com.velvotra.director.AdsDebugActivity;
import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.d_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.welvelix.photoeditor.ads.RewardedResourceType;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperBasicActivity;
import com.welvelix.photoeditor.main.ui.activity.AdjustActionListener;
import com.welvelix.photoeditor.main.ui.activity.MakerAdjustCallback;
import com.welvelix.photoeditor.main.ui.activity.PosterCenterAdListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;

import app.ads.AdmobAppOpenAdProvider;
import app.ads.AdmobNativeAdPresenter;
import app.ads.AdmobNativeAdProvider;
import app.ads.AdmobRewardedInterstitialAdProvider;

import app.ads2.AdRetryHelper;
import app.ads2.IlrdInfo;

import ads.max.MaxIlrdReporter;

import scheduler.WorkRescheduler;


import persistence.EventStore;

import transport.PayloadEncoding;

import sync.SyncGuard;

import gam.GamNativeAdMapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import photo.filter.ui.BitmapCallback;

import org.json.JSONObject;

import app.textedit.Refreshable;

import app.asset.task.LocalLayoutTask;

import app.dialog3.UnlockFilterVipDialog;
import app.dialog3.NotificationPermissionDialog;

import app.click2.BackgroundSelectionListener;

import app.remoteconfig.ConditionProcessor;
import app.remoteconfig.KeyResolver;

import app.clicks.ThinkItem;

import app.core.Logger2;

import app.poster.BackgroundAdapter;

import com.welvelix.photoeditor.poster.PosterView;

import poster.BitmapSetTask;

// Shared callback implementation: c selects the behaviour where several share a method, d is the object it acts on.
public final class SharedCallback implements InputConnectionCompat.OnCommitContentListener, AdRetryHelper.RetryCallback, NativeAd.OnNativeAdLoadedListener, OnUserEarnedRewardListener, BackToFrontAdController.AppStateListener, AdManager.BannerListener, AdEventDispatcher.Action, p_2.a_2, i_2.a_2, SyncGuard.CriticalSection, EventStore.Function, Continuation, SuccessContinuation, KeyResolver.KeyExistence, LocalLayoutTask.LocalLayoutListener, NotificationPermissionDialog.NotificationDialogListener, Refreshable, UnlockFilterVipDialog.FilterUnlockCallback, BitmapCallback, BackgroundSelectionListener, AdManager.NativeAdListener, BackgroundAdapter.BackgroundCallback, OnCompleteListener {
    /**
     * The selector. Only the methods that switch on it read it.
     */
    public final int c;
    /**
     * The object every method acts on. Its runtime type must match the method being invoked.
     */
    public final Object d;

    /**
     * The target comes first in the arguments and the selector second, the reverse of the field
     * order.
     */
    public SharedCallback(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    /**
     * The body is empty, so dispatching this event to this callback has no effect.
     */
    public final void onEvent() {
    }

    /**
     * Groups cursor rows into the map held in d, keyed by the long in column 0. Each row adds one
     * Metadata built from columns 1 and 2. An empty cursor leaves the map unchanged.
     */
    @Override
    public final Object apply(Object obj) {
        // The casts are unchecked. d must be a Map from Long to Metadata sets, and obj must be a
        // Cursor that has not yet passed its first row, because moveToNext runs before the first
        // read. The cursor is not closed here, so its owner must close it.
        Map<Long, Set<EventStore.Metadata>> map = (Map) this.d;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        while (cursor.moveToNext()) {
            // Example: the rows (5,a,b), (5,c,d) and (7,e,f) leave key 5 with two Metadata entries
            // and key 7 with one.
            long j = cursor.getLong(0);
            Set<EventStore.Metadata> set = map.get(Long.valueOf(j));
            // The first row seen for a key creates its set, so later rows with the same key join
            // the same set.
            if (set == null) {
                set = new HashSet<>();
                map.put(Long.valueOf(j), set);
            }
            // The set is a HashSet, so a row whose Metadata equals one already in the set does not
            // add a second copy.
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        // The result lives in the mutated map, so nothing is returned.
        return null;
    }

    @Override
    public final boolean isAvailable(String str) {
        int i = this.c;
        Object obj = this.d;
        // Only c == 16 reads a ConditionProcessor. Every other c casts d to JSONObject, so a
        // mismatched c and d pairing fails with ClassCastException.
        switch (i) {
            case 16:
                // The answer comes from the processor's config store, not from the processor
                // itself.
                return ((ConditionProcessor) obj).configStore.hasKey(str);
            default:
                return ((JSONObject) obj).has(str);
        }
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, int i) {
        // d must be the poster activity, and i indexes the poster view's bitmap list.
        MakerPosterActivity makerPosterActivity = (MakerPosterActivity) this.d;
        Logger2 logger2 = MakerPosterActivity.logger2;
        PosterView posterView = makerPosterActivity.posterView;
        // An index past the end is ignored, and the list is only replaced in place, never grown.
        // The view update is posted to run later on the view's queue.
        if (posterView.bitmaps.size() > i) {
            // The list entry is replaced at once, so code on this thread sees the new bitmap even
            // before the posted task runs.
            posterView.bitmaps.set(i, bitmap);
            posterView.post(new BitmapSetTask(posterView, i, bitmap));
        }
    }

    @Override
    public final void onDismiss() {
        int i = this.c;
        Object obj = this.d;
        // Both branches do the same steps. c == 22 acts on the edit screen and every other value
        // on the layout screen. The resource type is stored on the activity before the unlock
        // request starts. selectedFilterItem must be non-null here.
        switch (i) {
            case 22:
                AdjustActionListener makerEditAdjustCallback = (AdjustActionListener) obj;
                // getClass() throws NullPointerException straight away if the callback held in d
                // is null.
                makerEditAdjustCallback.getClass();
                RewardedResourceType rewardedResourceType = RewardedResourceType.FILTER_SINGLE_REWARD_VIDEO;
                MakerEditActivity makerEditActivity = (MakerEditActivity) makerEditAdjustCallback.activity;
                makerEditActivity.rewardedResourceType = rewardedResourceType;
                // The filter's id goes with the scene name, so the reward request knows which
                // filter to unlock.
                makerEditActivity.showRewardAd("unlock_tool_filter", makerEditActivity.singleFilterItem.getId());
                return;
            default:
                MakerAdjustCallback makerAdjustCallback = (MakerAdjustCallback) obj;
                // As in the other branch, this getClass() call stops a null target before any
                // state is changed.
                makerAdjustCallback.getClass();
                RewardedResourceType rewardedResourceType2 = RewardedResourceType.FILTER_SINGLE_REWARD_VIDEO;
                MakerLayoutActivity makerLayoutActivity = makerAdjustCallback.activity;
                makerLayoutActivity.rewardedResourceType = rewardedResourceType2;
                makerLayoutActivity.showRewardAd("unlock_tool_filter", makerLayoutActivity.singleFilterItem.getId());
                return;
        }
    }

    @Override
    public final void refresh() {
        MakerEditActivity makerEditActivity = (MakerEditActivity) this.d;
        Logger2 logger2 = MakerEditActivity.LOG6;
        // Refreshing the edit screen only clears every selection in its edit view.
        makerEditActivity.editView.deselectAll();
    }

    /**
     * Hands every active context from the store back to the scheduler. An empty store schedules
     * nothing. The section has no result, so it returns null.
     */
    @Override
    public final Object execute() {
        WorkRescheduler workRescheduler = (WorkRescheduler) this.d;
        // Contexts are rescheduled one at a time, in the order the store returns them.
        Iterator<TransportContext> it = workRescheduler.store.loadActiveContexts().iterator();
        while (it.hasNext()) {
            workRescheduler.scheduler.schedule(it.next(), 1);
        }
        return null;
    }

    /**
     * Keeps the loaded banner on the debug screen. A later load replaces the earlier reference.
     */
    @Override
    public final void onAdLoaded(AdManager.Banner banner) {
        ((AdsDebugActivity) this.d).bannerAd = banner;
    }

    /**
     * A debug banner that fails to show leaves the screen's banner unset.
     */
    @Override
    public final void onAdFailedToShow() {
        AdsDebugActivity.logger.debug("Test banner failed to show");
    }

    /**
     * Only the drawable is used. The background type is ignored.
     */
    @Override
    public final void onBackgroundApplied(BackgroundType backgroundType, Drawable drawable) {
        MakerScrapbookActivity makerScrapbookActivity = (MakerScrapbookActivity) this.d;
        int i = MakerScrapbookActivity.DEFAULT_POSITION;
        // The drawable goes straight to the root view as its custom background, with no copy made.
        makerScrapbookActivity.rootView.setCustomBackgroundDrawable(drawable);
    }

    /**
     * Returning null means no local extra parameters are supplied.
     */
    @Override
    public final Map getLocalExtraParameters() {
        return null;
    }

    @Override
    public final void dispatchTo(AdManager.AdsListener listener) {
        // d holds the IlrdInfo, which is passed unchanged to each listener this action is
        // dispatched to.
        IlrdInfo ilrdInfo = (IlrdInfo) this.d;
        Logger2 logger2 = MaxIlrdReporter.logger;
        listener.onIlrdInfo(ilrdInfo);
    }

    /**
     * Listeners are iterated directly. Adding or removing a listener from inside handleActivity
     * would throw ConcurrentModificationException.
     */
    @Override
    public final void notifyActivityCallbacks(Activity activity) {
        ArrayList<AdManager.AdEventListener> listeners = ((AdManager) this.d).lifecycleRecording.listeners;
        // The isEmpty check only avoids creating an iterator. The loop on its own would behave the
        // same.
        if (!listeners.isEmpty()) {
            for (AdManager.AdEventListener listener : listeners) {
                listener.handleActivity(activity);
            }
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Forwards d and obj to a static helper. Both casts must match, or ClassCastException is
        // thrown.
        com.applovin.exoplayer2.a.a_2.h((com.applovin.exoplayer2.a.b_2.a_2) this.d, (com.applovin.exoplayer2.a.b_2) obj);
    }

    /**
     * A retry runs the app-open provider's whole load again.
     */
    @Override
    public final void onRetry() {
        ((AdmobAppOpenAdProvider) this.d).doLoadAd();
    }

    /**
     * Commit handling is delegated with the view held in d as the target.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        // The content goes to the view's receive-content listener. With the read grant flag the
        // permission is requested first and the platform content info rides in the extras.
        Bundle extras = bundle;
        // Below API 25, or without the grant flag, no permission is requested and the caller's
        // extras pass through unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The caller's bundle is copied rather than changed before the content info is added.
            extras = bundle == null ? new Bundle() : new Bundle(bundle);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (Parcelable) inputContentInfoCompat.unwrap());
        }
        // The content is wrapped as a one-item clip whose source is marked as the input method.
        ClipData clip = new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri()));
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(extras).build();
        // Returns true only when the view consumed everything. A non-null remainder means part of
        // the content was not handled, and the method then reports false.
        return ViewCompat.performReceiveContent((View) this.d, payload) == null;
    }

    @Override
    public final void onComplete(Task task) {
        DeveloperBasicActivity developerBasicActivity = (DeveloperBasicActivity) this.d;
        Logger2 logger2 = DeveloperBasicActivity.logger;
        // getClass() fails fast with NullPointerException when no activity is held in d.
        developerBasicActivity.getClass();
        boolean isSuccessful = task.isSuccessful();
        Logger2 logger22 = DeveloperBasicActivity.logger;
        // On failure the error is logged and the stored token is left untouched.
        if (!isSuccessful) {
            logger22.error("Fetching FCM registration token failed", task.getException());
            return;
        }
        // getResult is read only after isSuccessful, because Task.getResult throws for a failed
        // task.
        String str = (String) task.getResult();
        logger22.debug("Refreshed token: " + str);
        // The token is stored before the UI item is checked, so the field is set even when the
        // item is null.
        developerBasicActivity.pushInstanceToken = str;
        ThinkItem thinkItem = developerBasicActivity.firebaseInstallIdItem;
        if (thinkItem != null) {
            thinkItem.setComment(str);
        } else {
            logger22.error("mPushInstanceTokenOperationItem == null", null);
        }
    }

    @Override
    public final void onNativeAdLoaded() {
        PosterCenterActivity posterCenterActivity = (PosterCenterActivity) this.d;
        // The presenter may still be null if the activity has not created it, which the check
        // below covers.
        AdManager.NativeAdPresenter presenter = posterCenterActivity.bottomBannerAd;
        // The ad is shown only if the presenter exists, has loaded, and the activity is not
        // finishing. Visibility 0 is View.VISIBLE.
        if (presenter != null && presenter.isAdReady() && !posterCenterActivity.isFinishing()) {
            posterCenterActivity.bottomCardContainer.setVisibility(View.VISIBLE);
            // The view binder comes from the shared native layout config, and events from this
            // showing go to a new PosterCenterAdListener for the activity.
            posterCenterActivity.bottomBannerAd.showAd(posterCenterActivity.adsBottomCardContainer, DataHelper.getNativeAdLayoutConfig2().createNativeAdViewBinder(), "N_PosterCenterBottom", new PosterCenterAdListener(posterCenterActivity));
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        int i = this.c;
        Object obj = this.d;
        switch (i) {
            case 2:
                AdmobNativeAdProvider admobNativeAdProvider = (AdmobNativeAdProvider) obj;
                Logger2 logger2 = AdmobNativeAdProvider.LOG;
                admobNativeAdProvider.getClass();
                AdmobNativeAdProvider.LOG.debug("==> onAdLoaded");
                // The ad is cached before the presenter check, so the provider keeps it even when
                // no presenter takes it.
                admobNativeAdProvider.nativeAd = nativeAd;
                admobNativeAdProvider.retryController.reset();
                // The retry controller is reset and the loading flag cleared before the ad is
                // handed out, so a failure in the next load starts from fresh retry state.
                admobNativeAdProvider.loading = false;
                // The freshly loaded ad goes to the presenter popped from the shared stack. If the
                // stack is empty, the ad stays cached in the provider. A popped presenter that is
                // not an Admob one is dropped from the stack and does not receive the ad.
                Stack<AdManager.NativeAdPresenter<?, ?, ?>> stack = ActivityStack.getInstance().activities;
                AdManager.NativeAdPresenter<?, ?, ?> pop = stack.isEmpty() ? null : stack.pop();
                if (pop instanceof AdmobNativeAdPresenter) {
                    AdmobNativeAdPresenter holder = (AdmobNativeAdPresenter) pop;
                    NativeAd nativeAd2 = admobNativeAdProvider.nativeAd;
                    holder.ad = nativeAd2;
                    // The presenter's renderer and loader are cleared, so it holds nothing left
                    // over from an earlier ad.
                    holder.renderer = null;
                    holder.loader = null;
                    // The presenter is told of the ad only after its fields are set, so its
                    // listener can render it at once.
                    holder.nativeAdListener.onNativeAdLoaded();
                    // The provider releases its reference after handing the ad over and starts a
                    // new load, so the next waiting presenter gets a separate ad.
                    admobNativeAdProvider.nativeAd = null;
                    admobNativeAdProvider.doLoadAd();
                    return;
                }
                return;
            default:
                GamNativeAdMapper mapper = (GamNativeAdMapper) obj;
                mapper.getClass();
                Log.d("$GamNativeAd", "onAdLoaded");
                // Only non-null assets are copied onto the mapper. Missing fields stay unset
                // rather than becoming null.
                String headline = nativeAd.getHeadline();
                if (headline != null) {
                    mapper.setHeadline(headline);
                }
                String body = nativeAd.getBody();
                if (body != null) {
                    mapper.setBody(body);
                }
                String callToAction = nativeAd.getCallToAction();
                if (callToAction != null) {
                    mapper.setCallToAction(callToAction);
                }
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon != null) {
                    GamNativeAdMapper.NativeImage nativeImage = new GamNativeAdMapper.NativeImage(icon);
                    mapper.setIcon(nativeImage);
                }
                List<NativeAd.Image> images = nativeAd.getImages();
                // getImages() is expected to be non-null, and images are set only when at least
                // one exists.
                if (images.size() > 0) {
                    // A new list is built, so the mapper never holds the SDK's own image list.
                    ArrayList arrayList = new ArrayList();
                    for (NativeAd.Image image : images) {
                        arrayList.add(new GamNativeAdMapper.NativeImage(image));
                    }
                    mapper.setImages(arrayList);
                }
                if (nativeAd.getStarRating() != null) {
                    mapper.setStarRating(nativeAd.getStarRating());
                }
                if (nativeAd.getStore() != null) {
                    mapper.setStore(nativeAd.getStore());
                }
                if (nativeAd.getAdvertiser() != null) {
                    mapper.setAdvertiser(nativeAd.getAdvertiser());
                }
                if (nativeAd.getPrice() != null) {
                    mapper.setPrice(nativeAd.getPrice());
                }
                // The AdChoicesView uses the ad configuration's context and is kept on the mapper
                // as well as set as its content.
                AdChoicesView adChoicesView = new AdChoicesView(mapper.adConfiguration.getContext());
                mapper.adChoicesView = adChoicesView;
                mapper.setAdChoicesContent(adChoicesView);
                // With override enabled, clicks are reported through the mapper instead of being
                // handled by the SDK itself.
                mapper.setOverrideClickHandling(true);
                mapper.nativeAd = nativeAd;
                // onSuccess comes last so the callback receives a mapper whose assets are already
                // populated. The returned callback is kept for later events.
                mapper.adCallback = mapper.loadCallback.onSuccess(mapper);
                return;
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) this.d;
        AdmobRewardedInterstitialAdProvider.LOG.debug("The user earned the reward.");
        // Only the flag is set here. Whoever holds the same AtomicBoolean reads it later.
        atomicBoolean.set(true);
    }

    @Override
    public final void releaseOutputBuffer(i_2 outputBuffer) {
        ((d_2) this.d).a((k_2) outputBuffer);
    }

    /**
     * The incoming value is ignored, and the task always resolves with the response held in d.
     */
    @Override
    public final Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.d;
        int[] codes = com.google.firebase.remoteconfig.internal.a_2.k;
        // Tasks.forResult gives an already completed task, so work chained after it continues at
        // once with the response.
        return Tasks.forResult(response);
    }

    @Override
    public final Object then(Task task) {
        // d must be the TaskCompletionSource that this continuation feeds.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.d;
        // Copies the task's outcome into the completion source. The trySet calls do not throw if
        // the source is already complete, so the first outcome wins.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task must carry an exception. If it does not, this throws
            // NullPointerException and the source is never completed.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        // The continuation's own result is null. The outcome reaches waiters through the
        // completion source instead.
        return null;
    }
}
