/*
 * Shows vote candidates in a two-column grid and keeps at most one of them selected. Candidates
 * come from a remote config JSON string, or from a bundled raw resource when that string is empty,
 * and are shuffled on each launch. Selection changes arrive as PosterEvent over EventBus on the
 * main thread and are tracked in selectedPosition and selectionState, which updateConfirmState
 * turns into a 1-based index label and a confirm-button background. Back press opens a cancel
 * dialog, and the activity finishes only when a VoteEvent arrives, after it sends an exit
 * analytics event.
 */
package com.welvelix.photoeditor.more.vote.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;

import app.click2.EditToolbarClickListener;
import app.dialog3.ClickDispatcher;
import app.listeners.VoteStickerPhotoListener;
import app.remoteconfig.RemoteConfigInstance;
import app.utils.AppUtils;
import app.utils.RawResourceIo;
import app.vote.VoteAdapter;

import collage.futuredynamic.collagemaker.photoeditor.photogrid.R;

import com.welvelix.photoeditor.more.vote.bean.VoteImageItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.PosterEvent;
import app.events.VoteEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permission.BaseActivity;

import mvp.Presenter;

import mellalio.VoteCancelDialogFragment;

public class VoteActivity extends BaseActivity<Presenter> {

    public VoteActivity activity;
    public ArrayList<VoteImageItem> imageItems;
    public RecyclerView voteList;
    public VoteAdapter adapter;
    public AppCompatTextView selectedIndexView;
    public AppCompatTextView confirmButton;

