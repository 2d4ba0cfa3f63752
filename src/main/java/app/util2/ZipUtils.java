/*
 * Holds only a shared logger tagged ZipUtils, with no methods.
 */
package app.util2;

import app.core.Logger2;

public final class ZipUtils {
    public static final Logger2 LOG = new Logger2("ZipUtils");
}
