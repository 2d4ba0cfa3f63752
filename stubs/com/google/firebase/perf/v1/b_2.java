// Stand-in for a Firebase Performance gauge reading, as merged dispatcher cases pass it on; only the SDK reaches them.
package com.google.firebase.perf.v1;

public class b_2 {
    public final long clientTimeUs;

    public b_2(long clientTimeUs) {
        this.clientTimeUs = clientTimeUs;
    }
}
