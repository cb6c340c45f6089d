// Stand-in for the maker's Bluetooth printer library: size conversions.
package com.pelviren.bluetoothlib.utils;

public class ScreenUtil {
    public static int MMTopx(int dpi, int mm) {
        return Math.round(mm * dpi / 25.4f);
    }
}
