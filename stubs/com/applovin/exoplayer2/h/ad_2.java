// Stand-in for ExoPlayer's (AppLovin copy) track group array, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.h;

public class ad_2 {
}
