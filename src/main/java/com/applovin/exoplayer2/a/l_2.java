/*
 * Builds two kinds of deferred callback from one object and one long. invoke forwards them with a
 * listener to a_2.j. then acts as a Firebase Remote Config fetch step: it answers from a recent
 * fetch while one is still fresh. Otherwise it fails with a throttle exception while fetching is
 * blocked, or requests the installation id and token and fetches. Every path except the cached
 * answer ends in the same final continuation on the handler's executor.
 */
package com.applovin.exoplayer2.a;

import android.text.format.DateUtils;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import app.ads.AdCallbackAdapter;
import app.ads.TaskCallbackHandler;
import installations.InstallationIdProvider;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class l_2 implements p_2.a_2, Continuation {
    /**
     * Cast to b_2.a_2 in invoke and to the fetch handler in then, so an instance only works
     * through the interface whose cast matches the object it was built with.
     */
    public final Object d;
    /**
     * Passed unchanged to a_2.j in invoke; in then it is a number of seconds added to the last
     * fetch time.
     */
    public final long c;

    public l_2(Object target, long value) {
        this.d = target;
        this.c = value;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        a_2.j((b_2.a_2) this.d, this.c, (b_2) listener);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = (com.google.firebase.remoteconfig.internal.a_2) this.d;
        int[] intervals = com.google.firebase.remoteconfig.internal.a_2.k;
        fetchHandler.getClass();
        // The handler's clock gives one instant. It is reused for the cache check, the throttle
        // check and both continuations, so they all judge against the same time.
        long currentTimeInMillis = fetchHandler.d.currentTimeMillis();
        Date date = new Date(currentTimeInMillis);
        boolean isSuccessful = task.isSuccessful();
        com.google.firebase.remoteconfig.internal.b_2 fetchMetadata = fetchHandler.h;
        // Only a successful incoming task can be answered from the cache; a failed one goes
        // straight to the throttle check.
        if (isSuccessful) {
            fetchMetadata.getClass();
            // A missing stored time reads as -1 ms; when the stored date equals b_2.d, the cache
            // check is skipped.
            Date lastFetchDate = new Date(fetchMetadata.a.getLong("last_fetch_time_in_millis", -1L));
            // For example, with c = 3600, a last fetch at T and now T + 1800 s, now is before T +
            // 3600 s, so the cached answer is returned; at T + 3601 s it falls through.
            Date unsetDate = com.google.firebase.remoteconfig.internal.b_2.d;
            // a previous fetch that is still within the given number of seconds is reused
            if (lastFetchDate.equals(unsetDate) ? false : date.before(new Date(TimeUnit.SECONDS.toMillis(this.c) + lastFetchDate.getTime()))) {
                // Returns at once with status 2 and no payload, so neither the throttle check nor
                // the final continuation runs for a cached answer.
                return Tasks.forResult(new com.google.firebase.remoteconfig.internal.a_2.a_3(2, null, null));
            }
        }
        // The b field of fetchMetadata.a() marks the time before which fetching is blocked; at or
        // after it, throttledUntil stays null and a fetch starts.
        Date throttleEnd = fetchMetadata.a().b;
        Date throttledUntil = null;
        if (date.before(throttleEnd)) {
            throttledUntil = throttleEnd;
        }
        Executor executor = fetchHandler.c;
        if (throttledUntil != null) {
            // For example, a block ending 90 s from now gives time = 90000 ms, which is 90 s and
            // formats as 01:30. The exception also carries the absolute end time in ms.
            long time = throttledUntil.getTime() - date.getTime();
            long time2 = throttledUntil.getTime();
            task = Tasks.forException(new FirebaseRemoteConfigFetchThrottledException(String.format("Fetch is throttled. Please wait before calling fetch again: %s", DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(time))), time2));
        } else {
            InstallationIdProvider installations = fetchHandler.a;
            Task<String> idTask = installations.getId();
            Task tokenTask = installations.getToken();
            // whenAllComplete waits for both the id and the token even if one fails, and the
            // handler receives both tasks plus the fetch time.
            task = Tasks.whenAllComplete(idTask, tokenTask).continueWithTask(executor, new TaskCallbackHandler(fetchHandler, idTask, tokenTask, date, 2));
        }
        // Either the throttle failure or the fetch result flows into this continuation, on the
        // handler's executor, with the same fetch time.
        return task.continueWithTask(executor, new AdCallbackAdapter(5, fetchHandler, date));
    }
}
