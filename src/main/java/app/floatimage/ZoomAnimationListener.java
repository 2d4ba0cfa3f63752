/*
 * Animator update listener that zooms and shifts a LayoutPiece together on each frame and then
 * redraws a target view.
 */
package app.floatimage;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import com.welvelix.photoeditor.layout.LayoutPiece;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LayoutPiece piece;
    public final float startScale;
    public final float endScale;
    public final float translateX;
    public final float translateY;
    public final PointF pivot;
    public final View target;

    public ZoomAnimationListener(LayoutPiece piece, float startScale, float endScale, float translateX, float translateY, PointF pivot, View target) {
        this.piece = piece;
        this.startScale = startScale;
        this.endScale = endScale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.pivot = pivot;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, or this cast fails.
        float t = (float)animator.getAnimatedValue();
        // The interpolated scale is divided by startScale because it is applied to the saved
        // matrix. For example, from 2 to 3 at t 0.5 gives 2.5 / 2 = 1.25.
        float scale = startScale + (endScale - startScale) * t;
        scale /= startScale;
        // The translation grows linearly with t and reaches the full offset at t = 1.
        float tx = translateX * t;
        float ty = translateY * t;
        // Restart from the matrix saved before the animation
        Matrix previousMatrix = piece.previousMatrix;
        // Each frame starts again from the saved matrix, so the zoom and shift replace the
        // previous frame's instead of compounding on it.
        piece.matrix.set(previousMatrix);
        piece.zoom(scale, scale, pivot);
        Log.d("LayoutPiece", "==>zoom");
        piece.translate(tx, ty);
        target.invalidate();
    }
}
