/*
 * Requests the tutorial list over HTTP and hands the raw response text, or a failure, to a
 * TutorialCallback. The address depends on the staging flag in the "main" preferences. When
 * staging is off, a system property with a built-in default supplies it. The device's country and
 * language are appended as query parameters. The call is queued through OkHttp, so results reach
 * the callback on a background thread after fetchTutorials has returned.
 */
package app.tutorial;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Call;

import app.util2.FormatUtils;
import app.util2.LocaleHelper;

public final class TutorialFetcher {

    public static void fetchTutorials(final TutorialCallback callback, final Context context) throws IOException {
        final SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // A null preferences object is treated the same as the flag being off.
        final boolean useStagingServer = pref == null ? false : pref.getBoolean("use_staging_server", false);
        final Uri baseUri;
        if (useStagingServer) {
            baseUri = Uri.parse("https://app-help-test.example/tutorial?project=collage.photocollage.collagemaker.photoeditor.photogrid");
        } else {
            // Outside staging, the app.server.tutorial system property overrides the default
            // address when it is set.
            baseUri = Uri.parse(System.getProperty("app.server.tutorial", "https://app-help.example/tutorial?project=collage.photocollage.collagemaker.photoeditor.photogrid"));
        }

        final Uri uri = baseUri.buildUpon()
                .appendQueryParameter("country", LocaleHelper.getLocale().getCountry())
                .appendQueryParameter("language", FormatUtils.defaultIfEmpty(LocaleHelper.getLocale().getLanguage()))
                .build();
        final OkHttpClient client = new OkHttpClient();
        final Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(uri.toString());
        requestBuilder.method("GET", null);
        // The request is queued through the Firebase Performance wrapper, so its timing is
        // recorded.
        FirebasePerfOkHttpClient.enqueue(client.newCall(requestBuilder.build()), new Callback() {
            @Override
            public final void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure();
            }
            @Override
            public final void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                // When this check fails or the body is null, onFailure is called.
                if (response.isSuccessful()) {
                    final ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // The whole body is read into a string before the response is closed,
                        // because the body can't be read once it is closed.
                        final String bodyString = responseBody.string();
                        response.close();
                        callback.onSuccess(bodyString);
                        return;
                    }
                }
                response.close();
                callback.onFailure();
            }
        });
    }

    public interface TutorialCallback {

        void onFailure();

        void onSuccess(String json);
    }
}
