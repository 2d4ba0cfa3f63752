/*
 * Plain mutable holder of one int index, with no checks.
 */
package app.model2;


public final class SingleCountGroup {
    public int index;
}
