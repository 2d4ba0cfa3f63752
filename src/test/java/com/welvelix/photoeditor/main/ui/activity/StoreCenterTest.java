/*
 * Tests the sticker store against a local MaterialServer, started once for the class over a temp
 * folder with one tag, "animals", and two unlocked packs, cats and dogs, each zipping 1.png and
 * 2.png. openStickerStore repeats the first launch: it copies the assets, refreshes the server's
 * lists, waits for the sticker tree and the tags, and opens StoreCenterActivity through its start
 * helper. The tests then download a pack through the preview and get its guid back, and search by
 * the tag's label.
 */
package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.StoreCenterType;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import ads.StoreCenterFragment;
import app.helper.MaterialApiClient;
import app.poster.StoreStickerGroupAdapter;
import app.serversource.ServerResourceManager;
import app.util.PathHelper;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import localserver.material.MaterialServer;
import tag.TagDataController;
import testsupport.FirstLaunch;

@RunWith(RobolectricTestRunner.class)
public class StoreCenterTest {
    /**
     * The server is static, shared by all tests of the class, set in startServer and stopped in
     * stopServer.
     */
    static MaterialServer server;

    /** The material server's folder: one shared tag and two free sticker packs of two stickers. */
    @BeforeClass
    public static void startServer() throws Exception {
        File root = Files.createTempDirectory("materials").toFile();
        write(new File(root, "tags/animals.json"), "{\"tag_value\":\"animals\",\"tag_display_value\":\"Animals\",\"tag_type\":\"shared\",\"tag_color\":\"#FFFFFF\"}");
        for (String name : new String[]{"cats", "dogs"}) {
            File pack = new File(root, "stickers/" + name);
            // The nick matches the folder name, and that name later serves as the pack's guid and
            // folder.
            write(new File(pack, "item.json"), "{\"nick\":\"" + name + "\",\"tags\":[\"animals\"],\"is_lock\":false}");
            write(new File(pack, "thumb.png"), "png");
            // Try-with-resources closes the zip, which writes its central directory before the
            // server can serve it. Each entry's bytes are just its own name.
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(pack, name + ".zip")))) {
                for (String sticker : new String[]{"1.png", "2.png"}) {
                    zip.putNextEntry(new ZipEntry(sticker));
                    zip.write(sticker.getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
        }
        // Port 0 lets the server pick any free port; baseUrl reports the port it took.
        server = MaterialServer.start(0, root);
        System.setProperty("app.server.material", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("app.server.material");
    }

    @Before
    public void freshClient() {
        // The API client is a process-wide singleton that keeps the first test's application.
        MaterialApiClient.instance = null;
    }

    /**
     * Creates the parent folders first, then writes the text, replacing any existing file.
     */
    static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 200 times at 50 ms each, about 10 s in all. It then tests the condition once
     * more, so a timeout fails as an assertion.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measuring exactly 1080 by 1920 px and laying out at the origin gives the views a size, so
     * the RecyclerView binds its rows and view holders exist.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The sticker store as the home screen opens it: after the first launch's copy and the home screen's refresh of the server's lists. */
    static StoreCenterActivity openStickerStore() throws Exception {
        FirstLaunch.copyAssets();
        ServerResourceManager.updateResources(true);
        // The store must not open until both the sticker tree file and the tag list from the
        // server are in place.
        waitFor(() -> PathHelper.getTreeFile(AssetsDirDataType.STICKER).exists()
                && !TagDataController.getInstance().tagDataList.isEmpty());
        // A plain Activity serves only as the caller of start, so the intent that start builds can
        // be captured.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StoreCenterActivity.start(home, StoreCenterType.STICKER);
        Intent intent = shadowOf(home).getNextStartedActivity();
        StoreCenterActivity store = Robolectric.buildActivity(StoreCenterActivity.class, intent).setup().get();
        StoreCenterFragment stickers = (StoreCenterFragment) store.fragments.get(StoreCenterType.STICKER.getPosition());
        // The store's own "all" page, then the server's tag.
        waitFor(() -> stickers.pagerAdapter.getCount() == 2);
        assertEquals("animals", stickers.pagerAdapter.pages.get(1).key);
        layOut(store.getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
        return store;
    }

    /**
     * Takes the first view with the list's id found under the pager and lays it out so its rows
     * are bound.
     */
    static RecyclerView firstPage(StoreCenterActivity store) {
        StoreCenterFragment stickers = (StoreCenterFragment) store.fragments.get(StoreCenterType.STICKER.getPosition());
        RecyclerView list = stickers.viewPager.findViewById(R.id.store_fragment_recycler_view);
        layOut(list);
        return list;
    }

    @Test
    public void storeListsTheServersPacksAndThePreviewDownloadsOneAndHandsItBack() throws Exception {
        StoreCenterActivity store = openStickerStore();
        RecyclerView list = firstPage(store);
        StoreStickerGroupAdapter adapter = (StoreStickerGroupAdapter) list.getAdapter();
        // The server lists cats first, so position 1 is the dogs pack.
        assertEquals(2, adapter.getItemCount());
        assertEquals("cats", adapter.stickerGroups.get(0).getGuid());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started-for-result record is kept so that its intent can be matched in
        // receiveResult.
        ShadowActivity.IntentForResult open = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(StoreCenterPreviewActivity.class.getName(), open.intent.getComponent().getClassName());

        StoreCenterPreviewActivity preview = Robolectric.buildActivity(StoreCenterPreviewActivity.class, open.intent).setup().get();
        assertEquals("dogs", ((TextView) preview.findViewById(R.id.iv_store_center_preview_title)).getText().toString());
        // The first click starts the download; the wait ends once 2.png has been extracted into
        // the pack's folder.
        preview.downloadButton.performClick();
        File packDir = new File(PathHelper.getSourceDir(AssetsDirDataType.STICKER), "dogs");
        waitFor(() -> new File(packDir, "2.png").exists());
        ShadowLooper.idleMainLooper();
        // Once the pack is present, a second click finishes the preview.
        preview.downloadButton.performClick();
        assertTrue(preview.isFinishing());

        // Hands the preview's result to the store, which must then finish with guid "dogs".
        shadowOf(store).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        assertTrue(store.isFinishing());
        assertEquals("dogs", shadowOf(store).getResultIntent().getStringExtra("guid"));
    }

    @Test
    public void searchFromTheStickerStoreFindsThePackByItsLabel() throws Exception {
        StoreCenterActivity store = openStickerStore();
        StoreCenterFragment stickers = (StoreCenterFragment) store.fragments.get(StoreCenterType.STICKER.getPosition());
        stickers.getView().findViewById(R.id.iv_search).performClick();
        ShadowActivity.IntentForResult open = shadowOf(store).getNextStartedActivityForResult();
        ResourceSearchActivity search = Robolectric.buildActivity(ResourceSearchActivity.class, open.intent).setup().get();
        assertEquals(store.getString(R.string.sticker), search.binding.tvTitle.getText().toString());

        search.binding.etSearchInput.setText("animals");
        // The search action on the input field starts the search, which completes off the main
        // thread.
        search.binding.etSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.binding.getState() == ResourceSearchActivity.State.SEARCHED);
        // Both packs hold the label: one result for each of their stickers.
        assertEquals(4, search.contentItems.size());
        assertEquals(4, search.binding.rvSearchContent.getAdapter().getItemCount());

        // A label that no pack holds must end in the EMPTY state with no results.
        search.binding.etSearchInput.setText("robots");
        search.binding.etSearchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.binding.getState() == ResourceSearchActivity.State.EMPTY);
        assertTrue(search.contentItems.isEmpty());
    }
}
