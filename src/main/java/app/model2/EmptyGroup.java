package app.model2;

import app.helper.DataHelper;

/**
 * A DataHelper subtype with no fields of its own.
 */
public final class EmptyGroup extends DataHelper {
}
