/*
 * Adds a count of days left to a checkable, expandable group of photos.
 */
package com.welvelix.photoeditor.tools.alvavel.model;

import app.model.PhotoItem;

import com.welvelix.photoeditor.common.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

/**
 * The recycle-bin photos deleted on one day, with the days left before they are removed for good.
 */
public final class RecycledPhotoGroup extends MultiCheckExpandableGroup {
    /**
     * Set once at construction; the group does not count down by itself.
     */
    public final int leftDays;

    public RecycledPhotoGroup(String title, List<PhotoItem> items, int leftDays) {
        super(items);
        this.leftDays = leftDays;
    }
}
