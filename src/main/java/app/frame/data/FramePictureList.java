/*
 * Wraps a list of frame picture items. The list passed in is kept by reference, not copied.
 */
package app.frame.data;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.components.frame.bean.FramePictureItemInfo;

import java.util.ArrayList;
import java.util.List;

public final class FramePictureList {

    public final @NonNull List<FramePictureItemInfo> pictureItems;

    public FramePictureList(final @NonNull ArrayList pictureItems) {
        this.pictureItems = pictureItems;
    }
}
