/*
 * Reads the EMUI version from the ro.build.version.emui system property through one lazily built
 * instance. Its isEmui check is true when that property is non-empty or when the manufacturer
 * comparison matches.
 */
package rom.version;

import android.os.Build;
import android.text.TextUtils;

import app.core.Logger2;
import app.util2.FileProviderUtils;

public final class EmuiVersion extends RomVersion.DefaultVersionProvider {
    public static EmuiVersion instance;

    static {
        Logger2.decode("");
    }

    public static EmuiVersion getInstance() {
        if (instance == null) {
            synchronized (EmuiVersion.class) {
                if (instance == null) {
                    instance = new EmuiVersion();
                }
            }
        }
        return instance;
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(FileProviderUtils.getSystemProperty("ro.build.version.emui")) || Build.MANUFACTURER.equalsIgnoreCase("");
    }

    @Override // rom.version.RomVersion.VersionProvider
    public final String getVersion() {
        // Returns the property as FileProviderUtils gives it, without the emptiness check that
        // isEmui applies.
        return FileProviderUtils.getSystemProperty("ro.build.version.emui");
    }
}
