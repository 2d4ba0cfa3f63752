package app.ui;

import android.content.Intent;
import android.view.View;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;

import permission.BaseActivity;

/**
 * The branch taken on a click depends on type. The activity must be of the class that branch
 * expects, or the cast throws ClassCastException.
 */
public final class NavClickListener implements View.OnClickListener {
    public final int type;

    public final BaseActivity activity;

    public NavClickListener(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 expects a PhotoRecycleBinActivity, and the tap closes it.
            case 0:
                PhotoRecycleBinActivity recycleBinActivity = (PhotoRecycleBinActivity) this.activity;
                // Reading the static field triggers class initialization
                int recycleBinInit = PhotoRecycleBinActivity.zero;
                recycleBinActivity.finish();
                return;
            // Any other type expects a AlvaVelMainActivity, and the tap opens the recycle bin
            // screen.
            default:
                AlvaVelMainActivity mainActivity = (AlvaVelMainActivity) this.activity;
                // Reading the static field triggers class initialization
                int mainInit = AlvaVelMainActivity.ZERO;
                mainActivity.startActivity(new Intent(mainActivity, PhotoRecycleBinActivity.class));
        }

    }
}
