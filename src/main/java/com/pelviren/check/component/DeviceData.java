package com.pelviren.check.component;

import com.pelviren.bluetoothlib.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Printers found by Bluetooth scans, shared by CheckApp and PrintSettingActivity.
 */
public class DeviceData {
    public static List<Device> deviceList = new ArrayList<>();
}
