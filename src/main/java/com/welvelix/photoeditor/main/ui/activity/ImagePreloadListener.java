/*
 * Logs the outcome of a Glide preload for one URL: success at debug level, failure at error level
 * together with the GlideException, which may be null. No other state is changed.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import imageload.GlideImageListener;

public final class ImagePreloadListener implements GlideImageListener<Drawable> {

    public final String url;

    public ImagePreloadListener(String url) {
        this.url = url;
    }

    @Override
    public void onResourceReady(Drawable resource) {
        BaseEditActivity.logger.debug("Success to preload, url: " + url);
    }

    @Override
    public void onLoadFailed(@Nullable GlideException e) {
        BaseEditActivity.logger.error("Fail to preload, url: " + url, e);
    }
}
