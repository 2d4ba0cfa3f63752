// Stand-in for Crashlytics' deferred native component proxy: the component once it is available.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>(null);
}
