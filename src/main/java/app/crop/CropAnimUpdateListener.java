/*
 * Animates a CropView's crop rectangle frame by frame. On each animator update, every edge becomes
 * its start edge plus its delta times the animated value. The result replaces the view's cropRect,
 * and a redraw is requested.
 */
package app.crop;

import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.welvelix.photoeditor.components.ucrop.CropView;

public final class CropAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener{

	public final CropView view;
	public final RectF    startRect;
	public final float    deltaLeft;
	public final float    deltaTop;
	public final float    deltaRight;
	public final float    deltaBottom;

	public CropAnimUpdateListener(CropView view, RectF startRect, float deltaLeft, float deltaTop, float deltaRight, float deltaBottom){
		this.view = view;
		this.startRect = startRect;
		this.deltaLeft = deltaLeft;
		this.deltaTop = deltaTop;
		this.deltaRight = deltaRight;
		this.deltaBottom = deltaBottom;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation){
		float anim = (float) animation.getAnimatedValue();

		float leftDiff = deltaLeft * anim;
		float topDiff = deltaTop * anim;
		float rightDiff = deltaRight * anim;
		float bottomDiff = deltaBottom * anim;

		// A new RectF is built on every frame, so startRect stays the fixed origin. For example,
		// left 100, deltaLeft 40 and an animated value of 0.5 give left 120.
		RectF rect = new RectF(startRect.left + leftDiff, startRect.top + topDiff, startRect.right + rightDiff, startRect.bottom + bottomDiff);
		view.cropRect = rect;
		view.invalidate();
	}
}
