/*
 * Uses the parent's onClick unchanged. onClick gets its restore callback through createCallback,
 * and this class returns a PlaceholderCellListener there instead of a SelectedCellListener.
 */
package ninegridclick;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;
import com.welvelix.photoeditor.tools.ninegrid.activity.PlaceholderCellListener;

import java.util.Map;

/**
 * A tap on a cell's number label: picks the cell for sharing like a tap on its image, with a
 * PlaceholderCellListener to put the cell back.
 */
public final class TextCellClickListener extends ShareCellClickListener {

    public TextCellClickListener(AppCompatImageView cellImage, AppCompatImageView selectedMark, AppCompatTextView label,
                                 NineGridResultActivity activity, Map<Integer, Object> sharedImages, Map<Integer, Object> cellStates) {
        super(cellImage, selectedMark, label, activity, sharedImages, cellStates);
    }

    @Override
    public NineGridResultActivity.ResultCallback createCallback() {
        // Built from the same label, mark, states and image as the parent's callback, and a fresh
        // one is made on each click.
        return new PlaceholderCellListener(label, selectedMark, cellStates, cellImage);
    }
}
