/*
 * Plain mutable holder of three int values, with no checks.
 */
package app.model2;


public final class MultiCountGroup {
    public int startValue;
    public int endValue;
    public int stepValue;
}
