package app.model2;

import app.helper.DataHelper;

/**
 * Holds one index; no range check is made here.
 */
public final class SingleCountGroup extends DataHelper {
    public int index;
}
