// Part of the UmProtocol stand-in: the legacy platform server (accounts, device tree, arming, alarm records, push, permissions, groups, messages), alarm server, port server, smart home, SFI file operations.
package com.stream;

import android.util.Log;

import com.Player.Source.Date_Time;
import com.Player.Source.TAccepterUser;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TAlarmSetInfor;
import com.Player.Source.TBabyInfo;
import com.Player.Source.TCurriculumInfo;
import com.Player.Source.TDemoDevInfo;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TDevNodeInfor;
import com.Player.Source.TFileListNode;
import com.Player.Source.TFileOpOrder;
import com.Player.Source.TFoodInfo;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TLoginBackParam;
import com.Player.Source.TLoginParam;
import com.Player.Source.TNewVerInfo;
import com.Player.Source.TSystemMsg;
import com.Player.Source.TVendor;
import com.Player.web.response.ActionStateInfo;
import com.Player.web.response.NotifyStateInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The platform server stands at the "platform" address of the data file and keeps its accounts
 * (the data file's "accounts": password, e-mail, permissions, device tree, arming, alarm records,
 * groups, shares) in memory. Clients are kept by handle, shared by every UmProtocol instance.
 * Results: 1 or a new id (0 for connect, login, logout) when done; -1 no client, not connected or
 * not logged in; -2 no such account, node, device or list; -3 wrong password, code or no
 * permission; -4 bad input. Devices with an "alarm" entry raise one every "every" seconds while
 * online, counted from the first time anyone looks: alarm servers watching the device get it, and
 * accounts that armed the device record it and push it to their clients.
 */
class SimPlatform {
	static final String TAG = "UmProtocol";
	static final int NO_CONNECT = 0;
	static final int CONNECT_OK = 2;
	static final int LOGIN_OK = 3;
	static final int DISCONNECT = 4;
	static final int PUSH_UPDATE_NODE = 4;
	static final int PUSH_DEL_NODE = 5;
	static final int PUSH_DEV_ALARM = 7;
	static final int PUSH_PWD_MODIFYED = 10;
	static final int POP_ADD_CAMERA = 1;
	static final int POP_DEL_CAMERA = 2;
	static final int POP_CH_CONN_PARAM = 3;
	static final int POP_CH_NAME = 4;
	private static final int KEEP = 200;
	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

	/** A client of the platform server: where it points, its state, account and pushes. */
	private static class Client {
		final String ip;
		final int port;
		int state = NO_CONNECT;
		JSONObject account;
		String error = "";
		final ArrayDeque<Object[]> pushes = new ArrayDeque<Object[]>();
		final Map<Integer, Object> current = new HashMap<Integer, Object>();
		TFileListNode node;

		Client(String ip, int port) {
			this.ip = ip;
			this.port = port;
		}
	}

	private static class AlarmServer {
		final SimDevice device;
		final ArrayDeque<TAlarmPushInfor> messages = new ArrayDeque<TAlarmPushInfor>();

		AlarmServer(SimDevice device) {
			this.device = device;
		}
	}

	private static class PortServer {
		final JSONObject account;
		final int basePort;
		final Map<Integer, String> ports = new HashMap<Integer, String>();

		PortServer(JSONObject account, int basePort) {
			this.account = account;
			this.basePort = basePort;
		}
	}

	private static class SmartHome {
		String ip = "";
		int port;
		String user = "";
		String pwd = "";
		SimDevice hub;
	}

	private static final Map<Long, Client> clients = new HashMap<Long, Client>();
	private static final Map<SimSession, Long> lastClient = new WeakHashMap<SimSession, Long>();
	private static final Map<Long, AlarmServer> alarmServers = new HashMap<Long, AlarmServer>();
	private static final Map<SimDevice, Long> alarmClock = new HashMap<SimDevice, Long>();
	private static final Map<Long, PortServer> portServers = new HashMap<Long, PortServer>();
	private static final Map<Long, String[]> securityCodes = new HashMap<Long, String[]>();
	private static final Map<Long, String> resetHandles = new HashMap<Long, String>();
	private static final Map<SimSession, List<TAccepterUser>> accepters = new WeakHashMap<SimSession, List<TAccepterUser>>();
	private static final Map<SimSession, SmartHome> smartHomes = new WeakHashMap<SimSession, SmartHome>();
	private static final Map<SimSession, SimSession> smartSwitches = new WeakHashMap<SimSession, SimSession>();
	private static final Map<Integer, TFileOpOrder> sfiAsks = new HashMap<Integer, TFileOpOrder>();
	private static final Random random = new Random();
	private static boolean push = true;
	private static int alarmNotifyParam;
	private static int alarmCount;

	private static JSONObject platform() {
		JSONObject p = SimWorld.get().data.getJSONObject("platform");
		return p != null ? p : new JSONObject();
	}

	private static JSONObject account(String user) {
		JSONArray accounts = SimWorld.get().accounts;
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.getJSONObject(i).getString("user").equals(user)) {
				return accounts.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONArray array(JSONObject o, String key) {
		if (o.getJSONArray(key) == null) {
			o.put(key, new JSONArray());
		}
		return o.getJSONArray(key);
	}

	private static JSONObject object(JSONObject o, String key) {
		if (o.getJSONObject(key) == null) {
			o.put(key, new JSONObject());
		}
		return o.getJSONObject(key);
	}

	/** A client connected to the server (logged in or not), else null. */
	private static Client connected(long client) {
		Client c = clients.get(client);
		return c != null && (c.state == CONNECT_OK || c.state == LOGIN_OK) ? c : null;
	}

	private static Client logged(long client) {
		Client c = clients.get(client);
		return c != null && c.state == LOGIN_OK ? c : null;
	}

	private static int fail(Client c, int code, String error) {
		c.error = error;
		return code;
	}

	private static boolean may(JSONObject account, int pop) {
		return account.getIntValue("allPop") > 0 || array(account, "pops").contains(pop);
	}

	private static void pushOthers(Client from, int type, Object payload) {
		for (Client c : clients.values()) {
			if (c != from && c.state == LOGIN_OK && c.account == from.account) {
				queue(c, type, payload);
			}
		}
	}

	private static void queue(Client c, int type, Object payload) {
		if (c.pushes.size() >= KEEP) {
			c.pushes.poll();
		}
		c.pushes.add(new Object[]{type, payload});
	}

	static synchronized String GetLastError(SimSession session, long client) {
		Client c = clients.get(client);
		return c != null ? c.error : null;
	}

	/** The state of the client this instance made last, 0 before it made one. */
	static synchronized int GetLoginStatus(SimSession session) {
		Long h = lastClient.get(session);
		return h != null ? ClientGetState(session, h) : NO_CONNECT;
	}

	// Platform (MPI) server login & push

	static synchronized long CreateClient(SimSession session, String ip, int port) {
		if (ip == null || ip.length() == 0) {
			return 0;
		}
		long h = SimWorld.newHandle();
		clients.put(h, new Client(ip, port));
		lastClient.put(session, h);
		return h;
	}

	static synchronized int ClientConnectServer(SimSession session, long client) {
		Client c = clients.get(client);
		if (c == null) {
			return -1;
		}
		JSONObject p = platform();
		if (!c.ip.equals(p.getString("ip")) || c.port != p.getIntValue("port")) {
			c.state = DISCONNECT;
			return fail(c, -1, "no platform server at " + c.ip + ":" + c.port);
		}
		if (c.state != LOGIN_OK) {
			c.state = CONNECT_OK;
		}
		return 0;
	}

	static synchronized int ClientLoginEx(SimSession session, long client, String user, String pwd, String appKey,
			TLoginParam param, TLoginBackParam back) {
		Client c = connected(client);
		if (c == null) {
			return -1;
		}
		JSONObject account = account(user);
		if (account == null) {
			return fail(c, -2, "no such user: " + user);
		}
		if (!account.getString("password").equals(pwd)) {
			return fail(c, -3, "wrong password");
		}
		c.account = account;
		c.state = LOGIN_OK;
		c.error = "";
		if (back != null) {
			JSONArray pops = array(account, "pops");
			back.bIfAllPop = account.getIntValue("allPop");
			back.iUserPopNum = pops.size();
			back.ucUserPopTable = new byte[pops.size()];
			for (int i = 0; i < pops.size(); i++) {
				back.ucUserPopTable[i] = (byte) pops.getIntValue(i);
			}
		}
		return 0;
	}

	static synchronized int ClientLogout(SimSession session, long client) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		c.account = null;
		c.state = CONNECT_OK;
		c.pushes.clear();
		return 0;
	}

