/*
 * Reacts to a compound button in the main activity. Turning it on resets the adapter's selection
 * and redraws the list; turning it off hands over to the activity's clearSelection.
 */
package app.ui;

import android.widget.CompoundButton;

import com.welvelix.photoeditor.tools.alvavel.ui.activity.AlvaVelMainActivity;

public final class MainCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final AlvaVelMainActivity activity;

    public MainCheckedChangeListener(AlvaVelMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reading the static field triggers class initialization
        int classInit = AlvaVelMainActivity.ZERO;
        if (isChecked) {
            this.activity.adapter.resetSelection();
            // Without this call the list would keep showing the old selection until something else
            // redraws it.
            this.activity.adapter.notifyDataSetChanged();
        } else {
            this.activity.clearSelection();
        }
    }

}
