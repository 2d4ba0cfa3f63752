/*
 * Feeds a RecyclerView grid of photos and, in single-select mode, a leading camera tile. photos
 * and selectedPhotos are assigned from outside and read on every bind. Binding also reads the
 * static MediaFilterState flags and casts MediaFilterState.currentEntry to GlideImageLoader, which
 * must hold for any photo to load. Every click casts listener to PhotosSingleSelectorActivity and
 * works on that activity's state: selecting and finishing, opening the preview as request 13, or
 * starting the camera as request 11 with the output place stored on the activity.
 */
package photopicker.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.velvotra.core.AdManager;
import com.velvotra.core.BackToFrontAdController;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.photopicker.ui.PhotoPreviewActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import app.util.TimeUtils;
import app.util.UriHelper;
import imageloader.GlideImageLoader;
import photo.mediafilter.MediaFilterState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Photo grid for the picker. In single-select mode adapter position 0 is a camera tile, so the
 * photo at position p is photos[p - 1].
 */
public final class SinglePhotoSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Made from the constructor's context and used for both tile layouts.
     */
    public final LayoutInflater inflater;
    /**
     * Always true: the field is final and the only constructor sets it to true.
     */
    public final boolean showCountHint;
    /**
     * Adds the camera tile at position 0 and shifts every photo index by one, in counting, binding
     * and clicks alike.
     */
    public final boolean singleSelect;
    /**
     * May be null, which turns every tap into a no-op. When set, it must be a
     * PhotosSingleSelectorActivity, since every click handler casts it.
     */
    public final SelectorListener listener;

    /**
     * Indexed directly in onBindViewHolder. It may be null, which getItemCount turns into an empty
     * or camera-only grid, so no photo is bound from a null list.
     */
    public ArrayList<Photo> photos;
    /**
     * Matched with equals, so a photo listed twice counts twice in the badge; null or empty means
     * nothing is marked.
     */
    public ArrayList<Photo> selectedPhotos;

    /**
     * Defaults to false, so the mask stays hidden unless this is set from outside.
     */
    public boolean matchPackageFlag; // 是否根据包名显示“使用背景demo”的蒙版

    public SinglePhotoSelectorAdapter(Context context, boolean singleSelect, SelectorListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.singleSelect = singleSelect;
        showCountHint = true;
    }

    /**
     * Single-select always reports at least 1, for the camera tile, even when photos is null.
     * Otherwise a null list gives an empty grid.
     */
    @Override
    public int getItemCount() {
        if (singleSelect) {
            return (photos != null ? 1 + photos.size() : 1);
        } else {
            return (photos == null ? 0 : photos.size());
        }
    }

    /**
     * Type 1 is the camera tile and 2 a photo. onCreateViewHolder branches on the same values, so
     * they must stay in step.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && singleSelect)
            return 1;// camera
        return 2;// photo
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Camera holders get nothing bound; their tile is fixed and only its click listener
        // matters.
        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder holder1 = (PhotoViewHolder) holder;
            // Undo the camera-tile offset: position 1 maps to photos[0] in single-select mode.
            int p = (singleSelect ? position - 1 : position);
            // p runs from 0 to photos.size() - 1, because getItemCount added exactly one slot for
            // the camera tile.
            Photo photo = photos.get(p);

            // A null entry returns before any view is set, so the holder keeps what it showed
            // last.
            if (null == photo)
                return;

            // An empty path falls back to the uri string, so the package-name check below still
            // has text to match.
            String path = photo.path;
            String strPhoto = path;
            if(TextUtils.isEmpty(strPhoto)){
                // photo.uri must be non-null here, or toString throws.
                strPhoto = photo.uri.toString();
            }

            // With matchPackageFlag set, items whose path or uri contains this package string show
            // the backdrop mask instead of the preview button. Both branches set both views
            // because holders are recycled.
            if(matchPackageFlag && !TextUtils.isEmpty(strPhoto)
                    && strPhoto.contains("collage.photocollage.collagemaker.photoeditor.photogrid")) {
                holder1.backdropFlagView.setVisibility(View.VISIBLE);
                holder1.previewView.setVisibility(View.GONE);
            }else{
                holder1.backdropFlagView.setVisibility(View.GONE);
                holder1.previewView.setVisibility(View.VISIBLE);
            }

            // 选中状态与选中数字
            if (selectedPhotos != null && selectedPhotos.size() != 0) {
                // Counts how often this photo appears in selectedPhotos. Example: binding A
                // against selectedPhotos [A, B, A] gives 2.
                int selectedCount = 0;
                for (Photo ph2 : selectedPhotos) {
                    if (ph2.equals(photo)) selectedCount++;
                }
                if(selectedCount == 0){
                    // Clearing both the background and the text removes a badge left on a recycled
                    // holder.
                    holder1.selectorCountText.setBackground(null);
                    holder1.selectorCountText.setText((String) null);

                    holder1.selectedBorder.setVisibility(View.GONE);
                }else{
                    // When showCountHint is set, the count text is hidden and only the border
                    // marks the selection.
                    if(showCountHint){
                        holder1.selectorCountText.setVisibility(View.GONE);
                        holder1.selectorCountText.setText("1"); // 单选只显示 1
                    }
                    // This overwrites the "1" set just above, so the text is always the actual
                    // count, for example "2" in the case above.
                    holder1.selectorCountText.setText(String.valueOf(selectedCount));
                    holder1.selectorCountText.setBackgroundResource(R.drawable.bg_select_true);

                    holder1.selectedBorder.setVisibility(View.VISIBLE);
                }
            } else {
                // With no selection at all, the badge and border are cleared the same way as for a
                // zero count.
                holder1.selectorCountText.setBackground(null);
                holder1.selectorCountText.setText((String) null);

                holder1.selectedBorder.setVisibility(View.GONE);
            }

            // 载入图片
            Uri uri = photo.uri;
            // A photo counts as a GIF if either the path (or the uri fallback above) or the type
            // ends in "gif".
            boolean isGif = strPhoto.endsWith("gif") || photo.type.endsWith("gif");
            // Each branch sets typeText's visibility explicitly, again because holders are
            // recycled.
            if (MediaFilterState.exporting && isGif) {
                ((GlideImageLoader) MediaFilterState.currentEntry).loadGif(holder1.photoView.getContext(), uri, holder1.photoView);
                // GIFs load animated and get this label only while MediaFilterState.exporting is
                // true; otherwise a GIF falls to the last branch as a still image with no label.
                // photo.type must be non-null, because both isGif and the video test call methods
                // on it.
                holder1.typeText.setText(R.string.gif);
                holder1.typeText.setVisibility(View.VISIBLE);
            } else if (MediaFilterState.cancelled && photo.type.contains("video")) {
                //加载视频缩略图，不需要加播放按钮
                ((GlideImageLoader) MediaFilterState.currentEntry).loadImage(holder1.photoView.getContext(), uri, holder1.photoView);
                // Videos show their duration in place of a type label.
                holder1.typeText.setText(TimeUtils.formatDuration(photo.duration));
                // Videos are recognised only while MediaFilterState.cancelled is true and the type
                // contains "video". This test comes after the GIF one, so a GIF wins.
                holder1.typeText.setVisibility(View.VISIBLE);
            } else {
                ((GlideImageLoader) MediaFilterState.currentEntry).loadImage(holder1.photoView.getContext(), uri, holder1.photoView);
                // Anything else, including videos while cancelled is false, loads as a still image
                // with the label hidden.
                holder1.typeText.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Matches getItemViewType: 1 gives the camera layout, and any other value gives the photo
        // layout.
        if (1 == viewType) {
            // Inflated with the parent for layout params but not attached, because RecyclerView
            // attaches item views itself.
            return new CameraViewHolder(inflater.inflate(R.layout.item_camera, parent, false));
        } else {
            return new PhotoViewHolder(inflater.inflate(R.layout.item_photos_selector, parent, false));
        }
    }

    /**
     * Carries no methods; the click handlers cast it to PhotosSingleSelectorActivity to reach the
     * selection, preview and camera state.
     */
    public interface SelectorListener {

    }

    /**
     * Holds the camera tile; it is an inner class so its click handler can read the adapter's
     * listener.
     */
    public final class CameraViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout cameraButton;

        public CameraViewHolder(View itemView) {
            super(itemView);
            // item_camera must contain fl_camera, or this view is null and setOnClickListener
            // throws.
            cameraButton = itemView.findViewById(R.id.fl_camera);
            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the tile do nothing.
                    if (listener != null) {

                        // The listener must be a PhotosSingleSelectorActivity; the cast fails for
                        // any other listener.
                        PhotosSingleSelectorActivity activity = (PhotosSingleSelectorActivity) listener;

                        // A null currentKeyword is replaced with this default before the camera
                        // starts.
                        if (MediaFilterState.currentKeyword == null) {
                            MediaFilterState.currentKeyword = "com.welvelix.photocollage.fileprovider";
                        }

                        // 拍摄事件，打开相机
                        AdManager.getInstance().getClass();
                        // skipNextShow is set so the next BackToFrontAdController show is skipped
                        // when the camera app hands control back.
                        BackToFrontAdController.getInstance().skipNextShow = true;

                        // The intent names no package; resolveActivity below decides whether any
                        // camera app can take it.
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {

                            // On API 29 and later, an empty MediaStore row is inserted and its uri
                            // is given to the camera as the output. cameraUri is kept on the
                            // activity so the result for request 11 can find the picture.
                            if (Build.VERSION.SDK_INT > 28) {

                                // If external storage is not mounted, the row goes into the
                                // internal volume.
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    activity.cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                                } else {
                                    activity.cameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
                                }

                                // On this branch the camera writes into the inserted MediaStore
                                // row rather than to a file path.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
                                // The camera app needs write access to the inserted uri.
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Started on the activity, not the adapter, so the result comes
                                // back to that activity.
                                activity.startActivityForResult(takePictureIntent, 11);
                            } else {
                                // Create the File where the photo should go

                                // 1. 外部存储卡
                                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                // Falls back to DCIM/Camera under the external storage root when
                                // the Pictures lookup returns null.
                                if (dir == null) {
                                    String fileDirectory = File.separator + "DCIM"+ File.separator + "Camera" + File.separator;
                                    dir = new File(Environment.getExternalStorageDirectory(), fileDirectory);
                                }
                                // Keeps dir when it already is a directory or mkdirs creates it. A
                                // missing directory that cannot be created, or a plain file in its
                                // place, moves the search on to the app's own external files
                                // directory.
                                if ((!dir.exists() || !dir.isDirectory()) && !dir.mkdirs()) {
                                    // 2. 本应用的外部存储空间
                                    dir = activity.getExternalFilesDir(null);
                                    // getExternalFilesDir returns null when shared storage is
                                    // unavailable, so both null and a missing directory fall
                                    // through to internal files.
                                    if (dir == null || !dir.exists()) {
                                        // 3. 本应用的内部存储空间
                                        dir = activity.getFilesDir();
                                        if (dir == null || !dir.exists()) {
                                            // 4. 本应用的内部存储卡的 cache目录
                                            // data/data/com.third.app/cache/
                                            String fileDiretory = File.separator + "data" + File.separator + "data"
                                                    + File.separator + activity.getPackageName()
                                                    + File.separator + "cache" + File.separator;
                                            dir = new File(fileDiretory);
                                            if (!dir.exists()) {
                                                // The mkdirs result is not checked. If the directory
                                                // still cannot be used, createTempFile throws,
                                                // cameraFile becomes null, and the temp-file toast
                                                // is shown.
                                                dir.mkdirs();
                                            }
                                        }
                                    }
                                }
                                try {
                                    // Creates a unique file named "IMG", then random digits, then
                                    // ".jpg" in dir. It is stored on the activity so the result
                                    // handler can read it.
                                    activity.cameraFile = File.createTempFile("IMG", ".jpg", dir);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Cleared so a file from an earlier tap is not handed to the
                                    // camera when this attempt fails; the check below then shows
                                    // the toast.
                                    activity.cameraFile = null;
                                }
                                // Continue only if the File was successfully created
                                if (activity.cameraFile != null && activity.cameraFile.exists()) {
                                    Uri uri = UriHelper.getFileUri(activity, activity.cameraFile);
                                    // The camera app gets read permission on the uri from
                                    // UriHelper.getFileUri, and the uri is passed as EXTRA_OUTPUT.
                                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // Both branches use request code 11, so one result handler
                                    // serves old and new API levels.
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    activity.startActivityForResult(takePictureIntent, 11);
                                } else {
                                    // No camera is started when the file could not be made, and
                                    // cameraFile stays null.
                                    Toast.makeText(activity, R.string.camera_temp_file_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // Shown when no installed app answers ACTION_IMAGE_CAPTURE; in that
                            // case no MediaStore row or file is created first.
                            Toast.makeText(activity, R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Holds one photo tile's views; it is an inner class so its clicks read singleSelect,
     * showCountHint and listener from the adapter.
     */
    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView photoView;
        public final ImageView backdropFlagView; // 作为demo 演示的 使用背景 蒙版
        public final ImageView previewView;
        public final TextView typeText;
        public final TextView selectorCountText;
        public final View selectedBorder;

        public PhotoViewHolder(final View itemView) {
            super(itemView);

            // All these ids must exist in item_photos_selector; a missing one leaves its field
            // null, and the first bind that uses it throws.
            photoView = itemView.findViewById(R.id.iv_photo);
            backdropFlagView = itemView.findViewById(R.id.iv_backdrop_flag_demo);
            previewView = itemView.findViewById(R.id.iv_image_preview);
            typeText = itemView.findViewById(R.id.tv_type);
            selectorCountText = itemView.findViewById(R.id.tv_selector);

            selectedBorder = itemView.findViewById(R.id.view_selected_border);

            // The whole tile selects; the preview button has its own listener below, which takes
            // taps on that button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (getOuterAdapter().listener != null) {

                        // getAdapterPosition can be NO_POSITION (-1). After the camera offset,
                        // both that and the camera tile end up negative and are ignored.
                        int position = getAdapterPosition();
                        if (singleSelect) {
                            position--;
                        }

                        if (position < 0) {
                            return;
                        }

                        // With showCountHint set, a tap replaces any earlier selection, selects
                        // this photo and finishes at once.
                        if (getOuterAdapter().showCountHint) {
                            if (getOuterAdapter().listener != null) {
                                PhotosSingleSelectorActivity activity = (PhotosSingleSelectorActivity) getOuterAdapter().listener;

                                // Clearing first leaves exactly this photo selected when
                                // onDoneClick runs. Example: in single-select mode, adapter
                                // position 3 becomes index 2, so selectPhoto(2) is called.
                                activity.selectedPhotos.clear();
                                activity.selectPhoto(position);
                                activity.onDoneClick();
                            }
                        } else {
                            //超过限额弹toast
                            PhotosSingleSelectorActivity activity = (PhotosSingleSelectorActivity) getOuterAdapter().listener;
                            // Otherwise at most one photo may be picked. A second pick only shows
                            // the limit toast with a max of 1.
                            int selectedPhotosPicked = activity.selectedPhotos.size();
                            if (selectedPhotosPicked >= 1) {
                                // The 1 fills the limit into the selector_reach_max_image_hint
                                // string.
                                Toast toast = Toast.makeText(activity, activity.getString(R.string.selector_reach_max_image_hint, 1), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                // Reached only when nothing is selected yet; the index is already
                                // offset for the camera tile.
                                activity.selectPhoto(position);
                            }
                        }
                    }
                }
            });

            // Opens the full preview instead of selecting; the button is hidden whenever the
            // backdrop mask is shown.
            previewView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOuterAdapter().listener != null) {

                        // Same position rules as the item click: offset for the camera tile, and
                        // negative results ignored.
                        int position = getAdapterPosition();
                        if (singleSelect) {
                            position--;
                        }

                        if (position < 0) {
                            return;
                        }

                        final PhotosSingleSelectorActivity activity = (PhotosSingleSelectorActivity) getOuterAdapter().listener;
                        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
                        // The photo index is sent without the camera offset, so it indexes the
                        // current album's list directly. The preview starts as request 13.
                        intent.putExtra("keyOfPreviewAlbumItemIndex", activity.currentAlbumIndex);
                        intent.putExtra("keyOfPreviewPhotoIndex", position);
                        // Passed as true on every preview opened from this adapter.
                        intent.putExtra("keyOfPreviewIsSingle", true);
                        activity.startActivityForResult(intent, 13);
                    }
                }
            });
        }

        /**
         * Gives the holder's listeners a named way to reach the enclosing adapter instance.
         */
        private SinglePhotoSelectorAdapter getOuterAdapter() {
            return SinglePhotoSelectorAdapter.this;
        }
    }
}
