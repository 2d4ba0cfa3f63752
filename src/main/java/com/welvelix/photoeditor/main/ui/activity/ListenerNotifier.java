/*
 * Runnable that, in mode 0, posts a new RefreshEvent on the default EventBus. In every other mode
 * it only writes a debug log line under the PickerView tag and posts nothing.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.util.Log;

import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

import org.greenrobot.eventbus.EventBus;
import app.events.RefreshEvent;
import app.core.Logger2;

public final class ListenerNotifier implements Runnable {
    public final int mode;

    public ListenerNotifier(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: {
                Log.d(PickerView.TAG, "Listener is not set.");
                return;
            }
            // Case 0 leaves the switch and reaches the event post below.
            case 0:
        }
        Logger2 logger2 = MakerPosterActivity.logger2;
        EventBus.getDefault().post(new RefreshEvent());
    }
}
