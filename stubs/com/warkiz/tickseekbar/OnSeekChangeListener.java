// Stand-in for com.warkiz.tickseekbar.OnSeekChangeListener (TickSeekBar library, not served by Maven Central).
package com.warkiz.tickseekbar;

/**
 * Told when a TickSeekBar's progress changes and when the user starts and stops dragging it. As in
 * the app's shipped build, only the stop callback carries the bar.
 */
public interface OnSeekChangeListener {
    /** Progress changed, by the user's drag (fromUser) or by setProgress/setMin/setMax. */
    void onSeeking(SeekParams seekParams);

    /** The user touched the bar. */
    void onStartTrackingTouch();

    /** The user lifted the finger off the bar. */
    void onStopTrackingTouch(TickSeekBar seekBar);
}
