/*
 * Runs the photo picker screen, where the user chooses photos and then moves on to an editor.
 * Album data comes from the shared AlbumModel into albumPhotos, which feeds the grid; chosen
 * photos go into selectedPhotos, which the grid, the preview strip and the done button all read.
 * PhotoListHolder.photos is the static list that most selection changes go through first, and
 * setSelectedPhotos copies it back into selectedPhotos before refreshPhotoList redraws. onCreate
 * wires the views and then either loads albums or asks for storage permission; albums arrive later
 * through the permission, result or resume callbacks. On done, the selection goes to the screen
 * chosen by EntryLauncher's start type, and interstitials may run before done and before exit.
 */
package com.welvelix.photoeditor.photopicker.ui;

import com.velvotra.core.AdManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.SizeUtils;
import com.welvelix.photoeditor.components.graffiti.MakerGraffitiEditActivity;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;
import com.welvelix.photoeditor.main.model.PhotoSelectStartSource;
import com.welvelix.photoeditor.main.model.StartupSelectMode;
import com.welvelix.photoeditor.main.ui.activity.MakerCutPreActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerEditActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerLayoutActivity;
import com.welvelix.photoeditor.main.ui.activity.MakerScrapbookActivity;
import com.welvelix.photoeditor.photopicker.StartType;
import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;
import com.welvelix.photoeditor.tools.ninegrid.activity.NineGridImageEditorActivity;

import photopicker.adapter.AlbumAdapter;
import photopicker.adapter.LayoutPreviewAdapter;
import photopicker.adapter.PhotoSelectorAdapter;
import photopicker.adapter.PreviewAdapter;
import ads.interstitial.InterstitialAdsHelper;
import ads.interstitial.InterstitialTracker;
import album.AlbumItem;
import app.backdrop.AlbumCallback;
import permission.BaseActivity;
import bitmap.BitmapLoader;
import app.floatimage.LayoutFactory;
import com.welvelix.photoeditor.layout.LayoutLayout;
import app.ads.MultiListener;
import app.click2.ClickHandler;
import app.core.AsyncTaskExecutors;
import app.core.Logger2;
import permissiondialog.PermissionDialogFragment;
import app.dialog3.ClickDispatcher;
import imageloader.GlideImageLoader;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.SelectDoneEvent;
import app.events.SelectedPhotoChangeEvent;
import app.events.SingleSelectedPhotoChangeEvent;
import app.photopicker.holder.PhotoListHolder;
import app.photopicker.source.VoteItemSource;
import ads.LayoutListener;
import app.photopicker.listeners.ActivityCallback;
import app.photopicker.listeners.AlbumLoadCallback;
import app.photopicker.listeners.HideAnimationListener;
import app.photopicker.listeners.PermissionDialogCallback;
import app.photopicker.listeners.SelectionCallback;
import permissionutils.PermissionUtils;
import poster.PosterMakerLauncher;
import app.util2.FileProviderUtils;
import app.purchase.EntryLauncher;
import app.purchase.PosterResultCallback;
import app.purchase.TrialChecker;
import app.remoteconfig.RemoteConfigInstance;
import splicing.SplicingDialogFragment;
import splicing.SplicingLogs;
import photo.mediafilter.MediaFilterState;
import photos.PhotoExecutorHolder;
import photos.GooglePhotosUtils;
import photos.PhotoPermissions;
import app.asset.task.PosterLoadTask;
import app.touch.ItemDragCallback;
import app.touch.PhotoSelectorHost;
import analytics.Analytics;
import app.util.MediaScanHelper;
import app.util.MediaUtils;
import app.util.PathHelper;
import app.util.TimeUtils;
import app.util.UriHelper;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 《图片选择界面》
 */
