/*
 * Backdrop tool panel built as tabs over a ViewPager. It holds a local page, a gallery page, then
 * one page per category, and the categories are loaded asynchronously from the category tree file.
 * Pages reach back to this view through a chain: fragment listener, pager adapter,
 * PagerItemListener, then this view's listener, which is cast to BgTransCallback to apply an image
 * to the edit activity. Selections are ignored until setOnBackdropItemListener has supplied a
 * listener of that type. The close, transparent and palette buttons and the color picker are each
 * wired to a click class with this view and a numeric code.
 */
package app.backdrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.MultiListener;
import app.ads3.ClickHandler;
import analytics.Analytics;
import app.core.AsyncTaskExecutors;
import app.asset.task.CategoryLoadTask;
import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;
import app.dialog3.ClickRouter;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.material.tabs.TabLayout;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.BgTransCallback;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.view.colorpicker.ColorPickerView;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarType;

import java.io.File;
import java.util.List;

/**
 * This class is designed to build main frame view of backdrop set/edit, based on a standard tab layout.
 */
public final class BackdropToolBarView extends EditToolBarItem.ToolBarItemView {

    /**
     * Handed to the pager adapter, which hosts the page fragments in it.
     */
    public final FragmentManager fm;

    public BackdropPagerAdapter pagerAdapter;

    public BackdropItemListener listener;

    /**
     * Returned from getExtraLayoutView as this tool's extra layout.
     */
    public View vExtra;
    public ViewPager viewPager;
    public View vPalette;

    /**
     * The single instance passed to the pager adapter, through which pages obtain this view and
     * its listener.
     */
    public final BackdropPagerAdapter.PagerItemListener itemListener = new BackdropPagerAdapter.PagerItemListener() {
        @Override
        public BackdropToolBarView getToolBarView() {
            return BackdropToolBarView.this;
        }
    };

    public BackdropToolBarView(Context context, FragmentManager fm) {
        super(context);
        this.fm = fm;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tool_bar_backgdrop, this, true);
        vExtra = view.findViewById(R.id.view_extra);
        TabLayout tabLayout = view.findViewById(R.id.backdrop_tab_layout);
        viewPager = view.findViewById(R.id.backdrop_view_pager);

        AssetsDirDataType categoriesType = AssetsDirDataType.BACKDROP_CATEGORIES;
        File categoryFile = PathHelper.getTreeFile(categoriesType);
        File localCategoryFile = PathHelper.getLocalTreeFile(categoriesType);
        // The downloaded tree file is preferred, and the bundled local copy is used when it has
        // not been fetched.
        if (!categoryFile.exists())
            categoryFile = localCategoryFile;
        CategoryLoadTask categoryLoadTask = new CategoryLoadTask(categoryFile);
        categoryLoadTask.listener = new CategoryLoadTask.CategoryLoadListener() {
            @Override
            public void onCategoriesLoaded(List<BackdropCategoryData> list) {
                // The adapter exists only after categories arrive. Until then the pager has no
                // adapter and pagerAdapter is null.
                BackdropPagerAdapter adapter = new BackdropPagerAdapter(getContext(), BackdropToolBarView.this.fm, list);
                pagerAdapter = adapter;
                adapter.listener = itemListener;
                viewPager.setAdapter(adapter);
            }

            @Override
            public void onStart() {
            }
        };
        AsyncTaskExecutors.execute(categoryLoadTask, new Void[0]);
        // This is called before the adapter exists. TabLayout listens for adapter changes on the
        // pager, so the tabs fill in when setAdapter runs later.
        tabLayout.setupWithViewPager(viewPager);

        view.findViewById(R.id.iv_backdrop_close).setOnClickListener(new ClickDispatcher(this, 7));

        ImageView ivTransparent = view.findViewById(R.id.iv_backdrop_transparent);
        ivTransparent.setOnClickListener(new ClickListener(this, 9));

        vPalette = view.findViewById(R.id.view_palette_container);
        View ivPaletteNext = view.findViewById(R.id.iv_palette_next);
        ivPaletteNext.setOnClickListener(new ClickHandler(this, 29));
        View ivPaletteClose = view.findViewById(R.id.iv_palette_close);
        ivPaletteClose.setOnClickListener(new ClickRouter(this, 10));

