/*
 * A Glide model loader that turns an AppIconInfo into a PNG byte stream of that package's launcher
 * icon. The factory builds the loader and MainGlideModule registers it. For each request,
 * buildLoadData creates an AppIconFetcher. The fetcher gets the icon from PackageManager, draws it
 * to a bitmap when needed, compresses it, and hands Glide the stream. cleanup later closes that
 * stream.
 */
package com.welvelix.photoeditor.common.glide;

import app.helper.DataHelper;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import icon.AppIconInfo;

import app.core.AppGlobals;
import app.core.Logger2;

public final class AppIconModelLoader implements ModelLoader<AppIconInfo, InputStream> {

    public static final Logger2 logger = new Logger2("IconModelLoader");

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(@NonNull AppIconInfo model, int width, int height, @NonNull Options options) {
        // The cache key is ObjectKey(model), so caching depends on AppIconInfo's equals and
        // hashCode. The requested width and height are ignored and the icon is fetched at its own
        // size.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new AppIconFetcher(model));
    }

    @Override
    public final boolean handles(@NonNull AppIconInfo model) {
        // Every AppIconInfo is accepted.
        return true;
    }

    public static final class AppIconFetcher implements DataFetcher<InputStream> {
        public final AppIconInfo iconModel;
        /**
         * The stream is kept in a field so that cleanup can close it after Glide has decoded it.
         */
        public ByteArrayInputStream inputStream;

        public AppIconFetcher(AppIconInfo iconModel) {
            this.iconModel = iconModel;
        }

        @Override
        public final void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
            try {
                PackageManager pm = AppGlobals.application.getPackageManager();
                Drawable drawable = pm.getApplicationIcon(this.iconModel.getPackageName());
                Bitmap bitmap;
                // A BitmapDrawable already holds a bitmap. Any other drawable is rendered into a
                // new ARGB_8888 bitmap at its intrinsic width and height.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A drawable's bounds start empty, so without setBounds nothing would be drawn
                    // onto the canvas.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bitmapdata = baos.toByteArray();
                this.inputStream = new ByteArrayInputStream(bitmapdata);
                callback.onDataReady(this.inputStream);
            } catch (PackageManager.NameNotFoundException e) {
                AppIconModelLoader.logger.error(null, e);
                callback.onLoadFailed(e);
            }
        }

        @Override
        public final void cleanup() {
            DataHelper.closeQuietly(this.inputStream);
        }

        @Override
        public final void cancel() {

        }

        @NonNull
        @Override
        public final Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public final DataSource getDataSource() {
            // LOCAL tells Glide that the data came from the device and not from the network.
            return DataSource.LOCAL;
        }
    }

    /**
     * Each build returns a new, stateless loader, so teardown has nothing to release.
     */
    public static final class AppIconModelLoaderFactory implements ModelLoaderFactory<AppIconInfo, InputStream> {
        @Override
        @NonNull
        public final ModelLoader<AppIconInfo, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new AppIconModelLoader();
        }

        @Override
        public final void teardown() {
        }
    }
}
