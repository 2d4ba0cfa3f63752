/*
 * Hides a tutorial card's preview image when run; onBindViewHolder posts it 100 ms after setting
 * the video URI.
 */
package app.poster;

import android.view.View;

public final class PlaceholderHideTask implements Runnable {


  public final TutorialVideoAdapter.TutorialViewHolder holder;

  public PlaceholderHideTask(TutorialVideoAdapter.TutorialViewHolder viewHolder) {

    this.holder = viewHolder;
  }

  @Override
  public final void run() {
    this.holder.previewImage.setVisibility(View.GONE);
  }
}
