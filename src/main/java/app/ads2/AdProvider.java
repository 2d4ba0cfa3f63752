package app.ads2;

import androidx.annotation.NonNull;

import com.velvotra.core.AdEventDispatcher;
import com.velvotra.core.AdMediation;

import com.welvelix.photoeditor.application.MainApplication;

/**
 * Builds the AdMediation for one ad network from the application and the ad event dispatcher.
 */
public interface AdProvider {

    /**
     * Creates the ad mediation.
     *
     * @param context  Application context
     * @param adConfig Dispatcher that the providers report ad events to
     * @return Ad interface instance
     */
    @NonNull
    AdMediation create(@NonNull MainApplication context,
                       @NonNull AdEventDispatcher adConfig);
}
