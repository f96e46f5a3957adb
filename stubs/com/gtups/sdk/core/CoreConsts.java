/* Stand-in for the Getui UPS SDK's constants: the devices it serves, each with its code. */
package com.gtups.sdk.core;

public class CoreConsts {
	public enum Device {
		SONY(1), HISENSE(2), SMARTISAN(3);

		public final int code;

		Device(int code) {
			this.code = code;
		}
	}
}
