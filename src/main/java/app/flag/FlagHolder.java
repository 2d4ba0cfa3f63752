/*
 * Holds a single boolean that is fixed at construction.
 */
package app.flag;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
