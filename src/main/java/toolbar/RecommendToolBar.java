/*
 * Toolbar item view for the RECOMMEND type, built from code with no attribute set; it always
 * reports that edit mode can be entered and returns null for its extra layout view.
 */
package toolbar;

import android.content.Context;
import android.view.View;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

public final class RecommendToolBar extends EditToolBarItem.ToolBarItemView {

    public RecommendToolBar(Context context) {
        super(context, null, 0);
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return true;
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.RECOMMEND;
    }

    @Override
    public View getExtraLayoutView() {
        return null;
    }
}
