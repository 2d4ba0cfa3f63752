// Stand-in for ExoPlayer's (AppLovin copy) decoder output buffer, with the owner interface merged dispatchers implement.
package com.applovin.exoplayer2.c;

public class i_2 {
    public long timeUs;

    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
