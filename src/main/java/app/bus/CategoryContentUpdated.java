/*
 * Carries only an int category code; subscribers compare it with the category they show.
 */
package app.bus;

/**
 * Posted when the downloaded content of one resource category has been replaced; type names the
 * category (BackgroundDownloader posts 9 for the background source).
 */
public final class CategoryContentUpdated {
    public final int type;

    public CategoryContentUpdated(int type) {
        this.type = type;
    }
}
