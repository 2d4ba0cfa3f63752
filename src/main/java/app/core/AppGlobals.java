/*
 * Holds process-wide references that BaseApplication.onCreate sets; both stay null until that
 * runs.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;

public final class AppGlobals {
    @SuppressLint("StaticFieldLeak")
    public static Application application;
    public static Handler mainHandler;
}
