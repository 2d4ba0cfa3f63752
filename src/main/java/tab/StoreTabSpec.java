/*
 * Immutable tab description served through the IconSpec interface.
 */
package tab;

import ui.icon.IconSpec;

/**
 * One tab of the store center: its title and its icons when selected and when not.
 */
public final class StoreTabSpec implements IconSpec {
    public final String label;
    public final int selectedIconRes;
    public final int unselectedIconRes;

    public StoreTabSpec(String label, int selectedIconRes, int unselectedIconRes) {
        this.label = label;
        this.selectedIconRes = selectedIconRes;
        this.unselectedIconRes = unselectedIconRes;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * IconSpec's icon is the selected-state icon.
     */
    @Override
    public int getIconResId() {
        return selectedIconRes;
    }

    /**
     * The badge slot returns the unselected-state icon, not a badge, so readers of getBadgeResId
     * get that icon.
     */
    @Override
    public int getBadgeResId() {
        return unselectedIconRes;
    }
}
