/*
 * Sticker group value with a fixed key and label, plus a raw item list that starts empty for
 * callers to fill.
 */
package app.listeners;

import java.util.ArrayList;

public final class StickerGroup {

    public final String key;
    public final String label;
    public final ArrayList items;

    public StickerGroup(String key, String label) {
        this.key = key;
        this.label = label;
        items = new ArrayList<>();
    }
}
