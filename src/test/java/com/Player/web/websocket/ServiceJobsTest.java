/*
 * Exercises ClientCore's service calls end to end against a local AccountServer that WebJobsBase
 * starts. Each test registers and logs in a new user, sometimes adds a camera by UMID, and then
 * drives calls through call(). call() hands a Replies handler to the ClientCore method and waits
 * for its Message. ok() asserts that the reply code is 200 and casts the payload to the response
 * type on the left, so a wrong type fails at that assignment. Server hooks such as raiseAlarm,
 * publish and reports let a test plant data or see what the client sent.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseBanner;
import com.Player.web.response.ResponseBaseDictionary;
import com.Player.web.response.ResponseGetBabyInfo;
import com.Player.web.response.ResponseGetCookbook;
import com.Player.web.response.ResponseGetCourses;
import com.Player.web.response.ResponseGetInfomation;
import com.Player.web.response.ResponseGetPublicAccountInfo;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseQueryAlarm;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseQueryUserPush;
import com.Player.web.server.AccountServer;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Alarms, alarm and push settings, cloud files, rooms and scenes, content, generic call and self-check. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest extends WebJobsBase {

	/**
	 * Three alarms are raised, but the third belongs to a UMID that ann never added, so the
	 * unfiltered list holds 2. Deleting the motion alarm by id leaves 1. Deleting event type 1 for
	 * UMIDP then finds nothing left of that type, so the count stays 1. deleteAllAlarm(h) finally
	 * brings it to 0.
	 */
	@Test
	public void alarmsQueriedAndDeleted() {
		registerAndLogin("ann", "pw");
		addCamera("Porch", "UMIDP");
		String first = server.raiseAlarm("UMIDP", 1, "motion");
		server.raiseAlarm("UMIDP", 2, "sound");
		server.raiseAlarm("UMIDOTHER", 1, "not ann's");
		ResponseQueryAlarm all = ok(call(h -> core.queryAlarmList(h)));
		assertEquals(2, all.b.alarms.size());
		// dev_name comes back as the name given in addCamera, not as the UMID.
		assertEquals("Porch", all.b.alarms.get(0).dev_name);
		// The event filter {1} keeps only the motion alarm, so its id equals the one the first
		// raiseAlarm returned.
		ResponseQueryAlarm motion = ok(call(h -> core.queryAlarm(0, 10, "", "UMIDP", new int[] { 1 }, null, null, h)));
		assertEquals(first, motion.b.alarms.get(0).alarm_id);
		// A page of size 1 from offset 0 holds one alarm, while total still counts both matching
		// alarms (2).
		ResponseQueryAlarm some = ok(call(h -> core.queryAlarm1(0, 1, "", new String[] { "UMIDP" }, null, null, null, h)));
		assertEquals(1, some.b.alarms.size());
		assertEquals(2, some.b.total);
		ok(call(h -> core.deleteAlarm(new String[] { first }, h)));
		assertEquals(1, ((ResponseQueryAlarm) ok(call(h -> core.queryAlarmList("UMIDP", h)))).b.total);
		// Only event type 1 is deleted for UMIDP; the remaining alarm is type 2, so the total
		// stays 1.
		ok(call(h -> core.deleteAllAlarm("UMIDP", null, null, new int[] { 1 }, null, null, h)));
		assertEquals(1, ((ResponseQueryAlarm) ok(call(h -> core.queryAlarmList(h)))).b.total);
		ok(call(h -> core.deleteAllAlarm(h)));
		assertEquals(0, ((ResponseQueryAlarm) ok(call(h -> core.queryAlarmList(h)))).b.total);
	}

	/**
	 * Local list mode is on while isSuportLocalAlarmPush stays false, because WebJobsBase resets
	 * it. In that state the alarm query answers CLIENT_UNSUPPORT_LOCAL_PUSH instead of 200.
	 */
	@Test
	public void localModeWithoutLocalPushAnswers4() {
		core.setLocalList(true);
		assertEquals(ClientCore.CLIENT_UNSUPPORT_LOCAL_PUSH, call(h -> core.queryAlarmList(h)).what);
	}

	/**
	 * Arming with two event types is checked by querying it back. alarmSettingsEx with 2 and an
	 * empty event array then leaves is_arming at 0.
	 */
	@Test
	public void alarmAndPushSettings() {
		registerAndLogin("bea", "pw");
		addCamera("Gate", "UMIDG");
		ok(call(h -> core.alarmSettings(1, "", new int[] { 1, 2 }, h, "UMIDG")));
		ResponseQueryAlarmSettings armed = ok(call(h -> core.queryAlarmSettings(new String[] { "UMIDG" }, h)));
		assertEquals(1, armed.b.devs.get(0).is_arming);
		assertEquals(2, armed.b.devs.get(0).alarm_events.length);
		ok(call(h -> core.alarmSettingsEx(2, "UMIDG", new int[0], 0, h)));
		ResponseQueryAlarmSettings disarmed = ok(call(h -> core.queryAlarmSettings("UMIDG", h)));
		assertEquals(0, disarmed.b.devs.get(0).is_arming);
		// Turns on user push; the query below reads enable_push back as 1.
		ok(call(h -> core.setUserPush(1, 0, "phone", 1, 0, 0, h)));
		ResponseQueryUserPush push = ok(call(h -> core.queryUserPush(h)));
		assertEquals(1, push.b.enable_push);

		// The no-login push path runs with the static local-push flag and local list mode both on.
		// The query afterwards reports the token given to setPushToken and the platform flag
		// passed in. stopServer resets both static settings.
		ClientCore.isSuportLocalAlarmPush = true;
		core.setLocalList(true);
		core.setPushToken("token-7");
		ok(call(h -> core.setUserPushWithNoLogin(2, "vendor", "en", "ipc", 1, h)));
		ResponseQueryUserPush noLogin = ok(call(h -> core.queryUserPush(h)));
		assertEquals("token-7", noLogin.b.client_token);
		assertEquals("vendor", noLogin.b.platform_flag);
	}

	/**
	 * For this newly registered user, every cloud-storage call answers AccountServer.NOT_PAID as
	 * its what code. That includes the raw JSON call to /cloud. The camera list is empty and the
	 * other arguments are zeros, blanks or null.
	 */
	@Test
	public void cloudStorageIsNotPaid() {
		registerAndLogin("cal", "pw");
		List<RequestGetDeviceCloudStorageBody.camera> cameras = new ArrayList<RequestGetDeviceCloudStorageBody.camera>();
		assertEquals(AccountServer.NOT_PAID, call(h -> core.getDeviceCloudStorage(h, cameras, 0, 0, 10, 0, "", "")).what);
		assertEquals(AccountServer.NOT_PAID, call(h -> core.deleteDeviceCloudStorage(h, Collections.singletonList(1))).what);
		assertEquals(AccountServer.NOT_PAID, call(h -> core.getCloudFileList(0, "", "", "", 0, 10, 0, null, h)).what);
		assertEquals(AccountServer.NOT_PAID, call(h -> core.getCloudFileDetail("", 0, 1, null, h)).what);
		assertEquals(AccountServer.NOT_PAID, call(h -> core.batchCloudQueryFileURL(new String[] { "1" }, 0, 0, null, h)).what);
		// Built from the server's real port, so the raw JSON call reaches the same local server.
		String url = "http://127.0.0.1:" + server.getPort() + "/cloud";
		assertEquals(AccountServer.NOT_PAID, call(h -> core.sendCloudJsonStr(url, "1.0", "", "{}", h)).what);
	}

	/**
	 * A room is added, renamed, then deleted, and each step is checked with getRooms. A scene is
	 * then added, renamed with an empty item list, and deleted, checked the same way with
	 * getSences.
	 */
	@Test
	public void roomsAndScenes() {
		registerAndLogin("dee", "pw");
		ok(call(h -> core.addRoom(h, "Kitchen", "k.png", Collections.singletonList("UMIDK"))));
		// The room id comes from the server, so it has to be read back before editRoom or
		// deleteRooms can name it.
		String room = ((ResponseGetRooms) ok(call(h -> core.getRooms(h)))).b.rooms.get(0).id;
		ok(call(h -> core.editRoom(h, room, "Cellar", "c.png", new ArrayList<String>())));
		assertEquals("Cellar", ((ResponseGetRooms) ok(call(h -> core.getRooms(h)))).b.rooms.get(0).name);
		ok(call(h -> core.deleteRooms(h, Collections.singletonList(room))));
		assertEquals(0, ((ResponseGetRooms) ok(call(h -> core.getRooms(h)))).b.rooms.size());

		// The scene item reuses the id of the room deleted above; its state 1 is read back from
		// scene_items.
		SenceRoom item = new SenceRoom();
		item.id = room;
		item.state = 1;
		ok(call(h -> core.addSence(h, "Night", "n.png", Collections.singletonList(item))));
		ResponseGetSences scenes = ok(call(h -> core.getSences(h)));
		String scene = scenes.b.scenes.get(0).id;
		assertEquals(1, scenes.b.scenes.get(0).scene_items.get(0).state);
		ok(call(h -> core.editSences(h, scene, "Away", "a.png", new ArrayList<SenceRoom>())));
		assertEquals("Away", ((ResponseGetSences) ok(call(h -> core.getSences(h)))).b.scenes.get(0).name);
		ok(call(h -> core.deleteSences(h, Collections.singletonList(scene))));
		assertEquals(0, ((ResponseGetSences) ok(call(h -> core.getSences(h)))).b.scenes.size());
	}

	/**
	 * The public account id equals the APP_KEY given to setupHost. The information, cookbook and
	 * course lists hold one entry each.
	 */
	@Test
	public void contentAndReports() {
		registerAndLogin("eli", "pw");
		ResponseGetPublicAccountInfo account = ok(call(h -> core.getPublicAccountInfo(h)));
		assertEquals(APP_KEY, account.b.id);
		server.publish("banners", (JSONObject) JSONObject.parse("{\"title\":\"Sale\"}"));
		ResponseBanner banners = ok(call(h -> core.getBanners(h)));
		// The published banner sits at index 1, so getBanners already returns one banner before
		// it.
		assertEquals("Sale", banners.b.banners.get(1).title);
		assertEquals(1, ((ResponseGetInfomation) ok(call(h -> core.queryInfomation(h)))).b.infos.size());
		// The baby info name is the nickname registerAndLogin sends, the user name plus " nick".
		assertEquals("eli nick", ((ResponseGetBabyInfo) ok(call(h -> core.getBabyInfo(h)))).b.name);
		assertEquals(1, ((ResponseGetCookbook) ok(call(h -> core.getCookbook(h)))).b.cookbooks.size());
		assertEquals(1, ((ResponseGetCourses) ok(call(h -> core.getCoursesInfo(h)))).b.courses.size());
		ok(call(h -> core.addReport("eli@mail.test", "The picture freezes", h)));
		// reports() exposes what the server received, so the report content is checked on the
		// server side.
		assertEquals("The picture freezes", server.reports().get(0).getString("content"));
	}

	/**
	 * The generic call with command 231 and parent_node_id "0" returns text that contains the UMID
	 * of the camera addCamera placed under node "0". registAll(null) records 200 for both login
	 * and node-list steps, and registAlls returns one entry.
	 */
	@Test
	public void genericCallAndSelfCheck() {
		registerAndLogin("fay", "pw");
		addCamera("Shed", "UMIDS");
		ResponseBaseDictionary generic = ok(call(h -> core.sendCommonJsonStr(231, "{\"parent_node_id\":\"0\"}", h)));
		assertTrue(generic.b.toString().contains("UMIDS"));
		CheckInfo check = core.registAll(null);
		assertEquals(200, check.loginError);
		assertEquals(200, check.getNodeListError);
		assertEquals(1, core.registAlls(null).size());
	}
}
