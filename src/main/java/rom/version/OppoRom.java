/*
 * Lazily created version provider that overrides only getVersion, reading one system property
 * through FileProviderUtils.
 */
package rom.version;

import app.util2.FileProviderUtils;

/**
 * ColorOS (Oppo); its version is ro.build.version.opporom.
 */
public final class OppoRom extends RomVersion.DefaultVersionProvider {
    public static OppoRom instance;

    /**
     * Calls after the first return the instance stored by the first.
     */
    public static OppoRom create() {
        if (instance == null) {
            synchronized (OppoRom.class) {
                if (instance == null) {
                    instance = new OppoRom();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getVersion() {
        // Read again on every call; nothing is cached.
        return FileProviderUtils.getSystemProperty("ro.build.version.opporom");
    }
}
