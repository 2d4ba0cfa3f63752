/*
 * Maps an integer seek bar position to a float filter value for one adjustment. The constructor
 * derives defaultProgress and then calls setProgress with it, so currentValue starts at
 * defaultValue and progressIndex at defaultProgress. setProgress splits the bar at defaultProgress
 * and scales each half on its own, so the two halves can have different slopes.
 */
package app.adjust2;

import androidx.annotation.DrawableRes;

/**
 * One row of the adjust panel (brightness, contrast, ...). The seek bar runs from minProgress to
 * maxProgress; setProgress turns a progress into the filter value, moving linearly from
 * defaultValue (at the default progress) to minValue at minProgress and to maxValue at
 * maxProgress. A range that passes 360 on its way (hue) wraps around.
 */
public final class AdjustItemInfo {
    public final String name;
    public final String type;
    @DrawableRes
    public final int iconRes;
    public final int minProgress;
    public final int maxProgress;
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;
    /**
     * Progress at which the value is defaultValue: 0 inside a range around zero, else minProgress.
     */
    public final int defaultProgress;
    /**
     * Seek bar steps per shown unit.
     */
    public final float stepSize = 1f;

    public float currentValue;
    public int progress;
    /**
     * The progress as shown in the panel.
     */
    public int progressIndex;
    /**
     * True for the row the seek bar currently edits.
     */
    public boolean visible;

    public AdjustItemInfo(String name, String type, @DrawableRes int iconRes, int minProgress, int maxProgress,
                          float minValue, float maxValue, float defaultValue) {
        this.name = name;
        this.type = type;
        this.iconRes = iconRes;
        this.minProgress = minProgress;
        this.maxProgress = maxProgress;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.defaultProgress = minProgress < 0 ? 0 : minProgress;
        setProgress(defaultProgress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // With stepSize 1 this equals progress; for other step sizes the int cast would truncate
        // toward zero.
        this.progressIndex = (int) (progress / stepSize);
        float target;
        float fraction;
        if (progress >= defaultProgress) {
            int span = maxProgress - defaultProgress;
            // An empty half (span 0) gives fraction 0, so value stays at defaultValue. Example:
            // defaultProgress 0, maxProgress 100 and progress 50 give fraction 0.5 toward
            // maxValue.
            fraction = span == 0 ? 0f : (progress - defaultProgress) / (float) span;
            target = maxValue;
        } else {
            int span = defaultProgress - minProgress;
            fraction = span == 0 ? 0f : (defaultProgress - progress) / (float) span;
            target = minValue;
        }
        // The comparisons are strict, so nothing wraps at progress == defaultProgress. Example:
        // default 350, maxValue 90, maxProgress 100 and progress 50 make target 450 and value 400,
        // which wraps to 40.
        boolean wraps = (target < defaultValue && progress > defaultProgress)
                || (target > defaultValue && progress < defaultProgress);
        if (wraps) {
            // e.g. hue: default 360, +50 gives 10, i.e. 370 degrees
            target += progress > defaultProgress ? 360f : -360f;
        }
        float value = defaultValue + (target - defaultValue) * fraction;
        if (wraps) {
            // Adding 360 before the second modulo brings negative results into 0..360, so -30
            // becomes 330.
            value = ((value % 360f) + 360f) % 360f;
        }
        this.currentValue = value;
    }
}
