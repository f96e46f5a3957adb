package com.hy.ameba;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startActivityShowsDeviceData() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
		intent.putExtra("device_data", "cam01");
		StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
		assertEquals("cam01", ((TextView) activity.findViewById(R.id.tv_device_data)).getText().toString());
	}
}
