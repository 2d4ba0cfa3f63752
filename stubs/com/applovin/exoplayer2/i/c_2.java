// Stand-in for ExoPlayer's (AppLovin copy) simple subtitle decoder internals that a merged dispatcher case calls; only the SDK reaches it.
package com.applovin.exoplayer2.i;

public class c_2 {
    /** Takes back an output buffer once its user is done with it. */
    public static void a(c_2 decoder, k_2 outputBuffer) {
        outputBuffer.released = true;
    }
}
