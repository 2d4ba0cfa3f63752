/*
 * Posted to the find task's handler once photos have loaded, it calls the task's onFindFinish
 * callback if one is set.
 */
package app.presenter;

public final class ScanFinishRunnable implements Runnable {
    public final FindSimilarPhotosTask.CancelableFuture holder;

    public ScanFinishRunnable(FindSimilarPhotosTask.CancelableFuture holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.task.callback != null) {
            holder.task.callback.onFindFinish();
        }
    }
}
