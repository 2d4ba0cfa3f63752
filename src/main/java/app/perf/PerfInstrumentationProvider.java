/*
 * Assembles a PerfConfig from seven injected providers. The constructor only stores them. Each
 * get() call resolves every provider once, in field order, and passes the seven results to a new
 * PerfConfig, so this class keeps no instance between calls. Each field's generic type, not its
 * name, tells what it yields. The argument order in get() must keep matching PerfConfig's
 * constructor.
 */
package app.perf;

import app.components.AppComponents;
import app.config.ConfigComponent;
import app.deferred.PendingResult;
import app.identity.IdentityService;
import app.inject.InstanceProvider;
import app.lazy.LazyComponentProvider;
import app.perfmodule.ModuleComponentProvider;
import app.perfmodule.ModuleInstanceProvider;
import app.perfsettings.PerfSettings;
import app.transport.Transport;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class PerfInstrumentationProvider implements InstanceProvider {

    public final InstanceProvider<AppComponents> remoteConfigProvider;

    public final InstanceProvider<PendingResult<ConfigComponent>> configStoreProvider;

    public final InstanceProvider<IdentityService> perfConfigProvider;

    public final InstanceProvider<PendingResult<Transport>> valueStoreProvider;

    public final InstanceProvider<RemoteConfigManager> remoteConfigManagerProvider;

    public final InstanceProvider<PerfSettings> cacheProvider;

    public final InstanceProvider<SessionManager> sessionManagerProvider;

    public PerfInstrumentationProvider(ModuleComponentProvider remoteConfigProvider,
                                       LazyComponentProvider configStoreProvider,
                                       InstanceProvider<IdentityService> perfConfigProvider,
                                       ModuleComponentProvider valueStoreProvider,
                                       InstanceProvider<RemoteConfigManager> remoteConfigManagerProvider,
                                       ModuleInstanceProvider cacheProvider,
                                       ModuleInstanceProvider sessionManagerProvider) {

        // The arguments are stored unchanged; the concrete provider classes are used only through
        // InstanceProvider.get().
        this.remoteConfigProvider = remoteConfigProvider;
        this.configStoreProvider = configStoreProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.valueStoreProvider = valueStoreProvider;

        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.cacheProvider = cacheProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public final Object get() {
        // Arguments are positional: AppComponents, pending ConfigComponent, IdentityService,
        // pending Transport, RemoteConfigManager, PerfSettings, SessionManager.
        return new PerfConfig(
                this.remoteConfigProvider.get(),
                this.configStoreProvider.get(),
                this.perfConfigProvider.get(),
                this.valueStoreProvider.get(),
                this.remoteConfigManagerProvider.get(),
                this.cacheProvider.get(),
                this.sessionManagerProvider.get());
    }
}
