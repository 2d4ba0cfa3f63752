/*
 * Handles a tap on one gradient background row. It runs only when the adapter has a listener and
 * allowSelect is false. It then moves the adapter's selection to the tapped holder's current
 * position, redraws both the old and the new row, and passes the drawable, the background and the
 * new position to the listener.
 */
package app.click2;

import android.view.View;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.AngleGradientDrawable;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackground;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.GradientBackgroundAdapter;

public final class BackgroundItemClickListener implements View.OnClickListener {
    public final GradientBackgroundAdapter adapter;
    public final boolean allowSelect;
    public final GradientBackgroundAdapter.GradientHolder holder;
    public final AngleGradientDrawable gradientDrawable;
    public final GradientBackground gradientBackground;
    public BackgroundItemClickListener(GradientBackgroundAdapter adapter, boolean allowSelect, GradientBackgroundAdapter.GradientHolder holder, AngleGradientDrawable gradientDrawable, GradientBackground gradientBackground) {
        this.adapter = adapter;
        this.allowSelect = allowSelect;
        this.holder = holder;
        this.gradientDrawable = gradientDrawable;
        this.gradientBackground = gradientBackground;
    }
    @Override
    public final void onClick(View v) {
        if (adapter.listener != null && !allowSelect) {
            // The old row is refreshed before selectedPosition is overwritten, so its highlight is
            // cleared while that index is still known.
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.selectedPosition = holder.getBindingAdapterPosition();
            // getBindingAdapterPosition returns a negative value when the holder is no longer
            // bound. The value is still stored, but then no row is redrawn and nothing is
            // reported.
            if (adapter.selectedPosition >= 0) {
                adapter.notifyItemChanged(adapter.selectedPosition);
                adapter.listener.onSelect(gradientDrawable, gradientBackground, adapter.selectedPosition);
            }
        }
    }
}
