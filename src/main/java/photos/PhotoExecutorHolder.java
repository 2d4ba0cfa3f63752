/*
 * Hands out one process-wide thread pool, created on the first getInstance call and sized from the
 * processor count.
 */
package photos;

import androidx.annotation.Nullable;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared executor for photo work (decoding picked photos and the like). It is shut down and the
 * holder cleared when the app exits.
 */
public final class PhotoExecutorHolder {

    @Nullable
    public static PhotoExecutorHolder instance;

    @Nullable
    public ThreadPoolExecutor executor;

    public PhotoExecutorHolder() {
        // Clamps the thread count to 2..4: one core gives 2 threads, eight cores give 4.
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in the
        // queue instead of being rejected.
        executor = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Idle threads, core ones included, end after 30 seconds.
        executor.allowCoreThreadTimeOut(true);
    }

    public static PhotoExecutorHolder getInstance() {
        if (instance == null) {
            instance = new PhotoExecutorHolder();
        }
        return instance;
    }
}
