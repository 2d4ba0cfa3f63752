package com.welvelix.photoeditor.common.glide;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.core.BaseAsyncTask;

import app.core.Logger2;

import icon.AppIconInfo;

import com.bumptech.glide.Registry;
import com.bumptech.glide.c;
import com.welvelix.photoeditor.main.ui.activity.developer.DeveloperActivity;

import java.io.InputStream;

import q0.a_2;

import w0.k_2;

public final class MainGlideModule extends a_2 {
    public static final Logger2 logger = new Logger2("FancyCleanGlideModule");

    @Override
    public final void b(@NonNull Context context, @NonNull c glide, Registry registry) {
        registry.d(AppIconInfo.class, InputStream.class, new AppIconModelLoader.AppIconModelLoaderFactory());
    }

    public static final class ClearGlideCacheTask extends BaseAsyncTask<Void, Void, Void> {
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;

        public ClearGlideCacheTask(DeveloperActivity developerActivity) {
            this.appContext = developerActivity.getApplicationContext();
        }

        @Override
        public final void onPostExecute(Void result) {
            c.c(this.appContext).b();
            MainGlideModule.logger.debug("Clear glide memory cache");
        }

        @Override
        public final Void doInBackground(Void... voids) {
            c glide = c.c(this.appContext);
            // Clearing the disk cache is only allowed off the main thread
            if (!k_2.g()) {
                throw new IllegalArgumentException("You must call this method on a background thread");
            }
            glide.c.f.a().clear();
            MainGlideModule.logger.debug("Clear glide disk cache");
            return null;
        }
    }
}
