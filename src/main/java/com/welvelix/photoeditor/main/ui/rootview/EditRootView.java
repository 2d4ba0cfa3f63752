/*
 * Holds the photo being edited and the stickers placed on it. A white-filled background ImageView
 * is added as the first child. Bitmap and text stickers are then added as child views of a given
 * parent group and tracked in two StickerLists. Bitmap stickers are decoded through Glide on a
 * worker thread at a size chosen by OS version, then handed to a runnable posted to the UI thread
 * that places them. Each sticker gets a listener that forwards taps, raising, copy and delete to
 * the StickerActionListener set as onStickerClickListener, and keeps currBitmapSticker and
 * currTextSticker pointing at the selected sticker. Export goes through getBitmapFromEditRootView,
 * which deselects the tracked stickers, lifts the frame preview and graffiti layers to the top,
 * and draws the whole view into a new bitmap enlarged by scale.
 */
package com.welvelix.photoeditor.main.ui.rootview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import org.greenrobot.eventbus.EventBus;

import app.events.ProFlagRefreshEvent;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.welvelix.photoeditor.components.graffiti.GraffitiView;
import com.welvelix.photoeditor.components.sticker.StickerList;
import com.welvelix.photoeditor.components.sticker.StickerMode;
import com.welvelix.photoeditor.components.sticker.StickerType;
import com.welvelix.photoeditor.components.sticker.TextSticker;
import com.welvelix.photoeditor.main.model.data.CustomStickerData;
import com.welvelix.photoeditor.main.ui.activity.ArrayListSupplier;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.BaseEditActivity;
import com.welvelix.photoeditor.main.ui.activity.FilterPredicate;
import com.welvelix.photoeditor.main.ui.activity.StickerActionListener;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import analytics.Analytics;
import app.core.AppGlobals;
import app.core.Logger2;
import app.editor.EraserStickerView;
import app.editor.StickerDeleteListener;
import app.media.VersionUtils;
import frame.preview.FramePreviewView;
import ads.max.TaskRunnable;
import app.editor.tasks.RenderBitmapRunnable;
import app.editor.tasks.RenderStickerRunnable;

/**
 * 可编辑的根布局（可容纳内容:stickers）
 */
public class EditRootView extends FrameLayout {
    public static final Logger2 logger =
            new Logger2("EditRootView");
    /**
     * 贴纸操作监听
     */
    public interface OnStickerClickListener {} // 监听贴纸的不同状态

    /**
     * When false, this view intercepts touches meant for its children and sends them only to
     * currTextSticker; see onInterceptTouchEvent and onTouchEvent.
     */
    public boolean stickerEnable = true;
    /**
     * Export multiplier used by getBitmapFromEditRootView. Values at or below 1 keep the output at
     * the view's own size, and it is reset to 1 when the enlarged bitmap cannot be allocated.
     */
    public float scale = 1.0f;
    public Drawable backgroundImageDrawable;
    public ImageView backgroundImageView;
    public EraserStickerView currBitmapSticker;// 贴纸
    public TextSticker currTextSticker;// 文字
    public View selectionView;
    /**
     * View size recorded by updateStickersUsingState just before export. It stays zero until the
     * first export and is the unscaled output size.
     */
    public int originalWidth;
    public int originalHeight;

    /**
     * onStickerTop moves a sticker to the end of its list by removing it and adding it again, so a
     * sticker still appears in the list only once.
     */
    public StickerList<EraserStickerView> bitmapStickers = new StickerList<>();// 贴纸list
    public StickerList<TextSticker> textStickers = new StickerList<>();// 文字list
    public OnStickerClickListener onStickerClickListener; // 贴纸操作监听

    /**
     * Created on the constructing thread. It delays the deselect task posted from onStickerOut and
     * is emptied on each sticker touch-down.
     */
    public Handler handler;

