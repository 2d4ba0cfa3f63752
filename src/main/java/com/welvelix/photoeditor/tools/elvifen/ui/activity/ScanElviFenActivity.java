/*
 * Shows the big-files screen: it scans storage for large files through a presenter, plays a
 * scanning animation while that runs, then lists the results with filters and a delete button.
 * Scanning starts once permissions are granted; the presenter reports back through onScanStarted
 * and onScanComplete, and the file list, filtered list and selection all live in the shared
 * BigFileAdapter. Filter choices from FilterDialog change the adapter's type filter or the sortBy
 * and sortDirection fields, which start a new scan. Deletion runs from DeleteConfirmDialog to the
 * presenter and back through onFilesDeleted, which trims both lists and resets the delete button.
 */
package com.welvelix.photoeditor.tools.elvifen.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.titlebar.FileDialogActionListener;
import app.elvifen.BigFileAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.photoeditor.common.ui.view.ScanAnimationView;
import com.welvelix.photoeditor.tools.elvifen.model.FileInfo;
import com.welvelix.photoeditor.tools.elvifen.ui.presenter.ScanElviFenPresenter;

import contract.BigFilesPresenterContract;
import contract.BigFilesView;
import app.filetype.FileTypeFormatter;
import app.dialog.LicenseDialogClickListener;
import app.listeners.VoteStickerPhotoListener;
import app.core.Logger2;
import mvp.RequiresPresenter;
import permission.StoragePermissionActivity;
import app.elvifen.adapter.SelectableAdapter;
import app.ads2.ActionRunnable;
import app.util.TimeUtils;
import app.click2.EditToolbarClickListener;
import app.util2.FormatUtils;
import app.util2.LocaleHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

/**
 * Hosts the scan screen as the BigFilesView for a ScanElviFenPresenter. The presenter is reached
 * through getPresenter() for scanning and deleting.
 */
@RequiresPresenter(ScanElviFenPresenter.class)
public class ScanElviFenActivity extends StoragePermissionActivity<BigFilesPresenterContract> implements BigFilesView {

    public static final Logger2 LOGGER = new Logger2("ScanElviFenActivity");

    /**
     * Shown while scanning with the animation. It swaps with scanLayout in setScanState.
     */
    public View preparingLayout;
    public View scanLayout;
    public ScanAnimationView scanAnimationView;
    public ThinkRecyclerView filesRecyclerView;

    public TextView typeText;
    public TextView sizeText;
    public TextView timeText;
    public Button deleteButton;

    /**
     * Holds the value chosen in the size filter dialog. It is passed as the first argument of
     * every startScan call.
     */
    public int sortBy = 0;
    /**
     * Holds the value chosen in the time filter dialog. It is passed as the second argument of
     * every startScan call.
     */
    public int sortDirection = 0;

    public BigFileAdapter fileAdapter;
    public Handler uiHandler;

    private static final int SCAN_ANIM_STATE_PREPARING = 1;
    private static final int SCAN_ANIM_STATE_COMPLETE = 2;

    /**
     * Starts at 0, which matches neither state constant, so the first setScanState call always
     * goes through.
     */
    public int scanState;
    /**
     * Stays true until the first onScanComplete. Only the first scan therefore plays the timed
     * animation; later rescans just refresh the list.
     */
    public boolean scanInProgress = true;

