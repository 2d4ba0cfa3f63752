/*
 * Starts one feedback send when it receives a Context. It builds a FeedbackSender from the stored
 * message, item list and attachments, and records it on the view model so that
 * SearchViewModel.onCleared can cancel it. Results come back through a LiveDataCallback into the
 * supplied LiveData.
 */
package search;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.core.AsyncTaskExecutors;
import app.feedback.util.FeedbackSender;

import java.util.function.Consumer;

import java.util.List;

public final class SearchTaskConsumer implements Consumer {

    public final String message;

    public final String detail;

    public final boolean flag = false;

    public final List items;

    public final List attachments;
    public final MutableLiveData liveResult;
    public final SearchViewModel viewModel;

    /**
     * The detail is always set to the empty string and the flag is always false, whatever the
     * caller passes.
     */
    public SearchTaskConsumer(SearchViewModel searchViewModel, String str, List itemList, List attachmentList, MutableLiveData mutableLiveData) {
        this.viewModel = searchViewModel;
        this.message = str;
        this.detail = "";
        this.items = itemList;
        this.attachments = attachmentList;
        this.liveResult = mutableLiveData;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = viewModel;
        String messageText = this.message;
        String detailText = this.detail;
        boolean flagValue = this.flag;
        List itemList = this.items;
        // The argument must be a Context, otherwise the cast throws ClassCastException.
        Context context = (Context) obj;
        FeedbackSender feedbackSender = new FeedbackSender(context, messageText, detailText, flagValue, itemList);
        // Stored before execution so that clearing the view model can find and cancel a task that
        // is still running.
        searchViewModel.loadTask = feedbackSender;
        feedbackSender.tag = null;
        feedbackSender.attachments = this.attachments;
        // The attachments and listener are set before execute, because the task may start
        // reporting as soon as it is queued.
        feedbackSender.listener = new LiveDataCallback(this.liveResult);
        AsyncTaskExecutors.execute(feedbackSender, new Void[0]);
    }
}
