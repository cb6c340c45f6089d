/*
 * Turns a vector of command bytes into an array and writes it to the printer object held by the
 * app instance, with one shared manager reached through a static array.
 */
package com.pelviren.check.activity.finish.print;

import com.pelviren.check.base.CheckApp;

import java.util.Vector;

/**
 * Sends printer commands through the app's Bluetooth printer connection.
 */
public class DeviceConnFactoryManager {
    /**
     * A single-element array; callers index it to reach the one shared manager.
     */
    private static final DeviceConnFactoryManager[] deviceConnFactoryManagers = {new DeviceConnFactoryManager()};

    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return deviceConnFactoryManagers;
    }

    /**
     * Unboxes each Byte in order; a null element throws NullPointerException before anything is
     * written.
     */
    public void sendDataImmediately(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        CheckApp.getInstance().getPrinterClass().write(bytes);
    }
}
