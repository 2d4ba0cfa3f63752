/*
 * Routes callbacks from ad loaders, Google Play services tasks, an HTTP transport backend and
 * editor widgets to one stored target object per instance. Each interface method casts target to
 * the one type it expects and acts on it. Where one callback type serves several targets (apply,
 * onRetry, the no-argument onNativeAdLoaded and then), the integer kind picks the branch, and any
 * unmatched value falls to a default branch. Both values are fixed at construction, so an instance
 * keeps one target and one behaviour for its whole life. A method that expects a different target
 * type than the stored one fails with a ClassCastException when it fires.
 */
package app.ads;

import android.view.View;
import com.velvotra.core.AdManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.arch.core.util.Function;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.photoeditor.common.utils.Result;
import com.welvelix.photoeditor.components.adjust.view.SeekBarView;
import com.welvelix.photoeditor.components.graffiti.GraffitiToolBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreCenterActivity;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperAdsTestActivity;
import com.welvelix.photoeditor.main.ui.activity.StoreAdListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import com.welvelix.photoeditor.main.ui.activity.GraffitiUndoListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity.EditInteractionListener;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity.GraffitiHostImpl;
import com.welvelix.photoeditor.main.ui.activity.SaveProgressAdListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.EmojiStickerAdapter;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;

import app.adjust2.AdjustItemInfo;
import app.ads2.AdRetryHelper;
import ads.max.AppOpenAdProvider;
import ads.max.MaxRewardedInterstitialAdProvider;
import app.ads3.ClickHandler;
import app.ads3.VideoEventLogger;
import analytics.DeferredAnalyticsProxy;
import app.click2.BackgroundSelectionListener;
import app.poster.MainBannerAdapter;
import batch.ServerResponse;
import photo.filter.ui.BitmapCallback;
import breadcrumb.BreadcrumbListener;
import breadcrumb.BreadcrumbSource;
import breadcrumb.DisabledBreadcrumbSource;
import app.providers.MultiClickListener;
import app.helper.DataHelper;
import crashreport.QueuedReport;
import cutout.CutoutTypeAdapter;
import app.dialog3.UnlockBackgroundVipDialog;
import app.purchase.TrialChecker;
import topics.TopicsSubscriber;
import app.textedit.Refreshable;
import ads.NativeAdPlaceholderListener;
import ads.SaveResultFragment;
import scheduling.WorkScheduler;
import app.graphics.StreamSource;
import sync.SyncGuard;
import tag.TagDataController;
import app.clicks.ThinkItem;
import analytics.Analytics;
import translog.TransportLog;
import transport.HttpTransportBackend;
import app.colorpicker.ValueListener;
import app.widget.WatermarkView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.Collections;

/**
 * Shared implementation of many single-method callbacks; {@code kind} selects the behaviour
 * where one callback type is used for several targets.
 */
