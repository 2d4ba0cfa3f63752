/*
 * Holds touch and pivot coordinates for a rotation gesture. computeAngleDelta works out, in
 * degrees, how far the current angle is from the direction of the touch seen from the pivot. Both
 * pointer ids start at -1.
 */
package app.widget;

public final class RotateTouchHelper {
    public float touchX;
    public float touchY;
    public float pivotX;
    public float pivotY;
    public float currentAngle;
    public boolean rotating;
    public final RotateListener listener;
    public int pointerId1;
    public int pointerId2;

    public RotateTouchHelper(RotateListener rotateListener) {
        listener = rotateListener;
        pointerId1 = -1;
        pointerId2 = -1;
    }

    /**
     * Example: with currentAngle 350 and a touch straight left of the pivot, actual is 180 and the
     * delta is 170. With currentAngle 350 and actual -170, the raw delta of 520 wraps to 160.
     */
    public final float computeAngleDelta() {
        final float actual = (float) Math.toDegrees((float) Math.atan2(touchY - pivotY, touchX - pivotX));
        final float mod = currentAngle % 360F;
        final float delta = mod - (actual % 360F);
        // Keep the difference within [-180, 180]
        if (delta < -180) {
            return delta + 360;
        }
        if (delta > 180) {
            return delta - 360;
        }
        return delta;
    }

    public interface RotateListener {

    }
}
