// Stand-in for the maker's Bluetooth printer library: printer status shared by the app.
package com.pelviren.bluetoothlib;

public class PrintService {
    public static boolean isFUll;
    public static int imageWidth;
}
