/*
 * Matrix geometry helpers. They fit a drawable over a piece's shape, read the rotation angle and
 * scale back out of a Matrix, and compare a piece's unrotated shape bounds with its size.
 * TEMP_VALUES and TEMP_MATRIX are shared static scratch objects, overwritten by each call that
 * uses them.
 */
package app.floatimage;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.welvelix.photoeditor.layout.LayoutPiece;

public final class LayoutMatrixUtils {
    public static final float[] TEMP_VALUES = new float[9];
    public static final Matrix TEMP_MATRIX = new Matrix();

    // Centers the drawable on the shape and scales it so that it covers the shape's bounds.
    public static Matrix createFitMatrix(PieceShape shape, Drawable drawable) {
        int i = 0;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        RectF bounds = shape.getBounds();
        Matrix matrix = new Matrix();
        float centerX = bounds.centerX();
        float f = (float) intrinsicWidth;
        float centerY = bounds.centerY();
        float f2 = (float) intrinsicHeight;
        // Translating first puts the image center on the bounds center, so the postScale about
        // that same point keeps it centered.
        matrix.postTranslate(centerX - (f / 2.0f), centerY - (f2 / 2.0f));
        // Aspect ratios are compared by cross-multiplying. Bounds of 100x200 with a 100x100 image
        // give 200*100 > 100*100, so the height ratio 2 is used and the 200x200 result covers both
        // sides. Intrinsic sizes must be positive for a finite, positive scale.
        if (bounds.height() * f > bounds.width() * f2) {
            i = 1;
        }
        float height = i != 0 ? (bounds.height() + 0.0f) / f2 : (bounds.width() + 0.0f) / f;
        matrix.postScale(height, height, bounds.centerX(), bounds.centerY());
        return matrix;
    }

    public static float[] rectToPoints(RectF rectF) {
        return new float[]{rectF.left, rectF.top, rectF.right, rectF.top, rectF.right, rectF.bottom, rectF.left, rectF.bottom};
    }

    public static float getRotationDegrees(Matrix matrix) {
        float[] fArr = TEMP_VALUES;
        matrix.getValues(fArr);
        double d = (double) fArr[1];
        matrix.getValues(fArr);
        // In Android's value order index 1 holds minus sine and index 0 cosine, each times the
        // scale. A 90 degree rotation gives atan2(-1, 0) = -90, which is negated to 90, and the
        // constant converts radians to degrees.
        return (float) (-(Math.atan2(d, (double) fArr[0]) * 57.29577951308232d));
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] fArr = TEMP_VALUES;
        matrix.getValues(fArr);
        double pow = Math.pow((double) fArr[0], 2.0d);
        matrix.getValues(fArr);
        // Index 3 holds sine times the scale, so a uniform scale of 2 rotated 30 degrees yields
        // sqrt(1.732^2 + 1^2) = 2.
        return (float) Math.sqrt(pow + Math.pow((double) fArr[3], 2.0d));
    }

    // Ratio between the piece's shape bounds, with the piece's rotation undone, and the piece's size.
    public static float computeScaleFactor(LayoutPiece piece) {
        if (piece == null) {
            return 1.0f;
        }
        Matrix matrix = TEMP_MATRIX;
        matrix.reset();
        matrix.setRotate(-getRotationDegrees(piece.matrix));
        float[] rectToPoints = rectToPoints(piece.shape.getBounds());
        matrix.mapPoints(rectToPoints);
        RectF boundsOfPoints = getBoundsOfPoints(rectToPoints);
        // With no rotation, shape bounds of 200x100 on a 100x100 piece give max(2, 1) = 2.
        return Math.max(boundsOfPoints.width() / piece.getWidth(), boundsOfPoints.height() / piece.getHeight());
    }

    // Bounding box of x/y point pairs, rounded to one decimal place.
    public static RectF getBoundsOfPoints(float[] fArr) {
        // The rectangle starts inverted so the first point sets every side; an empty array leaves
        // the infinities in place, and sort() then turns them into an infinite rectangle.
        RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Reads x at i-1 and y at i, so an unpaired trailing value is ignored. Rounding example:
        // 12.34 becomes 12.3.
        for (int i = 1; i < fArr.length; i += 2) {
            float f = fArr[i - 1];
            float f2 = fArr[i];
            float round = ((float) Math.round(f * 10.0f)) / 10.0f;
            float round2 = ((float) Math.round(f2 * 10.0f)) / 10.0f;
            rectF.left = Math.min(round, rectF.left);
            rectF.top = Math.min(round2, rectF.top);
            rectF.right = Math.max(round, rectF.right);
            rectF.bottom = Math.max(round2, rectF.bottom);
        }
        rectF.sort();
        return rectF;
    }
}
