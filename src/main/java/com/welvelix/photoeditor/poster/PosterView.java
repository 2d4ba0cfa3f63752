/*
 * Builds and drives an interactive poster canvas: loadPoster reads a template's element list and
 * creates text, icon and photo child views inside four containers and a background image view
 * inflated from a layout. Each photo slot takes its bitmap by photo index from the cached bitmaps
 * list. cacheBitmaps has to run first, because loadPoster does nothing unless that list holds
 * exactly the template's photo count. setBitmaps, copyBitmapsFrom and fillBitmaps later push new
 * bitmaps into the photo views and mirror them into the same list. Drags labelled "poster_drag"
 * move a photo between slots by asking the owning activity, reached through the selected listener,
 * to swap them.
 */
package com.welvelix.photoeditor.poster;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.google.android.gms.common.util.CollectionUtils;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.ui.activity.ItemFilterPredicate;
import com.welvelix.photoeditor.main.ui.activity.ItemKindPredicate;
import com.welvelix.photoeditor.main.ui.activity.MakerPosterActivity;
import com.welvelix.photoeditor.main.ui.activity.PosterItemPredicate;
import com.welvelix.photoeditor.main.ui.activity.PosterPredicate;
import com.welvelix.photoeditor.main.ui.activity.RotateOrUnuseConsumer;
import poster.TextAlphaUpdater;
import poster.TextAnimEndListener;
import app.core.AppGlobals;
import app.core.Logger2;
import app.download.LayoutFilterPredicate;
import image.ImageLoader;
import ads.interstitial.FilterPredicate;
import app.editor.item.PosterBackgroundItem;
import app.editor.item.IconItem;
import app.editor.item.IconModifyItem;
import app.editor.item.PhotoItem;
import app.editor.item.PosterElement;
import app.editor.item.TextModifyItem;
import model.PosterInsets;
import model.PosterItem;
import model.PosterSize;
import app.util.PathHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public final class PosterView extends RelativeLayout {

    public static final Logger2 LOG = new Logger2("PosterView");

    /**
     * Besides receiving callbacks, this listener is cast to
     * MakerPosterActivity.MakerPosterActivityCallback when a drop swaps photos, so it must be that
     * type whenever a matching drop can occur.
     */
    public OnPosterItemSelectedListener selectedListener;
    public PosterItem posterData;
    public int posterIndex;
    /**
     * One bitmap per photo slot, in photo-index order; loadPoster reads it by index, and the
     * bitmap setters overwrite entries only at indices that already exist, so its size never grows
     * there.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public RelativeLayout stickerContainer;
    public ImageView backgroundView;
    public RelativeLayout photoContainer;
    public RelativeLayout iconContainer;
    public RelativeLayout iconModifyContainer;

    public File posterDir;
    /**
     * Item views in creation order: text and photo views are appended during loadPoster, while
     * icon and modifiable-icon views are appended later from posted callbacks once their files are
     * decoded.
     */
    public final ArrayList<PosterItemView> itemViews = new ArrayList<>();
    /**
     * Photo views keyed by the photo index they were built with; slots skipped for having no shape
     * leave gaps in the keys.
     */
    public final HashMap<Integer, PosterItemPhotoView> photoViewMap = new HashMap<>();
    public PosterItemPhotoView currentPhotoItemView;
    public PosterItemTextView currentTextItemView;
    /**
     * Set on ACTION_DRAG_STARTED; when it is false at the end of a drag, the item views are reset
     * and the current photo view cleared.
     */
    public boolean dragMatched = false;

    public PosterView(Context context) {
        super(context, null, 0);
        // Renders this view and its children through a software layer instead of hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置图片
     *
     * @param bitmaps 图片列表
     */
    public final void setBitmaps(final ArrayList<Bitmap> bitmaps) {
        // Nothing happens for an empty list, and also when the list has at least as many bitmaps
        // as there are photo views, so only a list shorter than the slot count is applied.
        int num = bitmaps.size();
        if (num == 0) {
            return;
        }
        List<PosterItemView> posterItemPhotoViewList = getPosterPhotoViewList();
        if (num >= posterItemPhotoViewList.size()) {
            return;
        }

        ArrayList<Bitmap> photoBitmaps = this.bitmaps;
        int size = photoBitmaps.size();

        for (int i = 0; i < num; i++) {
            PosterItemPhotoView posterItemPhotoView = (PosterItemPhotoView) posterItemPhotoViewList.get(i);
            // Only locked slots receive a bitmap, each one taking the bitmap at the same position.
            // For example, with 2 bitmaps and 3 slots where slot 1 is unlocked, slot 0 gets bitmap
            // 0 and bitmap 1 is never placed.
            if (posterItemPhotoView == null || !posterItemPhotoView.locked) {
                continue;
            }
            Bitmap bmp = bitmaps.get(i);
            posterItemPhotoView.setBitmap(bmp);
            posterItemPhotoView.releasePlaceholder();
            // The cache is updated only at indices it already has, so a short cache keeps its
            // size.
            if (i < size) {
                photoBitmaps.set(i, bmp);
            }
        }
        postInvalidate();
    }

    /**
     * 缓存当前图片
     *
     * @param bitmaps 图片列表
     */
    public final void cacheBitmaps(List<Bitmap> bitmaps) {
        // Null or recycled bitmaps are dropped, which shortens the list. A later loadPoster then
        // sees fewer bitmaps than photo slots and returns without building anything.
        this.bitmaps.clear();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                this.bitmaps.add(bitmap);
            }
        }
    }

    public final void refreshPhotoViews() {
        List<PosterItemView> posterItemPhotoViewList = getPosterPhotoViewList();
        int num = posterItemPhotoViewList.size();

        for (int j = 0; j < num; j++) {
            PosterItemPhotoView mPosterPhotoView = (PosterItemPhotoView) posterItemPhotoViewList.get(j);
            // Releases the placeholder on every photo view, whether or not it is locked.
            mPosterPhotoView.releasePlaceholder();
        }
        postInvalidate();
    }

    /**
     * 复位使用中的状态
     */
    public final void resetUsing() {
        for (PosterItemView itemView : itemViews) {
            itemView.setUsing(false);
        }
    }

    /**
     * Get PosterPhotoViews
     * from PosterItemViews
     *
     * @return PosterPhotoViews
     */
    private List<PosterItemView> getPosterPhotoViewList() {
        // Callers cast every entry to PosterItemPhotoView, so the two predicates built with 4 must
        // let through only photo views.
        return (List<PosterItemView>) itemViews
                .stream()
                .filter(new ItemFilterPredicate(4))
                .filter(new ItemKindPredicate(4))
                .collect(Collectors.toList());
    }

    /**
     * 加载海报
     *
     * @param index  海报模板索引
     * @param poster 海报模板数据
     */
    public final void loadPoster(int index, PosterItem poster) {
        final ArrayList<Bitmap> bitmaps = this.bitmaps;
        // Precondition: the cached bitmaps must match the template's photo count. Otherwise the
        // call returns before touching any state and the previous poster stays in place.
        if (bitmaps.size() != poster.size.photoCount) {
            return;
        }
        this.posterIndex = index;
        this.posterData = poster;
        // Asset files named by the elements (background image, icons) are resolved relative to
        // this per-template directory under the poster source directory.
        this.posterDir = new File(PathHelper.getSourceDir(AssetsDirDataType.POSTER), posterData.guid);
        itemViews.clear();
        if (bitmaps.size() != posterData.size.photoCount) {
            return;
        }
        // Removing the old children first means inflating with attachToRoot true returns this
        // view, so the containers below are looked up in the fresh layout.
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_poster_view, this, true);
        stickerContainer = view.findViewById(R.id.view_sticker_container);
        backgroundView = view.findViewById(R.id.view_background_container);
        photoContainer = view.findViewById(R.id.view_photo_container);
        iconContainer = view.findViewById(R.id.view_icon_container);
        iconModifyContainer = view.findViewById(R.id.view_icon_modify_container);
        PosterSize posterSize = posterData.size;
        int photoIndex = 0;
        for (PosterElement item : posterSize.elements) {
            final String type = item.itemType;
            switch (type) {
                case "background": {
                    PosterBackgroundItem backgroundBean = (PosterBackgroundItem) item;
                    String resource = backgroundBean.bgExtra;
                    if (TextUtils.isEmpty(resource)) {
                        // An empty bgExtra means a plain colour. bgColor is written without the
                        // hash, and Color.parseColor throws IllegalArgumentException if the result
                        // is not a valid colour string.
                        int color = Color.parseColor("#" + backgroundBean.bgColor);
                        backgroundView.setImageDrawable(new ColorDrawable(color));
                    } else {
                        String path = new File(posterDir, resource).getAbsolutePath();
                        ImageLoader.with(AppGlobals.application).load(path).into(backgroundView);
                    }
                }
                break;

                case "textModify": {
                    TextModifyItem bean = (TextModifyItem) item;
                    // The frame is converted into left, top, width and height for this template
                    // index; text, icon and photo views all use these four values the same way.
                    PosterInsets rect = PosterUtils.parseMargins(posterIndex, bean.frame);
                    String text = bean.text;
                    // For date items, the template text is used as a SimpleDateFormat pattern and
                    // is replaced by the current time formatted with it in the default locale. An
                    // invalid pattern makes the constructor throw IllegalArgumentException.
                    if ("date".equals(bean.dataType)) {
                        Date currentTime = new Date(System.currentTimeMillis());
                        text = new SimpleDateFormat(text, Locale.getDefault()).format(currentTime);
                    }
                    int oldTextColor = Color.parseColor("#" + bean.textColor);
                    PosterItemTextView itemView = new PosterItemTextView(getContext(), posterData.guid,
                            text, rect.left, rect.top, rect.width, rect.height, oldTextColor, bean.charSpacing, bean.lineSpacing, bean.fontSize,
                            bean.fontStyle, bean.fontWeight, bean.textRotation, bean.horAlign, bean.fontGuid, bean.fontFamily,
                            bean.shadowRadius, bean.shadowX, bean.shadowY, Color.parseColor("#" + bean.shadowColor));
                    itemView.setOnPosterItemClickListener(new PosterTextItemCallback(this, itemView));
                    itemViews.add(itemView);
                    stickerContainer.addView(itemView);
                }
                break;

                case "icon": {
                    IconItem iconBean = (IconItem) item;
                    PosterInsets rect = PosterUtils.parseMargins(posterIndex, iconBean.frame);
                    final String path = new File(posterDir, iconBean.icoPath).getAbsolutePath();
                    final RelativeLayout container = iconContainer;
                    // Each icon is decoded on its own new single-thread executor so that file
                    // reads stay off the UI thread, then handed back with post. Icon views
                    // therefore join itemViews only after loadPoster returns.
                    Executors.newSingleThreadExecutor().execute(() -> {
                        Bitmap iconBitmap = BitmapFactory.decodeFile(path);
                        if (iconBitmap == null) {
                            LOG.error("Fail to decode poster icon: " + path, null);
                            return;
                        }
                        post(() -> {
                            // The container is captured when the decode is scheduled. If
                            // loadPoster runs again before the decode finishes, iconContainer
                            // points to a new layout, and the stale icon is dropped instead of
                            // being added to the new poster.
                            if (container != iconContainer) {
                                return;
                            }
                            // Plain icons get no click listener, unlike modifiable icons below.
                            PosterIconItemView iconView = new PosterIconItemView(getContext(), iconBitmap, rect.left, rect.top, rect.width, rect.height);
                            itemViews.add(iconView);
                            iconContainer.addView(iconView);
                        });
                    });
                }
                break;

                case "iconModify": {
                    IconModifyItem iconModifyBean = (IconModifyItem) item;
                    PosterInsets rect = PosterUtils.parseMargins(posterIndex, iconModifyBean.frame);
                    final String path = new File(posterDir, iconModifyBean.icoPath).getAbsolutePath();
                    final RelativeLayout container = iconModifyContainer;
                    Executors.newSingleThreadExecutor().execute(() -> {
                        Bitmap iconBitmap = BitmapFactory.decodeFile(path);
                        if (iconBitmap == null) {
                            LOG.error("Fail to decode poster icon: " + path, null);
                            return;
                        }
                        post(() -> {
                            // Same stale-layout guard as for plain icons, checked against the
                            // modifiable-icon container.
                            if (container != iconModifyContainer) {
                                return;
                            }
                            PosterIconModifyItemView iconView = new PosterIconModifyItemView(getContext(), iconBitmap, rect.left, rect.top, rect.width, rect.height);
                            iconView.setOnPosterItemClickListener(new PosterStickerItemCallback(this, iconView));
                            itemViews.add(iconView);
                            iconModifyContainer.addView(iconView);
                        });
                    });
                }
                break;

                case "photo": {
                    PhotoItem bean = (PhotoItem) item;
                    PosterInsets rect = PosterUtils.parseMargins(posterIndex, bean.frame);
                    String resource = bean.withShape;
                    // A slot without a shape gets no view but still advances photoIndex. Later
                    // slots therefore stay aligned with their bitmaps: with shapes missing on the
                    // first of three slots, the next two use bitmaps 1 and 2.
                    if (resource == null || TextUtils.isEmpty(resource)) {
                        Bitmap.createBitmap(rect.width, rect.height, Bitmap.Config.ARGB_4444).eraseColor(Color.BLACK);
                        photoIndex++;
                        continue;
                    }
                    PosterItemPhotoView mPosterPhotoView;
                    // The template's layout type picks the photo view class: LIMIT and FIXED get
                    // their own classes, and every other type gets the free view.
                    // bitmaps.get(photoIndex) requires at least as many cached bitmaps as photo
                    // elements.
                    switch (posterSize.layoutType) {
                        case LIMIT:
                            mPosterPhotoView = new PosterItemLimitView(getContext(), photoIndex, bitmaps.get(photoIndex),
                                    rect.left, rect.top, rect.width, rect.height);
                            break;
                        case FIXED:
                            mPosterPhotoView = new PosterFixedItemView(getContext(), photoIndex, bitmaps.get(photoIndex),
                                    rect.left, rect.top, rect.width, rect.height);
                            break;
                        default:
                            mPosterPhotoView = new PosterFreeItemView(getContext(), photoIndex, bitmaps.get(photoIndex),
                                    rect.left, rect.top, rect.width, rect.height);
                            break;
                    }
                    mPosterPhotoView.setOnPosterItemClickListener(new PosterPhotoCallback(this, mPosterPhotoView, photoIndex));

                    itemViews.add(mPosterPhotoView);
                    photoViewMap.put(photoIndex, mPosterPhotoView);
                    photoContainer.addView(mPosterPhotoView);
                    photoIndex++;
                }
                break;
            }
        }

        //初始化动画
        for (PosterItemView ele : itemViews) {
            if (ele instanceof PosterItemTextView) {
                PosterItemTextView cur = (PosterItemTextView) ele;
                cur.pathVisible = true;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f);
                animator.setDuration(1500);
                animator.addUpdateListener(new TextAlphaUpdater(cur));
                animator.addListener(new TextAnimEndListener(cur));
                animator.start();
            }
        }
        invalidate();
    }

    /**
     * 从指定 PosterView 拷贝Bitmap
     *
     * @param postViews 海报视图列表
     */
    public final void copyBitmapsFrom(List<PosterItemView> postViews) {
        // CollectionUtils.isEmpty treats null and empty alike, and in both cases nothing changes.
        if (CollectionUtils.isEmpty(postViews)) {
            return;
        }

        List<PosterItemView> posterItemPhotoViewList = getPosterPhotoViewList();
        int size = posterItemPhotoViewList.size();
        int max = postViews.size();

        ArrayList<Bitmap> photoBitmaps = this.bitmaps;
        int photoBitmapSize = photoBitmaps.size();
        // Slot i takes the source's slot i bitmap, and own slots beyond the source count keep what
        // they have. For example, 3 own slots and 2 source views update slots 0 and 1 only. Every
        // source entry is cast to PosterItemPhotoView.
        for (int i = 0; i < size; i++) {
            PosterItemPhotoView ele = (PosterItemPhotoView) posterItemPhotoViewList.get(i);
            if (i < max) {
                PosterItemPhotoView cur = (PosterItemPhotoView) postViews.get(i);
                Bitmap curImage = cur.sourceBitmap;
                ele.setBitmap(curImage);
                // The placeholder is released only when the source slot was not locked, so a slot
                // still locked in the source stays locked here.
                if (!cur.locked) {
                    ele.releasePlaceholder();
                }
                if (i < photoBitmapSize) {
                    photoBitmaps.set(i, curImage);
                }
            }
        }
        postInvalidate();
    }

    /**
     * 调整当前照片
     *
     * @param index     当前索引
     * @param bitmaps 位图列表
     */
    public final void fillBitmaps(int index, List<Bitmap> bitmaps) {
        // Null and empty lists are treated alike and change nothing.
        int size = bitmaps == null ? 0 : bitmaps.size();
        if (size == 0) {
            return;
        }

        LOG.debug("==> bitmapList size:" + size);
        List<PosterItemView> posterPhotoViews = getPosterPhotoViewList();

        int length = posterPhotoViews.size();
        ArrayList<Bitmap> photoBitmaps = this.bitmaps;
        int photoBitmapSize = photoBitmaps.size();

        LOG.debug("==> posterItemPhotoViewList size:" + length);

        int j;
        int current;

        // The decrement and the starting j of -1 let the loop increment first, so j runs from 0 to
        // size-1 while index runs from its given value upward.
        index--;
        j = -1;
        while (j < size - 1) {
            index++;
            j++;
            // The start slot wraps around the photo view count; for example, index 5 with 4 views
            // starts at slot 1.
            current = index < posterPhotoViews.size() ? index : (index % posterPhotoViews.size());
            int count = current;
            current = -1;
            PosterItemView curPostItemView = null;
            // Searches forward from the start slot for the first locked view and then wraps to the
            // slots before it. For example, with 4 slots where only slot 0 is locked and a start
            // of 2, slots 2 and 3 are checked first and slot 0 is chosen.
            for (int k = count; k < posterPhotoViews.size(); k++) {
                PosterItemView posterItemPhotoView = posterPhotoViews.get(k);
                if (posterItemPhotoView != null && posterItemPhotoView.locked) {
                    curPostItemView = posterItemPhotoView;
                    current = k;
                    break;
                }
            }
            if (curPostItemView == null) {
                for (int y = 0; y < count; y++) {
                    PosterItemView posterItemPhotoView = posterPhotoViews.get(y);
                    if (posterItemPhotoView != null && posterItemPhotoView.locked) {
                        curPostItemView = posterItemPhotoView;
                        current = y;
                        break;
                    }
                }
            }
            // A current of -1 means no slot is locked, so this bitmap is skipped.
            if (current < 0 || current >= length) {
                continue;
            }
            LOG.debug(String.format(Locale.getDefault(),"==> current index:%d,j:%d", current, j));
            PosterItemPhotoView photoView = (PosterItemPhotoView) posterPhotoViews.get(current);
            if (photoView == null || !photoView.locked || j >= size) {
                continue;
            }
            Bitmap bmp = bitmaps.get(j);
            photoView.setBitmap(bmp);
            photoView.releasePlaceholder();
            // As in the other setters, the cache is written only at existing indices.
            if (current < photoBitmapSize) {
                photoBitmaps.set(current, bmp);
            }
        }

        postInvalidate();
    }

    public PosterItemPhotoView getCurrentPhotoItemView() {
        return currentPhotoItemView;
    }

    public PosterItemTextView getCurrentTextItemView() {
        return currentTextItemView;
    }

    @SuppressWarnings("unused")
    public List<PosterItemView> getPosterItemViewList() {
        // Returns a copy, so callers can iterate it while posted icon views are still being
        // appended.
        return new ArrayList<>(itemViews);
    }

    public int getUnReplaceDefaultCount() {
        // Counts the item views that pass all three predicates; icon views not yet posted are not
        // counted.
        return (int) itemViews.stream()
                .filter(new LayoutFilterPredicate(4))
                .filter(new FilterPredicate(4))
                .filter(new PosterPredicate(1))
                .count();
    }

    @Override
    public final boolean onDragEvent(DragEvent event) {
        // The do-while(false) acts as a breakable block: drags labelled "poster_drag" break out to
        // the switch below, and every other drag is handled inside it.
        do {
            if (event.getClipDescription() != null && "poster_drag".equals(event.getClipDescription().getLabel())) {
                break;
            }
            // Action 4 is DragEvent.ACTION_DRAG_ENDED. This branch runs for it regardless of the
            // label, resetting views and the current photo view when the drag started without a
            // match.
            if (event.getAction() == 4) {
                if (!dragMatched) {
                    itemViews.stream()
                            .filter(new ItemFilterPredicate(3))
                            .forEach(new RotateOrUnuseConsumer(1));
                    currentPhotoItemView = null;
                }
                return true;
            }
            return super.onDragEvent(event);
        } while (false);

        switch (event.getAction()) {
            // Returning true from the started event keeps this view receiving the rest of the
            // drag's events.
            case DragEvent.ACTION_DRAG_STARTED:
                dragMatched = itemViews.stream()
                        .anyMatch(new LayoutFilterPredicate(3));
                break;

            case DragEvent.ACTION_DRAG_LOCATION:
                //Find current drag item as quick as could do
                for (PosterItemView itemView : itemViews) {
                    // Only the first item view under the pointer that is both a photo-index
                    // provider and a photo view becomes current and is marked as in use.
                    if (!itemView.containsPoint(event.getX(), event.getY())) {
                        continue;
                    }
                    if (itemView instanceof PosterItemView.PhotoIndexProvider && itemView instanceof PosterItemPhotoView) {
                        if (!itemView.using) {
                            itemView.setUsing(true);
                        }
                        currentPhotoItemView = (PosterItemPhotoView) itemView;
                        break;
                    }
                }

                // Views passing PosterItemPredicate with this view are then handed to
                // RotateOrUnuseConsumer.
                itemViews.stream()
                        .filter(new PosterItemPredicate(this, 1))
                        .forEach(new RotateOrUnuseConsumer(1));
                break;

            case DragEvent.ACTION_DROP:
                if (event.getClipData() == null || event.getClipData().getItemCount() <= 0) {
                    break;
                }

                ClipData clipData = event.getClipData();
                // The first clip item's text must be the dragged slot's photo index in decimal;
                // anything else makes parseInt throw NumberFormatException.
                int identifyingIndex = Integer.parseInt(String.valueOf(clipData.getItemAt(0).getText()));
                int droppingIndex = -1;

                for (int i = 0; i < itemViews.size(); i++) {
                    PosterItemView itemView = itemViews.get(i);
                    if (!itemView.containsPoint(event.getX(), event.getY())) {
                        continue;
                    }
                    // Locked slots cannot accept a drop. The first unlocked photo-index provider
                    // under the pointer gives the target index and becomes the current photo view.
                    if (!(itemView instanceof PosterItemView.PhotoIndexProvider) || itemView.locked) {
                        continue;
                    }
                    droppingIndex = ((PosterItemView.PhotoIndexProvider) itemView).getPhotoIndex();
                    currentPhotoItemView = (PosterItemPhotoView) itemView;
                    break;
                }

                // A swap needs two different non-negative indices, so dropping on the source slot,
                // or where no slot accepts the drop, leaves everything as it was.
                if (identifyingIndex != droppingIndex && identifyingIndex >= 0 && droppingIndex >= 0) {
                    MakerPosterActivity activity =
                            ((MakerPosterActivity.MakerPosterActivityCallback) selectedListener).activity;
                    // Both swaps run, and then the activity's selected index follows the photo to
                    // its new slot.
                    activity.swapPhotos2(identifyingIndex, droppingIndex);
                    activity.swapPhotoData(identifyingIndex, droppingIndex);
                    activity.selectedIndex = droppingIndex;
                }
                break;
        }

        // Every matching-label event reports as handled, including ones this switch has no case
        // for.
        return true;
    }

    /**
     * 设置是否可以进入编辑模式
     */
    public void setIfCanEnterEditMode(boolean can) {
        // Only views already in itemViews receive the flag, so icon views posted after this call
        // do not get it.
        for (PosterItemView ele : itemViews) {
            ele.setIfCanEnterEditMode(can);
        }
    }

    /**
     * 选中回调接口
     */
    public interface OnPosterItemSelectedListener {
        /** A photo slot was tapped to pick a photo for it. */
        void onPosterItemSelected(int pos);

        /** A photo slot became current; -1 when none is. */
        void filterListener(int index);

        void selectIndex(int index);

        void onSelect(int index);

        void enterEditText();

        void unSelectedText();

        void onTextViewTap(PosterItemTextView textView);

        void OnTextViewDelete();
    }

    public void setOnPosterItemSelectedListener(OnPosterItemSelectedListener listener) {
        // Replaces any earlier listener; drops rely on it being an activity callback, as noted on
        // the field.
        selectedListener = listener;
    }
}
