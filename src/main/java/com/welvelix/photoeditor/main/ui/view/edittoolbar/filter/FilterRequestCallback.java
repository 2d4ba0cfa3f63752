/*
 * Receives the outcome of a filter list request for a FilterModelItem. On success the
 * FilterInfoHolder goes to the main handler inside an ActionTask; on failure the callback only
 * logs. Both outcomes clear item.filterCall.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import android.util.Log;

import androidx.annotation.NonNull;

import app.ads2.ActionTask;
import filterinfo.FilterInfoHolder;

public final class FilterRequestCallback implements FilterInfoManager.FilterLoadCallback {
    public final FilterModelItem item;

    public FilterRequestCallback(FilterModelItem bottomItem) {
        this.item = bottomItem;
    }

    @Override
    public void onFailure() {
        Log.e("FilterModelItem", "onFailure: requestFilters");
        item.filterCall = null;
    }

    @Override
    public void onSuccess(@NonNull FilterInfoHolder filterInfoHolder) {
        // The holder is processed later on the handler's thread, not inside this callback.
        item.mainHandler.post(new ActionTask(18, this, filterInfoHolder));
        item.filterCall = null;
    }
}
