// Stand-in for ExoPlayer's (AppLovin copy) media load data, passed on by merged dispatcher cases; only the SDK reaches them.
package com.applovin.exoplayer2.h;

public class m_2 {
}
