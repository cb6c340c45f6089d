// Stand-in for the maker's Bluetooth printer library: scan and connection events.
package com.pelviren.bluetoothlib.minterface;

import android.os.Message;

public interface ConnectCallback {
    void messageReceive(Message msg);

    void connectionStatues(int iConnectState, int iDevicesNum);

    void connectionStatues(int iConnectState, int count, int extra, byte[] readBuf);
}
