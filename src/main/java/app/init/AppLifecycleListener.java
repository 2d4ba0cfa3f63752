/*
 * Lists the application lifecycle hooks each app delegate receives: creation, init, first install,
 * upgrade with the previous version code, and remote config ready or refreshed.
 */
package app.init;

import android.app.Application;

import com.welvelix.photoeditor.application.MainApplication;

public interface AppLifecycleListener {
    void onInit();

    void onRemoteConfigReady(MainApplication application);

    void onUpgrade(Application application, int fromVersionCode);

    void onCreate(Application application);

    void onFirstInstall(Application application);

    void onRemoteConfigRefreshed(MainApplication application);
}
