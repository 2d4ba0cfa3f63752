/*
 * Defines a zero constant; loading the class also constructs a Logger2.
 */
package constants;

import app.core.Logger2;

public final class DefaultValues {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Logger2(Logger2.decode(""));
    }
}
