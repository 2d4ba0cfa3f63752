/*
 * Plain enum with no fields or methods; only the constant names and ordinals carry meaning.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.layout;

/**
 * Family of a grid layout: straight lines, slanted lines or irregular pieces.
 */
public enum LayoutThemeType {
    STRAIGHT_LAYOUT,
    SLANT_LAYOUT,
    IRREGULAR_LAYOUT
}
