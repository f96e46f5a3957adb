/*
 * Checks that IpAddressUtil packs IPv4 with the first octet in the low byte. 0x0101A8C0 reads from
 * the low byte as C0=192, A8=168, 01, 01, giving 192.168.1.1.
 */
package com.hy.ameba.mypublic.utils;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;

import org.junit.Test;

public class IpAddressUtilTest {

	@Test
	public void intIsLittleEndianAddress() throws Exception {
		assertEquals("192.168.1.1", IpAddressUtil.intToInetAddress(0x0101A8C0).getHostAddress());
		assertEquals(0x0101A8C0, IpAddressUtil.inetAddressToInt(InetAddress.getByName("192.168.1.1")));
		// High bytes above 127 keep their value both ways.
		assertEquals("10.0.0.255", IpAddressUtil.intToInetAddress(0xFF00000A).getHostAddress());
		// 0xFF00000A is negative as an int, yet its top byte FF still maps to 255 both ways.
		assertEquals(0xFF00000A, IpAddressUtil.inetAddressToInt(InetAddress.getByName("10.0.0.255")));
	}
}
