/*
 * Exercises the platform-account calls of PlayerClient against a local server on port 8300. These
 * cover login errors, editing the device tree, arming, alarm records and pushes, sharing a camera
 * with a second account, device groups, system messages, the demo list, school data, registration
 * and password change. Each test logs in through login(), which asserts success. The helpers walk
 * the returned lists by handle: query, read the next item until null, then release.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.Date_Time;
import com.Player.Source.TAlarmPushInfor;
import com.Player.Source.TDemoSrvInfo;
import com.Player.Source.TFileListNode;
import com.Player.Source.TGroupInfor;
import com.Player.Source.TLoginParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in platform server at 127.0.0.1:8300 (umprotocol-world.json "platform") with the accounts
 * demo/demo1234 (tree: Home, Front door = UMTEST00CAM1, Shop recorder = UMTEST00NVR4; two alarm
 * records) and viewer/viewer99 (may only watch).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformAccountTest {
	private static final String SERVER = "127.0.0.1";
	private static final int PORT = 8300;

	/**
	 * ClientID is static, so it is set to 0 before each test and every test starts from the same
	 * value.
	 */
	@Before
	public void noClient() {
		PlayerClient.ClientID = 0;
	}

	static PlayerClient login(String user, String pwd) {
		PlayerClient client = new PlayerClient();
		client.InitParam(SERVER, PORT, user, pwd, "app-key", new TLoginParam());
		assertEquals(1, client.LoginEx());
		return client;
	}

	/**
	 * Collects the whole tree: take the list handle, move to the first node, read until null, then
	 * release the handle.
	 */
	static List<TFileListNode> tree(PlayerClient client) {
		long list = client.DevListQuery(0);
		List<TFileListNode> nodes = new ArrayList<TFileListNode>();
		client.DevListMoveFirst(list);
		for (TFileListNode n = client.DevListGetNextNode(list); n != null; n = client.DevListGetNextNode(list)) {
			nodes.add(n);
		}
		client.DevListRelease(list);
		return nodes;
	}

	/**
	 * Returns the first node whose name matches exactly, or null. It queries the tree afresh on
	 * each call, so it sees edits made just before.
	 */
	static TFileListNode named(PlayerClient client, String name) {
		for (TFileListNode n : tree(client)) {
			if (n.sNodeName.equals(name)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * A node holding only an id, passed wherever a call addresses an existing node.
	 */
	static TFileListNode node(String id) {
		TFileListNode n = new TFileListNode();
		n.dwNodeId = id;
		return n;
	}

	@Test
	public void logsInAndEditsTheDeviceTree() {
		PlayerClient client = new PlayerClient();
		// Before any login these calls fail: -1, -200 and a zero list handle.
		assertEquals(-1, client.ARMSetAlarm("2", "2"));
		assertEquals(-200, client.GetPushMsg());
		assertEquals(0, client.DevListQuery(0));
		// A wrong port gives -2 and a wrong password -3 with a readable error; neither leaves the
		// client logged in.
		client.InitParam(SERVER, PORT + 1, "demo", "demo1234", "app-key", new TLoginParam());
		assertEquals(-2, client.LoginEx());
		client.InitParam(SERVER, PORT, "demo", "wrong", "app-key", new TLoginParam());
		assertEquals(-3, client.LoginEx());
		assertEquals("wrong password", client.GetLastError());
		assertFalse(client.IsLogin());

		client = login("demo", "demo1234");
		assertTrue(client.IsLogin());
		// The demo account holds the add-camera permission (2); the viewer account later gets 0.
		assertEquals(2, client.QueryUserGlobalPopIfExist(PlayerClient.NPC_D_MPI_MON_USER_POP_ADD_CAMERA));
		assertEquals("UMTEST00CAM1", client.QueryDevNodeInfo(named(client, "Front door")).pDevId);

		int folder = client.AddFileFoldNode(null, "Garden");
		assertTrue(folder > 0);
		// The camera goes under the new folder, whose id is passed as the parent node id.
		int shed = client.UMEye_AddP2pCloudCamera(node(String.valueOf(folder)), "Shed", "UMTEST00OFF1", "admin", "admin123", 0, 0);
		assertEquals(String.valueOf(folder), named(client, "Shed").dwParentNodeId);
		assertEquals(1, client.ModifyNodeName(node(String.valueOf(shed)), "Garden shed"));
		assertEquals("UMTEST00OFF1", client.QueryDevNodeInfo(named(client, "Garden shed")).pDevId);
		// Deleting the folder removes its child too; a second delete of the same id gives -2.
		assertEquals(1, client.DelDevNode(node(String.valueOf(folder))));
		assertNull(named(client, "Garden"));
		assertNull(named(client, "Garden shed"));
		assertEquals(-2, client.DelDevNode(node(String.valueOf(folder))));

		assertEquals(0, client.Logout());
		assertFalse(client.IsLogin());
	}

	@Test
	public void armsRecordsAndPushesAlarms() throws InterruptedException {
		PlayerClient client = login("demo", "demo1234");
		// The offline device cannot be armed (-2) but the online camera can, and QueryArmInfo then
		// shows it armed.
		assertEquals(-2, client.ARMSetAlarm("UMTEST00OFF1", "2"));
		assertEquals(1, client.ARMSetAlarm("UMTEST00CAM1", "2"));
		assertEquals(1, client.ARMSetNotifyParam("UMTEST00CAM1", PlayerClient.NPC_D_MON_ALARM_NOTIFY_TYPE_PHONE_PUSH, "demo"));
		assertEquals(1, client.QueryArmInfo("UMTEST00CAM1").bIfSetAlarm);
		assertEquals(1, client.QueryArmInfo("2").notifies[0].notify_type);

		int type = 0;
		// Pushes arrive asynchronously, so this polls up to 40 times, 100 ms apart, for a
		// device-alarm push.
		for (int i = 0; i < 40 && type != PlayerClient.NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM; i++) {
			Thread.sleep(100);
			type = client.GetPushMsg();
		}
		assertEquals(PlayerClient.NPC_D_MPI_MON_PUSH_TYPE_DEV_ALARM, type);
		TAlarmPushInfor pushed = client.GetPushAlarmInfo();
		assertEquals("UMTEST00CAM1", pushed.sDevId);

		boolean recorded = false;
		// The pushed alarm must be among the camera's stored records. It can be deleted once; a
		// second delete gives -2.
		long list = client.AlarmRecordQueryAll("UMTEST00CAM1");
		for (TAlarmPushInfor r = client.Client_AlarmRecordGetNext(list); r != null; r = client.Client_AlarmRecordGetNext(list)) {
			recorded |= r.sAlarmRecordId.equals(pushed.sAlarmRecordId);
			assertEquals("UMTEST00CAM1", r.sDevId);
		}
		client.AlarmRecordRelease(list);
		assertTrue(recorded);
		assertEquals(1, client.Client_AlarmRecordDelete(pushed.sAlarmRecordId));
		assertEquals(-2, client.Client_AlarmRecordDelete(pushed.sAlarmRecordId));

		// A query over days 1 to 2 returns exactly the two records the server holds.
		list = client.AlarmRecordQuery("", 0, day(1), day(2));
		List<String> ids = new ArrayList<String>();
		for (TAlarmPushInfor r = client.Client_AlarmRecordGetNext(list); r != null; r = client.Client_AlarmRecordGetNext(list)) {
			ids.add(r.sAlarmRecordId);
		}
		assertTrue(ids.contains("R0001") && ids.contains("R0002") && ids.size() == 2);

		assertEquals(1, client.ARMCancelAlarm("UMTEST00CAM1"));
		assertEquals(0, client.QueryArmInfo("UMTEST00CAM1").bIfSetAlarm);
		client.Logout();
	}

	/**
	 * Only the day varies between calls.
	 */
	static Date_Time day(int day) {
		Date_Time t = new Date_Time();
		t.year = 2024;
		t.month = 5;
		t.day = day;
		return t;
	}

	@Test
	public void permissionsSharingAndGroups() {
		PlayerClient viewer = login("viewer", "viewer99");
		// The viewer may not add folders (-3) and owns no devices, so its tree is empty.
		assertEquals(0, viewer.QueryUserGlobalPopIfExist(PlayerClient.NPC_D_MPI_MON_USER_POP_ADD_CAMERA));
		assertEquals(-3, viewer.AddFileFoldNode(null, "Mine"));
		assertTrue(tree(viewer).isEmpty());

		PlayerClient demo = login("demo", "demo1234");
		// demo grants the camera to viewer and the grantee shows in the accepter list; granting to
		// an unknown user gives -2.
		assertEquals(1, demo.EMPDevEmpower("UMTEST00CAM1", "viewer", "61##64"));
		assertEquals(-2, demo.EMPDevEmpower("UMTEST00CAM1", "nobody", "61"));
		assertEquals(1, demo.QueryDevAccepterUserList("UMTEST00CAM1"));
		assertEquals("viewer", demo.GetAccepterUserByIndex(0).sUserId);

		assertEquals(1, demo.DevGroupAddDevGroup("g1", "Downstairs"));
		// The group list is walked by position: the first position of the list handle, then the
		// data at it.
		int pos = demo.DevGroupListGetFirsNodetPos(demo.DevGroupQueryDevGroupList());
		TGroupInfor group = demo.Client_DevGroupListGetNextData(pos);
		assertEquals("Downstairs", group.sGroupName);
		assertEquals(1, demo.DevGroupDelDevGroup("g1"));
		assertEquals(-2, demo.DevGroupDelDevGroup("g1"));

		// A new viewer login sees the shared camera in its tree and knows who granted it. It holds
		// the playback permission but not PTZ.
		viewer = login("viewer", "viewer99");
		TFileListNode shared = named(viewer, "Front door");
		assertNotNull(shared);
		assertEquals("demo", viewer.QueryDevEmpowerUserId("UMTEST00CAM1"));
		assertEquals(1, viewer.CheckPoporNot(shared, PlayerClient.NPC_D_MPI_MON_USER_POP_BACKPLAY));
		assertEquals(0, viewer.CheckPoporNot(shared, PlayerClient.NPC_D_MPI_MON_USER_POP_PTZ));

		demo = login("demo", "demo1234");
		// Cancelling the grant empties the accepter list and the viewer's tree again.
		assertEquals(1, demo.CancelDevEmpower("UMTEST00CAM1", "viewer"));
		assertEquals(0, demo.QueryDevAccepterUserList("UMTEST00CAM1"));
		assertTrue(tree(login("viewer", "viewer99")).isEmpty());
	}

	@Test
	public void readsSystemMessagesDemoListAndSchoolData() {
		PlayerClient client = login("demo", "demo1234");
		// The message list is parsed from the XML given; messages come back in order, then null.
		long msgs = client.Client_SMLQuerySysMsgList("<msgs><msg id=\"7\" title=\"Update\">New version</msg>"
				+ "<msg id=\"8\" title=\"Notice\">Maintenance</msg></msgs>");
		assertEquals(2, client.Client_SMLQueryMsgNum(msgs));
		assertEquals("New version", client.Client_SMLGetNextMsg(msgs).sContent);
		assertEquals("Notice", client.Client_SMLGetNextMsg(msgs).sTitle);
		assertNull(client.Client_SMLGetNextMsg(msgs));
		client.Client_SMLRelSysMsgList(msgs);

		TDemoSrvInfo srv = new TDemoSrvInfo();
		// srv is filled by the call and reports one demo device.
		long demo = client.Client_DLQueryVideodemoList(SERVER, PORT, srv, 0, "");
		assertEquals(1, srv.iDevNum);
		assertEquals("UMTEST00CAM1", client.Client_DLGetNextDev(demo).sCameraId);
		client.Client_DLReleaseList(demo);

		// School data exists for demo; viewer gets null.
		assertEquals(2020, client.preSchoolGetBabyInfo().out_pBirthDate_year);
		long food = client.preSchoolGetFoodList();
		assertEquals("Porridge", client.preSchoolGetFoodListNext(food).sBreakfast);
		assertNull(client.preSchoolGetFoodListNext(food));
		assertNull(login("viewer", "viewer99").preSchoolGetBabyInfo());
	}

	@Test
	public void registersMailsChangesPasswordAndTellsVersions() {
		PlayerClient client = new PlayerClient();
		client.InitParam(SERVER, PORT, "", "", "app-key", new TLoginParam());
		// Registering the same name again gives -3; a reset mail goes only to a known address,
		// otherwise -2.
		assertEquals(1, client.RegisterAccountByNoActive("alice", 0, "alice-pw", "", "", "", "alice@localhost"));
		assertEquals(-3, client.RegisterAccountByNoActive("alice", 0, "other", "", "", "", "alice@localhost"));
		assertEquals("alice@localhost", client.QueryRegEmail("alice"));
		assertEquals(1, client.SendResetPasswordEmail(SERVER, PORT, "alice@localhost"));
		assertEquals(-2, client.SendResetPasswordEmail(SERVER, PORT, "nobody@localhost"));
		assertEquals(1, client.RequestSendSecurityCode("bob"));
		// A wrong security code is refused with -3.
		assertEquals(-3, client.RegisterBySecurityCode(SERVER, "bob", "bob-pw", "not-the-code"));
		// Version query by type: type 1 has an entry, type 9 has none.
		assertEquals("1.05", client.QueryNewVerInfo(1, "").sNewVersion);
		assertNull(client.QueryNewVerInfo(9, ""));

		client = login("alice", "alice-pw");
		// A wrong old password gives -3; after the change, login() with the new password must
		// succeed.
		assertEquals(-3, client.ModifyUserPwd("wrong", "new-pw", "new-pw"));
		assertEquals(1, client.ModifyUserPwd("alice-pw", "new-pw", "new-pw"));
		login("alice", "new-pw");
	}
}
