/*
 * Hosts the photos being edited: a list of bitmaps and item views keyed by their position in that
 * list. setupViews measures the screen, inflates the container and builds one EditItemView for the
 * first bitmap, fitted and centered in the space between the toolbars; setBitmaps must run first
 * or no item is added. Replacements update the list at once and reach item views later through
 * posted AdjustRunnables, while updateCurrentBitmap changes the target item directly and
 * recomputes the fitted size.
 */
package edit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import app.core.Logger2;

public final class EditView extends RelativeLayout {

    public interface OnEditItemSelectedListener {
        void onBitmapUpdated(Bitmap bitmap);

        void onItemSelected(int i);
    }

    public static final Logger2 LOGGER = new Logger2("EditView");

    public OnEditItemSelectedListener listener;

    /**
     * Source bitmaps by position; index 0 is the one shown by setupViews and returned by
     * getCurrentBitmap.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Maps a bitmap index to the item view drawing it; AdjustRunnable looks items up here.
     */
    public final HashMap<Integer, EditItemView> itemIndexMap = new HashMap<>();
    public final ArrayList<EditItemView> itemViews = new ArrayList<>();
    public boolean borderWrapPhoto = true;

    /**
     * updateCurrentBitmap prefers selectedItemView and falls back to this one, the view created by
     * setupViews.
     */
    public EditItemView currentEditItemView;
    public EditItemView selectedItemView;

    public RelativeLayout photoContainer;
    public int screenWidth;
    public int availableHeight;
    public int bitmapWidth;
    public int bitmapHeight;

    /**
     * Replaces the list with Bitmap.createBitmap of each source; item views are not touched until
     * setupViews runs.
     */
    public void setBitmaps(ArrayList<Bitmap> newBitmaps) {
        this.bitmaps.clear();
        Iterator<Bitmap> it = newBitmaps.iterator();
        while (it.hasNext()) {
            Bitmap next = it.next();
            this.bitmaps.add(Bitmap.createBitmap(next));
        }
    }

    /**
     * Both bitmaps are read before either replace, so the second call receives the original first
     * bitmap; equal indexes are skipped.
     */
    public void swapBitmaps(int first, int second) {
        if (first != second) {
            Bitmap firstBitmap = this.bitmaps.get(first);
            Bitmap secondBitmap = this.bitmaps.get(second);
            AdjustType adjustType = AdjustType.REPLACE;
            replaceBitmap(first, secondBitmap, adjustType);
            replaceBitmap(second, firstBitmap, adjustType);
        }
    }

    public void setBorderWrapPhoto(boolean borderWrapPhoto) {
        this.borderWrapPhoto = borderWrapPhoto;
    }

    public void updateItemOrder(int[] iArr) {
        if (this.currentEditItemView != null) {
            this.currentEditItemView.fitToSize(iArr);
        }
    }

    /**
     * The list changes now; the item view changes only when the posted AdjustRunnable runs from
     * the view's UI message queue.
     */
    public void replaceBitmap(int i, Bitmap bitmap, AdjustType adjustType) {
        this.bitmaps.set(i, bitmap);
        post(new AdjustRunnable(this, i, bitmap, adjustType));
    }

    public void updateCurrentBitmap(Bitmap bitmap, AdjustType adjustType) {
        Iterator<Map.Entry<Integer, EditItemView>> it = this.itemIndexMap.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<Integer, EditItemView> next = it.next();
            // Finds the index of the target view so the list entry under that key is replaced;
            // with neither view set nothing matches and the list is unchanged.
            if (next.getValue().equals(this.selectedItemView != null ? this.selectedItemView : this.currentEditItemView)) {
                this.bitmaps.set(next.getKey(), bitmap);
                break;
            }
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Portrait fills availableHeight, e.g. 1000x2000 with 1600 available gives 800x1600;
        // landscape or square fills screenWidth, e.g. 2000x1000 on a 1080 screen gives 1080x540.
        if (height > width) {
            this.bitmapHeight = this.availableHeight;
            this.bitmapWidth = (int) ((this.bitmapHeight * 1.0f) / height * width);
        } else {
            this.bitmapWidth = this.screenWidth;
            this.bitmapHeight = (int) ((this.bitmapWidth * 1.0f) / width * height);
        }
        if (this.selectedItemView != null) {
            this.selectedItemView.updateBitmap(bitmap, adjustType);
        } else if (this.currentEditItemView != null) {
            this.currentEditItemView.updateBitmap(bitmap, adjustType);
        }
    }

