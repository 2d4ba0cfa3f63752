package app.rx;


import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.b_2;

import java.util.concurrent.Callable;

import scheduler.RxScheduler;

public final class RxErrors {
    /**
     * Returns the callable's scheduler. The result goes through Objects.requireNonNull with a null message first,
     * and anything thrown, including by the call, is passed to b_2.a and the result of that is
     * thrown.
     */
    public static RxScheduler requireScheduler(Callable<RxScheduler> schedulerCallable) {
        try {
            RxScheduler scheduler = schedulerCallable.call();
            java.util.Objects.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable ex) {
            throw b_2.a(ex);
        }
    }

    /**
     * A null error becomes a NullPointerException. Errors not of the six listed types are wrapped
     * in UndeliverableException. The result is then printed and given to the current thread's
     * uncaught exception handler.
     */
    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) &&
                !(error instanceof MissingBackpressureException) &&
                !(error instanceof IllegalStateException) &&
                !(error instanceof NullPointerException) &&
                !(error instanceof IllegalArgumentException) &&
                !(error instanceof CompositeException)) {
            error = new UndeliverableException(error);
        }

        error.printStackTrace();

        Thread currentThread = Thread.currentThread();
        // When no handler is set on the thread, this returns the thread's group, which then
        // handles the error.
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }
}
