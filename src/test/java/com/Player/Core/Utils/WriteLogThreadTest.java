/*
 * Checks that two log-writing threads finish by themselves under limiting conditions.
 * WriteAllLogThread, not forced, ends without creating a missing folder. WriteDeepLogThread, given
 * Integer.MAX_VALUE as its last argument, stops after leaving a single empty file.
 */
package com.Player.Core.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.Log;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WriteLogThreadTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void allLogWithoutForceNeedsItsFolder() throws Exception {
		// With false as the last argument, the thread finishes within the 5-second join and the
		// folder is still absent.
		File dir = new File(context.getCacheDir(), "missing");
		WriteAllLogThread thread = new WriteAllLogThread(context, dir.getPath(), false);
		thread.start();
		thread.join(5000);
		assertFalse(thread.isAlive());
		assertFalse(dir.exists());
	}

	@Test
	public void deepLogStopsWhenTooLittleDiskIsFree() throws Exception {
		// With Integer.MAX_VALUE as the free-space figure, the thread stops before the logged line
		// is written. It leaves exactly one zero-length file under demo/DeepLog.
		WriteDeepLogThread thread = new WriteDeepLogThread(context, "demo", "cam02", Integer.MAX_VALUE);
		thread.start();
		Log.i("WriteLogThreadTest", "a line to read");
		thread.join(10000);
		assertFalse(thread.isAlive());
		File[] files = new File(CommenUtil.getExternalStorageFile(context), "demo/DeepLog").listFiles();
		assertEquals(1, files.length);
		assertEquals(0, files[0].length());
	}
}
