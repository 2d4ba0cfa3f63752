/*
 * Keeps a process-wide recency list of photos that the synchronized record method updates.
 */
package photostat;

import com.welvelix.photoeditor.main.config.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the photos most recently added to an edit, newest last, at most MAX_RECORDS of them.
 */
public final class PhotoRecorder {

    public static final int MAX_RECORDS = 16;

    public static final List<Photo> recentPhotos = new ArrayList<>();

    private PhotoRecorder() {
    }

    public static synchronized void record(Photo photo) {
        if (photo == null) {
            return;
        }
        // Removing first makes a repeated photo move to the end instead of being listed twice.
        recentPhotos.remove(photo);
        recentPhotos.add(photo);
        // Drops from the front, where the oldest is; recording a 17th distinct photo removes the
        // first.
        while (recentPhotos.size() > MAX_RECORDS) {
            recentPhotos.remove(0);
        }
    }
}
