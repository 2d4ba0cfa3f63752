/*
 * Reports the ro.smartisan.version system property as the version, returned as FileProviderUtils
 * gives it, through one lazily built shared instance.
 */
package rom.version;

import app.core.Logger2;
import app.util2.FileProviderUtils;

public final class SmartisanVersion extends RomVersion.DefaultVersionProvider {
    public static SmartisanVersion instance;

    static {
        Logger2.decode("");
    }

    public static SmartisanVersion getInstance() {
        if (instance == null) {
            synchronized (SmartisanVersion.class) {
                if (instance == null) {
                    instance = new SmartisanVersion();
                }
            }
        }
        return instance;
    }

    @Override // rom.version.RomVersion.VersionProvider
    public final String getVersion() {
        return FileProviderUtils.getSystemProperty("ro.smartisan.version");
    }
}
