/*
 * Result interface for both response handlers: onSuccess gets a String for JSON or a File for a
 * download.
 */
package app.network.listener;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

/**
 * The answer to a request, delivered on the main thread.
 */
public interface NetworkCallback {
    void onSuccess(Object result);

    void onFailure(OkHttpException exception);
}
