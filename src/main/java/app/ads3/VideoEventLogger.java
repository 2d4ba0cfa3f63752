/*
 * Video lifecycle callbacks that write one info line to the ads debug logger for each event:
 * start, play, pause, end and mute.
 */
package app.ads3;

import com.velvotra.director.AdsDebugActivity;
import com.google.android.gms.ads.VideoController;

public final class VideoEventLogger extends VideoController.VideoLifecycleCallbacks {

    @Override
    public final void onVideoEnd() {
        AdsDebugActivity.logger.info("Video Ended");
    }

    @Override
    public final void onVideoMute(boolean muted) {
        // The muted argument is not logged, so muting and unmuting both write the same line.
        AdsDebugActivity.logger.info("Video Muted");
    }

    @Override
    public final void onVideoPause() {
        AdsDebugActivity.logger.info("Video Paused");
    }

    @Override
    public final void onVideoPlay() {
        AdsDebugActivity.logger.info("Video Played");
    }

    @Override
    public final void onVideoStart() {
        AdsDebugActivity.logger.info("Video Started");
    }
}
