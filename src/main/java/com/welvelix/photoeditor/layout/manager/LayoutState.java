package com.welvelix.photoeditor.layout.manager;

/**
 * Progress of loading the layout lists: not started, layouts being parsed, done.
 */
public enum LayoutState {
    INIT,
    PARSING_LAYOUTS,
    COMPLETED
}
