package app.model2;


/**
 * A holder with no fields of its own.
 */
public final class EmptyGroup {
}
