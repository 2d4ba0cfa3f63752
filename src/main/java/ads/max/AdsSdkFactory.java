package ads.max;

import androidx.annotation.NonNull;

import app.ads2.AdProvider;
import com.welvelix.photoeditor.application.MainApplication;

public final class AdsSdkFactory implements AdProvider {
    @Override
    @NonNull
    public com.velvotra.core.a_2 create(@NonNull MainApplication application, @NonNull com.velvotra.core.e_2 settings) {
        // Each call returns a new, uninitialized manager. SDK initialization waits for its c()
        // call.
        return new AdsSdkManager(application, settings);
    }
}
