package com.welvelix.photoeditor.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvelix.photoeditor.layout.LayoutLayout;
import com.welvelix.photoeditor.main.model.StoreCenterType;
import com.welvelix.photoeditor.layout.template.slant.TwoSlantLayout;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.ui.PhotosSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

import app.layout.LayoutManager;
import com.welvelix.photoeditor.layout.manager.LayoutState;
import app.layout.StartEditHelper;
import app.poster.ItemClickListener;
import app.poster.LayoutItemAdapter;
import app.poster.TryBannerAdapter;
import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import photo.mediafilter.MediaFilterState;
import testsupport.FakeMediaStore;
import testsupport.FirstLaunch;

@RunWith(RobolectricTestRunner.class)
public class LayoutListsTest {
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The layout grid of the pager's page for the given photo count. */
    static RecyclerView page(View view, int photos) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof LayoutItemAdapter
                && ((ItemClickListener) ((LayoutItemAdapter) ((RecyclerView) view).getAdapter()).selectListener).position == photos) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = page(((ViewGroup) view).getChildAt(i), photos);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** As the splash does once the first launch's asset copy is done. */
    @Before
    public void freshLayoutManagers() {
        // Both managers are process-wide; a fresh pair loads this test's files, as at a launch.
        LayoutManager.INSTANCE = null;
        app.floatimage.LayoutManager.instance = null;
    }

    static void loadLayouts() throws Exception {
        FirstLaunch.copyAssets();
        LayoutManager.getInstance().loadLayouts();
        for (int i = 0; i < 100 && LayoutManager.getInstance().mState != LayoutState.COMPLETED; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void moreFunctionsOpenTheNineGridPicker() {
        MoreFunctionActivity more = Robolectric.buildActivity(MoreFunctionActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_more_function);
        layOut(list);
        // Fifth tile: nine grid.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent picker = shadowOf(more).getNextStartedActivity();
        assertEquals(PhotosSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(StartType.NINE_GRID, picker.getSerializableExtra("startup_type"));
    }

    @Test
    public void allLayoutsListOpensThePickerForTheTappedLayoutsPhotoCount() throws Exception {
        // The splash starts the layout load; the plus page opens once it runs.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutManager.getInstance().mState = LayoutState.INIT; // a fresh start: nothing parsed yet
        StartEditHelper.openStartEdit(home);
        loadLayouts();
        Intent plus = shadowOf(home).getNextStartedActivity();
        assertNotNull(plus);
        StartEditActivity start = Robolectric.buildActivity(StartEditActivity.class, plus).setup().get();
        start.findViewById(R.id.tv_all_layout).performClick();
        Intent all = shadowOf(start).getNextStartedActivity();
        assertEquals(StartEditAllLayoutActivity.class.getName(), all.getComponent().getClassName());

        StartEditAllLayoutActivity layouts = Robolectric.buildActivity(StartEditAllLayoutActivity.class, all).setup().get();
        ViewPager pager = layouts.findViewById(R.id.vp_more_layout);
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        layOut(layouts.getWindow().getDecorView());
        RecyclerView page = page(pager, 3);
        layOut(page);
        LayoutItemAdapter adapter = (LayoutItemAdapter) page.getAdapter();
        assertTrue(adapter.getItemCount() > 0);
        int count = adapter.layouts.get(0).getAreaCount();
        assertEquals(3, count);
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent picker = shadowOf(layouts).getNextStartedActivity();
        assertEquals(PhotosSelectorActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, MediaFilterState.minItems);
        assertEquals(3, MediaFilterState.maxItems);
    }

    @Test
    public void startEditOpensOnceWhenTheSplashAndTheHomeBothLoadTheLayouts() throws Exception {
        // A repeat launch: the plus page is tapped before the layouts are parsed, and the splash
        // and then the home screen each load them.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartEditHelper.openStartEdit(home);
        loadLayouts();
        LayoutManager.getInstance().loadLayouts();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(shadowOf(home).getNextStartedActivity());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void moreLayoutsForTwoPhotosReturnTheTappedIndexButNotTheCurrentOne() throws Exception {
        // The splash loaded the layouts long before a collage is open.
        loadLayouts();
        Activity collage = Robolectric.buildActivity(Activity.class).setup().get();
        // As the collage's layout panel opens it (request 512): two photos, layout 0 in use.
        Intent intent = new Intent(collage, ShowMoreLayoutsActivity.class);
        intent.putExtra("select_photo_count", 2);
        intent.putExtra("select_photo_index", 0);
        ShowMoreLayoutsActivity more = Robolectric.buildActivity(ShowMoreLayoutsActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && more.layoutAdapter.getItemCount() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(more.layoutAdapter.getItemCount() >= 2);
        layOut(more.layoutList);
        more.layoutList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(!more.isFinishing());
        more.layoutList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(more.isFinishing());
        assertEquals(1, shadowOf(more).getResultIntent().getIntExtra("select_photo_index", -1));
    }

    @Test
    public void theLayoutTappedInTheAllLayoutsListIsTheOneTheCollageOpensWith() throws Exception {
        EditorTestSupport.prepare();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        FakeMediaStore.install(new File(app.getFilesDir(), "Camera"), 2);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartEditHelper.openStartEdit(home);
        StartEditActivity start = Robolectric.buildActivity(StartEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        start.findViewById(R.id.tv_all_layout).performClick();
        StartEditAllLayoutActivity layouts = Robolectric.buildActivity(StartEditAllLayoutActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        ViewPager pager = layouts.findViewById(R.id.vp_more_layout);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        layOut(layouts.getWindow().getDecorView());
        RecyclerView page = page(pager, 2);
        layOut(page);
        List<LayoutLayout> twoPhotoLayouts = ((LayoutItemAdapter) page.getAdapter()).layouts;
        int slant = 0;
        while (!(twoPhotoLayouts.get(slant) instanceof TwoSlantLayout)) {
            slant++;
        }
        page.findViewHolderForAdapterPosition(slant).itemView.performClick();

        // Two photos picked: the collage opens with the slant layout tapped in the list.
        PhotosSelectorActivity picker = Robolectric.buildActivity(PhotosSelectorActivity.class,
                shadowOf(layouts).getNextStartedActivity()).setup().get();
        EditorTestSupport.idleUntil(() -> picker.photosAdapter.getItemCount() == 2);
        layOut(picker.photosRecyclerView);
        picker.photosRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.photosRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.findViewById(R.id.btn_done).performClick();
        MakerLayoutActivity collage = Robolectric.buildActivity(MakerLayoutActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        EditorTestSupport.idle();
        assertTrue(collage.layoutView.getLayoutLayout() instanceof TwoSlantLayout);
    }

    @Test
    public void aFontBannerAmongTheTryBannersOpensTheFontStore() throws Exception {
        LandingActivityTest.saveFontBanner();
        loadLayouts();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        StartEditHelper.openStartEdit(home);
        StartEditActivity start = Robolectric.buildActivity(StartEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && start.tryAdapter.getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView tries = start.findViewById(R.id.recycler_view_try);
        layOut(tries);
        ((TryBannerAdapter.TryBannerViewHolder) tries.findViewHolderForAdapterPosition(0)).imageView.performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(StoreCenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(StoreCenterType.FONT, open.getSerializableExtra("select_item"));
    }
}