    /**
     * selectionState is either this value (nothing chosen) or 1 (an item is chosen).
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Index into imageItems of the chosen item, or -1 when none; it is kept in step with
     * selectionState.
     */
    public int selectedPosition;
    public int selectionState;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vote);
        activity = this;
        // Paired with unregister in onDestroy, so PosterEvent and VoteEvent reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
        AppCompatImageView closeView = findViewById(R.id.tv_vote_activity_close);
        selectedIndexView = findViewById(R.id.tv_vote_activity_selected_index);
        confirmButton = findViewById(R.id.tv_activity_confirm);

        closeView.setOnClickListener(new EditToolbarClickListener(this, 10));
        confirmButton.setOnClickListener(new ClickDispatcher(this,21));

        voteList = findViewById(R.id.rcy_vote_list);
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        voteList.setLayoutManager(layoutManager);

        selectionState = INITIAL_STATE;
        selectedPosition = -1;
        updateConfirmState(INITIAL_STATE);

        // Each parsed item keeps "id" and "cover_url"; optString gives an empty string for a
        // missing key, so incomplete entries still become items.
        String configData = RemoteConfigInstance.getInstance().getString("app_ShowVoteImageList", "");
        if (TextUtils.isEmpty(configData)) {
            configData = RawResourceIo.readRawString(R.raw.vote_info, activity);
        }
        if (!TextUtils.isEmpty(configData)) {
            try {
                JSONObject data = new JSONObject(configData);
                JSONArray itemLists = data.optJSONArray("items");
                if (itemLists != null) {
                    imageItems = new ArrayList<>();
                    final int length = itemLists.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject itemObj = itemLists.getJSONObject(i);
                        String id = itemObj.optString("id");
                        String coverUrl = itemObj.optString("cover_url");
                        imageItems.add(new VoteImageItem(id, coverUrl));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error discards the whole list, so the guard below skips the adapter and
                // the grid stays empty.
                imageItems = null;
            }
        }
        if(imageItems != null && imageItems.size() > 0){
            // The two blank items are appended after shuffling, so they always stay at the end of
            // the list.
            Collections.shuffle(imageItems);
            imageItems.add(new VoteImageItem("",""));
            imageItems.add(new VoteImageItem("",""));
            adapter = new VoteAdapter(imageItems);
            adapter.listener = new VoteStickerPhotoListener(this);
            DefaultItemAnimator animator = (DefaultItemAnimator) voteList.getItemAnimator();
            // Turning off change animations makes notifyItemChanged rebind the cell in place
            // rather than cross-fading it.
            Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
            voteList.setAdapter(adapter);
        }


    }


    @Override
    public final void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVoteSelectData(PosterEvent event) {
        // A negative position means clear the current selection; it does nothing when nothing is
        // selected.
        int index = event.position;
        if (index < 0) {
            if (selectedPosition >= 0) {
                VoteImageItem item = imageItems.get(selectedPosition);
                item.selected = false;
                adapter.notifyItemChanged(selectedPosition);

                selectionState = INITIAL_STATE;
                selectedPosition = -1;
                updateConfirmState(INITIAL_STATE);
            }
        } else {
            // Returning on the already-selected index stops a repeated event from toggling that
            // item back off; otherwise the grid scrolls the target row to the top first.
            if(selectedPosition==index){
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager)voteList.getLayoutManager();
            if(layoutManager!=null){
                layoutManager.scrollToPositionWithOffset(index, 0);
            }

            toggleSelection(index);
        }
    }

    /**
     * Keeps a single selection: picking the chosen item clears it, and picking another item clears
     * the old one first. Example: with item 2 selected, toggling 5 clears item 2, marks item 5,
     * sets selectedPosition to 5, and the label shows "6".
     */
    public final void toggleSelection(int index) {
        VoteImageItem item = imageItems.get(index);
        if (item.selected) {
            item.selected = false;
            adapter.notifyItemChanged(index);
            selectionState = INITIAL_STATE;
            selectedPosition = -1;
        } else {
            if (selectedPosition >= 0) {
                VoteImageItem lastSelectedItem = imageItems.get(selectedPosition);
                lastSelectedItem.selected = false;
                adapter.notifyItemChanged(selectedPosition);
            }
            selectedPosition = index;
            imageItems.get(selectedPosition).selected = true;
            adapter.notifyItemChanged(selectedPosition);
            selectionState = 1;
        }
        updateConfirmState(selectionState);
    }

    /**
     * Label visibility comes from the fields, while the button background comes from the argument;
     * every caller passes selectionState or INITIAL_STATE, so the two agree.
     */
    public final void updateConfirmState(int confirmState) {
        if (selectedPosition < 0 || selectionState <= 0) {
            selectedIndexView.setVisibility(View.INVISIBLE);
            selectedIndexView.setText(null);
        } else {
            selectedIndexView.setVisibility(View.VISIBLE);
            selectedIndexView.setText(String.valueOf(selectedPosition + 1));
        }
        confirmButton.setBackgroundResource(confirmState > 0 ? R.drawable.shape_vote_confirm_enable_bg : R.drawable.shape_vote_confirm_disable_bg);
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the activity directly; finishing happens in finishVoteActivity once
        // a VoteEvent is posted.
        VoteCancelDialogFragment.show2(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishVoteActivity(VoteEvent event) {
        // With no selection only "exit_vote_no_select" is sent; otherwise logVoteEvent attaches
        // the chosen item's details.
        if (selectionState == 0 || selectedPosition < 0) {
            final Analytics analytics = Analytics.getInstance();
            analytics.sendEvent("exit_vote_no_select",null);
        } else {
            logVoteEvent("exit_vote_no_submit");
        }
        finish();
    }

    /**
     * Does nothing without a selection. Otherwise it sends the chosen item's id with launch count,
     * saved-photo count and days since install, each read from the "main" preferences or install
     * data and grouped by AppUtils.formatCountRange.
     */
    public final void logVoteEvent(@NonNull String enentName) {
        if (selectionState != 0 && selectedPosition >= 0) {
            final Analytics analytics = Analytics.getInstance();
            String itemID = imageItems.get(selectedPosition).id;
            SharedPreferences launchPreferences = getSharedPreferences("main", MODE_PRIVATE);
            String launchAppCount = AppUtils.formatCountRange(launchPreferences == null ? 0 : launchPreferences.getInt("launch_times", 0));
            SharedPreferences savePreferences = getSharedPreferences("main", MODE_PRIVATE);
            String photoCount = AppUtils.formatCountRange(savePreferences != null ? savePreferences.getInt("photo_save_success_count", 0) : 0);
            String launchDays = AppUtils.formatCountRange(AppUtils.getDaysSinceInstall(this));
            HashMap<String, String> pairParamValue = new HashMap<>();
            pairParamValue.put("style_item_id", itemID);
            pairParamValue.put("usage_days", launchDays);
            pairParamValue.put("launch_times", launchAppCount);
            pairParamValue.put("save_count", photoCount);
            analytics.sendEvent(enentName, pairParamValue);
        }
    }
}
