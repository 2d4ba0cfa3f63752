/*
 * Dialog where the user reorders and removes up to nine photos and picks a ratio before splicing.
 * onCreate reads the photo list and share flag from the arguments. onCreateView wires a sortable
 * photo list, a ratio grid, and back and next buttons. onActivityCreated then decodes the bitmaps
 * in the background. Helper listeners reach into this fragment's public fields, so bitmaps and
 * photos must stay index-aligned, and photoAdapter and touchHelper exist only after onCreateView.
 */
package splicing;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.splicing.SplicingRatioType;

import java.util.ArrayList;

import bitmap.BitmapLoader;

public class SplicingDialogFragment extends ThinkDialogFragment implements SplicingActionListener, RatioAdapter.RatioSelectListener {
    /**
     * Filled by the background task in photo order. Rows are removed and swapped together with
     * photos.
     */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public PhotoSortAdapter photoAdapter;
    /**
     * Read from the argument key keyOfPhotoFiles, and stays null when the arguments lack that
     * list.
     */
    public ArrayList<Photo> photos = null;
    /**
     * Number of photos to decode, capped at nine in onCreate, and zero when photos is null.
     */
    public int photoCount = 0;
    /**
     * Changed by clicks in RatioAdapter and sent by name to the next activity.
     */
    public SplicingRatioType ratioType = SplicingRatioType.SQUARE;
    public boolean startFromShare = false;
    public ItemTouchHelper touchHelper;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragmnet_splicing, viewGroup, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerview_splicing_container);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        PhotoSortAdapter photoSortAdapter = new PhotoSortAdapter(this);
        this.photoAdapter = photoSortAdapter;
        recyclerView.setAdapter(photoSortAdapter);
        // The callback edits the adapter's lists directly during drags.
        SplicingDragCallback splicingDragCallback = new SplicingDragCallback(this.photoAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(splicingDragCallback);
        this.touchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(recyclerView);
        RecyclerView recyclerView2 = inflate.findViewById(R.id.recyclerview_splicing_ratio);
        // One grid column per ratio type, so all ratios fit on a single row.
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), SplicingRatioType.values().length));
        recyclerView2.setAdapter(new RatioAdapter(getActivity(), this));
        ImageView imageView = inflate.findViewById(R.id.splicing_left_back);
        imageView.setOnClickListener(new SplicingBackListener(this));
        TextView textView = inflate.findViewById(R.id.splicing_iv_next);
        textView.setOnClickListener(new SplicingNextListener(this));
        return inflate;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Decode the selected photos off the main thread
        new AsyncTask() {
            @Override
            public final Object doInBackground(Object[] params) {
                FragmentActivity activity = SplicingDialogFragment.this.getActivity();
                if (activity != null) {
                    // If the activity is gone, nothing is decoded and bitmaps stays empty.
                    for (int i = 0; i < SplicingDialogFragment.this.photoCount; i++) {
                        Bitmap bitmap = BitmapLoader.loadBitmap(activity, ((Photo) SplicingDialogFragment.this.photos.get(i)).uri);
                        // Photos that fail to decode are skipped, so bitmaps can end up shorter
                        // than photoCount.
                        if (bitmap != null) {
                            SplicingDialogFragment.this.bitmaps.add(bitmap);
                        }
                    }
                }
                return null;
            }

            @Override
            public final void onPostExecute(Object result) {
                // The adapter is fed only when every photo decoded. For example, three photos with
                // one failure give 2 != 3, and the list stays empty.
                if (SplicingDialogFragment.this.bitmaps.size() == SplicingDialogFragment.this.photoCount) {
                    PhotoSortAdapter photoSortAdapter = SplicingDialogFragment.this.photoAdapter;
                    ArrayList<Photo> photos = SplicingDialogFragment.this.photos;
                    ArrayList<Bitmap> bitmaps = SplicingDialogFragment.this.bitmaps;
                    photoSortAdapter.photos = photos;
                    photoSortAdapter.bitmaps = bitmaps;
                    photoSortAdapter.notifyDataSetChanged();
                }
            }
        }.execute(new Void[0]);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments there is nothing to show, so the dialog dismisses itself at once.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        this.photos = getArguments().getParcelableArrayList("keyOfPhotoFiles");
        this.startFromShare = getArguments().getBoolean("is_start_from_share");
        ArrayList<Photo> arrayList = this.photos;
        // At most nine photos are loaded for splicing
        this.photoCount = Math.min(arrayList != null ? arrayList.size() : 0, 9);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window size is set in onStart, because the dialog and its window exist by
                // then.
                window.setLayout(-1, -1);
            }
        }
    }
}
