/*
 * Title and image are fixed; videoUrl stays mutable, so a page's video can be set or cleared after
 * construction.
 */
package model;

/**
 * One page of the tutorial: its title, the image shown, and the video played over it (null for
 * none).
 */
public final class TutorialItem {
    public final String title;
    public final String imageUrl;
    public String videoUrl;

    public TutorialItem(String title, String imageUrl, String videoUrl) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }
}
