// Stand-in for ExoPlayer's (AppLovin copy) system handler wrapper internals that a merged dispatcher case calls; only the SDK reaches it.
package com.applovin.exoplayer2.l;

public class w_2 {
    public b_2 lastMessage;

    /** Takes back a message object once it was sent. */
    public static void a(w_2 handler, b_2 message) {
        handler.lastMessage = message;
    }

    public static class b_2 {
    }
}
