package com.privario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.Player.Core.Utils.WriteAllLogThread;
import com.Player.Core.Utils.WriteDeepLogThread;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HsUmApplicationTest {

	private final HsUmApplication app = (HsUmApplication) RuntimeEnvironment.getApplication();

	@Test
	public void deepLogWritesTheAppLogWithOneThread() throws Exception {
		app.startDeepLog("demo", "cam01", 0);
		app.startDeepLog("demo", "cam01", 0);
		List<Thread> threads = liveThreads(WriteDeepLogThread.class);
		assertEquals(1, threads.size());
		Log.i("HsUmApplicationTest", "deep log line");
		assertTrue(waitForLine(new File(app.getExternalFilesDir(null), "demo/DeepLog"), "deep log line"));
		app.stopDeepLog();
		threads.get(0).join(5000);
		assertFalse(threads.get(0).isAlive());
	}

	@Test
	public void allLogWritesIntoItsFolder() throws Exception {
		File dir = new File(app.getCacheDir(), "logs");
		app.startAllLog(true, dir.getPath());
		Log.w("HsUmApplicationTest", "all log line");
		assertTrue(waitForLine(dir, "all log line"));
		Thread thread = liveThreads(WriteAllLogThread.class).get(0);
		app.stopAllLog();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void deviceInfoIsLogged() {
		ShadowBuild.setBrand("acme");
		ShadowBuild.setModel("X1");
		ShadowBuild.setVersionRelease("15");
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			app.logDeviceInfo(app);
		} finally {
			Locale.setDefault(locale);
		}
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("deviceinfo")) {
			lines.add(item.msg);
		}
		assertEquals(List.of("厂商：acme", "型号：X1", "系统语言：de", "Android系统版本号：15", "API版本号：35"), lines);
	}

	private static List<Thread> liveThreads(Class<?> type) {
		List<Thread> threads = new ArrayList<>();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass() == type && thread.isAlive()) {
				threads.add(thread);
			}
		}
		return threads;
	}

	private static boolean waitForLine(File dir, String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (new String(Files.readAllBytes(file.toPath()), "UTF-8").contains(text)) {
						return true;
					}
				}
			}
			Thread.sleep(100);
		}
		return false;
	}
}
