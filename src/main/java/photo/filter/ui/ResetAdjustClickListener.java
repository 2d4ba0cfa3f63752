/*
 * Click handler for two buttons, chosen by type. A nonzero type resets the current adjust item to
 * its default progress. It restyles the reset button, sets the adjust seek bar to the item's
 * range, updates the value text and sends a reset analytics event. Type 0 opens a dialog for
 * typing a filter intensity, but only when the "is_adjust_filter_enabled" flag in the "main"
 * preferences is true, and the dialog's confirm button goes to IntensityConfirmListener.
 */
package photo.filter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.adjust2.AdjustItemInfo;

import com.welvelix.photoeditor.components.adjust.view.SeekBarView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.HashMap;

import analytics.Analytics;

public final class ResetAdjustClickListener implements View.OnClickListener {
    public final int type;
    public final FilterModelItem filterModelItem;

    public ResetAdjustClickListener(FilterModelItem filterModelItem, int type) {
        this.type = type;
        this.filterModelItem = filterModelItem;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        FilterModelItem filterModelItem = this.filterModelItem;
        TickSeekBar tickSeekBar;
        AppCompatEditText appCompatEditText;
        if (type != 0) {
            int currentIndex = filterModelItem.currentIndex;
            // A negative index means no adjust item is selected, so nothing changes, not even the
            // reset button.
            if (currentIndex >= 0) {
                // The button is restyled even when the progress is already at its default.
                // Analytics fire only when a reset actually changes the progress.
                filterModelItem.resetIcon.setImageResource(R.drawable.ic_ad_reset);
                filterModelItem.resetText.setTextColor(filterModelItem.getResources().getColor(R.color.main_primary_subtitle));
                AdjustItemInfo adjustItemInfo = filterModelItem.adjustItems.get(currentIndex);
                if (adjustItemInfo.progress != adjustItemInfo.defaultProgress) {
                    SeekBarView seekBarView = filterModelItem.adjustSeekBar;
                    seekBarView.setMinProgress(adjustItemInfo.minProgress);
                    seekBarView.setMaxProgress(adjustItemInfo.maxProgress);
                    // Center mode is on only when the range goes below zero, e.g. min -100 and max
                    // 100 enable it while min 0 does not.
                    seekBarView.setCenterModeEnable(adjustItemInfo.minProgress < 0);
                    // The item's progress is reset and the flag is set before updateProgress, so
                    // anything the seek bar update triggers already sees both.
                    adjustItemInfo.setProgress(adjustItemInfo.defaultProgress);
                    filterModelItem.isResettingAdjust = true;
                    seekBarView.updateProgress(adjustItemInfo.defaultProgress, true);
                    // Shows the default progress, since setProgress has just applied it.
                    filterModelItem.adjustValueText.setText(String.valueOf(adjustItemInfo.progress));
                    Analytics analytics = Analytics.getInstance();
                    HashMap hashMap = new HashMap();
                    hashMap.put("value1", adjustItemInfo.name);
                    analytics.sendEvent("ACT_ClickResetAdjust", hashMap);
                }
            }
        } else {
            tickSeekBar = filterModelItem.filterSeekBar;
            Context context = filterModelItem.getContext();
            if (context != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // A missing preferences file or an unset flag counts as false, and then no dialog
                // is shown.
                if (sharedPreferences != null ? sharedPreferences.getBoolean("is_adjust_filter_enabled", false) : false) {
                    appCompatEditText = new AppCompatEditText(context);
                    appCompatEditText.setInputType(8192);
                    // The seek bar passed on is the item's filterSeekBar at click time. Cancel
                    // only dismisses the dialog.
                    new AlertDialog.Builder(context).setTitle("Intensity值").setView(appCompatEditText).setPositiveButton(R.string.confirm, new IntensityConfirmListener(filterModelItem, appCompatEditText, tickSeekBar)).setNegativeButton(R.string.cancel, new DismissDialogListener()).create().show();
                }
            }
        }
    }
}
