// Stand-in for ExoPlayer's (AppLovin copy) video size value, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.m;

public class o_2 {
}
