/*
 * Lazily created, process-wide holder for one mutable Activity reference, built with
 * double-checked locking. ActionRunnable's case 0 resumes ad loading only while activity is
 * non-null.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.app.Activity;

public final class ActivityHolder {
    @SuppressLint
            ({"StaticFieldLeak"}) public static ActivityHolder instance;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }

    public Activity activity;
}
