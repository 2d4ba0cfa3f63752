/*
 * Two-float callback whose accept discards both values and writes only a debug log line saying no
 * listener has been set.
 */
package app.colorpicker;

import android.util.Log;

import com.welvelix.photoeditor.main.ui.view.colorpicker.PickerView;

import java.util.function.BiConsumer;

public final class NoListenerFloatConsumer implements BiConsumer<Float, Float> {

    @Override
    public void accept(Float x, Float y) {
        Log.d(PickerView.TAG, "Listener is not set.");
    }
}
