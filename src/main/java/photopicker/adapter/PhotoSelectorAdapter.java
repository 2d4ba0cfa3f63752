/*
 * Binds a photo grid that can start with a camera tile: when showCamera is set, position 0 is the
 * camera and each photo row sits one place later. Each photo row shows the photo, a GIF label or
 * video duration and an optional demo flag. When the photo appears in selectedPhotos, the row also
 * shows a border, a count label and a delete button. Which loader call is used depends on
 * MediaFilterState flags and on the photo's path and type, and recycled rows have their Glide
 * request cleared. Click handlers are attached once per holder in the holder constructors, each
 * given the holder and a fixed code.
 */
package photopicker.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;

import app.core.AppGlobals;
import app.core.Logger2;

import app.dialog3.ClickDispatcher;
import app.dialog3.ClickListener;
import app.dialog3.ClickRouter;

import app.util.TimeUtils;

import app.utils.AppUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.main.config.Photo;
import com.bumptech.glide.RequestManager;

import image.ImageLoader;

import imageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.Iterator;

import photo.mediafilter.ImageLoaderProvider;
import photo.mediafilter.MediaFilterState;

public final class PhotoSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, rows whose location contains the demo package string show the demo flag instead
     * of the preview button.
     */
    public boolean showDemoFlag;
    public final PhotoSelectorListener listener;
    public final LayoutInflater inflater;
    /**
     * Adds a camera tile at position 0 and shifts every photo by one.
     */
    public final boolean showCamera;
    /**
     * Read once from MediaFilterState.maxItems in the constructor, so a later change to maxItems
     * does not affect this adapter.
     */
    public final boolean singleSelection;
    public ArrayList<Photo> photos;
    /**
     * Photos picked so far; when it is null or empty, every row is shown unmarked.
     */
    public ArrayList<Photo> selectedPhotos;
    /**
     * In single-selection mode this is set during binding to the photos index of the selected
     * photo, not to its adapter position.
     */
    public int selectedPosition;

    public interface PhotoSelectorListener {
    }

    public final class CameraViewHolder extends RecyclerView.ViewHolder {
        public final PhotoSelectorAdapter adapter = PhotoSelectorAdapter.this;
        public final FrameLayout cameraLayout;

        public CameraViewHolder(View view) {
            super(view);
            this.cameraLayout = (FrameLayout) view.findViewById(R.id.fl_camera);
            this.cameraLayout.setOnClickListener(new ClickDispatcher(this, 25));
        }
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final PhotoSelectorAdapter outer = PhotoSelectorAdapter.this;
        public final ImageView photoView;
        public final ImageView demoFlag;
        public final ImageView previewButton;
        public final ImageView deleteButton;
        public final TextView typeLabel;
        public final TextView selectorLabel;
        public final View selectedBorder;

        public PhotoViewHolder(View view) {
            super(view);
            this.photoView = (ImageView) view.findViewById(R.id.iv_photo);
            this.demoFlag = (ImageView) view.findViewById(R.id.iv_backdrop_flag_demo);
            this.previewButton = (ImageView) view.findViewById(R.id.iv_image_preview);
            this.deleteButton = (ImageView) view.findViewById(R.id.iv_image_delete);
            this.typeLabel = (TextView) view.findViewById(R.id.tv_type);
            this.selectorLabel = (TextView) view.findViewById(R.id.tv_selector);
            this.selectedBorder = view.findViewById(R.id.view_selected_border);
            // The whole row, the preview button and the delete button each get their own handler
            // with a distinct code, set once here rather than on every bind.
            view.setOnClickListener(new ClickListener(this, 21));
            this.previewButton.setOnClickListener(new ClickHandler(this, 10));
            this.deleteButton.setOnClickListener(new ClickRouter(this, 27));
        }
    }

    public PhotoSelectorAdapter(Context context, boolean showCamera, PhotoSelectorListener photoSelectorListener) {
        this.listener = photoSelectorListener;
        this.inflater = LayoutInflater.from(context);
        this.showCamera = showCamera;
        this.singleSelection = MediaFilterState.maxItems == 1;
    }

    @Override
    public final int getItemCount() {
        if (this.showCamera) {
            ArrayList<Photo> arrayList = this.photos;
            // With the camera tile the count is one more than the number of photos, so 10 photos
            // give 11 rows, and a null list still gives 1 row for the camera alone.
            return arrayList != null ? arrayList.size() + 1 : 1;
        }
        ArrayList<Photo> arrayList2 = this.photos;
        if (arrayList2 == null) {
            return 0;
        }
        return arrayList2.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 is the camera tile and type 2 a photo; onCreateViewHolder relies on the same
        // values.
        return (position == 0 && this.showCamera) ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Camera rows need no binding, so only photo rows are handled.
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            if (this.showCamera) {
                // Turns the adapter position into a photos index: position 3 with the camera tile
                // reads photos index 2.
                position--;
            }
            Photo photo = this.photos.get(position);
            // Null entries are skipped and their row is not rebound.
            if (photo != null) {
                String str = photo.path;
                // The path is preferred; an empty path falls back to the uri's string, so uri must
                // be non-null whenever path is empty.
                String uri = TextUtils.isEmpty(str) ? photo.uri.toString() : str;
                // The demo flag and the preview button are never both shown: with the flag off or
                // no location string, the flag is hidden and the button shown.
                if (!this.showDemoFlag || TextUtils.isEmpty(uri)) {
                    photoViewHolder.demoFlag.setVisibility(View.GONE);
                    photoViewHolder.previewButton.setVisibility(View.VISIBLE);
                } else {
                    Logger2 logger2 = AppUtils.logger;
                    // Paths containing this package name are flagged as demo photos
                    if (uri.contains("collage.photocollage.collagemaker.photoeditor.photogrid")) {
                        photoViewHolder.demoFlag.setVisibility(View.VISIBLE);
                        photoViewHolder.previewButton.setVisibility(View.GONE);
                    } else {
                        photoViewHolder.demoFlag.setVisibility(View.GONE);
                        photoViewHolder.previewButton.setVisibility(View.VISIBLE);
                    }
                }
                ArrayList<Photo> arrayList = this.selectedPhotos;
                // With nothing selected, the label, border and delete button are cleared, so a
                // recycled row shows no leftover mark.
                if (arrayList == null || arrayList.size() == 0) {
                    photoViewHolder.selectorLabel.setBackground((Drawable) null);
                    photoViewHolder.selectorLabel.setText((CharSequence) null);
                    photoViewHolder.selectedBorder.setVisibility(View.GONE);
                    photoViewHolder.deleteButton.setVisibility(View.GONE);
                } else {
                    Iterator<Photo> it = this.selectedPhotos.iterator();
                    int count = 0;
                    // Counts how many selected entries are equal to this photo, so a photo picked
                    // twice is labelled 2 and a count of 0 means unselected.
                    while (it.hasNext()) {
                        if (it.next().equals(photo)) {
                            count++;
                        }
                    }
                    if (count == 0) {
                        photoViewHolder.selectorLabel.setBackground((Drawable) null);
                        photoViewHolder.selectorLabel.setText((CharSequence) null);
                        photoViewHolder.selectedBorder.setVisibility(View.GONE);
                        photoViewHolder.deleteButton.setVisibility(View.GONE);
                    } else {
                        // In single-selection mode the row records its photos index and hides the
                        // label; the count text set next replaces the text written here.
                        if (this.singleSelection) {
                            this.selectedPosition = position;
                            photoViewHolder.selectorLabel.setText("1");
                            photoViewHolder.selectorLabel.setVisibility(View.GONE);
                        }
                        photoViewHolder.selectorLabel.setText(String.valueOf(count));
                        // 8 and 0 are View.GONE and View.VISIBLE, so the delete button is hidden
                        // only in single-selection mode.
                        photoViewHolder.deleteButton.setVisibility(this.singleSelection ? 8 : 0);
                        photoViewHolder.selectorLabel.setBackgroundResource(R.drawable.bg_select_true);
                        photoViewHolder.selectedBorder.setVisibility(View.VISIBLE);
                    }
                }
                Uri uri2 = photo.uri;
                // Uses the path, or the uri fallback above when the path is empty, so type must
                // be non-null here.
                boolean isGif = uri.endsWith("gif") || photo.type.endsWith("gif");
                String str2 = photo.type;
                TextView textView = photoViewHolder.typeLabel;
                ImageView imageView = photoViewHolder.photoView;
                // When exporting is set and the photo is a GIF, it loads animated with a GIF
                // label; when cancelled is set and the type names a video, it loads a still with
                // the formatted duration; anything else loads a still and hides the label.
                // currentEntry must be a GlideImageLoader, since every branch casts it.
                if (MediaFilterState.exporting && isGif) {
                    ImageLoaderProvider imageLoaderProvider = MediaFilterState.currentEntry;
                    Context context = imageView.getContext();
                    ((GlideImageLoader) imageLoaderProvider).loadGif(context, uri2, imageView);
                    textView.setText(R.string.gif);
                    textView.setVisibility(View.VISIBLE);
                } else if (MediaFilterState.cancelled && str2.contains("video")) {
                    ImageLoaderProvider imageLoaderProvider2 = MediaFilterState.currentEntry;
                    Context context2 = imageView.getContext();
                    ((GlideImageLoader) imageLoaderProvider2).loadImage(context2, uri2, imageView);
                    textView.setText(TimeUtils.formatDuration(photo.duration));
                    textView.setVisibility(View.VISIBLE);
                } else {
                    ImageLoaderProvider imageLoaderProvider3 = MediaFilterState.currentEntry;
                    Context context3 = imageView.getContext();
                    ((GlideImageLoader) imageLoaderProvider3).loadImage(context3, uri2, imageView);
                    textView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        // View type 1 inflates the camera tile; any other type inflates a photo row.
        return 1 == viewType ? new CameraViewHolder(layoutInflater.inflate(R.layout.item_camera, viewGroup, false)) : new PhotoViewHolder(layoutInflater.inflate(R.layout.item_photos_selector, viewGroup, false));
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Clearing the Glide request for the photo view stops a pending load from landing in the
        // row after it is reused, and lets Glide release that image.
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof PhotoViewHolder) {
            ImageView imageView = ((PhotoViewHolder) viewHolder).photoView;
            if (imageView != null) {
                RequestManager requestManager = ImageLoader.with(AppGlobals.application);
                requestManager.getClass();
                requestManager.clear(imageView);
            }
        }
    }
}
