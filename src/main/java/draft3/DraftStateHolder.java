/*
 * Process-wide singleton that holds the draft-save executor and the state and draft id of the
 * current save, so every writer shares one queue. The executor has one thread and an unbounded
 * queue, so saves run one after another in the order they were submitted.
 */
package draft3;

import androidx.annotation.Nullable;

import com.welvelix.photoeditor.draft.utils.DraftState;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared state of draft writing: the one executor that saves drafts, whether a save is running,
 * and which draft is being written or edited.
 */
public final class DraftStateHolder {

    @Nullable
    public static DraftStateHolder instance;

    /**
     * Runs draft saves one at a time; shut down and cleared when the app exits.
     */
    @Nullable
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), new DraftThreadFactory());

    /**
     * Starts as completed, so a fresh holder reports no save in progress.
     */
    public DraftState state = DraftState.WRITE_COMPLETED;

    /**
     * Id (and folder name) of the draft being written, null when no save runs.
     */
    @Nullable
    public String draftId;

    /**
     * Created lazily on the first call; later calls return the same holder until something sets
     * instance to null.
     */
    public static DraftStateHolder getInstance() {
        if (instance == null) {
            instance = new DraftStateHolder();
        }
        return instance;
    }
}
