/*
 * Lists the toolbar adjust actions. Each has an icon drawable, a label string, a selectable flag
 * and a tip flag. AdjustAdapter copies and filters these constants per theme, and their order
 * becomes the row order. Only ERASER and OPACITY are selectable, and only FILTER starts with its
 * tip shown.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.adjust;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

public enum AdjustType
{
    SWAP(R.drawable.selector_adjust_exchange, R.string.swap, false, false), // 换
    RESTORE(R.drawable.selector_adjust_restore, R.string.restore, false, false), //还原
    CROP(R.drawable.selector_adjust_crop, R.string.crop, false, false), //裁剪
    FILTER(R.drawable.selector_adjust_filter, R.string.filter, false, true), // 滤镜
    CUTOUT(R.drawable.selector_adjust_cutout, R.string.cutout, false, false), // 抠
    REPLACE(R.drawable.selector_adjust_replace, R.string.replace, false, false), // 替换
    DELETE(R.drawable.selector_adjust_delete, R.string.delete, false, false), // 删除
    VERTICAL_FLIP(R.drawable.selector_adjust_vertical, R.string.vertical, false, false), // 垂直翻转
    HORIZONTAL_FLIP(R.drawable.selector_adjust_horizontal, R.string.horizontal, false, false), // 水平翻转
    ROTATE_LEFT(R.drawable.selector_adjust_rotate_left, R.string.rotate_left, false, false), // 左旋转
    ROTATE_RIGHT(R.drawable.selector_adjust_rotate_right, R.string.rotate_right, false, false), // 右旋转
    UNLOCK(R.drawable.selector_adjust_unlock, R.string.unlock, false, false), // 解锁
    ERASER(R.drawable.ic_eraser_adjust_selector, R.string.eraser, true, false), //擦除
    OPACITY(R.drawable.ic_opacity_off, R.string.opacity, true, false); //透明度

    /**
     * Fixed per constant, unlike the tip flag, which can change at runtime.
     */
    private final boolean selectable;

    @DrawableRes
    private int imageRes;
    @StringRes
    private int txtRes;

    /**
     * Enum constants exist once per process, so this flag is shared by every adapter that lists
     * the type.
     */
    private boolean isTip;

    AdjustType(@DrawableRes int imageRes, @StringRes int txtRes, boolean selectable, boolean isTip)
    {
        this.imageRes = imageRes;
        this.txtRes = txtRes;
        this.selectable = selectable;
        this.isTip = isTip;
    }

    @DrawableRes
    public int getImageRes()
    {
        return imageRes;
    }

    public int getTxtRes()
    {
        return txtRes;
    }

    public boolean isSelectable()
    {
        return selectable;
    }

    public boolean isTip()
    {
        return isTip;
    }

    /**
     * Changes the flag for every user of this constant; visible rows show it only after they are
     * rebound.
     */
    public void setTip(boolean tip)
    {
        this.isTip = tip;
    }
}
