/*
 * Turns a sticker search response into a Result for the consumer. Failure yields a failure Result
 * with the error's string form. Success wraps the body in a StickerSearchParser, so Result.from
 * Gson-parses it into a SearchResult of StickerItem.
 */
package app.helper;

import androidx.core.util.Consumer;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;
import com.welvelix.photoeditor.common.utils.Result;

import app.network.listener.NetworkCallback;
import app.resource.StickerResultConsumer;

public final class StickerSearchCallback implements NetworkCallback {

    public final Consumer consumer;

    public StickerSearchCallback(StickerResultConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(OkHttpException error) {
        Result result = Result.failure(String.valueOf(error));
        consumer.accept(result);
    }

    @Override
    public void onSuccess(Object obj) {
        Result result = Result.from(new StickerSearchParser(this, obj));
        consumer.accept(result);
    }
}
