/*
 * Provides one shared thread pool for AsyncTask work, plus a helper that runs a task on it instead
 * of on the platform's default executor.
 */
package app.core;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskExecutors {

    public static final ThreadPoolExecutor executor;

    static {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Sizes come from the CPU count: with 4 cores the pool keeps 5 core threads and may grow
        // to 9.
        int corePoolSize = cpuCount + 1;
        int maximumPoolSize = 1 * cpuCount * 2 + 1;

        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "ThinkAsyncTaskHighPriority #" + count.getAndIncrement());
            }
        };
        // The queue holds up to 128 waiting tasks. ThreadPoolExecutor adds threads beyond the core
        // size only once the queue is full, and rejects new work when the queue is full and the
        // thread count is at the maximum.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

        // Threads above the core size end after one idle second.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    public static void execute(AsyncTask task, Object... params) {
        task.executeOnExecutor(executor, params);
    }
}
