package com.welvelix.photoeditor.draft.utils;

/**
 * What the draft editor did to a draft, passed back to the draft list as "draft_edit_type".
 */
public enum DraftEditType {
    NORMAL,
    CHANGED,
    DELETED
}
