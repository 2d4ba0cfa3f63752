/*
 * When an animation ends, stops the activity's Lottie loading animation and hides its loading
 * container. It then passes the same end event to the wrapped FinishCropListener, so the activity
 * finishes only after the loading UI is gone.
 */
package app.crop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.components.ucrop.CropActivity;

public final class HideCropAnimationListener extends AnimatorListenerAdapter{

	public final CropActivity activity;

	public final AnimatorListenerAdapter listener;

	public HideCropAnimationListener(CropActivity activity, FinishCropListener listener){
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onAnimationEnd(Animator animation){
		super.onAnimationEnd(animation);
		CropActivity activity = this.activity;
		LottieAnimationView loadingAnimation = activity.loadingAnimation;
		// Either loading view may be null, so each step is guarded on its own and a missing one
		// doesn't stop the rest.
		if(loadingAnimation != null){
			loadingAnimation.cancelAnimation();
		}
		View loadingContainer = activity.loadingContainer;
		if(loadingContainer != null){
			loadingContainer.setVisibility(View.INVISIBLE);
		}
		AnimatorListenerAdapter listener = this.listener;
		if(listener != null){
			listener.onAnimationEnd(animation);
		}
	}
}
