/** Stand-in for the byte-order helpers of the camera P2P SDK: little-endian conversions. */
package com.tutk.IOTC;

public class Packet {

	public static byte[] shortToByteArray_Little(short value) {
		return new byte[] { (byte) value, (byte) (value >> 8) };
	}

	public static short byteArrayToShort_Little(byte[] data, int offset) {
		return (short) ((data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8);
	}

	public static int byteArrayToInt_Little(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
	}
}
