/*
 * LiveData observer tied to one search query. It refills the activity's content list from a Result
 * and sets the screen state. A result that arrives after the input text has changed is dropped.
 * Each outcome passes a string to a DispatchConsumer built with code 3: "false" when empty,
 * "nonetwork" on error, and otherwise whether any items were added. The content adapter is then
 * refreshed.
 */
package com.welvelix.photoeditor.main.ui.activity;

import androidx.lifecycle.Observer;

import com.welvelix.photoeditor.common.utils.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import app.editor.DispatchConsumer;

public final class SearchContentObserver implements Observer {
    public final ResourceSearchActivity activity;
    public final String query;

    public SearchContentObserver(ResourceSearchActivity resourceSearchActivity, String query) {
        this.activity = resourceSearchActivity;
        this.query = query;
    }

    @Override
    public final void onChanged(Object object) {
        Result result = (Result) object;
        ResourceSearchActivity resourceSearchActivity = this.activity;
        // String.valueOf turns null text into "null" instead of failing. trim drops surrounding
        // spaces, so a stored query "cat" matches input " cat ".
        String input = String.valueOf(resourceSearchActivity.binding.etSearchInput.getText()).trim();
        // Ignore results for a query that is no longer in the input box
        if (!Objects.equals(this.query, input)) return;
        DispatchConsumer dispatchConsumer = new DispatchConsumer(resourceSearchActivity, 3);
        ArrayList contentItems = resourceSearchActivity.contentItems;
        // The list is cleared before the outcome is checked, so an empty or error result leaves no
        // stale items.
        contentItems.clear();
        // isEmpty is tested before isError, so a Result that reports both is shown as empty.
        if (result.isEmpty()) {
            resourceSearchActivity.binding.setState(ResourceSearchActivity.State.EMPTY);
            dispatchConsumer.accept(String.valueOf(false));
        } else if (result.isError()) {
            resourceSearchActivity.binding.setState(ResourceSearchActivity.State.ERROR);
            dispatchConsumer.accept("nonetwork");
        } else {
            resourceSearchActivity.binding.setState(ResourceSearchActivity.State.SEARCHED);
            contentItems.addAll((Collection) result.getOrElse(Collections.emptyList()));
            dispatchConsumer.accept(String.valueOf(!contentItems.isEmpty()));
        }
        // Runs for all three outcomes, so the cleared or refilled list is always redrawn.
        resourceSearchActivity.binding.rvSearchContent.getAdapter().notifyDataSetChanged();
    }
}
