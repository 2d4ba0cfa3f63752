/*
 * Turns a background search response into a Result for the consumer. A network failure becomes a
 * failure Result holding the error's string form. A success body is wrapped in a
 * SearchResultSupplier of kind 0, which Gson-parses it into a SearchResult of BackgroundItem.
 */
package app.helper;

import androidx.core.util.Consumer;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.common.utils.Result;

import app.network.listener.NetworkCallback;
import app.resource.BackgroundResultConsumer;

public final class BackgroundSearchCallback implements NetworkCallback {

    public final Consumer consumer;

    public BackgroundSearchCallback(BackgroundResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(OkHttpException error) {
        Result result = Result.failure(String.valueOf(error));
        consumer.accept(result);
    }

    @Override
    public void onSuccess(Object obj) {
        Result result = Result.from(new SearchResultSupplier(0, this, obj));
        consumer.accept(result);
    }
}
