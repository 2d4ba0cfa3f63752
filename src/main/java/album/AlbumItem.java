/*
 * Value holder for one picker album. After construction only pinned and the contents of photos can
 * change, and the name, cover and cloud flag stay fixed.
 */
package album;

import android.net.Uri;

import com.welvelix.photoeditor.main.config.Photo;

import java.util.ArrayList;

/**
 * One album of the photo picker: its name, cover and photos. A cloud album (Google Photos) has no
 * cover and no photos of its own.
 */
public final class AlbumItem {
    public final String name;
    public final Uri cover;
    public final boolean cloudAlbum;
    /**
     * Starts empty. The final reference is handed out, so callers fill this list in place.
     */
    public final ArrayList<Photo> photos = new ArrayList<>();
    /** Pinned albums sort before the others. */
    public boolean pinned;

    public AlbumItem(String name, Uri cover, boolean cloudAlbum) {
        this.name = name;
        this.cover = cover;
        this.cloudAlbum = cloudAlbum;
    }
}
