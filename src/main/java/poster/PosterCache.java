/*
 * Lazily created singleton holding one mutable poster field.
 */
package poster;

import model.PosterItem;

/**
 * Holds the poster template handed between screens: the maker reads the template it opens with
 * from here, and the poster center stores a newly chosen one here before it returns.
 */
public final class PosterCache {
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance without
     * locking on every call.
     */
    private static volatile PosterCache instance;

    /**
     * Null until a screen stores a template here.
     */
    public PosterItem poster;

    public static PosterCache getInstance() {
        if (instance == null) {
            synchronized (PosterCache.class) {
                if (instance == null) {
                    instance = new PosterCache();
                }
            }
        }
        return instance;
    }
}
