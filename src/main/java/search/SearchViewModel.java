/*
 * Holds the search screen's Context weakly and tracks the single FeedbackSender task it has
 * launched. When the view model is cleared, that task is cancelled if it is still running.
 */
package search;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.feedback.util.FeedbackSender;

import java.lang.ref.WeakReference;

public final class SearchViewModel extends ViewModel {

    /**
     * A weak reference, so the view model does not keep the Context alive after it is destroyed.
     */
    public final WeakReference<Context> contextRef;
    public FeedbackSender loadTask;

    public static final class ContextViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        public final Context context;

        public ContextViewModelFactory(@NonNull FragmentActivity context) {
            this.context = context;
        }

        @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
        @NonNull
        public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Builds a SearchViewModel whatever modelClass is requested, so callers must ask for
            // SearchViewModel, or the unchecked cast fails at the call site.
            return (T) new SearchViewModel(this.context);
        }
    }

    public SearchViewModel(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        super.onCleared();

        FeedbackSender feedbackSender = this.loadTask;
        if (feedbackSender != null && feedbackSender.getStatus() == android.os.AsyncTask.Status.RUNNING) {
            FeedbackSender feedbackSender2 = this.loadTask;
            // The listener is detached before cancelling so that no further status or result is
            // posted to LiveData.
            feedbackSender2.listener = null;
            feedbackSender2.cancel(true);
        }
        // Cleared in every case, including when the task had already finished or never started.
        this.loadTask = null;
    }
}
