/*
 * Binds each change-log string in the update dialog's SimpleAdapter to the item's text view.
 */
package com.welvelix.common.appupdate;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public final class UpdateListViewBinder implements SimpleAdapter.ViewBinder {

    @Override
    public final boolean setViewValue(View view, Object data, String textRepresentation) {
        // Null data returns false, so SimpleAdapter falls back to its default binding; any other
        // value returns true, telling the adapter the view is already handled.
        if (data == null) {
            return false;
        }

        int viewId = view.getId();
        if (viewId == R.id.tv_list_item_update_content) {
            ((TextView) view).setText((String) data);
        }

        return true;
    }
}
