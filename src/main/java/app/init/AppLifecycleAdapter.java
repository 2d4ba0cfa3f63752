/*
 * Gives every lifecycle hook an empty body, so a delegate extends it and overrides only the hooks
 * it needs, as the ads delegate does with creation and both remote config callbacks.
 */
package app.init;

import android.app.Application;

import com.welvelix.photoeditor.application.MainApplication;

public class AppLifecycleAdapter implements AppLifecycleListener {

    @Override
    public void onInit() {

    }

    @Override
    public void onRemoteConfigReady(MainApplication application) {

    }

    @Override
    public void onUpgrade(Application application, int fromVersionCode) {

    }

    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onFirstInstall(Application application) {

    }

    @Override
    public void onRemoteConfigRefreshed(MainApplication application) {

    }
}
