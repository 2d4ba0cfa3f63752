// Stand-in for ExoPlayer's (AppLovin copy) video renderer event dispatcher internals that merged dispatcher cases call;
// each records the event it was handed. Only the SDK reaches these cases.
package com.applovin.exoplayer2.m;

public class n_2 {
    public static class a_2 {
        public String lastEvent;
        public Object lastValue;

        private static void record(a_2 dispatcher, String event, Object value) {
            dispatcher.lastEvent = event;
            dispatcher.lastValue = value;
        }

        public static void a(a_2 dispatcher, Exception error) {
            record(dispatcher, "a", error);
        }

        public static void d(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
            record(dispatcher, "d", counters);
        }

        public static void h(a_2 dispatcher, o_2 videoSize) {
            record(dispatcher, "h", videoSize);
        }
    }
}
