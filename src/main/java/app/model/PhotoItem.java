/*
 * Plain record of one recycle-bin entry with no logic beyond toString, which prints every field
 * for logging.
 */
package app.model;

/**
 * A photo in the recycle bin: its record id, the name of its file in the recycle bin folder, the
 * path it was moved from and when.
 */
public final class PhotoItem {
    public long id;
    public String uuid;
    public String sourcePath;
    public long deletedTime;

    @Override
    public final String toString() {
        return "PhotoItem{id=" + id + ", uuid='" + uuid + "', sourcePath='" + sourcePath + "', deletedTime=" + deletedTime + '}';
    }
}