public final class CallbackAdapter implements AdRetryHelper.RetryCallback, NativeAd.OnNativeAdLoadedListener, SyncGuard.CriticalSection,
        BreadcrumbSource, Continuation, OnSuccessListener, Function, ValueListener, StreamSource.LoadCallback,
        WatermarkView.WatermarkListener, UnlockBackgroundVipDialog.BackgroundUnlockCallback, AdManager.NativeAdListener,
        CutoutTypeAdapter.OnTypeSelectedListener, MainBannerAdapter.BannerCallback, BitmapCallback, BackgroundSelectionListener,
        Refreshable, TagDataController.TagLoadCallback, ThinkItem.ThinkItemClickListener, SeekBarView.OnSeekBarProgressListener,
        EmojiStickerAdapter.EmojiClickListener {

    /**
     * Read only by apply, onRetry, the no-argument onNativeAdLoaded and then to choose a branch.
     * Each of those sends every value it does not list to its default case, and the other
     * callbacks ignore it.
     */
    public final int kind;
    /**
     * The object every callback casts and works on. Nothing checks it at construction, so a wrong
     * pairing of target and kind only fails when the callback fires.
     */
    public final Object target;

    /**
     * Stores the pair as given, with no validation of the target type or the kind range.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only option 2 does anything: the target activity uses itself as the context and starts
     * AdsDebugActivity. The position is ignored.
     */
    @Override
    public final void onThinkItemClick(int position, int option) {
        DeveloperAdsTestActivity context = (DeveloperAdsTestActivity) target;
        if (option == 2) {
            context.startActivity(new Intent(context, AdsDebugActivity.class));
        }
    }

    /**
     * Kind 4 runs one blocking POST through the target backend and returns an HttpResponse of
     * code, redirect URL and wait time. Every other kind ignores value and returns the target cast
     * to Result. Any failure not turned into a response inside the branch leaves through the outer
     * catch.
     */
    @Override
    public final Object apply(Object value) {
        try {
            switch (kind) {
                case 4: {
                    // Posts the gzip-compressed request body and maps the HTTP outcome to a response
                    HttpTransportBackend backend = (HttpTransportBackend) target;
                    // The caller must pass an HttpRequest here; the URL, the optional API key and
                    // the body all come from it.
                    HttpTransportBackend.HttpRequest request = (HttpTransportBackend.HttpRequest) value;
                    URL url = request.url;
                    String logTag = TransportLog.tagFor("CctTransportBackend");
                    // Level 4 is Log.INFO, matching the Log.i call, so the URL is only formatted
                    // when info logging is on for the tag.
                    if (Log.isLoggable(logTag, 4)) {
                        Log.i(logTag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect wait is fixed at 30000 ms, while the read wait comes from the
                    // backend's readTimeout field.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so a 301, 302 or 307 reaches the check below and
                    // is handed back with its Location for the caller to act on.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is only sent when the request carries a non-null key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Closing the GZIP stream at the end of the block writes its trailer, so the
                    // compressed body is complete before getResponseCode reads the reply.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        backend.requestEncoder.encode(new BufferedWriter(new OutputStreamWriter(stream)), request.requestBody);
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new HttpTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new HttpTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Only failures while opening or writing the body become synthetic codes. An
                    // IOException from here on is not caught in the branch and escapes through the
                    // outer catch.
                    int responseCode = connection.getResponseCode();
                    String statusTag = TransportLog.tagFor("CctTransportBackend");
                    if (Log.isLoggable(statusTag, 4)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    TransportLog.debug("CctTransportBackend", "Content-Type: %s",
                            connection.getHeaderField("Content-Type"));
                    TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                            connection.getHeaderField("Content-Encoding"));
                    // A redirect is returned with the URL built from its Location header and zero
                    // wait. It never reaches the body parser.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new HttpTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                    }
                    // Any code other than 200, including other 2xx codes, yields a response with
                    // no URL and zero wait, and the body is left unread.
                    if (responseCode != 200) {
                        return new HttpTransportBackend.HttpResponse(responseCode, null, 0L);
                    }
                    // The reply is decompressed only when Content-Encoding equals "gzip" exactly.
                    // Any other value, or no header at all, is read as plain text.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // A 200 reply gives the wait time parsed from the body. For example, a
                        // body parsed to a waitMillis of 5000 yields HttpResponse(200, null,
                        // 5000).
                        long waitMillis = ServerResponse.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
                        return new HttpTransportBackend.HttpResponse(responseCode, null, waitMillis);
                    }
                }
                default:
                    // The default ignores value and returns the stored target, so the target must
                    // already be a Result.
                    return (Result) target;
            }
        } catch (Throwable thrown) {
            // Function.apply cannot declare checked exceptions. sneakyThrow rethrows the original
            // Throwable unchanged, so the caller still sees, for example, the IOException from
            // getResponseCode. The throw keyword only satisfies the compiler, since sneakyThrow
            // itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the element first, so position must be a valid index and the element a non-null
     * Integer even when no listener is set. With a listener, it logs a click_tool_sticker_item
     * event with a fixed guid of NA and the position as text. It then passes the element's int
     * value to the listener, which must be a StickerImageSelectListener.
     */
    @Override
    public final void onItemClick(int position, List items) {
        StickerModelItem item = (StickerModelItem) target;
        int value = (Integer) items.get(position);
        if (item.itemListener != null) {
            Analytics builder = Analytics.getInstance();
            HashMap params = new HashMap<>(Collections.singletonMap("guid", "NA"));
            params.put("position", String.valueOf(position));
            builder.sendEvent("click_tool_sticker_item", params);
            ((StickerImageSelectListener) item.itemListener).onStickerImageSelected(value);
        }
    }

    /**
     * Tags the replacement in the edit view as a filter adjustment, then swaps the same bitmap
     * into the matching piece of the layout view.
     */
    @Override
    public final void onBitmapReady(Bitmap bitmap, int position) {
        MakerEditActivity context = (MakerEditActivity) target;
        // The same position indexes both the edit view and the layout view.
        context.editView.replaceBitmap(position, bitmap, AdjustType.FILTER);
        context.layoutView.replacePieceBitmap(bitmap, position);
    }

    /**
     * Swaps in the drawable from the loaded shape picture as the sticker's watermark background.
     */
    @Override
    public final void onResourceLoaded(app.graphics.ShapePicture task) {
        TextSticker context = (TextSticker) target;
        context.textWatermarkBg = task.getDrawable();
        // The bounds are flagged, so the redraw requested by invalidate() rebuilds them from the
        // new background.
        context.needsBoundsUpdate = true;
        context.invalidate();
    }

    /**
     * Clears the poster view's current state by calling resetUsing on it; the target must be a
     * MakerPosterActivity even though it is held as BaseEditActivity.
     */
    @Override
    public final void refresh() {
        BaseEditActivity context = (MakerPosterActivity) target;
        context.posterView.resetUsing();
    }

    /**
     * Returns whatever runScheduling on the target scheduler produces, unchanged.
     */
    @Override
    public final Object execute() {
        return ((WorkScheduler) target).runScheduling();
    }

    /**
     * The background type is ignored; only the drawable is applied to the layout activity's root
     * view.
     */
    @Override
    public final void onBackgroundApplied(BackgroundType backgroundType, Drawable drawable) {
        BaseEditActivity context = (MakerLayoutActivity) target;
        context.rootView.setCustomBackgroundDrawable(drawable);
    }

    /**
     * Holding the proxy's monitor makes the source check and both adds one step for any other code
     * that locks the same proxy. While the source is a DisabledBreadcrumbSource, the listener is
     * also kept in pendingListeners. The current source receives it in every case.
     */
    @Override
    public final void addListener(BreadcrumbListener listener) {
        DeferredAnalyticsProxy proxy = (DeferredAnalyticsProxy) target;
        synchronized (proxy) {
            if (proxy.breadcrumbSource instanceof DisabledBreadcrumbSource)
                proxy.pendingListeners.add(listener);
            proxy.breadcrumbSource.addListener(listener);
        }
    }

    /**
     * Walks a chain of references to reach the graffiti view: the toolbar's click listener, which
     * must be a GraffitiUndoListener, then its edit activity's interaction callback, then that
     * host's base activity. It then sets the colour from the progress value and the toolbar's
     * title. Only the callback and the view are null-checked, so a null listener throws.
     */
    @Override
    public final void onValueChanged(int progress) {
        GraffitiToolBar graffitiToolBar = (GraffitiToolBar) target;
        GraffitiToolBar.OnGraffitiClickListener listener = graffitiToolBar.graffitiClickListener;
        String mCurrentGraffitiType = graffitiToolBar.title;
        EditInteractionListener hostImpl = ((GraffitiUndoListener) listener).editActivity.interactionCallback;
        if (hostImpl != null) {
            GraffitiView view = ((GraffitiHostImpl) hostImpl).baseActivity.graffitiView;
            if (view != null) view.setColor(progress, mCurrentGraffitiType);
        }
    }

    /**
     * Both providers are asked to load again through doLoadAd; nothing here limits how often a
     * retry is made.
     */
    @Override
    public final void onRetry() {
        // Kind 2 retries the app-open load. Every other kind is treated as the rewarded
        // interstitial provider.
        switch (kind) {
            case 2:
                ((AppOpenAdProvider) target).doLoadAd();
                break;
            default:
                ((MaxRewardedInterstitialAdProvider) target).doLoadAd();
        }
    }

    /**
     * Converts the raw seek value into step units for the current adjust item and shows that
     * number. For example, value 50 with a step size of 0.5 stores and shows 100, and value -5
     * with a step size of 2 gives -2.5, which the int cast truncates to -2. The isFirst flag is
     * stored as isProcessing.
     */
    public final void updateFilterValue(int value, boolean isFirst) {
        FilterModelItem filterModelItem = (FilterModelItem) target;
        filterModelItem.isProcessing = isFirst;
        AdjustItemInfo infoItem = (AdjustItemInfo) filterModelItem.adjustItems.get(filterModelItem.currentIndex);
        filterModelItem.adjustValueText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(infoItem.progressIndex = (int) ((float) value / infoItem.stepSize))));
        // The reset icon and label take their highlighted look whenever the seek bar is off zero,
        // and their plain look at exactly zero.
        if (filterModelItem.adjustSeekBar.getProgress() != 0.0f) {
            filterModelItem.resetIcon.setImageResource(R.drawable.ic_ad_reset_selected);
            filterModelItem.resetText.setTextColor(filterModelItem.getResources().getColor(R.color.common_text_color));
        } else {
            filterModelItem.resetIcon.setImageResource(R.drawable.ic_ad_reset);
            filterModelItem.resetText.setTextColor(filterModelItem.getResources().getColor(R.color.main_primary_subtitle));
        }
    }

    /**
     * Shows a loaded native ad in one of three hosts picked by kind. Kinds 15 and 23 first check
     * that an ad handle exists and is ready, then that the host is still live. The default branch,
     * the save result fragment, checks only that the fragment is attached.
     */
    @Override
    public final void onNativeAdLoaded() {
        switch (kind) {
            case 15: {
                BaseEditActivity.SaveProgressDialog dialog = (BaseEditActivity.SaveProgressDialog) target;
                AdManager.NativeAdHandle adHolder = dialog.nativeAdHolder;
                if (adHolder == null) return;
                if (!adHolder.isAdReady()) return;
                // A detached dialog or a missing activity means there is no screen left to host
                // the ad, so the callback does nothing.
                if (dialog.isDetached()) return;
                BaseEditActivity activity = (BaseEditActivity) dialog.getActivity();
                if (activity != null) {
                    dialog.adContainer.setVisibility(View.VISIBLE);
                    dialog.adContainer.removeAllViews();
                    // The container is already shown and cleared at this point. The ad itself is
                    // only shown when both remove-ads containers exist.
                    if (!(dialog.removeAdsContainer != null && dialog.removeAdsSavingContainer != null)) return;
                    // Users with an active pro state get both remove-ads entries hidden. Everyone
                    // else sees them, wired to two click handlers built from the activity.
                    if (TrialChecker.getInstance(activity).isProActive()) {
                        dialog.removeAdsContainer.setVisibility(View.GONE);
                        dialog.removeAdsSavingContainer.setVisibility(View.GONE);
                    } else {
                        dialog.removeAdsContainer.setVisibility(View.VISIBLE);
                        dialog.removeAdsSavingContainer.setVisibility(View.VISIBLE);
                        dialog.removeAdsContainer.setOnClickListener(new MultiClickListener(activity, 14));
                        dialog.removeAdsSavingContainer.setOnClickListener(new ClickHandler(activity, 9));
                    }
                    // Shows the ad with the first layout config's binder under the
                    // N_EditProgressDialogCard placement. A SaveProgressAdListener bound to this
                    // dialog receives the ad's events.
                    dialog.nativeAdHolder.showAd(dialog.adContainer, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(), "N_EditProgressDialogCard", new SaveProgressAdListener(dialog));
                }
                break;
            }
            case 23: {
                StoreCenterActivity activity = (StoreCenterActivity) target;
                AdManager.NativeAdHandle adHolder = activity.nativeAd;
                if (adHolder == null) return;
                if (!adHolder.isAdReady()) return;
                // A finishing store activity gets nothing. Unlike the other branches, this
                // container is not cleared before the ad is shown in it.
                if (activity.isFinishing()) return;
                activity.bottomCardPadding.setVisibility(View.VISIBLE);
                activity.adsBottomCardContainer.setVisibility(View.VISIBLE);
                activity.nativeAd.showAd(activity.adsBottomCardContainer, DataHelper.getNativeAdLayoutConfig2().createNativeAdViewBinder(), "N_StoreCenterBottom", new StoreAdListener(activity));
                break;
            }
            default: {
                SaveResultFragment fragment = (SaveResultFragment) target;
                // This branch does not check bottomCardAd for null or readiness; it only requires
                // the fragment to be attached.
                if (fragment.isDetached()) return;
                fragment.adContainer.setVisibility(View.VISIBLE);
                fragment.adContainer.removeAllViews();
                fragment.bottomCardAd.showAd(fragment.adContainer, DataHelper.getNativeAdLayoutConfig1().createNativeAdViewBinder(), "N_SaveResultCard", new NativeAdPlaceholderListener(fragment));
            }
        }
    }

    /**
     * Replaces any ad already shown on the debug screen. The previous NativeAd is destroyed before
     * the field is overwritten so its resources are released. A fresh unified ad view is then
     * inflated, filled and added to the container.
     */
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdsDebugActivity context = (AdsDebugActivity) target;
        AdsDebugActivity.logger.debug("==> onAdLoaded");
        if (context.nativeAd != null) context.nativeAd.destroy();
        context.nativeAd = nativeAd;
        ViewGroup viewGroup = context.findViewById(R.id.native_ad_container);
        viewGroup.removeAllViews();
        // Inflating with attachToRoot false returns the ad view itself, which is only added to the
        // container after it is fully filled.
        NativeAdView nativeAdView = (NativeAdView) context
                .getLayoutInflater().inflate(R.layout.admob_native_ad_unified, viewGroup, false);
        // Each asset view is registered with the NativeAdView before it is filled, so the getters
        // below return the registered views.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // A missing text asset is made INVISIBLE, which keeps its space in the layout. The icon
        // alone uses GONE, so its space collapses when there is no icon.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The ad is bound only after all asset views are registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        nativeAd.getMediaContent().getVideoController();
        // The video logger is attached only when the media content exists and has video.
        if (nativeAd.getMediaContent() != null) {
            if (nativeAd.getMediaContent().hasVideoContent()) {
                nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoEventLogger());
            }
        }
        // The container is shown only after the finished ad view has been added to it.
        viewGroup.addView(nativeAdView);
        viewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * The task result must be a TopicsSubscriber, and it syncs only when the flag below is true.
     * While holding the lock of the object in field g, the code calls that object's method a and
     * reads its Boolean field c. A null c falls back to the value from messaging.a.h().
     */
    @Override
    public final void onSuccess(Object o) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TopicsSubscriber syncer = (TopicsSubscriber) o;
        FirebaseMessaging.a_2 autoInit = messaging.g;
        boolean isAutoInitEnabled;
        synchronized (autoInit) {
            autoInit.a();
            Boolean enabled = autoInit.c;
            isAutoInitEnabled = enabled != null ? enabled.booleanValue() : messaging.a.h();
        }
        if (isAutoInitEnabled) {
            syncer.syncIfNeeded();
        }
    }

    /**
     * Kind 7 turns a Crashlytics enqueue task into a Boolean and never throws for a failed task.
     * Every other kind turns a registration Bundle into an ID string or throws an IOException.
     */
    @Override
    public final Object then(Task task) throws Exception {
        switch (kind) {
            case 7: {
                boolean isSuccess;
                // On success the report ID is logged and the report file deleted. A failed delete
                // is only logged and still counts as success. A failed task logs its exception and
                // returns false.
                if (task.isSuccessful()) {
                    QueuedReport result = (QueuedReport) task.getResult();
                    com.facebook.internal.AppPrefs logger = com.facebook.internal.AppPrefs.d;
                    logger.g("Crashlytics report successfully enqueued to DataTransport: " + result.getReportId());
                    File reportFile = result.getReportFile();
                    if (reportFile.delete()) logger.g("Deleted report file: " + reportFile.getPath());
                    else logger.t("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                    isSuccess = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    isSuccess = false;
                }
                return isSuccess;
            }
            default: {
                // getResult(IOException.class) rethrows a task failure of that type directly, so
                // the caller sees it as the declared exception.
                Bundle response = (Bundle) ((Task<?>) task).getResult(IOException.class);
                if (response == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                // The lookup order is registration_id, then unregistered, then error. For example,
                // a bundle holding only unregistered="x" returns "x". A bundle holding error="RST"
                // throws INSTANCE_ID_RESET, and one with no matching key and no error logs the
                // bundle and throws SERVICE_NOT_AVAILABLE.
                String registrationId = response.getString("registration_id");
                if (registrationId == null) {
                    registrationId = response.getString("unregistered");
                    if (registrationId == null) {
                        String error = response.getString("error");
                        if ("RST".equals(error)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        }
                        if (error != null) {
                            throw new IOException(error);
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: " + response, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
                return registrationId;
            }
        }
    }

    // Rethrows a checked exception from a method whose signature cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time. The original Throwable is
        // thrown as is, without any wrapping.
        throw (T) thrown;
    }
}
