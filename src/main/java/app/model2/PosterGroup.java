/*
 * Plain mutable holder of a single PosterItem reference, no behavior.
 */
package app.model2;


import model.PosterItem;

public final class PosterGroup {
    public PosterItem posterItem;
}
