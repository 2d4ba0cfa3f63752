/*
 * Single callback taking the list position first and the chosen photo second.
 */
package photoselect;

import com.welvelix.photoeditor.main.config.Photo;

/**
 * Told which photo was picked, with its position in the list it was picked from.
 */
public interface PhotoSelectListener {
    void onPhotoSelected(int position, Photo photo);
}
