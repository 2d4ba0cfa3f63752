/*
 * Hosts a single-photo picker screen: it loads albums from the shared AlbumModel singleton into an
 * album list and a photo grid, tracks picks in selectedPhotos, and returns the last picked photo
 * to the caller under the "request_photo" extra with RESULT_OK. Callers launch it through start(),
 * which passes the camera flag that onCreate reads. Albums load only once storage permissions
 * pass, either in onCreate or later through onPermissionGranted or onActivityResult with request
 * code 12. Camera shots and gallery picks come back through onActivityResult, where a camera photo
 * is either merged into the in-memory albums via addNewPhoto or returned at once. Done and back
 * presses may show an interstitial ad before the screen finishes.
 */
package com.welvelix.photoeditor.photopicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.photopicker.models.album.AlbumModel;

import app.backdrop.AlbumCallback;

import ads.interstitial.InterstitialAdsHelper;

import app.core.Logger2;

import app.purchase.TrialChecker;

import app.toolbar2.ClickDispatcher;

import app.util.MediaScanHelper;
import app.util.TimeUtils;
import app.util.UriHelper;

import app.listeners.VoteStickerPhotoListener;

import app.photopicker.listeners.ActivityCallback;
import app.photopicker.listeners.BannerClickListener;
import app.photopicker.listeners.SingleAlbumCallback;
import app.photopicker.listeners.SingleSelectorPermissionCallback;
import app.photopicker.listeners.SingleSelectorRunnable;

import photopicker.adapter.AlbumAdapter;
import photopicker.adapter.PreviewAdapter;
import photopicker.adapter.SinglePhotoSelectorAdapter;

import photos.PhotoExecutorHolder;
import photos.PhotoPermissions;

import permission.BaseActivity;

import permissionutils.PermissionUtils;

import permissiondialog.PermissionDialogFragment;

import analytics.Analytics;

import photo.mediafilter.MediaFilterState;

import album.AlbumItem;

import app.photopicker.source.VoteItemSource;

import app.photopicker.holder.PhotoListHolder;

import bitmap.BitmapLoader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Acts as the listener for its own clicks, the album and photo adapters, preview deletions and
 * permission results, so each adapter is built with this activity as its listener.
 */
