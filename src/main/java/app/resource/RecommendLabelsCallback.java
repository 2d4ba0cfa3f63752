/*
 * Handles the reply to the recommended-labels request. On success it caches the reply text,
 * Base64-encoded, under "popular_cache_" plus the resource type. It then passes the text on only
 * if relatedItems is still empty. On failure it passes an empty list on under the same condition.
 */
package app.resource;

import android.util.Base64;

import androidx.core.util.Consumer;

import app.core.AppGlobals;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import java.util.Collections;

import app.network.listener.NetworkCallback;

public final class RecommendLabelsCallback implements NetworkCallback {

    public final ResourceSearchViewModel viewModel;
    public final Consumer labelConsumer;

    /**
     * In RecommendLabelsLoader, labelConsumer is the JSON-parsing TaskConsumer and
     * fallbackConsumer is the mode 1 TaskConsumer.
     */
    public final Consumer fallbackConsumer;

    public RecommendLabelsCallback(ResourceSearchViewModel viewModel, TaskConsumer labelConsumer,
                            TaskConsumer fallbackConsumer) {
        this.viewModel = viewModel;
        this.labelConsumer = labelConsumer;
        this.fallbackConsumer = fallbackConsumer;
    }

    @Override
    public final void onFailure(OkHttpException exception) {
        var __viewModel = this.viewModel;
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(__viewModel.relatedItems.getValue())) {
            // With the loader's wiring, this posts the earlier search terms as suggestions and an
            // empty related list.
            fallbackConsumer.accept(Collections.emptyList());
        }

    }

    @Override
    public final void onSuccess(Object obj) {
        var __viewModel = this.viewModel;
        byte[] bytes = String.valueOf(obj).getBytes();
        // The cache is written on every success, even when the labels are not shown now, so a
        // later load can show them at once.
        String encoded = new String(bytes != null && bytes.length != 0 ? Base64.encode(bytes, 2) : new byte[0]);
        __viewModel.cacheStore.putString(AppGlobals.application, "popular_cache_" + __viewModel.resourceType, encoded);
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(__viewModel.relatedItems.getValue())) {
            String textValue = String.valueOf(obj);
            labelConsumer.accept(textValue);
        }
    }
}
