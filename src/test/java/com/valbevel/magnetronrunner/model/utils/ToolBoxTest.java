/*
 * Pins ToolBox's time conversion, bit test and random screen position to fixed results. It runs
 * under Robolectric so the display width comes from its default screen.
 */
package com.valbevel.magnetronrunner.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolBoxTest {

    @Test
    public void secondsToMsTruncatesTowardZero() {
        assertEquals(1500, ToolBox.secondToMs(1.5f));
        // 0.0009 s is 0.9 ms, which truncates to 0 rather than rounding up to 1.
        assertEquals(0, ToolBox.secondToMs(0.0009f));
    }

    @Test
    public void bitZeroIsTheLeastSignificant() {
        // 5 is binary 101: bits 0 and 2 are set and bit 1 is clear.
        assertTrue(ToolBox.getBit(5, 0));
        assertFalse(ToolBox.getBit(5, 1));
        assertTrue(ToolBox.getBit(5, 2));
    }

    @Test
    public void randomXStaysInTheScreen() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        int width = ToolBox.getWidthDisplay(resources);
        // The bound is half-open: 0 may appear, but the width itself never may.
        for (int i = 0; i < 1000; i++) {
            int x = ToolBox.getRandomXInTheScreen(resources);
            assertTrue(x + " outside [0, " + width + ")", x >= 0 && x < width);
        }
    }
}
