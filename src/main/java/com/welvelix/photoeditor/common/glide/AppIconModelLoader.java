package com.welvelix.photoeditor.common.glide;

import a0.e_2;

import app.helper.DataHelper;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.d;

import g0.o_2;
import g0.p_2;
import g0.s_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import icon.AppIconInfo;

import app.core.AppGlobals;
import app.core.Logger2;

public final class AppIconModelLoader implements o_2<AppIconInfo, InputStream> {

    public static final Logger2 logger = new Logger2("IconModelLoader");

    @Override
    public final o_2.a_2<InputStream> b(@NonNull AppIconInfo model, int width, int height, @NonNull e_2 options) {
        return new o_2.a_2<>(model, new AppIconFetcher(model));
    }

    @Override
    public final boolean a(@NonNull AppIconInfo model) {
        return true;
    }

    public static final class AppIconFetcher implements d<InputStream> {
        public final AppIconInfo iconModel;
        public ByteArrayInputStream inputStream;

        public AppIconFetcher(AppIconInfo iconModel) {
            this.iconModel = iconModel;
        }

        @Override
        public final void e(@NonNull Priority priority, @NonNull d.a_2<? super InputStream> callback) {
            try {
                PackageManager pm = AppGlobals.application.getPackageManager();
                Drawable drawable = pm.getApplicationIcon(this.iconModel.getPackageName());
                Bitmap bitmap;
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bitmapdata = baos.toByteArray();
                this.inputStream = new ByteArrayInputStream(bitmapdata);
                callback.f(this.inputStream);
            } catch (PackageManager.NameNotFoundException e) {
                AppIconModelLoader.logger.error(null, e);
                callback.c(e);
            }
        }

        @Override
        public final void b() {
            DataHelper.closeQuietly(this.inputStream);
        }

        @Override
        public final void cancel() {

        }

        @NonNull
        @Override
        public final Class<InputStream> a() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public final DataSource d() {
            return DataSource.LOCAL;
        }
    }

    public static final class AppIconModelLoaderFactory implements p_2<AppIconInfo, InputStream> {
        @Override
        @NonNull
        public final o_2<AppIconInfo, InputStream> b(@NonNull s_2 multiFactory) {
            return new AppIconModelLoader();
        }
    }
}
