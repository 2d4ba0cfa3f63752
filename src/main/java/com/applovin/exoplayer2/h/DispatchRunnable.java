/*
 * Runs one of several unrelated jobs chosen by kind, reading its four inputs from the fields first
 * through fourth and casting them to the types that job expects. Kind 0 forwards a load-started
 * event to a listener. Kind 1 reports a foreground-service start as timed out if it is still
 * pending. Kind 3 shows an interstitial ad after dismissing a progress dialog. Any kind not
 * handled by a case (the default branch) uploads an image as base64 PNG for a server-side cutout
 * and enqueues the HTTP request asynchronously. Callers must pass argument objects of exactly the
 * types the chosen kind casts to; otherwise a ClassCastException is thrown.
 */
package com.applovin.exoplayer2.h;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import ads.interstitial.AdShowCallback;
import ads.interstitial.InterstitialAdsHelper;
import analytics.Analytics;
import app.core.Logger2;
import app.dialog3.CutoutProgressDialog;
import app.network.ApiHttpClient;
import app.util2.ForegroundServiceStarter;
import app.util2.LocaleHelper;
import app.utils.AppUtils;
import com.velvotra.core.AdManager;
import com.bumptech.glide.Glide;
import cutout.BitmapUtils;
import cutout.ResultCallback;
import cutout.upload.CutoutTaskState;
import cutout.upload.CutoutUploadCallback;
import cutout.upload.ImageDownloader;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.license.business.IabController;
import app.network.listener.DownloadRequest;
import app.network.handler.JsonResponseHandler;
import net.rentarex.RequestFactory;
import net.rentarex.RequestParams;
import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public final class DispatchRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    /**
     * Untyped inputs whose meaning depends on kind; run() casts each one to the type the chosen
     * branch needs.
     */
    public final Object first, second, third, fourth;

    public DispatchRunnable(Object object, Object object2, Object object3, Object object4, int i) {
        this.kind = i;
        this.first = object;
        this.second = object2;
        this.third = object3;
        this.fourth = object4;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                MediaSourceEventListener.EventDispatcher.dispatchLoadStarted((MediaSourceEventListener.EventDispatcher) obj4, (MediaSourceEventListener) obj3, (LoadEventInfo) obj2, (MediaLoadData) obj);
                return;
            case 1:
                ForegroundServiceStarter foregroundServiceStarter = (ForegroundServiceStarter) obj4;
                String str = (String) obj3;
                Intent intent = (Intent) obj2;
                ForegroundServiceStarter.ResultCallback resultCallback = (ForegroundServiceStarter.ResultCallback) obj;
                // A non-null removal means the start was still waiting when this ran, so it is
                // logged as a timeout and reported as failed. If it was already removed, the start
                // finished earlier and nothing is reported.
                if (foregroundServiceStarter.pendingStarts.remove(str) != null) {
                    String str2 = "==> doStartForegroundService, timeout:" + intent;
                    ForegroundServiceStarter.LOG.debug(str2);
                    resultCallback.onResult(false);
                    return;
                }
                return;
            case 2:
                obj4.getClass();
                AdMLogger:
                {
                }
                Logger2 iabLogger = IabController.LOG;
                throw null;
            case 3:
                final FragmentActivity fragmentActivity = (FragmentActivity) obj4;
                final InterstitialAdsHelper.InterstitialListener interstitialListener = (InterstitialAdsHelper.InterstitialListener) obj3;
                final ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) obj2;
                final String str3 = (String) obj;
                Logger2 adsLogger = InterstitialAdsHelper.LOG;
                // A finishing or destroyed activity cannot show the ad, so the listener, when
                // present, is told the result is false.
                if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                    if (interstitialListener != null) {
                        interstitialListener.onResult(false);
                        return;
                    }
                    return;
                } else if (progressDialogFragment.isAdded()) {
                    progressDialogFragment.dismissSafely(fragmentActivity);
                    AdManager.getInstance().showInterstitialAd(fragmentActivity, str3, new AdShowCallback(fragmentActivity, interstitialListener));
                    return;
                } else {
                    return;
                }
            default:
                final CutoutTaskState cutoutTaskState = (CutoutTaskState) obj4;
                ResultCallback resultCallback2 = (ResultCallback) obj3;
                Context context = (Context) obj2;
                File file = (File) obj;
                // Before any work starts, the task state and the dialog are both set to 12
                // percent, and the dialog's handler is signalled to redraw.
                if (resultCallback2 != null) {
                    Analytics.getInstance().sendEvent("cutout_start_auto", null);
                    CutoutProgressDialog.LOG.debug("onCutoutStart ==> ");
                    cutoutTaskState.progress = 12;
                    CutoutProgressDialog dialog = ((CutoutProgressDialog.ErrorCallback) resultCallback2).dialog;
                    dialog.progress = 12;
                    dialog.progressHandler.sendEmptyMessage(1021);
                }
                // The target width and height come from the file, and Glide decodes straight to
                // that size, blocking until the bitmap is ready.
                int[] scaledSize = BitmapUtils.getScaledSize(file);
                int i3 = scaledSize[0];
                int i4 = scaledSize[1];
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(context).asBitmap().load(file).submit(i3, i4).get();
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, i3, i4, true);
                    }
                }
                if (bitmap != null) {
                    Log.e("CutoutFromServerImp", "run: " + bitmap.getWidth() + "," + bitmap.getHeight());
                }
                String str4;
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    // A null bitmap is not compressed, so the encoded data is that of an empty
                    // stream.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    }
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
                    str4 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
                } catch (IOException e3) {
                    e3.printStackTrace();
                    str4 = "";
                } finally {
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.flush();
                            byteArrayOutputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                RequestParams requestParams = new RequestParams();
                // Combines language and country into one value, for example "en" and "US" become
                // "en_US".
                requestParams.put("language", LocaleHelper.getLocale().getLanguage() + "_" + LocaleHelper.getLocale().getCountry());
                requestParams.put("region", AppUtils.getRegion(context));
                requestParams.put("data", str4);
                ImageDownloader imageDownloader = ImageDownloader.getInstance();
                final CutoutUploadCallback cutoutUploadCallback = new CutoutUploadCallback(cutoutTaskState, resultCallback2);
                SharedPreferences sharedPreferences = imageDownloader.application.getSharedPreferences("main", Context.MODE_PRIVATE);
                // The staging base address is used only when the "main" preferences exist and have
                // use_staging_server set. Otherwise the app.server.cutout system property is used,
                // falling back to a built-in default address.
                boolean z = sharedPreferences != null && sharedPreferences.getBoolean("use_staging_server", false);
                Uri parse = Uri.parse(z ? "https://api-staging.example/api/v2" : System.getProperty("app.server.cutout", "https://api.example/api/v2"));
                String str6 = parse.buildUpon().appendEncodedPath("request_cutout").build().toString();
                okhttp3.Request px = RequestFactory.post(str6, requestParams);
                DownloadRequest downloadRequest = new DownloadRequest(cutoutUploadCallback);
                OkHttpClient okHttpClient = ApiHttpClient.httpClient;
                okhttp3.Call call = okHttpClient.newCall(px);
                JsonResponseHandler jsonResponseHandler = new JsonResponseHandler(downloadRequest);
                // The call is enqueued, so this method returns at once; the response reaches
                // CutoutUploadCallback through the JSON handler and DownloadRequest wrappers.
                call.enqueue(jsonResponseHandler);
                return;
        }
    }
}
