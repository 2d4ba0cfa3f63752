package gesture2;

import androidx.annotation.NonNull;

import com.welvelix.lib_gestureview.GestureController;

/**
 * Holder which gives access to the used {@link com.welvelix.lib_gestureview.GestureController} instance
 */
public interface ControllerHolder {

    /**
     * @return Gestures controller used by this holder
     */
    @NonNull
    GestureController getController();

}
