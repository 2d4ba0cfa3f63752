package app.colorpicker;

import android.util.Log;

import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

import java.util.function.BiConsumer;

import java.util.HashMap;

// Mode 0 logs a missing listener; any other mode merges the second map into the first.
public final class SwitchableBiConsumer implements BiConsumer<Object, Object> {
    public final int mode;

    public SwitchableBiConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object first, Object second) {
        switch (mode) {
            case 0:
                Log.d(PickerView.TAG, "Listener is not set.");
                break;
            default:
                ((HashMap) first).putAll((HashMap) second);
                break;
        }
    }
}