public class PhotosSingleSelectorActivity extends BaseActivity implements View.OnClickListener, AlbumAdapter.AlbumSelectListener,
        SinglePhotoSelectorAdapter.SelectorListener, PreviewAdapter.PreviewDeleteListener, PermissionUtils.PermissionCallback {

    /**
     * Class-scoped logger, used for debug output about photo sizes and a missing camera file.
     */
    public static final Logger2 LOG =
            Logger2.forClass(PhotosSingleSelectorActivity.class);
    /**
     * Read from the "need_show_camera" extra in onCreate and passed to the photo adapter; false
     * when the extra is absent.
     */
    public boolean showCamera;

    public FrameLayout fragmentContainer;
    public AdManager.Banner bannerAd;

    public TextView albumNameText;
    /**
     * Non-null once a placeholder view has been added to adContainer; onCreate and loadBanner both
     * check it, so the placeholder is inflated at most once per activity.
     */
    public View bannerPlaceholder = null;
    /**
     * Starts GONE in onCreate; refreshDoneButton and selectPhoto set it INVISIBLE and enable it
     * only when at least one photo is selected.
     */
    public TextView doneButton;
    /**
     * Visibility is switched by setAlbumPanelVisible; a back press closes it first when it is
     * visible.
     */
    public LinearLayout albumPanel;
    public RecyclerView photoRecyclerView;
    public FrameLayout adContainer;
    public AlbumAdapter albumAdapter;
    public SinglePhotoSelectorAdapter photoAdapter;
    /**
     * Assigned in loadAlbums; addNewPhoto, onItemSelected, updateAlbumPhotos and the camera branch
     * of onActivityResult read it, so loadAlbums must have run before any of them.
     */
    public AlbumModel albumModel;
    /**
     * Set only in onItemSelected, and only when the chosen album is not a cloud album.
     */
    public int currentAlbumIndex;

    /**
     * Starts the picker for a result with the given request code; the caller gets the chosen Photo
     * under "request_photo" in its onActivityResult.
     */
    public static void start(int requestCode, Activity callerActivity, boolean needShowCamera) {
        Intent intent = new Intent(callerActivity, PhotosSingleSelectorActivity.class);
        intent.putExtra("need_show_camera", needShowCamera);
        callerActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Photos of the album on screen; once updateAlbumPhotos assigns this same list to the photo
     * adapter, clearing and refilling it in onItemSelected changes the grid after a notify.
     */
    public final ArrayList<Photo> albumPhotos = new ArrayList<>();
    /**
     * Shared by reference with photoAdapter.selectedPhotos in onCreate; the result handed back is
     * always its last element.
     */
    public final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    /**
     * Content URI queried in onActivityResult for camera results on API levels above 28.
     */
    public Uri cameraUri = null;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_single_selector);

        // 当 MediaFilterState.currentEntry 获取不到时，表示不成功，关闭 selector Activity.
        if (null == MediaFilterState.currentEntry) {
            finish();
            return;
        }

        Intent intent = getIntent();
        // A missing extra yields false, so the adapter gets true only when the caller passed it.
        this.showCamera = intent.getBooleanExtra("need_show_camera", false);

        // 初始化 xml 中的各个 view
        ImageView backButton = this.findViewById(R.id.iv_photo_selector_back);
        backButton.setOnClickListener(this);
        View albumEntry = this.findViewById(R.id.ll_photo_selector_album_items);
        albumEntry.setOnClickListener(this);
        this.fragmentContainer = this.findViewById(R.id.fragment_photo_select);

        // Album Name
        this.albumNameText = (TextView) this.findViewById(R.id.tv_photo_selector_album_items);

        this.doneButton = this.findViewById(R.id.btn_done);
        // Hidden at start; later code in this class only switches it to INVISIBLE while toggling
        // its enabled state.
        this.doneButton.setVisibility(View.GONE);
        doneButton.setOnClickListener(this);

        // banner container
        this.adContainer = this.findViewById(R.id.ads_select_top_card_container);

        this.albumPanel = (LinearLayout) this.findViewById(R.id.rl_photo_selector_album_items);
        this.albumPanel.setOnClickListener(this);
        RecyclerView albumSelectListView = this.findViewById(R.id.recyclerview_photo_selector_album_items);
        albumSelectListView.setLayoutManager(new LinearLayoutManager(this));
        this.albumAdapter = new AlbumAdapter(this, this);
        albumSelectListView.setAdapter(this.albumAdapter);

        this.photoRecyclerView = this.findViewById(R.id.recyclerview_photo_selector_photos);
        // Change animations are turned off so notifyItemRangeChanged redraws cells without a
        // cross-fade; the cast expects the default animator to be a SimpleItemAnimator.
        RecyclerView.ItemAnimator animator = photoRecyclerView.getItemAnimator();
        if (animator != null ) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // 照片 GridView
        this.photoAdapter =
                new SinglePhotoSelectorAdapter(this, this.showCamera, this);
        // Shares the list object rather than copying it, so later adds and clears here reach the
        // adapter without another assignment.
        this.photoAdapter.selectedPhotos = this.selectedPhotos;
        this.photoAdapter.notifyDataSetChanged();

        Resources resources = this.getResources();
        // The column count comes from a resource integer, so it can differ per screen
        // configuration.
        int columns = resources.getInteger(R.integer.photos_columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        this.photoRecyclerView.setLayoutManager(layoutManager);
        // Drops the item animator entirely, so grid updates apply without any animation.
        this.photoRecyclerView.setItemAnimator(null);
        this.photoRecyclerView.setAdapter(this.photoAdapter);

        // Clears any bottom margin the layout gave the fragment container; the cast requires its
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams fragmentMargin =
                (RelativeLayout.LayoutParams) this.fragmentContainer.getLayoutParams();
        fragmentMargin.bottomMargin = 0;
        this.fragmentContainer.setLayoutParams(fragmentMargin);

        // 获取定义中需要的权限是否通过
        boolean permissionOK = PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions());
        // With permission, the banner and albums load now; loadAlbums also calls loadBanner, so
        // showBanner is requested twice on this path and the placeholder guard keeps it to one
        // view.
        if (permissionOK) {
            this.loadBanner();
            this.loadAlbums();
        } else {
            // Without permission, pro users get no ad space and others get a placeholder whose
            // BannerClickListener is tagged 0, where loadBanner uses 1; the permission dialog is
            // shown either way.
            if (TrialChecker.getInstance(this).isProActive()) {
                this.adContainer.setVisibility(View.GONE);
            } else if (adContainer.getVisibility() != View.VISIBLE && bannerPlaceholder == null) {
                adContainer.setVisibility(View.VISIBLE);
                View v = LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                v.setOnClickListener(
                        new BannerClickListener(this, 0));
                adContainer.addView(v);
                bannerPlaceholder = v;
            }
            PermissionDialogFragment.newInstance(1)
                    .show(getSupportFragmentManager(), "PermissionGrantDialogFragment");
        }

    }

    @Override
    public final void onDestroy() {
        // The null check covers the case where no banner object was set; destroy runs before the
        // superclass teardown.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing the banner follows the activity's own pause.
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the callback, so results arrive in onPermissionGranted or
        // onPermissionDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pro status is checked again on each resume, so a purchase made elsewhere hides the ad
        // container on return.
        if (TrialChecker.getInstance(this).isProActive()) {
            this.adContainer.setVisibility(View.GONE);
        }
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    @Override
    public final void onPermissionDenied(int requestCode, @NonNull ArrayList perms) {
        // Only request code 12 is handled; after a 500 ms delay a SingleSelectorRunnable tagged 0
        // runs against this activity.
        if (12 == requestCode) {
            Handler handler = new Handler();
            handler.postDelayed(new SingleSelectorRunnable(this, 0), 500L);
        }
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        // Other request codes are ignored, and the full storage permission set is rechecked so
        // albums load only when all of it is held.
        boolean permissionOK =
                (requestCode == 12)
                        && PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions());
        if (permissionOK) {
            this.loadAlbums();
        }
    }

    /**
     * Branches on the singleton's query state, read under its lock: Completed with albums goes
     * straight to updateAlbumPhotos; Completed with an empty list and an ongoing query both call
     * queryAlbums with their own callbacks; any other state starts a query with
     * SingleAlbumCallback. The banner is loaded on every path.
     */
    public final void loadAlbums() {
        albumModel = AlbumModel.getInstance();
        AlbumModel.QueryState queryState;
        synchronized (albumModel) {
            queryState = albumModel.queryState;
        }
        if (AlbumModel.QueryState.Completed == queryState) {
            // 判断相册列表数据如果为空，就重新查询
            if (!com.blankj.utilcode.util.CollectionUtils.isEmpty((this.albumModel.getAlbumList()))) {
                this.updateAlbumPhotos();
            } else {
                ActivityCallback callback = new ActivityCallback(this, 1);
                this.albumModel.queryAlbums(callback);
            }
        } else if (AlbumModel.QueryState.Querying == queryState) {
            AlbumCallback callback = new AlbumCallback(this, 2);
            this.albumModel.queryAlbums(callback);
        } else {
            SingleAlbumCallback callback = new SingleAlbumCallback(this);
            this.albumModel.queryAlbums(callback);
        }
        this.loadBanner();
    }
    /**
     * Merges a camera photo into the in-memory album data: it goes first in the album named by the
     * R.string.camera text and first in the album keyed by its folder name, joins the selection,
     * and the album list refreshes with index 0 chosen. Assumes getAlbumItem returns an item for
     * both keys.
     */
    public final void addNewPhoto(Photo photo) {
        String path = photo.path;
        String[] filePaths = {path};
        Context appContext = this.getApplicationContext();
        // 扫描图片文件，将需要的路径和 uri 都处理好。
        MediaScannerConnection.scanFile(appContext, filePaths, null, null);
        photo.selectedOriginal = MediaFilterState.loading;
        String cameraAlbumName = getString(R.string.camera);
        AlbumItem cameraAlbum =
                this.albumModel.albumData.getAlbumItem(cameraAlbumName);
        cameraAlbum.photos.add(0, photo);
        // 刚刚新拍摄照片所在的文件夹也进行信息记录
        File picFile = new File(path);
        // Worked example: /storage/emulated/0/DCIM/Camera/IMG_1.jpg has parent
        // /storage/emulated/0/DCIM/Camera, which splits on '/' to a last part of Camera, used as
        // the bucket key.
        String photoFolderBucketKey = picFile.getParentFile().getAbsolutePath();
        String albumBucketKey = "";
        if (null != photoFolderBucketKey && 0 != photoFolderBucketKey.length()) {
            String[] pathParts = photoFolderBucketKey.split("/");
            int len = pathParts.length;
            if (len > 0) {
                albumBucketKey = pathParts[len - 1];
            }
        }
        // Registers the photo's URI under the folder key before that album item is fetched and
        // given the photo.
        this.albumModel
                .albumData
                .addAlbumItem(photo.uri, albumBucketKey); // 同样都放在这个 store 中进行维护。
        AlbumItem photoFolder =
                this.albumModel.albumData.getAlbumItem(albumBucketKey);
        photoFolder.photos.add(0, photo);

        // 后续要将这张照片在 UI 上也进行维护，包括相册栏、相册里的照片栏。
        this.selectedPhotos.add(photo);
        this.refreshDoneButton();
        this.albumAdapter.notifyDataSetChanged();
        this.albumAdapter.updateSelection(0);
    }

    @Override
    public final void onPhotoRemoved(int index) {
        // The index is a position in selectedPhotos; one outside the list makes ArrayList.remove
        // throw IndexOutOfBoundsException.
        this.selectedPhotos.remove(index);
        this.refreshDoneButton();
    }

    @Override
    public final void onItemSelected(int index) {
        // Does nothing when the album list is null or empty. A cloud album opens the system image
        // picker with request code 32, handled in onActivityResult, and leaves the current album
        // name and photos in place.
        List<AlbumItem> albums = this.albumModel.getAlbumList();
        if (null != albums && !albums.isEmpty()) {
            this.setAlbumPanelVisible(false);
            if (albums.get(index).cloudAlbum) {
                // 进入图库，视频不支持
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Keeps the picker to one image, matching the single-photo result.
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                this.startActivityForResult(galleryIntent, 32);
                return;
            }
            this.albumNameText.setText((albums.get(index)).name);
            this.currentAlbumIndex = index;
            // 選擇新的 album 時
            this.albumPhotos.clear();
            // 把 index 對應的相簿照片檔複製到 albumPhotos 當中
            this.albumPhotos.addAll(this.albumModel.getPhotos(index));
            if (null != this.photoAdapter) {
                this.photoAdapter.notifyDataSetChanged();
            }
            // Jumps back to the top so the new album starts from its first photo.
            this.photoRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Shows the first album after a completed query: it copies the album list into the album
     * adapter, fills albumPhotos from album 0, and only when that album has photos wires
     * albumPhotos into the photo adapter and refreshes the selection. An empty list leaves
     * albumPhotos cleared and the adapters' data unchanged; a null list changes nothing.
     */
    public final void updateAlbumPhotos() {
        List<AlbumItem> albums = this.albumModel.getAlbumList();
        if (null != albums) {
            this.albumPhotos.clear();
            if (albums.size() > 0) {
                AlbumItem album = albums.get(0);
                if (this.albumNameText != null && album != null) {
                    this.albumNameText.setText((album).name);
                }
                // The adapter gets its own ArrayList rather than the model's list, so later model
                // changes appear only after another update.
                List<AlbumItem> newAlbums = new ArrayList<>(albums);
                this.albumAdapter.items = new ArrayList<>(newAlbums);
                this.albumAdapter.notifyDataSetChanged();
                this.albumPhotos.addAll(this.albumModel.getPhotos(0));
            }
            if (this.albumPhotos.size() > 0) {
                SinglePhotoSelectorAdapter photoAdapter = this.photoAdapter;
                photoAdapter.photos = this.albumPhotos;
                photoAdapter.matchPackageFlag = false;
                photoAdapter.notifyDataSetChanged();
                this.refreshDoneButton();
            }
        }
    }

    /**
     * A false argument hides the panel with GONE, the value the onClick toggles compare against.
     */
    public final void setAlbumPanelVisible(boolean showPanel) {
        if (showPanel) {
            this.albumPanel.setVisibility(View.VISIBLE);
        } else {
            this.albumPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Pro users get the ad container hidden and no banner request. Others get a placeholder with a
     * BannerClickListener tagged 1, added only when the container is not yet visible and no
     * placeholder exists, then the "B_PhotoSelectTopBanner" banner is requested into the same
     * container with a SingleSelectorPermissionCallback.
     */
    public final void loadBanner() {
        if (TrialChecker.getInstance(this).isProActive()) {
            this.adContainer.setVisibility(View.GONE);
        } else {
            if (this.adContainer.getVisibility() != View.VISIBLE && this.bannerPlaceholder == null)
            {
                this.adContainer.setVisibility(View.VISIBLE);
                View bannerPlaceholder =
                        LayoutInflater.from(this).inflate(R.layout.view_edit_banner_placeholder, null);
                bannerPlaceholder.setOnClickListener(
                        new BannerClickListener(this, 1));
                this.adContainer.addView(bannerPlaceholder);
                this.bannerPlaceholder = bannerPlaceholder;
            }
            AdManager adManager = AdManager.getInstance();
            SingleSelectorPermissionCallback callback =
                    new SingleSelectorPermissionCallback(this);
            adManager.showBanner(this, this.adContainer, "B_PhotoSelectTopBanner", callback);
        }
    }

    /**
     * Rebinds every grid cell so selection marks match selectedPhotos, then resets the label and
     * enables the button only with one or more picks; an empty selection leaves it disabled and
     * unclickable. The button is INVISIBLE in both cases.
     */
    public final void refreshDoneButton() {
        if (null != this.photoAdapter) {
            this.photoAdapter.notifyItemRangeChanged(0, this.photoAdapter.getItemCount());
        }
        this.doneButton.setVisibility(View.INVISIBLE);
        this.doneButton.setText(this.getString(R.string.selector_action_done));
        boolean isButtonEnable = this.selectedPhotos.size() >= 1;
        this.doneButton.setClickable(isButtonEnable);
        this.doneButton.setEnabled(isButtonEnable);
    }

    public final void onDoneClick() {
        // When the interstitial may show, it runs with a ClickDispatcher tagged 4 as listener and
        // returnSelectedPhotos is not called here; otherwise the result is returned at once.
        if (InterstitialAdsHelper.canShowInterstitial(this, "I_PhotoSingleSelect")) {
            InterstitialAdsHelper.showInterstitial(this,
                                                   new ClickDispatcher(this, 4),
                                                   "I_PhotoSingleSelect");
        } else {
            this.returnSelectedPhotos();
        }
    }

    /**
     * Logs the selection count, then returns only the last selected photo, so with picks [a, b]
     * the caller gets b. An empty selection does not finish: it records an IllegalStateException
     * to Crashlytics and the screen stays open.
     */
    public final void returnSelectedPhotos() {
        Analytics.getInstance()
                .sendEvent("click_select_done",
                                Analytics.AnalyticsParams.create(String.valueOf(selectedPhotos.size())));
        int selectedCount = this.selectedPhotos.size();
        if (selectedCount > 0) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(
                    "request_photo", this.selectedPhotos.get(selectedCount - 1));
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
        } else {
            FirebaseCrashlytics.getInstance()
                    .recordException(new IllegalStateException("mSelectedPhotos should not be 0 in done action"));
        }
    }

    @Override
    public final void onBackPressed() {
        // An open album panel takes the first back press; only a later press leaves the screen.
        if (this.albumPanel != null && this.albumPanel.getVisibility() == View.VISIBLE) {
            this.setAlbumPanelVisible(false);
            return;
        }
        if (InterstitialAdsHelper.canShowInterstitial(this, "I_PhotoSingleSelect")) {
            // finish() runs once the ad is showing. The isFinishing and isDestroyed check in
            // onResult stops a second finish() call on the same activity.
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                // Finishes regardless of the shown flag, unless onAdShowed already did.
                @Override
                public final void onResult(boolean shown) {
                    PhotosSingleSelectorActivity activity = PhotosSingleSelectorActivity.this;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                }

                @Override
                public final void onAdShowed() {
                    PhotosSingleSelectorActivity.this.finish();
                }
            }, "I_PhotoSingleSelect");
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the album header and the close icon toggle the panel: 8 is View.GONE, so a hidden
        // panel opens and a visible one closes. Tapping the panel's background only closes it, and
        // the empty control drops all picks.
        int blankH = v.getId();
        if (R.id.iv_photo_selector_back == blankH) {
            this.onBackPressed();
        } else if (R.id.iv_photo_selector_empty == blankH) {
            this.selectedPhotos.clear();
            this.refreshDoneButton();
        } else if (R.id.ll_photo_selector_album_items == blankH) {
            this.setAlbumPanelVisible(8 == this.albumPanel.getVisibility());
        } else if (R.id.rl_photo_selector_album_items == blankH) {
            this.setAlbumPanelVisible(false);
        } else if (R.id.btn_done == blankH) {
            this.onDoneClick();
        } else if (R.id.iv_album_close == blankH){
            this.setAlbumPanelVisible(8 == this.albumPanel.getVisibility());
        }
    }

    /**
     * Request 12 is handled before the result code is checked: albums reload when permission now
     * passes, or the screen finishes. Any other result code besides -1 (RESULT_OK) goes to the
     * superclass, with a cancel event for the gallery request 32. Successful camera (11), gallery
     * (32) and preview (13) results are handled below.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 12) {
            // 在进行了权限请求之后
            // 获取定义中需要的权限是否通过
            boolean permissionOK = PermissionUtils.hasPermissions(this, PhotoPermissions.getStoragePermissions());
            if (permissionOK) {
                // 权限通过就加载广告、并把相册里的照片都载入
                this.loadAlbums();
            } else {
                this.finish();
            }
        } else if (resultCode != -1) {
            if (32 == requestCode) {
                Analytics.getInstance().sendEvent("ACT_SelectGooglePhoCancel", null);
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // 相机拍摄结果回调
            if (11 == requestCode) {
                Photo newPhoto = null;
                // 获取拍摄的图片路径
                if (Build.VERSION.SDK_INT > 28) {
                    Cursor cursor =
                            this.getContentResolver().query(this.cameraUri, null, null, null, null);
                    if (cursor != null) {
                        int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                        int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                        int dateIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
                        int mimeTypeIndex =
                                cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
                        int sizeIndex = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                        int widthIndex = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
                        int heightIndex = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
                        // Only the first row is used; an empty cursor leaves newPhoto null, and
                        // then nothing more happens for this result.
                        if (cursor.moveToFirst()) {
                            String path = cursor.getString(pathIndex);
                            String name = cursor.getString(nameIndex);
                            long dateModified = cursor.getLong(dateIndex);
                            String mimeType = cursor.getString(mimeTypeIndex);
                            long size = cursor.getLong(sizeIndex);
                            int width = cursor.getInt(widthIndex);
                            int height = cursor.getInt(heightIndex);
                            // This path always records a duration of 0.
                            long duration = 0L;
                            newPhoto = new Photo(name, this.cameraUri, path, dateModified,
                                    width, height, size, duration, mimeType);
                        }
                        cursor.close();
                    }
                    if (newPhoto != null) {
                        // 添加到相册
                        MediaScanHelper.scanFiles(this, new File(newPhoto.path));
                        List<AlbumItem> albums = this.albumModel.getAlbumList();
                        // The photo is added to the in-memory albums only when filtering is not
                        // paused and the album list is null or non-empty. Otherwise the activity
                        // ends with RESULT_OK and the photo as result data.
                        if (!MediaFilterState.paused && (albums == null || !albums.isEmpty())) {
                            this.addNewPhoto(newPhoto);
                        } else {
                            // 相册还没加载完成，放到结果集中返回
                            Intent resultIntent = new Intent();
                            // Sets selectedOriginal the same way addNewPhoto does on the other
                            // path, so both results carry it.
                            newPhoto.selectedOriginal = MediaFilterState.loading;
                            this.selectedPhotos.add(newPhoto);
                            resultIntent.putExtra("request_photo", newPhoto);
                            this.setResult(Activity.RESULT_OK, resultIntent);
                            this.finish();
                        }
                    }
                } else { // 28 之前都是这个分支

                    // When the file is missing, only a debug line is logged and the screen stays
                    // as it is.
                    if (this.cameraFile != null && this.cameraFile.exists()) {
                        // 修改图像文件名
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault());
                        String newRawPath = String.format("IMG_%s.jpg", format.format(new Date()));
                        File newFile = new File(this.cameraFile.getParentFile(), newRawPath);
                        if (!newFile.exists() && this.cameraFile.renameTo(newFile)) {
                            this.cameraFile = newFile;
                        }
                        // 扫描生成图片文件信息
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true; // 返回空图片，来获取图片大小等信息
                        // Only bounds and MIME type are decoded into options, which then supply
                        // outWidth, outHeight and outMimeType for the Photo.
                        BitmapFactory.decodeFile(this.cameraFile.getAbsolutePath(), options);

                        // 添加到相册
                        MediaScanHelper.scanFiles(this, this.cameraFile); // 媒体文件扫描，扫描拍摄完成的文件
                        List<AlbumItem> albums = this.albumModel.getAlbumList();
                        if (!MediaFilterState.paused && (albums == null || !albums.isEmpty())) {
                            Uri uri = UriHelper.getFileUri(this, this.cameraFile);
                            // lastModified is in milliseconds, so dividing by 1000 gives seconds,
                            // the unit of the DATE_MODIFIED column on the other branch; for
                            // example 1500 ms becomes 1.
                            Photo photo = new Photo(this.cameraFile.getName(), uri, this.cameraFile.getAbsolutePath(),
                                                    this.cameraFile.lastModified() / 1000,
                                                    options.outWidth, options.outHeight, this.cameraFile.length(),
                                                    TimeUtils.getVideoDuration(this.cameraFile.getAbsolutePath()),
                                                    options.outMimeType);
                            this.addNewPhoto(photo);
                        } else {
                            // 相册还没加载完成，放到结果集中返回
                            Intent result = new Intent();
                            Uri uri = UriHelper.getFileUri(this, this.cameraFile);
                            Photo photo = new Photo(this.cameraFile.getName(), uri, this.cameraFile.getAbsolutePath(),
                                                    this.cameraFile.lastModified() / 1000,
                                                    options.outWidth, options.outHeight, this.cameraFile.length(),
                                                    TimeUtils.getVideoDuration(this.cameraFile.getAbsolutePath()),
                                                    options.outMimeType);
                            photo.selectedOriginal = MediaFilterState.loading;
                            this.selectedPhotos.add(photo);
                            result.putExtra("request_photo", photo);
                            this.setResult(Activity.RESULT_OK, result);
                            this.finish();
                        }
                    } else {
                        LOG.debug("EasyPhotos拍照保存的图片不存在");
                    }
                }
            } else if (32 == requestCode) {
                // Without data or clip data the result is ignored; only the first ClipData item is
                // used.
                if (data == null) {
                    return;
                }
                ClipData clips = data.getClipData();
                if (clips == null) {
                    return;
                }
                Analytics.getInstance().sendEvent("ACT_SelectGooglePhoDone", null);
                Uri uri = clips.getItemAt(0).getUri();
                // The picked URI is handled by a VoteItemSource on the shared executor, with a
                // VoteStickerPhotoListener on this activity; when no executor exists the task does
                // not run.
                VoteItemSource voteItemSource =
                        new VoteItemSource(this, 1, uri,
                                new VoteStickerPhotoListener(this));
                ThreadPoolExecutor executor = PhotoExecutorHolder.getInstance().executor;
                if (executor != null) {
                    executor.execute(voteItemSource);
                }
                // A gallery pick drops all earlier picks, here and in PhotoListHolder.
                if (this.selectedPhotos.size() > 0) {
                    this.selectedPhotos.clear();
                    PhotoListHolder.photos.clear();
                    this.refreshDoneButton();
                }
            } else if (13 == requestCode && data != null) {
                // With the done flag, the preview's list in PhotoListHolder replaces the selection
                // and the done flow runs; otherwise the selection is cleared.
                boolean isDone =
                        data.getBooleanExtra("keyOfPreviewClickDone", false);
                if (isDone) {
                    this.selectedPhotos.clear();
                    this.selectedPhotos.addAll(PhotoListHolder.photos);
                    this.refreshDoneButton();
                    this.onDoneClick();
                } else {
                    this.selectedPhotos.clear();
                    this.refreshDoneButton();
                }
            }
        }
    }

    /**
     * Fills missing dimensions through BitmapLoader, then swaps width and height when
     * BitmapLoader.isRotated reports rotation, so 4000x3000 becomes 3000x4000. An IOException only
     * prints its stack trace and skips the remaining steps.
     */
    public final void fillPhotoSize(Photo photo) {
        try {
            if (photo.width == 0 || photo.height == 0) {
                BitmapLoader.fillSize(this, photo);
            }

            if (BitmapLoader.isRotated(this, photo)) {
                int temp = photo.width;
                photo.width = photo.height;
                photo.height = temp;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On API 28 and below, the camera output file; onActivityResult may rename it and then points
     * this field at the new file.
     */
    public File cameraFile;

    /**
     * Adds the photo at index in albumPhotos to the selection after fixing its size, logging an
     * analytics event when one side is more than three times the other. Worked example: 1000x3500
     * gives 1000*3 = 3000 < 3500, so the event fires; 1000x3000 gives 3000 < 3000, false, so it
     * does not.
     */
    public final void selectPhoto(int index) {
        final ArrayList<Photo> albumPhotos = this.albumPhotos;
        // 要编辑的实际图片数据
        Photo currentPhoto = albumPhotos.get(index);
        this.fillPhotoSize(albumPhotos.get(index));
        if (Math.min(currentPhoto.width, currentPhoto.height) * 3
                < Math.max(currentPhoto.width, currentPhoto.height)) {
            LOG.debug(
                    "Selected Photo check: "
                            + "photo.width: "
                            + currentPhoto.width
                            + " , photo.height: "
                            + currentPhoto.height);
            String reason;
            // The reason tells which size case triggered the event: both sides positive, both
            // zero, or any other mix.
            if (currentPhoto.width > 0 && currentPhoto.height > 0) {
                reason = "long_height_pic";
            } else if (currentPhoto.width == 0 && currentPhoto.height == 0) {
                reason = "both_size_zero";
            } else {
                reason = "size_with_minus";
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("reason", reason);
            Analytics.getInstance().sendEvent("ERR_SelectPhotoSizeError", params);
        }
        ArrayList<Photo> selectedPhotos = this.selectedPhotos;
        // Picks accumulate here; nothing in this method removes an earlier one, and only the last
        // is returned on done.
        selectedPhotos.add(albumPhotos.get(index));
        if (null != this.photoAdapter) {
            this.photoAdapter.notifyItemRangeChanged(0, this.photoAdapter.getItemCount());
        }
        // Repeats refreshDoneButton's button steps: since the list now holds at least one photo,
        // the button ends INVISIBLE with the done label and enabled.
        this.doneButton.setClickable(false);
        this.doneButton.setEnabled(false);
        this.doneButton.setVisibility(View.INVISIBLE);
        this.doneButton.setText(this.getString(R.string.selector_action_done));
        boolean clickable = selectedPhotos.size() >= 1;
        this.doneButton.setClickable(clickable);
        this.doneButton.setEnabled(clickable);
    }
}
