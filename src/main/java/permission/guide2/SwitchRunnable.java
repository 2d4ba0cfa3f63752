/*
 * Bundles several unrelated deferred actions into one Runnable, reading target and value according
 * to mode. Mode 0 starts a guide dialog with value as its id, and mode 1 reports value as an error
 * code to a purchase listener. Mode 2 restarts a pulsing scale animation on a reward tip and
 * schedules a follow-up after value milliseconds. Mode 3 re-renders filter-entry bitmaps with
 * value as the adjust progress and passes them back through the item's handler, and any other mode
 * loads scrapbook style data for value. target must be of the class that the chosen mode casts it
 * to.
 */
package permission.guide2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustFilterCallback;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust.AdjustModelItem;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.license.business.IabController;
import com.welvelix.photoeditor.main.ui.view.RewardVipTip;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterModelItem;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.FilterUtils;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterAdjustInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import ads.DeleteGuideRunnable;
import app.ads2.ActionRunnable;
import app.adjust2.AdjustItemInfo;
import app.core.Logger2;
import app.widget.RewardTipShowListener;
import photo.filter.ui.FilterEntry;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import scrapbook2.ScrapbookStyleToolBar;
import style.ScrapbookStyles;

public final class SwitchRunnable implements Runnable {
    public final int mode;
    /**
     * The receiver of the action; which class it must be depends on mode.
     */
    public final Object target;
    /**
     * Depending on mode, this is a guide id, an error code, a delay in milliseconds, an adjust
     * progress or the argument to getScrapbookStyleData.
     */
    public final int value;

