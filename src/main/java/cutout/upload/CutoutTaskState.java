/*
 * Holds the retry count and progress of one cutout job, and sends its status query. queryCutout
 * builds the query URL and enqueues a GET; the JSON response reaches a new CutoutRetryCallback
 * that shares this state.
 */
package cutout.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import cutout.ResultCallback;
import app.network.listener.DownloadRequest;
import app.network.ApiHttpClient;
import okhttp3.Request;
import net.rentarex.RequestFactory;
import app.network.handler.JsonResponseHandler;

public final class CutoutTaskState {
    public int retryCount = 0;
    public int progress = 0;

    public static void queryCutout(ResultCallback iCutoutDialog, CutoutTaskState state, String sign) {
        ImageDownloader downloader = ImageDownloader.getInstance();
        CutoutRetryCallback retryCallback = new CutoutRetryCallback(iCutoutDialog, state, sign);
        SharedPreferences sharedPreferences = downloader.application.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The staging base is used only when the main preferences hold use_staging_server as true.
        // Otherwise the app.server.cutout system property decides, with a built-in default.
        String baseUrl = (sharedPreferences == null ? false : sharedPreferences.getBoolean("use_staging_server", false)) ? "https://api-test.example/api/v2" : System.getProperty("app.server.cutout", "https://api.example/api/v2");
        // The sign is added as an encoded query parameter, giving <base>/query_cutout?sign=<sign>.
        Uri targetUrl = Uri.parse(baseUrl)
                .buildUpon()
                .appendEncodedPath("query_cutout")
                .appendQueryParameter("sign", sign)
                .build();
        Request request = RequestFactory.get(targetUrl.toString());
        DownloadRequest downloadRequest = new DownloadRequest(retryCallback);
        ApiHttpClient.httpClient.newCall(request).enqueue(new JsonResponseHandler(downloadRequest));
    }
}
