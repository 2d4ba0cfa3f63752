/*
 * Holds the application so the ad director config can reach it through its ApplicationProvider
 * callback.
 */
package app.init;

import android.app.Application;

import com.velvotra.director.AdDirectorConfig;

public final class AppContextCallback implements AdDirectorConfig.ApplicationProvider {
    public final Application application;

    public AppContextCallback(Application application) {
        this.application = application;
    }
}
