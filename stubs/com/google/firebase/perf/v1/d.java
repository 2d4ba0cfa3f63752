// Stand-in for a Firebase Performance metric, as merged dispatcher cases pass it on; only the SDK reaches them.
package com.google.firebase.perf.v1;

public class d {
    public final long clientTimeUs;

    public d(long clientTimeUs) {
        this.clientTimeUs = clientTimeUs;
    }
}
