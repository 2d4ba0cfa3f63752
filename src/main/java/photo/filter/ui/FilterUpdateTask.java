/*
 * Runs one of two UI updates chosen by type. Type 0 stores a new progress on the current adjust
 * item of a FilterModelItem, then renders the adjust source bitmap with GPUImage, passing it
 * through the selected filter and the item's shared filter group. The result is posted to the
 * item's main handler, which stores it in the current entry and forwards it to the adjust
 * listener. Any other type points a scrapbook style toolbar's adapter at its items and selected
 * style index, then shows the host's random-layout button. Rendering happens on whatever thread
 * calls run, and only the final hand-off goes through the handler.
 */
package photo.filter.ui;

import android.view.View;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import app.adjust2.AdjustItemInfo;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.photoeditor.main.ui.activity.ScrapbookStyleCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.EditToolBarItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterUtils;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterAdjustInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;
import com.welvelix.photoeditor.scrapbook.bean.ScrapbookStyleItemBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import scrapbook.ScrapbookStyleAdapter;
import scrapbook2.ScrapbookStyleToolBar;

public final class FilterUpdateTask implements Runnable {
    /**
     * 0 selects the filter-adjust render and every other value selects the scrapbook refresh.
     * value is an adjust progress in the first case and a style index in the second.
     */
    public final int type;
    public final EditToolBarItem.ToolBarItemView toolBarItemView;
    public final int value;

    public FilterUpdateTask(EditToolBarItem.ToolBarItemView toolBarItemView, int value, int type) {
        this.type = type;
        this.toolBarItemView = toolBarItemView;
        this.value = value;
    }

