// Stand-in for the maker's Bluetooth printer library: one stand-in printer, whose output goes to files/printer.bin.
package com.pelviren.bluetoothlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelviren.bluetoothlib.minterface.ConnectCallback;
import com.pelviren.bluetoothlib.minterface.PrinterClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BtService implements PrinterClass {
    private static final Device PRINTER = new Device("标签打印机", "00:11:22:33:44:55");
    private final Context context;
    private final ConnectCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Device> devices = new ArrayList<>();
    private volatile int state;

    public BtService(Context context, ConnectCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public List<Device> getDeviceList() {
        return devices;
    }

    @Override
    public boolean IsOpen() {
        return true;
    }

    @Override
    public void scan() {
        state = 7;
        main.post(() -> {
            if (!devices.contains(PRINTER)) {
                devices.add(PRINTER);
            }
            callback.messageReceive(Message.obtain(null, 1, PRINTER));
            if (state == 7) {
                state = 8;
            }
        });
    }

    @Override
    public void stopScan() {
        if (state == 7) {
            state = 8;
        }
    }

    @Override
    public void connect(final String address) {
        state = 2;
        main.post(() -> {
            callback.connectionStatues(2, 0);
            if (PRINTER.deviceAddress.equals(address)) {
                state = 3;
                callback.connectionStatues(6, 1);
            } else {
                state = 5;
                callback.connectionStatues(5, 0);
            }
        });
    }

    @Override
    public void write(byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "printer.bin"), true)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
