/*
 * Opens the ProRalviLinActivity screen, passing the string "select_banner_pro", when a banner in
 * the single-photo selector is tapped.
 */
package app.photopicker.listeners;

import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import app.core.Logger2;

public final class BannerClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotosSingleSelectorActivity activity;

    public BannerClickListener(final PhotosSingleSelectorActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final PhotosSingleSelectorActivity activity = this.activity;
        // Both branches start the same screen with the same string, so every kind value behaves
        // the same.
        switch (kind) {
            case 0: {
                final Logger2 log = PhotosSingleSelectorActivity.LOG;
                // getClass() throws NullPointerException before the launch if activity is null.
                activity.getClass();
                ProRalviLinActivity.start(activity, "select_banner_pro");
                return;
            }
            default: {
                final Logger2 log2 = PhotosSingleSelectorActivity.LOG;
                activity.getClass();
                ProRalviLinActivity.start(activity, "select_banner_pro");
            }
        }
    }
}