    public void deselectAll() {
        Iterator<EditItemView> it = this.itemViews.iterator();
        while (it.hasNext()) {
            it.next().setUsing(false);
        }
    }


    public void setupViews() {
        RelativeLayout relativeLayout;
        // Starts from the whole display, then subtracts both toolbar heights to get the space left
        // for the photo.
        this.screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int i = Resources.getSystem().getDisplayMetrics().heightPixels;
        float dToolBarHeight = getResources().getDimension(R.dimen.tool_bar_height);
        float dToolBarMainHeight = getResources().getDimension(R.dimen.tool_bar_main_height);
        this.availableHeight = (int) ((i - dToolBarMainHeight) - dToolBarHeight);
        removeAllViews();
        this.photoContainer = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_edit_view, this, true).findViewById(R.id.view_photo_container);
        // With no bitmaps only the empty container is inflated.
        if (this.bitmaps.size() != 0) {
            Bitmap bitmap = this.bitmaps.get(0);
            int width = bitmap.getWidth();
            int startY = bitmap.getHeight();
            // width and startY are reused as the left and top offsets: e.g. 2000x1000 on a 1080
            // screen with 1600 available gives 1080x540 placed at top (1600-540)/2 = 530, left 0;
            // integer division rounds down.
            if (startY < width) {
                this.bitmapHeight = (this.screenWidth * startY) / width;
                this.bitmapWidth = this.screenWidth;
                startY = (this.availableHeight - this.bitmapHeight) / 2;
                width = 0;
            } else {
                this.bitmapHeight = this.availableHeight;
                this.bitmapWidth = (this.bitmapHeight * width) / startY;
                width = (this.screenWidth - this.bitmapWidth) / 2;
                startY = 0;
            }
            LOGGER.debug(String.format(Locale.getDefault(), "==> srcBitmap size: width:%d,height:%d", bitmap.getWidth(), bitmap.getHeight()));
            this.currentEditItemView = new EditItemView(getContext(), bitmap, width, startY);
            this.currentEditItemView.setBorderWrapPhoto(this.borderWrapPhoto);
            this.currentEditItemView.setOnEditItemClickListener(new EditViewWrapper(this));
            this.itemViews.add(this.currentEditItemView);
            // Only index 0 is registered, so an AdjustRunnable for any other index finds no view.
            this.itemIndexMap.put(0, this.currentEditItemView);
            relativeLayout = this.photoContainer;
            relativeLayout.addView(this.currentEditItemView);
        }
        invalidate();
    }

    public void setIfCanEnterEditMode(boolean canEnterEditMode) {
        Iterator<EditItemView> it = this.itemViews.iterator();
        while (it.hasNext()) {
            it.next().setIfCanEnterEditMode(canEnterEditMode);
        }
    }

    public int getBitmapHeight() {
        return this.bitmapHeight;
    }

    public int getBitmapWidth() {
        return this.bitmapWidth;
    }

    public EditView(Context context) {
        super(context, null, 0);
    }

    public void setOnEditItemSelectedListener(OnEditItemSelectedListener onEditItemSelectedListener) {
        this.listener = onEditItemSelectedListener;
    }

    /**
     * Always index 0, not the selected item; throws IndexOutOfBoundsException when no bitmaps are
     * set.
     */
    public Bitmap getCurrentBitmap() {
        return this.bitmaps.get(0);
    }

    public EditItemView getCurrentEditItemView() {
        return this.currentEditItemView;
    }
}
