/*
 * Version provider that reports an empty string instead of the null given by
 * DefaultVersionProvider, shared through one lazily built instance.
 */
package rom.version;

import app.core.Logger2;

public final class BlankVersion extends RomVersion.DefaultVersionProvider {
    public static BlankVersion instance;

    static {
        Logger2.decode("");
    }

    public static BlankVersion getInstance() {
        if (instance == null) {
            synchronized (BlankVersion.class) {
                if (instance == null) {
                    instance = new BlankVersion();
                }
            }
        }
        return instance;
    }

    @Override // rom.version.RomVersion.VersionProvider
    public final String getVersion() {
        return "";
    }
}
