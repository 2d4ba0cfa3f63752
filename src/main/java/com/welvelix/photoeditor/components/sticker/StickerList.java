/*
 * Extends ArrayList so that an optional DataChangeListener is called after each single-element add
 * or remove, even when remove finds nothing. Other mutators such as addAll, clear or add at an
 * index are inherited from ArrayList and send no notice.
 */
package com.welvelix.photoeditor.components.sticker;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class StickerList<E> extends ArrayList<E> {
    private DataChangeListener mDataChangeListener;

    @Override
    public boolean add(E e) {
        boolean res = super.add(e);
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged();
        }
        return res;
    }

    @Override
    public boolean remove(@Nullable Object o) {
        boolean res = super.remove(o);
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChanged();
        }
        return res;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        this.mDataChangeListener = listener;
    }


    public interface DataChangeListener {
        void onDataChanged();
    }

}
