// Stand-in for the maker's Bluetooth printer library: a printer found by a scan.
package com.pelviren.bluetoothlib;

public class Device {
    public String deviceName;
    public String deviceAddress;

    public Device(String deviceName, String deviceAddress) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }
}
