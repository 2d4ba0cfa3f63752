/*
 * Holds one LiveData that carries frame events of two kinds. Selected carries a key, an item
 * model, its position and a callback, and Loaded carries only the model.
 */
package app.resource;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.frame2.FrameContentAdapter;
import app.frame2.FrameDownloadCallback;
import draft.callback.FrameCallback;

public final class EventViewModel extends ViewModel {
    public final MutableLiveData<Event> event = new MutableLiveData<>();

    public interface Event {

        final class Selected implements Event {
            @NonNull
            public final String key;
            @NonNull
            public final FrameContentAdapter.FrameItemModel result;
            public final int position;
            @NonNull
            public final FrameCallback item;

            /**
             * The callback is taken as a FrameDownloadCallback but kept in a FrameCallback field,
             * so only FrameCallback members can be reached through item.
             */
            public Selected(@NonNull String key, @NonNull FrameContentAdapter.FrameItemModel result, int position, @NonNull FrameDownloadCallback item) {
                this.key = key;
                this.result = result;
                this.position = position;
                this.item = item;
            }
        }

        final class Loaded implements Event {
            @NonNull
            public final FrameContentAdapter.FrameItemModel result;

            public Loaded(@NonNull FrameContentAdapter.FrameItemModel result) {
                this.result = result;
            }
        }
    }
}
