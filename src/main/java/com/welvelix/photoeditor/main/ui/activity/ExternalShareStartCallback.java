package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;

import imageloader.GlideImageLoader;
import app.layout.StartEditHelper;
import app.picker.PhotoSelectLauncher;
import app.purchase.EntryLauncher;
import photo.mediafilter.MediaFilterState;

import java.util.ArrayList;

/**
 * Once editing is ready, opens the photo picker for a single photo, seeded with the photos shared
 * from another app.
 */
public final class ExternalShareStartCallback implements StartEditHelper.ReadyCallback {

    public final MainActivity activity;
    public final int mode;
    public final String source;
    public final ArrayList<Photo> photos;

    public ExternalShareStartCallback(MainActivity activity, int mode, String source, ArrayList<Photo> photos) {
        this.activity = activity;
        this.mode = mode;
        this.source = source;
        this.photos = photos;
    }

    @Override
    public void onReady() {
        GlideImageLoader imageLoader = GlideImageLoader.getInstance();
        // MediaFilterState is read through static fields, so every value set here stays in place for
        // later picker launches until overwritten.
        if (MediaFilterState.currentEntry != imageLoader) {
            MediaFilterState.currentEntry = imageLoader;
        }
        PhotoSelectLauncher.Mode type = PhotoSelectLauncher.Mode.ALBUM_CAMERA;
        PhotoSelectLauncher.init();
        PhotoSelectLauncher launcher = new PhotoSelectLauncher(activity, type);
        // At least one photo and at most mode (the share's photo limit); source is the tip text.
        MediaFilterState.minItems = 1;
        MediaFilterState.maxItems = mode;
        MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
        MediaFilterState.lastError = source;
        MediaFilterState.initialized = true;
        ArrayList selectedPhotos = MediaFilterState.photos;
        // Cleared first so photos from an earlier launch do not carry over.
        selectedPhotos.clear();
        if (!photos.isEmpty()) {
            selectedPhotos.addAll(photos);
        }
        launcher.start(PhotoSelectStartSource.FromExternShareEdit, StartupSelectMode.NORMAL, EntryLauncher.getInstance().startType, false);
    }
}
