/*
 * Fallback two-float callback that ignores both coordinates and only writes a debug log line under
 * the picker view's tag.
 */
package app.colorpicker;

import android.util.Log;

import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

import java.util.function.BiConsumer;

public final class FloatLogConsumer implements BiConsumer<Float, Float> {

    @Override
    public void accept(Float x, Float y) {
        Log.d(PickerView.TAG, "Listener is not set.");
    }
}
