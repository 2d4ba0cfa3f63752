package animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An animation that controls the transform properties of a View: alpha, pivoted translation and scaling, and 3D
 * rotations.
 * <p/>
 * The best way of using this class is to retrieve an instance via the static {@link #forView(android.view.View)} method.
 * It reuses the animation it attached to the view before, as long as that animation is still the view's current one,
 * and otherwise creates a new animation and attaches it.
 * <p/>
 * Within this view, rotations are calculated via a {@link android.graphics.Camera} object.
 */
public final class TransformAnimation extends Animation {

	/**
	 * True on SDK versions below 11.
	 */
	public static final boolean legacy = Integer.valueOf(Build.VERSION.SDK).intValue() < Build.VERSION_CODES.HONEYCOMB;
	/**
	 * Weak keys let an entry drop once its view is collected; the values hold the view only
	 * through viewRef, so they do not keep their key alive.
	 */
	public static final WeakHashMap<View, TransformAnimation> viewCache = new WeakHashMap<View, TransformAnimation>();

	public final WeakReference<View> viewRef;
	public final Camera camera = new Camera();

	public float rotationX;
	public float rotationY;
	public float rotationZ;
	public float translationX;
	public float translationY;
	public float alpha = 1;
	public float scaleX = 1;
	public float scaleY = 1;
	public float pivotX;
	public float pivotY;
	public boolean pivotSet;

	public final RectF lastBounds = new RectF();
	public final RectF tempBounds = new RectF();

	public final Matrix tempMatrix = new Matrix();

	/**
	 * Attaches a new animation to the view.
	 *
	 * @param view The view to animate.
	 */
	public TransformAnimation(final View view) {
		// A zero duration with fill-after makes the transform apply at once and keep applying, so
		// it acts as a persistent view transform rather than a timed animation.
		setDuration(0);
		setFillAfter(true);
		view.setAnimation(this);
		viewRef = new WeakReference<View>(view);
	}

	/**
	 * Gets the {@link TransformAnimation} for a view. If the current view Animation is not a {@link TransformAnimation}, or the
	 * current animation is not the {@link TransformAnimation} created by this method, then a new animation will be created and
	 * attached to the view.
	 *
	 * @param view The view to attach the {@link TransformAnimation} to.
	 *
	 * @return A new, or the currently registered TransformAnimation for this view.
	 */
	public static TransformAnimation forView(final View view) {
		TransformAnimation result = viewCache.get(view);

		// A cached animation is reused only while it is still the view's current animation. If
		// another animation replaced it, a fresh one starts from identity values and the old
		// settings are not carried over.
		if (result == null || result != view.getAnimation()) {
			result = new TransformAnimation(view);

			viewCache.put(view, result);
		}

		return result;
	}

	/**
	 * Writes the view's transformed rectangle in parent coordinates into bounds, with left <=
	 * right and top <= bottom guaranteed by the swaps below.
	 */
	public final void computeBounds(final RectF bounds, final View view) {
		bounds.set(0, 0, view.getWidth(), view.getHeight());

		// applyMatrix only post-multiplies when no rotation is set, so it needs an identity matrix
		// to start from.
		tempMatrix.reset();

		applyMatrix(view, tempMatrix);

		tempMatrix.mapRect(bounds);

		bounds.offset(view.getLeft(), view.getTop());

		if (bounds.right < bounds.left) {
			final float tmp = bounds.right;
			bounds.right = bounds.left;
			bounds.left = tmp;
		}

		if (bounds.bottom < bounds.top) {
			final float tmp = bounds.bottom;
			bounds.bottom = bounds.top;
			bounds.top = tmp;
		}
	}

	@Override
	public final void applyTransformation(final float interpolatedTime, final Transformation transform) {
		final View view = viewRef.get();

		// If the view has been collected, nothing is applied and the transformation stays as
		// passed in.
		if (view != null) {
			transform.setAlpha(alpha);

			applyMatrix(view, transform.getMatrix());
		}
	}

	/**
	 * Invalidates the area of the parent covered by the view's last recorded and current transformed bounds.
	 */
	public final void invalidateParent() {
		final View view = viewRef.get();

		if (view != null && view.getParent() != null) {
			final RectF rect = tempBounds;

			computeBounds(rect, view);

			// Joining the previous bounds makes the area the view has just left redraw along with
			// the area it now covers.
			rect.union(lastBounds);

			((View) view.getParent()).invalidate((int) Math.floor(rect.left), (int) Math.floor(rect.top),
					(int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom));
		}
	}

	/**
	 * Records the view's current transformed bounds.
	 */
	public final void updateBounds() {
		final View view = viewRef.get();

		if (view != null) {
			computeBounds(lastBounds, view);
		}
	}

	/**
	 * Builds the transform in this order: rotation about the pivot, then scale about the pivot,
	 * then translation. When any rotation is set, camera.getMatrix replaces the matrix contents;
	 * otherwise the existing contents are kept and multiplied.
	 */
	public final void applyMatrix(final View view, final Matrix matrix) {
		final float width = view.getWidth();
		final float height = view.getHeight();

		// Without an explicit pivot, the view's centre is used.
		final float pivotTranslationX = pivotSet ? pivotX : width / 2;
		final float pivotTranslationY = pivotSet ? pivotY : height / 2;

		final float rotX = rotationX;
		final float rotY = rotationY;
		final float rotZ = rotationZ;

		if (rotX != 0 || rotY != 0 || rotZ != 0) {
			final Camera camera = this.camera;

			camera.save();
			camera.rotateX(rotX);
			camera.rotateY(rotY);
			// Z is passed negated, so rotationZ's sign is the reverse of Camera.rotateZ's.
			camera.rotateZ(-rotZ);
			camera.getMatrix(matrix);
			camera.restore();

			// Moving the pivot to the origin before rotating and back afterwards makes the
			// rotation turn about the pivot.
			matrix.preTranslate(-pivotTranslationX, -pivotTranslationY);
			matrix.postTranslate(pivotTranslationX, pivotTranslationY);
		}

		final float sX = scaleX;
		final float sY = scaleY;

		if (sX != 1 || sY != 1) {
			matrix.postScale(sX, sY);
			// postScale scales about the origin, so this shifts back by (s - 1) * pivot. Example:
			// width 100, pivot 50, sX 2 gives (200 - 100) * -0.5 = -50, so x = 50 maps to 100 - 50
			// = 50 and stays put.
			matrix.postTranslate((sX * width - width) * -(pivotTranslationX / width), (sY * height - height) *
					-(pivotTranslationY / height));
		}

		final float tX = translationX;
		final float tY = translationY;

		// Translation is applied last, so it is neither scaled nor rotated.
		matrix.postTranslate(tX, tY);
	}
}
