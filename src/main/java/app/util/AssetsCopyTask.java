/*
 * Runs asset copying on a worker thread, with the work chosen by type. Type 0 copies every asset
 * folder, then parses the poster, background, sticker and font trees and hands each guid to
 * AppPrefs, and saves layout guids. It then sets a completion flag in the "main" preferences,
 * clears the owner's copying flag and posts CopyFinishedEvent. Any other type copies only the
 * watermark folder.
 */
package app.util;

import org.greenrobot.eventbus.EventBus;
import app.core.AppGlobals;
import app.core.Logger2;
import app.events.CopyFinishedEvent;
import app.helper.DataHelper;
import model.PosterItem;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.internal.AppPrefs;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerItemGroup;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.text.FontDataItem;

import java.util.ArrayList;

public final class AssetsCopyTask implements Runnable {
    /**
     * 0 selects the full initialisation; any other value copies only the watermark folder.
     */
    public final int type;
    public final AssetsUtils owner;

    public AssetsCopyTask(AssetsUtils assetsUtils, int i) {
        this.type = i;
        this.owner = assetsUtils;
    }

    @Override
    public final void run() {
        SharedPreferences.Editor edit;
        switch (this.type) {
            case 0:
                AssetsUtils assetsUtils = this.owner;
                // getClass() only forces a NullPointerException when owner is null, before any
                // work starts.
                assetsUtils.getClass();

                Context context = AppGlobals.application;
                // Folders are copied one after another on this thread. copyAssetDir logs and
                // swallows failures, so a failed folder does not stop the rest.
                for (AssetsDirDataType assetsDirDataType : AssetsDirDataType.values()) {
                    AssetsUtils.copyAssetDir(assetsDirDataType.getName());
                }

                // Parsing comes after all folders have been copied, so each tree file is read only
                // after its asset copy has been attempted.
                for (PosterItem posterItem : (ArrayList<PosterItem>) DataHelper.parseTemplateDataList(DataHelper.readFileToString(PathHelper.getLocalTreeFile(AssetsDirDataType.POSTER)), true)) {
                    AppPrefs.d(posterItem.guid);
                }
                Log.d("AssetsUtils", "initLocalSource: " + AppPrefs.k("posters"));

                for (BackgroundItemGroup backgroundItemGroup : (ArrayList<BackgroundItemGroup>) DataHelper.parseBackgroundDataList(DataHelper.readFileToString(PathHelper.getLocalTreeFile(AssetsDirDataType.BACKGROUND)), true)) {
                    AppPrefs.b(backgroundItemGroup.getGuid());
                }
                Log.d("AssetsUtils", "initLocalSource: " + AppPrefs.k("backgrounds"));

                for (StickerItemGroup stickerItemGroup : (ArrayList<StickerItemGroup>) DataHelper.parseStickerDataList(DataHelper.readFileToString(PathHelper.getLocalTreeFile(AssetsDirDataType.STICKER)), true)) {
                    AppPrefs.e(stickerItemGroup.getGuid());
                }
                Log.d("AssetsUtils", "initLocalSource: " + AppPrefs.k("stickers"));

                for (FontDataItem fontDataItem : (ArrayList<FontDataItem>) DataHelper.parseFontDataList(DataHelper.readFileToString(PathHelper.getLocalTreeFile(AssetsDirDataType.FONT)), true)) {
                    AppPrefs.c(fontDataItem.getGuid());
                }
                Log.d("AssetsUtils", "initLocalSource: " + AppPrefs.k("fonts"));
                // Layouts go through a separate helper that skips local layouts.
                AssetsUtils.saveLayoutGuids();

                SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // Both the preferences and the editor are checked for null, so a missing store
                // only skips the flag.
                if (sharedPreferences != null) {
                    edit = sharedPreferences.edit();
                } else {
                    edit = null;
                }
                if (edit != null) {
                    // apply() updates the in-memory value at once and writes to disk later.
                    // Readers reacting to the event below therefore already see true.
                    edit.putBoolean("copy_assets_data_finish", true);
                    edit.apply();
                }
                // Cleared before posting, so a subscriber that checks the owner's copying flag
                // sees false.
                assetsUtils.copying = false;
                EventBus.getDefault().post(new CopyFinishedEvent());
                break;
            default:
                // Same null check on owner as in case 0.
                this.owner.getClass();
                AssetsUtils.copyAssetDir(AssetsDirDataType.WATERMARK.getName());
                return;
        }
    }
}
