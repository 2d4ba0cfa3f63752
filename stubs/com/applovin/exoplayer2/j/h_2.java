// Stand-in for ExoPlayer's (AppLovin copy) track selection array, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.j;

public class h_2 {
}
