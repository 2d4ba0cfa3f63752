/*
 * Forwards each animation frame to one of two targets, chosen by type. Type 0 passes the animator
 * to ProgressButton's update handler. Any other type treats the target as a RotateControl and
 * notifies its rotation listener.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.welvelix.photoeditor.main.ui.view.ProgressButton;

import rotate.RotateControl;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener{

    public final int type;

    public final Object target;

    public ProgressUpdateListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final int type = this.type;
        final Object target = this.target;

        switch (type) {
            case 0: {
                ProgressButton.onProgressAnimationUpdate((ProgressButton) target, animation);
                break;
            }
            default: {
                // The target must match the type, or this cast throws ClassCastException.
                final RotateControl rotateControl = (RotateControl) target;
                ((Float) animation.getAnimatedValue()).floatValue();
                RotateControl.RotateAnimationListener rotateAnimationListener = rotateControl.animationListener;
                // A RotateControl without a listener ignores the frame.
                if (rotateAnimationListener != null) {
                    rotateAnimationListener.onRotationUpdate();
                }
                break;
            }
        }
    }
}
