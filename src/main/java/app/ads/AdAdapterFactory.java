package app.ads;

import androidx.annotation.NonNull;

import app.ads2.AdProvider;

import com.velvotra.core.AdsCore;
import com.velvotra.core.MediationAdapter;
import com.welvelix.photoeditor.application.MainApplication;

/**
 * Selects AdMob as the mediation backend. Each create call builds a new adapter with its own set
 * of providers.
 */
public final class AdAdapterFactory implements AdProvider {

    @NonNull
    @Override
    public MediationAdapter create(@NonNull MainApplication application, @NonNull AdsCore core) {
        return new AdMobAdapter(application, core);
    }
}
