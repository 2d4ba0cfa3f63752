/*
 * Fill bitmaps, set photoContainer and the container size, then call setData, then addItemView for
 * each photo. Each new item view is registered twice: in itemViews, which keeps insertion order
 * for selection and batch updates, and in itemViewMap, for lookup by photo index. Selection is
 * each item view's using flag. clearSelection resets every flag, and getCurrentScrapbookItemView
 * rescans the flags and caches the result in currentItemView. updateSize moves items when the
 * board is resized.
 */
package cropratio;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The free-style scrapbook board. The screen inflates photoContainer into it and sets the
 * container size; each photo is a ScrapbookItemView placed by a FloatTriple (center x and center
 * y as fractions of the container, and the longer side as a fraction of its shorter side).
 * itemViewMap maps a photo index to its item view, bitmaps holds the photos by the same index.
 */
public class ScrapbookView extends FrameLayout {

    public RelativeLayout photoContainer;
    public Handler handler = new Handler();
    /**
     * Subtracted from each side of the outer size in updateSize to get containerWidth and
     * containerHeight.
     */
    public float containerPadding;
    /**
     * The inner size that addItemView places items against. It is set by the screen and by
     * updateSize.
     */
    public int containerWidth;
    public int containerHeight;
    public int itemCount;
    public ScrapbookActionListener actionListener;
    public ScrapbookItemView currentItemView;
    /**
     * Copied into each new item view and pushed to every existing one by setIfCanEnterEditMode.
     */
    public boolean canEnterEditMode = true;
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final List<ScrapbookItemView> itemViews = new ArrayList<>();
    public final HashMap<Integer, ScrapbookItemView> itemViewMap = new HashMap<>();

    public interface ScrapbookActionListener {
        void onNoItemSelectStatus();

        void onItemSelected(ScrapbookItemView scrapbookItemView);

        void onAddNewButtonClicked();
    }

    /**
     * Ties an item view to its board and to the photo index it shows.
     */
    public static final class ItemListener {
        public final ScrapbookView scrapbookView;
        public final ScrapbookItemView itemView;
        public final int index;

        public ItemListener(ScrapbookView scrapbookView, ScrapbookItemView itemView, int index) {
            this.scrapbookView = scrapbookView;
            this.itemView = itemView;
            this.index = index;
        }
    }

    public ScrapbookView(Context context) {
        super(context);
    }

