/*
 * Click handler holding the edit activity it starts from. Every click, whichever view it came
 * from, starts the pro page from that activity with the fixed tag edit_pro_badge.
 */
package listeners;

import android.view.View;

import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.ProRalviLinActivity;

/**
 * Click on the edit screen's pro badge: opens the pro page.
 */
public final class BannerListener implements View.OnClickListener {
    public final BaseEditActivity activity;
    public final int type;

    public BannerListener(BaseEditActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        ProRalviLinActivity.start(activity, "edit_pro_badge");
    }
}
