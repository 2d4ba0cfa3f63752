/*
 * Closes the CropActivity when the attached animator ends. HideCropAnimationListener forwards its
 * end event here, so closing follows hiding the loading view.
 */
package app.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.welvelix.photoeditor.components.ucrop.CropActivity;

public final class FinishCropListener extends AnimatorListenerAdapter{

	public final CropActivity activity;

	public FinishCropListener(CropActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animation){
		super.onAnimationEnd(animation);
		activity.finish();
	}
}
