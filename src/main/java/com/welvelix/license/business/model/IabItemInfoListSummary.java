/*
 * Immutable pairing of a ProductItem list with a count, stored exactly as given with no check that
 * the two agree.
 */
package com.welvelix.license.business.model;

import licensemodel.ProductItem;

import java.util.ArrayList;
import java.util.List;

public final class IabItemInfoListSummary {
    public final List<ProductItem> items;
    public final int count;

    public IabItemInfoListSummary(List<ProductItem> items, int count) {
        this.items = items;
        this.count = count;
    }
}
