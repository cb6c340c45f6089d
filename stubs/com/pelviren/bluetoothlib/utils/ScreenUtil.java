// Stand-in for the maker's Bluetooth printer library: size conversions.
package com.pelviren.bluetoothlib.utils;

public class ScreenUtil {
    /** Dots for a size in centimetres (the label sizes its callers give, 7 x 9) at that dpi. */
    public static int MMTopx(int dpi, int size) {
        return Math.round(size * 10 * dpi / 25.4f);
    }
}
