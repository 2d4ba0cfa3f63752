/*
 * Shows photos one per page in a horizontal, snapping list, taken either from one album or from
 * the current selection, and lets the user select the shown photo and then finish. onCreate copies
 * the photos into its own list, wires the views, and builds a second strip that shows the shared
 * PhotoListHolder selection. Each selection change goes through toggleCurrentPhoto, which edits
 * PhotoListHolder within the limits in MediaFilterState and then calls refreshSelectedInfo to
 * redraw the strip, the labels and the next button. Every exit returns RESULT_OK with
 * "keyOfPreviewClickDone": true when the next button was used, false for the back paths.
 */
package com.welvelix.photoeditor.photopicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;

import java.util.ArrayList;

import app.photopicker.holder.PhotoListHolder;

import photo.mediafilter.MediaFilterState;

import app.photopicker.listeners.DelegatingListener;
import app.photopicker.listeners.PreviewScrollListener;

import photopicker.adapter.PreviewAdapter;
import photopicker.adapter.PhotoPreviewAdapter;

import permission.BaseActivity;

public class PhotoPreviewActivity extends BaseActivity implements PhotoPreviewAdapter.PreviewListener, View.OnClickListener {

    /**
     * Album index used when the intent has no "keyOfPreviewAlbumItemIndex" extra, so the first
     * album is shown.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set from the intent extra, and separate from isSingleChoice: it hides the select icon and
     * bottom bar and keeps the next button shown.
     */
    public boolean isSingle;
    public int currentPosition;
    public View topBarLayout;
    public View bottomBar;
    public View selectIcon;
    public RecyclerView photoList;
    public TextView numberText;

    /**
     * Holds its own references, filled once in onCreate, so later adds and removes in
     * PhotoListHolder do not change the pages.
     */
    public final ArrayList<Photo> photos = new ArrayList<>();

    /**
     * View position
     */
    public int viewPosition = -1;
    /**
     * Cleared at once by hideBars, not when its fade ends.
     */
    public boolean areControlsVisible;

    public TextView nextButton;

