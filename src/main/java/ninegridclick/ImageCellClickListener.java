/*
 * Shares all behaviour with ShareCellClickListener, including its SelectedCellListener callback;
 * only the constructor's map order differs.
 */
package ninegridclick;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;

import java.util.Map;

/**
 * A tap on a cell's selected mark: picks the cell for sharing like a tap on its image. The two
 * maps come in the other order here (states first).
 */
public final class ImageCellClickListener extends ShareCellClickListener {

    public ImageCellClickListener(AppCompatImageView cellImage, AppCompatImageView selectedMark, AppCompatTextView label,
                                  NineGridResultActivity activity, Map<Integer, Object> cellStates, Map<Integer, Object> sharedImages) {
        // Swaps the maps back into the parent's order, sharedImages then cellStates; passing them
        // unswapped would store flags as images and bitmaps as states.
        super(cellImage, selectedMark, label, activity, sharedImages, cellStates);
    }
}
