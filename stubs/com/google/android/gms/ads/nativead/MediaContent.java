// Stand-in for Google Mobile Ads' MediaContent: the media of a native ad.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoController;

public interface MediaContent {
    boolean hasVideoContent();

    VideoController getVideoController();

    float getAspectRatio();
}
