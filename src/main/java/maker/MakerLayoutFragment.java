/*
 * Tool-bar panel view for adding a photo to a collage. The constructor inflates its layout into
 * itself and wires the cancel icon and the add-photo text to dispatcher objects built around this
 * view; addPicture runs the picker path directly. It reports itself as the ADD tool bar, cannot
 * enter edit and has no extra layout.
 */
package maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import ads.interstitial.ActionClickListener;
import app.dialog3.ClickListener;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import app.dialog3.ClickDispatcher;

/**
 * The collage's add-photo tool bar (view_tool_bar_add_photo): "add photo" shows the add-picture
 * tip once, then opens the photo picker for one more photo; the cancel icon closes the panel.
 * Both go through the listener, the collage screen's MakerLayoutListener.
 */
public final class MakerLayoutFragment extends EditToolBarItem.ToolBarItemView {

    public static final int DEFAULT_VALUE = 0;

    public interface Listener {
    }

    public Listener listener;
    public final View titleContainer;

    public MakerLayoutFragment(@NonNull Context context) {
        super(context, null, 0);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_tool_bar_add_photo, this, true);
        titleContainer = view.findViewById(R.id.rl_title_container);
        view.findViewById(R.id.iv_add_cancel).setOnClickListener(new ActionClickListener(this, 26));
        view.findViewById(R.id.tv_add_photo).setOnClickListener(new ClickDispatcher(this, 6));
    }

    public void setOnAddPhotoListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Opens the photo picker for the photo to add.
     */
    public void addPicture() {
        // Builds a fresh ClickListener and fires its onClick at once, so a caller can open the
        // picker without a real tap.
        new ClickListener(this, 8).onClick(this);
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.ADD;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    @Override
    public View getExtraLayoutView() {
        return null;
    }
}