    /**
     * The parameter order is value, mode, target, which differs from the order of the fields.
     */
    public SwitchRunnable(int value, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int value = this.value;
        Object obj = this.target;
        switch (mode) {
            case 0:
                CommonGuideDialogActivity.start(value, (Activity) obj);
                return;
            case 1: {
                IabController.PurchaseListener purchaseListener = (IabController.PurchaseListener) obj;
                Logger2 iabLog = IabController.LOG;
                purchaseListener.onError(value);
                return;
            }
            case 2: {
                RewardTipShowListener rewardTipShowListener = (RewardTipShowListener) obj;
                RewardVipTip rewardVipTip = rewardTipShowListener.tip;
                AnimatorSet animatorSet = rewardVipTip.animatorSet;
                // Cancels a set that is still running, so that two animator sets never drive the
                // same view's scale at once.
                if (animatorSet != null && animatorSet.isRunning()) {
                    rewardVipTip.animatorSet.cancel();
                }
                // The pivot sits at the view's measured centre so that it shrinks in place; before
                // layout the measured size is 0 and the pivot falls at the top-left corner.
                rewardVipTip.tipView.setPivotX(((float) rewardVipTip.tipView.getMeasuredWidth()) / 2.0f);
                rewardVipTip.tipView.setPivotY(((float) rewardVipTip.tipView.getMeasuredHeight()) / 2.0f);
                ObjectAnimator scalex = ObjectAnimator.ofFloat(rewardVipTip.tipView, "scaleX", 1.0f, 0.7f, 1.0f);
                // A repeat count of -1 is ValueAnimator.INFINITE, so the 1.0, 0.7, 1.0 pulse
                // repeats until the set is cancelled.
                scalex.setRepeatCount(-1);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(rewardVipTip.tipView, "scaleY", 1.0f, 0.7f, 1.0f);
                scaleY.setRepeatCount(-1);
                rewardVipTip.animatorSet = new AnimatorSet();
                // The set's duration overrides both children, so each pulse cycle takes 800 ms.
                rewardVipTip.animatorSet.setDuration(800);
                rewardVipTip.animatorSet.playTogether(scalex, scaleY);
                rewardVipTip.animatorSet.start();
                rewardVipTip.tipView.play();
                // new Handler() binds to the calling thread's looper, so this mode must run on a
                // thread that has one; value is the delay before ActionRunnable action 22 runs.
                new Handler().postDelayed(new ActionRunnable(rewardTipShowListener, 22), (long) value);
                return;
            }
            case 3: {
                FilterModelItem filterModelItem = (FilterModelItem) obj;
                Logger2 filterLog = FilterModelItem.LOG;
                List<FilterEntry> adjustAllOriginalData = filterModelItem.getAdjustAllOriginalData();
                // Does nothing when there are no original entries or no adjust item is selected
                // (currentIndex below 0).
                if (adjustAllOriginalData != null && adjustAllOriginalData.size() != 0 && filterModelItem.currentIndex >= 0) {
                    int size = adjustAllOriginalData.size();
                    // Works on a list of the original bitmaps, so later passes replace slots in
                    // this list and not the entries' own bitmap fields.
                    ArrayList arrayList = new ArrayList(size);
                    for (int index = 0; index < size; index++) {
                        arrayList.add(adjustAllOriginalData.get(index).bitmap);
                    }
                    AdjustItemInfo adjustItemInfo = (AdjustItemInfo) filterModelItem.adjustItems.get(filterModelItem.currentIndex);
                    // The selected adjust item's progress is set before applyAdjustValues runs
                    // below.
                    adjustItemInfo.setProgress(value);
                    // No base filter is used when there is no filter info or when it is the one
                    // named ORIGINAL.
                    if (!(filterModelItem.filterItemInfo == null || filterModelItem.filterItemInfo.getName().equals("ORIGINAL"))) {
                        List<FilterAdjustInfo> adjustInfoList = filterModelItem.filterItemInfo.getAdjustInfoList();
                        // A filter that can't be adjusted, or that has no adjust info, is added to
                        // the group as it is.
                        if (!filterModelItem.filterItemInfo.isCanAdjust() || adjustInfoList.size() <= 0) {
                            filterModelItem.filterGroup.addFilter(FilterUtils.createFilter(filterModelItem.getContext(), filterModelItem.filterItemInfo));
                        } else {
                            GPUImageFilter filter = FilterUtils.createFilter(filterModelItem.getContext(), filterModelItem.filterItemInfo);
                            FilterAdjustInfo filterAdjustInfo = adjustInfoList.get(0);
                            float minimum = filterAdjustInfo.getMinimum();
                            float maximum = filterAdjustInfo.getMaximum();
                            float filterAdjustValue = adjustAllOriginalData.get(0).filterData.getFilterAdjustValue();
                            // Maps the first entry's 0 to 100 adjust value onto the info's range,
                            // rounded half-up to one decimal; minimum 0, maximum 2 and value 50
                            // give 1.0. If this differs from getBest, the filter is baked into
                            // every copy here and is not added to the group. If it equals getBest,
                            // the filter joins the group unchanged.
                            if (((float) new BigDecimal((((maximum - minimum) * filterAdjustValue) / 100.0f) + minimum).setScale(1, RoundingMode.HALF_UP).doubleValue()) != filterAdjustInfo.getBest()) {
                                GPUImage gpuImage = new GPUImage(filterModelItem.getContext());
                                gpuImage.setFilter(filter);
                                FilterUtils.FilterAdjustHelper filterAdjuster = new FilterUtils.FilterAdjustHelper(filter, filterModelItem.filterItemInfo);
                                FilterUtils.FilterAdjustHelper.FilterAdjustResult adjuster = filterAdjuster.adjuster;
                                if (adjuster != null) {
                                    // The adjuster gets the unmapped value truncated to an int,
                                    // not the mapped one.
                                    adjuster.adjust((int) filterAdjustValue);
                                }
                                for (int index = 0; index < size; index++) {
                                    gpuImage.setImage((Bitmap) arrayList.get(index));
                                    arrayList.set(index, gpuImage.getBitmapWithFilterApplied());
                                }
                                gpuImage.deleteImage();
                            } else {
                                filterModelItem.filterGroup.addFilter(filter);
                            }
                        }
                    }
                    // The group, holding the base filter only when it was added above, receives
                    // the adjust values and is applied to every copy, including copies already
                    // baked above.
                    filterModelItem.applyAdjustValues(filterModelItem.filterGroup);
                    GPUImage groupGpuImage = new GPUImage(filterModelItem.getContext());
                    groupGpuImage.setFilter(filterModelItem.filterGroup);
                    for (int index = 0; index < size; index++) {
                        groupGpuImage.setImage((Bitmap) arrayList.get(index));
                        arrayList.set(index, groupGpuImage.getBitmapWithFilterApplied());
                    }
                    groupGpuImage.deleteImage();
                    Handler handler = filterModelItem.mainHandler;
                    // The rendering above runs on the calling thread. Only the write-back and the
                    // listener calls go to mainHandler, as a Message with what set to 5.
                    Message message = Message.obtain(handler, () -> {
                        // The rendered bitmaps replace the entries' bitmaps in order, and each
                        // reaches the adjust listener, as a filter change does.
                        List<FilterEntry> currentData = filterModelItem.getAdjustAllCurrentData();
                        // The cast requires singleItemListener to be an AdjustFilterCallback; a
                        // null adjustListener only skips the notifications.
                        AdjustModelItem.AdjustItemListener itemListener = ((AdjustFilterCallback) filterModelItem.singleItemListener).adjustEditor.adjustListener;
                        // Stops at the shorter of the rendered list and the current data, so a
                        // change in entry count can't index past either list.
                        for (int index = 0; index < arrayList.size() && index < currentData.size(); index++) {
                            Bitmap result = (Bitmap) arrayList.get(index);
                            currentData.get(index).bitmap = result;
                            if (itemListener != null) {
                                itemListener.onFilterApplied(result, filterModelItem.filterItemInfo, adjustItemInfo.progress, adjustItemInfo.name);
                            }
                        }
                    });
                    message.what = 5;
                    handler.sendMessage(message);
                    return;
                }
                return;
            }
            default: {
                ScrapbookStyleToolBar scrapbookStyleToolBar = (ScrapbookStyleToolBar) obj;
                int initialIndex = ScrapbookStyleToolBar.INITIAL_INDEX;
                // styleItems is assigned even when the loader returns null. Only a non-null result
                // posts a DeleteGuideRunnable built from value, 1 and the toolbar to the toolbar's
                // handler.
                if ((scrapbookStyleToolBar.styleItems = ScrapbookStyles.getScrapbookStyleData(value, scrapbookStyleToolBar.getContext())) != null) {
                    Handler handler = scrapbookStyleToolBar.handler;
                    handler.sendMessage(Message.obtain(handler, new DeleteGuideRunnable(value, 1, scrapbookStyleToolBar)));
                }
                return;
            }
        }
    }
}
