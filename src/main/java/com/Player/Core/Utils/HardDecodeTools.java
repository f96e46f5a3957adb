package com.Player.Core.Utils;

public class HardDecodeTools {
	/**
	 * Handed to PlayerCore.setHardwareDecode by an app that decodes in hardware; PlayerCore only
	 * keeps it.
	 */
	public interface SupportHardDecodeInterface {
	}
}
