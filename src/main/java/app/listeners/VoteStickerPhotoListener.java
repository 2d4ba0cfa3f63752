/*
 * Shared listener for three separate screens, with target holding the object that the called
 * method expects: a VoteActivity for vote clicks, a StickerModelItem for emoji sticker clicks, and
 * a PhotosSingleSelectorActivity for photo selection. Each method casts target to its own type, so
 * calling it with a different target throws ClassCastException. Vote clicks either open an
 * enlarged image dialog or toggle a selection. Sticker clicks update a recent list in shared
 * preferences before passing the sticker index on. Photo selection replaces the current selection
 * and finishes the picker.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.welvelix.photoeditor.main.config.Photo;
import com.welvelix.photoeditor.main.ui.activity.StickerImageSelectListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.EmojiStickerAdapter.EmojiClickListener;
import com.welvelix.photoeditor.main.ui.view.edittoolbar.sticker.StickerModelItem;
import com.welvelix.photoeditor.more.vote.bean.VoteImageItem;
import com.welvelix.photoeditor.more.vote.ui.activity.VoteActivity;
import com.welvelix.photoeditor.photopicker.ui.PhotosSingleSelectorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Collections;

import analytics.Analytics;
import app.elvifen.adapter.SelectableAdapter.SelectionListener;
import app.core.Logger2;
import app.vote.VoteAdapter.ListItemListener;
import mellalio.ShowVoteImageDialogFragment;
import app.photopicker.source.VoteItemSource.VoteItemListener;

public final class VoteStickerPhotoListener implements EmojiClickListener, ListItemListener, VoteItemListener, SelectionListener {

    public final Object target;

    public VoteStickerPhotoListener(Object target) {
        this.target = target;
    }

    /**
     * Items with an empty cover URL do nothing. Type 0 logs click_larger_vote and shows the
     * enlarged dialog; any other type logs click_choosetheme_vote and toggles that item's
     * selection.
     */
    public final void onVoteItemClick(int position, int type) {
        VoteActivity activity = (VoteActivity) target;
        String url = activity.imageItems.get(position).coverUrl;
        if (!url.equalsIgnoreCase("")) {
            if (type == 0) {
                Analytics.getInstance().sendEvent("click_larger_vote", Analytics.AnalyticsParams.create(url));


                // The dialog list copies every item except the last two; with five items, indices
                // 0 to 2 are copied.
                int voteImageItemSize = activity.imageItems.size() - 2;
                ArrayList<VoteImageItem> voteImageItemList = new ArrayList<>(voteImageItemSize);
                for (int i = 0; i < voteImageItemSize; i++) {
                    VoteImageItem item = (VoteImageItem) activity.imageItems.get(i);
                    voteImageItemList.add(item);
                }
                // The dialog receives both the current selection and the clicked position, as
                // selIndex and showIndex.
                int selIndex = activity.selectedPosition;
                int dialogFlag = ShowVoteImageDialogFragment.DEFAULT_VALUE;
                // The dialog is shown only while the activity is neither finishing nor destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("voteImageList", voteImageItemList);
                    bundle.putInt("selIndex", selIndex);
                    bundle.putInt("showIndex", position);
                    ShowVoteImageDialogFragment dialogFragment = new ShowVoteImageDialogFragment();
                    dialogFragment.setArguments(bundle);
                    if (!dialogFragment.isAdded()) {
                        dialogFragment.showSafely(activity, "VoteShowImageDialogFragment");
                    }
                }

            } else {
                Analytics.getInstance().sendEvent("click_choosetheme_vote", Analytics.AnalyticsParams.create(url));

                activity.toggleSelection(position);
            }

        }
    }

    @Override
    public final void onItemClick(int position, List list) {
        // Recent stickers are kept as a space-separated string of clicked positions under
        // "sticker_recent_list" in the private "main" preferences, newest first, at most eight
        // long.
        StickerModelItem item = (StickerModelItem) target;
        String recentIndexList = "";
        SharedPreferences stickerPreferences = item.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        if (stickerPreferences != null) {
            recentIndexList = stickerPreferences.getString("sticker_recent_list", "");
        }
        // On the first click the stored list is just this position, for example "4".
        if (TextUtils.isEmpty(recentIndexList)) {
            SharedPreferences preferences = item.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (preferences != null) {
                editor = preferences.edit();
            }
            String setIndex = String.valueOf(position);
            if (editor != null) {
                editor.putString("sticker_recent_list", setIndex);
                editor.apply();
            }
        } else {
            // The position is removed and then put at the front, so it appears only once: stored
            // "3 5 7" plus a click on 5 gives "5 3 7".
            List<String> recentListArray = Arrays.asList(recentIndexList.split(" "));
            ArrayList recentListLast = new ArrayList(recentListArray);
            recentListLast.remove(String.valueOf(position));
            recentListLast.add(0, String.valueOf(position));
            StringBuilder sb = new StringBuilder();
            // Only the first eight entries are written back, so with eight stored and a new
            // position the last one is dropped; the final entry gets no trailing space.
            int iMax = Math.min(recentListLast.size(), 8);
            for (int i = 0; i < iMax; i++) {
                if (i != (iMax - 1)) {
                    sb.append(recentListLast.get(i)).append(" ");
                } else {
                    sb.append(recentListLast.get(i));
                }
            }
            SharedPreferences preferences = item.getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (preferences != null) {
                editor = preferences.edit();
            }
            if (editor != null) {
                editor.putString("sticker_recent_list", sb.toString());
                editor.apply();
            }
        }

        // apply() makes the new string visible to readers of these preferences at once, while the
        // disk write happens later.
        item.loadRecentStickers();
        // list maps the clicked position to the sticker index that is passed on, so its elements
        // must be Integers.
        int index = (Integer) list.get(position);
        if (item.itemListener != null) {
            Analytics analytics = Analytics.getInstance();
            // The event always reports guid "NA" and the clicked position, not the sticker index.
            HashMap params = new HashMap<>(Collections.singletonMap("guid", "NA"));
            params.put("position", String.valueOf(position));
            analytics.sendEvent("click_tool_sticker_item", params);
            ((StickerImageSelectListener) item.itemListener).onStickerImageSelected(index);
        }
    }

    @Override
    public final void onPhotoSelected(int position, Photo photo) {
        PhotosSingleSelectorActivity activity = (PhotosSingleSelectorActivity) target;
        // A null photo leaves the selection unchanged.
        if (photo == null) {
            Logger2 logger = PhotosSingleSelectorActivity.LOG;
        } else {
            ArrayList<Photo> selectedPhotos = activity.selectedPhotos;
            // Clearing first makes this photo the only selected one.
            selectedPhotos.clear();
            selectedPhotos.add(photo);
            activity.fillPhotoSize(photo);
            // onDoneClick runs on the UI thread, even if this callback arrives on another thread,
            // and after fillPhotoSize has finished.
            activity.runOnUiThread(() -> activity.onDoneClick());
        }
    }
}