public class PhotosSelectorActivity extends BaseActivity implements View.OnClickListener,
        AlbumAdapter.AlbumSelectListener, PhotoSelectorAdapter.PhotoSelectorListener, PreviewAdapter.PreviewDeleteListener, PhotoSelectorHost, PermissionUtils.PermissionCallback, LayoutPreviewAdapter.LayoutPreviewListener {
    public static final Logger2 LOG = Logger2.forClass(PhotosSelectorActivity.class);
    /**
     * Placeholder view added to topBannerContainer the first time a banner is set up; while it is
     * non-null, neither loadTopBanner nor onCreate inflates another one.
     */
    public View topBannerPlaceholder = null;
    // 如果选图时，已经请求过权限了，就不需要每次回到选图页都检查权限并显示选图外观了。
    public boolean albumsRequested;


    /**
     * Shared AlbumModel singleton, assigned in loadAlbums; until then it is null, so code that
     * reads it relies on loadAlbums having run.
     */
    public AlbumModel albumModel;
    public AlbumAdapter albumAdapter;
    /**
     * Grid adapter; after onAlbumsLoaded its photos field is albumPhotos, and onCreate gives it
     * the same selectedPhotos list object that this activity mutates in place.
     */
    public PhotoSelectorAdapter photosAdapter;
    /**
     * Preview strip adapter, built on the same selectedPhotos list; its delete callback is
     * onPhotoRemoved, and the ItemDragCallback attached in onCreate lets items be dragged.
     */
    public PreviewAdapter previewAdapter;
    public ItemTouchHelper itemTouchHelper;
    public RelativeLayout previewContainer;
    public TextView selectedCountView;

    public TextView albumNameLabel;

    public TextView countSelectedShrinkView;
    public AppCompatTextView doneButton;
    public FrameLayout progressBarContainer;
    public RecyclerView layoutPreviewRecycler;
    public LayoutPreviewAdapter layoutAdapter;
    /**
     * Empty lists created in onCreate; toggleLayoutPanel puts them back into layoutAdapter when
     * the panel hides, which clears the previews shown there.
     */
    public ArrayList layoutPhotos;
    public ArrayList layoutSelectedPhotos;
    /**
     * Edge length in pixels for decoding layout thumbnails, set in onCreate from 75 dp; on a 3x
     * density screen that is 225 px.
     */
    public int layoutThumbSize;
    public TextView emptyHintView;
    public TextView currentSelectedView;
    public TextView titleView;

    public TextView albumNameView;

    /**
     * Photos of the album on screen; the field is final and is cleared and refilled in place, so
     * the grid adapter holding this reference sees each change after a notify. selectPhoto indexes
     * it by grid position, and in CUT_DEMO mode demo photos are inserted at its front.
     */
    public final ArrayList<Photo> albumPhotos = new ArrayList<>();
    public RecyclerView albumRecyclerView;
    public RecyclerView photosRecyclerView;
    public RecyclerView previewPhotosView;
    /**
     * Both album animators are built together on the first toggleAlbumList call and reused after
     * that.
     */
    public AnimatorSet albumShowAnimator;
    public AnimatorSet albumHideAnimator;
    public View shrinkView;
    public View expandView;
    public LinearLayout bottomBar;
    public FrameLayout topBannerContainer;
    public LinearLayout albumListView;
    public View selectorTopView;
    @Nullable
    public LottieAnimationView albumGuideAnimation;
    public Vibrator vibrator;
    /**
     * Flipped only when a toggleBottomBar animation ends, so a second tap during the 300 ms
     * animation reads the old value and animates the same way again.
     */
    public boolean bottomBarHidden = false;
    /**
     * Copied from MediaFilterState.maxItems in onCreate; a value of 1 turns on single pick mode,
     * in which the title is hidden, the all-albums button is shown and the bottom bar is removed.
     */
    public int maxSelectCount;

    public View layoutPanelView;
    /**
     * True while the layout panel was opened by onPermissionGrantedRefresh for a first single
     * selection; it is reset when the selection becomes empty and the panel closes.
     */
    public boolean singlePhotoLayoutShown;
    /**
     * From the "support_any_number" intent extra; when true, updateDoneButton enables done for any
     * count.
     */
    public boolean supportAnyNumber;
    /**
     * Measured height of the layout preview list, read once by toggleLayoutPanel while this is 0
     * and then used as the slide distance.
     */
    public float layoutPanelHeight;
    /**
     * Selected photo list, which is returned.
     */
    public volatile ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Banner handle, paused, resumed and destroyed along with the activity whenever it is
     * non-null.
     */
    public AdManager.Banner adController;
    /**
     * Scene tracker for interstitials, created in onCreate; onStart enters the scene and
     * proceedToNextAction clears sceneEntered on the way out.
     */
    public InterstitialTracker adManager;
    public StartupSelectMode startupMode = StartupSelectMode.NORMAL;
    public StartType startType = StartType.LAYOUT;
    public PhotoSelectStartSource startSource = PhotoSelectStartSource.NORMAL;   // Will not be null
    /**
     * Set while an interstitial is being shown, so done, back and resume don't show another;
     * proceedToNextAction resets it.
     */
    public boolean adInProgress = false;
    /**
     * Set after handing off to the next screen, so the next onResume uses the edit-back scene name
     * instead of the enter scene.
     */
    public boolean returnedFromEdit = false;
    public FrameLayout fragmentContainer;
    /**
     * Global layout listener added to the photo grid in onCreate; it is kept in a final field
     * because onDestroy must remove the same instance.
     */
    public final LayoutListener layoutListenerHolder = new LayoutListener(this, 1);

    public boolean layoutRefreshing;
    // Set by the layout listener on its first pass, so that pass runs once.
    public boolean unusedFlag;
    // When set, the layout panel is not updated on selection changes.
    public boolean layoutPanelLocked;
    public int selectedAlbumIndex;

    /**
     * Captured photo file, read by the request 11 result on API 28 and below; on newer APIs that
     * branch reads cameraUri instead.
     */
    public File cameraFile;

    public Uri cameraUri = null;

    @Override
    public final void onPermissionGranted(int requestCode) {
        // Albums load only for request 12, and only when every permission in
        // PhotoPermissions.getStoragePermissions() is held.
        if (requestCode == 12 && PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions())) {
            loadTopBanner();
            loadAlbums();
        }
    }

    @Override
    public final void onPhotoRemoved(int position) {
        PhotoListHolder.remove(position);
        refreshPhotoList();
        setSelectedPhotos(PhotoListHolder.photos);
    }

    @Override
    public final void onPermissionDenied(int requestCode, @NonNull ArrayList denyPermissions) {
        if (requestCode == 12) {
            new Handler().postDelayed(() -> {
                app.photopicker.dialog.PermissionDeniedDialogFragment dialog = new app.photopicker.dialog.PermissionDeniedDialogFragment();
                dialog.listener = new app.photopicker.listeners.PermissionDialogCallback(this);
                dialog.show(getSupportFragmentManager(), "PermissionDeniedDialogFragment");
            }, 500);
        }
    }

    @Override
    public final void onItemSelected(int index) {
        List<AlbumItem> albumList = albumModel.getAlbumList();
        if (albumList == null || albumList.isEmpty()) {
            return;
        }

        toggleAlbumList(false);
        if (index < 0 || index >= albumList.size()) {
            return;
        }
        try {
            // A cloud album opens the external picker for request 32 only when the check passes;
            // any other album, or a failed launch, shows that album's photos in the grid.
            if (albumList.get(index).cloudAlbum && GooglePhotosUtils.isGooglePhotosInstalled(this)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                if (maxSelectCount > 1) {
                    int selectedCount = selectedPhotos.size();
                    // With room left, several photos may be picked; for example with a maximum of
                    // 9 and 9 already selected, only the toast shows and nothing is started.
                    if (selectedCount >= maxSelectCount) {
                        Toast toast = Toast.makeText(this, getString(R.string.selector_reach_max_image_hint, maxSelectCount), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        return;
                    }
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                } else {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                }
                // The explicit component makes startActivityForResult throw
                // ActivityNotFoundException when that activity is absent, which the catch below
                // turns into a normal album switch.
                intent.setClassName("com.google.android.apps.photos",
                        "com.google.android.apps.photos.picker.external.ExternalPickerActivity");
                startActivityForResult(intent, 32);
                Analytics.getInstance().sendEvent("ACT_ClickGooglePhoSelePage", null);
            } else {
                String selectedText = albumList.get(index).name;
                albumNameView.setText(selectedText);
                albumNameLabel.setText(selectedText);
                // Switches the grid to the chosen album: albumPhotos is refilled in place and the
                // list scrolls back to the top.
                selectedAlbumIndex = index;
                albumPhotos.clear();
                ArrayList<Photo> photos = albumModel.getPhotos(index);
                albumPhotos.addAll(photos);
                photosAdapter.notifyDataSetChanged();
                photosRecyclerView.scrollToPosition(0);
            }
        } catch (ActivityNotFoundException e) {
            // Same steps as the local album branch, so a picker that can't be started still shows
            // that album's own photos.
            String selectedText = albumList.get(index).name;
            albumNameView.setText(selectedText);
            albumNameLabel.setText(selectedText);
            selectedAlbumIndex = index;
            albumPhotos.clear();
            ArrayList<Photo> photos = albumModel.getPhotos(index);
            albumPhotos.addAll(photos);
            photosAdapter.notifyDataSetChanged();
            photosRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * Adds a just-captured photo to the selection and makes the album list show it.
     */
    public final void addCapturedPhoto(Photo newPhoto) {

        // Make the captured photo visible to the gallery.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{newPhoto.path}, null, null);

        newPhoto.selectedOriginal = MediaFilterState.loading;
        PhotoListHolder.add(newPhoto);
        // When the selection is full, the last selected photo is replaced by the captured one.
        if (maxSelectCount == selectedPhotos.size() && selectedPhotos.size() > 0) {
            int lastIndex = selectedPhotos.size() - 1;
            selectedPhotos.remove(lastIndex);
            PhotoListHolder.remove(lastIndex);
        }
        // Goes through addPhotoToSelection, so the preview scrolls and the layout panel logic runs
        // as it does for a grid tap.
        addPhotoToSelection(newPhoto);

        refreshPhotoList();
        albumAdapter.notifyDataSetChanged();
        // Marks the first album as the current one in the album adapter after the data change.
        albumAdapter.updateSelection(0);

    }

    /**
     * Go to next activity after selecting action done according to the selected photos,
     * like edit and collage.
     */
    public final void proceedToNextAction() {
        // The SelectDoneEvent is posted before any screen is launched, so subscribers see it
        // first.
        EventBus.getDefault().post(new SelectDoneEvent());
        if (selectedPhotos != null) {
            LOG.debug("==> doNextActionAfterSelect,selectPhotos count:" + selectedPhotos.size());
        } else {
            LOG.debug("==> doNextActionAfterSelect selectPhotos is null:");
        }

        EntryLauncher entryLauncher = EntryLauncher.getInstance();
        ArrayList<Photo> photos = selectedPhotos;
        PhotoSelectStartSource source = startSource;
        // The branch uses the global EntryLauncher start type rather than this activity's
        // startType field; an unmatched type launches nothing but still runs the state reset
        // below.
        switch (entryLauncher.startType) {
            case POSTER_TEMPLATE_NORMAL:
                PosterMakerLauncher.startMakerWithPhotos(this, photos, false, GlideImageLoader.getInstance());
                break;
            case POSTER_TEMPLATE_BANNER:
                PosterMakerLauncher.startMakerWithPhotos(this, photos, true, GlideImageLoader.getInstance());
                break;
            // Runs PosterLoadTask off the main thread with the photo count; its
            // PosterResultCallback holds this activity and the photos for when the task finishes.
            case POSTER_COUNT: {
                PosterLoadTask posterLoadTask = new PosterLoadTask(photos.size());
                posterLoadTask.listener = new PosterResultCallback(this, photos);
                AsyncTaskExecutors.execute(posterLoadTask, new Void[0]);
                break;
            }
            case LAYOUT: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                // The editor screens below read MediaFilterState.currentEntry, and onCreate
                // finishes if it is null, so each branch points it at the Glide loader before
                // launching.
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, MakerLayoutActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            // Splicing opens as a dialog fragment over this activity instead of a new screen,
            // which is why the share-edit finish at the end skips this start type.
            case SPLICING: {
                boolean startFromShare = source == PhotoSelectStartSource.FromExternShareEdit;
                GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                SplicingLogs.logger.debug("===> startSplicingWithPhotos");
                SplicingDialogFragment splicingFragment = new SplicingDialogFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("keyOfPhotoFiles", photos);
                args.putBoolean("is_start_from_share", startFromShare);
                splicingFragment.setArguments(args);
                splicingFragment.showSafely(this, "SplicingFragment");
                break;
            }
            case SCRAPBOOK: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, MakerScrapbookActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case EDIT: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, MakerEditActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case CUT: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, MakerCutPreActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            // Unlike the other editors, this start type doesn't set RESULT_OK or NEW_TASK here and
            // waits for request 260; onActivityResult then forwards that result and finishes.
            case STICKER_CUT: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, MakerCutPreActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.putExtra("keyOfResultUsage", "sicker");
                startActivityForResult(intent, 260);
                break;
            }
            case NINE_GRID: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, NineGridImageEditorActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case GRAFFITI: {
                GlideImageLoader entry = GlideImageLoader.getInstance();
                setResult(RESULT_OK);
                if (MediaFilterState.currentEntry != entry) {
                    MediaFilterState.currentEntry = entry;
                }
                Intent intent = new Intent(this, MakerGraffitiEditActivity.class);
                intent.putParcelableArrayListExtra("keyOfPhotoFiles", photos);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            default:
                break;
        }

        // Runs after the switch has started its work: it clears the ad guard, makes the next
        // onResume use the edit-back scene, and leaves the scene tracked by adManager.
        adInProgress = false;
        returnedFromEdit = true;
        InterstitialTracker.LOG.debug("==> onExitScene");
        adManager.sceneEntered = false;
        // A share-edit start finishes this screen once it has handed off, except for splicing,
        // whose dialog lives on this activity.
        if (PhotoSelectStartSource.FromExternShareEdit == startSource && StartType.SPLICING != startType) {
            finish();
        }
    }

    /**
     * Called from the done button, from a preview result and from a share-edit start; it logs the
     * selection, then either goes on at once or shows an interstitial first.
     */
    public final void onSelectDone() {
        final ArrayList<Photo> selectedPhotos = PhotoListHolder.photos;
        int autoAddPhototoNum = MediaFilterState.frameCount;

        // Stores the flag that photo selection has been completed once; the editor is null-guarded
        // in case no preferences are returned.
        SharedPreferences sharedprefernce = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sharedprefernce == null ? null : sharedprefernce.edit();
        if (spEditor != null) {
            spEditor.putBoolean("is_photo_select_inited", true);
            spEditor.apply();
        }

        Analytics.getInstance().sendEvent("click_select_done", Analytics.AnalyticsParams.create(String.valueOf(this.selectedPhotos.size())));

        // Only EDIT, SCRAPBOOK, LAYOUT and POSTER_TEMPLATE_NORMAL have a per-type event; any other
        // type leaves id empty and no event is sent.
        String id = "";
        if (startType == StartType.EDIT) {
            id = "ACT_PicSelectDoneEdit";
        } else if (startType == StartType.SCRAPBOOK) {
            id = "ACT_PicSelectDoneScrapBook";
        } else if (startType == StartType.LAYOUT) {
            id = "ACT_PicSelectDoneLayout";
        } else if (startType == StartType.POSTER_TEMPLATE_NORMAL) {
            id = "ACT_PicSelectDonePoster";
        }
        if (!id.equalsIgnoreCase("")) {
            Analytics.getInstance().sendEvent(id, null);
        }

        // Pro users, or the remote flag app_DelaySelectDoneAdsInEditLoading, skip the interstitial
        // here and go on at once.
        if (TrialChecker.getInstance(PhotosSelectorActivity.this).isProActive() ||
                RemoteConfigInstance.getInstance().getBoolean("app_DelaySelectDoneAdsInEditLoading", false)) {
            proceedToNextAction();
        } else {
            adManager.onTriggerAds("I_PhotoMultiSelectDone");
            if (!adInProgress && InterstitialAdsHelper.canShowInterstitial(PhotosSelectorActivity.this, "I_PhotoMultiSelectDone")) {
                InterstitialAdsHelper.showInterstitial(PhotosSelectorActivity.this, new InterstitialAdsHelper.InterstitialListener() {
                    @Override
                    public void onResult(boolean result) {
                        // Called whatever the result is, so the user always moves on once the ad
                        // flow reports back.
                        proceedToNextAction();
                    }

                    @Override
                    public void onAdShowed() {
                        adManager.onShowAdsSuccess("I_PhotoMultiSelectDone");
                    }
                }, "I_PhotoMultiSelectDone");
                // Set only after showInterstitial returns, which blocks another done tap from
                // showing a second ad while this one is up.
                adInProgress = true;
            } else {
                // Records the request, passing whether an ad was already running, and then goes on
                // without an ad.
                adManager.onAdsRequested("I_PhotoMultiSelectDone", adInProgress);
                proceedToNextAction();
            }
        }


    }

    

    /**
     * Starts album loading and marks it as requested, so onResume won't start it again.
     */
    public final void loadAlbums() {
        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(View.VISIBLE);
        }
        albumsRequested = true;

        albumModel = AlbumModel.getInstance();

        AlbumModel.QueryState queryState;
        // The query state is read under the model's lock, as a query may be changing it on another
        // thread.
        synchronized (albumModel) {
            queryState = albumModel.queryState;
        }

        // Finished with albums calls onAlbumsLoaded directly; finished with no albums, or still
        // querying, registers a callback holding this activity; any other state starts a new
        // query.
        if (queryState == AlbumModel.QueryState.Completed) {
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(albumModel.getAlbumList())) {
                onAlbumsLoaded();
            } else {
                albumModel.addListener(new AlbumLoadCallback(this));
            }
        } else if (queryState == AlbumModel.QueryState.Querying) {
            albumModel.addListener(new ActivityCallback(this, 0));
        } else {
            albumModel.queryAlbums(new AlbumCallback(this, 1));
        }
    }

    /**
     * Saves the flag that onCreate checks, so the ripple guide on the album button doesn't play on
     * later visits, then stops it if it is playing.
     */
    public final void dismissAlbumGuide() {
        SharedPreferences sharedpreference = getSharedPreferences("main", MODE_PRIVATE);
        SharedPreferences.Editor spEditor = sharedpreference == null ? null : sharedpreference.edit();
        if (spEditor != null) {
            spEditor.putBoolean("is_shown_photo_selector_album_guide", true);
            spEditor.apply();
        }
        if (albumGuideAnimation != null) {
            albumGuideAnimation.cancelAnimation();
            albumGuideAnimation.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the album list and the grid once albums are known, then handles demo and share-edit
     * starts.
     */
    public final void onAlbumsLoaded() {
        // For a share-edit start, the shared photos go into the holder before anything else, so
        // the auto-done step at the end can copy them into the selection.
        if (startSource == PhotoSelectStartSource.FromExternShareEdit) {
            for (Photo photo : MediaFilterState.photos) {
                PhotoListHolder.add(photo);
            }
        }
        final List<AlbumItem> albums = albumModel.getAlbumList();

        if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(albums)) {
            // The adapter gets its own copy of the album list, so later changes in the model reach
            // the screen only through this method.
            ArrayList<AlbumItem> models = new ArrayList<>(albums);
            albumAdapter.items = new ArrayList<>(models);
            albumAdapter.notifyDataSetChanged();

            ArrayList<Photo> photos = albumModel.getPhotos(0);
            albumPhotos.clear();
            albumPhotos.addAll(photos);

            AlbumItem albumModel = albums.get(0);
            if (albumModel != null && albumNameView != null) {
                albumNameView.setText(albumModel.name);
                albumNameLabel.setText(albumModel.name);
            }
        }

        // An empty first album leaves the grid adapter's list as it was; only a non-empty one is
        // set and drawn here.
        if (albumPhotos.size() > 0) {
            photosAdapter.photos = albumPhotos;
            photosAdapter.showDemoFlag = false;
            photosAdapter.notifyDataSetChanged();
            refreshPhotoList();
        }

        if (progressBarContainer != null) {
            progressBarContainer.setVisibility(View.GONE);
        }

        // CUT_DEMO puts each file listed under the guide_demo asset folder, resolved through the
        // guide demo source directory, in front of the album photos; files that MediaUtils can't
        // turn into a Photo are skipped, and a listing error leaves only the album photos.
        if (startupMode == StartupSelectMode.CUT_DEMO) {
            Resources resources = getResources();
            List<Photo> assetPhotos = new ArrayList<>();
            try {
                String[] names = resources.getAssets().list("guide_demo/");
                if (names != null) {
                    for (String name : names) {
                        Uri fileUri = UriHelper.getFileUri(this, new File(PathHelper.getSourceDir(AssetsDirDataType.GUIDE_DEMO), name));
                        Photo photo = MediaUtils.photoFromUri(this, fileUri);
                        if (photo != null) {
                            assetPhotos.add(photo);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            albumPhotos.addAll(0, assetPhotos);
            photosAdapter.photos = albumPhotos;
            photosAdapter.showDemoFlag = true;
            photosAdapter.notifyDataSetChanged();
            photosAdapter.notifyDataSetChanged();
        }


        // A share-edit start skips manual picking: the holder's photos become the selection and
        // done runs at once.
        if (startSource == PhotoSelectStartSource.FromExternShareEdit) {
            selectedPhotos.addAll(PhotoListHolder.photos);
            onSelectDone();
        }
    }

    /**
     * Shows the layout panel for a single selected photo, or refreshes the layout previews.
     */
    public final void onPermissionGrantedRefresh() {
        if (layoutPanelLocked) {
            return;
        }
        if (startType == StartType.LAYOUT) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                if (selectedPhotos.size() == 1 && !singlePhotoLayoutShown) {
                    singlePhotoLayoutShown = true;
                    toggleLayoutPanel(true);
                } else {
                    ArrayList<Photo> photos = selectedPhotos;
                    // Each call makes a new single-thread executor; loadLayoutPreviews copies the
                    // list before reading it.
                    Executors.newSingleThreadExecutor().execute(() -> loadLayoutPreviews(photos));
                }
            } else if (singlePhotoLayoutShown) {
                singlePhotoLayoutShown = false;
                toggleLayoutPanel(false);
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 12) {
            // Returning from the permission request: load albums only when permissions are granted.
            if (PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions())) {
                loadAlbums();
            } else {
                finish();
            }
            return;
        }
        // Any other non-OK result is passed to the superclass; only request 32 logs its cancel
        // event.
        if (resultCode != RESULT_OK) {
            if (requestCode == 32) {
                Analytics.getInstance().sendEvent("ACT_SelectGooglePhoCancel", null);
            }
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        switch (requestCode) {
            case 11: {
                // Above API 28 the photo is read from cameraUri; below that, the code works on
                // cameraFile directly.
                if (Build.VERSION.SDK_INT > 28) {
                    Photo photo = MediaUtils.photoFromUri(this, cameraUri);
                    if (photo != null) {
                        if (albumModel != null) {
                            MediaScanHelper.scanFiles(this, new File(photo.path));
                            // While paused, the captured photo is not added to the selection.
                            // It is appended to albumPhotos and the activity finishes with
                            // RESULT_OK and the photo as result data.
                            if (!MediaFilterState.paused) {
                                addCapturedPhoto(photo);
                            } else {
                                Intent resultIntent = new Intent();
                                photo.selectedOriginal = MediaFilterState.loading;
                                albumPhotos.add(photo);
                                resultIntent.putExtra("request_photo", photo);
                                setResult(RESULT_OK, resultIntent);
                                finish();
                            }
                        }
                    }
                } else {
                    if (cameraFile != null && cameraFile.exists()) {
                        // Rename the captured file with a timestamp.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
                        String fileName = String.format("IMG_%s.jpg", dateFormat.format(new Date()));
                        File newFile = new File(cameraFile.getParentFile(), fileName);
                        if (!newFile.exists()) {
                            if (cameraFile.renameTo(newFile)) {
                                cameraFile = newFile;
                            }
                        }

                        // A bounds-only decode fills outWidth, outHeight and outMimeType without
                        // loading pixels, which the Photo constructor below needs.
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        final String path = cameraFile.getAbsolutePath();
                        BitmapFactory.decodeFile(path, options);

                        MediaScanHelper.scanFiles(PhotosSelectorActivity.this, cameraFile);
                        List<AlbumItem> albumList = albumModel.getAlbumList();

                        // The photo joins the selection unless paused, or unless the album list is
                        // empty (a null list counts as usable); otherwise it is returned to the
                        // caller and the screen finishes.
                        if (!MediaFilterState.paused && (albumList == null || !albumList.isEmpty())) {
                            final Uri destUri = UriHelper.getFileUri(PhotosSelectorActivity.this, cameraFile);
                            // The modified time is turned into whole seconds by dividing
                            // milliseconds by 1000, so 5500 ms becomes 5.
                            final Photo newPhoto = new Photo(cameraFile.getName(), destUri, cameraFile.getAbsolutePath(),
                                    cameraFile.lastModified() / DateUtils.SECOND_IN_MILLIS, options.outWidth, options.outHeight, cameraFile.length(),
                                    TimeUtils.getVideoDuration(cameraFile.getAbsolutePath()), options.outMimeType);
                            addCapturedPhoto(newPhoto);
                        } else {
                            Intent resultIntent = new Intent();
                            final Uri destUri = UriHelper.getFileUri(PhotosSelectorActivity.this, cameraFile);
                            final Photo newPhoto = new Photo(cameraFile.getName(), destUri, cameraFile.getAbsolutePath(),
                                    cameraFile.lastModified() / DateUtils.SECOND_IN_MILLIS, options.outWidth, options.outHeight, cameraFile.length(),
                                    TimeUtils.getVideoDuration(cameraFile.getAbsolutePath()), options.outMimeType);
                            newPhoto.selectedOriginal = MediaFilterState.loading;
                            albumPhotos.add(newPhoto);
                            resultIntent.putExtra("request_photo", newPhoto);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        }
                    } else {
                        LOG.debug("EasyPhotos拍照保存的图片不存在");
                    }
                }
                return;
            }
            case 32: {
                if (data == null) {
                    return;
                }
                // Only the ClipData form of the picker result is read; a result without ClipData
                // does nothing.
                ClipData clipData = data.getClipData();
                if (clipData == null) {
                    return;
                }
                int count = clipData.getItemCount();
                if (count > 0) {
                    Analytics.getInstance().sendEvent("ACT_SelectGooglePhoDone", null);
                }
                // Example with a maximum of 9, 7 selected and 4 picked: 7 + 4 >= 9 shows the toast
                // and count becomes min(2, 4) = 2, so two imports start with indices 1 and 2. The
                // toast also shows when the picks exactly reach the maximum.
                if (maxSelectCount > 1) {
                    int currentSelectCount = selectedPhotos.size();
                    if (currentSelectCount + count >= maxSelectCount) {
                        Toast toast = Toast.makeText(this, getString(R.string.selector_reach_max_image_hint, maxSelectCount), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    count = Math.min(maxSelectCount - currentSelectCount, count);
                    // One-element arrays give every SelectionCallback the same counters, which
                    // they can update, while count gives them the number of imports started.
                    final int[] successCount = new int[1];
                    final int[] completeCount = new int[1];
                    for (int i = 0; i < count; ++i) {
                        final Uri uri = clipData.getItemAt(i).getUri();
                        VoteItemSource importTask = new VoteItemSource(this
                                , i + 1
                                , uri
                                , new SelectionCallback(this, completeCount, successCount, count));
                        // The import runs on the shared photo executor; if that executor is null,
                        // the import is skipped.
                        ThreadPoolExecutor executor = PhotoExecutorHolder.getInstance().executor;
                        if (executor != null) {
                            executor.execute(importTask);
                        }
                    }
                } else {
                    // In single pick mode only the first picked item is imported, and any existing
                    // selection is cleared from both selectedPhotos and the holder.
                    final Uri uri = clipData.getItemAt(0).getUri();
                    VoteItemSource importTask = new VoteItemSource(this
                            , 1
                            , uri
                            , new MultiListener(this, 26));
                    ThreadPoolExecutor executor = PhotoExecutorHolder.getInstance().executor;
                    if (executor != null) {
                        executor.execute(importTask);
                    }
                    if (selectedPhotos.size() > 0) {
                        selectedPhotos.clear();
                        PhotoListHolder.photos.clear();
                        refreshPhotoList();
                    }
                }
                return;
            }
            case 13: {
                //Update Photo Select List
                setSelectedPhotos(PhotoListHolder.photos);

                if (null != data && data.getBooleanExtra("keyOfPreviewClickDone", false)) {
                    onSelectDone();
                }
                return;
            }

            case 260: {
                // Passes the sticker cut result and its data on to this screen's caller.
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
    }


    @Override
    public final void onBackPressed() {
        if (albumListView != null && albumListView.getVisibility() == View.VISIBLE) {
            toggleAlbumList(false);
        } else {
            adManager.onTriggerAds("I_PhotoMultiSelectExit");
            if (!adInProgress && InterstitialAdsHelper.canShowInterstitial(PhotosSelectorActivity.this, "I_PhotoMultiSelectExit")) {
                // Set before showing, unlike in onSelectDone, so a second back press during the ad
                // goes to the else branch and finishes directly.
                adInProgress = true;
                InterstitialAdsHelper.showInterstitial(PhotosSelectorActivity.this, new InterstitialAdsHelper.InterstitialListener() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            adManager.onShowAdsSuccess("I_PhotoMultiSelectExit");
                        }
                        // onAdShowed may already have finished the activity, so the result
                        // callback finishes only if it hasn't.
                        if (!isFinishing() && !isDestroyed()) {
                            PhotosSelectorActivity.this.finish();
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        PhotosSelectorActivity.this.finish();
                    }
                }, "I_PhotoMultiSelectExit");

            } else {
                adManager.onAdsRequested("I_PhotoMultiSelectExit", adInProgress);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_photo_selector_back) {
            Analytics.getInstance().sendEvent("click_select_close", null);

            onBackPressed();
        } else if (id == R.id.iv_photo_selector_empty) {
            // c is read before the loop because each removal shrinks the list; index 0 is removed
            // c times, which empties the holder before the copy.
            for (int i = 0, c = PhotoListHolder.photos.size(); i < c; i++) {
                PhotoListHolder.remove(0);
            }
            setSelectedPhotos(PhotoListHolder.photos);
        } else if (id == R.id.ll_photo_selector_album_items) {
            // The album header and the all-albums button both toggle the list based on its current
            // visibility and stop the guide animation.
            toggleAlbumList(View.GONE == albumListView.getVisibility());
            dismissAlbumGuide();
        } else if (id == R.id.cl_show_all_albums) {
            toggleAlbumList(View.GONE == albumListView.getVisibility());
            dismissAlbumGuide();
        } else if (id == R.id.rl_photo_selector_album_items) {
            toggleAlbumList(false);
        } else if (id == R.id.btn_done) {
            onSelectDone();
        } else if (id == R.id.iv_photo_selector_fold || id == R.id.iv_preview_images || id == R.id.tv_count_selected_shrink) {
            toggleBottomBar();
        } else if (id == R.id.iv_album_close) {
            toggleAlbumList(View.GONE == albumListView.getVisibility());
        }
    }

    /**
     * Pro users get no banner. Others get the placeholder once, and then every call asks AdManager
     * for the top banner in the same container.
     */
    public final void loadTopBanner() {
        if (TrialChecker.getInstance(this).isProActive()) {
            topBannerContainer.setVisibility(View.GONE);
        } else {
            if (topBannerContainer.getVisibility() != View.VISIBLE && topBannerPlaceholder == null) {
                topBannerContainer.setVisibility(View.VISIBLE);
                View topBannerView = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                final PhotosSelectorActivity activity = this;
                topBannerView.setOnClickListener(new ClickDispatcher(activity, 24));
                topBannerContainer.addView(topBannerView);
                topBannerPlaceholder = topBannerView;
            }
            AdManager.getInstance().showBanner(this, topBannerContainer, "B_PhotoSelectTopBanner", new PermissionDialogCallback(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_selector);

        maxSelectCount = MediaFilterState.maxItems;

        adManager = new InterstitialTracker(this, "I_PhotoMultiSelect");

        EventBus EventBus_B = EventBus.getDefault();
        // Registration comes before the currentEntry check, and onDestroy unregisters, so the
        // early finish below also unregisters.
        EventBus_B.register(this);

        // The editors launched later read currentEntry, so without it this screen closes at once.
        if (MediaFilterState.currentEntry == null) {
            this.finish();
            return;
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        Intent intent = getIntent();
        startSource = (PhotoSelectStartSource) intent.getSerializableExtra("select_start_source");
        // Fall back to NORMAL when no start source is given.
        if (startSource == null) {
            startSource = PhotoSelectStartSource.NORMAL;
        }
        startupMode = (StartupSelectMode) intent.getSerializableExtra("startup_mode");
        startType = (StartType) intent.getSerializableExtra("startup_type");

        supportAnyNumber = intent.getBooleanExtra("support_any_number", false);

        topBannerContainer = (FrameLayout) findViewById(R.id.ads_select_top_card_container);

        ImageView backView = findViewById(R.id.iv_photo_selector_back);
        backView.setOnClickListener(this);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_photo_select);

        findViewById(R.id.ll_photo_selector_album_items).setOnClickListener(this);
        albumNameView = (TextView) findViewById(R.id.tv_photo_selector_album_items);

        ImageView albumClostView = findViewById(R.id.iv_album_close);
        albumClostView.setOnClickListener(this);

        currentSelectedView = (TextView) findViewById(R.id.tv_current_selected);
        selectedCountView = (TextView) findViewById(R.id.tv_count_selected);
        countSelectedShrinkView = (TextView) findViewById(R.id.tv_count_selected_shrink);
        countSelectedShrinkView.setOnClickListener(this);

        findViewById(R.id.iv_preview_images).setOnClickListener(this);

        findViewById(R.id.iv_photo_selector_fold).setOnClickListener(this);
        ImageView emptyView = findViewById(R.id.iv_photo_selector_empty);
        emptyView.setOnClickListener(this);
        titleView = (TextView) findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title);
        layoutPanelView = findViewById(R.id.ll_selector_photos);
        selectorTopView = findViewById(R.id.selector_photos_top_view);
        progressBarContainer = (FrameLayout) findViewById(R.id.view_progress_bar_container);

        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom_bar);
        previewContainer = (RelativeLayout) findViewById(R.id.rl_photo_selector_preview_container);

        emptyHintView = (TextView) findViewById(R.id.tv_message);
        emptyHintView.setText(MediaFilterState.lastError);
        doneButton = (AppCompatTextView) findViewById(R.id.btn_done);
        doneButton.setOnClickListener(this);
        // For these three start types done stays hidden; updateDoneButton and selectPhoto apply
        // the same rule again after each change.
        if (startType == StartType.EDIT || startType == StartType.NINE_GRID || startType == StartType.CUT) {
            doneButton.setVisibility(View.INVISIBLE);
        }

        albumGuideAnimation = (LottieAnimationView) findViewById(R.id.lav_photo_selector_album_guide);

        layoutPreviewRecycler = (RecyclerView) findViewById(R.id.recyclerview_preview_layouts);
        layoutAdapter = new LayoutPreviewAdapter();
        layoutAdapter.listener = this;
        LinearLayoutManager layoutLayoutManager = new LinearLayoutManager(this);
        layoutLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutPreviewRecycler.setLayoutManager(layoutLayoutManager);
        layoutPreviewRecycler.setAdapter(layoutAdapter);

        shrinkView = findViewById(R.id.rl_shrink);
        expandView = findViewById(R.id.rl_expand);

        View layoutView = findViewById(R.id.cl_show_all_albums);
        layoutView.setOnClickListener(this);
        albumNameLabel = (TextView) findViewById(R.id.tv_show_selector_album_name);

        // Single pick mode swaps the title for the all-albums button.
        if (maxSelectCount == 1) {
            titleView.setVisibility(View.GONE);
            layoutView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            layoutView.setVisibility(View.GONE);
        }

        albumListView = (LinearLayout) findViewById(R.id.rl_photo_selector_album_items);
        albumListView.setOnClickListener(this);
        albumRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_photo_selector_album_items);
        LinearLayoutManager albumManger = new LinearLayoutManager(this);
        albumRecyclerView.setLayoutManager(albumManger);
        albumAdapter = new AlbumAdapter(this, this);
        albumRecyclerView.setAdapter(albumAdapter);

        photosRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_photo_selector_photos);
        RecyclerView.ItemAnimator itemAnimator = photosRecyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The grid adapter is given the activity's selectedPhotos list object, so selection
        // changes reach it without reassigning it.
        photosAdapter = new PhotoSelectorAdapter(this, MediaFilterState.enabled, this);
        photosAdapter.selectedPhotos = selectedPhotos;
        photosAdapter.notifyDataSetChanged();

        int spanCount = getResources().getInteger(R.integer.photos_columns);
        GridLayoutManager managerGrid = new GridLayoutManager(this, spanCount);
        photosRecyclerView.setLayoutManager(managerGrid);
        photosRecyclerView.setItemAnimator(null);
        photosRecyclerView.setAdapter(photosAdapter);
        // In single pick mode the bottom bar is gone, and the fragment container's bottom margin
        // is set to 0 to match.
        if (maxSelectCount == 1) {
            bottomBar.setVisibility(View.GONE);
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) fragmentContainer.getLayoutParams();
            ps.bottomMargin = 0;
            fragmentContainer.setLayoutParams(ps);
        }
        previewPhotosView = (RecyclerView) findViewById(R.id.rv_preview_selected_photos);
        LinearLayoutManager previewManger = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        previewPhotosView.setLayoutManager(previewManger);
        // The preview adapter gets the same selectedPhotos list; the drag helper below moves items
        // within it and uses the vibrator.
        previewAdapter = new PreviewAdapter(this, this, selectedPhotos, this);

        previewPhotosView.setAdapter(previewAdapter);
        //Set ItemDragCallback to enable drag/swap operation.
        final ItemDragCallback callback = new ItemDragCallback(previewAdapter, vibrator);
        itemTouchHelper = new ItemTouchHelper(callback);
        // Attach to the RecyclerView
        itemTouchHelper.attachToRecyclerView(previewPhotosView);

        SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
        // The guide ripple plays until dismissAlbumGuide stores its flag; missing preferences
        // count as not shown.
        boolean isShownAlbumGuide = sp != null && sp.getBoolean("is_shown_photo_selector_album_guide", false);
        if (!isShownAlbumGuide && albumGuideAnimation != null) {
            albumGuideAnimation.setVisibility(View.VISIBLE);
            albumGuideAnimation.setAnimation(R.raw.lottie_button_ripple);
            albumGuideAnimation.playAnimation();
        }

        if (PhotoSelectStartSource.FromExternShareEdit == startSource) {
            Analytics.getInstance().sendEvent("select_photo_from_share_edit", null);
        }

        // With permission held, the banner and albums load now. Otherwise only the placeholder is
        // added (pro users get none), and albums wait for the permission dialog flow, a result, or
        // onResume.
        if (PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions())) {
            loadTopBanner();
            loadAlbums();
        } else {
            if (TrialChecker.getInstance(this).isProActive()) {
                topBannerContainer.setVisibility(View.GONE);
            } else {
                if (topBannerContainer.getVisibility() != View.VISIBLE && topBannerPlaceholder == null) {
                    topBannerContainer.setVisibility(View.VISIBLE);
                    View topBannerView = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                    final PhotosSelectorActivity activity = this;
                    topBannerView.setOnClickListener(new ClickHandler(activity, 9));
                    topBannerContainer.addView(topBannerView);
                    topBannerPlaceholder = topBannerView;
                }
            }
            PermissionDialogFragment.newInstance(1).show(getSupportFragmentManager(), "PermissionGrantDialogFragment");
        }

        layoutPhotos = new ArrayList<>();
        layoutSelectedPhotos = new ArrayList<>();
        layoutThumbSize = SizeUtils.dp2px(75.0F);


        // Attached after the adapters and lists above exist; onDestroy removes it.
        photosRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListenerHolder);

    }

    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (photosRecyclerView != null) {
            photosRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListenerHolder);
        }
        if (adController != null) {
            adController.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //Clear all the selected items.
        for (int i = 0, c = PhotoListHolder.photos.size(); i < c; i++) {
            PhotoListHolder.remove(0);
        }
        setSelectedPhotos(PhotoListHolder.photos);
        emptyHintView.setText(MediaFilterState.lastError);

        int selected = 0;
        if (MediaFilterState.initialized) {
            // Free mode shows the selected count, which is 0 here, and the maximum; fixed mode
            // shows only the maximum.
            currentSelectedView.setText(getString(R.string.msg_photo_selected_info_free, selected, maxSelectCount));
        } else {
            currentSelectedView.setText(getString(R.string.msg_photo_selected_info_fixed, maxSelectCount));
        }

        selectedCountView.setText(getString(R.string.msg_current_selected_photo_count, selected));
        countSelectedShrinkView.setText(getString(R.string.msg_current_selected_photo_count, selected));
    }

    @Override
    public final void onPause() {
        if (adController != null) {
            adController.pause();
        }

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the callback, so results arrive in onPermissionGranted or
        // onPermissionDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The resume interstitial is skipped while an ad is showing and for quick-start and
        // share-edit starts, and runs only when AdManager reports an interstitial ready.
        if (!adInProgress && startSource != PhotoSelectStartSource.FromExternQuickStart && startSource != PhotoSelectStartSource.FromExternShareEdit) {
            if (AdManager.getInstance().isInterstitialAdReady()) {
                String sceneName;
                // The first resume after a hand-off uses the edit-back scene and clears the flag;
                // any other resume uses the enter scene.
                if (returnedFromEdit) {
                    returnedFromEdit = false;
                    sceneName = "I_PhotoMultiSelectEditBack";
                } else {
                    sceneName = "I_PhotoMultiSelectEnter";
                }
                // Scenes listed in the remote config "DisabledScenes" are not tracked.
                RemoteConfigInstance remoteConfig = RemoteConfigInstance.getInstance();
                String[] disabledScenes = remoteConfig.getStringArray(remoteConfig.toLanguageKey("ads", "DisabledScenes"));
                boolean sceneDisabled = false;
                if (disabledScenes != null) {
                    for (String disabledScene : disabledScenes) {
                        // Scene names are matched without regard to case; a listed scene is
                        // neither triggered nor logged as requested, but canShowInterstitial still
                        // decides whether an ad shows.
                        if (disabledScene.equalsIgnoreCase(sceneName)) {
                            sceneDisabled = true;
                            break;
                        }
                    }
                }
                if (!sceneDisabled) {
                    adManager.onTriggerAds(sceneName);
                }
                if (InterstitialAdsHelper.canShowInterstitial(PhotosSelectorActivity.this, sceneName)) {
                    final String lastSceneName = sceneName;
                    InterstitialAdsHelper.showInterstitial(PhotosSelectorActivity.this, new InterstitialAdsHelper.InterstitialListener() {
                        @Override
                        public void onResult(boolean result) {
                            // adInProgress is set only for a true result and stays set until
                            // proceedToNextAction clears it.
                            if (result) {
                                adInProgress = true;
                            }
                        }

                        @Override
                        public void onAdShowed() {
                            adManager.onShowAdsSuccess(lastSceneName);
                        }
                    }, sceneName);
                } else {
                    RemoteConfigInstance remoteConfigAgain = RemoteConfigInstance.getInstance();
                    String[] disabledScenesAgain = remoteConfigAgain.getStringArray(remoteConfigAgain.toLanguageKey("ads", "DisabledScenes"));
                    boolean sceneDisabledAgain = false;
                    if (disabledScenesAgain != null) {
                        for (String disabledScene : disabledScenesAgain) {
                            if (disabledScene.equalsIgnoreCase(sceneName)) {
                                sceneDisabledAgain = true;
                                break;
                            }
                        }
                    }
                    if (!sceneDisabledAgain) {
                        adManager.onAdsRequested(sceneName, adInProgress);
                    }
                }
            }
        }

        // Pro status is checked again on each resume, so a purchase made while away hides the
        // banner.
        if (TrialChecker.getInstance(this).isProActive()) {
            topBannerContainer.setVisibility(View.GONE);
        } else {
            if (adController != null) {
                adController.resume();
            }
        }

        // Loads albums if they were never requested and permission has become held since onCreate.
        if (!albumsRequested && PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions())) {
            loadAlbums();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedPhotoChange(SelectedPhotoChangeEvent event) {
        setSelectedPhotos(PhotoListHolder.photos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleSelectedPhotoChange(SingleSelectedPhotoChangeEvent event) {
        selectedPhotos.clear();
        selectPhoto(event.position, false);
        refreshPhotoList();
    }

    @Override
    public final void onStart() {
        super.onStart();

        adManager.onEnterScene();
    }


    /**
     * 刷新数据, 主要完成对预览图列表的底部确定按钮的点击状态进行更新。
     */
    public final void refreshPhotoList() {
        // Rebinds every grid item so each one redraws its selected state, then the preview strip
        // and the done button.
        photosAdapter.notifyItemRangeChanged(0, photosAdapter.getItemCount());
        if (previewAdapter != null) {
            previewAdapter.notifyDataSetChanged();
        }
        updateDoneButton();
    }


    /**
     * Reads size from the file only when a side is 0; an IOException is printed and the photo
     * keeps the sizes it had.
     */
    public final void resizePhotoIfEmpty(Photo photo) {
        try {
            if (photo.width == 0 || photo.height == 0) {
                // read information from original file
                LOG.debug("resizePhotoSize for empty width or height case");
                BitmapLoader.fillSize(this, photo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示或隐藏相册列表
     */
    public final void toggleAlbumList(final boolean show) {

        // Slide distances come from previewContainer.getTop() at the first call and are not
        // measured again later.
        if (albumShowAnimator == null) {
            ObjectAnimator translationImmediately = ObjectAnimator.ofFloat(albumRecyclerView, "translationY", 0, previewContainer.getTop());
            ObjectAnimator alphaImmediately = ObjectAnimator.ofFloat(albumListView, "alpha", 1, 0);
            translationImmediately.setDuration(300);
            albumHideAnimator = new AnimatorSet();
            albumHideAnimator.addListener(new HideAnimationListener(this));
            albumHideAnimator.setInterpolator(new AccelerateInterpolator());
            albumHideAnimator.play(translationImmediately).with(alphaImmediately);


            ObjectAnimator translationLater = ObjectAnimator.ofFloat(albumRecyclerView, "translationY", previewContainer.getTop(), 0);
            ObjectAnimator alphaLater = ObjectAnimator.ofFloat(albumListView, "alpha", 0, 1);
            translationLater.setDuration(300);
            albumShowAnimator = new AnimatorSet();
            albumShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            albumShowAnimator.play(translationLater).with(alphaLater);
        }

        if (show) {
            // The list is made visible before it fades in; hiding only starts the hide animation,
            // and its HideAnimationListener gets this activity.
            albumListView.setVisibility(View.VISIBLE);
            albumShowAnimator.start();
            Analytics.getInstance().sendEvent("ACT_ClickSourceSelePage", null);
        } else {
            albumHideAnimator.start();
        }
    }

    public final void toggleBottomBar() {

        // The slide distance is the preview container's measured height; for example with 240 px
        // and the flag false, the bar moves from 240 to 0, then shrink hides, expand shows and the
        // flag becomes true.
        int previewHeight = previewContainer.getMeasuredHeight();
        ObjectAnimator bottomBarAnimator;
        if (bottomBarHidden) {
            bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", 0, previewHeight);
        } else {
            bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", previewHeight, 0);
        }
        bottomBarAnimator.setDuration(300);
        bottomBarAnimator.setInterpolator(new AccelerateInterpolator());
        bottomBarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (bottomBarHidden) {
                    shrinkView.setVisibility(View.VISIBLE);
                    expandView.setVisibility(View.GONE);
                } else {
                    shrinkView.setVisibility(View.GONE);
                    expandView.setVisibility(View.VISIBLE);
                }
                bottomBarHidden = !bottomBarHidden;
            }
        });
        bottomBarAnimator.start();
    }

    /**
     * Runs on a background thread: decodes the selected photos at layoutThumbSize, then shows the
     * layouts for that many photos in the layout panel on the main thread.
     */
    public final void loadLayoutPreviews(ArrayList<Photo> photos) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Photos whose bitmap fails to load are skipped, so three photos with one failure get
        // layouts for two.
        for (Photo photo : new ArrayList<>(photos)) {
            Bitmap bitmap = BitmapLoader.loadBitmap(layoutThumbSize, layoutThumbSize, photo.path);
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        List<LayoutLayout> layouts = LayoutFactory.getLayoutsForCount(bitmaps.size());
        // The adapter fields are set and notified on the UI thread, after all decoding is done on
        // the worker.
        runOnUiThread(() -> {
            layoutAdapter.bitmaps = bitmaps;
            layoutAdapter.layouts = layouts;
            layoutAdapter.notifyDataSetChanged();
        });
    }

    public final void toggleLayoutPanel(final boolean show) {
        // Slides the layout panel by its cached height: from 0 to the height to show it, and back
        // to hide it.
        if (layoutPanelHeight == 0) {
            layoutPanelHeight = layoutPreviewRecycler.getMeasuredHeight();
        }
        float from = show ? 0 : layoutPanelHeight;
        float to = show ? layoutPanelHeight : 0;
        ObjectAnimator alertDialogAnim = ObjectAnimator.ofFloat(layoutPanelView, "TranslationY", from, to);
        alertDialogAnim.setDuration(300);
        alertDialogAnim.setInterpolator(new DecelerateInterpolator());
        alertDialogAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Previews start loading as the show animation begins, not after it ends.
                if (show) {
                    ArrayList<Photo> photos = selectedPhotos;
                    Executors.newSingleThreadExecutor().execute(() -> loadLayoutPreviews(photos));
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding resets the title, clears the previews, brings back a hidden bottom bar
                // and hides the top view; showing sets the layout title and shows the top view.
                if (!show) {
                    titleView.setText(getString(R.string.text_select_photo));
                    layoutAdapter.bitmaps = layoutPhotos;
                    layoutAdapter.layouts = layoutSelectedPhotos;
                    layoutAdapter.notifyDataSetChanged();
                    if (bottomBarHidden) {
                        toggleBottomBar();
                    }
                    selectorTopView.setVisibility(View.GONE);
                } else {
                    titleView.setText(getString(R.string.text_choose_layout));
                    selectorTopView.setVisibility(View.VISIBLE);
                }
            }
        });
        alertDialogAnim.start();
    }

    /**
     * 选中图片后刷新数据
     *
     * @param position     Item position.
     * @param dispatchSelf True, called by itself; False, called by others.
     */
    public final void selectPhoto(int position, boolean dispatchSelf) {
        Photo tempPhoto = albumPhotos.get(position);

        // Fills missing dimensions before the ratio check below reads them.
        resizePhotoIfEmpty(albumPhotos.get(position));
        // Logs photos whose long side is more than three times the short side. For example
        // 1000×3500 gives 3000 < 3500 with both sides positive, so the reason is long_height_pic;
        // 0×800 gives 0 < 800 with one side zero, so the reason is size_with_minus.
        if (Math.min(tempPhoto.width, tempPhoto.height) * 3 < Math.max(tempPhoto.width, tempPhoto.height)) {
            LOG.debug("Selected Photo check: photo.width: " + tempPhoto.width + " , photo.height: " + tempPhoto.height);
            String reason = "";
            if (tempPhoto.width > 0 && tempPhoto.height > 0) {
                reason = "long_height_pic";
            } else if (tempPhoto.width == 0 && tempPhoto.height == 0) {
                reason = "both_size_zero";
            } else {
                reason = "size_with_minus";
            }
            Analytics.getInstance().sendEvent("ERR_SelectPhotoSizeError", Collections.singletonMap("reason", reason));
        }
        // With dispatchSelf the photo goes into the holder and then through addPhotoToSelection,
        // which also updates the layout panel; without it, only selectedPhotos and the preview
        // change.
        if (dispatchSelf) {
            PhotoListHolder.add(tempPhoto);
        }


        if (!dispatchSelf) {
            selectedPhotos.add(tempPhoto);
            previewAdapter.notifyDataSetChanged();
            previewPhotosView.smoothScrollToPosition(selectedPhotos.size() - 1);
        } else {
                addPhotoToSelection(tempPhoto);
        }

        photosAdapter.notifyItemRangeChanged(0, photosAdapter.getItemCount());

        if (startType == StartType.EDIT || startType == StartType.NINE_GRID || startType == StartType.CUT) {
            doneButton.setVisibility(View.INVISIBLE);
        }

        // Done is turned off first and then set again by updateDoneButton from the new count.
        doneButton.setClickable(false);
        doneButton.setEnabled(false);
        updateDoneButton();
    }

    public final void addPhotoToSelection(Photo tempPhoto) {
        selectedPhotos.add(tempPhoto);
        previewAdapter.notifyDataSetChanged();
        // The preview scrolls to the new last item only when there are at least two items.
        if (selectedPhotos.size() - 1 > 0) {
            previewPhotosView.smoothScrollToPosition(selectedPhotos.size() - 1);
        }

        // Lets the LAYOUT start type open or update the layout panel after each added photo.
        this.onPermissionGrantedRefresh();
    }


    /**
     * 提取出预览图列表(所有已选择图片)并显示，并对完成设置按钮进行状态更新
     *
     * @param selectedImages 已选图片列表
     */
    public final void setSelectedPhotos(ArrayList<Photo> selectedImages) {
        // Clears and copies in place instead of assigning a new list, so the grid and preview
        // adapters keep reading the same list object.
        selectedPhotos.clear();
        selectedPhotos.addAll(selectedImages);

        refreshPhotoList();
        this.onPermissionGrantedRefresh();
    }


    /**
     * 更新完成按钮，以及选择按钮的文字
     */
    public final void updateDoneButton() {
        // Any selection shows done and hides the empty hint, but EDIT, NINE_GRID and CUT keep done
        // hidden; an empty selection hides done and shows the hint.
        if (selectedPhotos.size() >= 1) {
            doneButton.setVisibility(View.VISIBLE);
            emptyHintView.setVisibility(View.GONE);
            if (startType == StartType.EDIT || startType == StartType.NINE_GRID || startType == StartType.CUT) {
                doneButton.setVisibility(View.INVISIBLE);
            }
        } else {
            doneButton.setVisibility(View.INVISIBLE);
            emptyHintView.setVisibility(View.VISIBLE);
        }

        // Three modes: with any number allowed, done is always enabled. In free mode, done needs
        // at least minItems photos, so with a minimum of 2 one photo leaves it off. In fixed mode,
        // done needs exactly maxSelectCount photos, so with 4 it shows 3 of 4 disabled until the
        // fourth pick.
        if (supportAnyNumber) {
            if (startType == StartType.POSTER_TEMPLATE_NORMAL) {
                String doneText = getString(R.string.selector_action_done_param, selectedPhotos.size(), maxSelectCount);
                doneButton.setText(doneText);
            } else {
                String doneText = getString(R.string.next);
                doneButton.setText(doneText);
            }

            doneButton.setClickable(true);
            doneButton.setEnabled(true);
        } else if (MediaFilterState.initialized) {
            String doneText = getString(R.string.next);
            doneButton.setText(doneText);
            boolean enable = !(selectedPhotos.size() < MediaFilterState.minItems);
            doneButton.setClickable(enable);
            doneButton.setEnabled(enable);
        } else {
            String doneText = getString(R.string.selector_action_done_param, selectedPhotos.size(), maxSelectCount);
            doneButton.setText(doneText);

            boolean enable = selectedPhotos.size() == maxSelectCount;
            doneButton.setClickable(enable);
            doneButton.setEnabled(enable);
        }
        // The info line shows the minimum and maximum in free mode, or only the maximum in fixed
        // mode; both count labels show the current selection size.
        if (MediaFilterState.initialized) {
            currentSelectedView.setText(getString(R.string.msg_photo_selected_info_free, MediaFilterState.minItems, maxSelectCount));
        } else {
            currentSelectedView.setText(getString(R.string.msg_photo_selected_info_fixed, maxSelectCount));
        }

        selectedCountView.setText(getString(R.string.msg_current_selected_photo_count, selectedPhotos.size()));
        countSelectedShrinkView.setText(getString(R.string.msg_current_selected_photo_count, selectedPhotos.size()));
    }


}
