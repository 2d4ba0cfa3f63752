/*
 * A mutable holder for the background picked on the edit screen, and it starts with nothing
 * chosen.
 */
package com.welvelix.photoeditor.main.model.data;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

/**
 * The background chosen on the edit screen: its kind, the group and index it came from, and a
 * key naming it ("normal_" + path, "gradient_" + index, "blurry", ...).
 */
public class BackgroundData {
    /**
     * NONE together with selectedIndex -1 marks that no background has been chosen yet.
     */
    public ResourceType resourceType = ResourceType.NONE;
    public BackgroundItemGroup backgroundGroup;
    /**
     * A value of -1 means no item of the group is selected.
     */
    public int selectedIndex = -1;
    public String resourceKey;

    public enum ResourceType {
        NONE, NORMAL, SOLID, GRADIENT, REPEAT, BLURRY, COLOR_PICKER, PALETTE
    }
}
