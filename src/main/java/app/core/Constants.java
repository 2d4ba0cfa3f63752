/*
 * Holds a zero constant, set in a static block that also reads Logger2.debugEnabled and so
 * triggers Logger2's class initialization.
 */
package app.core;

public final class Constants {
    public static final int ZERO;

    static {
        ZERO = 0;
        boolean debug = Logger2.debugEnabled;
    }
}
