/*
 * Click listener that closes the held permission request activity whenever the view it is attached
 * to is clicked.
 */
package ui.permission;

import android.view.View;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

public final class ActivityFinishClickListener implements View.OnClickListener {
    public final RuntimePermissionRequestActivity activity;

    public ActivityFinishClickListener(RuntimePermissionRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
