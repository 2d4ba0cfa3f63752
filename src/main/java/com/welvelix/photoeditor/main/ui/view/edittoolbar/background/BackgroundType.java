/*
 * Five plain constants with no fields or methods; ordinals follow declaration order, with NONE as
 * 0.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.background;

/**
 * Kind of background applied to an edit. Stored by name in the preferences and by ordinal in
 * parcels, so the order of the constants must stay fixed.
 */
public enum BackgroundType {
    NONE,
    SOLID_COLOR,
    GRADIENT,
    REPEAT,
    NORMAL
}
