/*
 * Lets the user pick a Bluetooth printer. On create it merges the printer object's known devices
 * into a shared list, skipping repeated addresses, and shows that list. The scan button either
 * asks the system to enable Bluetooth or starts a scan, and tapping a row starts a connection. A
 * background thread posts state checks to the UI thread that update the status text and the list.
 * Once it reads state 3, it returns RESULT_OK with BACK_DATA_NAME = 1 and closes. tvFlag is the
 * one stop signal shared by onDestroy, that check and the thread.
 */
package com.pelviren.check.activity.finish.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.bluetoothlib.Device;
import com.pelviren.bluetoothlib.minterface.PrinterClass;
import com.pelviren.check.R;
import com.pelviren.check.adapter.DeviceAdapter;
import com.pelviren.check.base.CheckApp;
import com.pelviren.check.component.DeviceData;

import java.util.ArrayList;
import java.util.List;

public class PrintSettingActivity extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Static; after onCreate it is the same list object as DeviceData.deviceList, so the adapter,
	 * row clicks and that list all see one set of devices.
	 */
	public static List<Device> deviceList = new ArrayList<Device>();
	DeviceAdapter deviceAdapter;
	ListView lvDevices;
	PrinterClass printerClass;
	private Activity context;
	/**
	 * Volatile so the polling thread sees a false written on the UI thread by onDestroy or by the
	 * state-3 branch.
	 */
	private volatile boolean tvFlag = true;
	private LinearLayout layoutscan;
	private TextView bt_scan;
	private TextView tv_status;
	private Thread tv_update;
	
	private ImageView iv_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_printsetting);
		context = this;

		printerClass = CheckApp.getInstance().getPrinterClass();
		layoutscan = findViewById(R.id.layoutscan);
		lvDevices = findViewById(R.id.lv_device);

		layoutscan.setVisibility(View.GONE);
		
		// Repeats are judged by deviceAddress alone. For example, if the printer reports A and B
		// and DeviceData already holds A, only B is appended. A null list skips the merge and
		// shows the existing entries.
		if(this.printerClass.getDeviceList()!=null){
			  for (Device device : printerClass.getDeviceList()) { 
				  boolean isExist = false;
				  for (Device device0 : DeviceData.deviceList) { 
					  if(device.deviceAddress.equals(device0.deviceAddress)){
						  isExist = true;
					  }
				  }
				  if(isExist == false){
					  DeviceData.deviceList.add(device); 
				  }
			  } 
		}
		deviceList = DeviceData.deviceList;
		deviceAdapter = new DeviceAdapter(PrintSettingActivity.this, deviceList);
		lvDevices.setAdapter(deviceAdapter);
		lvDevices.setOnItemClickListener(PrintSettingActivity.this);

		bt_scan = findViewById(R.id.bt_scan);
		bt_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When Bluetooth is off, only the enable request is sent and no scan starts, so
				// the button has to be pressed again afterwards.
				if (printerClass.IsOpen() == false) {
					Intent intent = new Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					PrintSettingActivity.this.startActivity(intent);
				} else {
					layoutscan.setVisibility(View.VISIBLE);
					printerClass.scan();
					deviceAdapter.notifyDataSetChanged();
				}
			}
		});

		tv_status = findViewById(R.id.tv_status);
		// polls the printer state every 200 ms until a connection is made or the screen is destroyed
		tv_update = new Thread() {
			public void run() {
				while (tvFlag) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The thread cannot touch views, so each tick posts a Runnable through
					// tv_status; runnables already posted can still run after tvFlag turns false.
					tv_status.post(new Runnable() {
						@Override
						public void run() {
							if (printerClass != null) {
								if (printerClass.getState() == 3) {
									tv_status.setText(getResources().getString(R.string.str_connected));
									tvFlag = false;
									Intent intent = new Intent();
									intent.putExtra("BACK_DATA_NAME", 1);
									PrintSettingActivity.this.setResult(Activity.RESULT_OK, intent);
									// The only stopScan call in this class, so a scan started by
									// the button ends here when a connection is reported.
									printerClass.stopScan();
									PrintSettingActivity.this.finish();
								} else if (printerClass.getState() == 2) {
									tv_status.setText(getResources().getString(R.string.str_connecting));
								} else if (printerClass.getState() == 8) {
									tv_status.setText(getResources().getString(R.string.str_scanover));
									layoutscan.setVisibility(View.GONE);
									deviceAdapter.notifyDataSetChanged();
								} else if (printerClass.getState() == 7) {
									tv_status.setText(getResources().getString(R.string.str_scaning));
									deviceAdapter.notifyDataSetChanged();
								} else {
									tv_status.setText(getResources().getString(R.string.str_disconnected));
								}
							}
						}
					});
				}
			}
		};
		tv_update.start();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		tvFlag = false;
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes deviceList, the same list the adapter shows, so the row and the device
		// match. Connect failures are only printed; the polling thread reports the resulting
		// state.
		String address = deviceList.get(position).deviceAddress;
		try {
			printerClass.connect(address);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
