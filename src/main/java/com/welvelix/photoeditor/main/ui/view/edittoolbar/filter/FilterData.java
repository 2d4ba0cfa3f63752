/*
 * Holds one filter's list position, its current item info, the item info it was built with, and an
 * adjustment value. The constructor seeds the value from the first adjust entry's best value; the
 * setters later change index, current info and value, while the default info stays fixed.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterAdjustInfo;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.filter.bean.FilterItemInfo;

import java.util.List;

@Keep
public class FilterData {



    /**
     * Current and default info start as the same object; the value stays 0 when the filter cannot
     * adjust or its adjust list is empty.
     */
    public FilterData(int index, @NonNull FilterItemInfo filterItemInfo) {

        this.mIndex = index;
        this.mFilterItemInfo = filterItemInfo;
        this.mDefaultFilterItemInfo = filterItemInfo;
        if (mFilterItemInfo.isCanAdjust()) {
            List<FilterAdjustInfo> adjustInfoList = mFilterItemInfo.getAdjustInfoList();
            if (adjustInfoList.size() > 0) {
                FilterAdjustInfo filterAdjustInfo = adjustInfoList.get(0);
                // The cast truncates, so a best of 75.9 becomes 75.
                mFilterAdjustValue = (int) filterAdjustInfo.getBest();
            }
        }
    }

    //滤镜的位置
    private int mIndex;

    //滤镜数据结构
    @NonNull
    private FilterItemInfo mFilterItemInfo;

    //滤镜默认的效果
    @NonNull
    private final FilterItemInfo mDefaultFilterItemInfo;

    //拖动 滤镜效果强度的百分比
    private int mFilterAdjustValue;


    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public FilterItemInfo getDefaultFilterItemInfo() {
        return mDefaultFilterItemInfo;
    }

    public int getFilterAdjustValue() {
        return mFilterAdjustValue;
    }

    public void setFilterAdjustValue(int filterAdjustValue) {
        this.mFilterAdjustValue = filterAdjustValue;
    }

    @NonNull
    public FilterItemInfo getFilterItemInfo() {

        return mFilterItemInfo;
    }

    /**
     * Only the current info changes; getDefaultFilterItemInfo still returns the constructor's
     * info.
     */
    public void setFilterItemInfo(@NonNull FilterItemInfo filterItemInfo) {
        this.mFilterItemInfo = filterItemInfo;
    }

    public void setIndex(int index) {
        mIndex = index;
    }
}
