/*
 * Checks how the adjust slider maps progress to a value on each side of the default. Brightness
 * scales linearly to its negative and positive limits. Hue has limits on both sides of 360, so
 * moving up from the default wraps through zero.
 */
package app.adjust2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The adjust tool's slider: progress around the default maps onto each side's value range. */
public class AdjustItemInfoTest {

    @Test
    public void brightnessMapsEachSideOntoItsRange() {
        AdjustItemInfo brightness = new AdjustItemInfo("brightness", "Brightness", 0, -50, 50, -0.3f, 0.3f, 0f);
        assertEquals(0, brightness.progress);
        assertEquals(0f, brightness.currentValue, 1e-6);
        brightness.setProgress(25);
        // 25 of 50 is half of the 0 to 0.3 side, which gives 0.15.
        assertEquals(0.15f, brightness.currentValue, 1e-6);
        brightness.setProgress(-50);
        assertEquals(-0.3f, brightness.currentValue, 1e-6);
    }

    @Test
    public void hueWrapsAroundThreeSixty() {
        AdjustItemInfo hue = new AdjustItemInfo("hue", "Hue", 0, -50, 50, 348f, 10f, 360f);
        hue.setProgress(50);
        assertEquals(10f, hue.currentValue, 1e-4);
        hue.setProgress(-50);
        assertEquals(348f, hue.currentValue, 1e-4);
        hue.setProgress(25);
        // The default 360 moves up by half of the 10-degree span to reach 365, which wraps to 5.
        assertEquals(5f, hue.currentValue, 1e-4);
    }
}
