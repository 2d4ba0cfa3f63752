package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.layout.LayoutPiece;
import com.welvelix.photoeditor.layout.LayoutView;
import com.welvelix.photoeditor.layout.template.slant.TwoSlantLayout;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.business.source.ResourceInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.layout.straight.StraightLayoutLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ads.SaveResultFragment;
import ads.interstitial.RewardUnlockActivity;
import app.helper.DataHelper;
import app.helper.MaterialApiClient;
import app.serversource.ServerResourceManager;
import app.util.PathHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import testsupport.FirstLaunch;

@RunWith(RobolectricTestRunner.class)
public class MakerLayoutActivityTest {

    @Test
    public void picksALayoutAndSavesTheCollage() throws Exception {
        File server = EditorTestSupport.prepare();
        ActivityController<MakerLayoutActivity> controller = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup();
        MakerLayoutActivity activity = controller.get();
        EditorTestSupport.idle();
        // The two photos fill the first straight layout; the layout tool is open.
        assertTrue(activity.layoutView.getLayoutLayout() instanceof StraightLayoutLayout);
        assertEquals(2, activity.layoutView.getLayoutPieces().size());

        RecyclerView layouts = activity.findViewById(R.id.recyclerview_layout);
        layouts.getChildAt(1).performClick();
        EditorTestSupport.idle();
        assertTrue(activity.layoutView.getLayoutLayout() instanceof TwoSlantLayout);
        assertEquals(2, activity.layoutView.getLayoutPieces().size());
        // The use of the layout is reported to the material server.
        File events = new File(server, "_events");
        EditorTestSupport.idleUntil(() -> events.list() != null);
        assertEquals(1, events.list().length);

        // A free user's first save shows the pro page; the save runs on coming back.
        activity.findViewById(R.id.view_save_container).performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProRalviLinActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals(0, EditorTestSupport.savedFiles(activity).length);
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("PhotoSaveResultFragment") != null);

        String[] saved = EditorTestSupport.savedFiles(activity);
        assertEquals(1, saved.length);
        File file = new File(DataHelper.getSavePicDirPath(activity), saved[0]);
        assertEquals(activity.rootView.getWidth(), BitmapFactory.decodeFile(file.getPath()).getWidth());
        SaveResultFragment result = (SaveResultFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("PhotoSaveResultFragment");
        assertNotNull(result);
        assertEquals(file.getAbsolutePath(), result.filePath);
    }

