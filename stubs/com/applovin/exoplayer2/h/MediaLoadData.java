// Stand-in for ExoPlayer's (AppLovin copy) MediaLoadData: which data a media load was for, as merged dispatcher cases pass it on.
package com.applovin.exoplayer2.h;

public class MediaLoadData {
    public final int dataType;
    public final int trackType;

    public MediaLoadData(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
