// Stand-in for Firebase Performance's Timer: the time it was started, in micros.
package com.google.firebase.perf.util;

public class Timer {
    private final long startMicros;
    private final long startNanos;

    public Timer() {
        this.startMicros = System.currentTimeMillis() * 1000L;
        this.startNanos = System.nanoTime();
    }

    public long getMicros() {
        return startMicros;
    }

    public long getDurationMicros() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
