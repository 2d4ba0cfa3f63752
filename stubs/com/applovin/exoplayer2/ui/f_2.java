// Stand-in for an ExoPlayer (AppLovin copy) player-control view internal that a merged dispatcher case calls; only the SDK reaches it.
package com.applovin.exoplayer2.ui;

public class f_2 {
    public boolean hidden;

    /** Hides the controls. */
    public void b() {
        hidden = true;
    }
}
