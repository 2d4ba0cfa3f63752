/*
 * name and value are fixed, but selected is mutable, so a list can move the choice between items
 * without rebuilding them.
 */
package model;

/**
 * One style of the notification toolbar in its settings list: its name, the value kept in the
 * "notification_toolbar_style" preference (1 follow system, 2 white, 3 black) and whether it is
 * the chosen one.
 */
public final class ToolbarStyleItem {
    public final String name;
    public final int value;
    public boolean selected;

    public ToolbarStyleItem(String name, int value, boolean selected) {
        this.name = name;
        this.value = value;
        this.selected = selected;
    }
}