    @Override
    public final void run() {
        int type = this.type;
        int value = this.value;
        EditToolBarItem.ToolBarItemView toolBarItemView = this.toolBarItemView;
        switch (type) {
            case 0: {
                // Type 0 requires a FilterModelItem, or the cast throws ClassCastException.
                FilterModelItem filterModelItem = (FilterModelItem) toolBarItemView;
                FilterEntry adjustOriginalData = filterModelItem.getAdjustOriginalData();
                // With no source entry, nothing is rendered and the progress is not stored either.
                if (adjustOriginalData == null) {
                    break;
                }
                // currentIndex must be a valid index into adjustItems here. The progress
                // is stored before rendering.
                AdjustItemInfo adjustItemInfo = filterModelItem.adjustItems.get(filterModelItem.currentIndex);
                adjustItemInfo.setProgress(value);
                Bitmap bitmap = adjustOriginalData.bitmap;
                FilterItemInfo filterItemInfo = filterModelItem.filterItemInfo;
                // A null or "ORIGINAL" filter info adds no filter, so only the adjust values are
                // applied to the source bitmap.
                if (filterItemInfo != null && !filterItemInfo.getName().equals("ORIGINAL")) {
                    List<FilterAdjustInfo> adjustInfoList = filterModelItem.filterItemInfo.getAdjustInfoList();
                    // An adjustable filter with at least one adjust range is handled with the
                    // first range only.
                    if (filterModelItem.filterItemInfo.isCanAdjust() && adjustInfoList.size() > 0) {
                        GPUImageFilter filterRenderer = FilterUtils.createFilter(filterModelItem.getContext(), filterModelItem.filterItemInfo);
                        FilterAdjustInfo filterAdjustInfo = adjustInfoList.get(0);
                        float minimum = filterAdjustInfo.getMinimum();
                        float maximum = filterAdjustInfo.getMaximum();
                        float filterAdjustValue = adjustOriginalData.filterData.getFilterAdjustValue();
                        // Maps the stored 0-100 filter value into [minimum, maximum] and rounds it
                        // half-up to one decimal. For example, min 0, max 2 and value 50 give 1.0.
                        // If the result differs from the best value, the filter is baked into the
                        // bitmap at that strength in its own pass. If it equals best, the filter
                        // simply joins the group at its default strength.
                        if (((float) new BigDecimal((double) (((maximum - minimum) * filterAdjustValue) / 100.0f + minimum)).setScale(1, RoundingMode.HALF_UP).doubleValue()) != filterAdjustInfo.getBest()) {
                            GPUImage gpuImage = new GPUImage(filterModelItem.getContext());
                            gpuImage.setFilter(filterRenderer);
                            FilterUtils.FilterAdjustHelper filterAdjuster = new FilterUtils.FilterAdjustHelper(filterRenderer, filterModelItem.filterItemInfo);
                            // The cast truncates toward zero, e.g. 37.8 becomes 37.
                            int adjustValue = (int) filterAdjustValue;
                            FilterUtils.FilterAdjustHelper.FilterAdjustResult adjuster = filterAdjuster.adjuster;
                            // With no adjuster, the filter is still applied, only without a
                            // strength change.
                            if (adjuster != null) {
                                adjuster.adjust(adjustValue);
                            }
                            gpuImage.setImage(bitmap);
                            bitmap = gpuImage.getBitmapWithFilterApplied();
                            // Releases the image this first GPUImage holds before the group pass
                            // below runs on the baked bitmap.
                            gpuImage.deleteImage();
                        } else {
                            // addFilter appends to the item's shared filterGroup, which
                            // applyAdjustValues configures next and the final pass renders.
                            filterModelItem.filterGroup.addFilter(filterRenderer);
                        }
                    } else {
                        GPUImageFilter filterRenderer = FilterUtils.createFilter(filterModelItem.getContext(), filterModelItem.filterItemInfo);
                        filterModelItem.filterGroup.addFilter(filterRenderer);
                    }
                }
                // The group must be complete and configured before it is set on the GPUImage that
                // renders it.
                filterModelItem.applyAdjustValues(filterModelItem.filterGroup);
                GPUImage resultImage = new GPUImage(filterModelItem.getContext());
                resultImage.setFilter(filterModelItem.filterGroup);
                resultImage.setImage(bitmap);
                Bitmap b = resultImage.getBitmapWithFilterApplied();
                resultImage.deleteImage();
                Handler handler = filterModelItem.mainHandler;
                // Message.obtain with a Runnable makes the handler run this callback rather than
                // handleMessage. The lambda captures the rendered bitmap b and the adjust item.
                Message message = Message.obtain(handler, () -> {
                    // The rendered bitmap becomes the current entry's bitmap and reaches the
                    // adjust listener, as a filter change does.
                    FilterEntry currentData = filterModelItem.getAdjustCurrentData();
                    if (currentData != null) {
                        currentData.bitmap = b;
                    }
                    // The cast runs inside the callback, so a listener that is not an
                    // AdjustFilterCallback throws on the handler's thread, not here.
                    AdjustModelItem.AdjustItemListener itemListener = ((AdjustFilterCallback) filterModelItem.singleItemListener).adjustEditor.adjustListener;
                    if (itemListener != null) {
                        // progress and name are read when the callback runs, so a setProgress made
                        // between posting and running shows here.
                        itemListener.onFilterApplied(b, filterModelItem.filterItemInfo, adjustItemInfo.progress, adjustItemInfo.name);
                    }
                });
                // Code 6 tags these posted renders so the handler's owner can identify or remove
                // them by what.
                message.what = 6;
                handler.sendMessage(message);
                break;
            }
            default: {
                // Non-zero types require a ScrapbookStyleToolBar, or the cast throws
                // ClassCastException.
                ScrapbookStyleToolBar scrapbookStyleToolBar = (ScrapbookStyleToolBar) toolBarItemView;
                ScrapbookStyleAdapter scrapbookStyleAdapter = scrapbookStyleToolBar.styleAdapter;
                if (scrapbookStyleAdapter != null) {
                    List<ScrapbookStyleItemBean> list = scrapbookStyleToolBar.styleItems;
                    // The adapter takes the toolbar's list reference itself. If the list is null,
                    // the adapter gets null items and no change is notified.
                    scrapbookStyleAdapter.items = list;
                    scrapbookStyleAdapter.styleIndex = value;
                    if (list != null) {
                        // Every row from 0 to the list size is marked changed, so each one can
                        // redraw for the new style index.
                        scrapbookStyleAdapter.notifyItemRangeChanged(0, list.size());
                    }
                    ScrapbookStyleToolBar.OnApplyStyleListener onApplyStyleListener = scrapbookStyleToolBar.applyListener;
                    if (onApplyStyleListener != null) {
                        ScrapbookStyleCallback scrapbookStyleCallback = (ScrapbookStyleCallback) onApplyStyleListener;
                        ImageView imageView = scrapbookStyleCallback.host.randomLayoutView;
                        if (imageView != null) {
                            // 0 is View.VISIBLE. The random-style button appears once the styles
                            // are listed.
                            imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
        }
    }
}
