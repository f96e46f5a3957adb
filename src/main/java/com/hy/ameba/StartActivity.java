package com.hy.ameba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Launcher screen. MyPushReceiver opens it with the String extra "device_data" when an alarm
 * notification is tapped; the device it names is shown.
 */
public class StartActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		showDeviceData(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showDeviceData(intent);
	}

	private void showDeviceData(Intent intent) {
		String deviceData = intent.getStringExtra("device_data");
		if (deviceData != null) {
			((TextView) findViewById(R.id.tv_device_data)).setText(deviceData);
		}
	}
}
