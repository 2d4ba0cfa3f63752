/*
 * Runs the similar-photo cleaning screen: it finds groups of similar photos through its presenter,
 * lists them in a three-column grid and deletes the ones the user selects. Storage permission
 * gates the work, and onPermissionsGranted starts loading; the scan callbacks then run from
 * onScanStart through onScanProgress and onGroupsLoaded to onScanComplete or onScanStopped,
 * sharing the scan animator and showDescRunnable, which both end paths cancel. Deletion starts in
 * onActivityResult, which records cleanedCount before handing photos to the presenter.
 * showDeleteProgress, onDeleteProgress and onCleanComplete find the progress dialog by one shared
 * tag.
 */
package com.welvelix.photoeditor.tools.alvavel.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.photoeditor.common.ui.view.ScanAnimationView;
import com.welvelix.photoeditor.tools.alvavel.ui.presenter.AlvaVelMainPresenter;

import analytics.Analytics;
import app.click2.ClickHandler;
import app.click2.EditToolbarClickListener;
import app.toolbar2.ClickDispatcher;
import app.titlebar.DialogActionListener;
import app.ui.MainCheckedChangeListener;
import app.ui.MainSpanSizeLookup;
import app.ui.NavClickListener;
import app.util.DialogDismisser;
import app.util2.FileProviderUtils;
import app.util2.FormatUtils;
import ads.interstitial.InterstitialAdsHelper;
import contract.PhotoMainPresenter;
import contract.PhotoMainView;
import listeners.SwitchClickListener;
import permission.StoragePermissionActivity;
import mvp.RequiresPresenter;
import alvavel.AlvaVelGroupAdapter;
import app.model.HashJob;
import app.model.PhotoGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RequiresPresenter(AlvaVelMainPresenter.class)
public class AlvaVelMainActivity extends StoragePermissionActivity<PhotoMainPresenter> implements PhotoMainView {
    public static final int ZERO = 0;
    public AppCompatImageView recycleBinButton;
    public ScanAnimationView scanView;
    public View preparingView;
    public TextView preparingDescView;
    public ProgressBar loadingBar;
    public AlvaVelGroupAdapter adapter;
    public View buttonBar;
    public CheckBox keepBestCheckBox;
    public AppCompatTextView cleanButton;
    public long scanStartTime;
    public int groupIndex, cleanedCount;
    public View emptyView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_photo_main);
        setTheme(R.style.ActivitySimilarClean);
        FileProviderUtils.setStatusBarColor(this.getWindow(), getResources().getColor(R.color.similar_photo_clean_bg));
        FileProviderUtils.setLightStatusBar(this.getWindow(), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        recycleBinButton = findViewById(R.id.iv_recycle_bin);
        recycleBinButton.setOnClickListener(new NavClickListener(this, 1));
        AppCompatImageView similarCleanMainClose = findViewById(R.id.iv_similar_clean_main_close);
        similarCleanMainClose.setOnClickListener(new ClickHandler(this, 20));
        preparingView = findViewById(R.id.rl_preparing);
        // Hidden at start; only a stopped scan on Android 10 and lower shows it again.
        recycleBinButton.setVisibility(View.GONE);
        scanView = preparingView.findViewById(R.id.preparing_scan_view);
        preparingDescView = preparingView.findViewById(R.id.tv_preparing_desc);
        ThinkRecyclerView recyclerView = findViewById(R.id.rv_photos);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the full-list refreshes done through notifyDataSetChanged redraw
        // without change animations.
        recyclerView.setItemAnimator(null);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new MainSpanSizeLookup(this, layoutManager));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlvaVelGroupAdapter(this);
        adapter.listener = selectionListener;
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.v_empty_view);
        loadingBar = findViewById(R.id.cpb_loading);
        loadingBar.setIndeterminate(true);

        keepBestCheckBox = (buttonBar = findViewById(R.id.v_button_bar)).findViewById(R.id.cb_keep_best);
        buttonBar.findViewById(R.id.v_keep_best_area).setOnClickListener(new SwitchClickListener(this, 5));
        cleanButton = buttonBar.findViewById(R.id.tv_main_clean);
        cleanButton.setOnClickListener(new EditToolbarClickListener(this, 21));
        keepBestCheckBox.setOnCheckedChangeListener(new MainCheckedChangeListener(this));

        // Permissions are requested only on the first creation; a screen rebuilt from saved state
        // does not ask again.
        if (savedInstanceState == null) {
            // check permissions
            checkPermissions();
        }
    }

    public final AlvaVelGroupAdapter.OnSelectionChangeListener selectionListener = new AlvaVelGroupAdapter.OnSelectionChangeListener() {
        @Override
        public void onSelectionChange(int totalCount, long totalSize) {
        }

        @Override
        public void onClickPhoto(int groupIndex, int position) {
        }

        @Override
        public void onDeletePhoto(int groupIndex, int position) {
        }
    };

    @Override
    public void onPermissionsGranted() {
        // Each grant reloads the data through the presenter; onDeleteComplete triggers the same
        // reload.
        getPresenter().loadData();
    }

    @Override
    public void onPermissionsDenied() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onScanStart() {
        preparingView.setVisibility(View.VISIBLE);
        // Posted so the view has been laid out and the image's top and bottom hold real values
        // before the animator reads them.
        scanView.post(() -> {
            // The scan line sweeps the image area top to bottom and back until the scan ends and
            // the animator is cancelled.
            ObjectAnimator animator = ObjectAnimator.ofInt(scanView, ScanAnimationView.SCAN_LINE_Y, scanView.backgroundImage.getTop(), scanView.backgroundImage.getBottom());
            animator.setDuration(1500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            scanView.scanAnimator = animator;
            animator.start();
        });
        // The description appears only if the scan is still running after 8 seconds; both end
        // paths remove this callback first.
        preparingDescView.postDelayed(showDescRunnable, 8000L);
        buttonBar.setVisibility(View.GONE);
        // elapsedRealtime keeps counting regardless of wall-clock changes, so the debug duration
        // shown at the end is not thrown off by a clock change.
        scanStartTime = SystemClock.elapsedRealtime();
        AlvaVelGroupAdapter.ItemTag header = new AlvaVelGroupAdapter.ItemTag();
        header.isHeader = true;
        // The header's groupIndex carries the scan percentage, starting at 0 here and replaced in
        // onScanProgress.
        header.groupIndex = 0;
        adapter.setHeader(header);
        adapter.isFirstLoad = true;
    }

    @Override
    public void onScanProgress(int total, int done) {
        // Integer percentage, e.g. 45 of 180 done gives 4500 / 180 = 25; total must be above zero,
        // since integer division by zero throws.
        int percent = done * 100 / total;
        // A new header object is built for each update rather than changing the old one.
        AlvaVelGroupAdapter.ItemTag header = new AlvaVelGroupAdapter.ItemTag();
        header.isHeader = true;
        header.groupIndex = percent;
        adapter.setHeader(header);
    }

    @Override
    public void onGroupsLoaded(List<PhotoGroup> groups) {
        // Only the loading bar is hidden here; the preparing view and the scan animation stay
        // until the scan completes or stops.
        loadingBar.setVisibility(View.GONE);
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onScanComplete(List<PhotoGroup> groups, long usage) {
        Animator animator = scanView.scanAnimator;
        // Cancelling ends the infinite repeat, and clearing the field lets the next scan install a
        // fresh animator.
        if (animator != null) {
            animator.cancel();
            scanView.scanAnimator = null;
        }
        preparingDescView.removeCallbacks(showDescRunnable);
        preparingView.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
        // With no groups, setGroups is not called: the adapter only gains the summary item and the
        // empty view is shown while the button bar stays hidden.
        if (groups.isEmpty()) {
            adapter.addSummaryItem(usage);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.setGroups(groups);
            adapter.addSummaryItem(usage);
            // Selection is reset and the keep-best box checked each time a non-empty result
            // arrives.
            adapter.resetSelection();
            adapter.notifyDataSetChanged();
            buttonBar.setVisibility(View.VISIBLE);
            keepBestCheckBox.setChecked(true);
        }
        // show scan time if debug mode enabled
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        boolean debug = preferences != null && preferences.getBoolean("debug_enabled", false);
        if (debug) {
            // Whole seconds by integer division, e.g. 12,900 ms shows "12s".
            Toast.makeText(this, "Find Complete, " + ((SystemClock.elapsedRealtime() - scanStartTime) / 1000L) + "s", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onScanStopped() {
        Animator animator = scanView.scanAnimator;
        if (animator != null) {
            animator.cancel();
            scanView.scanAnimator = null;
        }
        preparingDescView.removeCallbacks(showDescRunnable);
        preparingView.setVisibility(View.GONE);
        // The recycle bin button is offered only on Android 10 (API 29) and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            recycleBinButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteProgress(int deleted) {
        // Nothing happens if no dialog is showing under this tag, e.g. after it was dismissed.
        ProgressDialogFragment dialog = (ProgressDialogFragment)
                getSupportFragmentManager().findFragmentByTag("clean_photos_progress_dialog");
        if (null != dialog) {
            dialog.mParameter.progress = deleted;
            dialog.updateProgressView();
        }
    }

    @Override
    public void onDeleteComplete(int count, @NonNull ArrayList<PhotoGroup> groups) {
        // Reloads through the presenter instead of using the groups passed in.
        getPresenter().loadData();
    }

    @Override
    public void onCleanComplete(ArrayList<PhotoGroup> groups, int numberOfFiles, long usage) {
        // Dismisses the dialog that showDeleteProgress opened under the same tag.
        DialogDismisser.dismissDialogByTag(this, "clean_photos_progress_dialog");
        if (groups.isEmpty()) {
            // With nothing left the adapter gets null groups, the empty view appears and the
            // button bar hides.
            adapter.setGroups(null);
            adapter.addSummaryItem(usage);
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            buttonBar.setVisibility(View.GONE);
        } else {
            adapter.setGroups(groups);
            adapter.addSummaryItem(usage);
            adapter.notifyDataSetChanged();
            buttonBar.setVisibility(View.VISIBLE);
        }
        // Above Android 10 the toast reports cleanedCount, the set size recorded in
        // onActivityResult; on 10 and lower it reports the file count from the presenter.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Toast.makeText(AlvaVelMainActivity.this,
                    getString(R.string.desc_clean_similar_photos_success, cleanedCount),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(AlvaVelMainActivity.this,
                    getString(R.string.desc_clean_similar_photos_success, numberOfFiles),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDeleteProgress(int count, String tag) {
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = context.getString(R.string.deleting);
        parameter.total = count;
        // A total of 0 or less leaves the parameter's indeterminate setting at its default.
        if (parameter.total > 0) {
            parameter.indeterminate = false;
        }
        parameter.ownerId = tag;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        dialog.setArguments(arguments);
        dialog.mProgressListener = null;
        // This tag is the one onDeleteProgress and onCleanComplete look up.
        dialog.show(getSupportFragmentManager(), "clean_photos_progress_dialog");
    }

    public final Runnable showDescRunnable = new Runnable() {
        @Override
        public void run() {
            preparingDescView.setVisibility(View.VISIBLE);
        }
    };

    public void clearSelection() {
        // Clears every group's selected set and zeroes the adapter's totals, then refreshes the
        // clean button and the whole list.
        int size = adapter.groups.size();
        for (int i = 0; i < size; i++) {
            ((PhotoGroup) adapter.getGroup(i)).selected.clear();
        }
        adapter.selectedCount = 0;
        adapter.selectedSize = 0L;
        adapter.updateCleanButton();
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 cleans only the selected photos of the group at groupIndex; code 300 cleans
        // every selected photo in the adapter; a cancelled result for either does nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Set<HashJob> photos = ((PhotoGroup) adapter.getGroup(groupIndex)).selected;
            // Recorded before cleaning starts so onCleanComplete can report it on newer Android
            // versions.
            cleanedCount = photos.size();
            getPresenter().cleanPhotos(photos);
        } else if (requestCode == 100 && resultCode == RESULT_CANCELED) {
            // cancelled deletion
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            // An exception while collecting or handing over the photos is printed and no cleaning
            // is started.
            try {
                HashSet<HashJob> allPhotos = adapter.getSelectedPhotos();
                cleanedCount = allPhotos.size();
                getPresenter().cleanPhotos(allPhotos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 300 && resultCode == RESULT_CANCELED) {
            // cancelled deletion
        } else if (requestCode == 27) {
            // Code 27, whatever its result, redraws the list and then recomputes the selection
            // totals.
            adapter.notifyDataSetChanged();
            adapter.recalculateSelection();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public static class ConfirmCleanDialog extends ThinkDialogFragment<AlvaVelMainActivity> {
        public static final int ZERO = 0;

        @SuppressLint("StringFormatInvalid")
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            // Reads the "count" and "size" arguments supplied by whoever shows the dialog; a
            // missing key reads as 0.
            int numberOfItems = arguments.getInt("count");
            long totalBytes = arguments.getLong("size");
            View view = View.inflate(getContext(), R.layout.dialog_confirm_clean_similar_photos, null);
            TextView selectedPhotos = view.findViewById(R.id.tv_selected_count_desc);
            selectedPhotos.setText(getString(R.string.desc_selected_photos_count, numberOfItems));
            TextView totalSize = view.findViewById(R.id.tv_total_size_desc);
            totalSize.setText(getString(R.string.desc_total_size_of_photos, FormatUtils.formatSize(totalBytes)));
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_clean);
            builder.customView = view;
            // The positive button passes the same argument bundle on to its action; the negative
            // button has no listener.
            builder.setPositiveButton(R.string.clean, new DialogActionListener(3, this, arguments));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen can show the interstitial again
        // whenever the helper allows it.
        if (InterstitialAdsHelper.canShowInterstitial(this, "I_DuplicatePhotoClean")) {
            InterstitialAdsHelper.showInterstitial(this, new InterstitialAdsHelper.InterstitialListener() {
                @Override
                public void onResult(boolean isShowed) {
                }

                @Override
                public void onAdShowed() {
                }
            }, "I_DuplicatePhotoClean");
        }
    }

    @Override
    public final void onBackPressed() {
        // The exit event is sent on every back press, before deciding whether an ad is shown.
        Analytics.getInstance().sendEvent("tap_exit_similar_clean", Analytics.AnalyticsParams.create(null));
        if (InterstitialAdsHelper.canShowInterstitial(this, "I_DuplicatePhotoClean")) {
            // When an ad may show, leaving is handed to the ad's listener instead of calling
            // finish here.
            InterstitialAdsHelper.showInterstitial(this, new ClickDispatcher(this, 8), "I_DuplicatePhotoClean");
        } else {
            finish();
        }
    }
}
