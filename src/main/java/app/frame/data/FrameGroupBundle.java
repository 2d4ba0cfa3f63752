/*
 * Groups a name with a list of frame groups and a list of frame items. The constructor keeps the
 * lists it receives by reference, so later changes to them show through the fields.
 */
package app.frame.data;

import androidx.annotation.NonNull;

import com.welvelix.photoeditor.components.frame.bean.FrameGroupInfo;
import com.welvelix.photoeditor.components.frame.bean.FrameItemInfo;

import java.util.ArrayList;
import java.util.List;

public final class FrameGroupBundle {

    public final @NonNull String name;

    public final @NonNull List<FrameGroupInfo> groups;

    public final @NonNull List<FrameItemInfo> items;

    public FrameGroupBundle(final @NonNull String name, final @NonNull ArrayList groups, final @NonNull ArrayList items) {
        this.name = name;
        this.groups = groups;
        this.items = items;
    }
}