    /**
     * Wraps this activity. Its target field is cast back to ScanElviFenActivity when the adapter
     * reports a selection change.
     */
    public final VoteStickerPhotoListener adapterListener = new VoteStickerPhotoListener(this);
    public final BigFileAdapter.FileSelectionListener adapterCallback = new BigFileAdapter.FileSelectionListener() {};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_big_files);

        ArrayList<TitleBar.TitleBarMenuItem> titleBarMenuItems = new ArrayList<>();

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(TitleBar.TitleMode.View, titleBar.getContext().getString(R.string.title_big_files));
        configure.setLeftButtonListener(v -> finish());
        titleBar.menuItems = titleBarMenuItems;
        configure.apply();

        preparingLayout = findViewById(R.id.rl_preparing);
        scanLayout = findViewById(R.id.v_scan);

        scanAnimationView = findViewById(R.id.preparing_scan_view);

        filesRecyclerView = findViewById(R.id.rv_files);
        filesRecyclerView.setHasFixedSize(true);
        filesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        LinearLayout typeLayout = findViewById(R.id.ll_type);
        LinearLayout sizeLayout = findViewById(R.id.ll_size);
        LinearLayout timeLayout = findViewById(R.id.ll_time);

        typeText = findViewById(R.id.tv_type);
        sizeText = findViewById(R.id.tv_size);
        timeText = findViewById(R.id.tv_time);

        typeLayout.setOnClickListener(new EditToolbarClickListener(this, 18));
        sizeLayout.setOnClickListener(v -> FilterDialog.newInstance(1).showSafely(this, "TypeFilterDialogFragment"));
        timeLayout.setOnClickListener(new app.dialog3.ClickListener(this, 27));

        deleteButton = findViewById(R.id.iv_recycle_delete);
        // Starts disabled. updateDeleteButton enables it only when the selected files add up to
        // more than zero bytes.
        deleteButton.setEnabled(false);

        deleteButton.setOnClickListener(v -> new DeleteConfirmDialog().showSafely(this, "DeleteConfirmDialogFragment"));

        BigFileAdapter bigFileAdapter = new BigFileAdapter(this);
        fileAdapter = bigFileAdapter;
        // 开启选择模式，并通知选择状态已改变
        if (!bigFileAdapter.selectionMode) {
            bigFileAdapter.selectionMode = true;
            SelectableAdapter.SelectionListener selectListener = bigFileAdapter.listener;
            if (selectListener != null) {
                // The cast assumes that any listener already on the adapter is a
                // VoteStickerPhotoListener wrapping this activity. The listeners below are
                // attached after this block, so the notice only reaches a listener set before this
                // point.
                ScanElviFenActivity host = (ScanElviFenActivity) ((VoteStickerPhotoListener) selectListener).target;
                LOGGER.debug("==> onSelectModified");
                host.updateDeleteButton();
            }
        }
        fileAdapter.listener2 = adapterCallback;
        fileAdapter.listener = adapterListener;

        filesRecyclerView.setAdapter(fileAdapter);

        View emptyView = findViewById(R.id.tv_empty_view);
        // Lets the recycler view check the adapter and show tv_empty_view in place of the list
        // when there are no items.
        filesRecyclerView.adapterSource = fileAdapter;
        filesRecyclerView.emptyView = emptyView;
        filesRecyclerView.updateEmptyView();

        uiHandler = new Handler();

        // Permission results come back through onPermissionsGranted or onPermissionsDenied. Only a
        // grant starts a scan.
        checkPermissions();

        // 记录大文件第一次进入
        SharedPreferences sp = getSharedPreferences("big_files", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        // The flag is written with apply(), which saves it asynchronously. Nothing in this class
        // reads it back.
        if (sp != null) {
            editor = sp.edit();
        }

        if (editor != null) {
            editor.putBoolean("has_entered_big_files", true);
            editor.apply();
        }
    }

    // 设置扫描动画的状态
    public void setScanState(int state) {
        // Returning on a repeated state keeps a running sweep from being restarted, and keeps a
        // second animator from replacing the first.
        if (scanState == state) {
            return;
        }
        scanState = state;
        if (state == SCAN_ANIM_STATE_PREPARING) { // 扫描阶段
            preparingLayout.setVisibility(View.VISIBLE);
            scanLayout.setVisibility(View.GONE);
            // The animator is built in a posted task so that the background image has been laid
            // out. Otherwise getTop() and getBottom() could still be zero and the line would not
            // move.
            scanAnimationView.post(() -> {
                // The scan line sweeps the image area top to bottom and back until the scan
                // completes and the animator is cancelled.
                ScanAnimationView view = scanAnimationView;
                ObjectAnimator animator = ObjectAnimator.ofInt(view, ScanAnimationView.SCAN_LINE_Y, view.backgroundImage.getTop(), view.backgroundImage.getBottom());
                // Each pass takes 1.5 seconds. With REVERSE mode, one full down-and-up sweep takes
                // 3 seconds.
                animator.setDuration(1500L);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                view.scanAnimator = animator;
                animator.start();
            });
        } else if (state == SCAN_ANIM_STATE_COMPLETE) { // 完成阶段
            // 停止扫描动画
            ScanAnimationView animView = scanAnimationView;
            // Cancelling stops the infinite repeat. Setting the field to null makes a later
            // preparing state build a fresh animator.
            Animator animator = animView.scanAnimator;
            if (animator != null) {
                animator.cancel();
                animView.scanAnimator = null;
            }

            preparingLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);

            deleteButton.setVisibility(View.INVISIBLE); // 隐藏删除按钮
            filesRecyclerView.setVisibility(View.INVISIBLE); // 隐藏文件列表
        } else { // 显示结果阶段
            // Reached for any state other than 1 and 2. Shows the results layout with the list and
            // the delete button visible.
            preparingLayout.setVisibility(View.GONE);
            scanLayout.setVisibility(View.VISIBLE);

            deleteButton.setVisibility(View.VISIBLE);
            filesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScanStarted() {
        // A scan can report after the user has left. Skipping the state change then avoids
        // starting an animation on a closing screen.
        if (isFinishing()) {
            return;
        }
        // Later scans started by filter changes leave scanInProgress false, so they do not bring
        // the scanning screen back.
        if (scanInProgress) {
            setScanState(SCAN_ANIM_STATE_PREPARING);
        }
    }

    @Override
    public void onScanComplete(List<FileInfo> files) {
        if (scanInProgress) {
            LOGGER.debug("==> showScanComplete");
            // The scan screen stays up at least 4000 ms from startTime. If the scan took 1500 ms,
            // leftTime is 2500, so the complete state is set at 2500 ms and the follow-up runnable
            // runs at 2700 ms.
            long cost = SystemClock.elapsedRealtime() - startTime;
            long leftTime = 4000 - cost;
            if (leftTime <= 0L) {
                setScanState(SCAN_ANIM_STATE_COMPLETE);
                // The scan already took 4000 ms or more, so the complete state is shown at once
                // and the follow-up runs 200 ms later.
                uiHandler.postDelayed(new androidx.constraintlayout.helper.widget.TaskDispatchRunnable(this, 23), 200L);
            } else {
                uiHandler.postDelayed(() -> setScanState(SCAN_ANIM_STATE_COMPLETE), leftTime);
                uiHandler.postDelayed(new ActionRunnable(this, 25), leftTime + 200L);
            }
            // Cleared right after the delays are posted, so a second result arriving before they
            // fire still only updates the list.
            scanInProgress = false;
        }
        BigFileAdapter bigFileAdapter = fileAdapter;
        bigFileAdapter.files = files;
        // filteredFiles is a separate copy of files, so filterByType and later removals on the
        // shown list leave files whole.
        bigFileAdapter.filteredFiles = new ArrayList<>(bigFileAdapter.files);
        // Reapplies the type filter already chosen, so a rescan started by a size or time filter
        // keeps the type selection.
        fileAdapter.filterByType(fileAdapter.currentFilter);
        fileAdapter.notifyDataSetChanged();
        // Recomputes the button from the selection after the lists are replaced.
        updateDeleteButton();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onPermissionsGranted() {
        // Each grant starts a scan with the current size and time filter values.
        getPresenter().startScan(sortBy, sortDirection);
    }

    @Override
    public void onPermissionsDenied() {
    }

    @Override
    public void onFilesDeleted() {
        // 从显示列表和全部列表中移除已选文件，然后清空选择
        BigFileAdapter bigFileAdapter = fileAdapter;
        ArrayList<FileInfo> shownFiles = bigFileAdapter.filteredFiles;
        HashSet<FileInfo> selectedFiles = bigFileAdapter.selectedFiles;
        // Decides whether the shown list is trimmed. It also decides whether the selection is
        // cleared when the full list is already empty.
        boolean hasShownFiles = shownFiles != null && !shownFiles.isEmpty();
        if (hasShownFiles) {
            // filteredFiles is a separate copy of files, so the selected files must be removed
            // from both lists. Otherwise they would come back when the type filter changes.
            bigFileAdapter.filteredFiles.removeAll(selectedFiles);
        }
        List<FileInfo> allFiles = bigFileAdapter.files;
        if (allFiles != null && !allFiles.isEmpty()) {
            // The selection is cleared only after both removals, because the removals use it. If
            // both lists are empty, the selection is left as it is.
            bigFileAdapter.files.removeAll(selectedFiles);
            selectedFiles.clear();
        } else if (hasShownFiles) {
            selectedFiles.clear();
        }
        fileAdapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    public void updateDeleteButton() {
        // 统计已选文件的总大小
        long selectedSize = 0L;
        // The total covers every selected file, including ones hidden by the type filter. For
        // example, selecting files of 3 MB and 5 MB gives 8 MB, which is shown through
        // FormatUtils.formatSize.
        if (fileAdapter.filteredFiles != null) {
            for (FileInfo info : fileAdapter.selectedFiles) {
                selectedSize += info.fileSize;
            }
        }
        // A selection made up only of zero-byte files also totals 0. In that case the button stays
        // disabled and shows the plain delete label.
        if (selectedSize <= 0) {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.delete));
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.text_btn_delete_size, FormatUtils.formatSize(selectedSize)));
        }
    }

    @Override
    public void onDataChanged(int dataTypeFilter, @NonNull ArrayList filterArgsList) {
        // Both arguments are ignored. The filter values have already been stored in sortBy and
        // sortDirection, so a fresh scan with those fields is all that is needed.
        getPresenter().startScan(sortBy, sortDirection);
    }

    // 删除文件确认对话框
    public static final class DeleteConfirmDialog extends ThinkDialogFragment<ScanElviFenActivity> {
        /**
         * Asks the user to confirm deleting every selected file. The actual deletion happens in
         * the presenter.
         */
        public static final int DEFAULT_VALUE = 0;

        // 构造对话框
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // 创建对话框
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.setTitle(com.wang.avi.R.string.app_name);
            // Html.fromHtml lets the confirmation string carry markup, which is rendered in the
            // dialog message.
            builder.message = Html.fromHtml(getString(R.string.text_confirm_delete_files));

            // 设置对话框的按钮
            builder.setPositiveButton(R.string.delete, (dialog, which) -> {
                // The selected files' paths go to the presenter, which deletes them and reports
                // back through onFilesDeleted.
                ScanElviFenActivity host = (ScanElviFenActivity) getActivity();
                if (host != null) {
                    // Paths are collected into a set, so two selected entries with the same path
                    // are sent only once. If the activity is gone, nothing is deleted.
                    HashSet<String> filePaths = new HashSet<>();
                    for (FileInfo info : host.fileAdapter.selectedFiles) {
                        filePaths.add(info.filePath);
                    }
                    host.getPresenter().deleteFiles(filePaths);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);

            // 构建并返回对话框
            return builder.create();
        }

        // 在 AlertDialog 显示时，设置按钮的颜色
        @Override
        public void onStart() {
            // super.onStart() shows the dialog, and its buttons exist only after that. This is why
            // the colours are set after the call.
            super.onStart();
        
            Context context = getContext();
            if (context != null) {
                Button button = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
                // The delete action is shown in red and cancel in gray.
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
        
                button = (((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    /**
     * Shows a single-choice list for one filter kind, picked by the filter_type argument: 0 for
     * type, 1 for size, 2 for time.
     */
    public static class FilterDialog extends ThinkDialogFragment<ScanElviFenActivity> {
        public static final int DEFAULT_VALUE = 0;

        /**
         * Labels each Integer code with the FileTypeFormatter method that matches the dialog's
         * filter kind.
         */
        public final class FilterAdapter extends ArrayAdapter<Integer> {
            public final int filterType;

            public FilterAdapter(@NonNull Context context, int filterType, Integer[] filterItems) {
                // No layout resource id is given, because getView inflates
                // list_item_file_type_dialog itself.
                super(context, -1, filterItems);

                this.filterType = filterType;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                ViewHolder holder;
                // A recycled row already carries its ViewHolder in its tag. Only new rows are
                // inflated and tagged.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_file_type_dialog, parent, false);
                    holder = new ViewHolder();
                    holder.titleView = convertView.findViewById(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.id.tv_title);
                    convertView.setTag(holder);
                }

                Context context = getContext();

                // For any filter kind other than 0, 1 or 2, the row keeps whatever text it had.
                if (filterType == 0) {
                    Integer type = getItem(position);
                    holder.titleView.setText(FileTypeFormatter.getTypeLabel(type, context));
                } else if (filterType == 1) {
                    Integer type = getItem(position);
                    holder.titleView.setText(FileTypeFormatter.getSizeLabel(type, context));
                } else if (filterType == 2) {
                    Integer type = getItem(position);
                    holder.titleView.setText(FileTypeFormatter.getTimeLabel(type, context));
                }

                return convertView;
            }

            public final class ViewHolder {
                public TextView titleView;
            }
        }

        /**
         * Storing the kind in the arguments Bundle lets the fragment read it again if it is
         * recreated.
         */
        public static FilterDialog newInstance(int filterType) {
            FilterDialog dialog = new FilterDialog();
            Bundle args = new Bundle();
            args.putInt("filter_type", filterType);
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The order of these arrays is the display order. The click listener indexes the same
            // array by position, so each row maps back to its code.
            Integer[] allTypes = {0, 6, 3, 1, 2, 4, 5, 7};
            Integer[] sizes = {0, 1, 2, 3, 4};
            Integer[] times = {0, 1, 2, 3, 4, 5};

            Context context = getContext();
            Bundle args = getArguments();
            int filterType = args.getInt("filter_type");
            FilterAdapter filterAdapter;
            String title;
            // 0: 按类型, 1: 按大小, 2: 按时间
            if (filterType == 0) {
                filterAdapter = new FilterAdapter(context, filterType, allTypes);
                title = getString(R.string.type);
            } else if (filterType == 1) {
                filterAdapter = new FilterAdapter(context, filterType, sizes);
                title = getString(R.string.text_larger_than);
            } else if (filterType == 2) {
                filterAdapter = new FilterAdapter(context, filterType, times);
                title = getString(R.string.text_older_than);
            } else {
                // For an unknown kind, the list has no adapter and no title, so the dialog shows
                // an empty list.
                filterAdapter = null;
                title = null;
            }

            ListView listView = new ListView(getContext());
            listView.setDividerHeight(0);
            listView.setAdapter(filterAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                // The type filter narrows the scanned list in place; the size and time filters
                // are kept in sortBy and sortDirection and start a new scan.
                ScanElviFenActivity host = (ScanElviFenActivity) getActivity();
                if (host != null) {
                    // The type filter is applied in memory to the already scanned files, and the
                    // delete total is then refreshed.
                    if (filterType == 0) {
                        host.typeText.setText(FileTypeFormatter.getTypeLabel(allTypes[position], host));
                        host.fileAdapter.filterByType(allTypes[position]);
                        host.updateDeleteButton();
                    } else if (filterType == 1) {
                        host.sizeText.setText(FileTypeFormatter.getSizeLabel(sizes[position], host));
                        // The chosen code is stored before onDataChanged so that the rescan uses
                        // it.
                        host.sortBy = sizes[position];
                        host.onDataChanged(filterType, new ArrayList<>(Arrays.asList(sizes[position])));
                    } else if (filterType == 2) {
                        host.timeText.setText(FileTypeFormatter.getTimeLabel(times[position], host));
                        host.sortDirection = times[position];
                        host.onDataChanged(filterType, new ArrayList<>(Arrays.asList(times[position])));
                    }
                }
                // The dialog closes after every click, even when the host activity is gone.
                // dismissAllowingStateLoss avoids a failure if state was already saved.
                dismissAllowingStateLoss();
            });

            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getContext());
            builder.title = title;
            builder.customView = listView;

            return builder.create();
        }


    }

    // 删除或选择项目确认对话框
    public static final class SelectToggleDialog extends ThinkDialogFragment<ScanElviFenActivity> {
        /**
         * Asks whether to select one file. The file and its adapter position arrive in the
         * arguments under key_file_info and key_adapter_position.
         */
        public static final int DEFAULT_VALUE = 0;

        public FileInfo fileInfo;
        public int adapterPosition;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                // 从参数中获取文件信息和适配器位置
                fileInfo = args.getParcelable("key_file_info");
                adapterPosition = args.getInt("key_adapter_position");
            }

            // 构建对话框
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            // The title needs fileInfo, so the arguments must carry key_file_info.
            builder.title = fileInfo.getDisplayName();
            builder.message = getString(R.string.text_confirm_toggle_delete);

            // 设置按钮
            builder.setPositiveButton(R.string.select, new LicenseDialogClickListener(this, 3));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        // 在 AlertDialog 显示时，设置按钮的颜色
        @Override
        public void onStart() {
            // Only the cancel button is recoloured here. The select button keeps its default
            // colour.
            super.onStart();

            Context context = getContext();
            if (context != null) {
                Button button = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    // 文件信息对话框
    public static final class FileInfoDialog extends ThinkDialogFragment<ScanElviFenActivity> {
        /**
         * Shows one file's name, modification time and size, with a view action.
         */
        public static final int DEFAULT_VALUE = 0;

        public FileInfo fileInfo;

        // 构建对话框
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                // 从参数中获取文件信息
                fileInfo = args.getParcelable("key_file_info");
            }

            // 构建对话框
            ThinkDialogFragment.AlertBuilder builder = new ThinkDialogFragment.AlertBuilder(getActivity());
            builder.title = fileInfo.getDisplayName();

            // 生成文件修改时间的显示文字
            Context activity = getActivity();
            // The time text is built in stages. It starts as " HH:mm" with a leading space, so
            // labels such as today or a weekday name can be prefixed directly.
            long lastModified = fileInfo.lastModified;
            long now = System.currentTimeMillis();
            long diff = Math.abs(now - lastModified);
            Date date = new Date(lastModified);
            String timeString = new SimpleDateFormat(" HH:mm", Locale.US).format(date);
            try {
                // A future timestamp gets month and day plus the time. Because this case is
                // handled first, diff equals now minus lastModified in every later branch.
                if (now < lastModified) {
                    Date dateCopy = new Date();
                    dateCopy.setTime(lastModified);
                    timeString = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(dateCopy) + timeString;
                } else if (diff < 60000L) {
                    timeString = activity.getString(collage.futuredynamic.collagemaker.photoeditor.photogrid.R.string.just_now);
                } else if (diff < 3600000L) {
                    CharSequence relativeSpan = DateUtils.getRelativeTimeSpanString(lastModified, now,
                            60000L, 262144);
                    if (relativeSpan != null) {
                        timeString = relativeSpan.toString();
                    }
                } else {
                    long todayStart = TimeUtils.getTodayStartMillis();
                    // Older than an hour but after today's start, the today label is put before
                    // the time.
                    if (lastModified > todayStart) {
                        timeString = activity.getString(R.string.today) + timeString;
                    } else if (lastModified > todayStart - 86400000L) {
                        timeString = activity.getString(R.string.yesterday) + timeString;
                    } else {
                        long currentTime = System.currentTimeMillis();
                        long weekStart = TimeUtils.weekStartMillis;
                        // 缓存的本周起始时间无效时重新计算
                        if (weekStart <= 0L || currentTime <= weekStart || currentTime >= weekStart + 604800000L) {
                            long dayStart = TimeUtils.getTodayStartMillis();
                            Calendar calendar = Calendar.getInstance(LocaleHelper.getLocale());
                            calendar.setTime(new Date(currentTime));
                            // Calendar.DAY_OF_WEEK is 1 on Sunday, so the week starts on Sunday.
                            // On a Wednesday the value is 4, and weekStart is today's start minus
                            // 3 days.
                            weekStart = dayStart - (calendar.get(Calendar.DAY_OF_WEEK) - 1) * 86400000L;
                            // The result is cached in the shared TimeUtils field and reused by
                            // later dialogs until the week rolls over.
                            TimeUtils.weekStartMillis = weekStart;
                        }
                        if (lastModified > weekStart) {
                            // A time inside the current week shows the full weekday name in the
                            // helper's locale, followed by the time.
                            timeString = new SimpleDateFormat("EEEE", LocaleHelper.getLocale()).format(date) + timeString;
                        } else {
                            CharSequence relativeSpan = DateUtils.getRelativeTimeSpanString(lastModified,
                                    now, 60000L, 262144);
                            // Anything older uses the DateUtils relative span followed by the
                            // time. A null span leaves only the time.
                            timeString = (relativeSpan != null ? relativeSpan.toString() : "") + timeString;
                        }
                    }
                }
            } catch (UnknownFormatConversionException e) {
                // If formatting throws UnknownFormatConversionException, the text falls back to
                // month and day plus the time, the same as the future case.
                Date dateCopy = new Date();
                dateCopy.setTime(lastModified);
                timeString = new SimpleDateFormat("MM/dd", Locale.getDefault()).format(dateCopy) + timeString;
            }

            // The message string is filled with the time text first and the formatted size second.
            builder.message = getString(R.string.text_big_file_info,
                    timeString,
                    FormatUtils.formatSize(fileInfo.fileSize));
            builder.setPositiveButton(R.string.view, new FileDialogActionListener(this, 3));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }

        // 在 AlertDialog 显示时，设置按钮的颜色
        @Override
        public void onStart() {
            // The dialog is shown during super.onStart(), so the cancel button can be recoloured
            // gray only afterwards.
            super.onStart();

            Context context = getContext();
            if (context != null) {
                Button button = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
                button.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
