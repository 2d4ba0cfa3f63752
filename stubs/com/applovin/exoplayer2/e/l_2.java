// Stand-in for ExoPlayer's (AppLovin copy) extractors factory, passed on by a merged dispatcher case; only the SDK reaches it.
package com.applovin.exoplayer2.e;

public class l_2 {
}
