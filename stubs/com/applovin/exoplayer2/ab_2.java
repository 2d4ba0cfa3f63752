// Stand-in for an ExoPlayer (AppLovin copy) internal value that merged dispatcher cases pass on; only the SDK reaches them.
package com.applovin.exoplayer2;

public class ab_2 {
}
