// Stand-in for ExoPlayer's (AppLovin copy) video frame release helper: the display listener a merged dispatcher implements and the call it makes.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public long vsyncDurationNs = -1;

    /** Reads the refresh rate of a new default display. */
    public static void a(m_2 helper, Display display) {
        if (display != null && display.getRefreshRate() > 0) {
            helper.vsyncDurationNs = (long) (1_000_000_000L / display.getRefreshRate());
        } else {
            helper.vsyncDurationNs = -1;
        }
    }

    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
