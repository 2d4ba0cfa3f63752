// Stand-in for ExoPlayer's (AppLovin copy) seek map that a merged dispatcher case asks for a target time; only the SDK reaches it.
package com.applovin.exoplayer2.e;

public class p_2 {
    /** The target time for a seek to timeUs; with no index, the time itself. */
    public long a(long timeUs) {
        return timeUs;
    }
}
