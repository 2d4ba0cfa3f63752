/*
 * Returns a value chosen by the type code given at construction. For type 0 the target is cast to
 * a background item group and the result is the URL built from its base URL and small thumbnail
 * path. For any other type the result is the target list's size, boxed as an Integer.
 */
package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.ui.view.edittoolbar.background.BackgroundItemGroup;

import java.util.function.Supplier;

import java.util.List;

import app.helper.MaterialApiClient;

public final class BackgroundUrlSupplier implements Supplier {
    public final int type;
    public final Object target;

    public BackgroundUrlSupplier(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 0: {
                BackgroundItemGroup group = (BackgroundItemGroup) this.target;
                return MaterialApiClient.buildUrl(group.getBaseUrl(), group.getUrlSmallThumb());
            }
            default:
                // The target must be a List here, or the cast throws ClassCastException.
                return ((List) this.target).size();
        }
    }
}
