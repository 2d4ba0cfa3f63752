/*
 * Hides a tutorial card's preview image when run; onViewAttachedToWindow posts it 100 ms after
 * setting the video URI.
 */
package app.poster;

import android.view.View;

public final class PlaceholderHideAttachTask implements Runnable {

  public final TutorialVideoAdapter.TutorialViewHolder holder;

  public PlaceholderHideAttachTask(TutorialVideoAdapter.TutorialViewHolder viewHolder) {
    this.holder = viewHolder;
  }

  @Override
  public final void run() {
    this.holder.previewImage.setVisibility(View.GONE);
  }
}
