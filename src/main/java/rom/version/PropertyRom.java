/*
 * Lazily created version provider that overrides only getVersion, which calls
 * FileProviderUtils.getSystemProperty anew each time and caches nothing.
 */
package rom.version;

import app.util2.FileProviderUtils;

/**
 * A ROM named by its own system property; its version is that property.
 */
public final class PropertyRom extends RomVersion.DefaultVersionProvider {
    public static PropertyRom instance;

    /**
     * Creation works as in OppoRom; later calls return the stored instance.
     */
    public static PropertyRom create() {
        if (instance == null) {
            synchronized (PropertyRom.class) {
                if (instance == null) {
                    instance = new PropertyRom();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getVersion() {
        return FileProviderUtils.getSystemProperty("");
    }
}
