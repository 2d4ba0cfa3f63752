// Stand-in for ExoPlayer's (AppLovin copy) spherical GL surface view internals that a merged dispatcher case calls; only the SDK reaches it.
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public boolean surfaceReleased;

    /** Releases the view's surface. */
    public static void a(i_2 view) {
        view.surfaceReleased = true;
    }
}
