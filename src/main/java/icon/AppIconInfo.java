/*
 * Glide model key that names an app by its package. Equality and the hash use only packageName, so
 * any two infos for one package hit the same cached icon.
 */
package icon;

import androidx.annotation.NonNull;

/**
 * An installed app whose launcher icon Glide loads through AppIconModelLoader. Two infos for the
 * same package are equal, so they share one cache key.
 */
public final class AppIconInfo {
    @NonNull
    public final String packageName;

    public AppIconInfo(@NonNull String packageName) {
        this.packageName = packageName;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppIconInfo && packageName.equals(((AppIconInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
