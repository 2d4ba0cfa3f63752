/*
 * Plain holder for one saved draft's thumbnail, name, modified time, type and checked flag.
 */
package app.draft;

import android.graphics.Bitmap;

import com.welvelix.photoeditor.draft.utils.DraftType;

public final class DraftInfo {
    public Bitmap thumbnail;
    public String name;
    public long modifiedTime;
    public DraftType type = DraftType.LAYOUT;
    public boolean checked;
}
