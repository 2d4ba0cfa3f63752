// Stand-in for Crashlytics' blocking analytics event logger: the logger it waits on and the time unit of its wait.
package f5;

import java.util.concurrent.TimeUnit;

public final class c {
    public final e_2 logger;
    public final TimeUnit timeUnit;

    public c(e_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
