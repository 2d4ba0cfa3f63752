/*
 * Acts as a Supplier that builds a new, empty collection on every get call, chosen by the fixed
 * type field, so callers never share one instance.
 */
package com.welvelix.photoeditor.main.ui.activity;

import java.util.function.Supplier;

import java.util.ArrayList;
import java.util.HashMap;

public final class CollectionSupplier implements Supplier {
    // 1 supplies a map, any other value a list
    public final int type;

    public CollectionSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        // The raw Supplier type returns Object, so callers must cast to the collection they
        // expect.
        switch (this.type) {
            case 0: return new ArrayList();
            case 1: return new HashMap();
            default: return new ArrayList();
        }
    }
}
