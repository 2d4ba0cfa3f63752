// Stand-in for ExoPlayer's (AppLovin copy) subtitle output buffer used by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
    public boolean released;
}
