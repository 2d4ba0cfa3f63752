/*
 * Runs a crop screen for one image: onCreate loads the image URI and preselected index from the
 * launching intent into cropView, and fills a horizontal list with every CropRatioType. Picking a
 * ratio changes the crop mode through cropModeListener. Save shows the loading animation,
 * snapshots the crop info and runs cropView.cropImage on a new thread. When resultHandler later
 * receives message 1103 while cropFile is set, it stores that file's URI in preferences, sets
 * RESULT_OK with the URI and imageWidth/imageHeight, and fades out the animation before finishing.
 * The public cropFile and size fields are the state that handler reads.
 */
package com.welvelix.photoeditor.components.ucrop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.photoeditor.scrapbook.CropRatioType;

import app.ads.TaggedListener;
import analytics.Analytics;
import app.core.Logger2;
import app.crop.FinishCropListener;
import app.crop.HideCropAnimationListener;
import app.util2.FileProviderUtils;
import cropratio.CropRatioAdapter;
import permission.BaseActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CropActivity extends BaseActivity implements View.OnClickListener {

    public static final Logger2 LOGGER = Logger2.forClass(CropActivity.class);
    public CropView cropView;
    /**
     * Read by resultHandler; while it is null, a 1103 message produces no result and the loading
     * overlay stays shown.
     */
    public File cropFile;
    /**
     * imageWidth and imageHeight are copied as-is into the result intent; they keep their default
     * of 0 unless assigned elsewhere.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * Both loading views are null-checked at every use, so a layout without them still works, just
     * with no loading feedback.
     */
    @Nullable
    public View loadingContainer;
    @Nullable
    public LottieAnimationView loadingAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        FileProviderUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.graffiti_bg));

        Intent intent = getIntent();
        loadingContainer = findViewById(R.id.fl_ucrop_loading_container);
        loadingAnimation = findViewById(R.id.lav_ucrop_loading);
        cropView = findViewById(R.id.crop_view);
        Uri mSourceUri = intent.getParcelableExtra("com.welvelix.ucrop.InputUri");
        // Falls back to -1 when the launching intent has no selected index.
        int selectedIndex = intent.getIntExtra("com.welvelix.ucrop.selected_index", -1);
        cropView.setSelectedPosition(selectedIndex);
        cropView.setIsFirst(true);
        // The selected position and the first-load flag are set before the image, so they are in
        // place when the image is applied.
        cropView.setImageURI(mSourceUri);

        RecyclerView recyclerView = findViewById(R.id.recycler_view_ratio_crop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        CropRatioAdapter cropRatioAdapter = new CropRatioAdapter();
        // Stable ids must be enabled before setAdapter: RecyclerView throws IllegalStateException
        // if this is called once the adapter has a registered observer.
        cropRatioAdapter.setHasStableIds(true);
        cropRatioAdapter.listener = cropModeListener;
        recyclerView.setAdapter(cropRatioAdapter);
        // Lists every CropRatioType in declaration order; Arrays.asList gives a fixed-size list.
        List<CropRatioType> ratios = Arrays.asList(CropRatioType.values());
        cropRatioAdapter.context = getApplicationContext();
        cropRatioAdapter.ratios = ratios;
        // The adapter's fields are assigned after it is attached, so this refresh is what makes
        // the ratio items appear.
        cropRatioAdapter.notifyDataSetChanged();
        findViewById(R.id.crop_left_cancel).setOnClickListener(this);
        findViewById(R.id.crop_right_save).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.crop_left_cancel:
                onBackPressed();
                Analytics.getInstance().sendEvent("click_adjust_crop_back", null);
                break;
            case R.id.crop_right_save:
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.VISIBLE);
                }
                if (loadingAnimation != null) {
                    loadingAnimation.setAlpha(1f);
                    loadingAnimation.playAnimation();
                }
                // The listener, the cropping flag and the savedCropInfo snapshot are all set
                // before Thread.start, so the worker thread is guaranteed to see them.
                cropView.cropListener = new TaggedListener(this, 16);
                cropView.isCropping = true;
                cropView.savedCropInfo = cropView.currentCropInfo;
                CropView.LOGGER.debug("cropImage");
                // The crop itself runs on a worker thread
                new Thread(cropView::cropImage).start();
                Analytics.getInstance().sendEvent("click_adjust_crop_finish", null);
                break;
            default:
                break;
        }
    }

    /**
     * Free mode and a fixed ratio both end in setCropMode; free simply uses the ratio info of
     * CropRatioType.FREE.
     */
    public final CropRatioAdapter.CropRatioListener cropModeListener = new CropRatioAdapter.CropRatioListener() {
        @Override
        public void onFreeSelected() {
            cropView.setCropMode(CropRatioType.FREE.getCropRatioInfo());
        }

        @Override
        public void onRatioSelected(CropRatioType cropRatioType) {
            cropView.setCropMode(cropRatioType.getCropRatioInfo());
        }
    };


    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and can touch views even when the message is posted after the
     * worker-thread crop.
     */
    @SuppressLint("HandlerLeak")
    public final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Only code 1103 is acted on; any other message code is ignored.
            if (msg.what == 1103) {

                CropActivity activity = CropActivity.this;

                if (activity.cropFile != null) {
                    Uri outputImagePath = Uri.fromFile(activity.cropFile);

                    LOGGER.debug("cropped uri is :" + outputImagePath);

                    Context applicationContext = activity.getApplicationContext();
                    // The output URI is saved under key_crop_source_file in the private "main"
                    // preferences; apply() writes to disk asynchronously, so the call returns at
                    // once.
                    SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putString("key_crop_source_file", outputImagePath.toString());
                        editor.apply();
                    }

                    activity.setResult(RESULT_OK,
                            new Intent()
                                    .putExtra("com.welvelix.ucrop.OutputUri", outputImagePath)
                                    .putExtra("com.welvelix.ucrop.ImageWidth", activity.imageWidth)
                                    .putExtra("com.welvelix.ucrop.ImageHeight", activity.imageHeight)
                    );
                    // The finish listener is handed to the hide listener, which receives the end
                    // of the one-second fade to alpha 0.
                    final FinishCropListener finishListener = new FinishCropListener(activity);
                    if (loadingAnimation != null) {
                        loadingAnimation.animate().
                                alpha(0.f).
                                setDuration(1000).
                                setListener(new HideCropAnimationListener(activity, finishListener));
                    }

                }
            }
        }
    };

}