	static synchronized int ClientGetState(SimSession session, long client) {
		Client c = clients.get(client);
		return c != null ? c.state : NO_CONNECT;
	}

	static synchronized int ClientCleanup(SimSession session, long client, boolean on) {
		return clients.remove(client) != null ? 0 : -1;
	}

	static synchronized boolean checkServerState(SimSession session, long client) {
		return connected(client) != null;
	}

	static synchronized boolean SetClientPush(SimSession session, boolean on) {
		push = on;
		return true;
	}

	/** The type of the next push waiting for the client, 0 when none; its content is then read by type. */
	static synchronized int Client_GetPushMsg(SimSession session, long client, int reserve) {
		raiseDueAlarms();
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		Object[] next = c.pushes.poll();
		if (next == null) {
			return 0;
		}
		int type = (Integer) next[0];
		c.current.put(type, next[1]);
		if (next[1] instanceof TFileListNode) {
			c.node = (TFileListNode) next[1];
		}
		return type;
	}

	static synchronized TAlarmPushInfor Client_GetPushAlarmInfo(SimSession session, long client) {
		Client c = clients.get(client);
		return c != null ? (TAlarmPushInfor) c.current.get(PUSH_DEV_ALARM) : null;
	}

	static synchronized TFileListNode Client_GetModifyNode(SimSession session, long client) {
		Client c = clients.get(client);
		return c != null ? c.node : null;
	}

	static synchronized String Client_GetMessage(SimSession session, long client, int type) {
		Client c = clients.get(client);
		Object o = c != null ? c.current.get(type) : null;
		return o instanceof String ? (String) o : null;
	}

	/** Bit i stands for the i-th vendor the server serves. */
	static synchronized int Client_GetQueryMnVendor(SimSession session, long client) {
		if (connected(client) == null) {
			return 0;
		}
		return (1 << array(platform(), "vendors").size()) - 1;
	}

	/** The vendor of the lowest bit set. */
	static synchronized TVendor Client_GetMnVendor(SimSession session, int bits) {
		JSONArray vendors = array(platform(), "vendors");
		int i = Integer.numberOfTrailingZeros(bits);
		if (bits == 0 || i >= vendors.size()) {
			return null;
		}
		TVendor vendor = new TVendor();
		vendor.iVendorId = vendors.getJSONObject(i).getIntValue("id");
		vendor.sVendorName = vendors.getJSONObject(i).getString("name");
		return vendor;
	}

	static synchronized TNewVerInfo ClientGetNewVerInfo(SimSession session, long client, int type, String param1, String param2) {
		if (connected(client) == null) {
			return null;
		}
		JSONArray versions = array(platform(), "versions");
		for (int i = 0; i < versions.size(); i++) {
			JSONObject v = versions.getJSONObject(i);
			if (v.getIntValue("type") == type) {
				TNewVerInfo info = new TNewVerInfo();
				info.iClientType = type;
				info.sNewVersion = v.getString("version");
				info.sUrl = v.getString("url");
				info.sDescription = v.getString("description");
				info.bForceUpdate = v.getIntValue("force");
				return info;
			}
		}
		return null;
	}

	// Platform device tree, groups, map coordinates

	private static JSONObject node(JSONObject account, String id) {
		JSONArray tree = array(account, "tree");
		for (int i = 0; i < tree.size(); i++) {
			if (tree.getJSONObject(i).getString("id").equals(id)) {
				return tree.getJSONObject(i);
			}
		}
		return null;
	}

	private static String devId(JSONObject node) {
		String conn = node.getString("conn");
		return conn == null || conn.length() == 0 ? "" : TDevNodeInfor.changeToTDevNodeInfor(conn, 0).pDevId;
	}

	/** The first node of the account's tree that holds the device. */
	private static JSONObject nodeOf(JSONObject account, String dev) {
		JSONArray tree = array(account, "tree");
		for (int i = 0; i < tree.size(); i++) {
			if (devId(tree.getJSONObject(i)).equals(dev)) {
				return tree.getJSONObject(i);
			}
		}
		return null;
	}

	/** The device a node id or device id names, when it is in the account's tree. */
	private static String device(JSONObject account, String nodeOrDev) {
		if (nodeOrDev == null || nodeOrDev.length() == 0) {
			return null;
		}
		JSONObject node = node(account, nodeOrDev);
		if (node != null) {
			return devId(node).length() > 0 ? devId(node) : null;
		}
		return nodeOf(account, nodeOrDev) != null ? nodeOrDev : null;
	}

	private static TFileListNode toNode(JSONObject account, JSONObject n) {
		TFileListNode node = new TFileListNode();
		node.iNodeType = n.getIntValue("type");
		node.dwNodeId = n.getString("id");
		node.dwParentNodeId = n.getString("parent");
		node.sNodeName = n.getString("name");
		node.sConnParam = n.containsKey("conn") ? n.getString("conn") : "";
		node.iConnMode = n.containsKey("connMode") ? n.getIntValue("connMode") : (node.sConnParam.length() > 0 ? 2 : 0);
		List<Integer> pops = new ArrayList<Integer>();
		JSONArray own = n.getJSONArray("pops");
		JSONArray from = own != null ? own : array(account, "pops");
		for (int i = 0; i < from.size(); i++) {
			if (own != null || from.getIntValue(i) >= 60) {
				pops.add(from.getIntValue(i));
			}
		}
		node.iDevPopNum = pops.size();
		node.ucDevPopTable = new byte[pops.size()];
		for (int i = 0; i < pops.size(); i++) {
			node.ucDevPopTable[i] = pops.get(i).byteValue();
		}
		return node;
	}

	private static String conn(int vendor, String devId, String ip, int port, String user, String pwd, int ch) {
		return "VendorId=" + vendor + ",DevId=" + (devId == null ? "" : devId) + ",DevIp=" + (ip == null ? "" : ip)
				+ ",DevPort=" + port + ",DevUserName=" + (user == null ? "" : user) + ",DevUserPwd="
				+ (pwd == null ? "" : pwd) + ",DevChNo=" + ch + ",DevStreamNo=1";
	}

