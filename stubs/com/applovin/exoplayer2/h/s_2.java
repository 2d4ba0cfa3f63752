// Stand-in for ExoPlayer's (AppLovin copy) progressive media extractor, with the factory interface a merged dispatcher implements.
package com.applovin.exoplayer2.h;

public class s_2 {
    public interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
