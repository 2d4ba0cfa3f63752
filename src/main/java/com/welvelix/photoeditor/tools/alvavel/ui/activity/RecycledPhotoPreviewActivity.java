/*
 * Opens a recycle-bin photo by its uuid, which is also its file name in the app's recycle-bin
 * folder, and shows the original file name as the title. start packs the uuid and the source path
 * into the intent. onCreate reads them back, finishes at once if there is no uuid, and loads the
 * file with Glide.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.model.PhotoItem;
import app.ui.PreviewToggleClickListener;
import app.ui.RecycledPreviewFinishListener;
import app.util.PathHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows one photo of the recycle bin full screen. A tap on the photo slides the title bar away or
 * back.
 */
public class RecycledPhotoPreviewActivity extends AppCompatActivity {
    public View titleBarView;
    /**
     * Starts true: the title bar is visible when the screen opens.
     */
    public boolean isBarShown = true;
    public boolean isAnimating = false;

    public static void start(Activity activity, PhotoItem photoItem) {
        Intent intent = new Intent(activity, RecycledPhotoPreviewActivity.class);
        intent.putExtra("uuid", photoItem.uuid);
        intent.putExtra("source_path", photoItem.sourcePath);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycled_photo_preview);
        titleBarView = findViewById(R.id.v_recycled_preview_title_bar);
        findViewById(R.id.iv_recycled_preview_back).setOnClickListener(new RecycledPreviewFinishListener(this));

        String uuid = getIntent().getStringExtra("uuid");
        String sourcePath = getIntent().getStringExtra("source_path");
        // Without a uuid there is no file to show, so the screen closes at once.
        if (uuid == null) {
            finish();
            return;
        }
        // Only the last name segment of the source path is used; a missing path leaves the title
        // unset.
        if (sourcePath != null) {
            ((android.widget.TextView) findViewById(R.id.tv_recycled_preview_title)).setText(new File(sourcePath).getName());
        }
        // The path is the external files folder, then RECYCLE_BIN_DIR, then the uuid as the file
        // name.
        File file = new File(new File(getExternalFilesDir(null), PathHelper.RECYCLE_BIN_DIR), uuid);
        ImageView photoView = findViewById(R.id.iv_recycled_preview_photo);
        photoView.setOnClickListener(new PreviewToggleClickListener(this));
        Glide.with(this).load(file).into(photoView);
    }
}
