package album;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The photo picker's albums, in the order first met and by name. An album is made the first time
 * its name is added, with that photo as its cover; later adds of the same name keep it as it is.
 */
public final class AlbumStore {
    public final ArrayList<AlbumItem> albums = new ArrayList<>();
    public final LinkedHashMap<String, AlbumItem> albumMap = new LinkedHashMap<>();

    public void addAlbum(Uri cover, String name) {
        if (albumMap.get(name) == null) {
            AlbumItem albumItem = new AlbumItem(name, cover, false);
            albumMap.put(name, albumItem);
            albums.add(albumItem);
        }
    }

    public AlbumItem getAlbum(String name) {
        return albumMap.get(name);
    }
}
