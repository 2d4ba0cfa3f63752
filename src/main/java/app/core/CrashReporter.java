/*
 * Hands out one lazily created, shared reporter from getInstance using double-checked locking on
 * the class. reportException sends the exception to Firebase Crashlytics only when a listener has
 * been set; with a null listener the exception is dropped.
 */
package app.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.application.MainApplication;

public final class CrashReporter {

    public static final Logger2 logger = Logger2.forClass(CrashReporter.class);
    public static CrashReporter instance;
    public Listener listener;

    public interface Listener {

    }

    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter();
                }
            }
        }

        return instance;
    }

    public final void reportException(Exception e) {
        if (listener != null) {
            Logger2 appLogger = MainApplication.logger;
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

}
