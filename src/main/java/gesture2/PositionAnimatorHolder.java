package gesture2;

import androidx.annotation.NonNull;

import animation.PositionAnimator;

/**
 * Holder which gives access to the position animator it uses.
 */
public interface PositionAnimatorHolder {

    /**
     * @return Position animator used by this holder
     */
    @NonNull
    PositionAnimator getPositionAnimator();

}
