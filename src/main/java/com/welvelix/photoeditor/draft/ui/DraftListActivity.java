/*
 * Shows the saved drafts in a two-column staggered grid and lets the user open one or select
 * several for deletion. init binds the views, builds the adapter and click listeners, then
 * loadDrafts hands the draft directory to a TaskRunnable on a single background thread. EventBus
 * subscribers running on the main thread show the loading overlay when a save starts, and put the
 * saved draft at the front of the list when it ends. The drafts list, selectedDrafts and the
 * selectionMode flag are shared by toggleSelection, refreshDraftList and DraftActionListener.
 * Opening a draft starts EditDraftActivity with request code 1, and its result either removes the
 * deleted draft or reloads the whole list.
 */
package com.welvelix.photoeditor.draft.ui;

import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.draft.list.DraftListAdapter;

import app.click.ClickHandler;
import app.draft.DraftInfo;
import app.events.DraftSavingEvent;
import app.events.MessageEvent;
import app.providers.MultiClickListener;
import app.util.PathHelper;

import ads.max.TaskRunnable;

import bitmap.BitmapLoader;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.draft.bean.draft.DraftItemBean;
import com.welvelix.photoeditor.draft.utils.DraftEditType;
import com.welvelix.photoeditor.draft.utils.DraftState;
import com.welvelix.photoeditor.main.model.AssetsDirDataType;

import display.DensityUtil;

import draft2.DraftButtonClickListener;
import draft2.DraftListRunnable;
import draft2.SelectAllClickListener;

import draft3.DraftStateHolder;
import draft3.DraftStorage;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permission.BaseActivity;

