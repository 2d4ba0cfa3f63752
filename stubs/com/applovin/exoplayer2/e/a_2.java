// Stand-in for ExoPlayer's (AppLovin copy) binary-search seeker: the time converter interface a merged dispatcher implements.
package com.applovin.exoplayer2.e;

public class a_2 {
    public interface d {
        long timeUsToTargetTime(long timeUs);
    }
}