        ColorPickerView colorPickerView = view.findViewById(R.id.color_picker_view);
        colorPickerView.setOnColorChangeListener(new MultiListener(this, 21));
    }

    @Override
    public EditToolBarType getToolBarType() {
        return EditToolBarType.BACKDROP;
    }

    @Override
    public View getExtraLayoutView() {
        return vExtra;
    }

    @Override
    public boolean getIfCanEnterEdit() {
        return false;
    }

    /**
     * The pages cast this listener to BgTransCallback, so it must be of that type.
     */
    public void setOnBackdropItemListener(BackdropItemListener listener) {
        this.listener = listener;
    }

    public interface BackdropItemListener {

    }

    public static final class BackdropPagerAdapter extends FragmentStatePagerAdapter {

        public interface PagerItemListener {

            BackdropToolBarView getToolBarView();

        }

        public final Context context;

        public final List<BackdropCategoryData> items;

        public PagerItemListener listener;

        /**
         * The local photo page's listener; it leads back to this adapter.
         */
        public final class PagerItemHolder implements BackdropLocalPhotoFragment.LocalPhotoListener {
            /**
             * Exposes the enclosing adapter to code that holds only this listener.
             */
            public final BackdropPagerAdapter outer = BackdropPagerAdapter.this;
        }

        public BackdropPagerAdapter(Context context, FragmentManager fm, List<BackdropCategoryData> items) {
            super(fm);
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Two fixed pages come before the categories. With 3 categories there are 5 pages, and
            // position 4 maps to items.get(2).
            return 2 + items.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0) {
                return context.getString(R.string.local);
            } else if(position == 1) {
                return context.getString(R.string.gallery);
            }
            BackdropCategoryData categoriesData = items.get(position - 2);
            return categoriesData.categoryDisplayName;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null saves no page fragment state, so after a restore the pages are
            // created afresh through getItem.
            return null;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if(position == 0) {
                BackdropLocalFragment localFragment = new BackdropLocalFragment();
                // Keeps the most recently created local page and is replaced each time page 0 is
                // recreated.
                this.localFragment = localFragment;
                localFragment.listener = new BackdropLocalFragment.BackdropListener() {
                    @Override
                    public BackdropPagerAdapter getPagerAdapter() {
                        return BackdropPagerAdapter.this;
                    }
                };
                return localFragment;
            } else if(position == 1) {
                BackdropLocalPhotoFragment localPhotoFragment = new BackdropLocalPhotoFragment();
                localPhotoFragment.listener = new PagerItemHolder();
                return localPhotoFragment;
            }
            BackdropCategoryData categoriesData = items.get(position - 2);
            BackdropNormalFragment fragment = new BackdropNormalFragment(categoriesData);
            BackdropNormalFragment.BackdropItemListener itemListener = new BackdropNormalFragment.BackdropItemListener() {
                @Override
                public BackdropPagerAdapter getPagerAdapter() {
                    return BackdropPagerAdapter.this;
                }

                @Override
                public void onBackdropItemSelected(BackdropItem item) {
                    // Each missing link in the chain, or a missing image file, ends the selection
                    // without applying anything.
                    PagerItemListener pagerListener = BackdropPagerAdapter.this.listener;
                    if (pagerListener == null) {
                        return;
                    }
                    BackdropToolBarView.BackdropItemListener toolBarListener = pagerListener.getToolBarView().listener;
                    if (toolBarListener == null) {
                        return;
                    }
                    BgTransCallback callback = (BgTransCallback) toolBarListener;
                    Analytics.getInstance().sendEvent("cut_edit_bg_online_img", null);
                    File file = PathHelper.getBackdropCategoryFile(item.name);
                    if (!file.exists()) {
                        return;
                    }
                    // Read the image size first to fit it into the screen
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads the image size without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    float width = options.outWidth;
                    float height = options.outHeight;
                    BaseEditActivity activity = callback.activity;
                    // The smaller of the two screen-to-image ratios fits the whole image on screen
                    // while keeping its aspect ratio. For example, 2000x1000 on a 1080x2340 screen
                    // gives min(0.54, 2.34) = 0.54, so 1080x540. Smaller images are scaled up the
                    // same way.
                    float scale = Math.min(activity.getResources().getDisplayMetrics().widthPixels / width,
                            activity.getResources().getDisplayMetrics().heightPixels / height);
                    int scaledWidth = (int) (width * scale);
                    int scaledHeight = (int) (height * scale);
                    // The full decode is done only after sizing. If it yields null, nothing is
                    // applied.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                        activity.applyDrawable(new BitmapDrawable(activity.getResources(), scaledBitmap));
                    }
                }
            };
            fragment.listener = itemListener;
            return fragment;
        }

        public BackdropLocalFragment localFragment;


    }

}
