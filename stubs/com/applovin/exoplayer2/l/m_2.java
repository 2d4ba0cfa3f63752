// Stand-in for ExoPlayer's (AppLovin copy) flag set, passed to listener-set events.
package com.applovin.exoplayer2.l;

import android.util.SparseBooleanArray;

public final class m_2 {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public boolean a(int flag) {
        return flags.get(flag);
    }

    public void add(int flag) {
        flags.put(flag, true);
    }
}
