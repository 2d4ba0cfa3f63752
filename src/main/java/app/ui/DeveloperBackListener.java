/*
 * Click listener that closes the developer activity it was built with by calling finish, whichever
 * view was clicked.
 */
package app.ui;

import android.view.View;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelDeveloperActivity;

public final class DeveloperBackListener implements View.OnClickListener {

    public final AlvaVelDeveloperActivity activity;

    public DeveloperBackListener(AlvaVelDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
