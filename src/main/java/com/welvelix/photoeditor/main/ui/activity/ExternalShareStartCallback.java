package com.welvelix.photoeditor.main.ui.activity;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;

import imageloader.GlideImageLoader;
import app.layout.StartEditHelper;
import app.picker.PhotoSelectLauncher;
import selection.SelectSettings;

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
        // SelectSettings is read through static fields, so every value set here stays in place for
        // later picker launches until overwritten.
        if (SelectSettings.imageLoader != imageLoader) {
            SelectSettings.imageLoader = imageLoader;
        }
        PhotoSelectLauncher.Type type = PhotoSelectLauncher.Type.ALBUM_CAMERA;
        PhotoSelectLauncher.prepare();
        PhotoSelectLauncher launcher = new PhotoSelectLauncher(activity, type);
        // Only one photo may be picked, and fromShare marks this launch as coming from a share.
        SelectSettings.selectCount = 1;
        SelectSettings.selectMode = mode;
        SelectSettings.fileProviderAuthority = "com.welvelix.photocollage.fileprovider";
        SelectSettings.selectSource = source;
        SelectSettings.fromShare = true;
        ArrayList selectedPhotos = SelectSettings.selectedPhotos;
        // Cleared first so photos from an earlier launch do not carry over. With no incoming
        // photos, firstPhotoPath keeps its previous value.
        selectedPhotos.clear();
        if (!photos.isEmpty()) {
            selectedPhotos.addAll(photos);
            SelectSettings.firstPhotoPath = photos.get(0).path;
        }
        launcher.start(PhotoSelectStartSource.FromExternShareEdit, StartupSelectMode.NORMAL);
    }
}
