// Stand-in for ExoPlayer's (AppLovin copy) progressive media source internals that a merged dispatcher case calls; only the SDK reaches it.
package com.applovin.exoplayer2.h;

import com.applovin.exoplayer2.e.l_2;

public class u_2 {
    public static class a_2 {
        /** A media extractor for the given extractors factory. */
        public static s_2 b(l_2 extractorsFactory) {
            return new s_2();
        }
    }
}
