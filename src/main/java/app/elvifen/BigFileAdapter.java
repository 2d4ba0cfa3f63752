/*
 * Shows scanned large files in a selectable, filterable RecyclerView. files holds the full scan,
 * and filteredFiles holds the rows on screen. filterByType rebuilds filteredFiles from files by a
 * file-type category, clears the selection and refreshes every row, so both lists must be assigned
 * before it is first called. Tapping a row opens a file-info dialog. Touching a row's checkbox
 * either unselects it directly or opens a confirm dialog. The Activity passed in must be a
 * ScanElviFenActivity, because both dialogs are shown on it through a cast.
 */
package app.elvifen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import app.elvifen.adapter.SelectableAdapter;
import app.filetype.FileTypeFormatter;
import app.util2.FormatUtils;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;
import com.welvelix.photoeditor.tools.elvifen.ui.activity.ScanElviFenActivity;
import com.bumptech.glide.Glide;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class BigFileAdapter extends SelectableAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.AdapterSource {
    /**
     * Used for Glide requests, drawable lookups and showing dialogs; it is cast to
     * ScanElviFenActivity on every tap.
     */
    public final Activity activity;
    /**
     * The unfiltered source list; filterByType reads it but never changes it.
     */
    public List<FileInfo> files;
    /**
     * The most recent filter category passed to filterByType; 0 shows every file.
     */
    public int currentFilter = 0;
    /**
     * Membership here drives each checkbox's checked state on bind; filterByType empties it.
     */
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();
    /**
     * Only checked against null: row taps do nothing while it is unset.
     */
    public FileSelectionListener listener2;
    /**
     * Rows as displayed, indexed by adapter position; while it is null, the item count is 0.
     */
    public ArrayList<FileInfo> filteredFiles;

    public interface FileSelectionListener {
    }

    public final class BigFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public static final int DEFAULT_FLAG = 0;
        public final CheckBox checkBox;
        public final TextView nameView;
        public final TextView pathView;
        public final ImageView playIcon;
        public final TextView sizeView;
        public final ImageView thumbView;

        @SuppressLint({"ClickableViewAccessibility"})
        public BigFileViewHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.iv_icon);
            this.playIcon = (ImageView) view.findViewById(R.id.iv_play);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.pathView = (TextView) view.findViewById(R.id.tv_path);
            this.sizeView = (TextView) view.findViewById(R.id.tv_size);
            this.checkBox = (CheckBox) view.findViewById(R.id.cb_select);
            view.setOnClickListener(this);
            // Returning true consumes every touch, so the CheckBox never flips itself; its checked
            // state only changes when onBindViewHolder reads selectedFiles.
            this.checkBox.setOnTouchListener((v, event) -> {
                // A selected row is unselected at once; selecting one asks first, and the dialog's
                // select button toggles the row.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The bounds check skips touches while the holder has no valid position, for
                    // example during a layout change, when getAdapterPosition returns -1.
                    int adapterPosition = getAdapterPosition();
                    BigFileAdapter bigFileAdapter = BigFileAdapter.this;
                    if (adapterPosition >= 0 && adapterPosition < bigFileAdapter.getItemCount()) {
                        FileInfo fileInfo = bigFileAdapter.filteredFiles.get(adapterPosition);
                        if (bigFileAdapter.selectedFiles.contains(fileInfo)) {
                            bigFileAdapter.toggleSelection(adapterPosition);
                        } else {
                            ScanElviFenActivity.SelectToggleDialog selectToggleDialog = new ScanElviFenActivity.SelectToggleDialog();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("key_file_info", fileInfo);
                            // Both the file and its position are passed, so the dialog can toggle
                            // the same row once the user confirms.
                            bundle.putInt("key_adapter_position", adapterPosition);
                            selectToggleDialog.setArguments(bundle);
                            selectToggleDialog.showSafely((ScanElviFenActivity) bigFileAdapter.activity, "SelectToggleDialogFragment");
                        }
                    }
                }
                return true;
            });
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            BigFileAdapter bigFileAdapter = BigFileAdapter.this;
            // A null listener or an out-of-range position ignores the tap.
            if (bigFileAdapter.listener2 != null && adapterPosition >= 0 && adapterPosition < bigFileAdapter.getItemCount()) {
                FileInfo fileInfo = (FileInfo) bigFileAdapter.filteredFiles.get(adapterPosition);
                ScanElviFenActivity scanActivity = (ScanElviFenActivity) bigFileAdapter.activity;
                if (adapterPosition >= 0 && adapterPosition < bigFileAdapter.getItemCount()) {
                    // The dialog receives the tapped file through its arguments under
                    // "key_file_info", the same key the selection dialog uses.
                    ScanElviFenActivity.FileInfoDialog fileInfoDialog = new ScanElviFenActivity.FileInfoDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_file_info", fileInfo);
                    fileInfoDialog.setArguments(bundle);
                    fileInfoDialog.showSafely(scanActivity, "CheckFileDialogFragment");
                }
            }
        }
    }

    public BigFileAdapter(Activity activity) {
        this.activity = activity;
        // Stable ids let RecyclerView keep views matched to files across full refreshes; getItemId
        // provides them from the file path.
        setHasStableIds(true);
    }

    /**
     * Each category keeps files whose FileTypeFormatter type is in a fixed set. For example, 1
     * keeps type 9 only, 4 keeps types 10, 11, 13, 14 and 15, and 7 keeps types 3, 4, 6, 7, 8 and
     * 16. Any value outside 0 to 7 leaves the list empty after the clear below.
     */
    public final void filterByType(int filterType) {
        this.currentFilter = filterType;
        // filteredFiles is cleared and refilled in place rather than replaced, so it must already
        // be non-null.
        this.filteredFiles.clear();
        switch (filterType) {
            case 0:
                this.filteredFiles.addAll(this.files);
                break;
            case 1:
                for (FileInfo fileInfo : this.files) {
                    if (FileTypeFormatter.getFileType(fileInfo.mimeType) == 9) {
                        this.filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 2:
                for (FileInfo fileInfo2 : this.files) {
                    if (FileTypeFormatter.getFileType(fileInfo2.mimeType) == 12) {
                        this.filteredFiles.add(fileInfo2);
                    }
                }
                break;
            case 3:
                for (FileInfo fileInfo3 : this.files) {
                    if (FileTypeFormatter.getFileType(fileInfo3.mimeType) == 2) {
                        this.filteredFiles.add(fileInfo3);
                    }
                }
                break;
            case 4:
                for (FileInfo fileInfo4 : this.files) {
                    int fileType = FileTypeFormatter.getFileType(fileInfo4.mimeType);
                    if (fileType == 13 || fileType == 14 || fileType == 15 || fileType == 10 || fileType == 11) {
                        this.filteredFiles.add(fileInfo4);
                    }
                }
                break;
            case 5:
                for (FileInfo fileInfo5 : this.files) {
                    if (FileTypeFormatter.getFileType(fileInfo5.mimeType) == 5) {
                        this.filteredFiles.add(fileInfo5);
                    }
                }
                break;
            case 6:
                for (FileInfo fileInfo6 : this.files) {
                    if (FileTypeFormatter.getFileType(fileInfo6.mimeType) == 1) {
                        this.filteredFiles.add(fileInfo6);
                    }
                }
                break;
            case 7:
                for (FileInfo fileInfo7 : this.files) {
                    int otherType = FileTypeFormatter.getFileType(fileInfo7.mimeType);
                    if (otherType == 16 || otherType == 3 || otherType == 6 || otherType == 7 || otherType == 8 || otherType == 4) {
                        this.filteredFiles.add(fileInfo7);
                    }
                }
                break;
            default:
                break;
        }
        // Selection is dropped on every call, even when the same filter is applied again.
        this.selectedFiles.clear();
        // A full refresh is used because the new list may share no rows with the old one.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.filteredFiles;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // The id is the path's String.hashCode widened to long, so a file keeps the same id under
        // every filter.
        return ((FileInfo) this.filteredFiles.get(position)).filePath.hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FileInfo fileInfo = (FileInfo) this.filteredFiles.get(position);
        BigFileViewHolder bigFileViewHolder = (BigFileViewHolder) viewHolder;
        // Types 9 and 12 get Glide thumbnails from the file itself; type 12 also shows the play
        // overlay.
        int fileType = FileTypeFormatter.getFileType(fileInfo.mimeType);
        Activity activity = this.activity;
        String filePath = fileInfo.filePath;
        if (fileType == 9) {
            Glide.with(activity).load(filePath).centerCrop().placeholder(R.drawable.ic_vector_doc_image).into(bigFileViewHolder.thumbView);
            bigFileViewHolder.playIcon.setVisibility(View.GONE);
        } else if (fileType == 12) {
            Glide.with(activity).load(filePath).centerCrop().placeholder(R.drawable.ic_vector_doc_video).into(bigFileViewHolder.thumbView);
            bigFileViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            ImageView imageView = bigFileViewHolder.thumbView;
            // Cancelling any Glide request on the recycled view keeps an older thumbnail load from
            // replacing the icon set below.
            Glide.with(activity).clear(imageView);
            ArrayMap mimeIconMap = FileTypeFormatter.mimeIconMap;
            String mimeType = fileInfo.mimeType;
            // An exact MIME lookup comes first. If its resource is missing, the default document
            // icon is used instead.
            Integer iconRes = (Integer) mimeIconMap.get(mimeType);
            Drawable drawable;
            if (iconRes != null) {
                int iconResId = iconRes;
                try {
                    drawable = AppCompatResources.getDrawable(activity, iconResId);
                } catch (Resources.NotFoundException e) {
                    drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_default);
                }
            } else if (mimeType == null) {
                drawable = AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_default);
            } else {
                // Fall back to the icon of the top-level MIME type
                String topLevelType = mimeType.split("/")[0];
                // For example, "audio/mpeg" splits to "audio" and gets the audio icon. A type
                // without a slash is compared whole, and anything unmatched gets the default icon.
                drawable = "audio".equals(topLevelType) ? AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_audio)
                        : "image".equals(topLevelType) ? AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_image)
                        : "text".equals(topLevelType) ? AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_txt)
                        : "video".equals(topLevelType) ? AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_video)
                        : AppCompatResources.getDrawable(activity, R.drawable.ic_vector_doc_default);
            }
            imageView.setImageDrawable(drawable);
            // Hidden here so a recycled video row does not keep its play overlay.
            bigFileViewHolder.playIcon.setVisibility(View.GONE);
        }
        bigFileViewHolder.nameView.setText(fileInfo.getDisplayName());
        // Shows the containing folder: "/sdcard/Download/a.zip" becomes "/sdcard/Download". The
        // path must contain a slash, since substring(0, -1) throws.
        String parentPath = filePath.substring(0, filePath.lastIndexOf("/"));
        TextView textView = bigFileViewHolder.pathView;
        textView.setText(parentPath);
        String sizeText = FormatUtils.formatSize(fileInfo.fileSize);
        TextView textView2 = bigFileViewHolder.sizeView;
        textView2.setText(sizeText);
        boolean selected = this.selectedFiles.contains(fileInfo);
        CheckBox checkBox = bigFileViewHolder.checkBox;
        // Set on every bind because the touch listener blocks direct toggling, and recycled views
        // would otherwise keep a previous row's state.
        checkBox.setChecked(selected);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BigFileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_big_file, viewGroup, false));
    }
}
