/*
 * Brackets a crop animation on a CropView. Start sets isAnimating; end snaps cropRect to
 * finalRect, redraws, then clears the flag.
 */
package app.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.RectF;

import com.welvelix.photoeditor.components.ucrop.CropView;

public final class CropEndListener extends AnimatorListenerAdapter{

	public final CropView view;
	public final RectF    finalRect;

	public CropEndListener(CropView view, RectF finalRect){
		this.view = view;
		this.finalRect = finalRect;
	}

	@Override
	public void onAnimationEnd(Animator animation){
		super.onAnimationEnd(animation);
		CropView view = this.view;
		// Assigning finalRect directly makes the view end on that exact rectangle, whatever the
		// last update frame computed.
		view.cropRect = finalRect;
		view.invalidate();
		view.isAnimating = false;
	}

	@Override
	public void onAnimationStart(Animator animation){
		super.onAnimationStart(animation);
		view.isAnimating = true;
	}
}
