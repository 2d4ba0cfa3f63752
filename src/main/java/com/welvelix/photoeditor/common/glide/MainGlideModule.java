/*
 * The app's Glide module. It registers the AppIconInfo loader so that Glide can load app icons by
 * model. It also offers a background task that clears Glide's disk cache off the main thread and
 * then clears its memory cache on the main thread.
 */
package com.welvelix.photoeditor.common.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.core.BaseAsyncTask;

import app.core.Logger2;

import icon.AppIconInfo;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.util.Util;

import java.io.InputStream;

public final class MainGlideModule extends AppGlideModule {
    public static final Logger2 logger = new Logger2("FancyCleanGlideModule");

    @Override
    public final void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // append places this loader after any already registered for these types, and it is the
        // one that handles AppIconInfo models.
        registry.append(AppIconInfo.class, InputStream.class, new AppIconModelLoader.AppIconModelLoaderFactory());
    }

    public static final class ClearGlideCacheTask extends BaseAsyncTask<Void, Void, Void> {
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;

        /**
         * Only the application context is kept, so the task does not hold on to the caller's
         * activity.
         */
        public ClearGlideCacheTask(Context developerActivity) {
            this.appContext = developerActivity.getApplicationContext();
        }

        @Override
        public final void onPostExecute(Void result) {
            // Glide requires clearMemory on the main thread, which is where onPostExecute runs,
            // after the disk clear has finished.
            Glide.get(this.appContext).clearMemory();
            MainGlideModule.logger.debug("Clear glide memory cache");
        }

        @Override
        public final Void doInBackground(Void... voids) {
            Glide glide = Glide.get(this.appContext);
            // Clearing the disk cache is only allowed off the main thread
            if (!Util.isOnBackgroundThread()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.clearDiskCache();
            MainGlideModule.logger.debug("Clear glide disk cache");
            return null;
        }
    }
}
