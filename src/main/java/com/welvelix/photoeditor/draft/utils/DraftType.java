package com.welvelix.photoeditor.draft.utils;

/**
 * The editor a draft was saved from, and so the editor that reopens it.
 */
public enum DraftType {
    LAYOUT,
    EDIT,
    SCRAPBOOK
}
