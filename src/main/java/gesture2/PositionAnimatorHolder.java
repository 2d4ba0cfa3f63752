package gesture2;

import androidx.annotation.NonNull;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;

/**
 * Holder which gives access to the position animator it uses.
 */
public interface PositionAnimatorHolder {

    /**
     * @return Position animator used by this holder
     */
    @NonNull
    ViewPositionAnimator getPositionAnimator();

}
