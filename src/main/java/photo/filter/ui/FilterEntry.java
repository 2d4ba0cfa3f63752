/*
 * Holds one filter preview entry: a bitmap, its filter data, its adjust data and a flag marking
 * the unfiltered original. The three-argument constructor builds default data for a filter index
 * and hands it to the full constructor. That default data is an "original" filter info with an
 * empty adjust list plus a fresh AdjustData.
 */
package photo.filter.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.core.AppGlobals;

import com.welvelix.photoeditor.components.adjust.bean.AdjustData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterData;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.ArrayList;

public final class FilterEntry {

    @NonNull
    public AdjustData adjustData;

    @NonNull
    public Bitmap bitmap;

    @NonNull
    public FilterData filterData;

    /**
     * True when this entry stands for the unfiltered image rather than a filter result.
     */
    public boolean original;

    public FilterEntry() {
        throw null;
    }

    public FilterEntry(Bitmap bitmap, int filterIndex, boolean isOriginal) {
        // The filter info is built before the delegating call, so AppGlobals.application has to be
        // ready whenever this constructor runs.
        this(bitmap, new FilterData(filterIndex, createOriginalFilterInfo()),
                new AdjustData(), isOriginal);
    }

    public FilterEntry(@NonNull Bitmap bitmap, @NonNull FilterData filterData,
                       @NonNull AdjustData adjustData, boolean isOriginal) {
        this.bitmap = bitmap;
        this.filterData = filterData;
        this.adjustData = adjustData;
        this.original = isOriginal;
    }

    // Item info for the unfiltered "original" entry, without adjust options.
    private static FilterItemInfo createOriginalFilterInfo() {
        // Reads the display name through AppGlobals.application, which must be set before this
        // runs.
        String name = AppGlobals.application.getString(R.string.original);
        FilterItemInfo filterItemInfo = new FilterItemInfo("ORIGINAL", "original", "original", name, 0, false, true);
        // Callers of getAdjustInfoList on this info get an empty, non-null list of size 0.
        filterItemInfo.setAdjustInfoList(new ArrayList<>());
        return filterItemInfo;
    }
}