    public void setOnScrapbookItemSelectedListener(ScrapbookActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Starts a new board of count photos; the item views are added afterwards with addItemView.
     */
    public void setData(int count) {
        // Clears the tracking lists and the selection. The bitmaps list and any views already
        // inside photoContainer are left as they are.
        this.itemCount = count;
        this.itemViews.clear();
        this.itemViewMap.clear();
        this.currentItemView = null;
    }

    /**
     * Places the photo at index on the board. Its longer side becomes position.third of the
     * container's shorter side, centered on (position.first, position.second) of the container.
     * A new item that is to be selected starts in use and becomes the current item.
     */
    public void addItemView(int index, SharedHolder.FloatTriple position, boolean select) {
        // Nothing is added for an index outside bitmaps or when no container is set.
        if (index < 0 || index >= bitmaps.size() || photoContainer == null) {
            return;
        }
        Bitmap bitmap = bitmaps.get(index);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Example: a 1000 x 800 container with third 0.5 gives side 400. A 2000 x 1000 bitmap then
        // gets scale 0.2 and becomes 400 x 200. With first and second both 0.5, the offset is (500
        // - 200, 400 - 100) = (300, 300).
        float side = Math.min(containerWidth, containerHeight) * position.third;
        float scale = side / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Clamped to at least 1 px so a tiny fraction still gives a valid size for
        // createScaledBitmap.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The item view gets the scaled bitmap, while the list keeps the bitmap at its index.
        Bitmap itemBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int offsetX = (int) (containerWidth * position.first - width / 2f);
        int offsetY = (int) (containerHeight * position.second - height / 2f);
        ScrapbookItemView itemView = new ScrapbookItemView(getContext(), itemBitmap, offsetX, offsetY);
        itemView.setOnScrapbookItemClickListener(new ItemListener(this, itemView, index));
        itemView.setIfCanEnterEditMode(canEnterEditMode);
        // Reusing an index replaces the old view in the list and in the container, so each index
        // shows at most one view.
        ScrapbookItemView old = itemViewMap.put(index, itemView);
        if (old != null) {
            itemViews.remove(old);
            photoContainer.removeView(old);
        }
        itemViews.add(itemView);
        photoContainer.addView(itemView);
        if (select) {
            // Other items are cleared first so only the new item is marked in use.
            clearSelection();
            itemView.setUsing(true);
            currentItemView = itemView;
            if (actionListener != null) {
                actionListener.onItemSelected(itemView);
            }
        }
    }

    public List<ScrapbookItemView> getScrapbookItemViewList() {
        return itemViews;
    }

    /**
     * The current item is the one in use, as the item views mark themselves on touch.
     */
    public ScrapbookItemView getCurrentScrapbookItemView() {
        ScrapbookItemView current = null;
        for (ScrapbookItemView itemView : itemViews) {
            // There is no break, so if several items are marked, the last one in itemViews wins.
            if (itemView.using) {
                current = itemView;
            }
        }
        currentItemView = current;
        return current;
    }

    public void setIfCanEnterEditMode(boolean canEnterEditMode) {
        this.canEnterEditMode = canEnterEditMode;
        for (ScrapbookItemView itemView : itemViews) {
            itemView.setIfCanEnterEditMode(canEnterEditMode);
        }
    }

    public void clearSelection() {
        for (ScrapbookItemView itemView : itemViews) {
            itemView.setUsing(false);
        }
        currentItemView = null;
    }

    /**
     * Puts bitmap at index, in the list and in the item view showing it.
     */
    public void updateBitmap(int index, Bitmap bitmap, AdjustType adjustType) {
        if (bitmap == null) {
            return;
        }
        // The list is changed only for an index in range, but the item view is looked up by index
        // regardless.
        if (index >= 0 && index < bitmaps.size()) {
            bitmaps.set(index, bitmap);
        }
        ScrapbookItemView itemView = itemViewMap.get(index);
        if (itemView != null) {
            itemView.replaceBitmap(bitmap, adjustType);
        }
    }

    public void setFramePadding(float padding) {
        for (ScrapbookItemView itemView : itemViews) {
            itemView.setFramePadding(padding);
        }
    }

    public void refresh() {
        for (ScrapbookItemView itemView : itemViews) {
            // postInvalidate can be called from any thread; each item redraws on its next frame.
            itemView.postInvalidate();
        }
        invalidate();
    }

    /**
     * Resizes the board from oldWidth x oldHeight to width x height and moves every item so that
     * its center keeps its place relative to the board. With keepItems the items stay where they
     * are and only the board changes size.
     */
    public void updateSize(int oldWidth, int oldHeight, int width, int height, boolean keepItems) {
        // A zero old size would divide by zero in the scale factors below.
        if (oldWidth <= 0 || oldHeight <= 0) {
            return;
        }
        if (photoContainer != null) {
            android.view.ViewGroup.LayoutParams params = photoContainer.getLayoutParams();
            if (params != null) {
                params.width = width;
                params.height = height;
                photoContainer.setLayoutParams(params);
            }
        }
        containerWidth = (int) (width - containerPadding * 2.0f);
        containerHeight = (int) (height - containerPadding * 2.0f);
        if (!keepItems) {
            // Example: a width going from 1000 to 500 gives scaleX 0.5, so an item centered at x
            // 600 moves by 600 * 0.5 - 600 = -300, to x 300.
            float scaleX = (float) width / oldWidth;
            float scaleY = (float) height / oldHeight;
            for (ScrapbookItemView itemView : itemViews) {
                float[] dstPs = itemView.getDstPs();
                // Entries 8 and 9 of getDstPs are read as the item's center point.
                float centerX = dstPs[8];
                float centerY = dstPs[9];
                // Items are moved but not resized.
                itemView.moveBy(centerX * scaleX - centerX, centerY * scaleY - centerY);
            }
        }
        // The container's size has changed, so layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }
}
