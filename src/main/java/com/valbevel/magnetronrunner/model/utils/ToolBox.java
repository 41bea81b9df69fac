/*
 * Static helpers for screen size, unit conversion, a random screen x and bit tests; the screen
 * helpers read the given Resources' display metrics.
 */
package com.valbevel.magnetronrunner.model.utils;

import android.content.res.Resources;
import android.util.TypedValue;

import java.util.Random;

public class ToolBox {
    private static Random random = new Random();

    public static long secondToMs(float seconds) { return (long) (seconds*1000); }
    public static int getHeightDisplay(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }
    public static int getWidthDisplay(Resources resources){
        return resources.getDisplayMetrics().widthPixels;
    }
    public static int dpToPixel(Resources resources, int dp) {return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,resources.getDisplayMetrics()); }

    /**
     * The result lies between 0 and width minus one, because nextInt excludes its bound.
     */
    public static int getRandomXInTheScreen(Resources resources) { return random.nextInt(getWidthDisplay(resources)); }
    /**
     * For value 6 and bitPos 1, 6 >> 1 is 3 and 3 & 1 is 1, so the result is true.
     */
    public static boolean getBit(int value, int bitPos) { return ((value >> bitPos) & 1) == 1; }
}
