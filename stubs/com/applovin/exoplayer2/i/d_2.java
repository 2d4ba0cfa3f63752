// Stand-in for ExoPlayer's (AppLovin copy) subtitle decoder that a merged dispatcher case hands a buffer back to; only the SDK reaches it.
package com.applovin.exoplayer2.i;

public class d_2 {
    /** Takes back an output buffer once its user is done with it. */
    public void a(k_2 outputBuffer) {
        outputBuffer.released = true;
    }
}
