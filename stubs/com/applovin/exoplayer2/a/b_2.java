// Stand-in for ExoPlayer's (AppLovin copy) AnalyticsListener, named as the merged dispatcher cases name it.
// Each dispatched analytics event reaches the listener through onEvent, tagged with the dispatch it came from.
package com.applovin.exoplayer2.a;

public interface b_2 {
    default void onEvent(a_2 eventTime, String event, Object... values) {
    }

    /** The time and place of an analytics event. */
    class a_2 {
        public final long realtimeMs;

        public a_2(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
