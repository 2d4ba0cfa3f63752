// Stand-in for Firebase Remote Config's activation step: the fetched and activated stores and the executor it continues on.
package configsync;

import java.util.concurrent.Executor;

import configstore.ConfigStore;

public final class ConfigActivator {
    public final ConfigStore fetchedStore;
    public final ConfigStore activatedStore;
    public final Executor executor;

    public ConfigActivator(ConfigStore fetchedStore, ConfigStore activatedStore, Executor executor) {
        this.fetchedStore = fetchedStore;
        this.activatedStore = activatedStore;
        this.executor = executor;
    }
}
