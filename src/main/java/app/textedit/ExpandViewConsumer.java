/*
 * Starts a height animation on an expand view. The view's layout params go to
 * HeightAnimationStarter, together with the stored target height.
 */
package app.textedit;

import android.view.View;

import java.util.Optional;
import java.util.function.Consumer;

public final class ExpandViewConsumer implements Consumer {
  public final EditTextToolBar fragment;
  /**
   * Passed on as the animation's target height, not used as an index.
   */
  public final int position;
  public ExpandViewConsumer(EditTextToolBar fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void accept(Object obj) {
    View expandView = (View) obj;
    EditTextToolBar fragment = this.fragment;
    // A view that has no parent yet can have null layout params, and then no animation starts.
    Optional.ofNullable(expandView.getLayoutParams()).ifPresent(
            new HeightAnimationStarter(fragment, this.position, expandView));
  }
}
