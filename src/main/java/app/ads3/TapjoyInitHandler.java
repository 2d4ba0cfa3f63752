/*
 * Handles calls on a dynamic proxy for Tapjoy's connect callbacks: onConnectSuccess and
 * onConnectFailure are logged and answered with 1, and every other method gets -1.
 */
package app.ads3;

import app.core.Logger2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class TapjoyInitHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        // Matching is by method name only, so overloads with the same name are handled alike.
        boolean equals = method.getName().equals("onConnectSuccess");
        Logger2 logger2 = com.velvotra.director.AdDirectorConfig.LOG;
        if (equals) {
            logger2.debug("Tapjoy init success");
            return 1;
        } else if (method.getName().equals("onConnectFailure")) {
            logger2.debug("Tapjoy init failed");
            return 1;
        } else {
            return -1;
        }
    }
}
