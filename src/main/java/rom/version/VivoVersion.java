/*
 * Reports the ro.vivo.os.version system property as the version, returned as FileProviderUtils
 * gives it, through one lazily built shared instance.
 */
package rom.version;

import app.core.Logger2;
import app.util2.FileProviderUtils;

public final class VivoVersion extends RomVersion.DefaultVersionProvider {
    public static VivoVersion instance;

    static {
        Logger2.decode("");
    }

    public static VivoVersion getInstance() {
        if (instance == null) {
            synchronized (VivoVersion.class) {
                if (instance == null) {
                    instance = new VivoVersion();
                }
            }
        }
        return instance;
    }

    @Override // rom.version.RomVersion.VersionProvider
    public final String getVersion() {
        return FileProviderUtils.getSystemProperty("ro.vivo.os.version");
    }
}
