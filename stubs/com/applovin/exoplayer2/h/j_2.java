// Stand-in for ExoPlayer's (AppLovin copy) load event info, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.h;

public class j_2 {
}
