/*
 * Toolbar item view for the crop adjustment. It reports the ADJUST_CROP type, always allows
 * entering edit mode, and supplies no extra layout view by returning null.
 */
package toolbar2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

public final class CropToolBar extends EditToolBarItem.ToolBarItemView {

    public CropToolBar(@NonNull Context context) {
        super(context, null, 0);
    }


    @Override
    public View getExtraLayoutView() {
        return null;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.ADJUST_CROP;
    }


    @Override
    public boolean getIfCanEnterEdit() {
        return true;
    }

}
