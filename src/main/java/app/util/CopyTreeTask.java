/*
 * Copies asset content into filesDir/data through AssetsUtils. Type 0 copies the backdrop
 * categories folder. Any other type copies the tags folder, then copies the background and sticker
 * local_tree.json files one at a time with copyStream.
 */
package app.util;

import app.core.AppGlobals;
import app.core.Logger2;

import android.content.Context;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import java.io.File;
import java.io.IOException;

public final class CopyTreeTask implements Runnable {
    public final int type;
    public final AssetsUtils owner;

    public CopyTreeTask(AssetsUtils assetsUtils, int i) {
        this.type = i;
        this.owner = assetsUtils;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.getClass();
                AssetsUtils.copyAssetDir(AssetsDirDataType.BACKDROP_CATEGORIES.getName());
                return;
            default:
                this.owner.getClass();
                AssetsUtils.copyAssetDir(AssetsDirDataType.TAGS.getName());
                Context context = AppGlobals.application;
                try {
                    File file = new File(context.getFilesDir(), "data");
                    File file2 = new File(file, "background/local_tree.json");
                    // The destination folders must already exist, or copyStream prints the
                    // exception and writes nothing. If opening the background asset throws, the
                    // sticker copy is skipped too.
                    AssetsUtils.copyStream(context.getAssets().open("background/local_tree.json"), file2);
                    File file3 = new File(file, "sticker/local_tree.json");
                    AssetsUtils.copyStream(context.getAssets().open("sticker/local_tree.json"), file3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