import analytics.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DraftListActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ImageView closeButton;
    public TextView draftManagerText;
    public TextView cancelText;
    public LinearLayout emptyLayout;
    public RecyclerView draftRecyclerView;
    public FrameLayout loadingContainer;
    public ImageView addDraftImage;
    public TextView addDraftText;
    public LinearLayout operationBar;
    public ImageView deleteAllImage;
    public TextView selectAllText;
    public LinearLayout deleteContainer;
    public TextView deleteText;
    public DraftListAdapter adapter;
    /**
     * Drafts in display order, indexed by the same positions the adapter passes to
     * DraftActionListener; endSavingDraft makes it the adapter's own list object.
     */
    public List<DraftInfo> drafts;
    /**
     * True while the user is picking drafts to delete: taps toggle a draft instead of opening it,
     * and refreshDraftList reads it to choose between the normal and selection headers.
     */
    public boolean selectionMode;
    /**
     * True when every listed draft is selected; it picks the delete-all icon.
     */
    public boolean allSelected;
    /**
     * Checked drafts in the order they were checked; its size sets the delete label and whether
     * the delete button is enabled.
     */
    public ArrayList selectedDrafts;
    /**
     * Pixel width of one grid column, set in init and used both by the adapter and to scale
     * thumbnails in loadDraft.
     */
    public int itemWidth;

    /**
     * Static so that helpers holding only the activity can call it. It flips the draft's checked
     * flag, keeps selectedDrafts in step, then refreshes the delete label and the icon; every item
     * is repainted because the range covers the whole list.
     */
    public static void toggleSelection(DraftListActivity activity, int index) {
        DraftInfo draftInfo = activity.drafts.get(index);
        draftInfo.checked = !draftInfo.checked;
        if (activity.adapter != null) {
            activity.adapter.notifyItemRangeChanged(0, activity.drafts.size());
        }

        if (draftInfo.checked) {
            activity.selectedDrafts.add(draftInfo);
        } else {
            activity.selectedDrafts.remove(draftInfo);
        }

        activity.deleteContainer.setEnabled(activity.selectedDrafts.size() > 0);
        if (activity.selectedDrafts.size() > 0) {
            activity.deleteText.setText(activity.getString(R.string.text_delete_selected_draft, activity.selectedDrafts.size()));
        } else {
            activity.deleteText.setText(activity.getString(R.string.delete));
        }

        // Example: with 3 drafts, checking two gives size 2, so allSelected is false; checking the
        // third gives 3 == 3 and the selected icon is shown.
        activity.allSelected = activity.selectedDrafts.size() == activity.drafts.size();
        activity.deleteAllImage.setImageResource(activity.allSelected ? R.drawable.ic_vector_selected_delete_draft : R.drawable.ic_vector_delete_all_draft);
    }

    /**
     * loadingContainer is null until init runs, because onCreate registers with EventBus before
     * calling init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startSavingDraft(DraftSavingEvent savingEvent) {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void endSavingDraft(MessageEvent messageEvent) {
        // The message carries the draft id, which is also the name of the draft's directory; an
        // empty id means there is nothing to insert.
        String draftId = messageEvent.message;
        if (TextUtils.isEmpty(draftId)) {
            return;
        }

        File source = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
        if (source.exists()) {
            // A null result (directory or thumbnail missing) leaves the list and the overlay
            // unchanged.
            DraftInfo saved = loadDraft(new File(source, draftId));
            if (saved != null && drafts != null) {
                // The newly saved draft goes to the front of the list, in place of its entry when it
                // was listed already. The loading overlay is hidden only when the draft could be read.
                drafts.removeIf(draft -> draft.name.equals(saved.name));
                drafts.add(0, saved);
                loadingContainer.setVisibility(View.GONE);
                draftRecyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // Assigning the same list object means later changes to drafts are seen by the
                // adapter without copying.
                adapter.items = drafts;
                adapter.notifyItemRangeChanged(0, adapter.items.size());
            }
        }
    }

    /**
     * Views must be bound before the listeners and layout are set, and drafts and selectedDrafts
     * must exist before refreshDraftList reads them.
     */
    public final void init() {
        closeButton = findViewById(R.id.iv_close);
        draftManagerText = findViewById(R.id.tv_draft_manager);
        cancelText = findViewById(R.id.tv_draft_cancel);
        emptyLayout = findViewById(R.id.ll_empty);
        draftRecyclerView = findViewById(R.id.rv_draft);
        loadingContainer = findViewById(R.id.fr_loading_container);
        addDraftImage = findViewById(R.id.iv_add_draft);
        addDraftText = findViewById(R.id.tv_add_new_draft);

        operationBar = findViewById(R.id.ll_draft_operation_bar);
        deleteAllImage = findViewById(R.id.iv_delete_all);
        selectAllText = findViewById(R.id.tv_select_all);
        deleteContainer = findViewById(R.id.ll_delete_container);
        deleteText = findViewById(R.id.tv_delete);
        deleteContainer.setEnabled(false);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Leaves room for three 20dp gaps across the screen. Example: a width of 1080 px where
        // 20dp is 60 px gives (1080 - 180) / 2 = 450 px per column.
        itemWidth = (screenWidth - DensityUtil.dpToPx(20, this) * 3) / 2;
        selectedDrafts = new ArrayList();

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items around to close gaps
        // between the columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        draftRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, the frequent notifyItemRangeChanged calls repaint items without
        // change animations.
        draftRecyclerView.setItemAnimator(null);

        adapter = new DraftListAdapter(itemWidth);
        adapter.listener = new DraftActionListener();
        drafts = new ArrayList<>();
        draftRecyclerView.setAdapter(adapter);

        closeButton.setOnClickListener(new SelectAllClickListener(this, 0));
        addDraftImage.setOnClickListener(new DraftButtonClickListener(this, 0));
        draftManagerText.setOnClickListener(new ClickHandler(this, 6));
        cancelText.setOnClickListener(new MultiClickListener(this, 12));
        selectAllText.setOnClickListener(new app.ads3.ClickHandler(this, 6));
        deleteAllImage.setOnClickListener(new SelectAllClickListener(this, 1));
        deleteContainer.setOnClickListener(new DraftButtonClickListener(this, 1));

        selectionMode = false;
        // drafts is still empty here, so this shows the empty state; loadDrafts then turns the
        // loading overlay back on while the directory is read.
        refreshDraftList();
        loadDrafts();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_list);

        // Registered before init, which is why the subscriber methods guard against views that are
        // not yet bound.
        EventBus.getDefault().register(this);

        init();
    }

    @Override
    public final void onDestroy() {
        Analytics.getInstance().sendEvent("CLK_Exit_Draft_Center", null);
        // Unregistering before super.onDestroy keeps save events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rechecked on every resume, so the guide text follows changes made while another screen
        // was showing.
        updateAddDraftGuide();
    }

    public final void updateAddDraftGuide() {
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // A missing key counts as true, so the guide text shows unless the preference was stored
        // as false, and it is always hidden in selection mode.
        boolean shown = sharedPreferences != null ? sharedPreferences.getBoolean("shown_add_draft_guide", true) : true;

        if (shown && !selectionMode) {
            addDraftText.setVisibility(View.VISIBLE);
        } else {
            addDraftText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay and falls back to the empty state when the draft directory does not exist.
     * Otherwise the list is cleared on the main thread and the read runs on a new single-thread
     * executor; this method itself never hides the overlay.
     */
    public final void loadDrafts() {
        loadingContainer.setVisibility(View.VISIBLE);

        File source = PathHelper.getSourceDir(AssetsDirDataType.DRAFT);
        if (!source.exists()) {
            showEmptyState();
            return;
        }

        drafts.clear();
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new TaskRunnable(16, this, source));

        // While a draft is being written, the grid is made visible even though the reload has only
        // just started.
        if (DraftStateHolder.getInstance().state == DraftState.WRITING) {
            draftRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves selection mode and shows the empty layout with only the add button. It also stores 0
     * under last_draft_update_time in the notification_reminder preferences.
     */
    public final void showEmptyState() {
        selectionMode = false;
        allSelected = false;
        loadingContainer.setVisibility(View.GONE);
        draftRecyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        draftManagerText.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        operationBar.setVisibility(View.GONE);
        addDraftImage.setVisibility(View.VISIBLE);
        updateAddDraftGuide();

        SharedPreferences reminderPref = getSharedPreferences("notification_reminder", MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (reminderPref != null) {
            editor = reminderPref.edit();
        }
        if (editor != null) {
            editor.putLong("last_draft_update_time", 0L);
            editor.apply();
        }
    }

    /**
     * Builds a DraftInfo from one draft directory: the name comes from the directory, the type
     * from the stored draft, and the modified time from the directory's timestamp. Returns null
     * when the directory or its draft_thumb.png is missing.
     */
    @Nullable
    public final DraftInfo loadDraft(File draft) {
        if (!draft.exists()) {
            return null;
        }

        DraftInfo info = new DraftInfo();
        info.name = draft.getName();
        DraftItemBean iDraft = DraftStorage.loadDraft(info.name);
        info.type = iDraft.getBaseInfo().getDraftType();
        info.modifiedTime = draft.lastModified();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds only the image size is read into opts; no pixels are decoded.
        opts.inJustDecodeBounds = true;
        String thumbnailPath = draft.getAbsolutePath() + File.separator + "draft_thumb.png";
        File fileThumbnail = new File(thumbnailPath);
        if (!fileThumbnail.exists()) {
            return null;
        } else {
            BitmapFactory.decodeFile(thumbnailPath, opts);
        }

        int bitmapWidth = opts.outWidth;
        int bitmapHeight = opts.outHeight;
        // Scales the thumbnail's height to the column width. Example: itemWidth 450 and a 600x800
        // thumbnail give 450 / 600 * 800 = 600, so the bitmap is requested at 900x1200.
        int height = (int) (itemWidth * 1F / bitmapWidth * bitmapHeight);
        Bitmap thumb = BitmapLoader.loadBitmap(itemWidth * 2, height * 2, thumbnailPath);
        // If decoding fails the draft is still returned, just without a thumbnail.
        if (thumb != null) {
            info.thumbnail = thumb;
        }

        return info;
    }

    /**
     * With no drafts this falls through to the empty state. Otherwise it switches the header
     * between normal and selection layouts; leaving selection mode also unchecks every draft,
     * clears selectedDrafts and resets the delete controls.
     */
    public final void refreshDraftList() {
        if (drafts != null && drafts.size() > 0) {
            if (selectionMode) {
                draftManagerText.setVisibility(View.GONE);
                cancelText.setVisibility(View.VISIBLE);
                operationBar.setVisibility(View.VISIBLE);
                addDraftImage.setVisibility(View.GONE);
            } else {
                draftManagerText.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.GONE);
                operationBar.setVisibility(View.GONE);
                addDraftImage.setVisibility(View.VISIBLE);
                selectedDrafts.clear();

                deleteContainer.setEnabled(false);
                deleteText.setText(getString(R.string.delete));
                if (drafts != null) {
                    for (DraftInfo d : drafts) {
                        d.checked = false;
                    }
                    adapter.notifyItemRangeChanged(0, drafts.size());
                }

                allSelected = false;
                // allSelected was just set to false, so this always shows the delete-all icon.
                deleteAllImage.setImageResource(allSelected ? R.drawable.ic_vector_selected_delete_draft : R.drawable.ic_vector_delete_all_draft);
            }

            if (adapter != null) {
                // The adapter is told the current mode so it can draw or hide its selection
                // controls.
                adapter.selectionMode = selectionMode;
                adapter.notifyItemRangeChanged(0, adapter.items.size());
            }
        } else {
            showEmptyState();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from DraftActionListener.onDraftClick. NORMAL means nothing
        // changed, DELETED removes that one draft, and any other type reloads the whole list.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                DraftEditType type = (DraftEditType) data.getSerializableExtra("draft_edit_type");
                if (type == DraftEditType.NORMAL) {
                    return;
                } else if (type == DraftEditType.DELETED) {
                    String draftId = data.getStringExtra("draftId");

                    if (!TextUtils.isEmpty(draftId)) {
                        // Linear search by name; index stays -1 when the draft is not listed, and
                        // then nothing is removed.
                        int index = -1;
                        for (int i = 0; i < drafts.size(); i++) {
                            if (drafts.get(i).name.equals(draftId)) {
                                index = i;
                                break;
                            }
                        }

                        if (index >= 0) {
                            drafts.remove(index);
                            if (adapter != null) {
                                adapter.notifyItemRangeChanged(0, drafts.size());
                            }
                            // Posted to the main looper, so it runs after this callback has
                            // returned.
                            new Handler().post(new DraftListRunnable(this, 0));
                        }
                    }
                } else {
                    loadDrafts();
                }
            }
        }
    }

    /**
     * Clicks on the draft thumbnails: a tap opens the draft, or toggles it in selection mode, and
     * a long press starts selection mode with that draft selected.
     */
    public final class DraftActionListener implements DraftListAdapter.DraftListener {
        public final DraftListActivity activity = DraftListActivity.this;

        /**
         * Outside selection mode the draft opens in EditDraftActivity; draftIndex is 1-based
         * because it is shown directly as the current position.
         */
        @Override
        public void onDraftClick(int index) {
            if (selectionMode) {
                toggleSelection(DraftListActivity.this, index);
            } else {
                DraftInfo editInfo = drafts.get(index);
                Intent intent = new Intent(DraftListActivity.this, EditDraftActivity.class);
                intent.putExtra("draftId", editInfo.name);
                intent.putExtra("draftCount", drafts.size());
                intent.putExtra("draftIndex", index + 1);
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onDraftLongPress(int index) {
            // selectionMode is set before refreshDraftList so the selection header is shown, and
            // only then is the pressed draft checked; a long press during selection mode does
            // nothing.
            if (!selectionMode) {
                selectionMode = true;
                refreshDraftList();
                toggleSelection(DraftListActivity.this, index);
            }
        }

        @Override
        public void onSelectionClick(int index) {
            // Toggles the draft whatever the current mode.
            toggleSelection(DraftListActivity.this, index);
        }
    }
}
