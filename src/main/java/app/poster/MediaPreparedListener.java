/*
 * Reacts when a MediaPlayer finishes preparing, with eventType choosing what to do with the target
 * object given at construction.
 */
package app.poster;

import android.media.MediaPlayer;
import android.view.View;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int eventType;
    public final Object target;

    public MediaPreparedListener(Object target, int eventType) {
        this.eventType = eventType;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (eventType) {
            // Type 0: the tutorial video becomes visible only once it is ready, gets an info
            // listener for its holder, and loops.
            case 0:
                TutorialVideoAdapter.TutorialViewHolder viewHolder = (TutorialVideoAdapter.TutorialViewHolder) target;
                viewHolder.videoView.setVisibility(View.VISIBLE);
                mediaPlayer.setOnInfoListener(new MediaInfoListener(viewHolder, 0));
                mediaPlayer.setLooping(true);
                break;
            // Any other type needs a target of the tweet UI class cast below, or the cast throws.
            default:
                com.twitter.sdk.android.tweetui.e_2 tweetTarget = (com.twitter.sdk.android.tweetui.e_2) target;
                tweetTarget.c.setVisibility(View.GONE);
                break;
        }
    }
}
