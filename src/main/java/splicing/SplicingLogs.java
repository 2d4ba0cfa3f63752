/*
 * Holds one shared logger for the splicing code.
 */
package splicing;

import app.core.Logger2;

public final class SplicingLogs {
    public static final Logger2 logger = Logger2.forClass(SplicingLogs.class);
}
