/*
 * Immutable pair of a title string and an integer index.
 */
package app.events;

public final class IndexedTitle {
    public final String title;

    public final int index;

    public IndexedTitle(String title, int index) {
        this.title = title;
        this.index = index;
    }
}
