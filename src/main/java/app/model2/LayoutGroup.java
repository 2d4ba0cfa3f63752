package app.model2;

import app.helper.DataHelper;

import com.welvelix.photoeditor.layout.LayoutLayout;

/**
 * Carries one layout; the field stays null until assigned.
 */
public final class LayoutGroup extends DataHelper {
    public LayoutLayout layout;
}
