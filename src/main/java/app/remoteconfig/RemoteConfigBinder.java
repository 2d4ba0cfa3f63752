/*
 * Carries the controller singleton, its settings and the host application module to
 * RemoteConfigSetup, which casts hostApp back to ApplicationModule.
 */
package app.remoteconfig;

import app.application.ApplicationModule;

public final class RemoteConfigBinder implements ConfigSource {

    public final ConfigSettings source;

    public final RemoteConfigInstance remoteConfig;

    public final ConfigHost hostApp;

    public RemoteConfigBinder(RemoteConfigInstance remoteConfig, ConfigSettings source, ApplicationModule hostApp) {
        this.remoteConfig = remoteConfig;
        this.source = source;
        this.hostApp = hostApp;
    }
}
