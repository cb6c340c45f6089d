/*
 * Supplies one row per Bluetooth device found, showing its name and address. A null list counts as
 * empty; otherwise rows follow the list's order and a row's id is its index. Rows are reused when
 * the ListView offers a view and inflated only when it does not.
 */
package com.pelviren.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.bluetoothlib.Device;
import com.pelviren.check.R;

import java.util.List;

/**
 * 蓝牙打印机列表，每行显示设备名称和地址
 */
public class DeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<Device> data;

    public DeviceAdapter(Context context, List<Device> deviceList) {
        this.mContext = context;
        this.data = deviceList;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView and getItem are never called for it.
        return data == null ? 0 : data.size();
    }

    @Override
    public Device getItem(int position) {
        // Reads straight from the shared list, so a change made to the list outside the adapter
        // appears once the view redraws.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The index is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the item_device layout, so only its two texts are reset
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_device_name)).setText(getItem(position).deviceName);
        ((TextView) convertView.findViewById(R.id.tv_device_address)).setText(getItem(position).deviceAddress);
        return convertView;
    }
}
