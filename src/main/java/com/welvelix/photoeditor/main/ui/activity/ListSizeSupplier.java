/*
 * Supplies the size of a list, read again on every get call so later changes to the list show up.
 * Every mode value returns the size.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.function.Supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供列表大小的供应器
 */
public final class ListSizeSupplier implements Supplier {

    public final int mode;

    public final List<?> list;

    public ListSizeSupplier(ArrayList<?> list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final Object get() {
        switch (mode) {
            default: {
                return list.size();
            }
        }
    }
}
