/*
 * Tests ClientCore's device calls against both the server's list and the local list kept in
 * preferences. They cover caching, adding, modifying, reordering and deleting nodes, the umid
 * length limit, state and device info, and sharing. changeDevices runs the same sequence in both
 * modes, so the two stores must expand a multi-channel node into the same child nodes and apply
 * changes to them alike.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevShareInfo;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseDeviceSuperPasswordInfo;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.server.AccountServer;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** Device list, device changes, state and info, sharing. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest extends WebJobsBase {

	/** The nodes under parent; the local list comes whole, the server's by parent. */
	private List<DevItemInfo> list(String parent) {
		ResponseDevList list = ok(call(h -> core.getNodeList(parent, 0, 0, h)));
		return list.b.nodes.stream().filter(n -> parent.equals(n.parent_node_id)).collect(Collectors.toList());
	}

	@Test
	public void cloudListWithCache() {
		registerAndLogin("amy", "pw");
		addCamera("Door", "UMID0001");
		// With isDevListCache on, the first request answers twice: an empty cached list, then the
		// server's list. The second request first answers from the cache, flagged isDevListCache
		// and holding the node just fetched, then answers again, which the last next() consumes.
		core.isDevListCache = true;
		Replies first = new Replies();
		core.getNodeList("0", 0, 10, first);
		assertEquals(0, ((ResponseDevList) first.next().obj).b.nodes.size());
		ResponseDevList fresh = ok(first.next());
		assertEquals("UMID0001", fresh.b.nodes.get(0).umid);
		Replies second = new Replies();
		core.getNodeList("0", 0, 10, second);
		ResponseDevList cached = ok(second.next());
		assertTrue(cached.isDevListCache);
		assertEquals("Door", cached.b.nodes.get(0).node_name);
		second.next();
	}

	@Test
	public void localListKeptInPreferences() {
		core.setLocalList(true);
		// A local add returns a node id at once. The node's conn_params string ends with channel 0
		// and stream 1, and the order argument 3 becomes node_order.
		ResponseAddNode added = ok(call(h -> core.addNodeInfo("Garage", "0", 2, 2, 1, "UMID0002", "", 0, "admin", "pw", 0, 1, 3, 0, 0, h)));
		String id = added.b.node_id;
		List<DevItemInfo> nodes = list("0");
		assertEquals("UMID0002", nodes.get(0).umid);
		assertTrue(nodes.get(0).conn_params.endsWith("DevChNo=0,DevStreamNo=1"));
		assertEquals(3, nodes.get(0).node_order);
		// setPlayHistory marks the node isSelectToPlay in the file at localFilePath. Writing and
		// reading the list also work under another name.
		assertTrue(core.setPlayHistory(id));
		assertTrue(core.readLocalNodeList(core.localFilePath).b.nodes.get(0).isSelectToPlay);
		assertTrue(core.writeLocalNodeList("other", nodes));
		assertEquals("Garage", core.readLocalNodeList("other").b.nodes.get(0).node_name);
	}

	private void changeDevices() {
		// The 4 passed after the password yields four child nodes under the new node's id.
		ResponseAddNode dvr = ok(call(h -> core.addNodeInfo("Shop", "0", 1, 2, 1, "UMIDDVR1", "", 0, "admin", "pw", 4, 0, 0, 0, 0, h)));
		String id = dvr.b.node_id;
		assertEquals(4, list(id).size());
		// modifyNodeInfo takes the password before the user name. Renaming the parent also renames
		// its children with the channel number appended, so the second child is Store 2.
		ok(call(h -> core.modifyNodeInfo(id, "Store", 1, 0, 2, "UMIDDVR1", "", 0, "pw2", "admin", 4, 0, "", 1, h)));
		DevItemInfo modified = list("0").get(0);
		assertEquals("Store", modified.node_name);
		assertTrue(modified.conn_params.contains("DevUserName=admin,DevUserPwd=pw2"));
		assertEquals("Store 2", list(id).get(1).node_name);
		// modifyDevNum cuts the children from 4 to 2.
		ok(call(h -> core.modifyDevNum(id, "UMIDDVR1", 2, h)));
		assertEquals(2, list(id).size());
		// The new order 5 applies to the parent only; its children keep 0.
		ok(call(h -> core.modifyDevNodeOrder(id, 5, h)));
		assertEquals(5, list("0").get(0).node_order);
		assertEquals(0, list(id).get(0).node_order);
		// Deleting the parent leaves no top-level node.
		ok(call(h -> core.deleteNodeInfo(id, 1, 2, h)));
		assertEquals(0, list("0").size());
	}

	@Test
	public void addModifyDeleteInTheCloud() {
		registerAndLogin("ben", "pw");
		changeDevices();
		String a = addCamera("A", "UMIDA");
		// addNodeInfoEx, the single delete by id and umids, and the delete by an array of ids
		// together leave the list empty.
		ResponseAddNode b = ok(call(h -> core.addNodeInfoEx("B", "0", 2, 2, 1, "UMIDB", "", 0, "admin", "pw", 0, 0, 0, 0, null, 0, 0, h)));
		String c = addCamera("C", "UMIDC");
		ok(call(h -> core.deleteNodeInfoEx(a, 2, 2, 0, "UMIDA", "UMIDA", h)));
		ok(call(h -> core.deleteNodeInfos(new String[] { b.b.node_id, c }, 2, 2, h)));
		assertEquals(0, list("0").size());
	}

	@Test
	public void addModifyDeleteInTheLocalList() {
		core.setLocalList(true);
		changeDevices();
		ResponseAddNode dvr = ok(call(h -> core.addNodeInfo("Shop", "0", 1, 2, 1, "UMIDDVR1", "", 0, "admin", "pw", 2, 0, 0, 0, 0, h)));
		String id = dvr.b.node_id;
		// In the local list, deleting the second child and then asking for 3 channels ends with 2
		// children.
		ok(call(h -> core.deleteNodeInfo(list(id).get(1).node_id, 2, 2, h)));
		ok(call(h -> core.modifyDevNum(id, "UMIDDVR1", 3, h)));
		assertEquals(2, list(id).size());
	}

	@Test
	public void umidLongerThanAllowedIsRefused() {
		// This umid has 34 characters. With the limit on, the add is refused with what -104; with
		// the limit off, the local add succeeds.
		String umid = "U123456789012345678901234567890123";
		assertEquals(-104, call(h -> core.addNodeInfo("X", "0", 2, 2, 1, umid, "", 0, "a", "b", 0, 0, 0, 0, 0, h)).what);
		core.setLocalList(true);
		ClientCore.setLimitUmidLength(false);
		try {
			ok(call(h -> core.addNodeInfo("X", "0", 2, 2, 1, umid, "", 0, "a", "b", 0, 0, 0, 0, 0, h)));
		} finally {
			ClientCore.setLimitUmidLength(true);
		}
	}

	@Test
	public void stateAndDeviceInfo() {
		registerAndLogin("cat", "pw");
		addCamera("Hall", "UMIDH");
		// The added camera reports state 1, and an umid that was never added reports 0.
		ResponseDevState state = ok(call(h -> core.getDevState(Arrays.asList("UMIDH", "UMIDX"), h)));
		assertEquals(1, state.b.devs.get(0).state);
		assertEquals(0, state.b.devs.get(1).state);
		// alarmSettings arms the device, which the getDevState overload with a leading 1 shows as
		// arm_state 1.
		ok(call(h -> core.alarmSettings(1, "", new int[] { 1 }, h, "UMIDH")));
		ResponseDevState armed = ok(call(h -> core.getDevState(1, Collections.singletonList("UMIDH"), h)));
		assertEquals(1, armed.b.devs.get(0).arm_state);

		ResponseDeviceSuperPasswordInfo superPwd = ok(call(h -> core.getDeviceSuperPasswordInfo(1, "cat@mail.test", "", "app", APP_KEY, "00:11:22", h)));
		// The super password has 8 characters. Version 2.1, published for model IPC-7, is returned
		// when 2.0 is given as the current version.
		assertEquals(8, superPwd.b.super_password.length());
		server.publish("firmware", (JSONObject) JSONObject.parse("{\"model\":\"IPC-7\",\"version\":\"2.1\"}"));
		ResponseDeviceLastVersion version = ok(call(h -> core.getDeviceLastVersion(h, "IPC-7", "2.0")));
		assertEquals("2.1", version.b.version);
		ResponseDeviceHtmlMsg html = ok(call(h -> core.getDeviceHtmlMsg(h, "UMIDH", "admin", "pw", "", 0, 0, 0)));
		// The new device has no expiry entries in either the html message or the service list.
		assertEquals(0, html.b.expire.size());
		ResponseGetDevicePayMsg pay = ok(call(h -> core.getDeviceServiceList(h, Collections.singletonList("UMIDH"))));
		assertEquals(0, pay.b.devs.get(0).expire.size());
		// clearUserByDeviceId removes the device from the user's list.
		ok(call(h -> core.clearUserByDeviceId("UMIDH", "cat", "pw", "app", APP_KEY, h)));
		assertEquals(0, list("0").size());
	}

	@Test
	public void shareWithAnotherUser() {
		ok(call(h -> core.registeredUser("dan", "pw", "Dan", "", "", "", h)));
		registerAndLogin("eve", "pw");
		String id = addCamera("Yard", "UMIDY");
		// After sharing, the share info names the recipient. The recipient, once logged in, sees
		// the owner in share_sou together with the node name.
		ok(call(h -> core.addShareDevice(h, ShareTypeDef.SHARE_ADD, 1, Collections.singletonList(id), "dan", Collections.singletonList(0))));
		ResponseDevShareInfo info = ok(call(h -> core.getDevShareInfo(id, h)));
		assertEquals("dan", info.b.share_list.get(0).to_userid);
		ok(call(h -> core.loginServerAtUserId("dan", "pw", "", h)));
		ResponseGetShareDeviceList shared = ok(call(h -> core.getShareDeviceList(h, 2)));
		assertEquals("eve", shared.b.nodes.get(0).share_sou);
		assertEquals("Yard", shared.b.nodes.get(0).node_name);
		// From the recipient's session, sharing the same device to its owner gives NOT_FOUND.
		assertEquals(AccountServer.NOT_FOUND, call(h -> core.addShareDevice(h, ShareTypeDef.SHARE_ADD, 1, Collections.singletonList(id), "eve", null)).what);
	}
}
