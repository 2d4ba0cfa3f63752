/*
 * Runs one of several unrelated jobs chosen by kind, reading its inputs from the fields first
 * through fourth. Kind 0 forwards a load-completed event. Kind 1 hands a native ad, its adapter
 * data, view binder and ad info to the static e method. The default branch handles one cutout
 * status response: it keeps polling while the server is still working, downloads the result image
 * when it is ready, and reports failures to the dialog's error callback.
 */
package com.applovin.exoplayer2.h;

import cutout.upload.CutoutRetryCallback;
import cutout.upload.CutoutTaskState;
import cutout.upload.ImageDownloadCallback;
import cutout.upload.ImageDownloader;
import app.dialog3.CutoutProgressDialog;
import cutout.ResultCallback;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    public final Object first, second, third, fourth;

    public ResponseRunnable(Object object, Object object2, Object object3, Object object4, int i) {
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
                MediaSourceEventListener.EventDispatcher.dispatchLoadCompleted((MediaSourceEventListener.EventDispatcher) obj4, (MediaSourceEventListener) obj3, (LoadEventInfo) obj2, (MediaLoadData) obj);
                return;
            case 1:
                LevelPlayNativeAd.e((LevelPlayNativeAd) obj4, (AdapterNativeAdData) obj3, (AdapterNativeAdViewBinder) obj2, (AdInfo) obj);
                return;
            default:
                final CutoutRetryCallback cutoutRetryCallback = (CutoutRetryCallback) obj4;
                ResultCallback resultCallback = (ResultCallback) obj2;
                String str = (String) obj;
                CutoutTaskState cutoutTaskState = cutoutRetryCallback.state;
                try {
                    JSONObject jSONObject = new JSONObject(obj3.toString());
                    // Status 0 means still processing, 1 means done, and 2 means failed. Any other
                    // value, including a missing status, ends the job without a callback.
                    int optInt = jSONObject.optInt("status");
                    if (optInt != 0) {
                        if (optInt != 1) {
                            if (optInt == 2 && resultCallback != null) {
                                String jSONObject2 = obj3.toString();
                                ((CutoutProgressDialog.ErrorCallback) resultCallback).onRequestError(5, jSONObject2, "image cut failed!");
                            }
                        } else {
                            // The image address is read from img_url and downloaded; the callback
                            // receives both the retry callback and the result callback.
                            String optString = jSONObject.optString("img_url");
                            ImageDownloader imageDownloader = ImageDownloader.getInstance();
                            ImageDownloadCallback imageDownloadCallback = new ImageDownloadCallback(cutoutRetryCallback, resultCallback);
                            ImageDownloader.downloadImage(optString, imageDownloadCallback);
                        }
                    } else {
                        try {
                            // Each poll adds 17 percent, and the value is capped at 99 so the
                            // dialog never shows 100 before the image arrives. For example,
                            // starting from 12 the steps are 29, 46, 63, 80 and 97; the next step
                            // gives 114, which is capped to 99, and later polls stay at 99.
                            int i2 = cutoutTaskState.progress;
                            if (i2 <= 100) {
                                cutoutTaskState.progress = i2 + 17;
                            }
                            if (cutoutTaskState.progress >= 100) {
                                cutoutTaskState.progress = 99;
                            }
                            int i3 = cutoutTaskState.progress;
                            CutoutProgressDialog dialog = ((CutoutProgressDialog.ErrorCallback) resultCallback).dialog;
                            dialog.progress = i3;
                            dialog.progressHandler.sendEmptyMessage(1021);
                            // Blocks the running thread for one second before the next status
                            // query.
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Runs even if the sleep was interrupted, so polling continues.
                        CutoutTaskState.queryCutout(resultCallback, cutoutTaskState, str);
                    }
                } catch (JSONException e2) {
                    // A body that is not valid JSON is reported as error code 4 when a callback is
                    // present.
                    e2.printStackTrace();
                    if (resultCallback != null) {
                        ((CutoutProgressDialog.ErrorCallback) resultCallback).onRequestError(4, obj3, "response json parse err!");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
