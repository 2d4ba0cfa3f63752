// Stand-in for Twitter Kit's player controller as merged dispatcher cases read it: the video view, the buffering view and the root view.
package com.twitter.sdk.android.tweetui;

import android.view.View;

import com.twitter.sdk.android.tweetui.internal.VideoView;

public class e_2 {
    public final VideoView a;
    public final View c;
    public final View d;

    public e_2(VideoView videoView, View progressView, View rootView) {
        this.a = videoView;
        this.c = progressView;
        this.d = rootView;
    }
}
