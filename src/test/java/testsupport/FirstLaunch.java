/*
 * Waits for any running copy, discards the AssetsUtils singleton and starts a new copy. It then
 * polls in 50 ms steps, at most 200 times, idling the main looper each time, until copying ends.
 */
package testsupport;

import org.robolectric.shadows.ShadowLooper;

import app.util.AssetsUtils;

/** The splash's first-launch copy of the bundled resources into this test's files/data. */
public final class FirstLaunch {
    private FirstLaunch() {
    }

    public static void copyAssets() throws Exception {
        // This first wait does not idle the looper.
        for (int i = 0; i < 200 && AssetsUtils.getInstance().copying; i++) {
            Thread.sleep(50);
        }
        // The copier is a process-wide singleton that made an earlier test's files/data; a fresh
        // one copies into this test's data folder, as at a first launch.
        AssetsUtils.instance = null;
        AssetsUtils.getInstance().startCopyAssets();
        for (int i = 0; i < 200 && AssetsUtils.getInstance().copying; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
