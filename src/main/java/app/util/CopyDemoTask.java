/*
 * Copies a single asset folder into app storage through AssetsUtils.copyAssetDir: type 0 copies
 * the guide demo folder, any other type the materials folder. getClass() on owner only forces a
 * NullPointerException when owner is null.
 */
package app.util;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;

public final class CopyDemoTask implements Runnable {
    public final int type;
    public final AssetsUtils owner;

    public CopyDemoTask(AssetsUtils assetsUtils, int i) {
        this.type = i;
        this.owner = assetsUtils;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.owner.getClass();
                AssetsUtils.copyAssetDir(AssetsDirDataType.GUIDE_DEMO.getName());
                return;
            default:
                this.owner.getClass();
                AssetsUtils.copyAssetDir(AssetsDirDataType.MATERIALS.getName());
                return;
        }
    }
}
