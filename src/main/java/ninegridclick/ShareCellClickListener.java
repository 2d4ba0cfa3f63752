/*
 * Click handler binding one result cell's image, mark and label to the activity's shared maps.
 * onClick changes the views and maps first, then builds the close callback through createCallback
 * and gives that same object to both the activity and the dialog. Subclasses change only which
 * callback restores the cell.
 */
package ninegridclick;

import android.graphics.Bitmap;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog4.CrossCodeTipsDialog;

import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridResultActivity;
import com.welvelix.photoeditor.tools.ninegrid.activity.SelectedCellListener;

import java.util.Map;

/**
 * A tap on a cell of the nine-grid result picks that cell for sharing: its label gives way to the
 * selected mark, the cell is stored as true in cellStates, its bitmap is written as the share
 * image, and the share tip dialog opens with a callback that puts the cell back when it closes.
 */
public class ShareCellClickListener implements View.OnClickListener {
    public final AppCompatImageView cellImage;
    public final AppCompatImageView selectedMark;
    public final AppCompatTextView label;
    public final NineGridResultActivity activity;
    /**
     * The cell image's id maps to the bitmap shared from that cell.
     */
    public final Map<Integer, Object> sharedImages;
    /**
     * The cell image's id maps to whether that cell is selected.
     */
    public final Map<Integer, Object> cellStates;

    public ShareCellClickListener(AppCompatImageView cellImage, AppCompatImageView selectedMark, AppCompatTextView label,
                                  NineGridResultActivity activity, Map<Integer, Object> sharedImages, Map<Integer, Object> cellStates) {
        this.cellImage = cellImage;
        this.selectedMark = selectedMark;
        this.label = label;
        this.activity = activity;
        this.sharedImages = sharedImages;
        this.cellStates = cellStates;
    }

    /**
     * Subclasses override this to supply a different restore callback; onClick is its caller.
     */
    public NineGridResultActivity.ResultCallback createCallback() {
        return new SelectedCellListener(label, selectedMark, cellStates, cellImage);
    }

    @Override
    public void onClick(View v) {
        activity.hideIntroViews();

        label.setVisibility(View.INVISIBLE);
        selectedMark.setVisibility(View.VISIBLE);
        // The view id serves as the index into gridBitmaps and as the key in both maps.
        int cellId = cellImage.getId();
        cellStates.put(cellId, true);

        Bitmap[] bitmaps = activity.gridBitmaps;
        // Ids past the array's end, or empty slots, skip the image step and leave the cell marked
        // selected with no shared image.
        if (cellId < bitmaps.length && bitmaps[cellId] != null) {
            sharedImages.put(cellId, bitmaps[cellId]);
            NineGridResultActivity.saveShareImage(activity, bitmaps[cellId]);
        }

        NineGridResultActivity.ResultCallback callback = createCallback();
        // Stored before the dialog is shown, so the activity holds the same callback the dialog
        // will use.
        activity.callback = callback;
        CrossCodeTipsDialog dialog = new CrossCodeTipsDialog();
        dialog.listener = callback;
        dialog.show(activity.fragmentManager, "CrossCodeTipsDialog");
    }
}
