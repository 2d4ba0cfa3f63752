// Stand-in for com.warkiz.tickseekbar.OnSeekChangeListener (TickSeekBar library, not served by Maven Central).
package com.warkiz.tickseekbar;

/**
 * Told when a TickSeekBar's progress changes and when the user starts and stops dragging it. The
 * app's listeners take the start callback either with or without the bar.
 */
public interface OnSeekChangeListener {
    /** Progress changed, by the user's drag (fromUser) or by setProgress/setMin/setMax. */
    void onSeeking(SeekParams seekParams);

    /** The user touched the bar. */
    default void onStartTrackingTouch() {
    }

    /** The user touched the bar; the bar calls this form, which listeners may take instead. */
    default void onStartTrackingTouch(TickSeekBar seekBar) {
        // Here both start forms have defaults; the library declares only
        // onStartTrackingTouch(TickSeekBar), abstract.
        onStartTrackingTouch();
    }

    /** The user lifted the finger off the bar. */
    void onStopTrackingTouch(TickSeekBar seekBar);
}
