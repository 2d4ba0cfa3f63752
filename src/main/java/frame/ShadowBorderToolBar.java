/*
 * A toolbar view that adjusts frame border padding and frame spacing. The constructor inflates the
 * layout and wires a confirm click handler and one seek listener per bar, and each listener reads
 * this view's public fields. Progress from the user or from the setters reaches the frame
 * listener. That listener must also implement FrameProgressListener, since every call casts it.
 */
package frame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.model.MainItemType;
import com.welvelix.photoeditor.main.ui.activity.FrameProgressListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.warkiz.tickseekbar.TickSeekBar;

import app.click2.EditToolbarClickListener;

public final class ShadowBorderToolBar extends EditToolBarItem.ToolBarItemView {

    public interface OnFrameItemListener {
    }

    /**
     * Returned as the extra layout view of this toolbar.
     */
    public View extraView;
    /**
     * Its progress is reported as frame padding.
     */
    public TickSeekBar borderSeekBar;
    /**
     * Its progress is reported as frame spacing, and the bar is visible only in scrapbook mode.
     */
    public TickSeekBar shadowSeekBar;
    public TextView shadowValueText;
    /**
     * Null until set. While null, neither the bars nor the setters notify anyone.
     */
    public OnFrameItemListener frameListener;
    public TextView borderValueText;

    public ShadowBorderToolBar(Context context) {
        super(context, null, 0);
        // Inflates into this view, which is the parent, so the ids below are found inside it.
        View toolBarView = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_frame, this, true);
        extraView = toolBarView.findViewById(R.id.view_extra);
        ImageView confirmBtn = toolBarView.findViewById(R.id.iv_frame_confirm);
        confirmBtn.setOnClickListener(new EditToolbarClickListener(this, 2));
        borderValueText = toolBarView.findViewById(R.id.tv_border_value);
        borderSeekBar = toolBarView.findViewById(R.id.seek_bar_frame);
        borderSeekBar.setOnSeekChangeListener(new BorderSeekListener(this));
        shadowValueText = toolBarView.findViewById(R.id.tv_shadow_value);
        shadowSeekBar = toolBarView.findViewById(R.id.seek_bar_shadow_adjust);
        shadowSeekBar.setOnSeekChangeListener(new ShadowSeekListener(this));
    }

    /**
     * Moves the border bar and reports the same value as padding, so code can restore a saved
     * value.
     */
    public void setBorderProgress(int progress) {
        if (this.borderSeekBar != null) {
            this.borderSeekBar.setProgress(progress);
        }
        if (this.frameListener != null) {
            ((FrameProgressListener) this.frameListener).onFramePaddingChanged(progress);
        }
    }

    /**
     * Moves the shadow bar and reports the same value as spacing.
     */
    public void setShadowProgress(int progress) {
        if (this.shadowSeekBar != null) {
            this.shadowSeekBar.setProgress(progress);
        }
        if (this.frameListener != null) {
            ((FrameProgressListener) this.frameListener).onFrameSpacingChanged(progress);
        }
    }

    public void setOnFrameItemListener(OnFrameItemListener listener) {
        this.frameListener = listener;
    }

    /**
     * Must be called after the constructor, which creates the shadow bar. Any main type other than
     * scrapbook hides the bar with GONE, so it takes no space.
     */
    public void setCurrentMainType(MainItemType mainItemType) {
        if (mainItemType == MainItemType.SCRAPBOOK) {
            this.shadowSeekBar.setVisibility(VISIBLE);
        } else {
            this.shadowSeekBar.setVisibility(GONE);
        }
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.SHADOW_BORDER;
    }

    @Override
    public View getExtraLayoutView() {
        return this.extraView;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        // This toolbar never offers an edit mode.
        return false;
    }
}
