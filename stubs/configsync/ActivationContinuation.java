// Stand-in for Firebase Remote Config's activation continuation: once the fetched config is stored as active, the fetched copy is cleared; true when it was stored.
package configsync;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ActivationContinuation implements Continuation<Object, Boolean> {
    private final ConfigActivator activator;

    public ActivationContinuation(ConfigActivator activator) {
        this.activator = activator;
    }

    @Override
    public Boolean then(Task<Object> task) {
        if (!task.isSuccessful()) {
            return false;
        }
        activator.fetchedStore.clear();
        return true;
    }
}
