/*
 * Sets up app-wide state at process start: it stores the singleton, initializes the utility
 * library and builds a BtService printer connection that reports back through the callback field.
 * That callback is a field initializer, so it already exists when onCreate calls initPrintClass.
 * The callback collects discovered devices into the shared static DeviceData.deviceList, skipping
 * repeated addresses. It shows toasts for connection states, and on printer status bytes it
 * updates PrintService.isFUll, shows state messages or sets PrintService.imageWidth from reply
 * text.
 */
package com.pelviren.check.base;

import android.app.Application;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.pelviren.bluetoothlib.BtService;
import com.pelviren.bluetoothlib.Device;
import com.pelviren.bluetoothlib.PrintService;
import com.pelviren.bluetoothlib.minterface.ConnectCallback;
import com.pelviren.bluetoothlib.minterface.PrinterClass;
import com.pelviren.check.R;
import com.pelviren.check.component.DeviceData;

import java.util.ArrayList;
import java.util.List;

public class CheckApp extends Application {

    private static CheckApp instance;

    public PrinterClass printerClass;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this assignment has run.
        instance = this;
        Utils.init(this);
        initPrintClass();
    }


    /**
     * Each call replaces printerClass with a new BtService; the old one is no longer referenced
     * from here.
     */
    public void initPrintClass() {
        printerClass = new BtService(this, callback);
    }

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static CheckApp getInstance() {
        return instance;
    }

    public PrinterClass getPrinterClass() {
        return printerClass;
    }

    ConnectCallback callback = new ConnectCallback() {
        @Override
        public void messageReceive(Message msg) {
            int what = msg.what;
            switch (what) {
                case 0:
                    break;
                case 1:
                    Device device = (Device) msg.obj;
                    if (device != null) {
                        // The shared list is created on the first discovered device, so readers of
                        // DeviceData.deviceList see null until a type-1 message carrying a device
                        // arrives.
                        if (DeviceData.deviceList == null) {
                            DeviceData.deviceList = new ArrayList<>();
                        }
                        // Devices are deduplicated by address: if one with address A is already
                        // listed, a second report of A is not added, even if it is a different
                        // Device object.
                        if (!checkData(DeviceData.deviceList, device)) {
                            DeviceData.deviceList.add(device);
                        }
                    }
                    break;
            }
        }

        @Override
        public void connectionStatues(int iConnectState, int iDevicesNum) {
            //连接状态
            switch (iConnectState) {
                case 2:
                    Toast.makeText(getApplicationContext(), "正在连接", Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    // On state 6 these two bytes are written to the printer before the toast is
                    // shown.
                    printerClass.write(new byte[]{0x1B, 0x2B});
                    Toast.makeText(getApplicationContext(), "已连接", Toast.LENGTH_SHORT).show();
                    break;
                case 4:
                    Toast.makeText(getApplicationContext(), "断开连接", Toast.LENGTH_SHORT).show();
                    break;
                case 5:
                    Toast.makeText(getApplicationContext(), "链接失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        @Override
        public void connectionStatues(int iConnectState, int count, int extra, byte[] readBuf) {
            if (iConnectState == 2) {
                Log.e("bluetooth", "readBuf:" + readBuf[0]);
                // Only the first byte is tested; the known values each either show a state message
                // or, for 0x13 and 0x11, also set or clear PrintService.isFUll, and any other byte
                // falls through to text parsing.
                if (readBuf[0] == 0x13) {
                    PrintService.isFUll = true;
                    ShowMsg(getResources().getString(R.string.str_printer_state) + ":"
                            + getResources().getString(R.string.str_printer_bufferfull));
                } else if (readBuf[0] == 0x11) {
                    PrintService.isFUll = false;
                    ShowMsg(getResources().getString(R.string.str_printer_state) + ":"
                            + getResources().getString(R.string.str_printer_buffernull));
                } else if (readBuf[0] == 0x08) {
                    ShowMsg(getResources().getString(R.string.str_printer_state) + ":"
                            + getResources().getString(R.string.str_printer_nopaper));
                } else if (readBuf[0] == 0x01) {
                    // 无需处理
                } else if (readBuf[0] == 0x04) {
                    ShowMsg(getResources().getString(R.string.str_printer_state) + ":"
                            + getResources().getString(R.string.str_printer_hightemperature));
                } else if (readBuf[0] == 0x02) {
                    ShowMsg(getResources().getString(R.string.str_printer_state) + ":"
                            + getResources().getString(R.string.str_printer_lowpower));
                } else {
                    // Only the first count bytes are decoded, with the platform default charset.
                    // "800" is tested before "580", so a reply containing both sets imageWidth to
                    // 72; a reply with neither leaves imageWidth unchanged.
                    String readMessage = new String(readBuf, 0, count);
                    Log.e("", "readMessage" + readMessage);
                    if (readMessage.contains("800")) {// 80打印纸
                        PrintService.imageWidth = 72;
                        Log.e("", "imageWidth:80mm");
                    } else if (readMessage.contains("580")) {// 58打印纸
                        PrintService.imageWidth = 48;
                        Log.e("", "imageWidth:58mm");
                    }
                }
            }
        }
    };

    /**
     * Linear scan that compares deviceAddress with equals and stops at the first match.
     */
    private boolean checkData(List<Device> list, Device device){
        for (Device dev : list) {
            if (dev.deviceAddress.equals(device.deviceAddress)){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the application context, so messages can be shown without any activity in front.
     */
    private void ShowMsg(String strMsg) {
        Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
    }
}
