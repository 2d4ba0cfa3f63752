/*
 * Loads recommended labels for the view model's resource type and posts them together with the
 * previous search terms. Two TaskConsumers are chained: the mode 2 one parses label JSON and feeds
 * the list to the mode 1 one. The mode 1 one posts the terms as suggestions and that list as
 * relatedItems. A cached reply is parsed right away, and then the network callback feeds the same
 * chain.
 */
package app.resource;

import android.app.Application;
import android.net.Uri;
import android.util.Base64;

import androidx.core.util.Consumer;

import app.core.AppGlobals;
import app.helper.MaterialApiClient;

import java.util.List;

public final class RecommendLabelsLoader implements Consumer {

    public final ResourceSearchViewModel viewModel;

    public RecommendLabelsLoader(ResourceSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        List<String> previous = (List<String>) obj;
        ResourceSearchViewModel __viewModel = this.viewModel;
        TaskConsumer __cons = new TaskConsumer(__viewModel, previous, 1);
        TaskConsumer __fallback = new TaskConsumer(__viewModel, __cons, 2);
        Application bundleContext = AppGlobals.application;
        int path = __viewModel.resourceType;
        final String __category = "popular_cache_" + path;

        // Show the cached labels first, then refresh them from the server
        String __cached = __viewModel.cacheStore.getString(bundleContext, __category, "");
        // RecommendLabelsCallback stored this text Base64-encoded, and it is decoded here with the
        // same flag and the platform default charset.
        if (!com.blankj.utilcode.util.StringUtils.isEmpty(__cached)) {
            byte[] bytes;
            if (__cached == null || __cached.length() == 0) bytes = new byte[0];
            else bytes = Base64.decode(__cached, 2);
            String out = new String(bytes);
            __fallback.accept(out);
        }
        int scenario = __viewModel.resourceType;
        String __type;
        // Types 0, 1 and 2 select background, sticker and poster; any other value falls back to
        // sticker.
        switch (scenario) {
            case 1:
                __type = "sticker";
                break;
            case 2:
                __type = "poster";
                break;
            case 0:
                __type = "background";
                break;
            default:
                __type = "sticker";
        }
        MaterialApiClient api = MaterialApiClient.getInstance(AppGlobals.application);
        RecommendLabelsCallback cb = new RecommendLabelsCallback(__viewModel, __fallback, __cons);
        String baseUrl = MaterialApiClient.getCdnBaseUrl(api.context);
        final Uri.Builder uri = Uri.parse(baseUrl).buildUpon().appendEncodedPath("recommend_labels");
        api.appendCommonParams(uri);
        // The material type is joined with a raw '&', which forms a valid second query parameter
        // only when the built URI already has a query.
        String endpoint = uri.build().toString() + "&material_type=" + __type;
        MaterialApiClient.getJson(endpoint, cb);
    }
}
