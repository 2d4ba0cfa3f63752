/*
 * Extracts each draft's modifiedTime as the long used to order the draft list; a null draft
 * throws.
 */
package draft2;

import java.util.function.ToLongFunction;

import app.draft.DraftInfo;

/**
 * Sort key of the draft list: the time a draft was last modified.
 */
public final class DraftTimestampFunction implements ToLongFunction<DraftInfo> {
    @Override
    public long applyAsLong(DraftInfo draftInfo) {
        return draftInfo.modifiedTime;
    }
}
