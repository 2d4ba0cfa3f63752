/*
 * Shows recycle-bin photos in a four-column grid and passes restore and delete requests to
 * PhotoRecycleBinPresenter. onStart asks the presenter to load each time the screen becomes
 * visible, and the presenter answers through showRecycledPhotos, which swaps in a new adapter and
 * toggles the empty view. Both actions copy the adapter's selected photos into a new set before
 * handing them over. updateSelectionState keeps the two buttons enabled only while something is
 * selected.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import alvavel.RecycledPhotoAdapter;
import app.model.PhotoItem;
import app.ui.NavClickListener;
import app.ui.RecycleBinSpanSizeLookup;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welmero.photoeditor.databinding.ActivityPhotoRecycleBinBinding;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.photoeditor.tools.alvavel.model.RecycledPhotoGroup;
import com.welvelix.photoeditor.tools.alvavel.ui.presenter.PhotoRecycleBinPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import permission.BaseActivity;
import mvp.RequiresPresenter;

/**
 * The recycle bin of the similar-photo cleaner: the photos it moved away, grouped by the day they
 * were moved, to restore or to delete for good.
 */
@RequiresPresenter(PhotoRecycleBinPresenter.class)
public class PhotoRecycleBinActivity extends BaseActivity<PhotoRecycleBinPresenter> implements PhotoRecycleBinPresenter.RecycleBinView {
    public static final int zero = 0;
    public ActivityPhotoRecycleBinBinding binding;
    /**
     * Starts empty so updateSelectionState in onCreate can read a selection before any data
     * arrives.
     */
    public RecycledPhotoAdapter adapter = new RecycledPhotoAdapter(new ArrayList<RecycledPhotoGroup>());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoRecycleBinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivSimilarCleanClose.setOnClickListener(new NavClickListener(this, 0));
        // Four spans per row; RecycleBinSpanSizeLookup decides how many spans each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new RecycleBinSpanSizeLookup(this, layoutManager));
        binding.trvRecycledPhotos.setLayoutManager(layoutManager);
        binding.trvRecycledPhotos.setAdapter(adapter);
        binding.ivRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.selectedPhotos.isEmpty()) {
                    // Copies the selection so later changes in the adapter do not alter the set
                    // the presenter works on.
                    getPresenter().restoreItems(new HashSet<>(adapter.selectedPhotos));
                }
            }
        });
        binding.ivRecycleDelete.setOnClickListener(new DeletePermanentlyListener(this));
        binding.tvDeleteAll.setOnClickListener(new SelectAllAndDeleteListener(this));
        // With the empty adapter, this starts both buttons disabled.
        updateSelectionState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so changes made elsewhere show when the user comes back.
        getPresenter().loadData();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRecycledPhotos(List<RecycledPhotoGroup> groups) {
        // A fresh adapter replaces the old one, dropping any earlier selection.
        adapter = new RecycledPhotoAdapter(groups);
        adapter.selectedCount = groups.size();
        // The listener is attached only here, so the first, empty adapter never reports selection
        // changes.
        adapter.recycleBinListener = new AdapterListener(this);
        binding.trvRecycledPhotos.setAdapter(adapter);
        // An empty list shows the empty view and hides the button bar; a non-empty one does the
        // reverse.
        binding.rlEmptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        binding.llBtnBg.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        // Recomputed because the new adapter brings its own selection.
        updateSelectionState();
    }

    /**
     * Restore and delete act on the selection, so they are enabled only while photos are selected.
     */
    public final void updateSelectionState() {
        boolean hasSelection = !adapter.selectedPhotos.isEmpty();
        binding.ivRestore.setEnabled(hasSelection);
        // Disabled buttons are dimmed to 40% opacity.
        binding.ivRestore.setAlpha(hasSelection ? 1f : 0.4f);
        binding.ivRecycleDelete.setEnabled(hasSelection);
        binding.ivRecycleDelete.setAlpha(hasSelection ? 1f : 0.4f);
    }

    /** Tells the activity when the adapter's selection changes. */
    public static final class AdapterListener implements RecycledPhotoAdapter.OnRecycleSelectionListener {
        /**
         * Holds the activity strongly for as long as the adapter keeps this listener.
         */
        public final PhotoRecycleBinActivity activity;

        public AdapterListener(PhotoRecycleBinActivity activity) {
            this.activity = activity;
        }
    }

    /** Asks before the selected photos are deleted for good. */
    public static class ConfirmDeleteDialog extends ThinkDialogFragment<PhotoRecycleBinActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getContext());
            builder.messageResId = R.string.dialog_title_confirm_delete_permanently;
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Looked up at click time rather than captured, so the dialog reaches the
                    // current activity even after recreation.
                    PhotoRecycleBinActivity activity = (PhotoRecycleBinActivity) getActivity();
                    // Null once the fragment is detached; the click then does nothing.
                    if (activity != null) {
                        HashSet<PhotoItem> photos = new HashSet<>(activity.adapter.selectedPhotos);
                        activity.getPresenter().deleteItems(photos);
                    }
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
