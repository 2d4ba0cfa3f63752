// Stand-in for ExoPlayer's (AppLovin copy) audio renderer event dispatcher internals that merged dispatcher cases call;
// each records the event it was handed. Only the SDK reaches these cases.
package com.applovin.exoplayer2.b;

public class g_2 {
    public static class a_2 {
        public String lastEvent;
        public Object lastValue;

        private static void record(a_2 dispatcher, String event, Object value) {
            dispatcher.lastEvent = event;
            dispatcher.lastValue = value;
        }

        public static void d(a_2 dispatcher, Exception error) {
            record(dispatcher, "d", error);
        }

        public static void g(a_2 dispatcher, String decoderName) {
            record(dispatcher, "g", decoderName);
        }

        public static void j(a_2 dispatcher, Exception error) {
            record(dispatcher, "j", error);
        }
    }
}
