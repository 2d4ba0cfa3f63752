// Stand-in for Google Mobile Ads' MediaView: the frame where a native ad's media would show.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * setMediaContent only keeps the value and draws nothing, unlike the library's view, which shows
 * the media.
 */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }
}
