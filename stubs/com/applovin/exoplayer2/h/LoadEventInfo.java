// Stand-in for ExoPlayer's (AppLovin copy) LoadEventInfo: what a media load read, as merged dispatcher cases pass it on.
package com.applovin.exoplayer2.h;

import android.net.Uri;

public class LoadEventInfo {
    public final long loadTaskId;
    public final Uri uri;
    public final long bytesLoaded;

    public LoadEventInfo(long loadTaskId, Uri uri, long bytesLoaded) {
        this.loadTaskId = loadTaskId;
        this.uri = uri;
        this.bytesLoaded = bytesLoaded;
    }
}
