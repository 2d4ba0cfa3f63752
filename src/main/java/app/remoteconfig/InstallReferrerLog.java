/*
 * Holds the shared logger that InstallReferrerListener writes its connection messages to.
 */
package app.remoteconfig;

import app.core.Logger2;

public final class InstallReferrerLog {

    public static final Logger2 logger = new Logger2("InstallReferrerHelper");

}
