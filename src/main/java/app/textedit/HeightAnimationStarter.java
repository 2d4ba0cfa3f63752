/*
 * Animates a view's height from the toolbar's keyBorderHeight to a target height over 200 ms,
 * slowing toward the end. It receives the layout params from ExpandViewConsumer, and
 * HeightUpdateListener writes each animated value back to the view.
 */
package app.textedit;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.function.Consumer;

public final class HeightAnimationStarter implements Consumer {
  public final int targetHeight;
  public final View view;
  public final EditTextToolBar fragment;

  public HeightAnimationStarter(EditTextToolBar fragment, int targetHeight, View view) {
    this.fragment = fragment;
    this.targetHeight = targetHeight;
    this.view = view;
  }

  @Override
  public final void accept(Object obj) {
    ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) obj;
    ValueAnimator animator =
            ValueAnimator.ofInt(this.fragment.keyBorderHeight, this.targetHeight).setDuration(200);
    animator.setInterpolator(new DecelerateInterpolator());
    animator.addUpdateListener(
            new HeightUpdateListener(params, animator, view));
    animator.start();
  }
}
