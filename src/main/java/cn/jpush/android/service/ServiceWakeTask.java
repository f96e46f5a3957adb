/*
 * Starts every service component that PushUtil finds, at most once per threshold window. It
 * compares the current time in seconds with the last check time saved in PushConfig. It skips when
 * the two are within threshold seconds of each other in either direction. Otherwise it saves the
 * new time and sends one start intent per component.
 */
package cn.jpush.android.service;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.PushConfig;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.PushUtil;

import java.util.List;

final class ServiceWakeTask implements Runnable {

	final PushService service;
	/**
	 * In seconds, since it is compared with timestamps divided down from milliseconds.
	 */
	final long threshold;

	ServiceWakeTask(PushService service, long threshold) {
		this.service = service;
		this.threshold = threshold;
	}

	public final void run() {
		try {
			long currentTs = System.currentTimeMillis() / 1000L;
			long lastCheckTs = PushConfig.getLastCheckTime();
			new StringBuilder(strings[3]).append(currentTs).append(strings[0])
					.append(lastCheckTs);
			Logger2.debug();

			// -1 means no check has been saved, so the components are always started. With now
			// 1000, last 900 and threshold 300, the difference of 100 is within the window and the
			// method returns; abs means a clock that moved back 100 seconds also returns.
			if (-1L != lastCheckTs) {
				long diff = currentTs - lastCheckTs;
				if (Math.abs(diff) <= this.threshold) {
					new StringBuilder(strings[2])
							.append(diff);
					Logger2.verbose();

					return;
				}

			}

			List components = PushUtil.findServiceComponents(this.service.getApplicationContext());
			// Saved before any start, so a SecurityException below still counts as a check for the
			// window.
			PushConfig.setLastCheckTime(currentTs);

			// A null list is treated as empty.
			int size = components != null ? components.size() : 0;
			for (int i = 0; i < size; i++) {
				Intent intent = new Intent();
				intent.setComponent((ComponentName) components.get(i));

				if (Build.VERSION.SDK_INT >= 12) {
					// 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, which exists from API level 12
					// on, hence the version check.
					intent.setFlags(32);
				}

				this.service.startService(intent);
			}
		} catch (SecurityException e) {
			// The first SecurityException ends the loop, so the components after it are not
			// started in this run.
			Logger2.warn(strings[4], strings[1]);
			e.printStackTrace();
		}
	}

	private static final String[] strings;

	static {
		// Five entries: stage -1 fills slot 0, stages 0 to 2 fill slots 1 to 3, and stage 3 fills
		// slot 4 and publishes the array.
		String[] values = new String[5];
		String text = "";
		int stage = -1;
		int slot = 0;
		decode: while (true) {
			char[] chars = text.toCharArray();
			int length;
			int count = length = chars.length;
			int pos = 0;
			int scrambled;
			if (count <= 1) {
				scrambled = 1;
			} else {
				scrambled = 0;
			}
			while (true) {
				if (scrambled != 0) {
					int index = pos;
					while (true) {
						char c = chars[pos];
						int keyIndex = index % 5;
						chars[pos] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 69 : 64 : 118 : 18 : 36));
						index++;
						if (length != 0) {
							break;
						}
						pos = length;
					}
					pos = index;
					scrambled = 0;
					continue;
				}
				if (length <= pos) {
					String decoded = new String(chars).intern();
					if (stage != 0) {
						if (stage != 1) {
							if (stage != 2) {
								if (stage == 3) {
									values[slot] = decoded;
									strings = values;
									break decode;
								}
								values[slot] = decoded;
								text = "";
								stage = 0;
								slot = 1;
							} else {
								values[slot] = decoded;
								slot = 4;
								text = "";
								stage = 3;
							}
						} else {
							values[slot] = decoded;
							text = "";
							stage = 2;
							slot = 3;
						}
					} else {
						values[slot] = decoded;
						text = "";
						stage = 1;
						slot = 2;
					}
					break;
				}
				scrambled = 1;
			}
		}
	}
}
