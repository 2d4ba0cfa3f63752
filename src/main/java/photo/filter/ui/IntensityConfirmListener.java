/*
 * Positive-button handler for the intensity dialog. It parses the typed whole number, moves the
 * tick seek bar to it and applies ten times that value as filter progress. Empty or blank text
 * changes nothing. Text that is not an integer is only logged.
 */
package photo.filter.ui;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.warkiz.tickseekbar.TickSeekBar;

public final class IntensityConfirmListener implements DialogInterface.OnClickListener {
    public final FilterModelItem filterModelItem;
    public final AppCompatEditText appCompatEditText;
    public final TickSeekBar tickSeekBar;

    public IntensityConfirmListener(FilterModelItem filterModelItem, AppCompatEditText appCompatEditText, TickSeekBar tickSeekBar) {
        this.filterModelItem = filterModelItem;
        this.appCompatEditText = appCompatEditText;
        this.tickSeekBar = tickSeekBar;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FilterModelItem filterModelItem = this.filterModelItem;
        AppCompatEditText appCompatEditText = this.appCompatEditText;
        TickSeekBar tickSeekBar = this.tickSeekBar;
        Editable text = appCompatEditText.getText();
        if (text != null) {
            String trim = text.toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                try {
                    // parseInt runs before either update, so a NumberFormatException leaves both
                    // the seek bar and the filter unchanged.
                    int parseInt = Integer.parseInt(trim);
                    tickSeekBar.setProgress(parseInt);
                    // The seek bar gets the typed value and the filter gets ten times it. For
                    // example, typing 7 sets the bar to 7 and calls applyFilterProgress(70).
                    filterModelItem.applyFilterProgress(Math.round((float) (parseInt * 10)));
                } catch (NumberFormatException e) {
                    Log.e("FilterModelItem", e.getMessage());
                }
            }
        }
    }
}
