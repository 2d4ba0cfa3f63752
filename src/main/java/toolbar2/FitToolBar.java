/*
 * Toolbar item view for the fit tool. It reports the FIT type, always allows entering edit mode,
 * and returns null instead of an extra layout view.
 */
package toolbar2;

import android.content.Context;
import android.view.View;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

public final class FitToolBar extends EditToolBarItem.ToolBarItemView {

    public FitToolBar(Context context) {
        super(context, null, 0);

    }

    @Override
    public View getExtraLayoutView() {
        return null;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.FIT;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return true;
    }
}
