package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.warkiz.tickseekbar.TickSeekBar;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.components.graffiti.MakerGraffitiEditActivity;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import app.graffiti.GraffitiItemAdapter;
import app.helper.DataHelper;
import app.util.PathHelper;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;
import localserver.material.MaterialServer;
import testsupport.FakeMediaStore;

/** Doodle: the editor's graffiti tool lays a canvas over the photo that keeps each stroke drawn. */
@RunWith(RobolectricTestRunner.class)
public class DoodleTest {

    @Test
    public void graffitiToolKeepsTheStrokeDrawn() throws Exception {
        MakerEditActivity a = openEditor();

        GraffitiView canvas = a.graffitiView;
        assertNotNull(canvas);
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        assertEquals(1, canvas.graffitiPaths.size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreScreensDoodleItemSavesThePickedPhotosStrokes() throws Exception {
        EditorTestSupport.prepare();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FakeMediaStore.install(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Camera"), 1);
        MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView tiles = more.findViewById(R.id.rv_more_function);
        LayoutListsTest.layOut(tiles);
        // Sixth tile: the doodle.
        tiles.findViewHolderForAdapterPosition(5).itemView.performClick();
        PhotosSelectorActivity picker = Robolectric.buildActivity(PhotosSelectorActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        EditorTestSupport.idleUntil(() -> picker.photosAdapter.getItemCount() == 1);
        LayoutListsTest.layOut(picker.photosRecyclerView);
        picker.photosRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.findViewById(R.id.btn_done).performClick();
        Intent open = shadowOf(picker).getNextStartedActivity();
        assertEquals(MakerGraffitiEditActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<MakerGraffitiEditActivity> controller = Robolectric.buildActivity(MakerGraffitiEditActivity.class, open).setup();
        MakerGraffitiEditActivity editor = controller.get();
        EditorTestSupport.idle();
        int position = 0;
        while (editor.toolBarAdapter.items.get(position).toolBarType != EditToolBarType.GRAFFITI) {
            position++;
        }
        LayoutListsTest.layOut(editor.functionRecyclerView);
        editor.functionRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        EditorTestSupport.idle();
        ((TickSeekBar) editor.findViewById(R.id.seek_graffiti_progress)).setProgress(80);
        long t = SystemClock.uptimeMillis();
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 80, 0));
        // A second stroke, which Undo takes back.
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_DOWN, 150, 250, 0));
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 250, 250, 0));
        editor.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 250, 0));
        editor.findViewById(R.id.iv_undo).performClick();

        // A free user's first save shows the pro page; the save runs on coming back.
        editor.findViewById(R.id.view_save_container).performClick();
        controller.pause().resume();
        EditorTestSupport.idleUntil(() -> EditorTestSupport.savedFiles(editor).length > 0);
        String[] saved = EditorTestSupport.savedFiles(editor);
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(new File(DataHelper.getSavePicDirPath(editor), saved[0]).getPath());
        // The white stroke is in the saved picture, and only where it was drawn.
        assertEquals(Color.WHITE, picture.getPixel(20, 20) | 0x0F0F0F);
        assertNotEquals(Color.WHITE, picture.getPixel(200, 200) | 0x0F0F0F);
        // The brush size of 80 widens the stroke; the undone stroke is gone.
        assertEquals(Color.WHITE, picture.getPixel(20, 50) | 0x0F0F0F);
        assertNotEquals(Color.WHITE, picture.getPixel(200, 250) | 0x0F0F0F);
    }

    @Test
    public void aPatternNotYetDownloadedIsFetchedAndPaintedWithWhenTapped() throws Exception {
        // The material server holds one pattern pack, and the graffiti list names it.
        File root = Files.createTempDirectory("materials").toFile();
        new File(root, "graffiti").mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "graffiti/hearts.zip")));
             InputStream png = RuntimeEnvironment.getApplication().getAssets().open("graffiti/graffiti_01/pattern_1.png")) {
            zip.putNextEntry(new ZipEntry("pattern_1.png"));
            png.transferTo(zip);
            zip.closeEntry();
        }
        MaterialServer server = MaterialServer.start(0, root);
        try {
            String files = server.baseUrl().replace("/api/v2", "/files/graffiti");
            // As in the bundled list (raw/graffiti_info): the thumbnail under zip_url, the archive under preview_url.
            Files.write(new File(PathHelper.getSourceDir(AssetsDirDataType.GRAFFITI), "graffiti_info.json").toPath(),
                    ("{\"id\":\"" + files + "\",\"sections\":[{\"id\":\"pattern\"}],"
                            + "\"items\":[{\"name\":\"hearts\",\"zip_url\":\"hearts.png\",\"preview_url\":\"hearts.zip\"}]}")
                            .getBytes(StandardCharsets.UTF_8));
            MakerEditActivity a = openEditor();
            RecyclerView patterns = patternTab(a);
            assertEquals(1, ((GraffitiItemAdapter) patterns.getAdapter()).getItemCount());
            patterns.findViewHolderForAdapterPosition(0).itemView.performClick();
            for (int i = 0; i < 200 && !"hearts".equals(a.graffitiView.patternId); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("hearts", a.graffitiView.patternId);
            assertEquals(1, a.graffitiView.patternImages.size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBundledPatternIsListedOnThePatternTab() throws Exception {
        assertEquals(1, ((GraffitiItemAdapter) patternTab(openEditor()).getAdapter()).getItemCount());
    }

    @Test
    public void inArabicThePalettesColorIsTheSameAsInEnglish() throws Exception {
        MakerEditActivity a = openEditor();
        ViewPager pager = a.findViewById(R.id.vp_graffiti);
        RecyclerView colors = pager.getChildAt(0).findViewById(R.id.rv_change_color);
        LayoutListsTest.layOut(colors);
        // The colour tab's palette cell opens the colour picker.
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        EditorTestSupport.idle();
        ColorPickerView picker = a.findViewById(R.id.view_background_palette).findViewById(R.id.color_picker_view);
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            int english = strokeColorAfterHueTouch(a, picker);
            Locale.setDefault(new Locale("ar"));
            // A yellow-green hue, with the palette's marker where it starts, at the left edge.
            assertEquals(Integer.toHexString(english), Integer.toHexString(strokeColorAfterHueTouch(a, picker)));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Touches the hue bar a quarter of the way along, then draws a stroke and gives its colour. */
    private static int strokeColorAfterHueTouch(MakerEditActivity a, ColorPickerView picker) {
        long t = SystemClock.uptimeMillis();
        float x = picker.colorProgressView.getWidth() / 4f;
        picker.colorProgressView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        picker.colorProgressView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 10, 0));
        a.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 60, 40, 0));
        a.graffitiView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 80, 0));
        return a.graffitiView.undoStack.peek().first.second.first.getColor();
    }

    /** The single-photo editor with its graffiti tool open. */
    private static MakerEditActivity openEditor() throws Exception {
        Robolectric.setupContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class);
        MediaFilterState.currentEntry = GlideImageLoader.getInstance();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakerEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As the picker's EDIT start hands the photo over.
        java.util.ArrayList<com.welvelix.photoeditor.main.config.Photo> photos = new java.util.ArrayList<>();
        photos.add(MakerEditActivityTest.photo("p1.png", Color.RED));
        intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
        MakerEditActivity a = Robolectric.buildActivity(MakerEditActivity.class, intent).setup().get();
        int position = 0;
        while (a.toolBarAdapter.items.get(position).toolBarType != EditToolBarType.GRAFFITI) {
            position++;
        }
        a.functionRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        a.functionRecyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The graffiti tool's pattern tab, laid out. */
    private static RecyclerView patternTab(MakerEditActivity a) {
        ViewPager pager = a.findViewById(R.id.vp_graffiti);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView patterns = pager.getChildAt(1).findViewById(R.id.rv_layout_content);
        LayoutListsTest.layOut(patterns);
        return patterns;
    }
}
