// Stand-in for Twitter Kit's VideoView as merged dispatcher cases use it: a play/pause state (no video plays here).
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {
    private boolean playing;

    public VideoView(Context context) {
        super(context);
    }

    /** Whether it plays. */
    public boolean b() {
        return playing;
    }

    /** Pauses. */
    public void d() {
        playing = false;
    }

    /** Starts. */
    public void f() {
        playing = true;
    }
}
