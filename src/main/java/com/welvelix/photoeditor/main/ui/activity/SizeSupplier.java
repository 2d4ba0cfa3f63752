/*
 * Supplier that returns the size of the list given at construction, boxed as an Integer. It reads
 * the size on each call, so later additions and removals are reflected.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.function.Supplier;

import java.util.ArrayList;
import java.util.List;

public final class SizeSupplier implements Supplier {
    public final List items;

    public SizeSupplier(ArrayList arrayList) {
        items = arrayList;
    }

    @Override
    public final Object get() {
        return items.size();
    }
}
