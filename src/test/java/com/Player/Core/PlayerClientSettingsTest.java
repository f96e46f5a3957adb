/*
 * Drives the device settings calls of PlayerClient against three devices: a camera with new
 * firmware, a four-channel recorder with old firmware, and an offline camera. Settings are checked
 * by setting a value and reading it back through the matching get, so each set is proved by the
 * device's next answer. Failures are checked through result codes or null. Both online devices are
 * factory reset after each test, so every test starts from their first settings.
 */
package com.Player.Core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.Player.Core.CoustomFun.Entity.DevCodeConfig;
import com.Player.Core.CoustomFun.Entity.DevOpCodeDef;
import com.Player.Core.CoustomFun.Entity.DevRecordPlan;
import com.Player.Core.CoustomFun.Entity.DevUpdateInfo;
import com.Player.Core.CoustomFun.Entity.DevVideoImg;
import com.Player.Core.CoustomFun.Entity.DevWifi;
import com.Player.Core.CoustomFun.Entity.DevWiredNet;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TVideoAttribute;
import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in devices of stubs/com/stream/umprotocol-world.json: UMTEST00CAM1 (firmware 600, Wi-Fi, two
 * faces), UMTEST00NVR4 (firmware 530: the old face calls, four channels, no Wi-Fi), UMTEST00OFF1 (offline).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerClientSettingsTest {
	/**
	 * Connection strings for the three devices; the recorder has its own password.
	 */
	private static final String CAM = conn("UMTEST00CAM1", "admin123");
	private static final String NVR = conn("UMTEST00NVR4", "nvr4pass");
	private static final String OFF = conn("UMTEST00OFF1", "admin123");

	private static String conn(String umid, String pwd) {
		return "VendorId=1009,DevId=" + umid + ",DevIp=,DevPort=0,DevUserName=admin,DevUserPwd=" + pwd + ",DevChNo=0,DevStreamNo=1";
	}

	/**
	 * JUnit runs this after every test, failing ones too, so a changed setting cannot carry into
	 * the next test; the offline camera has nothing to reset.
	 */
	@After
	public void factoryReset() {
		assertEquals(1, new PlayerClient().setDeviceRecovery(CAM).Result);
		assertEquals(1, new PlayerClient().setDeviceRecovery(NVR).Result);
	}

	@Test
	public void customFunctionSettingsAreSeenByTheNextGet() {
		PlayerClient client = new PlayerClient();
		// The camera lists Wi-Fi set-up among its supported custom functions.
		assertTrue(client.getDeviceSupportCoustomFun(CAM).Value.FuncID_list.contains(DevOpCodeDef.WIFI_NET_CONFIG));

		// Each block reads the current value, changes one field, sets it and reads it again.
		DevWifi wifi = client.getDeviceWifiConfig(CAM).Value;
		wifi.Wifi = "office";
		assertEquals(1, client.setDeviceWifiConfig(CAM, wifi).Result);
		assertEquals("office", client.getDeviceWifiConfig(CAM).Value.Wifi);
		DevWiredNet net = client.getDeviceWiredNetConfig(CAM).Value;
		net.Net_DHCP = 1;
		assertEquals(1, client.setDeviceWiredNetConfig(CAM, net).Result);
		assertEquals(1, client.getDeviceWiredNetConfig(CAM).Value.Net_DHCP);
		DevVideoImg img = client.getDeviceVideoImgConfig(CAM, 0).Value;
		img.Brightness = 70;
		assertEquals(1, client.setDeviceVideoImgConfig(CAM, img).Result);
		assertEquals(70, client.getDeviceVideoImgConfig(CAM, 0).Value.Brightness);
		DevRecordPlan plan = client.getDeviceRecordPlan(NVR, 2).Value;
		plan.RecState = 0;
		assertEquals(1, client.setDeviceWifiConfig(NVR, plan).Result);
		assertEquals(0, client.getDeviceRecordPlan(NVR, 2).Value.RecState);
		DevCodeConfig code = client.getDeviceCodeConfig(CAM, 0).Value;
		code.S_Video_FrameRate = 10;
		assertEquals(1, client.setDeviceCodeConfig(CAM, 0, code).Result);
		assertEquals(10, client.getDeviceCodeConfig(CAM, 0).Value.S_Video_FrameRate);

		// formatting empties the disk; the reply is read back through CallCustomFuncData
		assertEquals(1, client.setDeviceStorageFormat(CAM).Result);
		assertEquals(30436, client.getDeviceStorageInfo(CAM).Value.disk.get(0).Storage_Remain);
		// an upgrade to a newer version runs to 100 and the device then reports it
		assertEquals(1, client.checkDeviceUpdate(CAM, "V6.1.0").Value.upgrade);
		DevUpdateInfo update = new DevUpdateInfo();
		update.nsv = "V6.1.0";
		// The upgrade id returned here addresses the progress query.
		int ugid = client.setDeviceUpdate(CAM, update).Value.ugid;
		int pos = 0;
		// Only the fourth reading is checked, and it must be 100.
		for (int i = 0; i < 4; i++) {
			pos = client.getDeviceUpdateProcess(CAM, ugid).Value.pos;
		}
		assertEquals(100, pos);
		// Afterwards the device reports the new version and offers no further upgrade.
		assertEquals("V6.1.0", client.getDeviceInfo(CAM).Value.SYS_Version);
		assertEquals(0, client.checkDeviceUpdate(CAM, "V6.1.0").Value.upgrade);
		// the raw form by function number
		assertEquals("IPC-720", JSON.parseObject(new String(client.CallCustomFunc(CAM, PlayerClient.NPC_D_DPS_JSON_FUNCID_DEV_INFO,
				"{}".getBytes()), StandardCharsets.UTF_8)).getJSONObject("Value").getString("Dev_Model"));

		// a restart keeps the settings, a factory reset brings back the first ones
		assertEquals(1, client.setDeviceRestart(CAM).Result);
		assertEquals("office", client.getDeviceWifiConfig(CAM).Value.Wifi);
		assertEquals(1, client.setDeviceRecovery(CAM).Result);
		assertEquals("home-ap", client.getDeviceWifiConfig(CAM).Value.Wifi);

		// The recorder has no Wi-Fi, and an unknown operation number gets the same not-supported
		// result; the offline camera gives RESPONSE_FAIL.
		assertEquals(DevOpCodeDef.RESPONSE_MOT_SUPPORT, client.getDeviceWifiConfig(NVR).Result);
		assertEquals(DevOpCodeDef.RESPONSE_MOT_SUPPORT, JSON.parseObject(client.CallCustomFuncExEx(CAM,
				DevOpCodeDef.COUSTOM_FUNC_COMMAND, "{\"Operation\":99,\"Request_Type\":0}".getBytes()).responseJson).getIntValue("Result"));
		assertEquals(DevOpCodeDef.RESPONSE_FAIL, client.getDeviceInfo(OFF).Result);
	}

	@Test
	public void typedSettingsAreSeenByTheNextGet() {
		PlayerClient client = new PlayerClient();
		// The scan returns the number of access points; index 1 is the second of them.
		assertEquals(2, client.CameraSearchWifiAp(CAM));
		assertEquals("cafe", client.CLTGetWifiApInfo(1).sSSID);
		TDevWifiInfor wifi = client.CameraGetWIFIConfig(CAM);
		wifi.sWifiSSID = "cafe";
		wifi.iEncrypType = 0;
		assertEquals(1, client.CameraSetWIFIConfig(CAM, wifi));
		assertEquals("cafe", client.CameraGetWIFIConfig(CAM).sWifiSSID);
		assertEquals(0, client.CameraGetWIFIConfig(CAM).iEncrypType);

		// Fields left unset stay at their defaults; only the year and hour are read back.
		TDateTime time = new TDateTime();
		time.iYear = 2030;
		time.iMonth = 1;
		time.iDay = 2;
		time.iHour = 3;
		assertEquals(1, client.CameraSetDevTime(CAM, time));
		TDateTime now = client.CameraGetDevTime(CAM);
		assertEquals(2030, now.iYear);
		assertEquals(3, now.iHour);

		// iChNo picks the recorder's channel for both the get and the set.
		TVideoAttribute osd = new TVideoAttribute();
		osd.iChNo = 2;
		assertEquals(1, client.CameraGetVideoWidgetAttribute(NVR, osd));
		assertEquals("Store room", osd.sChName);
		osd.sChName = "Back door";
		osd.bShowTime = 0;
		assertEquals(1, client.CameraSetVideoWidgetAttribute(NVR, osd));
		TVideoAttribute read = new TVideoAttribute();
		read.iChNo = 2;
		client.CameraGetVideoWidgetAttribute(NVR, read);
		assertEquals("Back door", read.sChName);
		assertEquals(0, read.bShowTime);

		TAlarmMotionDetect motion = new TAlarmMotionDetect();
		motion.bIfEnable = 1;
		motion.iLevel = 4;
		assertEquals(1, client.CameraSetAlarmMotion(CAM, motion));
		TAlarmMotionDetect motionRead = new TAlarmMotionDetect();
		assertEquals(1, client.CameraGetAlarmMotion(CAM, motionRead));
		assertEquals(4, motionRead.iLevel);

		TCameraParam param = new TCameraParam();
		param.bIfPictureMirror = 1;
		// These calls take the device id and credentials instead of a connection string.
		assertEquals(1, client.CameraSetCameraParam("UMTEST00NVR4", "admin", "nvr4pass", param));
		TCameraParam paramRead = new TCameraParam();
		assertEquals(1, client.CameraGetCameraParam("UMTEST00NVR4", "admin", "nvr4pass", paramRead));
		assertEquals(1, paramRead.bIfPictureMirror);

		// the recorder the last call disconnected is connected anew
		assertEquals(2, client.CameraGetDevStorage("UMTEST00NVR4", "admin", "nvr4pass").iDiskNum);
		TDevRecordPlanEx plan = new TDevRecordPlanEx();
		assertEquals(1, client.CameraGetRecordPlan(NVR, 1, plan));
		plan.iPreRecord = 5;
		// Day 0's sections are cleared and read back as null, while day 1 keeps its old sections,
		// ending at hour 23.
		plan.tDevRecordPlanExWeekSects[0] = null;
		assertEquals(1, client.CameraSetRecordPlan(NVR, plan));
		TDevRecordPlanEx planRead = new TDevRecordPlanEx();
		client.CameraGetRecordPlan(NVR, 1, planRead);
		assertEquals(5, planRead.iPreRecord);
		assertNull(planRead.tDevRecordPlanExWeekSects[0]);
		assertEquals(23, planRead.tDevRecordPlanExWeekSects[1].tTimeSect[0].tEndTime.iHour);

		// the old firmware's attendance time
		AttendTimeWeek week = new AttendTimeWeek();
		assertEquals(1, client.CameraGetAttendTime(NVR, week));
		week.iWorkStart[1] = 8 * 60;
		assertEquals(1, client.CameraSetAttendTime(NVR, week));
		AttendTimeWeek weekRead = new AttendTimeWeek();
		client.CameraGetAttendTime(NVR, weekRead);
		// The whole start-time array must come back unchanged.
		assertArrayEquals(week.iWorkStart, weekRead.iWorkStart);

		// a new password is the one the next login needs
		assertEquals(1, client.CameraSetPasswordByUmid("UMTEST00NVR4", "admin", "nvr4pass", "changed"));
		assertEquals(-102, client.CameraConnect(NVR));
		assertEquals(1, client.CameraConnect(conn("UMTEST00NVR4", "changed")));
		// The password is set back to the first one, so the factory reset and later tests can log
		// in.
		assertEquals(1, client.CameraSetPassword(conn("UMTEST00NVR4", "changed"), "changed", "nvr4pass", "nvr4pass"));

		TDevUpgradeInfo upgrade = new TDevUpgradeInfo();
		// A fresh client asks whether this model has a newer version; the answer names it and says
		// an upgrade is needed.
		assertEquals(1, new PlayerClient().CameraQueryDevVersion(CAM, "IPC-720", upgrade));
		assertEquals("V6.1.0", upgrade.sNewVersion);
		assertEquals(1, upgrade.bNeedUpgrade);

		// the recorder has no Wi-Fi; the offline camera does not connect
		assertNull(client.CameraGetWIFIConfig(NVR));
		// The offline camera gives -112 on set and null on get.
		assertEquals(-112, client.CameraSetDevTime(OFF, time));
		assertNull(client.CameraGetDevTime(OFF));
	}

	@Test
	public void faceLibraryOnNewAndOldFirmware() throws Exception {
		// A 32x32 JPEG on disk, uploaded as a face picture.
		File jpeg = File.createTempFile("face", ".jpg");
		ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		AddImgStruct dave = new AddImgStruct();
		dave.userId = "1003";
		dave.userName = "Dave";
		dave.level = 2;

		// firmware 600: the "2" calls
		PlayerClient cam = new PlayerClient();
		// The camera starts with two faces; adding one and deleting it again leaves two.
		assertEquals(2, cam.getAllUserImg(CAM, 0).size());
		assertEquals(1, cam.addUserImg(CAM, dave, jpeg.getPath()));
		assertEquals("Dave", cam.getAllUserImg(CAM, 2, 1).get(0).userName);
		UserImgStruct who = new UserImgStruct();
		who.userId = "1003";
		Bitmap picture = cam.getUserImgByIndex(CAM, who);
		// The picture read back is the uploaded one, 32 pixels wide.
		assertEquals(32, picture.getWidth());
		DelImgStruct gone = new DelImgStruct();
		gone.userId = "1003";
		assertEquals(1, cam.deleteUserImg(CAM, gone));
		assertEquals(2, cam.getAllUserImg(CAM, 0).size());
		FaceContrastRecordRequest faces = new FaceContrastRecordRequest();
		// Only matches at similarity 90 or more are requested; two come back.
		faces.iMinSimilarity = 90;
		FaceContrastRecordResponse seen = cam.CameraGetFaceContrastRecords(CAM, faces);
		assertEquals(2, seen.iTotal);
		AttendRecordRequest attend = new AttendRecordRequest();
		attend.sUserId = "1002";
		assertEquals(1, cam.CameraGetAttendRecords(CAM, attend).iTotal);
		// The latest compare result for the camera's handle on channel 0 has similarity 97 and
		// carries the library picture.
		UserImgCompareInfo latest = cam.JLImageCompareInfo2(cam.Newstreamparser.PCamera, 0);
		assertEquals("Alice", latest.userName);
		assertEquals(97, latest.similarity);
		assertNotNull(latest.libImg);

		// firmware 530: the first calls; the "2" ones are unknown to it
		PlayerClient nvr = new PlayerClient();
		// The recorder starts with no faces; the added one is then listed by its user id.
		assertEquals(0, nvr.getAllUserImg(NVR, 0).size());
		assertEquals(1, nvr.addUserImg(NVR, dave, jpeg.getPath()));
		assertEquals("1003", nvr.getAllUserImg(NVR, 0, 10).get(0).userId);
		assertEquals(1, nvr.CameraGetAttendRecords(NVR, new AttendRecordRequest()).iTotal);
		assertEquals("Carol", nvr.JLImageCompareInfo(nvr.Newstreamparser.PCamera, 0).userName);
		// The newer compare call gives null on the old firmware, while the first one answers.
		assertNull(nvr.JLImageCompareInfo2(nvr.Newstreamparser.PCamera, 0));

		// The offline camera gives a null list and 0 for an add.
		assertNull(new PlayerClient().getAllUserImg(OFF, 0));
		assertEquals(0, new PlayerClient().addUserImg(OFF, dave, jpeg.getPath()));
	}
}
