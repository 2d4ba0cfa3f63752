// Stand-in for ExoPlayer's (AppLovin copy) decoder reuse evaluation, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.c;

public class h_2 {
}
