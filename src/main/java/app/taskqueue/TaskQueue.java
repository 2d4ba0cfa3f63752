/*
 * Buffers id and payload pairs in a lane and schedules at most one pending flush task per lane on
 * the background worker. submit writes only the normal lane. It adds the pair under the lane's
 * lock, marks the buffer reference as changed, then tries to claim the lane's pendingTask slot.
 * Only the caller that claims the slot hands a FlushTask to the listener.
 */
package app.taskqueue;

import app.executor.ExecutorProvider;
import app.worker.BackgroundWorker;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskQueue {

    public final QueueLane normalQueue = new QueueLane(false);

    public final QueueLane priorityQueue = new QueueLane(true);

    public final AtomicMarkableReference<String> lastValue = new AtomicMarkableReference<>(null, false);

    public final String key;
    public final ActionExecutor executor;
    public final BackgroundWorker listener;

    public TaskQueue(String key, ExecutorProvider executorProvider, BackgroundWorker listener) {
        this.key = key;
        this.executor = new ActionExecutor(executorProvider);
        this.listener = listener;
    }

    public final void submit(String id, String payload) {

        QueueLane queue = normalQueue;

        boolean success;

        synchronized (queue) {

            KeyValueBuffer buffer = queue.buffer.getReference();

            if (buffer.put(id, payload)) {
                queue.buffer.set(buffer, true);
                success = true;
            } else {
                // A rejected put leaves the mark untouched and schedules nothing.
                success = false;
            }
        }

        if (success) {

            FlushTask task = new FlushTask(queue);

            boolean enqueued = false;

            // Only one pending task per lane is scheduled at a time.
            while (true) {

                AtomicReference<Callable<Void>> ref = queue.pendingTask;

                if (ref.compareAndSet(null, task)) {
                    enqueued = true;
                    break;
                }

                // A non-null slot means a task is already pending, so this one is dropped. The
                // loop repeats only when the compareAndSet fails and the slot has been cleared
                // meanwhile.
                if (ref.get() != null) {
                    break;
                }
            }

            if (enqueued) {
                listener.submit(task);
            }
        }
    }

    public final class QueueLane {

        public final boolean prioritized;

        public final AtomicMarkableReference<KeyValueBuffer> buffer;

        public final AtomicReference<Callable<Void>> pendingTask = new AtomicReference<>(null);

        public QueueLane(boolean prioritized) {

            // The prioritized lane's buffer is constructed with 8192, the normal lane's with 1024.
            KeyValueBuffer buffer = new KeyValueBuffer(prioritized ? 8192 : 1024);

            this.prioritized = prioritized;
            this.buffer = new AtomicMarkableReference<>(buffer, false);
        }
    }
}
