/*
 * Shows one image file full screen in a zoomable view, loaded with Glide from the "file_path"
 * extra; the close button and back both end with a transition-aware finish.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.os.Bundle;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;
import com.bumptech.glide.Glide;
import permission.BaseActivity;
import app.util2.FileProviderUtils;

import com.welvelix.photoeditor.main.ui.view.zoom.ZoomImageView;

import java.io.File;

public class ImagePreviewActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    public File imageFile;

    @Override
    public final void onBackPressed() {
        // Lets a shared-element return transition play, the same way the close button finishes.
        this.supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_preview);
        FileProviderUtils.setStatusBarColor(this.getWindow(), this.getResources().getColor(R.color.black));
        FileProviderUtils.setLightStatusBar(this.getWindow(), false);
        // 1024 is View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so the image is laid out behind the black
        // status bar.
        this.getWindow().getDecorView().setSystemUiVisibility(1024);
        String imagePath = this.getIntent().getStringExtra("file_path");
        this.imageFile = new File(imagePath);
        ZoomImageView imageView = this.findViewById(R.id.ziv_big_image);
        if (this.imageFile != null) {
            Glide.with(this).load(this.imageFile).into(imageView);
        }

        this.findViewById(R.id.iv_close).setOnClickListener(v -> this.supportFinishAfterTransition());
    }

}
