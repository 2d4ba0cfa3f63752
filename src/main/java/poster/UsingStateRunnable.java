/*
 * Runnable that applies a using state to a PosterItemView, so the change can be posted and run
 * later.
 */
package poster;

import com.welvelix.photoeditor.poster.PosterItemView;

public final class UsingStateRunnable implements Runnable {
    public final PosterItemView itemView;
    public final boolean using;

    public UsingStateRunnable(PosterItemView itemView, boolean using) {
        this.itemView = itemView;
        this.using = using;
    }

    @Override
    public final void run() {
        itemView.setUsing(using);
        // onRelease runs only when switching to using with a listener set; turning using off never
        // notifies.
        if (using && itemView.itemListener != null) {
            itemView.itemListener.onRelease();
        }
    }
}
