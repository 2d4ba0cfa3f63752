/*
 * One click listener shared by three behaviours, chosen by type. Type 0 opens a resource search
 * result and logs an event that depends on the screen's resource type. Type 1 toggles a reason in
 * the rating feedback dialog. Any other type opens a VIEW intent for a Uri with a MIME type. The
 * meaning of target, first and second changes with type and is fixed by casts in onClick.
 */
package com.welvelix.photoeditor.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.util.Pair;

import com.welvelix.photoeditor.main.model.data.SearchData;

import java.util.Collections;
import java.util.Objects;

import app.dialog3.RateFeedbackDialog;
import analytics.Analytics;
import app.util.AppUtils;

public final class ResourceClickListener implements View.OnClickListener {
    // Selects which of the shared click actions this listener performs
    public final int type;
    /**
     * Type 0 uses target, first and second as the activity, SearchData and Integer position. Type
     * 1 uses them as the reason adapter, view holder and Pair. Other types ignore target and read
     * first and second as a Uri and a MIME string.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    public ResourceClickListener(Object target, int type, Object first, Object second) {
        this.type = type;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            ResourceSearchActivity resourceSearchActivity = (ResourceSearchActivity) this.target;
            SearchData searchData = (SearchData) this.first;
            Integer position = (Integer) this.second;
            int resourceType = resourceSearchActivity.viewModel.resourceType;
            // A resourceType of 0 or 1 each logs its own event; any other value logs nothing but
            // still opens the result.
            if (resourceType != 0) {
                if (resourceType == 1) {
                    Analytics.getInstance().sendEvent("ACT_ClickRecomStkr", Collections.singletonMap("id", searchData.getId()));
                }
            } else {
                Analytics.getInstance().sendEvent("ACT_ClickRecommendBG", Collections.singletonMap("id", searchData.getId()));
            }
            resourceSearchActivity.openSearchResult(searchData, position);
        } else if (type != 1) {
            Uri uri = (Uri) this.first;
            String mimeType = (String) this.second;
            Context context = view.getContext();
            Intent intent = new Intent("android.intent.action.VIEW");
            // The two extra flags are added only from API 24 on; on older versions the intent
            // carries the data and type alone.
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(1);
                intent.addFlags(2);
            }
            intent.setDataAndType(uri, mimeType);
            context.startActivity(intent);
        } else {
            RateFeedbackDialog.RateOptionViewHolder holder = (RateFeedbackDialog.RateOptionViewHolder) this.first;
            Pair pair = (Pair) this.second;
            RateFeedbackDialog.ReasonAdapter adapter = (RateFeedbackDialog.ReasonAdapter) this.target;
            // getBindingAdapterPosition returns -1 when the holder has no position in its adapter,
            // and the click is then ignored.
            int bindingAdapterPosition = holder.getBindingAdapterPosition();
            if (bindingAdapterPosition != -1) {
                RateFeedbackDialog dialog = adapter.dialog;
                // Toggle the reason: removing it unselects, otherwise it gets selected
                boolean selected = dialog.selectedReasons.remove(pair.first) == null;
                // Example: the first click finds no entry, so selected is true and the Pair is
                // stored. A second click removes it, so selected is false and nothing is re-added.
                if (selected) {
                    dialog.selectedReasons.put((String) pair.first, pair);
                }
                // The "Others" reason also drives the free-text field: selecting clears its text,
                // and unselecting hides the keyboard from it.
                if (Objects.equals(pair.first, "Others")) {
                    dialog.binding.setIsOthersSelected(selected);
                    if (selected) {
                        dialog.binding.etOthers.setText("");
                    } else {
                        AppUtils.hideKeyboard(dialog.binding.etOthers);
                    }
                }
                // Submit state is refreshed after the map changes so it reflects the new
                // selection, and then only this row is rebound.
                dialog.updateSubmitState();
                adapter.notifyItemChanged(bindingAdapterPosition);
            }
        }
    }
}
