/*
 * Process-wide media filter settings held in static fields that any caller can read or change. Two
 * helper methods check the configured media type keywords.
 */
package photo.mediafilter;

import com.welvelix.photoeditor.main.config.Photo;

import java.util.ArrayList;

public final class MediaFilterState {

    public static int frameCount = 1;
    public static int sampleSize = 1;
    public static long timestamp = 1L;
    public static int maxItems = 1;
    public static int minItems = 1;

    public static int selectedIndex = -1;
    public static int previousIndex = -1;
    public static final ArrayList<Photo> photos = new ArrayList<Photo>();
    public static boolean loading = false;
    public static String currentKeyword = null;

    public static boolean enabled = false;
    public static boolean paused = false;
    /**
     * Raw list that matchesMediaType and isVideoOnly cast to String, so every entry must be a
     * String.
     */
    public static ArrayList mediaTypes = new ArrayList();
    public static boolean exporting = false;
    public static boolean cancelled = false;
    public static long deadline = Long.MAX_VALUE;
    public static ImageLoaderProvider currentEntry = null;
    public static String lastError = "";
    public static boolean initialized = false;

    // --- Helper methods ---

    // True when the lower-cased type contains any of the configured media type keywords.
    public static boolean matchesMediaType(String mediaType) {
        String lower = mediaType.toLowerCase();
        for (String type : (ArrayList<String>) mediaTypes) {
            if (lower.contains(type)) return true;
        }
        return false;
    }

    /**
     * True only when the list holds exactly one keyword and it is "video". "video" alongside any
     * other keyword gives false.
     */
    public static boolean isVideoOnly() {
        return mediaTypes.size() == 1 && ((String) mediaTypes.get(0)).equals("video");
    }
}
