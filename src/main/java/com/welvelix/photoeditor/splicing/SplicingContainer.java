/*
 * Builds the collage panel by inflating the splicing layout into itself, then forwards styling
 * calls (background, margin, piece padding, corner radius, edit mode) to the piece views and their
 * holder. It keeps two lists of views: pieces drives the styling loops, while bitmaps are routed
 * through scrollView.splicingList, so a view must be in both to get both treatments. The selection
 * listener set here is read by PieceClickListener on clicks and by MyScrollView's scroll callback.
 */
package com.welvelix.photoeditor.splicing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.util.ArrayList;

import splicing.SplicingItemView;

/**
 * 拼贴界面容器，包含具体的拼块显示
 */
public final class SplicingContainer extends RelativeLayout {
    /**
     * While empty, the padding, radius and edit-mode setters have no effect.
     */
    public final ArrayList<SplicingItemView> pieces = new ArrayList<>();
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public LinearLayout pieceContainer;
    public MyScrollView scrollView;

    public SplicingRatioType ratioType = SplicingRatioType.SQUARE;
    public OnItemSelectedListener itemSelectedListener;

    public SplicingContainer(Context context) {
        super(context);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.splicing_container, this);

        ImageView backgroundImageView = rootView.findViewById(R.id.iv_background);
        scrollView = rootView.findViewById(R.id.scroll_view);
        pieceContainer = rootView.findViewById(R.id.ll_container);

        // Registers a ContainerScrollListener, the only type MyScrollView's scroll callback can
        // cast to.
        scrollView.setOnScrollListener(new ContainerScrollListener(this));
    }

    public final void setPieceBitmap(Bitmap bitmap, int index) {
        // bitmaps must already hold a slot at index, since set replaces rather than appends and
        // throws otherwise.
        bitmaps.set(index, bitmap);

        SplicingItemView pieceView = null;
        // An index past the scroll view's list only stores the bitmap; splicingList must be set
        // first or this throws.
        if (index < scrollView.splicingList.size()) {
            pieceView = scrollView.splicingList.get(index);
        }

        if (pieceView != null) {
            pieceView.zoomImageView.setImageBitmap(bitmap);
            pieceView.zoomImageView.invalidate();
        }
    }

    public MyScrollView getScrollView() {
        return scrollView;
    }

    /**
     * 设置自定义背景
     */
    public void setCustomBackgroundDrawable(Drawable drawable) {
        pieceContainer.setBackground(drawable);
    }

    /**
     * 设置是否可以开启调节模式
     */
    public void setIfCanEnterEditMode(boolean canEnter) {
        for (SplicingItemView splicingItemView : pieces) {
            splicingItemView.setIfCanEnterEditMode(canEnter);
        }
    }

    /**
     * 设置拼贴面板的偏移值
     */
    public void setMargin(int margin) {
        // The same margin goes on all four sides of the piece holder, e.g. 20 gives 20 pixels of
        // inset each way.
        pieceContainer.setPadding(margin, margin, margin, margin);
    }

    /**
     * 拼贴面板上图片点击事件的回调
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * 设置拼块的边距
     */
    public void setPiecePadding(int padding) {
        for (SplicingItemView splicingItemView : pieces) {
            splicingItemView.setPadding(padding, padding, padding, padding);
            splicingItemView.invalidate();
        }
    }

    /**
     * 设置拼块的弧度
     */
    public void setPieceRadian(int radian) {
        for (SplicingItemView splicingItemView : pieces) {
            splicingItemView.setRadius(radian);
            splicingItemView.invalidate();
        }
    }

    /**
     * 设置画幅
     */
    public void setRatio(SplicingRatioType ratioType) {
        // Only stores the choice; nothing here lays out the panel again.
        this.ratioType = ratioType;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
