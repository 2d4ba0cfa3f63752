/*
 * Collects albums while media rows are read: the list keeps first-seen order, the map finds an
 * album by name, and addAlbumItem keeps the two in step.
 */
package com.welvelix.photoeditor.photopicker.models.album;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import album.AlbumItem;

/**
 * The albums found by a media query, in the order they were first met, with a lookup by name.
 */
public final class Album {

    public final ArrayList<AlbumItem> albumItems = new ArrayList<>();
    public final LinkedHashMap<String, AlbumItem> hasAlbumItems = new LinkedHashMap<>();

    /**
     * Adds a local album whose cover is the given photo, unless an album of that name exists;
     * the first photo met under a name stays its cover.
     */
    public void addAlbumItem(Uri coverUri, String name) {
        // A null lookup means the name is new; any later photo under the same name is ignored.
        if (hasAlbumItems.get(name) == null) {
            AlbumItem albumItem = new AlbumItem(name, coverUri, false);
            hasAlbumItems.put(name, albumItem);
            albumItems.add(albumItem);
        }
    }

    public AlbumItem getAlbumItem(String name) {
        // Returns null for an unknown name.
        return hasAlbumItems.get(name);
    }
}
