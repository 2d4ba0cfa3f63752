/*
 * Shows one draft's thumbnail at full size with its position in the list, and reports back to the
 * caller how the draft was left. On the first layout pass of the image container it records the
 * container's size and calls loadThumbnail. loadThumbnail reads the draft on a background thread,
 * fits the thumbnail inside the container and posts PreviewBitmapRunnable to the UI thread. Save
 * events toggle the loading overlay and reload the thumbnail when a save ends. editType starts as
 * NORMAL and is returned through returnResult, which also runs on back press, so DraftListActivity
 * can do nothing, remove the draft or reload.
 */
package com.welvelix.photoeditor.draft.ui;

import org.greenrobot.eventbus.EventBus;
import app.helper.DataHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ClickHandler;
import app.clicks.ViewClickListener;
import app.events.DraftSavingEvent;
import app.events.MessageEvent;

import ads.interstitial.ActionClickListener;

import bitmap.BitmapLoader;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.utils.DraftEditType;
import com.welvelix.photoeditor.main.model.MainItemType;

import draft2.PreviewBitmapRunnable;

import draft3.DraftStorage;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.BaseActivity;

import analytics.Analytics;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EditDraftActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ImageView closeButton;
    public TextView editText;
    public ImageView shareImage;
    public TextView currentIndexText;
    public TextView totalText;
    public LinearLayout imageContainer;
    public ImageView imageView;
    public ImageView deleteImage;
    public FrameLayout loadingContainer;

    public String draftId;
    /**
     * Container size in pixels; both are 0 until the first layout pass.
     */
    public int containerWidth;
    public int containerHeight;
    /**
     * Edit type sent back to DraftListActivity by returnResult.
     */
    public DraftEditType editType;
    /**
     * Written on the background thread in loadThumbnail, so it is null until that task has run.
     */
    public DraftItemBean draftItem;
    /**
     * Written on the background thread before PreviewBitmapRunnable is posted.
     */
    public Bitmap thumbBitmap;
    /**
     * Set true after the first layout-triggered load, so later layout passes return early; it is
     * read only by layoutListener.
     */
    public boolean saving;

    /**
     * Global layout callbacks fire on every layout pass, so this listener loads the thumbnail only
     * once.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
            if (saving) {
                return;
            }

            // The size is captured only while it is still unmeasured, so later passes keep the
            // first values.
            if (containerWidth == 0 || containerHeight == 0) {
                containerWidth = imageContainer.getWidth();
                containerHeight = imageContainer.getHeight();
            }
            loadThumbnail();
            saving = true;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSavingDraft(DraftSavingEvent savingEvent) {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endSavingDraft(MessageEvent messageEvent) {
        // Any end-of-save message reloads this draft's thumbnail; the message text is not read.
        loadThumbnail();
        loadingContainer.setVisibility(View.GONE);
    }

    /**
     * Needs draftItem to be loaded. Any draft type other than EDIT or SCRAPBOOK is reported as
     * LAYOUT, and "where" is EditExit only when the save type is draft_save_normal, otherwise
     * AfterSave.
     */
    public final void trackDraftEvent(String eventName) {
        String draftSaveType = DataHelper.getDraftSaveType(this);

        MainItemType mainItemType;
        switch (draftItem.getBaseInfo().getDraftType()) {
            case EDIT:
                mainItemType = MainItemType.EDIT;
                break;
            case SCRAPBOOK:
                mainItemType = MainItemType.SCRAPBOOK;
                break;
            default:
                mainItemType = MainItemType.LAYOUT;
                break;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("where", draftSaveType.equals("draft_save_normal") ? "EditExit" : "AfterSave");
        map.put("common", mainItemType.name().toLowerCase());

        Analytics.getInstance().sendEvent(eventName, map);
    }

    public final void init() {
        closeButton = findViewById(R.id.iv_close);
        currentIndexText = findViewById(R.id.tv_current_index);
        totalText = findViewById(R.id.tv_total);
        imageContainer = findViewById(R.id.ll_image_container);
        imageView = findViewById(R.id.iv_image);
        deleteImage = findViewById(R.id.iv_delete);
        editText = findViewById(R.id.tv_edit);
        shareImage = findViewById(R.id.iv_share);
        loadingContainer = findViewById(R.id.fr_loading_container);

        closeButton.setOnClickListener(new app.ads3.ClickHandler(this, 7));
        deleteImage.setOnClickListener(new ViewClickListener(this, 9));
        editText.setOnClickListener(new ActionClickListener(this, 4));
        shareImage.setOnClickListener(new ClickHandler(this, 7));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_draft);

        EventBus.getDefault().register(this);

        init();
        // NORMAL makes DraftListActivity leave its list alone unless a handler here changes
        // editType.
        editType = DraftEditType.NORMAL;
        // Added after init, because imageContainer must be bound first.
        imageContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back goes through returnResult, so the caller always gets RESULT_OK together with the
        // edit type.
        returnResult();
    }

    /**
     * Extras are read again on every call. Missing count or index show as 0, and a null draftId
     * stops before any work starts.
     */
    public final void loadThumbnail() {
        Intent intent = getIntent();
        if (intent != null) {
            draftId = intent.getStringExtra("draftId");
            int totalCount = intent.getIntExtra("draftCount", DEFAULT_INDEX);
            int currentIndex = intent.getIntExtra("draftIndex", DEFAULT_INDEX);

            currentIndexText.setText(String.valueOf(currentIndex));
            totalText.setText(String.valueOf(totalCount));
        }
        if (draftId == null) {
            return;
        }

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            public final void run() {
                draftItem = DraftStorage.loadDraft(draftId);
                String thumbnailImageUrl = draftItem.getBaseInfo().getThumbImageUrl();
                // An empty path or a missing file ends the task without posting, so the current
                // preview stays as it is.
                if (!TextUtils.isEmpty(thumbnailImageUrl)) {
                    File thumbnailFile = new File(thumbnailImageUrl);
                    if (!thumbnailFile.exists()) {
                        return;
                    }
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(thumbnailImageUrl, opts);
                    int imgWidth = opts.outWidth;
                    int imgHeight = opts.outHeight;

                    int newWidth;
                    int newHeight;
                    // Fit the thumbnail inside the container, keeping its aspect ratio
                    if (imgHeight > imgWidth) {
                        // Images are never enlarged because of the min. Example: container
                        // 1000x1500 and image 1200x2000 give 1500 and 900, which fits. A 2000x1000
                        // image in a 1000x400 container first gives 1000x500, and since that is
                        // too tall it becomes 800x400.
                        newHeight = Math.min(imgHeight, containerHeight);
                        newWidth = (int) (newHeight * 1F / imgHeight * imgWidth);

                        if (newWidth > containerWidth) {
                            newHeight = (int) (containerWidth * 1F / imgWidth * imgHeight);
                            newWidth = containerWidth;
                        }
                    } else {
                        newWidth = Math.min(imgWidth, containerWidth);
                        newHeight = (int) (newWidth * 1F / imgWidth * imgHeight);

                        if (newHeight > containerHeight) {
                            newWidth = (int) (containerHeight * 1F / imgHeight * imgWidth);
                            newHeight = containerHeight;
                        }
                    }

                    // Decoded at twice the fitted size.
                    thumbBitmap = BitmapLoader.loadBitmap(newWidth * 2, newHeight * 2, thumbnailImageUrl);

                    final int finalWidth = newWidth;
                    final int finalHeight = newHeight;
                    runOnUiThread(new PreviewBitmapRunnable(EditDraftActivity.this, finalWidth, finalHeight));
                }
            }
        });
    }

    /**
     * Hides the overlay and returns the draft id and edit type with RESULT_OK before finishing,
     * which DraftListActivity handles under request code 1.
     */
    public final void returnResult() {
        loadingContainer.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("draftId", draftId);
        intent.putExtra("draft_edit_type", editType);
        setResult(RESULT_OK, intent);
        finish();
    }
}
