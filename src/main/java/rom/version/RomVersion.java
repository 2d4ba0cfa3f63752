/*
 * Declares the VersionProvider interface and its default implementation, which returns null. The
 * version providers here extend that default and override getVersion.
 */
package rom.version;

import app.core.Logger2;

public final class RomVersion {
    public static DefaultVersionProvider instance;

    static {
        Logger2.decode("");
    }

    public interface VersionProvider {
        String getVersion();
    }

    public static class DefaultVersionProvider implements VersionProvider {
        @Override // rom.version.RomVersion.VersionProvider
        public String getVersion() {
            return null;
        }
    }
}
