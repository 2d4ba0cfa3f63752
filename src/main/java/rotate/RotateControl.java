/*
 * Holds only a public listener field, possibly null, whose callback passes no angle.
 */
package rotate;

/**
 * A rotation control whose animation frames are reported to an optional listener.
 */
public class RotateControl {

    public RotateAnimationListener animationListener;

    public interface RotateAnimationListener {
        void onRotationUpdate();
    }
}