    @Test
    public void aFreeUsersSaveWithAStickerOfALockedPackAsksForTheUnlock() throws Exception {
        // The material server holds one locked sticker pack.
        File server = EditorTestSupport.prepare();
        StoreCenterTest.write(new File(server, "tags/animals.json"), "{\"tag_value\":\"animals\",\"tag_display_value\":\"Animals\",\"tag_type\":\"shared\",\"tag_color\":\"#FFFFFF\"}");
        File pack = new File(server, "stickers/owls");
        StoreCenterTest.write(new File(pack, "item.json"), "{\"nick\":\"owls\",\"tags\":[\"animals\"],\"is_lock\":true}");
        StoreCenterTest.write(new File(pack, "thumb.png"), "png");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(pack, "owls.zip")))) {
            zip.putNextEntry(new ZipEntry("1.png"));
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
            zip.closeEntry();
        }
        // Store, the locked pack, Download: in the download-trial mode it downloads at once.
        MaterialApiClient.instance = null;
        StoreCenterActivity store = StoreCenterTest.openStickerStore();
        StoreCenterTest.firstPage(store).findViewHolderForAdapterPosition(0).itemView.performClick();
        StoreCenterPreviewActivity preview = Robolectric.buildActivity(StoreCenterPreviewActivity.class,
                shadowOf(store).getNextStartedActivityForResult().intent).setup().get();
        preview.downloadButton.performClick();
        StoreCenterTest.waitFor(() -> DataHelper.getStickerChildFile(preview.stickerGroup, 0).exists());

        // Layout with two photos, a sticker of the pack, Save.
        MakerLayoutActivity activity = openStickerPanel();
        RecyclerView titles = activity.findViewById(R.id.recyclerview_sticker_title);
        titles.scrollToPosition(2);
        StoreCenterTest.layOut(titles);
        titles.findViewHolderForAdapterPosition(2).itemView.performClick();
        EditorTestSupport.idle();
        RecyclerView stickers = activity.findViewById(R.id.recyclerview_sticker_normal);
        StoreCenterTest.layOut(stickers);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditorTestSupport.idleUntil(() -> activity.rootView.getBitmapStickers().size() == 1);
        activity.findViewById(R.id.view_save_container).performClick();
        EditorTestSupport.idle();

        // The save stops at the unlock dialog, which offers the pack's sticker.
        ResourceInfo sticker = ((ArrayList<ResourceInfo>) activity.resourceDialog.getArguments().getSerializable("pro_res")).get(0);
        assertEquals("stickers", sticker.getResourceType());
        assertEquals("owls", sticker.getGuid());
        assertEquals(0, EditorTestSupport.savedFiles(activity).length);
    }

    @Test
    public void aFreeUsersSaveWithAProFilterAsksForTheUnlock() throws Exception {
        EditorTestSupport.prepare();
        MakerLayoutActivity activity = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup().get();
        EditorTestSupport.idle();
        // The filter panel's task leaves its filter on the photo; Robolectric has no OpenGL to
        // render it, so the photo takes the pro filter here.
        FilterItemInfo pro = new FilterItemInfo("VIVID", "VIVID", "vivid", "Vivid", 3, true, true);
        activity.filterItems.get(0).filterData.setFilterItemInfo(pro);
        activity.findViewById(R.id.view_save_container).performClick();
        EditorTestSupport.idle();

        ResourceInfo filter = ((ArrayList<ResourceInfo>) activity.resourceDialog.getArguments().getSerializable("pro_res")).get(0);
        assertEquals("filters", filter.getResourceType());
        assertEquals("VIVID", filter.getGuid());
        assertEquals(0, EditorTestSupport.savedFiles(activity).length);
    }

    @Test
    public void theStickerPanelDownloadsASecondPackAfterAFirst() throws Exception {
        // The material server holds two free sticker packs that the sticker panel lists.
        File server = EditorTestSupport.prepare();
        for (String name : new String[]{"cats", "dogs"}) {
            File pack = new File(server, "stickers/" + name);
            StoreCenterTest.write(new File(pack, "item.json"), "{\"nick\":\"" + name + "\",\"is_need_show\":true}");
            StoreCenterTest.write(new File(pack, "thumb.png"), "png");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(pack, name + ".zip")))) {
                zip.putNextEntry(new ZipEntry("1.png"));
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, zip);
                zip.closeEntry();
            }
        }
        MaterialApiClient.instance = null;
        FirstLaunch.copyAssets();
        ServerResourceManager.updateResources(true);
        StoreCenterTest.waitFor(() -> PathHelper.getTreeFile(AssetsDirDataType.STICKER).exists());

        // Layout with two photos, Sticker, each pack's tab and its Download in turn.
        MakerLayoutActivity activity = openStickerPanel();
        RecyclerView titles = activity.findViewById(R.id.recyclerview_sticker_title);
        String[] packs = {"cats", "dogs"};
        for (int i = 0; i < packs.length; i++) {
            // The packs' tabs follow the panel's first two; the first download ends before the second.
            titles.scrollToPosition(i + 2);
            StoreCenterTest.layOut(titles);
            titles.findViewHolderForAdapterPosition(i + 2).itemView.performClick();
            EditorTestSupport.idle();
            activity.findViewById(R.id.sticker_progress_btn_download).performClick();
            File sticker = new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), packs[i] + "/1.png");
            StoreCenterTest.waitFor(sticker::exists);
            EditorTestSupport.idle();
        }
    }

    @Test
    public void aPinchWithTheFirstFingerStillZoomsThePhoto() throws Exception {
        EditorTestSupport.prepare();
        MakerLayoutActivity activity = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup().get();
        EditorTestSupport.idle();
        LayoutView view = activity.layoutView;
        LayoutPiece piece = view.getLayoutPieces().get(0);
        RectF area = piece.shape.getBounds();
        float[] before = new float[9];
        piece.matrix.getValues(before);

        // The first finger stays put; only the second moves away from it.
        float x = area.centerX() - area.width() / 8;
        float y = area.centerY();
        float second = area.centerX() + area.width() / 8;
        float far = area.centerX() + area.width() / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(twoFingers(t, t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, second));
        view.dispatchTouchEvent(twoFingers(t, t + 20, MotionEvent.ACTION_MOVE, x, y, far));
        view.dispatchTouchEvent(twoFingers(t, t + 30, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, far));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));

        // The photo is zoomed in and stays selected: the pinch was no tap.
        float[] after = new float[9];
        piece.matrix.getValues(after);
        assertTrue(after[Matrix.MSCALE_X] > before[Matrix.MSCALE_X] * 1.5f);
        assertEquals(piece, view.handlingPiece);
    }

    /** Two fingers on one line, the first at (x, y) and the second at (secondX, y). */
    private static MotionEvent twoFingers(long downTime, long time, int action, float x, float y, float secondX) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x : secondX;
            coords[i].y = y;
        }
        return MotionEvent.obtain(downTime, time, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /** A collage of two photos with the sticker tool open, as a tap on it in the tool bar. */
    private static MakerLayoutActivity openStickerPanel() throws Exception {
        MakerLayoutActivity activity = Robolectric.buildActivity(MakerLayoutActivity.class,
                EditorTestSupport.pickerIntent(MakerLayoutActivity.class, 2)).setup().get();
        EditorTestSupport.idle();
        for (Object item : activity.toolBarAdapter.items) {
            if (((EditToolBarItem<?>) item).toolBarType == EditToolBarType.STICKER) {
                ((EditToolBarListener) activity.toolBarAdapter.listener).onToolBarItemClick((EditToolBarItem<?>) item);
            }
        }
        EditorTestSupport.idle();
        return activity;
    }
}
