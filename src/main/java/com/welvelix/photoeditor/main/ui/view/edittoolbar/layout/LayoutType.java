/*
 * Plain two-constant enum without fields; callers choose behaviour by comparing constants.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.layout;

/**
 * Which layouts a layout list shows: every layout, or only the local ones.
 */
public enum LayoutType {
    ALL_LAYOUTS,
    LOCAL
}
