/*
 * Describes one backdrop image by guid, thumbnail and full image paths, pixel size and VIP flag.
 * Its mutable download state and progress start as UN_DOWNLOAD and 0.
 */
package app.backdrop;

import com.welvelix.photoeditor.main.model.DownloadState;

/**
 * One backdrop of a category, as listed in the category's JSON file. The full image is stored
 * under its guid, so name is the guid.
 */
public final class BackdropItem {
    public final String baseUrl;
    public final String guid;
    public final String name;
    public final String thumbnailPath;
    public final String imagePath;
    public final int width;
    public final int height;
    public final boolean isVip;
    public DownloadState downloadState = DownloadState.UN_DOWNLOAD;
    public int downloadProgress;

    /**
     * Note the parameter order: width comes before imagePath, and height comes after it.
     */
    public BackdropItem(String baseUrl, String guid, String thumbnailPath, int width, String imagePath, int height, boolean isVip) {
        this.baseUrl = baseUrl;
        this.guid = guid;
        this.name = guid;
        this.thumbnailPath = thumbnailPath;
        this.width = width;
        this.imagePath = imagePath;
        this.height = height;
        this.isVip = isVip;
    }
}
