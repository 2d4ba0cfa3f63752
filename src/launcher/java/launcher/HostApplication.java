/*
 * Runs the androidx startup provider by hand before the application's own onCreate, so the
 * initializers listed in its manifest meta-data have run by the time MainApplication starts.
 */
package launcher;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.startup.InitializationProvider;

import com.welvelix.photoeditor.application.MainApplication;

/**
 * The host's part of the start, not the program's: as on a device, the manifest's startup provider
 * (WorkManager's initializer) is created before the application's onCreate. Robolectric creates no
 * manifest provider; robolectric.properties names this class for the start command and the tests.
 */
public class HostApplication extends MainApplication {

    @Override
    public void onCreate() {
        try {
            // GET_META_DATA is needed because the startup provider finds its initializers in the
            // provider's meta-data.
            new InitializationProvider().attachInfo(this, getPackageManager().getProviderInfo(
                    new ComponentName(this, InitializationProvider.class), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Called last, so MainApplication.onCreate finds the initializers already run.
        super.onCreate();
    }
}
