/*
 * One object serves three unrelated callback roles, chosen by which interface method is called.
 * apply maps a list, dispatchTo tells an ads listener that a rewarded ad closed, and then queues a
 * topic operation and starts syncing. value is the string each role uses, while only apply reads
 * kind.
 */
package app.ads;

import ads.FunctionMapper;

import topics.TopicOperation;
import topics.TopicsStore;
import topics.TopicsSubscriber;
import app.resource.SearchDataMapper;

import androidx.arch.core.util.Function;

import com.velvotra.core.AdManager;
import com.velvotra.core.AdEventDispatcher;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.stream.Collectors;

import java.util.List;

public final class TaskSubscriber implements AdEventDispatcher.Action, SuccessContinuation, Function {
    public final int kind;
    public final String value;

    public TaskSubscriber(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object apply(Object obj) {
        int kind ;
        kind = this.kind ;
        String str ;
        str = this.value ;
        // Kind 5 maps each element with SearchDataMapper mode 0, kind 4 with mode 1, and any other
        // kind with FunctionMapper mode 2. Each returns a new list, and obj must be a List or the
        // cast fails.
        switch (kind) {
            case 5:
                return (List) ((List) obj).stream().map(new SearchDataMapper(str, 0)).collect(Collectors.toList());
            case 4:
                return (List) ((List) obj).stream().map(new SearchDataMapper(str, 1)).collect(Collectors.toList());
            default:
                return (List) ((List) obj).stream().map(new FunctionMapper(str, 2)).collect(Collectors.toList());
        }
    }

    @Override
    public void dispatchTo(AdManager.AdsListener listener) {
        // Ignores kind and value; every call reports a rewarded ad closing.
        listener.onRewardedAdClosed();
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        // Queues the topic operation, then starts syncing the pending operations
        TopicOperation operation = new TopicOperation("S", this.value);
        TopicsStore store = subscriber.store;
        // The store is locked while the serialized operation is added to its queue.
        synchronized (store) {
            store.operationQueue.add(operation.serialized);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // The operation is registered with its completion source before syncIfNeeded is called, so
        // the task already exists when syncing starts.
        subscriber.addPendingOperation(operation, source);
        Task<Void> task = source.getTask();
        subscriber.syncIfNeeded();
        // The caller gets the source's task, which stays pending until that source is completed.
        return task;
    }
}
