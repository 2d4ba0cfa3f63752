package com.welvelix.photoeditor.draft.utils;

/**
 * Progress of writing a draft to storage.
 */
public enum DraftState {
    WRITING,
    WRITE_COMPLETED
}
