/*
 * Network callback that discards both outcomes: success data and errors are dropped without any
 * effect.
 */
package app.helper;

import com.welvelix.lib_network.okhttp.exception.OkHttpException;

import app.network.listener.NetworkCallback;

public final class EmptyResponseCallback implements NetworkCallback {

    @Override
    public void onFailure(OkHttpException error) {
    }

    @Override
    public void onSuccess(Object obj) {
    }
}
