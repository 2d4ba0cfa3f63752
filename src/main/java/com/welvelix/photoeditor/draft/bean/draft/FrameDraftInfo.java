/*
 * Pairs the chosen frame's copied item data with one int progress. draftFrameItemInfo starts null
 * and frameAdjustProgress starts at 0. The setter keeps the given item by reference, so later
 * changes to that item show up here.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * Frame applied to a draft, with the frame adjust progress.
 */
@Keep
public class FrameDraftInfo {
    private DraftFrameItemInfo draftFrameItemInfo;
    private int frameAdjustProgress;

    public DraftFrameItemInfo getDraftFrameItemInfo() {
        return draftFrameItemInfo;
    }

    public void setDraftFrameItemInfo(DraftFrameItemInfo draftFrameItemInfo) {
        this.draftFrameItemInfo = draftFrameItemInfo;
    }

    public int getFrameAdjustProgress() {
        return frameAdjustProgress;
    }

    public void setFrameAdjustProgress(int frameAdjustProgress) {
        this.frameAdjustProgress = frameAdjustProgress;
    }
}
