// Stand-in for ExoPlayer's (AppLovin copy) metadata value, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.g;

public class a_2 {
}
