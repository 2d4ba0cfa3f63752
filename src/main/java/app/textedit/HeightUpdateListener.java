/*
 * Writes each animated height into the shared layout params and reassigns them to the view, so the
 * view is laid out again on every frame.
 */
package app.textedit;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final ViewGroup.LayoutParams params;
  public final ValueAnimator animator;
  public final View view;

  public HeightUpdateListener(ViewGroup.LayoutParams params, ValueAnimator animator, View view) {
    this.params = params;
    this.animator = animator;
    this.view = view;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Reads the animator stored at construction, which is the same animator that
    // HeightAnimationStarter registers this listener on.
    int values = (Integer) this.animator.getAnimatedValue();
    this.params.height = values;
    this.view.setLayoutParams(this.params);
  }
}
