// Stand-in for com.warkiz.tickseekbar.SeekParams (TickSeekBar library, not served by Maven Central).
package com.warkiz.tickseekbar;

/** What a TickSeekBar reports on each progress change. */
public class SeekParams {
    /** The bar that changed. */
    public TickSeekBar seekBar;
    /** The new progress, rounded to an int. */
    public int progress;
    /** True when the change came from the user's touch. */
    public boolean fromUser;

    /**
     * Lacks the library's progressFloat, thumbPosition and tickText fields.
     */
    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
