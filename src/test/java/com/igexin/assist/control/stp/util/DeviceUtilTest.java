/*
 * Checks DeviceUtil.compareVersions: numeric parts compare as numbers, so 3.10 beats 3.9;
 * "3.0.2-beta" equals "3.0.2"; and "1.0" against "1.0-beta" gives -2.
 */
package com.igexin.assist.control.stp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceUtilTest {

	@Test
	public void comparesVersionsPartByPart() {
		assertEquals(1, DeviceUtil.compareVersions("3.10.0", "3.9.9"));
		assertEquals(0, DeviceUtil.compareVersions("3.0.2-beta", "3.0.2"));
		// trailing parts count only when not 0
		assertEquals(0, DeviceUtil.compareVersions("1.2.0", "1.2"));
		// The fourth part 1 is nonzero, so 1.2 is lower and the result is -1.
		assertEquals(-1, DeviceUtil.compareVersions("1.2", "1.2.0.1"));
		assertEquals(-2, DeviceUtil.compareVersions("1.0", "1.0-beta"));
	}
}
