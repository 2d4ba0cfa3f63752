/*
 * Supplies the AdProvider hook: each create call builds a new AdsSdkManager from the application
 * and its event dispatcher.
 */
package ads.max;

import androidx.annotation.NonNull;

import app.ads2.AdProvider;
import com.welvelix.photoeditor.application.MainApplication;

public final class AdsSdkFactory implements AdProvider {
    @Override
    @NonNull
    public com.velvotra.core.AdMediation create(@NonNull MainApplication application, @NonNull com.velvotra.core.AdEventDispatcher settings) {
        return new AdsSdkManager(application, settings);
    }
}
