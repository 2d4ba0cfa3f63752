// Stand-in for Firebase Remote Config's fetch handler, as merged dispatcher cases reach it; only the SDK reaches them.
// A fetch changes nothing: the response always says the config is unchanged (no server is asked).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.concurrent.Executor;

public class a_2 {
    /** Backoff minutes between throttled fetch attempts. */
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};

    public final installations.InstallationIdProvider a;
    public final Executor c;
    public final Clock d;
    public final Cache f;
    public final b_2 h;

    public a_2(installations.InstallationIdProvider installations, Executor executor, Clock clock, Cache cache, b_2 metadata) {
        this.a = installations;
        this.c = executor;
        this.d = clock;
        this.f = cache;
        this.h = metadata;
    }

    /** The clock fetch times are read from. */
    public interface Clock {
        long currentTimeMillis();
    }

    /** Fetches with the given installation id and token: nothing is fetched, the answer is "no change". */
    public a_3 a(String installationId, String installationToken, Date fetchTime) throws com.google.firebase.remoteconfig.FirebaseRemoteConfigException {
        return new a_3(2, null, null);
    }

    /** The store of fetched configs. */
    public interface Cache {
        Task e(Object container);
    }

    /** A fetch response: a status (0 changed, 2 unchanged), the fetched container and its etag. */
    public static class a_3 {
        public final int a;
        public final Object b;
        public final String c;

        public a_3(int status, Object container, String etag) {
            this.a = status;
            this.b = container;
            this.c = etag;
        }

        public static Task<a_3> unchanged() {
            return Tasks.forResult(new a_3(2, null, null));
        }
    }
}
