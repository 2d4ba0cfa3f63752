/*
 * Declares only a shared logger tagged "PushTrackHelper".
 */
package app.push;

import app.core.Logger2;

public final class PushTrackHelper {

    public static final Logger2 log = new Logger2("PushTrackHelper");
}