	/** The new node's id, or an error code. */
	private static int addNode(long client, TFileListNode parent, int type, int connMode, String name, String conn) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		if (!may(c.account, POP_ADD_CAMERA)) {
			return fail(c, -3, "no permission to add devices");
		}
		String parentId = parent == null || parent.dwNodeId == null ? "0" : parent.dwNodeId;
		if (!parentId.equals("0") && node(c.account, parentId) == null) {
			return fail(c, -2, "no such node: " + parentId);
		}
		if (name == null || name.length() == 0) {
			return fail(c, -4, "no name");
		}
		JSONArray tree = array(c.account, "tree");
		int id = 0;
		for (int i = 0; i < tree.size(); i++) {
			id = Math.max(id, Integer.parseInt(tree.getJSONObject(i).getString("id")));
		}
		JSONObject n = new JSONObject();
		n.put("id", String.valueOf(++id));
		n.put("parent", parentId);
		n.put("type", type);
		n.put("name", name);
		n.put("connMode", connMode);
		if (conn != null) {
			n.put("conn", conn);
		}
		tree.add(n);
		pushOthers(c, PUSH_UPDATE_NODE, toNode(c.account, n));
		return id;
	}

	/** Changes a node's fields (null leaves one as it is): 1, or an error code. */
	private static int modifyNode(long client, TFileListNode node, String name, String conn, int pop) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONObject n = node == null ? null : node(c.account, node.dwNodeId);
		if (n == null) {
			return fail(c, -2, "no such node");
		}
		if (!may(c.account, pop)) {
			return fail(c, -3, "no permission");
		}
		if (name != null) {
			n.put("name", name);
		}
		if (conn != null) {
			n.put("conn", conn);
		}
		pushOthers(c, PUSH_UPDATE_NODE, toNode(c.account, n));
		return 1;
	}

	private static String id(int ret) {
		return ret > 0 ? String.valueOf(ret) : null;
	}

	/** iDevType 0 lists every node, else the nodes of that type. */
	static synchronized long ClientListQuery(SimSession session, long client, int type) {
		Client c = logged(client);
		if (c == null) {
			return 0;
		}
		List<TFileListNode> nodes = new ArrayList<TFileListNode>();
		JSONArray tree = array(c.account, "tree");
		for (int i = 0; i < tree.size(); i++) {
			if (type == 0 || tree.getJSONObject(i).getIntValue("type") == type) {
				nodes.add(toNode(c.account, tree.getJSONObject(i)));
			}
		}
		return SimList.open(nodes);
	}

	static synchronized int ClientListMoveFirst(SimSession session, long client, long list) {
		return SimList.moveFirst(list);
	}

	static synchronized TFileListNode ClientListGetNextNode(SimSession session, long client, long list) {
		return SimList.next(list, TFileListNode.class);
	}

	static synchronized int ClientList_Release(SimSession session, long client, long list) {
		return SimList.release(list);
	}

	static synchronized String Client_AddDevNode(SimSession session, long client, TFileListNode parent, int reserve, String name,
			String ip1, String ip2, int port) {
		return id(addNode(client, parent, 1, 0, name, conn(1009, "", ip1, port, "admin", "", 0)));
	}

	static synchronized String Client_AddDevNodeEx(SimSession session, long client, TFileListNode parent, int reserve, String name,
			int vendor, int type, String user, String pwd, String ip, int port, int qos) {
		return id(addNode(client, parent, type, 0, name, conn(vendor, "", ip, port, user, pwd, 0)));
	}

	static synchronized String Client_AddDevNodeExEx(SimSession session, long client, TFileListNode parent, int reserve, String name,
			int vendor, int type, String user, String pwd, int loginType, String ip1, String ip2, int port, int connMode, int qos) {
		return id(addNode(client, parent, type, connMode, name, conn(vendor, "", ip1, port, user, pwd, 0)));
	}

	static synchronized int Client_AddFileFoldNode(SimSession session, long client, TFileListNode parent, String name) {
		return addNode(client, parent, 0, 0, name, null);
	}

	static synchronized int Client_AddP2pCloudDev(SimSession session, long client, TFileListNode parent, String name, String devId,
			String user, String pwd, int ch, int ifStruct) {
		return addNode(client, parent, 1, 2, name, conn(1009, devId, "", 0, user, pwd, ch));
	}

	static synchronized int Client_AddP2pCloudCamera(SimSession session, long client, TFileListNode parent, String name, String devId,
			String user, String pwd, int ch, int ifStruct) {
		return addNode(client, parent, 2, 2, name, conn(1009, devId, "", 0, user, pwd, ch));
	}

	static synchronized int Client_AddDirectDev(SimSession session, long client, TFileListNode parent, String name, int urlType,
			String host, int port, String user, String pwd, int ch, int search) {
		return addNode(client, parent, 1, 0, name, conn(1009, "", host, port, user, pwd, ch));
	}

	static synchronized int Client_AddDirectCamera(SimSession session, long client, TFileListNode parent, String name, int urlType,
			String host, int port, String user, String pwd, int ch, int search) {
		return addNode(client, parent, 2, 0, name, conn(1009, "", host, port, user, pwd, ch));
	}

	static synchronized int Client_ModifyP2pCloudDev(SimSession session, long client, TFileListNode node, String name, String devId,
			String user, String pwd, int ch, int ifStruct) {
		return modifyNode(client, node, name, conn(1009, devId, "", 0, user, pwd, ch), POP_CH_CONN_PARAM);
	}

	static synchronized int Client_ModifyP2pCloudCamera(SimSession session, long client, TFileListNode node, String name,
			String devId, String user, String pwd, int ch, int ifStruct, int cameraType) {
		return modifyNode(client, node, name, conn(1009, devId, "", 0, user, pwd, ch), POP_CH_CONN_PARAM);
	}

	static synchronized int Client_ModifyDirectDev(SimSession session, long client, TFileListNode node, String name, int urlType,
			String host, int port, String user, String pwd, int ch, int search) {
		return modifyNode(client, node, name, conn(1009, "", host, port, user, pwd, ch), POP_CH_CONN_PARAM);
	}

	static synchronized int Client_ModifyDirectCamera(SimSession session, long client, TFileListNode node, String name, int urlType,
			String host, int port, String user, String pwd, int ch, int search, int cameraType) {
		return modifyNode(client, node, name, conn(1009, "", host, port, user, pwd, ch), POP_CH_CONN_PARAM);
	}

	static synchronized int Client_ModifyNodeName(SimSession session, long client, TFileListNode node, String name) {
		if (name == null || name.length() == 0) {
			return -4;
		}
		return modifyNode(client, node, name, null, POP_CH_NAME);
	}

	static synchronized int Client_ModifyDevNodeInfo(SimSession session, long client, TFileListNode node, TDevNodeInfor info) {
		if (info == null) {
			return -4;
		}
		return modifyNode(client, node, null, conn(info.dwVendorId, info.pDevId, info.pAddress, info.devport, info.pDevUser,
				info.pDevPwd, info.iChNo), POP_CH_CONN_PARAM);
	}

	static synchronized TDevNodeInfor Client_QueryDevNodeInfo(SimSession session, long client, TFileListNode node) {
		Client c = logged(client);
		JSONObject n = c == null || node == null ? null : node(c.account, node.dwNodeId);
		if (n == null || !n.containsKey("conn")) {
			return null;
		}
		TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor(n.getString("conn"), n.getIntValue("connMode"));
		info.iNodeType = n.getIntValue("type");
		info.sNodeName = n.getString("name");
		return info;
	}

	/** Deletes the node and everything under it. */
	static synchronized int Client_DelDevNode(SimSession session, long client, TFileListNode node) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		if (node == null || node(c.account, node.dwNodeId) == null) {
			return fail(c, -2, "no such node");
		}
		if (!may(c.account, POP_DEL_CAMERA)) {
			return fail(c, -3, "no permission to delete devices");
		}
		List<String> gone = new ArrayList<String>();
		gone.add(node.dwNodeId);
		JSONArray tree = array(c.account, "tree");
		for (int i = 0; i < gone.size(); i++) {
			for (int j = 0; j < tree.size(); j++) {
				if (tree.getJSONObject(j).getString("parent").equals(gone.get(i))) {
					gone.add(tree.getJSONObject(j).getString("id"));
				}
			}
		}
		for (int j = tree.size() - 1; j >= 0; j--) {
			if (gone.contains(tree.getJSONObject(j).getString("id"))) {
				tree.remove(j);
			}
		}
		pushOthers(c, PUSH_DEL_NODE, node);
		return 1;
	}

	static synchronized int Client_DevGroupAddDevGroup(SimSession session, long client, String id, String name) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		if (id == null || id.length() == 0) {
			return fail(c, -4, "no group id");
		}
		JSONArray groups = array(c.account, "groups");
		for (int i = 0; i < groups.size(); i++) {
			if (groups.getJSONObject(i).getString("id").equals(id)) {
				groups.getJSONObject(i).put("name", name);
				return 1;
			}
		}
		JSONObject g = new JSONObject();
		g.put("id", id);
		g.put("name", name);
		groups.add(g);
		return 1;
	}

	static synchronized int Client_DevGroupDelDevGroup(SimSession session, long client, String id) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONArray groups = array(c.account, "groups");
		for (int i = 0; i < groups.size(); i++) {
			if (groups.getJSONObject(i).getString("id").equals(id)) {
				groups.remove(i);
				return 1;
			}
		}
		return fail(c, -2, "no such group: " + id);
	}

	static synchronized int Client_DevGroupQueryDevGroupList(SimSession session, long client) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		List<TGroupInfor> list = new ArrayList<TGroupInfor>();
		JSONArray groups = array(c.account, "groups");
		for (int i = 0; i < groups.size(); i++) {
			TGroupInfor g = new TGroupInfor();
			g.sGroupId = groups.getJSONObject(i).getString("id");
			g.sGroupName = groups.getJSONObject(i).getString("name");
			list.add(g);
		}
		return (int) SimList.open(list);
	}

	/** Rewinds the list: its handle is the position GetNextData reads from, 0 for an empty list. */
	static synchronized int Client_DevGroupListGetFirsNodetPos(SimSession session, int list) {
		if (SimList.moveFirst(list) < 0) {
			return -1;
		}
		return SimList.size(list) > 0 ? list : 0;
	}

	static synchronized TGroupInfor Client_DevGroupListGetNextData(SimSession session, int list) {
		return SimList.next(list, TGroupInfor.class);
	}

	static synchronized int Client_DevGroupListRelease(SimSession session, int list) {
		return SimList.release(list);
	}

	static synchronized int CoordinateSetDevCoor(SimSession session, long client, String umid, int x, int y) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		if (device(c.account, umid) == null) {
			return fail(c, -2, "no such device: " + umid);
		}
		object(c.account, "coords").put(umid, new int[]{x, y});
		return 1;
	}

	static synchronized int CoordinateDelDevCoor(SimSession session, long client, String umid) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		return object(c.account, "coords").remove(umid) != null ? 1 : fail(c, -2, "no coordinates of " + umid);
	}

	// Platform account: register, password, email

	private static void mail(String to, String text) {
		Log.i(TAG, "platform mail to " + to + ": " + text);
	}

	private static JSONObject accountOf(String userOrEmail) {
		JSONArray accounts = SimWorld.get().accounts;
		for (int i = 0; i < accounts.size(); i++) {
			JSONObject a = accounts.getJSONObject(i);
			if (a.getString("user").equals(userOrEmail) || userOrEmail.equals(a.getString("email"))) {
				return a;
			}
		}
		return null;
	}

	private static int register(long client, String user, String pwd, String email) {
		Client c = connected(client);
		if (c == null) {
			return -1;
		}
		if (user == null || user.length() == 0 || pwd == null || pwd.length() == 0) {
			return fail(c, -4, "user name and password are needed");
		}
		if (account(user) != null) {
			return fail(c, -3, "user exists: " + user);
		}
		JSONObject a = new JSONObject();
		a.put("user", user);
		a.put("password", pwd);
		a.put("email", email == null ? "" : email);
		a.put("pops", JSON.parseArray("[1, 2, 3, 4, 61, 62, 63, 64, 65, 66, 67, 68]"));
		a.put("tree", new JSONArray());
		SimWorld.get().accounts.add(a);
		return 1;
	}

	static synchronized int Client_RegisterAccountByNoActive(SimSession session, long client, String account, int loginMode,
			String pwd, String remark, String country, String language, String email) {
		return register(client, account, pwd, email);
	}

	static synchronized int Client_RegisterAccountByNoActiveV2(SimSession session, long client, String account, int loginMode,
			String pwd, String remark, String country, String language, String mobile, String email) {
		return register(client, account, pwd, email);
	}

	/** Sends a six-digit code to the user; the positive answer names the request when registering. */
	static synchronized int Client_RequestSendSecurityCode(SimSession session, long client, String user) {
		Client c = connected(client);
		if (c == null) {
			return -1;
		}
		if (user == null || user.length() == 0) {
			return fail(c, -4, "no user name");
		}
		long request = SimWorld.newHandle();
		String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
		securityCodes.put(request, new String[]{user, code});
		mail(user, "security code " + code);
		return (int) request;
	}

	static synchronized int Client_RegisterBySecurityCode(SimSession session, long client, String server, String user, String pwd,
			int request, String code) {
		Client c = connected(client);
		if (c == null) {
			return -1;
		}
		String[] sent = securityCodes.get((long) request);
		if (sent == null || !sent[0].equals(user) || !sent[1].equals(code)) {
			return fail(c, -3, "wrong security code");
		}
		securityCodes.remove((long) request);
		return register(client, user, pwd, "");
	}

	static synchronized int Client_ForgetPwd(SimSession session, long client, String userOrEmail) {
		Client c = connected(client);
		if (c == null) {
			return -1;
		}
		JSONObject a = userOrEmail == null ? null : accountOf(userOrEmail);
		if (a == null || a.getString("email") == null || a.getString("email").length() == 0) {
			return fail(c, -2, "no e-mail for " + userOrEmail);
		}
		mail(a.getString("email"), "password reset for " + a.getString("user"));
		return 1;
	}

	static synchronized String Client_QueryRegEmail(SimSession session, long client, String user) {
		Client c = connected(client);
		JSONObject a = c == null || user == null ? null : account(user);
		return a != null ? a.getString("email") : "";
	}

	static synchronized int Client_SendResetPasswordEmail(SimSession session, long client, String email) {
		return Client_ForgetPwd(session, client, email);
	}

	static synchronized long createSendResetPWDHandle(SimSession session, String server, int port, String uid, String email) {
		JSONObject p = platform();
		if (server == null || !server.equals(p.getString("ip")) || port != p.getIntValue("port")) {
			return 0;
		}
		long h = SimWorld.newHandle();
		resetHandles.put(h, email);
		return h;
	}

	static synchronized String queryRegEmailSendResetPWD(SimSession session, long handle, String uid, String reserve) {
		if (!resetHandles.containsKey(handle)) {
			return null;
		}
		JSONObject a = uid == null ? null : account(uid);
		return a != null ? a.getString("email") : "";
	}

	/** Mails the reset to the account's e-mail when it is the one the handle was made with. */
	static synchronized int SendResetPasswordEmail(SimSession session, long handle, String uid, String pwd) {
		String email = resetHandles.get(handle);
		if (email == null) {
			return -1;
		}
		JSONObject a = uid == null ? null : account(uid);
		if (a == null || !a.getString("email").equals(email)) {
			return -2;
		}
		mail(email, "password reset for " + uid);
		return 1;
	}

	static synchronized int destroySendResetPWDHandle(SimSession session, long handle) {
		return resetHandles.remove(handle) != null ? 0 : -1;
	}

	static synchronized int Client_ModifyUserPwd(SimSession session, long client, String cur, String pwd, String confirm) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		if (!c.account.getString("password").equals(cur)) {
			return fail(c, -3, "wrong password");
		}
		if (pwd == null || pwd.length() == 0 || !pwd.equals(confirm)) {
			return fail(c, -4, "new passwords differ");
		}
		c.account.put("password", pwd);
		pushOthers(c, PUSH_PWD_MODIFYED, "password of " + c.account.getString("user") + " changed");
		return 1;
	}

	/** Changes the password of the device's user named in the account's node, on the device too. */
	static synchronized int Client_ModifyDevPwd(SimSession session, long client, String devId, String pwd, String newPwd) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		String dev = device(c.account, devId);
		SimDevice d = dev != null ? SimWorld.get().byUmid(dev) : null;
		if (d == null) {
			return fail(c, -2, "no such device: " + devId);
		}
		JSONObject node = nodeOf(c.account, dev);
		TDevNodeInfor info = TDevNodeInfor.changeToTDevNodeInfor(node.getString("conn"), 0);
		synchronized (d) {
			if (pwd == null || !pwd.equals(d.password(info.pDevUser))) {
				return fail(c, -3, "wrong device password");
			}
			d.data.getJSONObject("users").put(info.pDevUser, newPwd);
		}
		node.put("conn", conn(info.dwVendorId, info.pDevId, info.pAddress, info.devport, info.pDevUser, newPwd, info.iChNo));
		return 1;
	}

	// Platform permissions & sharing

	static synchronized int Client_CheckGlobalPop(SimSession session, long client, int pop) {
		Client c = logged(client);
		return c == null ? -1 : may(c.account, pop) ? 1 : 0;
	}

	static synchronized int Client_CheckDevPop(SimSession session, long client, TFileListNode node, int pop) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		for (int i = 0; node != null && i < node.iDevPopNum; i++) {
			if (node.ucDevPopTable[i] == pop) {
				return 1;
			}
		}
		return 0;
	}

	/** Shares a device of the account with another user, who finds it in his tree; pops "61##62". */
	static synchronized int EMPDevEmpower(SimSession session, long client, String umid, String user, String pops) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONObject to = user == null ? null : account(user);
		String dev = device(c.account, umid);
		if (to == null || to == c.account || dev == null) {
			return fail(c, -2, "no such user or device");
		}
		if (!may(c.account, 66)) {
			return fail(c, -3, "no permission to share");
		}
		CancelDevEmpower(session, client, dev, user);
		JSONArray popList = new JSONArray();
		for (String p : (pops == null ? "" : pops).split("##")) {
			if (p.trim().matches("\\d+")) {
				popList.add(Integer.parseInt(p.trim()));
			}
		}
		JSONObject share = new JSONObject();
		share.put("user", user);
		share.put("pops", pops);
		array(object(c.account, "shares"), dev).add(share);
		JSONObject mine = nodeOf(c.account, dev);
		JSONArray toTree = array(to, "tree");
		int id = 0;
		for (int i = 0; i < toTree.size(); i++) {
			id = Math.max(id, Integer.parseInt(toTree.getJSONObject(i).getString("id")));
		}
		JSONObject n = (JSONObject) mine.clone();
		n.put("id", String.valueOf(id + 1));
		n.put("parent", "0");
		n.put("pops", popList);
		n.put("sharedBy", c.account.getString("user"));
		toTree.add(n);
		return 1;
	}

	static synchronized int CancelDevEmpower(SimSession session, long client, String umid, String user) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONArray shares = array(object(c.account, "shares"), umid);
		boolean found = false;
		for (int i = shares.size() - 1; i >= 0; i--) {
			if (shares.getJSONObject(i).getString("user").equals(user)) {
				shares.remove(i);
				found = true;
			}
		}
		JSONObject to = user == null ? null : account(user);
		JSONArray toTree = to == null ? new JSONArray() : array(to, "tree");
		for (int i = toTree.size() - 1; i >= 0; i--) {
			JSONObject n = toTree.getJSONObject(i);
			if (c.account.getString("user").equals(n.getString("sharedBy")) && umid.equals(devId(n))) {
				toTree.remove(i);
			}
		}
		return found ? 1 : fail(c, -2, umid + " is not shared with " + user);
	}

	static synchronized int QueryDevAccepterUserList(SimSession session, long client, String umid) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		List<TAccepterUser> users = new ArrayList<TAccepterUser>();
		JSONArray shares = array(object(c.account, "shares"), umid);
		for (int i = 0; i < shares.size(); i++) {
			TAccepterUser u = new TAccepterUser();
			u.sUserId = shares.getJSONObject(i).getString("user");
			u.sPopIdTable = shares.getJSONObject(i).getString("pops");
			users.add(u);
		}
		accepters.put(session, users);
		return users.size();
	}

	static synchronized TAccepterUser GetAccepterUserByIndex(SimSession session, int index) {
		List<TAccepterUser> users = accepters.get(session);
		return users != null && index >= 0 && index < users.size() ? users.get(index) : null;
	}

	static synchronized int ReleaseDevAccepterUserList(SimSession session) {
		return accepters.remove(session) != null ? 0 : -1;
	}

	/** Who shared the device with this account; "" for its own device. */
	static synchronized String QueryDevEmpowerUserId(SimSession session, long client, String umid) {
		Client c = logged(client);
		if (c == null) {
			return null;
		}
		JSONObject node = umid == null ? null : nodeOf(c.account, umid);
		if (node == null) {
			return null;
		}
		return node.getString("sharedBy") != null ? node.getString("sharedBy") : "";
	}

	static synchronized int Client_CLTGetDevLimitAddPop(SimSession session, long client, String name) {
		Client c = logged(client);
		return c == null ? -1 : object(c.account, "limitAddPop").getIntValue(name);
	}

	static synchronized int Client_CLTSetDevLimitAddPop(SimSession session, long client, String name, int pop) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		object(c.account, "limitAddPop").put(name, pop);
		return 1;
	}

	static synchronized int Client_CLTGetBindLoginUser(SimSession session, long client) {
		Client c = logged(client);
		return c == null ? -1 : c.account.getIntValue("bindUser");
	}

	static synchronized int Client_CLTSetBindLoginUser(SimSession session, long client, int user) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		c.account.put("bindUser", user);
		return 1;
	}

	// Platform arming & alarm records

	/** The arming entry of a device in the account's tree, made on first use; null when not in the tree. */
	private static JSONObject arm(Client c, String nodeOrDev) {
		String dev = device(c.account, nodeOrDev);
		if (dev == null) {
			return null;
		}
		JSONObject arm = object(object(c.account, "arm"), dev);
		arm.put("dev", dev);
		return arm;
	}

	private static int setArm(long client, String nodeOrDev, String key, Object value) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONObject arm = arm(c, nodeOrDev);
		if (arm == null) {
			return fail(c, -2, "no such device: " + nodeOrDev);
		}
		arm.put(key, value);
		return 1;
	}

	private static int setEntry(long client, String nodeOrDev, String list, int type, JSONObject entry) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONObject arm = arm(c, nodeOrDev);
		if (arm == null) {
			return fail(c, -2, "no such device: " + nodeOrDev);
		}
		JSONArray entries = array(arm, list);
		boolean found = false;
		for (int i = entries.size() - 1; i >= 0; i--) {
			if (entries.getJSONObject(i).getIntValue("type") == type) {
				entries.remove(i);
				found = true;
			}
		}
		if (entry != null) {
			entry.put("type", type);
			entries.add(entry);
		}
		return entry != null || found ? 1 : fail(c, -2, "nothing of type " + type);
	}

	static synchronized int ARMSetAlarm(SimSession session, long client, String nodeId, String types) {
		setArm(client, nodeId, "types", types == null ? "" : types);
		return setArm(client, nodeId, "on", 1);
	}

	static synchronized int ARMSetAlarmEx(SimSession session, long client, String nodeId, String types, String appKey) {
		return ARMSetAlarm(session, client, nodeId, types);
	}

	static synchronized int ARMCancelAlarm(SimSession session, long client, String nodeId) {
		return setArm(client, nodeId, "on", 0);
	}

	static synchronized int ARMSetNotifyParam(SimSession session, long client, String nodeId, int type, String param) {
		JSONObject entry = new JSONObject();
		entry.put("param", param);
		return setEntry(client, nodeId, "notifies", type, entry);
	}

	static synchronized int CancelNotifyParam(SimSession session, long client, String umid, int type, String time) {
		return setEntry(client, umid, "notifies", type, null);
	}

	static synchronized int Client_ARMSetAlarmAction(SimSession session, long client, String nodeId, int type, int fromHour,
			int fromMinute, int toHour, int toMinute) {
		JSONObject entry = new JSONObject();
		entry.put("seconds", ((toHour * 60 + toMinute - fromHour * 60 - fromMinute + 1440) % 1440) * 60);
		return setEntry(client, nodeId, "actions", type, entry);
	}

	static synchronized int Client_ARMCancelAlarmAction(SimSession session, long client, String nodeId, int type) {
		return setEntry(client, nodeId, "actions", type, null);
	}

	static synchronized TAlarmSetInfor Client_QueryArmInfo(SimSession session, long client, String nodeOrDev) {
		Client c = logged(client);
		JSONObject arm = c == null ? null : arm(c, nodeOrDev);
		if (arm == null) {
			return null;
		}
		TAlarmSetInfor info = new TAlarmSetInfor();
		info.dev_id = arm.getString("dev");
		info.bIfSetAlarm = arm.getIntValue("on");
		info.iArmState = info.bIfSetAlarm == 1 ? 0 : 1;
		info.sAlarmTypeTable = arm.getString("types");
		JSONArray actions = array(arm, "actions");
		info.iActionNum = actions.size();
		info.actions = new ActionStateInfo[actions.size()];
		for (int i = 0; i < actions.size(); i++) {
			ActionStateInfo a = new ActionStateInfo();
			a.action_type = actions.getJSONObject(i).getIntValue("type");
			a.stop_type = 2;
			a.action_total_time = actions.getJSONObject(i).getIntValue("seconds");
			info.actions[i] = a;
			if (i < info.iActionType.length) {
				info.iActionType[i] = a.action_type;
				info.iStopType[i] = a.stop_type;
				info.iActionTotalTime[i] = a.action_total_time;
			}
		}
		JSONArray notifies = array(arm, "notifies");
		info.iNotifyNum = notifies.size();
		info.notifies = new NotifyStateInfo[notifies.size()];
		for (int i = 0; i < notifies.size(); i++) {
			info.notifies[i] = new NotifyStateInfo();
			info.notifies[i].notify_type = notifies.getJSONObject(i).getIntValue("type");
			info.notifies[i].notify_param = notifies.getJSONObject(i).getString("param");
		}
		info.iNotifyState = info.iNotifyNum > 0 ? 1 : 0;
		info.iActionState = info.iActionNum > 0 ? 1 : 0;
		return info;
	}

	private static TAlarmPushInfor toAlarm(JSONObject r) {
		TAlarmPushInfor alarm = new TAlarmPushInfor();
		alarm.sAlarmRecordId = r.getString("id");
		alarm.sDevId = r.getString("devId");
		alarm.sDevName = r.getString("devName");
		alarm.iAlarmType = r.getIntValue("type");
		alarm.tAlarmTime = r.getString("time");
		alarm.iAlarmState = 1;
		alarm.sAlarmInfo = r.getString("info");
		return alarm;
	}

	private static String time(Date_Time t) {
		return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", t.year, t.month, t.day, t.hour, t.minute, t.second);
	}

	/** The account's records of one device ("" for all) in a time range (null for any), from a position. */
	private static long records(long client, String dev, int from, String start, String end) {
		raiseDueAlarms();
		Client c = logged(client);
		if (c == null) {
			return 0;
		}
		List<TAlarmPushInfor> list = new ArrayList<TAlarmPushInfor>();
		JSONArray records = array(c.account, "alarmRecords");
		for (int i = 0; i < records.size(); i++) {
			JSONObject r = records.getJSONObject(i);
			String t = r.getString("time");
			if ((dev == null || dev.length() == 0 || dev.equals(r.getString("devId")))
					&& (start == null || (t.compareTo(start) >= 0 && t.compareTo(end) <= 0))) {
				list.add(toAlarm(r));
			}
		}
		return SimList.open(list.subList(Math.min(Math.max(from, 0), list.size()), list.size()));
	}

	static synchronized long Client_AlarmRecordQuery(SimSession session, long client, String dev, int from, Date_Time start,
			Date_Time end) {
		if (start == null || end == null) {
			return 0;
		}
		return records(client, dev, from, time(start), time(end));
	}

	static synchronized long Client_AlarmRecordQueryAll(SimSession session, long client, String dev) {
		return records(client, dev, 0, null, null);
	}

	static synchronized TAlarmPushInfor Client_AlarmRecordGetNext(SimSession session, long client, long list) {
		return SimList.next(list, TAlarmPushInfor.class);
	}

	static synchronized int Client_AlarmRecordRelease(SimSession session, long client, long list) {
		return SimList.release(list);
	}

	static synchronized int Client_AlarmRecordDelete(SimSession session, long client, String id) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONArray records = array(c.account, "alarmRecords");
		for (int i = 0; i < records.size(); i++) {
			if (records.getJSONObject(i).getString("id").equals(id)) {
				records.remove(i);
				return 1;
			}
		}
		return fail(c, -2, "no such record: " + id);
	}

	/** Deletes the oldest records up to the time given ("" for all), at most count of them (0 = no limit). */
	static synchronized int Client_AlarmRecordDeleteAll(SimSession session, long client, int count, String until) {
		Client c = logged(client);
		if (c == null) {
			return -1;
		}
		JSONArray records = array(c.account, "alarmRecords");
		int deleted = 0;
		for (int i = 0; i < records.size() && (count <= 0 || deleted < count); ) {
			if (until == null || until.length() == 0 || records.getJSONObject(i).getString("time").compareTo(until) <= 0) {
				records.remove(i);
				deleted++;
			} else {
				i++;
			}
		}
		return deleted;
	}

	static synchronized int Client_GetClientAlarmNotifyParam(SimSession session) {
		return alarmNotifyParam;
	}

	static synchronized int Client_SetClientAlarmNotifyParam(SimSession session, int param) {
		alarmNotifyParam = param;
		return 0;
	}

	// Device alarms

	private static void raiseDueAlarms() {
		long now = System.currentTimeMillis();
		for (SimDevice d : SimWorld.get().devices) {
			JSONObject a;
			synchronized (d) {
				a = d.data.getJSONObject("alarm");
			}
			if (a == null || !d.online()) {
				alarmClock.remove(d);
				continue;
			}
			long every = Math.max(1, a.getLongValue("every")) * 1000;
			Long last = alarmClock.get(d);
			if (last == null) {
				alarmClock.put(d, now);
				continue;
			}
			last = Math.max(last, now - KEEP * every);
			for (long t = last + every; t <= now; t += every) {
				raise(d, a.getIntValue("type"), a.getString("info"), t);
				last = t;
			}
			alarmClock.put(d, last);
		}
	}

	private static void raise(SimDevice d, int type, String info, long t) {
		JSONObject r = new JSONObject();
		r.put("id", "A" + (++alarmCount));
		r.put("devId", d.umid);
		r.put("devName", d.data.getString("name"));
		r.put("type", type);
		r.put("time", TIME.format(new Date(t)));
		r.put("info", info);
		TAlarmPushInfor alarm = toAlarm(r);
		for (AlarmServer s : alarmServers.values()) {
			if (s.device == d) {
				if (s.messages.size() >= KEEP) {
					s.messages.poll();
				}
				s.messages.add(alarm);
			}
		}
		JSONArray accounts = SimWorld.get().accounts;
		for (int i = 0; i < accounts.size(); i++) {
			JSONObject account = accounts.getJSONObject(i);
			JSONObject arm = object(account, "arm").getJSONObject(d.umid);
			if (arm == null || arm.getIntValue("on") == 0 || device(account, d.umid) == null
					|| !armedFor(arm.getString("types"), alarm.iAlarmType)) {
				continue;
			}
			JSONArray records = array(account, "alarmRecords");
			if (records.size() >= KEEP) {
				records.remove(0);
			}
			records.add(r);
			for (Client c : clients.values()) {
				if (push && c.state == LOGIN_OK && c.account == account) {
					queue(c, PUSH_DEV_ALARM, alarm);
				}
			}
		}
	}

	/** An empty type table arms every alarm type. */
	private static boolean armedFor(String types, int type) {
		if (types == null || types.trim().length() == 0) {
			return true;
		}
		for (String t : types.split("[,#]+")) {
			if (t.trim().equals(String.valueOf(type))) {
				return true;
			}
		}
		return false;
	}

	// Alarm server

	/** Watches the device at ip (or of that UMID) once user and password log in to it. */
	static synchronized long startAlarmServer(SimSession session, String jsonProt, int timeout, String json, int sleep,
			String reserve, String user, String pwd, String ip) {
		SimWorld world = SimWorld.get();
		SimDevice d = ip == null ? null : world.byAddress(ip, 0);
		if (d == null && ip != null) {
			d = world.byUmid(ip);
		}
		if (d == null || !d.online() || user == null || pwd == null || !pwd.equals(d.password(user))) {
			return 0;
		}
		raiseDueAlarms();
		long h = SimWorld.newHandle();
		alarmServers.put(h, new AlarmServer(d));
		return h;
	}

	static synchronized TAlarmPushInfor getAlarmServerMsg(SimSession session, long server) {
		raiseDueAlarms();
		AlarmServer s = alarmServers.get(server);
		return s != null ? s.messages.poll() : null;
	}

	/** 2 while the watched device is reachable, 4 when it went offline, -1 for no such server. */
	static synchronized int queryAlarmServerState(SimSession session, long server) {
		AlarmServer s = alarmServers.get(server);
		if (s == null) {
			return -1;
		}
		return s.device.online() ? CONNECT_OK : DISCONNECT;
	}

	static synchronized int stopAlarmServer(SimSession session, long server) {
		return alarmServers.remove(server) != null ? 0 : -1;
	}

	// System messages, demo list, pre-school data

	private static final Pattern MSG = Pattern.compile("<msg\\b([^>]*)>(.*?)</msg>", Pattern.DOTALL);
	private static final Pattern ATTR = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	/** Reads the messages of a list such as {@code <msg id="1" title="..." time="...">text</msg>...}. */
	static synchronized long Parser_SMLQuerySysMsgList(SimSession session, String xml) {
		if (xml == null) {
			return 0;
		}
		List<TSystemMsg> list = new ArrayList<TSystemMsg>();
		Matcher m = MSG.matcher(xml);
		while (m.find()) {
			Map<String, String> attrs = new HashMap<String, String>();
			Matcher a = ATTR.matcher(m.group(1));
			while (a.find()) {
				attrs.put(a.group(1), a.group(2));
			}
			TSystemMsg msg = new TSystemMsg();
			msg.sMsgId = attrs.get("id");
			msg.sTitle = attrs.get("title");
			msg.sTime = attrs.get("time");
			msg.sContent = m.group(2).trim();
			list.add(msg);
		}
		return SimList.open(list);
	}

	static synchronized int Parser_SMLMoveFirstMsg(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	static synchronized TSystemMsg Parser_SMLGetNextMsg(SimSession session, long list) {
		return SimList.next(list, TSystemMsg.class);
	}

	static synchronized int Parser_SMLQueryMsgNum(SimSession session, long list) {
		return SimList.size(list);
	}

	static synchronized int Parser_SMLRelSysMsgList(SimSession session, long list) {
		return SimList.release(list);
	}

	/** The platform's demo devices; the stream server is the platform itself. */
	static synchronized long Parser_DLQueryVideodemoList(SimSession session, TDemoSrvInfo srv, int type, String param) {
		JSONObject p = platform();
		JSONArray demo = array(p, "demo");
		List<TDemoDevInfo> list = new ArrayList<TDemoDevInfo>();
		for (int i = 0; i < demo.size(); i++) {
			JSONObject d = demo.getJSONObject(i);
			TDemoDevInfo dev = new TDemoDevInfo();
			dev.iConnMode = d.getIntValue("connMode");
			dev.iVendorId = d.getIntValue("vendor");
			dev.sCameraId = d.getString("cameraId");
			dev.sConnParam = d.getString("conn");
			dev.sDevName = d.getString("name");
			dev.sPicLink = d.getString("pic");
			list.add(dev);
		}
		if (srv != null) {
			srv.sStreamSrvIpaddr = p.getString("ip");
			srv.iStreamSrvPort = p.getIntValue("port");
			srv.iDevNum = list.size();
		}
		return SimList.open(list);
	}

	static synchronized int Parser_DLMoveFirstDev(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	static synchronized TDemoDevInfo Parser_DLGetNextDev(SimSession session, long list) {
		return SimList.next(list, TDemoDevInfo.class);
	}

	static synchronized int Parser_DLReleaseList(SimSession session, long list) {
		return SimList.release(list);
	}

	private static JSONObject school(long client) {
		Client c = logged(client);
		return c != null ? c.account.getJSONObject("school") : null;
	}

	static synchronized TBabyInfo preSchoolGetBabyInfo(SimSession session, long client, TBabyInfo info) {
		JSONObject school = school(client);
		JSONObject baby = school != null ? school.getJSONObject("baby") : null;
		if (baby == null || info == null) {
			return null;
		}
		info.out_pBabyName = baby.getString("name");
		info.out_pBabyAlias = baby.getString("alias");
		String[] birth = baby.getString("birth").split("-");
		info.out_pBirthDate_year = Integer.parseInt(birth[0]);
		info.out_pBirthDate_month = Integer.parseInt(birth[1]);
		info.out_pBirthDate_day = Integer.parseInt(birth[2]);
		info.out_pBigPicUrl = baby.getString("bigPic");
		info.out_pSmallPicUrl = baby.getString("smallPic");
		return info;
	}

	private static long schoolList(long client, String key) {
		JSONObject school = school(client);
		return school != null ? SimList.open(array(school, key)) : 0;
	}

	static synchronized long preSchoolGetCurriculumTable(SimSession session, long client) {
		return schoolList(client, "curriculum");
	}

	static synchronized int preSchoolGetCurriculumMoveFirst(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	static synchronized TCurriculumInfo preSchoolGetCurriculumNext(SimSession session, long list, TCurriculumInfo info) {
		JSONObject c = SimList.next(list, JSONObject.class);
		if (c == null || info == null) {
			return null;
		}
		info.out_pWeek = c.getIntValue("week");
		info.out_pCtName = c.getString("table");
		info.out_pCurriName = c.getString("subject");
		info.out_pCurriContent = c.getString("content");
		return info;
	}

	static synchronized int preSchoolGetCurriculumRelease(SimSession session, long list) {
		return SimList.release(list);
	}

	static synchronized long preSchoolGetFoodList(SimSession session, long client) {
		return schoolList(client, "food");
	}

	static synchronized int preSchoolGetFoodListMoveFirst(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	static synchronized TFoodInfo preSchoolGetFoodListNext(SimSession session, long list, TFoodInfo info) {
		JSONObject f = SimList.next(list, JSONObject.class);
		if (f == null || info == null) {
			return null;
		}
		info.sFoodDate = f.getString("date");
		info.sBreakfast = f.getString("breakfast");
		info.sLunch = f.getString("lunch");
		info.sDinner = f.getString("dinner");
		info.sPicUrl = f.getString("pic");
		return info;
	}

	static synchronized int preSchoolGetFoodListRelease(SimSession session, long list) {
		return SimList.release(list);
	}

	// SFI file-operation protocol

	/**
	 * The SFI file of an order: a header of "key: value" lines, an empty line, then the order's
	 * data. The order's session then waits for its response.
	 */
	static synchronized byte[] Client_SFIGetOpFileOrder(SimSession session, TFileOpOrder order, int reserve) {
		if (order == null || order.sFileName == null || order.sFileName.length() == 0) {
			return null;
		}
		int len = order.pData == null ? 0 : Math.min(Math.max(order.iLength, 0), order.pData.length);
		String head = "SFI/1.0\r\nop: " + order.iOpType + "\r\nsession: " + order.iSessionId + "\r\nfile: " + order.sFileName
				+ "\r\noffset: " + order.iOffset + "\r\nlength: " + order.iLength + "\r\ndata: " + len + "\r\n\r\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] bytes = head.getBytes(StandardCharsets.UTF_8);
		out.write(bytes, 0, bytes.length);
		if (len > 0) {
			out.write(order.pData, 0, len);
		}
		sfiAsks.put(order.iSessionId, order);
		return out.toByteArray();
	}

	/** 0 when the read answers a waiting order for that file with no more bytes than it asked. */
	static synchronized int Client_SFIReturnReadFileResp(SimSession session, int ask, int result, String key, byte[] content,
			int size) {
		TFileOpOrder order = sfiAsks.get(ask);
		if (order == null || !order.sFileName.equals(key)) {
			return -1;
		}
		if (result == 0 && (size < 0 || content == null || size > content.length || (order.iLength > 0 && size > order.iLength))) {
			return -4;
		}
		sfiAsks.remove(ask);
		return 0;
	}

	static synchronized int Client_SFIReturnWriteFileResp(SimSession session, int ask, int result, String key) {
		TFileOpOrder order = sfiAsks.get(ask);
		if (order == null || !order.sFileName.equals(key)) {
			return -1;
		}
		sfiAsks.remove(ask);
		return 0;
	}

	// Port (DNP) server

	/** Logs in to the platform account; local ports follow bindPort, one per device channel added. */
	static synchronized long DNPCreatePortServer(String bindIp, int bindPort, String user, String pwd) {
		JSONObject account = user == null ? null : account(user);
		if (bindIp == null || bindIp.length() == 0 || bindPort <= 0 || account == null
				|| !account.getString("password").equals(pwd)) {
			return 0;
		}
		long h = SimWorld.newHandle();
		portServers.put(h, new PortServer(account, bindPort));
		return h;
	}

	static synchronized int DNPDestroyPortServer(long server) {
		return portServers.remove(server) != null ? 0 : -1;
	}

	/** 2 while the server is logged in to the platform. */
	static synchronized int DNPCheckSrvConnState(long server) {
		return portServers.containsKey(server) ? CONNECT_OK : -1;
	}

	static synchronized int DNPAddPort(long server, String dev) {
		return DNPAddPortByChNo(server, dev, 0);
	}

	/** The local port for a channel of a device of the account's tree (the same one when asked again). */
	static synchronized int DNPAddPortByChNo(long server, String dev, int ch) {
		PortServer s = portServers.get(server);
		SimDevice d = dev == null ? null : SimWorld.get().byUmid(dev);
		if (s == null || d == null || device(s.account, dev) == null || ch < 0 || ch >= d.channelCount()) {
			return -1;
		}
		String target = d.umid + "#" + ch;
		int port = s.basePort + 1;
		for (Map.Entry<Integer, String> e : s.ports.entrySet()) {
			if (e.getValue().equals(target)) {
				return e.getKey();
			}
		}
		while (s.ports.containsKey(port)) {
			port++;
		}
		s.ports.put(port, target);
		return port;
	}

	static synchronized int DNPDelPort(long server, int port) {
		PortServer s = portServers.get(server);
		return s != null && s.ports.remove(port) != null ? 0 : -1;
	}

	// Smart home / smart switch

	private static SmartHome home(SimSession session) {
		SmartHome home = smartHomes.get(session);
		return home != null && home.hub != null ? home : null;
	}

	/** Where the hub is and how to log in to it; smartHomeConnect then opens it. */
	static synchronized int initSmartHome(SimSession session, String ip, int port, String user, String pwd) {
		SmartHome home = new SmartHome();
		home.ip = ip == null ? "" : ip;
		home.port = port;
		home.user = user == null ? "" : user;
		home.pwd = pwd == null ? "" : pwd;
		smartHomes.put(session, home);
		return 0;
	}

	/** Opens the hub of that UMID (else the one at the address given to initSmartHome). */
	static synchronized int smartHomeConnect(SimSession session, String umid) {
		SmartHome home = smartHomes.get(session);
		if (home == null) {
			return -1;
		}
		SimWorld world = SimWorld.get();
		SimDevice d = umid != null && umid.length() > 0 ? world.byUmid(umid) : world.byAddress(home.ip, home.port);
		if (d == null || !d.online() || d.data.getJSONObject("smartHome") == null) {
			return -112;
		}
		if (d.password(home.user) == null) {
			return -101;
		}
		if (!d.password(home.user).equals(home.pwd)) {
			return -102;
		}
		home.hub = d;
		return 0;
	}

	private static JSONArray hubList(SmartHome home, String key) {
		return array(home.hub.data.getJSONObject("smartHome"), key);
	}

	/** Indexes of the sub-devices paired with the hub. */
	static synchronized int[] smartHomeGetDevList(SimSession session) {
		SmartHome home = home(session);
		if (home == null) {
			return null;
		}
		synchronized (home.hub) {
			int[] list = new int[hubList(home, "devices").size()];
			for (int i = 0; i < list.length; i++) {
				list[i] = i;
			}
			return list;
		}
	}

	private static JSONObject sub(SimSession session, int index) {
		SmartHome home = home(session);
		if (home == null) {
			return null;
		}
		synchronized (home.hub) {
			JSONArray devices = hubList(home, "devices");
			return index >= 0 && index < devices.size() ? devices.getJSONObject(index) : null;
		}
	}

	static synchronized int smartHomeGetType(SimSession session, int index) {
		JSONObject sub = sub(session, index);
		return sub != null ? sub.getIntValue("type") : -1;
	}

	static synchronized String smartHomeGetUmid(SimSession session, int index) {
		JSONObject sub = sub(session, index);
		return sub != null ? sub.getString("umid") : null;
	}

	static synchronized String smartHomeGetVersion(SimSession session) {
		SmartHome home = home(session);
		return home != null ? home.hub.data.getJSONObject("smartHome").getString("version") : null;
	}

	/** Pairing: the next sub-device waiting near the hub joins it. */
	static synchronized int smartHomeAddDev(SimSession session) {
		return move(session, "pairable", "devices");
	}

	/** Removal: the sub-device paired last leaves the hub. */
	static synchronized int smartHomeRemoveDev(SimSession session) {
		return move(session, "devices", "pairable");
	}

	private static int move(SimSession session, String from, String to) {
		SmartHome home = home(session);
		if (home == null) {
			return -1;
		}
		synchronized (home.hub) {
			JSONArray source = hubList(home, from);
			if (source.isEmpty()) {
				return -2;
			}
			hubList(home, to).add(source.remove(to.equals("devices") ? 0 : source.size() - 1));
			return 0;
		}
	}

	static synchronized int smartHomeStopAddOrRemove(SimSession session) {
		return home(session) != null ? 0 : -1;
	}

	/** Factory settings: every sub-device leaves the hub. */
	static synchronized int smartHomeSetDefualt(SimSession session) {
		SmartHome home = home(session);
		if (home == null) {
			return -1;
		}
		synchronized (home.hub) {
			hubList(home, "pairable").addAll(hubList(home, "devices"));
			hubList(home, "devices").clear();
		}
		return 0;
	}

	static synchronized int smartHomeStop(SimSession session) {
		return smartHomes.remove(session) != null ? 0 : -1;
	}

	/** Connects to the switch the conn-param names and sets its power (0 off, 1 on): 0, or the connect error. */
	static synchronized int initSmartSwitch(SimSession session, String conn, int state) {
		SimSession sw = new SimSession();
		if (sw.create(conn) == 0) {
			return -1;
		}
		int ret = sw.connect();
		if (ret <= 0) {
			sw.close();
			return ret;
		}
		if (sw.device.data.getJSONObject("smartSwitch") == null) {
			sw.close();
			return -1;
		}
		SimSession old = smartSwitches.put(session, sw);
		if (old != null) {
			old.close();
		}
		synchronized (sw.device) {
			sw.device.data.getJSONObject("smartSwitch").put("power", state);
		}
		return 0;
	}

	/** The request is a JSON object of the values to set ({} sets none); the reply is the switch's state. */
	static synchronized String SmartSwitchSendRequest(SimSession session, String evt, int timeout) {
		SimSession sw = smartSwitches.get(session);
		if (sw == null || !sw.connected()) {
			return null;
		}
		JSONObject set;
		try {
			set = JSON.parseObject(evt);
		} catch (RuntimeException e) {
			return null;
		}
		synchronized (sw.device) {
			JSONObject state = sw.device.data.getJSONObject("smartSwitch");
			if (set != null) {
				state.putAll(set);
			}
			return state.toJSONString();
		}
	}

	static synchronized int SmartSwitchStop(SimSession session) {
		SimSession sw = smartSwitches.remove(session);
		if (sw == null) {
			return -1;
		}
		sw.close();
		return 0;
	}
}
