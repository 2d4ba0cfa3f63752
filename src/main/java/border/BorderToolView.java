/*
 * Edit tool bar item for borders. It holds three tick seek bars (outer, inner and round), each
 * inside its own container, plus a title row with cancel and confirm icons. The constructor
 * inflates the layout into this view, wires the confirm icon to a ClickRouter, and gives each seek
 * bar a listener that forwards events to the one BorderItemListener set through
 * setOnBorderItemListener. Callers can show or hide the rows and reset all three bars to fixed
 * start values. The item reports its type as BORDER and that it cannot enter edit.
 */
package border;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.dialog3.ClickRouter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.warkiz.tickseekbar.TickSeekBar;

import bitmap.BitmapLoader;

public final class BorderToolView extends EditToolBarItem.ToolBarItemView {

    /**
     * Taken from the inflated layout and handed out by getExtraLayoutView.
     */
    public View extraView;
    /**
     * Read by the three seek listeners on every event; while it is null, their events are dropped.
     */
    public BorderItemListener listener;
    public View outerContainer;
    public TickSeekBar outerSeekBar;
    public View innerContainer;
    public TickSeekBar innerSeekBar;
    public View roundContainer;
    public TickSeekBar roundSeekBar;
    public View titleContainer;
    public View leftActionView;
    public View rightActionView;

    public BorderToolView(Context context) {
        super(context, null, 0);

        // With attachToRoot true, the layout's views become children of this view and the returned
        // root is this view, so the lookups below search those children.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.view_tool_bar_border, this, true);
        this.titleContainer = root.findViewById(R.id.rl_title_container);
        this.extraView = root.findViewById(R.id.view_extra);
        this.leftActionView = root.findViewById(R.id.iv_border_cancel);
        ImageView confirmView = root.findViewById(R.id.iv_border_confirm);
        this.rightActionView = confirmView;
        // Only the confirm icon gets a click listener here; the cancel view is stored in
        // leftActionView but not wired in this constructor.
        confirmView.setOnClickListener(new ClickRouter(this, 14));
        AppCompatImageView outerIcon = root.findViewById(R.id.iv_border_outer);
        AppCompatImageView innerIcon = root.findViewById(R.id.iv_border_inner);
        AppCompatImageView roundIcon = root.findViewById(R.id.iv_border_round);
        BitmapLoader.loadResource(outerIcon, R.drawable.ic_vector_border_outer);
        BitmapLoader.loadResource(innerIcon, R.drawable.ic_vector_border_inner);
        BitmapLoader.loadResource(roundIcon, R.drawable.ic_vector_border_round);
        this.outerContainer = root.findViewById(R.id.view_container_outer);
        this.outerSeekBar = root.findViewById(R.id.seek_bar_border_outer);
        // Each seek listener keeps a reference to this view rather than to a listener, so a
        // BorderItemListener set or replaced later is picked up on the next event.
        this.outerSeekBar.setOnSeekChangeListener(new OuterSeekListener(this));
        this.innerContainer = root.findViewById(R.id.view_container_inner);
        this.innerSeekBar = root.findViewById(R.id.seek_bar_border_inner);
        this.innerSeekBar.setOnSeekChangeListener(new InnerSeekListener(this));
        this.roundContainer = root.findViewById(R.id.view_container_round);
        this.roundSeekBar = root.findViewById(R.id.seek_bar_border_round);
        this.roundSeekBar.setOnSeekChangeListener(new RoundSeekListener(this));
    }

    /**
     * The outer row is always made visible, and hidden rows use GONE so they take no space. For
     * example, updateContainers(true, false) shows the outer and inner rows and removes the round
     * row.
     */
    public final void updateContainers(boolean showInner, boolean showRound) {
        this.outerContainer.setVisibility(View.VISIBLE);
        this.innerContainer.setVisibility(showInner ? View.VISIBLE : View.GONE);
        this.roundContainer.setVisibility(showRound ? View.VISIBLE : View.GONE);
    }

    /**
     * Start values are 0 for outer, 8 for inner and 16 for round.
     */
    public final void resetProgress() {
        this.outerSeekBar.setProgress(0);
        this.innerSeekBar.setProgress(8);
        this.roundSeekBar.setProgress(16);
    }

    @Override
    public View getExtraLayoutView() {
        return this.extraView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.BORDER;
    }

    /**
     * Changes only the inner row, unlike updateContainers, which sets all three rows at once.
     */
    public void setInnerContainerVisible(boolean visible) {
        if (visible) {
            this.innerContainer.setVisibility(View.VISIBLE);
        } else {
            this.innerContainer.setVisibility(View.GONE);
        }

    }

    public void setOnBorderItemListener(BorderItemListener listener) {
        this.listener = listener;
    }

    public void setOuterContainerVisible(boolean visible) {
        if (visible) {
            this.outerContainer.setVisibility(View.VISIBLE);
        } else {
            this.outerContainer.setVisibility(View.GONE);
        }

    }

    public void setRoundContainerVisible(boolean visible) {
        if (visible) {
            this.roundContainer.setVisibility(View.VISIBLE);
        } else {
            this.roundContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Implemented by the owner of this view. The seek listeners pass it the seek bar, the progress
     * and whether the user moved the bar.
     */
    public interface BorderItemListener {
        void onSeekStart();

        void onSeekStop();

        void onInnerProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser);

        void onOuterProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser);

        void onRoundProgressChanged(TickSeekBar seekBar, int progress, boolean fromUser);
    }


}
