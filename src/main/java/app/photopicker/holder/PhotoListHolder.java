/*
 * Keeps the selection in one static list and keeps each Photo's selected flag in step with it: add
 * sets the flag and appends, remove takes the photo out and clears the flag.
 */
package app.photopicker.holder;

import com.welvelix.photoeditor.main.config.Photo;

import photo.mediafilter.MediaFilterState;

import java.util.ArrayList;

/**
 * The photos selected in the picker, shared by the picker screens, the preview and the callers
 * that read the result.
 */
public final class PhotoListHolder {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    /**
     * Selects the photo. Returns 0 when added, -1 when the image limit (MediaFilterState.selectedIndex)
     * or -2 when the video limit (MediaFilterState.previousIndex) is already reached; a negative
     * limit means none.
     */
    public static int add(Photo photo) {
        // A photo is a video when its type contains "video", as in "video/mp4"; a null type counts
        // as an image.
        boolean isVideo = photo.type != null && photo.type.contains("video");
        int sameKind = 0;
        for (Photo selected : photos) {
            boolean selectedIsVideo = selected.type != null && selected.type.contains("video");
            // Only same-kind photos count: with an image limit of 9 and 9 images plus 2 videos
            // selected, another image gets -1, while a video is checked against the video limit.
            if (selectedIsVideo == isVideo) {
                sameKind++;
            }
        }
        if (isVideo) {
            if (MediaFilterState.previousIndex >= 0 && sameKind >= MediaFilterState.previousIndex) {
                return -2;
            }
        } else if (MediaFilterState.selectedIndex >= 0 && sameKind >= MediaFilterState.selectedIndex) {
            return -1;
        }
        photo.selected = true;
        photos.add(photo);
        return 0;
    }

    /**
     * Unselects the photo at index.
     */
    public static void remove(int index) {
        Photo photo = photos.remove(index);
        photo.selected = false;
    }
}