    public EditRootView(@NonNull Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // As the first child, the background draws beneath every sticker and layer added later. It
        // shows white until setCustomBackgroundDrawable replaces it.
        backgroundImageView = new ImageView(getContext());
        backgroundImageView.setAdjustViewBounds(true);
        backgroundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImageView.setImageDrawable(new ColorDrawable(Color.WHITE));
        backgroundImageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(backgroundImageView);
        handler = new Handler();
        // Adding or removing a sticker changes the pro resources in use, so the pro flag refreshes.
        bitmapStickers.setDataChangeListener(() -> EventBus.getDefault().post(new ProFlagRefreshEvent()));
        textStickers.setDataChangeListener(() -> EventBus.getDefault().post(new ProFlagRefreshEvent()));
    }

    public interface StickerCallback {
        void onComplete();
    }

    // 添加贴纸方法
    public static void addBitmapStickerFromPath(EditRootView rootView,
                                                final String path,
                                                Context context,
                                                StickerType stickerType,
                                                String packageName,
                                                final ViewGroup parentViewGroup,
                                                final StickerCallback callback) {
        // Blocks the calling thread until Glide finishes, so this must run off the main thread, as
        // addBitmapStickerInBackground arranges. The image is fitted inside a square of
        // getStickerTargetSize; for example, a 1000x500 image becomes 384x192 on Pie and later.
        try {
            int targetSize = rootView.getStickerTargetSize();
            RequestBuilder<Bitmap> request = Glide
                    .with(AppGlobals.application)
                    .asBitmap()
                    .load(path)
                    .priority(Priority.HIGH)
                    .override(targetSize, targetSize)
                    .fitCenter();
            FutureTarget<Bitmap> target = request.submit();
            // get() waits for the decode. A failed load or an interrupt lands in the catch below
            // and is only printed, so nothing is placed and the callback is not reached.
            Bitmap bitmap = (Bitmap) target.get();
            logger.debug(String.format(Locale.getDefault(),"==> bitmap size:width:%d,height:%d",bitmap.getWidth(),bitmap.getHeight()));
            // Views may only be added on the main thread, so the bitmap goes to a runnable that
            // attaches the sticker there.
            ThreadUtils.runOnUiThread(
                    new RenderStickerRunnable(rootView, context, path, bitmap, stickerType, packageName,
                            parentViewGroup, callback));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }

    }
    /**
     * Follows the same blocking load-then-post flow as addBitmapStickerFromPath, but decodes a
     * drawable resource id and uses RenderBitmapRunnable, which receives no sticker type or
     * package name.
     */
    public static void addBitmapStickerFromResId(EditRootView rootView,
                                                 int resId,
                                                 Context activityContext,
                                                 final ViewGroup parentViewGroup,
                                                 final StickerCallback callback) {
        try {
            int targetSize = rootView.getStickerTargetSize();
            RequestBuilder<Bitmap> request = Glide
                    .with(AppGlobals.application)
                    .asBitmap()
                    .load(resId)
                    .priority(Priority.HIGH)
                    .override(targetSize, targetSize)
                    .fitCenter();
            FutureTarget<Bitmap> target = request.submit();
            Bitmap bitmap = (Bitmap) target.get();
            logger.debug(String.format(Locale.getDefault(),"==> bitmap size:width:%d,height:%d",bitmap.getWidth(),bitmap.getHeight()));

            ThreadUtils.runOnUiThread(
                    new RenderBitmapRunnable(rootView, activityContext, resId, bitmap,
                            parentViewGroup, callback));
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the export image. It first deselects every tracked sticker so none is drawn in its
     * selected state, then draws this view into an ARGB_8888 bitmap of the original size times
     * scale.
     */
    @Nullable
    public Bitmap getBitmapFromEditRootView() {
        updateStickersUsingState();
        // 确保使用原始大小
        if (originalWidth == 0 || originalHeight == 0) {
            originalWidth = getWidth();
            originalHeight = getHeight();
        }

        int targetWidth = originalWidth;
        int targetHeight = originalHeight;

        // scale 大于 1 时按比例放大
        if(scale > 1) {
            targetWidth = (int)(originalWidth * scale);
            targetHeight = (int)(originalHeight * scale);
        }

        Bitmap newBitmap;
        try {
            newBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // 内存不足时回退到原始尺寸
            scale = 1.0f;
            // Besides using the unscaled size, scale is reset to 1 here so the canvas scaling
            // below cannot draw past the smaller bitmap.
            newBitmap = Bitmap.createBitmap(originalWidth, originalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(newBitmap);
        // 将预览层和涂鸦层移到最上面
        View framePreviewView = null;
        // bringChildToFront moves a child to the end of the child order, so the frame preview and
        // then the graffiti layer draw over the stickers. Graffiti is moved second and ends up
        // topmost. The new order remains after export.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FramePreviewView) {
                framePreviewView = child;
                break;
            }
        }

        if (framePreviewView != null) {
            bringChildToFront(framePreviewView);
        }
        View graffitiView = findGraffitiView();
        if (graffitiView != null) {
            bringChildToFront(graffitiView);
        }

        // 使用scale因子
        canvas.scale(scale, scale);
        // draw paints the background, every child and their current state through the scaled
        // canvas, so view coordinates map onto the enlarged bitmap.
        draw(canvas);

        return newBitmap;
    }
    /**
     * The frame preview layer the activity adds on top; null while none has been added.
     */
    @Nullable
    public final View createSelectionView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FramePreviewView) {
                return child;
            }
        }
        return null;
    }
    /**
     * Returns the first GraffitiView among the direct children, in child order, or null if none
     * has been added.
     */
    @Nullable
    public final View findGraffitiView() {
        // 查找涂鸦视图
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof GraffitiView) {
                return child;
            }
        }
        return null;
    }
    /**
     * 在后台线程加载并添加贴纸
     */
    public final void addBitmapStickerInBackground(
            Context contextIn,
            EditRootView rootView,
            StickerType stickerType,
            StickerCallback callback,
            String text,
            String font) {
        // Each call starts a new single-thread executor so the blocking Glide load runs off the
        // main thread. text is passed as the load path and font as the package name. This view is
        // passed as the sticker owner and rootView as the parent group.
        Executors.newSingleThreadExecutor()
                .execute(
                        () -> addBitmapStickerFromPath(
                                this,
                                text,
                                contextIn,
                                stickerType,
                                font,
                                rootView,
                                callback));
    }

    /**
     * Gives a bitmap sticker its callbacks, deselects both current stickers, adds it to
     * parentViewGroup at a random offset, and makes it the current bitmap sticker in
     * bitmapStickers.
     */
    public final void addBitmapSticker(final EraserStickerView sticker, final ViewGroup parentViewGroup) {
        sticker.setOnStickerClickListener(new StickerDeleteListener() {
            @Override
            public void onStickerOut() {// 贴纸取消选中
                if (onStickerClickListener != null) {
                    // Waits as long as the longer of the double-tap and long-press timeouts before
                    // the deselect task runs. A touch-down on the sticker in that window empties
                    // the handler and cancels the task.
                    int delay = Math.max(ViewConfiguration.getDoubleTapTimeout(),
                            ViewConfiguration.getLongPressTimeout());
                    handler.postDelayed(new TaskRunnable(25, this, sticker), delay);
                }
            }

            @Override
            public void onStickerTop() {// 贴纸置顶
                // The sticker moves to the end of bitmapStickers before the activity refreshes its
                // sticker and edit state.
                bitmapStickers.remove(sticker);
                bitmapStickers.add(sticker);
                if (onStickerClickListener != null) {
                    StickerMode mode = StickerMode.BITMAP;
                    StickerActionListener listener = (StickerActionListener) onStickerClickListener;
                    BaseEditActivity.logger.debug("===> onStickerTop");
                    BaseEditActivity activity = listener.editor;
                    activity.onStickerChanged();
                    activity.refreshEditState();
                }
            }

            @Override
            public void onStickerUsing() {// 贴纸选中
                // Only the previous current sticker is deselected, and only when it is a different
                // one; this sticker then becomes current.
                if (currBitmapSticker != null && currBitmapSticker != sticker) {
                    currBitmapSticker.setUsing(false);
                }
                currBitmapSticker = sticker;
                if (onStickerClickListener != null) {
                    StickerMode mode = StickerMode.BITMAP;
                    BaseEditActivity.logger.debug("===> onStickerUsing");
                }
            }

            @Override
            public void onStickerTouchDown() {// 单击贴纸
                if (onStickerClickListener != null) {
                    // Emptying the handler drops a pending deselect task from onStickerOut, so a
                    // quick re-tap keeps the sticker selected.
                    handler.removeCallbacksAndMessages(null);// 清除handler中所有任务
                    ((StickerActionListener)onStickerClickListener).onStickerSingleTap(sticker,
                            StickerMode.BITMAP);
                }
            }

            @Override
            public void onStickerRelease() {// 双击贴纸
                if (onStickerClickListener != null) {
                    ((StickerActionListener)onStickerClickListener).onStickerDoubleTap(sticker,
                            StickerMode.BITMAP);
                }
            }

            @Override
            public void onStickerCopy() {// 拷贝贴纸
                // The copy is added to the activity's rootView, which also serves as its parent,
                // and is posted to the eraser view model's uiState. Then each CustomStickerData
                // entry that FilterPredicate matches against the source sticker is passed to
                // addGuid. A null stored list is replaced by an empty one.
                StickerActionListener listener = (StickerActionListener) onStickerClickListener;
                if(sticker instanceof EraserStickerView){
                    Analytics.getInstance().sendEvent("ACT_ClickCopyStkr", null);
                    EraserStickerView copy = new EraserStickerView(sticker);
                    BaseEditActivity activity = listener.editor;
                    EditRootView rootView = activity.rootView;
                    rootView.addBitmapSticker(copy, rootView);
                    activity.eraserViewModel.uiState.postValue(copy);
                    ((List<CustomStickerData>) Optional.ofNullable((List<CustomStickerData>) activity.eraserViewModel.stickers.getValue())
                            .orElseGet(new ArrayListSupplier(0))).stream().filter((java.util.function.Predicate<CustomStickerData>) new FilterPredicate(sticker, 0))
                            .forEach(activity.eraserViewModel::addGuid);
                }
            }

            @Override
            public void onStickerEdit() {// 编辑（仅对文字贴纸有效）
                if (onStickerClickListener != null) {
                    StickerMode mode = StickerMode.BITMAP;
                    StickerActionListener listener = (StickerActionListener) onStickerClickListener;
                    BaseEditActivity.logger.debug("===> onStickerEdit");
                    switch (mode) {
                        case TEXT:
                            BaseEditActivity.onTextStickerSelected(listener.editor, sticker);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onDelete() {// 删除贴纸
                // The sticker leaves the list and its parent before the activity's onStickerDelete
                // runs, so the activity already sees it gone.
                removeBitmapSticker(sticker, parentViewGroup);
                if (onStickerClickListener != null) {
                    ((StickerActionListener)onStickerClickListener).onStickerDelete(sticker, StickerMode.BITMAP);
                }
            }
        });
        // A new bitmap sticker replaces any selection, text included, so both current stickers are
        // deselected. currTextSticker itself is left set.
        if (currBitmapSticker != null) {
            currBitmapSticker.setUsing(false);
        }
        if (currTextSticker != null) {
            currTextSticker.setUsing(false);
        }

        parentViewGroup.addView(sticker);
        Random random = new Random();
        // Shifts the new sticker by a random amount from -150 to 149 pixels on each axis, so
        // repeated adds do not land on exactly the same spot.
        sticker.translateWithinBounds(random.nextInt(300) - 150,
                random.nextInt(300) - 150);

        currBitmapSticker = sticker;
        bitmapStickers.add(sticker);
    }

    /**
     * Drops the sticker from bitmapStickers and its parent and clears currBitmapSticker, whichever
     * sticker it held. It then recycles the sticker's icon bitmaps, which cannot be drawn after
     * recycling.
     */
    public final void removeBitmapSticker(EraserStickerView sticker, ViewGroup parentViewGroup) {
        bitmapStickers.remove(sticker);
        currBitmapSticker = null;
        parentViewGroup.removeView(sticker);
        if(sticker != null) {
            ArrayList<Bitmap> iconBitmapList = sticker.iconList;
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(iconBitmapList)) {
                for (Bitmap bitmap : iconBitmapList) {
                    if (bitmap != null) {
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                }
                // The list is emptied after recycling so no recycled bitmap stays reachable
                // through the sticker.
                iconBitmapList.clear();
            }
        }

    }

    public void setStickerEnable(boolean enable) {
        stickerEnable = enable;
    }

    /**
     * While stickers are disabled, each event that reaches this view goes to the current text
     * sticker, if any, and is consumed. Otherwise the default FrameLayout handling applies.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!stickerEnable) {
            if (currTextSticker != null) {
                currTextSticker.onTouchEvent(event);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Intercepting while stickers are disabled keeps child views, stickers included, from getting
     * touches, so they arrive at onTouchEvent instead.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return !stickerEnable;
    }

    public void setOnStickerClickListener(OnStickerClickListener l) {
        onStickerClickListener = l;
    }
    /**
     * Records the current size as the export size. It then clears the using flag on the two
     * current stickers and on each listed sticker, touching only those whose flag is set.
     */
    public final void updateStickersUsingState() {
        originalWidth = getWidth();
        originalHeight = getHeight();
		// 更新当前贴纸状态
        if (currBitmapSticker != null && currBitmapSticker.using) {
            currBitmapSticker.setUsing(false);
        }
        if (currTextSticker != null && currTextSticker.using) {
            currTextSticker.setUsing(false);
        }

        // 更新所有贴纸状态
        for (EraserStickerView sticker : bitmapStickers) {
            if (sticker.using) {
                sticker.setUsing(false);
            }
        }

        for (TextSticker textSticker : textStickers) {
            if (textSticker.using) {
                textSticker.setUsing(false);
            }
        }
    }
    /**
     * Square bound in pixels for sticker decoding: 256 before Android Pie and 384 from Pie on.
     */
    private int getStickerTargetSize() {
        return VersionUtils.isBeforePie() ? 256 : 384;
    }
    /**
     * 显示所有贴纸
     */
    public final void showAllStickers() {
        for (EraserStickerView sticker : bitmapStickers) {
            sticker.setVisibility(VISIBLE);
        }
        for (TextSticker textSticker : textStickers) {
            textSticker.setVisibility(VISIBLE);
        }
    }
    public void setScale(float scale) {
        this.scale = scale;
    }
    // 设置自定义背景图
    public void setCustomBackgroundDrawable(Drawable backgroundImageDrawable) {
        this.backgroundImageDrawable = backgroundImageDrawable;
        backgroundImageView.setImageDrawable(backgroundImageDrawable);
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }
    public Drawable getBackgroundImageDrawable() {
        return backgroundImageDrawable;
    }

    /**
     * Returns the live list object itself, so callers' changes alter what this view tracks.
     */
    public List<EraserStickerView> getBitmapStickers() {
        return bitmapStickers;
    }

    public List<TextSticker> getTextStickers() {
        return textStickers;
    }
    public EraserStickerView getCurrBitmapSticker() {
        return currBitmapSticker;
    }
    public TextSticker getCurrTextSticker() {
        return currTextSticker;
    }
    /**
     * Sets the same eraser width on each bitmap sticker tracked now. Stickers added later are not
     * changed by this call.
     */
    public void setEraserWidth(int width){
        for (EraserStickerView sticker : bitmapStickers) {
            sticker.setEraserWidth(width);
        }
    }
    /**
     * Creates a text sticker sized to systemFilterRootViewSuper and adds it there as a child. It
     * becomes the selected, current sticker in textStickers, and its callbacks go to a
     * TextStickerListener bound to this view.
     */
    public final void addTextSticker(Context context, String text, EditRootView systemFilterRootViewSuper) {

        TextSticker textSticker = new TextSticker(context, text, systemFilterRootViewSuper.getWidth(),
                systemFilterRootViewSuper.getHeight());
        textSticker.setOnStickerClickListener(new TextStickerListener(this, textSticker, systemFilterRootViewSuper));
        if (currBitmapSticker != null) {
            currBitmapSticker.setUsing(false);
        }
        if (currTextSticker != null) {
            currTextSticker.setUsing(false);
        }
        systemFilterRootViewSuper.addView(textSticker);
        // Both current stickers were deselected above, so the new text sticker is the one selected
        // now.
        textSticker.setUsing(true);
        currTextSticker = textSticker;
        textStickers.add(textSticker);
    }
}
