package app.model2;

import app.helper.DataHelper;

/**
 * Plain holder of start, end and step values; nothing checks them against each other.
 */
public final class MultiCountGroup extends DataHelper {
    public int startValue;
    public int endValue;
    public int stepValue;
}
