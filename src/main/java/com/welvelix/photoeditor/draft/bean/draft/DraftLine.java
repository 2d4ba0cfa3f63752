/*
 * Holds two DraftPoint references with no checks. The empty constructor leaves both ends null
 * until they are set.
 */
package com.welvelix.photoeditor.draft.bean.draft;

import androidx.annotation.Keep;

/**
 * One layout line, saved as its two end points.
 */
@Keep
public class DraftLine {
    private DraftPoint start;
    private DraftPoint end;

    public DraftLine() {
    }

    /**
     * Keeps the given points by reference, so later changes to either DraftPoint also move this
     * line.
     */
    public DraftLine(DraftPoint start, DraftPoint end) {
        this.start = start;
        this.end = end;
    }

    public DraftPoint getStart() {
        return start;
    }

    public void setStart(DraftPoint start) {
        this.start = start;
    }

    public DraftPoint getEnd() {
        return end;
    }

    public void setEnd(DraftPoint end) {
        this.end = end;
    }
}
