package gesture2;

import androidx.annotation.NonNull;

import com.alexvasilkov.gestures.GestureController;

/**
 * Holder which gives access to the used {@link com.alexvasilkov.gestures.GestureController} instance
 */
public interface ControllerHolder {

    /**
     * @return Gestures controller used by this holder
     */
    @NonNull
    GestureController getController();

}
