/*
 * Plain mutable record of one festival promotion; every field is public and unset until assigned,
 * and setType writes straight into id.
 */
package app.festival.model;

/**
 * A festival promotion: its kind ("black_friday", "christmas", ...), the home banner image, the
 * texts and image of the upgrade page, and when it runs (startTime to startTime + duration, in
 * ms). The remote config's festival and the app's own list of festivals are matched by id.
 */
public class MainItemWrapper {
    public String id;
    public String bannerImageUrl;
    public String title;
    public String content;
    public String imageUrl;
    /** A drawable of the app's own for the festival, 0 for none. */
    public int imageRes;
    public long startTime;
    public long duration;

    /** The festival's kind, which is also its id. */
    public void setType(String type) {
        // Kind and id share one field, so calling setType replaces any id assigned before.
        this.id = type;
    }
}
