/*
 * Holds one process-wide instance, installed by init and read by getInstance, which returns null
 * before init. Each instance keeps the application context and caches two push directories,
 * created on first request. The directory getters share dirLock and recreate a directory if it has
 * been removed since it was cached.
 */
package app.push;

import android.content.Context;

import java.io.File;

public final class PushPlugins {

    public static PushPlugins instance = null;
    /**
     * Guards the static instance for both init and getInstance.
     */
    public static final Object lock = new Object();

    public static PushPlugins getInstance() {
        synchronized (lock) {
            return instance;
        }
    }

    public static void init(Context context) {
        // The object is built outside the lock; a second init throws IllegalStateException and
        // discards it.
        PushPlugins instance = new PushPlugins(context);
        synchronized (lock) {
            if (PushPlugins.instance != null) {
                throw new IllegalStateException("PushPlugins is already initialized");
            }
            PushPlugins.instance = instance;
        }
    }

    public Context appContext = null;
    public PushPlugins(Context context){
        // A null context leaves appContext null, and both directory getters then throw
        // NullPointerException.
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
    }

    public final File getPushFilesDir() {
        synchronized (dirLock) {
            // The path is cached once, but existence is checked on every call; the result of
            // mkdirs is not checked.
            if (pushFilesDir == null) {
                pushFilesDir = new File(appContext.getFilesDir(), "com.welvelix.push");
            }
            File dir = pushFilesDir;
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    public File pushFilesDir = null;

    public final File getPushDir() {
        synchronized (dirLock) {
            if (pushDir == null) {
                // Cached after the first call; the exists check below recreates the directory if
                // it is later deleted.
                pushDir = appContext.getDir("Push", Context.MODE_PRIVATE);
            }
            File dir = pushDir;
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    public File pushDir = null;
    /**
     * Guards both cached directory fields so concurrent first calls resolve each path only once.
     */
    public final Object dirLock = new Object();
}
