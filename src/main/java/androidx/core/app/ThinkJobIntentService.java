/*
 * Fetches queued work like the base service, but a SecurityException during the fetch is logged
 * and reported instead of thrown.
 */
package androidx.core.app;

import app.core.CrashReporter;
import app.core.Logger2;

public abstract class ThinkJobIntentService extends JobIntentService {
    private static final Logger2 gDebug = new Logger2("ThinkJobIntentService");

    @Override
    public GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            gDebug.error(null, e);
            CrashReporter.getInstance().reportException(e);
            // Null makes the base service treat the queue as empty.
            return null;
        }
    }
}
