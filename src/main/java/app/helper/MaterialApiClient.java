/*
 * Builds and sends requests to the material API. A process-wide instance keeps the application
 * context for reading the "main" preferences. Static helpers pick the host, join routes onto it
 * and enqueue calls on the shared OkHttp client, handled either as JSON or as a file download.
 * pushMaterial combines these steps: host, "push" path, common query parameters, then a download.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.annotation.NonNull;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.core.Logger2;
import app.network.ApiHttpClient;
import app.network.handler.FileResponseHandler;
import app.network.handler.JsonResponseHandler;
import app.network.listener.DownloadRequest;
import app.network.listener.FileDownloadCallback;
import app.network.listener.NetworkCallback;
import app.remoteconfig.RemoteConfigInstance;
import app.utils.AppUtils;
import app.util2.FormatUtils;
import app.util2.LocaleHelper;
import net.rentarex.RequestFactory;

public final class MaterialApiClient {

    public final Context context;

    /**
     * Set once by getInstance. It is volatile so other threads see a fully constructed instance
     * through the unlocked first check.
     */
    public static volatile MaterialApiClient instance;

    static {
        Logger2.forClass(MaterialApiClient.class);
    }

    public MaterialApiClient(Context context) {
        // Only the application context is kept, so the long-lived instance does not hold an
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking means only the first call's context is used; contexts passed later
     * are ignored.
     */
    public static MaterialApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (MaterialApiClient.class) {
                if (instance == null) {
                    instance = new MaterialApiClient(context);
                }
            }
        }
        return instance;
    }

    public static String buildUrl(String baseUrl, String routeString) {
        // The route is appended as already encoded, so slashes and percent escapes in it are kept.
        // For example, a base ending in /api/v2 and the route "items/list" give
        // .../api/v2/items/list.
        return Uri.parse(baseUrl).buildUpon().appendEncodedPath(routeString).build().toString();
    }

    /**
     * Adds the query parameters every material request carries. include_unpublished is "false"
     * unless the "main" preference is set, which includes the case where getSharedPreferences
     * returns null. Country and language come from the current locale.
     */
    public void appendCommonParams(@NonNull Uri.Builder builder) {
        SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean includeUnpublished = pref != null && pref.getBoolean("is_include_unpublished_enabled", false);
        builder.appendQueryParameter("region", FormatUtils.defaultIfEmpty(AppUtils.getRegion(context)))
                .appendQueryParameter("country", LocaleHelper.getLocale().getCountry())
                .appendQueryParameter("language", FormatUtils.defaultIfEmpty(LocaleHelper.getLocale().getLanguage()))
                .appendQueryParameter("include_unpublished", String.valueOf(includeUnpublished))
                .appendQueryParameter("app_version_code", String.valueOf(2667))
                .appendQueryParameter("material_data_version", String.valueOf(2));
    }

    public static void getJson(String url, NetworkCallback callback) {
        Request req = RequestFactory.get(url);
        DownloadRequest dispatch = new DownloadRequest(callback);
        OkHttpClient client = ApiHttpClient.httpClient;
        // getJson parses through JsonResponseHandler. downloadFile below uses FileResponseHandler, and
        // its DownloadRequest carries the data.
        okhttp3.Call _call = client.newCall(req);
        _call.enqueue(new JsonResponseHandler(dispatch));
    }

    /**
     * Enqueues the request and returns at once. pushMaterial passes its JSON here as the data
     * argument.
     */
    public static void downloadFile(NetworkCallback callback, String url, String data) {
        Request req = RequestFactory.get(url);
        DownloadRequest dispatch = new DownloadRequest(callback, data);
        OkHttpClient client = ApiHttpClient.httpClient;
        okhttp3.Call _call = client.newCall(req);
        _call.enqueue(new FileResponseHandler(dispatch));
    }

    /**
     * The "use_staging_server" preference, false by default, selects the staging host. Outside
     * staging the "app.server.material" system property, when set, names the host to use.
     */
    public static String getBaseUrl(Context context) {
        SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean useStaging = pref != null && pref.getBoolean("use_staging_server", false);
        return useStaging ? "https://staging-api.example/api/v2" : System.getProperty("app.server.material", "https://api.example/api/v2");
    }

    public static String getCdnBaseUrl(Context context) {
        SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean useStaging = pref != null && pref.getBoolean("use_staging_server", false);
        if (useStaging) {
            return "https://staging-api.example/api/v2";
        } else {
            // The system property overrides the host either way. With the property unset, the
            // remote-config flag (true by default) picks the CDN host, and false picks the main
            // API host.
            boolean useCdn = RemoteConfigInstance.getInstance().getBoolean("app_useServerStaticApiBaseUrl", true);
            return System.getProperty("app.server.material", useCdn ? "https://cdn-api.example/api/v2" : "https://api.example/api/v2");
        }
    }

    public void pushMaterial(FileDownloadCallback callback, String json) {
        SharedPreferences pref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean useStaging = pref != null && pref.getBoolean("use_staging_server", false);
        // Outside staging the default host is the CDN one, and the remote-config flag that
        // getCdnBaseUrl uses is not consulted. The system property still overrides it.
        Uri.Builder builder = Uri.parse(useStaging ? "https://staging-api.example/api/v2" : System.getProperty("app.server.material", "https://cdn-api.example/api/v2"))
                .buildUpon().appendPath("push");
        appendCommonParams(builder);
        Uri params = builder.build();
        downloadFile(callback, params.toString(), json);
    }
}
