/*
 * Compares two AlbumItem objects by checking the first item against each special album name before
 * the second, and each check returns at once. The special names are read from string resources and
 * AlbumModel.getAllPhotosFolderName on every call, so they follow the current locale.
 */
package album;

import android.app.Application;
import android.content.Context;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;

import java.util.Comparator;
import java.util.Objects;

import album.AlbumItem;

public final class AlbumComparator implements Comparator {
    public final AlbumModel albumModel;
    public final Context context;

    public AlbumComparator(AlbumModel albumModel, Application application) {
        this.albumModel = albumModel;
        this.context = application;
    }

    @Override
    public final int compare(Object first, Object second) {
        AlbumItem albumItem = (AlbumItem) first;
        AlbumItem albumItem2 = (AlbumItem) second;
        String name = albumItem.name;
        Context context = this.context;
        // Order: default album, camera, download, pinned albums, then by first letter
        if (!Objects.equals(name, AlbumModel.getAllPhotosFolderName(context))) {
            if (!Objects.equals(albumItem2.name, AlbumModel.getAllPhotosFolderName(context))) {
                String camera = context.getString(R.string.camera);
                String firstName = albumItem.name;
                if (Objects.equals(firstName, camera)) {
                    return -1;
                }
                String camera2 = context.getString(R.string.camera);
                String secondName = albumItem2.name;
                if (!Objects.equals(secondName, camera2)) {
                    if (Objects.equals(firstName, context.getString(R.string.download))) {
                        return -1;
                    }
                    if (!Objects.equals(secondName, context.getString(R.string.download))) {
                        boolean pinned = albumItem.pinned;
                        if (!pinned && !albumItem2.pinned) {
                            // Example: "beach" and "Cats" compare 'b' with 'c' and give a negative
                            // result. An empty name makes charAt(0) throw.
                            return Character.compare(firstName.toLowerCase().charAt(0), secondName.toLowerCase().charAt(0));
                        }
                        // When both albums are pinned they compare equal, so they keep their existing order.
                        if (pinned) {
                            return albumItem2.pinned ? 0 : -1;
                        }
                    }
                }
            }
            // Reached when the second item is a special album or when only the second item is
            // pinned, which places the first item after it.
            return 1;
        }
        return -1;
    }
}
