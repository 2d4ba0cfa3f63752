package app.model2;


/**
 * A DataHelper subtype with no fields of its own.
 */
public final class EmptyGroup {
}
