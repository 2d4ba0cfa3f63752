package app.util;

import java.util.ArrayList;

public final class DataLists {

    public interface Marker {
    }

    /**
     * Untyped lists shared across the whole process (the backgrounds, stickers and posters of the
     * local trees); null until something assigns them.
     */
    public static ArrayList firstList;
    public static ArrayList secondList;
    public static ArrayList thirdList;
}
