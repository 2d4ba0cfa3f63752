/*
 * Receives the OkHttp result of the filter list request. An HTTP 200 response with a body is read
 * as a string and handed to FilterInfoManager.mergeFilterInfo with the stored callback and
 * context; every other outcome ends in one onFailure call on that callback.
 */
package com.welvelix.photoeditor.main.ui.view.edittoolbar.filter;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

// Handles the result of the filter list request and passes the body on for parsing.
public final class FilterListCallback implements Callback {
    public final FilterInfoManager.FilterLoadCallback callback;
    public final Context context;

    /**
     * The callback is stored under the FilterLoadCallback type and cast back to
     * FilterRequestCallback on each failure path.
     */
    public FilterListCallback(@NonNull Context context, @NonNull FilterRequestCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(@NonNull Call call,
                                @NonNull IOException e) {

        FilterInfoManager.logger.error("requestFilters error: " + e.getMessage(), null);
        ((FilterRequestCallback) callback).onFailure();
    }

    @Override
    public final void onResponse(@NonNull Call call,
                                 @NonNull Response response) {

        // Only exactly 200 counts; any other code, including other 2xx codes, is reported as
        // failure.
        if (response.code() == 200) {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                ((FilterRequestCallback) callback).onFailure();
            } else {

                try {
                    // If reading the body throws, the error is logged and turned into onFailure.
                    FilterInfoManager.mergeFilterInfo(responseBody.string(), callback, context);
                } catch (IOException e1) {
                    FilterInfoManager.logger.error("requestFilters error: " + e1.getMessage(), null);
                    ((FilterRequestCallback) callback).onFailure();
                }
            }

        } else {
            ((FilterRequestCallback) callback).onFailure();
        }

    }
}
