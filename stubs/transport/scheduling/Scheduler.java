// Stand-in for Firebase datatransport's scheduler: its backend registry and executor, as a merged dispatcher case reads them.
// Only the SDK reaches that case.
package transport.scheduling;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import transport.backend.TransportBackend;

public class Scheduler {
    public static final Logger LOGGER = Logger.getLogger("Scheduler");

    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Executor executor;

    public Scheduler(Executor executor) {
        this.executor = executor;
    }
}
