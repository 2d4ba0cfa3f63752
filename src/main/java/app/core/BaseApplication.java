/*
 * Application base that wraps the base context with a locale, sets the shared application and
 * main-thread handler, gives each non-main process its own WebView data directory, and registers a
 * LifecycleTracker. Subclasses choose a locale by overriding getLocale. A non-null result is
 * stored in LocaleHelper before the context is wrapped, and the locale is applied again on every
 * configuration change.
 */
package app.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;
import java.util.Locale;

import app.util2.LocaleHelper;

public class BaseApplication extends Application {
    /**
     * Passed to the tracker in onCreate; the tracker makes its analytics calls only while this
     * listener is non-null.
     */
    public final LifecycleTracker.TrackerListener listener = new LifecycleTracker.TrackerListener() {
    };

    /**
     * Returning null leaves LocaleHelper's current override unchanged.
     */
    public Locale getLocale(Context newBase) {
        return null;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Locale l = getLocale(newBase);
        if (l != null) {
            LocaleHelper.overrideLocale = l;
        }
        Context ctx = LocaleHelper.wrapContext(newBase);
        super.attachBaseContext(ctx);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LocaleHelper.applyLocale(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppGlobals.application = this;
        // A Handler built without a Looper binds to the calling thread's looper. onCreate runs on
        // the main thread, so later posts through AppGlobals.mainHandler run there.
        AppGlobals.mainHandler = new Handler();

        LocaleHelper.applyLocale(this);

        try {
            // From Android P, several processes of one app cannot share a WebView data directory.
            // Each secondary process therefore gets a suffix, its own process name found by
            // matching its pid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                String processName = null;
                if (am != null) {
                    List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
                    if (procInfos != null && procInfos.size() > 0) {
                        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                            if (info.pid == android.os.Process.myPid()) {
                                processName = info.processName;
                                break;
                            }
                        }
                    }
                }
                // A process whose name equals the package name is the main process and keeps the
                // default directory.
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable t) {
            // Any failure here is only printed, so app start continues.
            t.printStackTrace();
        }

        // An empty VM policy replaces any VM checks set earlier with none.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        LifecycleTracker tracker = new LifecycleTracker();
        tracker.listener = listener;
        registerActivityLifecycleCallbacks(tracker);

        // Forces the light theme for AppCompat components, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    }
}
