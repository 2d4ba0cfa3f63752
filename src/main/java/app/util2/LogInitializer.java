/*
 * Loading this class creates a Logger2 for it and discards it.
 */
package app.util2;

import app.core.Logger2;

public final class LogInitializer {
    static {
        Logger2.forClass(LogInitializer.class);
    }
}
