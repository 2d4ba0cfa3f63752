/*
 * Wraps the main application instance as a ConfigHost; it adds no behaviour beyond holding that
 * reference.
 */
package app.application;

import com.welvelix.photoeditor.application.MainApplication;

import app.remoteconfig.ConfigHost;

public final class ApplicationModule implements ConfigHost {
    public final MainApplication mApplication;

    public ApplicationModule(MainApplication application) {
        mApplication = application;
    }

}
