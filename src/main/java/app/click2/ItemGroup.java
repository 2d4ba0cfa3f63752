/*
 * Holds a group id and title, plus an item list that starts empty and that callers fill.
 */
package app.click2;

import java.util.ArrayList;

public final class ItemGroup {

    public final String id;
    public final String title;
    public final ArrayList items;

    public ItemGroup(String id, String title) {
        this.id = id;
        this.title = title;
        this.items = new ArrayList();
    }
}
