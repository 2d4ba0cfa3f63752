// Stand-in for Firebase Remote Config's config cache client: one config held in memory on this device.
package configstore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigStore {
    private ConfigData config;

    public synchronized Task<ConfigData> put(ConfigData config) {
        this.config = config;
        return Tasks.forResult(config);
    }

    public synchronized ConfigData get() {
        return config;
    }

    public synchronized void clear() {
        config = null;
    }
}
