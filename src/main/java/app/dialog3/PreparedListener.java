/*
 * Starts video playback once a MediaPlayer is prepared, for two owners chosen by mode. Mode 0
 * casts the owner to PhotoCutTutorialDialog, and any other value casts it to ProPromotionActivity,
 * so the owner must match the mode.
 */
package app.dialog3;

import android.media.MediaPlayer;

import com.welvelix.photoeditor.pro.promotion.ui.activity.ProPromotionActivity;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final Object owner;

    public PreparedListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int n = this.mode;
        Object object = this.owner;
        switch (n) {
            case 0:
                PhotoCutTutorialDialog dialog = (PhotoCutTutorialDialog) object;
                dialog.videoView.start();
                // Clearing the listener keeps a later prepare from restarting the tutorial.
                dialog.videoView.setOnPreparedListener(null);
                return;
            default:
                ProPromotionActivity activity = (ProPromotionActivity) object;
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
                if (activity.videoView != null) {
                    // The promotion background image is hidden 300 ms after looping playback
                    // starts, and only if the activity has a video view.
                    activity.videoView.postDelayed(() -> activity.promotionBgImageView.setVisibility(android.view.View.GONE), 300L);
                }
        }
    }
}
