/*
 * Checks that the Application built from the manifest is HsUmApplication and is already the
 * ClientCore singleton's context. It then checks that the launch intent resolves to StartActivity
 * and that a device_data extra on that intent is shown in tv_device_data.
 */
package com.hy.ameba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.Player.web.websocket.ClientCore;
import com.privario.HsUmApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartsAndLauncherShowsDeviceData() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof HsUmApplication);
		assertTrue(ClientCore.getInstance().getContext() instanceof HsUmApplication);

		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
		// The extra is added to the real launcher intent, so StartActivity reads it the same way
		// it would from a notification.
		intent.putExtra("device_data", "cam01");
		StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
		assertEquals("cam01", ((TextView) activity.findViewById(R.id.tv_device_data)).getText().toString());
	}
}
