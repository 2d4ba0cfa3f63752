/*
 * Supplies the ad mediation layer: each create call builds a new AdMobAdapter from the application
 * and the shared event dispatcher.
 */
package app.ads;

import androidx.annotation.NonNull;

import app.ads2.AdProvider;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdMediation;
import com.welvelix.photoeditor.application.MainApplication;

public final class AdAdapterFactory implements AdProvider {

    @NonNull
    @Override
    public AdMediation create(@NonNull MainApplication application, @NonNull AdEventDispatcher core) {
        return new AdMobAdapter(application, core);
    }
}
