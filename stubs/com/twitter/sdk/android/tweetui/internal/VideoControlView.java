// Stand-in for Twitter Kit's VideoControlView as a merged dispatcher case uses it: the player it controls and a refresh.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoControlView extends FrameLayout {
    public Object c;
    public int refreshes;

    public VideoControlView(Context context) {
        super(context);
    }

    /** Refreshes the play/pause button. */
    public void b() {
        refreshes++;
    }
}
