// Stand-in for the maker's Bluetooth printer library: the printer connection.
package com.pelviren.bluetoothlib.minterface;

import com.pelviren.bluetoothlib.Device;

import java.util.List;

public interface PrinterClass {
    /** 2 connecting, 3 connected, 5 failed, 7 scanning, 8 scan over. */
    int getState();

    List<Device> getDeviceList();

    boolean IsOpen();

    void scan();

    void stopScan();

    void connect(String address);

    void write(byte[] bytes);
}
