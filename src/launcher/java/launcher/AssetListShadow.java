/*
 * Makes AssetManager.list under Robolectric answer only the direct children of a folder. The
 * shadowed nativeList takes the nested paths that Robolectric's own lookup returns, keeps the
 * first segment of each and drops repeats in first-seen order.
 */
package launcher;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * The host's part, for the start command and the tests alike: AssetManager.list answers a
 * folder's direct children, as Android does ([local_tree.json, poster_01] for "poster"), where
 * Robolectric answers every file under it with its nested path.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class AssetListShadow extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
        if (names == null) {
            return null;
        }
        LinkedHashSet<String> children = new LinkedHashSet<>();
        for (String name : names) {
            // A name such as "poster_01/cover.png" gives "poster_01", and the set lets a folder
            // that holds many files appear once.
            children.add(name.split("/")[0]);
        }
        return children.toArray(new String[0]);
    }
}
