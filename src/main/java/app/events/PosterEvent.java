/*
 * The position is set once in the constructor and never checked.
 */
package app.events;

/**
 * A vote poster picked by its position.
 */
public final class PosterEvent {
    public final int position;

    public PosterEvent(int position) {
        this.position = position;
    }
}
