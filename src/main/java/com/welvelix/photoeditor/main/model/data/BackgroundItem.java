/*
 * A read-only pair of a background image name and its group, which SearchData turns into a search
 * entry.
 */
package com.welvelix.photoeditor.main.model.data;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

/**
 * One background of a search result: its image name and the group it belongs to.
 */
public class BackgroundItem {
    private String name;
    /**
     * The group supplies the entry's id, base url and lock state.
     */
    private BackgroundItemGroup backgroundGroup;

    public String getName() {
        return name;
    }

    public BackgroundItemGroup getBackgroundGroup() {
        return backgroundGroup;
    }
}
