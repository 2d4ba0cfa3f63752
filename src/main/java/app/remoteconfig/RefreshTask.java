/*
 * Each timer run registers RemoteConfigHelper's fetch listener again.
 */
package app.remoteconfig;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {

    @Override
    public final void run() {
        RemoteConfigHelper.registerFetchListener();
    }
}