    public PreviewAdapter selectedAdapter;
    public RecyclerView selectedList;
    public TextView currentSelectedText;
    public TextView countSelectedText;
    public TextView messageText;
    public LinearLayoutManager previewLayoutManager;
    public PagerSnapHelper snapHelper;
    public final Handler handler = new Handler();
    /**
     * Shows the top bar always, but the bottom bar and select icon only outside single mode,
     * matching what onCreate hides.
     */
    public final Runnable showBarsRunnable = new Runnable() {
        @Override
        public void run() {
            topBarLayout.setVisibility(View.VISIBLE);
            if (!isSingle) {
                bottomBar.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Is single choice
     */
    public final boolean isSingleChoice = MediaFilterState.maxItems == 1;
    /**
     * Listener handed to the adapter of the selected photos
     */
    public final DelegatingListener selectClickListener = new DelegatingListener(this);

    @Override
    public void onBackPressed() {
        final Intent intent = new Intent();
        // false tells the caller that the user backed out rather than finishing.
        intent.putExtra("keyOfPreviewClickDone", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        //iv_back
        if (R.id.iv_back == v.getId()) {
            final Intent intent0 = new Intent();
            intent0.putExtra("keyOfPreviewClickDone", false);
            setResult(RESULT_OK, intent0);
            finish();
        } else if (R.id.tv_next == v.getId()) {
            // In single mode the shown photo is selected as part of finishing, since that mode has
            // no select icon.
            if (isSingle) {
                toggleCurrentPhoto();
            }
            final Intent intent1 = new Intent();
            intent1.putExtra("keyOfPreviewClickDone", true);
            setResult(RESULT_OK, intent1);
            finish();
        } else if (R.id.iv_photo_select == v.getId()) {
            toggleCurrentPhoto();
        }
    }

    /**
     * Selects or unselects the current photo
     */
    public void toggleCurrentPhoto() {
        // viewPosition starts as the index from the intent, so it must be a valid index into
        // photos or get throws.
        final Photo photo = photos.get(viewPosition);
        if (isSingleChoice) {
            if (!PhotoListHolder.photos.isEmpty()) {
                // Matched by path: tapping the photo already chosen clears it, and any other photo
                // replaces slot 0, so at most one stays selected.
                if (PhotoListHolder.photos.get(0).path.equals(photo.path)) {
                    photo.selected = false;
                    PhotoListHolder.photos.remove(photo);
                } else {
                    PhotoListHolder.remove(0);
                    PhotoListHolder.add(photo);
                }
            } else {
                PhotoListHolder.add(photo);
            }
            refreshSelectedInfo();
        } else {
            // The full-count check runs before adding, and a full selection only shows a toast and
            // returns without a refresh.
            if (PhotoListHolder.photos.size() == MediaFilterState.maxItems) {
                // Which text is shown depends only on the video-only and cancelled flags. maxItems
                // fills in the count in all three messages.
                if (MediaFilterState.isVideoOnly()) {
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.selector_reach_max_video_hint, MediaFilterState.maxItems), Toast.LENGTH_SHORT).show();
                } else {
                    if (MediaFilterState.cancelled) {
                        Toast.makeText(getApplicationContext(),
                            getString(R.string.selector_reach_max_hint, MediaFilterState.maxItems), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(),
                            getString(R.string.selector_reach_max_image_hint, MediaFilterState.maxItems), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }

            // In this multi-choice branch the photo is only ever added, never removed.
            final int event = PhotoListHolder.add(photo);

            // 0 means added; -1 image limit reached; -2 video limit reached
            switch (event) {
                case -1:
                    // For this code the toast shows the count held in selectedIndex, and for -2
                    // the count held in previousIndex.
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.selector_reach_max_image_hint, MediaFilterState.selectedIndex), Toast.LENGTH_SHORT).show();
                    return;
                case -2:
                    Toast.makeText(getApplicationContext(),
                        getString(R.string.selector_reach_max_video_hint, MediaFilterState.previousIndex), Toast.LENGTH_SHORT).show();
                    return;
                case 0:
                    break;
                // Any other code from add leaves the screen as it is, with no refresh.
                default:
                    return;
            }

            refreshSelectedInfo();
        }
    }

    /**
     * hide bar
     */
    public void hideBars() {
        // One fade, from opaque to clear, is shared by all three bars. They stay laid out while it
        // runs and are set GONE only when it ends.
        final Animation animation = new AlphaAnimation(1, 0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomBar.setVisibility(View.GONE);
                topBarLayout.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(300);
        bottomBar.startAnimation(animation);
        selectIcon.startAnimation(animation);
        topBarLayout.startAnimation(animation);
        areControlsVisible = false;
        // Drops any pending show so that a delayed showBarsRunnable cannot bring the bars straight
        // back after this hide.
        handler.removeCallbacks(showBarsRunnable);
    }

    public void showNextButton() {
        // The grow animation runs only when the button was GONE, so repeated calls on a shown
        // button do not restart it.
        if (View.GONE == nextButton.getVisibility()) {
            final Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setDuration(200);
            nextButton.startAnimation(animation);
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    public void hideNextButton() {
        // Shrinks only a visible button, so a button that is already gone is not animated again.
        if (View.VISIBLE == nextButton.getVisibility()) {
            final Animation animation = new ScaleAnimation(1, 0, 1, 0);
            animation.setDuration(200);
            nextButton.startAnimation(animation);
        }
        nextButton.setVisibility(View.GONE);
    }

    public void updateNextButton() {
        // When MediaFilterState is not initialized, the count must be exactly maxItems. For
        // example, with maxItems 3 the button stays hidden at 2 selected and appears at the third.
        // Otherwise one selected photo is enough.
        if (!MediaFilterState.initialized) {
            if (PhotoListHolder.photos.size() == MediaFilterState.maxItems) {
                showNextButton();
            } else {
                // Single mode never hides the button, because it is the only way to finish.
                if (!isSingle) {
                    hideNextButton();
                }
            }
        } else {
            if (PhotoListHolder.photos.isEmpty()) {
                if (!isSingle) {
                    hideNextButton();
                }
            } else {
                showNextButton();
            }
        }
    }

    public void refreshSelectedInfo() {
        updateNextButton();
        if (PhotoListHolder.photos.size() == 0) {
            // With nothing selected, the message line shows MediaFilterState.lastError. Otherwise
            // it is cleared and the strip scrolls to the newest photo, at index size-1.
            messageText.setText(MediaFilterState.lastError);
        } else {
            selectedList.smoothScrollToPosition(PhotoListHolder.photos.size() - 1);
            messageText.setText("");
        }

        // Points the adapter back at the holder's list before the full redraw, so the strip always
        // shows the current selection.
        selectedAdapter.photos = PhotoListHolder.photos;
        selectedAdapter.notifyDataSetChanged();

        // The label shows a min-to-max range when MediaFilterState is initialized, and a fixed
        // count otherwise.
        if (MediaFilterState.initialized) {
            currentSelectedText.setText(getString(R.string.msg_photo_selected_info_free, MediaFilterState.minItems, MediaFilterState.maxItems));
        } else {
            currentSelectedText.setText(getString(R.string.msg_photo_selected_info_fixed, MediaFilterState.maxItems));
        }
        countSelectedText.setText(getString(R.string.msg_current_selected_photo_count, PhotoListHolder.photos.size()));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);


        final Intent intent = getIntent();
        final int albumIndex = intent.getIntExtra("keyOfPreviewAlbumItemIndex", DEFAULT_INDEX);

        photos.clear();
        // -1 means the preview covers the current selection rather than an album.
        if (albumIndex == -1) {
            photos.addAll(PhotoListHolder.photos);
        } else {
            photos.addAll(AlbumModel.getInstance().getPhotos(albumIndex));
        }

        currentPosition = intent.getIntExtra("keyOfPreviewPhotoIndex", 0);
        isSingle = intent.getBooleanExtra("keyOfPreviewIsSingle", false);
        // viewPosition starts on the opened page. The pager below scrolls to the same index.
        viewPosition = currentPosition;
        areControlsVisible = true;
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_next).setOnClickListener(this);
        findViewById(R.id.iv_photo_select).setOnClickListener(this);
        topBarLayout = findViewById(R.id.m_top_bar_layout);
        selectIcon = findViewById(R.id.iv_photo_select);
        bottomBar = findViewById(R.id.m_bottom_bar);
        numberText = findViewById(R.id.tv_number);
        nextButton = findViewById(R.id.tv_next);
        // Single mode shows the next button at once and hides the select controls, which
        // showBarsRunnable also leaves hidden.
        if (isSingle) {
            nextButton.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
        }
        currentSelectedText = findViewById(R.id.tv_current_selected);
        countSelectedText = findViewById(R.id.tv_count_selected);
        messageText = findViewById(R.id.tv_message);
        findViewById(R.id.iv_photo_selector_empty).setVisibility(View.GONE);
        findViewById(R.id.iv_photo_selector_fold).setVisibility(View.GONE);
        photoList = findViewById(R.id.rv_photos);
        // The activity acts as the PreviewListener for page events.
        final PhotoPreviewAdapter adapter = new PhotoPreviewAdapter(this, photos, this);
        previewLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        photoList.setLayoutManager(previewLayoutManager);
        photoList.setAdapter(adapter);
        photoList.scrollToPosition(currentPosition);

        // The snap helper makes each fling settle on a whole page, and PreviewScrollListener is
        // handed this activity.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(photoList);
        photoList.addOnScrollListener(new PreviewScrollListener(this));
        // Numbering is 1-based. For example, opening at index 0 of 10 photos gives the format the
        // values 1 and 10.
        numberText.setText(getString(R.string.preview_current_number, currentPosition + 1, photos.size()));
        selectedList = findViewById(R.id.rv_preview_selected_photos);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedList.setLayoutManager(layoutManager);
        // The strip reads PhotoListHolder.photos directly, and refreshSelectedInfo sets that same
        // list again on every change.
        selectedAdapter = new PreviewAdapter(null, this, PhotoListHolder.photos, selectClickListener);
        selectedList.setAdapter(selectedAdapter);
        updateNextButton();
        // Fills the message, labels and count text. This also runs updateNextButton a second time,
        // which has no extra effect.
        refreshSelectedInfo();
        findViewById(R.id.rl_shrink).setVisibility(View.GONE);
        findViewById(R.id.rl_expand).setVisibility(View.VISIBLE);
    }
}
