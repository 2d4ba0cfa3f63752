/*
 * Handles MediaPlayer info events for one target, with kind choosing how: kind 0 treats the target
 * as a tutorial card holder and reveals its video once frames render, while any other kind shows
 * or hides a view around buffering.
 */
package app.poster;

import android.media.MediaPlayer;
import android.view.View;

public final class  MediaInfoListener implements MediaPlayer.OnInfoListener {
    public final int kind;
    public final Object target;

    public MediaInfoListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what,int extra) {
        boolean handled = true;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                TutorialVideoAdapter.TutorialViewHolder target = (TutorialVideoAdapter.TutorialViewHolder) obj;
                // Code 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START; the video background
                // turns transparent and the photo border and progress layout are hidden.
                if (what == 3) {
                    target.videoView.setBackgroundColor(0);
                    target.photoBorder.setVisibility(View.GONE);
                    target.progressLayout.setVisibility(View.GONE);
                }
                // Kind 0 reports every event as handled, including ones it ignores.
                return true;
            default:
                View tv = ((com.twitter.sdk.android.tweetui.e_2) obj).c;
                // 701 and 702 are MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END: the
                // view in the target's c field shows while buffering and hides after; other codes
                // return false.
                if (what == 702) {
                    tv.setVisibility(View.GONE);
                } else if (what == 701) {
                    tv.setVisibility(View.VISIBLE);
                } else {
                    handled = false;
                }
                return handled;
        }
     }
}
