/*
 * Passes the smart-home calls of a UmProtocol parser through one for one. Each method hands its
 * arguments on unchanged and returns the parser's result. The parser is built together with the
 * object, so each SmartHomeClient has its own. Nothing here checks results or enforces an order of
 * calls.
 */
package com.Player.Core;

import com.stream.UmProtocol;

public class SmartHomeClient {
	/**
	 * Built at construction, so it is null only if a caller reassigns this public field.
	 */
	public UmProtocol newAllStreamParser = new UmProtocol();

	public int initSmartHome(String param1, int param2, String param3, String param4) {
		return this.newAllStreamParser.initSmartHome(param1, param2, param3, param4);
	}

	public int smartHomeAddDev() {
		return this.newAllStreamParser.smartHomeAddDev();
	}

	public int smartHomeConnect(String param1) {
		return this.newAllStreamParser.smartHomeConnect(param1);
	}

	public int[] smartHomeGetDevList() {
		return this.newAllStreamParser.smartHomeGetDevList();
	}

	public int smartHomeGetType(int param1) {
		return this.newAllStreamParser.smartHomeGetType(param1);
	}

	public String smartHomeGetUmid(int param1) {
		return this.newAllStreamParser.smartHomeGetUmid(param1);
	}

	public String smartHomeGetVersion() {
		return this.newAllStreamParser.smartHomeGetVersion();
	}

	public int smartHomeRemoveDev() {
		return this.newAllStreamParser.smartHomeRemoveDev();
	}

	public int smartHomeSetDefualt() {
		return this.newAllStreamParser.smartHomeSetDefualt();
	}

	public int smartHomeStop() {
		return this.newAllStreamParser.smartHomeStop();
	}

	public int smartHomeStopAddOrRemove() {
		return this.newAllStreamParser.smartHomeStopAddOrRemove();
	}
}
