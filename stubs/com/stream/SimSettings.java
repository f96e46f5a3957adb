// Part of the UmProtocol stand-in: device settings: typed settings, alarms, custom functions (CallCustomFunc*), face library, attendance, LAN set-up.
package com.stream;

import com.Player.Core.CoustomFun.Entity.DevCodeConfig;
import com.Player.Core.CoustomFun.Entity.DevOpCodeDef;
import com.Player.Core.CoustomFun.Entity.DevRecordPlan;
import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Core.CoustomFun.Entity.DevTime;
import com.Player.Core.CoustomFun.Entity.DevWeekSect;
import com.Player.Core.UserImg.UserImgEntity.AddImgStruct;
import com.Player.Core.UserImg.UserImgEntity.DelImgStruct;
import com.Player.Core.UserImg.UserImgEntity.UserImgCompareInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgSnapImgInfo;
import com.Player.Core.UserImg.UserImgEntity.UserImgStruct;
import com.Player.Source.AttendRecordRequest;
import com.Player.Source.AttendRecordResponse;
import com.Player.Source.AttendTimeWeek;
import com.Player.Source.FaceContrastRecordRequest;
import com.Player.Source.FaceContrastRecordResponse;
import com.Player.Source.TAlarmFrame;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TAlarmProbe;
import com.Player.Source.TCameraParam;
import com.Player.Source.TDateTime;
import com.Player.Source.TDevAlarmEvent;
import com.Player.Source.TDevChannelInfo;
import com.Player.Source.TDevCodeInfo;
import com.Player.Source.TDevCodeSuport;
import com.Player.Source.TDevCodec;
import com.Player.Source.TDevIpInfo;
import com.Player.Source.TDevRecordPlanEx;
import com.Player.Source.TDevRecordPlanExTimeSect;
import com.Player.Source.TDevRecordPlanExWeekSect;
import com.Player.Source.TDevRecordType;
import com.Player.Source.TDevSdcardInfo;
import com.Player.Source.TDevStorageInfo;
import com.Player.Source.TDevSystemInfo;
import com.Player.Source.TDevUpgradeInfo;
import com.Player.Source.TDevVersionInfo;
import com.Player.Source.TDevWifiInfor;
import com.Player.Source.TEmailConfig;
import com.Player.Source.TImageColor;
import com.Player.Source.TVideoAttribute;
import com.Player.Source.TWifiApInfor;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every setting lives in the connected device's entry of the world (locked on the device), so what
 * one session sets a later one gets; the typed calls and the custom-function JSON operations share
 * it: "wifi" and "wiredNet" (DevWifi/DevWiredNet fields), "image", "storage", the "streams"
 * profiles (codec), the "channels" names, "users", and keys made on a set (per channel "osd",
 * "recordPlan", "motionAlarm", "probeAlarm", "cameraParam"; "email", "attendTime",
 * "clockOffset", "update", "sysVersion"). Calls answer 1 when done, -1 when not connected or the
 * device lacks the setting. Firmware up to 532 knows the first face-library/attendance calls, later
 * firmware the "2" ones. A factory reset puts back the settings the device had when first used
 * (and its address and name).
 *
 * LAN set-up (Client_ModifyDevIpaddr, Client_EnableDevDhcp, Client_ModifyDevName, Client_ModifyDevPwd
 * by type): these name no camera, so they act on the device the session's last LAN search result
 * (Client_SearchDevByIndex) named, no login needed. The address given (IP, mask, gateway; an empty IP
 * leaves it) moves the device and its "wiredNet"; EnableDevDhcp also sets DHCP on (non-zero) or off.
 * The password is admin's (the user a bare UMID or IP logs in as): the current one must match (-3)
 * and the new one equal the confirmation (-4). ModifyType, DNS, speed, the name call's devID, sSN and
 * verifyCode and the security code are not used. YXSmartWifiConfig sets the "wifi" of the LAN device
 * its UMID names from the JSON's DevWifi fields (-4 when it is no JSON object). Answers 1 when done,
 * -1 with no such device or setting.
 */
class SimSettings {
	static final int ALARM_TYPE_MOTION = 2;

	/** Levels of PlayerClient.NPC_D_MON_VEDIO_RESOLUTION_* (1 1080P ... 13 UXGA) as width, height. */
	private static final int[][] RES = {{0, 0}, {1920, 1080}, {1280, 720}, {704, 576}, {704, 288}, {352, 576},
			{352, 288}, {176, 144}, {640, 480}, {320, 240}, {480, 480}, {160, 120}, {1280, 1024}, {1600, 1200}};
	/** TWifiApInfor/TDevWifiInfor encryption and authentication numbers, as named in DevWifi. */
	private static final List<String> ENCRYP = Arrays.asList("NONE", "WEP", "TKIP", "TKIPAES", "AES");
	private static final List<String> AUTH = Arrays.asList("OPEN", "SHARED", "WEPAUTO", "WPA", "WPAPSK", "WPA2", "WPA2PSK");
	private static final String[] FACTORY = {"settings", "channels", "users", "streams", "audio", "faces", "ip", "name"};
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Map<SimDevice, JSONObject> factory = new HashMap<SimDevice, JSONObject>();

	/** The connected device, or null. */
	private static SimDevice dev(SimSession session) {
		return session.connected() ? keep(session.device) : null;
	}

	/** The first look at a device keeps its settings for a factory reset. */
	private static SimDevice keep(SimDevice d) {
		synchronized (factory) {
			if (!factory.containsKey(d)) {
				JSONObject seed = new JSONObject();
				synchronized (d) {
					for (String key : FACTORY) {
						seed.put(key, d.data.get(key));
					}
					factory.put(d, JSON.parseObject(seed.toJSONString()));
				}
			}
		}
		return d;
	}

	/** The device when its firmware knows the call: the "2" calls are for versions above 532. */
	private static SimDevice dev(SimSession session, boolean second) {
		SimDevice d = dev(session);
		return d != null && (d.version() > 532) == second ? d : null;
	}

	private static boolean channel(SimDevice d, int ch) {
		return ch >= 0 && ch < d.channelCount();
	}

	/** The object under key, made empty when missing. */
	private static JSONObject obj(JSONObject parent, String key) {
		JSONObject o = parent.getJSONObject(key);
		if (o == null) {
			o = new JSONObject();
			parent.put(key, o);
		}
		return o;
	}

	/** Copies the public fields of from (a fresh one when null) into to. */
	private static <T> T fill(Object from, T to) {
		try {
			if (from == null) {
				from = to.getClass().newInstance();
			}
			for (Field f : to.getClass().getFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					f.set(to, f.get(from));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return to;
	}

	/** Reads the struct kept under key for channel ch into dst; false when none was kept. */
	private static boolean get(SimDevice d, String key, int ch, Object dst) {
		synchronized (d) {
			JSONObject all = d.settings().getJSONObject(key);
			JSONObject v = all == null ? null : all.getJSONObject(String.valueOf(ch));
			fill(v == null ? null : v.toJavaObject(dst.getClass()), dst);
			return v != null;
		}
	}

	private static void put(SimDevice d, String key, int ch, Object src) {
		synchronized (d) {
			obj(d.settings(), key).put(String.valueOf(ch), JSON.toJSON(src));
		}
	}

	/** Channel struct get: 1 done, -1 no device or no such channel. */
	private static long getCh(SimSession session, String key, int ch, Object dst) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, ch)) {
			return -1;
		}
		get(d, key, ch, dst);
		setChNo(dst, ch);
		return 1;
	}

	private static long setCh(SimSession session, String key, int ch, Object src) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, ch)) {
			return -1;
		}
		put(d, key, ch, src);
		return 1;
	}

	private static void setChNo(Object dst, int ch) {
		try {
			dst.getClass().getField("iChNo").setInt(dst, ch);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String sysVersion(SimDevice d) {
		String v = d.settings().getString("sysVersion");
		int n = d.version();
		return v != null ? v : "V" + n / 100 + "." + n / 10 % 10 + "." + n % 10;
	}

	/** True when version a is above b, comparing their numbers in turn ("V6.1.0" > "V6.0.9"). */
	private static boolean newer(String a, String b) {
		if (a == null || b == null) {
			return false;
		}
		String[] x = a.replaceAll("^\\D+", "").split("\\D+");
		String[] y = b.replaceAll("^\\D+", "").split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length && x[i].length() > 0 ? Integer.parseInt(x[i]) : 0;
			int q = i < y.length && y[i].length() > 0 ? Integer.parseInt(y[i]) : 0;
			if (p != q) {
				return p > q;
			}
		}
		return false;
	}

	private static LocalDateTime time(TDateTime t) {
		try {
			return t == null ? null : LocalDateTime.of(t.iYear, t.iMonth, t.iDay, t.iHour, t.iMinute, t.iSecond);
		} catch (java.time.DateTimeException e) {
			return null;
		}
	}

	private static TDateTime time(LocalDateTime t) {
		TDateTime r = new TDateTime();
		r.iYear = t.getYear();
		r.iMonth = t.getMonthValue();
		r.iDay = t.getDayOfMonth();
		r.iHour = t.getHour();
		r.iMinute = t.getMinute();
		r.iSecond = t.getSecond();
		return r;
	}

	/** Seconds of the device clock: UTC now, its time zone and the offset a set made. */
	private static long clock(SimDevice d) {
		JSONObject s = d.settings();
		return System.currentTimeMillis() / 1000 + s.getIntValue("timeZone") * 3600L + s.getLongValue("clockOffset");
	}

	// Device settings (typed structs)

	static TWifiApInfor CLTGetWifiApInfo(SimSession session, int index) {
		TWifiApInfor[] aps = session.wifiAps;
		return aps != null && index >= 0 && index < aps.length ? aps[index] : null;
	}

	/** Starts the upgrade to the newest firmware of the model, when it is newer: 1 started, 0 none. */
	static long CameraDownloadNewVersion(SimSession session, int deviceVersion) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			JSONObject fw = d.settings().getJSONObject("firmware");
			return fw != null && startUpdate(d, fw.getString("version")) != 0 ? 1 : 0;
		}
	}

	static long CameraFormateStorage(SimSession session, int serialNo) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			JSONArray disks = d.settings().getJSONArray("storage");
			for (int i = 0; disks != null && i < disks.size(); i++) {
				JSONObject disk = disks.getJSONObject(i);
				if (disk.getIntValue("Serial_No") == serialNo) {
					disk.put("Storage_Remain", disk.getIntValue("Storage_Size"));
					return 1;
				}
			}
		}
		return -1;
	}

	static long CameraGetCameraParamEx(SimSession session, int channel, TCameraParam tCameraParam) {
		return getCh(session, "cameraParam", channel, tCameraParam);
	}

	static long CameraGetCameraSystemInfo(SimSession session, TDevSystemInfo info) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			info.sDevModel = d.data.getString("model");
			info.sSerialNo = d.data.getString("serial");
			info.sSoftwareVer = sysVersion(d);
			info.iChNum = d.channelCount();
		}
		return 1;
	}

	static long CameraGetCodeSuportParam(SimSession session, TDevCodeSuport support) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			support.iStreamNum = d.data.getJSONArray("streams").size();
			support.mainResolutionSuport = join(resolutions(d, 0));
			support.subResolutionSuport = join(resolutions(d, 1));
			// 4 = MJPEG/H264
			support.mainStreamType = "4";
			support.subStreamType = "4";
		}
		return 1;
	}

	static TDevCodeInfo CameraGetDevCode(SimSession session, int channel) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, channel)) {
			return null;
		}
		Profile m = profile(d, 0);
		Profile s = profile(d, 1);
		TDevCodeInfo c = new TDevCodeInfo();
		c.iChNo = channel;
		c.mainBVideoEnable = m.video == 1;
		c.mainBAudioEnable = m.audio == 1;
		c.mainVideoiCodecId = m.codec;
		c.mainVideoiResolution = m.res;
		c.mainVideoiBitRateControl = m.control;
		c.mainVideoiBitRate = m.bitrate;
		c.mainVideoiFrameRate = m.fps;
		c.mainVideoiGOP = m.gop;
		c.mainVideoiQuality = m.quality;
		c.mainAudioiCodecId = m.aCodec;
		c.mainAudioiBitRate = m.aBitrate;
		c.mainAudioiSampleRate = m.aRate;
		c.mainAudioiMaxVolume = m.aVolume;
		c.subBVideoEnable = s.video == 1;
		c.subBAudioEnable = s.audio == 1;
		c.subVideoiCodecId = s.codec;
		c.subVideoiResolution = s.res;
		c.subVideoiBitRateControl = s.control;
		c.subVideoiBitRate = s.bitrate;
		c.subVideoiFrameRate = s.fps;
		c.subVideoiGOP = s.gop;
		c.subVideoiQuality = s.quality;
		c.subAudioiCodecId = s.aCodec;
		c.subAudioiBitRate = s.aBitrate;
		c.subAudioiSampleRate = s.aRate;
		c.subAudioiMaxVolume = s.aVolume;
		return c;
	}

	static TDevCodec CameraGetDevCodec(SimSession session) {
		SimDevice d = dev(session);
		if (d == null) {
			return null;
		}
		Profile m = profile(d, 0);
		Profile s = profile(d, 1);
		TDevCodec c = new TDevCodec();
		c.iChNo = session.channel;
		c.bVideoMain_Enable = m.video;
		c.bAudioMain_Enable = m.audio;
		c.iVideoMain_CodecId = m.codec;
		c.iVideoMain_Resolution = m.res;
		c.iVideoMain_BitRateControl = m.control;
		c.iVideoMain_BitRate = m.bitrate;
		c.iVideoMain_FrameRate = m.fps;
		c.iVideoMain_GOP = m.gop;
		c.iVideoMain_Quality = m.quality;
		c.iAudioMain_CodecId = m.aCodec;
		c.iAudioMain_BitRate = m.aBitrate;
		c.iAudioMain_SampleRate = m.aRate;
		c.iAudioMain_MaxVolume = m.aVolume;
		c.bVideoSub_Enable = s.video;
		c.bAudioSub_Enable = s.audio;
		c.iVideoSub_CodecId = s.codec;
		c.iVideoSub_Resolution = s.res;
		c.iVideoSub_BitRateControl = s.control;
		c.iVideoSub_BitRate = s.bitrate;
		c.iVideoSub_FrameRate = s.fps;
		c.iVideoSub_GOP = s.gop;
		c.iVideoSub_Quality = s.quality;
		c.iAudioSub_CodecId = s.aCodec;
		c.iAudioSub_BitRate = s.aBitrate;
		c.iAudioSub_SampleRate = s.aRate;
		c.iAudioSub_MaxVolume = s.aVolume;
		return c;
	}

	static TDevStorageInfo CameraGetDevStorage(SimSession session) {
		SimDevice d = dev(session);
		if (d == null) {
			return null;
		}
		TDevStorageInfo info = new TDevStorageInfo();
		synchronized (d) {
			JSONArray disks = d.settings().getJSONArray("storage");
			info.iDiskNum = disks == null ? 0 : disks.size();
			info.tDisk = new TDevSdcardInfo[info.iDiskNum];
			for (int i = 0; i < info.iDiskNum; i++) {
				JSONObject disk = disks.getJSONObject(i);
				info.tDisk[i] = new TDevSdcardInfo();
				info.tDisk[i].iSerialNo = disk.getIntValue("Serial_No");
				info.tDisk[i].dwStorageSize = disk.getIntValue("Storage_Size");
				info.tDisk[i].dwRemainSize = disk.getIntValue("Storage_Remain");
			}
		}
		return info;
	}

	static TDateTime CameraGetDevTime(SimSession session) {
		SimDevice d = dev(session);
		if (d == null) {
			return null;
		}
		synchronized (d) {
			return time(LocalDateTime.ofEpochSecond(clock(d), 0, ZoneOffset.UTC));
		}
	}

	static long CameraGetEmailConfig(SimSession session, TEmailConfig tEmailConfig) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		get(d, "email", 0, tEmailConfig);
		return 1;
	}

	static TDevIpInfo CameraGetIpConfig(SimSession session) {
		SimDevice d = dev(session);
		if (d == null) {
			return null;
		}
		synchronized (d) {
			JSONObject net = d.settings().getJSONObject("wiredNet");
			if (net == null) {
				return null;
			}
			TDevIpInfo ip = new TDevIpInfo();
			ip.sNetcardName = "eth0";
			ip.sMac = net.getString("Net_Mac");
			ip.bDhcpEnable = net.getIntValue("Net_DHCP");
			ip.sIpaddr = net.getString("Net_IPAddr");
			ip.sNetmask = net.getString("Net_Netmask");
			ip.sGateway = net.getString("Net_Gateway");
			return ip;
		}
	}

	static long CameraGetRecordPlan(SimSession session, int channel, TDevRecordPlanEx plan) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, channel)) {
			return -1;
		}
		JSONObject json;
		synchronized (d) {
			json = recordPlan(d, channel);
		}
		DevRecordPlan r = json.toJavaObject(DevRecordPlan.class);
		plan.iChNo = channel;
		plan.iRecStream = r.RecStream;
		plan.iRecState = r.RecState;
		plan.bOpenAudio = r.OpenAudio;
		plan.iPreRecord = r.PreRecord;
		plan.sRecordMode = json.getString("RecordMode");
		plan.iPacketLength = json.getIntValue("PacketLength");
		plan.bRedundancy = json.getBooleanValue("Redundancy");
		plan.bOpenInputAlarm = json.getBooleanValue("OpenInputAlarm");
		plan.bOpenGeneral = false;
		plan.bOpenCheckAlarm = false;
		plan.tDevRecordPlanExWeekSects = new TDevRecordPlanExWeekSect[7];
		for (DevWeekSect w : r.WeekSec) {
			TDevRecordPlanExWeekSect week = new TDevRecordPlanExWeekSect();
			for (int i = 0; w.Time != null && i < Math.min(w.Time.size(), week.tTimeSect.length); i++) {
				DevTime t = w.Time.get(i);
				TDevRecordPlanExTimeSect sect = new TDevRecordPlanExTimeSect();
				sect.bOpenGeneral = t.OpenGeneral != 0;
				sect.bOpenCheckAlarm = t.OpenCheckAlarm != 0;
				sect.bOpenInputAlarm = plan.bOpenInputAlarm;
				sect.tBeginTime = clockTime(t.StartTime);
				sect.tEndTime = clockTime(t.EndTime);
				week.tTimeSect[i] = sect;
				plan.bOpenGeneral |= sect.bOpenGeneral;
				plan.bOpenCheckAlarm |= sect.bOpenCheckAlarm;
			}
			if (w.week >= 0 && w.week < 7) {
				plan.tDevRecordPlanExWeekSects[w.week] = week;
			}
		}
		return 1;
	}

	static int CameraGetVideoImageColor(SimSession session, TImageColor tImageColor) {
		if (!session.connected()) {
			return -1;
		}
		synchronized (session.device) {
			JSONObject image = image(session.device);
			tImageColor.iChNo = session.channel;
			tImageColor.iBrightness = image.getIntValue("Brightness");
			tImageColor.iContrast = image.getIntValue("Contrast");
			tImageColor.iSaturation = image.getIntValue("Saturation");
			tImageColor.iHue = image.getIntValue("Hue");
		}
		return 1;
	}

	static long CameraGetVideoWidgetAttribute(SimSession session, TVideoAttribute attr) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, attr.iChNo)) {
			return -1;
		}
		int ch = attr.iChNo;
		if (!get(d, "osd", ch, attr)) {
			attr.bShowTime = 1;
			attr.bShowName = 1;
		}
		attr.iChNo = ch;
		synchronized (d) {
			attr.sChName = d.data.getJSONArray("channels").getString(ch);
		}
		return 1;
	}

	static TDevWifiInfor CameraGetWIFIConfig(SimSession session) {
		SimDevice d = dev(session);
		if (d == null) {
			return null;
		}
		synchronized (d) {
			JSONObject w = d.settings().getJSONObject("wifi");
			if (w == null) {
				return null;
			}
			TDevWifiInfor info = new TDevWifiInfor();
			info.sWifiSSID = w.getString("Wifi");
			info.bEnable = info.sWifiSSID != null && info.sWifiSSID.length() > 0 ? 1 : 0;
			info.sWifiPwd = w.getString("Wifi_Pwd");
			info.iEncrypType = Math.max(ENCRYP.indexOf(w.getString("EncrypType")), 0);
			info.iAuthType = Math.max(AUTH.indexOf(w.getString("AuthType")), 0);
			info.bDhcpEnable = w.getIntValue("Net_DHCP");
			info.sIpAddr = w.getString("Net_IPAddr");
			info.sNetmask = w.getString("Net_Netmask");
			info.sGateway = w.getString("Net_Gateway");
			info.sMacAddr = w.getString("Net_Mac");
			return info;
		}
	}

	/** Fills info with the model's newest firmware the device knows of ("firmware"); -1 for another model. */
	static long CameraQueryDevVersion(SimSession session, String model, TDevUpgradeInfo info) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			String own = d.data.getString("model");
			if (model != null && model.length() > 0 && !model.equals(own)) {
				return -1;
			}
			JSONObject fw = d.settings().getJSONObject("firmware");
			info.sDevModel = own;
			info.sCurVersion = sysVersion(d);
			info.sNewVersion = fw != null ? fw.getString("version") : info.sCurVersion;
			info.sUrl = fw != null ? fw.getString("url") : null;
			info.iFileSize = fw != null ? fw.getIntValue("size") : 0;
			info.bNeedUpgrade = newer(info.sNewVersion, info.sCurVersion) ? 1 : 0;
		}
		return 1;
	}

	/** Looks for Wi-Fi networks: their number, each then read by CLTGetWifiApInfo. */
	static int CameraSearchWifiAp(SimSession session) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			// In this stub the networks "found" are the fixed "wifiAps" list kept in the device's
			// settings, so every search returns the same list. A real camera scans the air for
			// nearby access points.
			JSONArray aps = d.settings().getJSONArray("wifiAps");
			if (d.settings().getJSONObject("wifi") == null || aps == null) {
				return -1;
			}
			session.wifiAps = new TWifiApInfor[aps.size()];
			for (int i = 0; i < aps.size(); i++) {
				JSONObject ap = aps.getJSONObject(i);
				TWifiApInfor info = new TWifiApInfor();
				info.sSSID = ap.getString("ssid");
				info.iSignal = ap.getIntValue("signal");
				info.iEncrypType = ap.getIntValue("encryp");
				info.iAuthType = ap.getIntValue("auth");
				session.wifiAps[i] = info;
			}
			return aps.size();
		}
	}

	static long CameraSendUpgrade(SimSession session, TDevVersionInfo info) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			if (startUpdate(d, info.sVersion) == 0) {
				return -1;
			}
		}
		info.iUpgradeState = 1;
		info.iProgress = 0;
		return 1;
	}

	static long CameraSetChName(SimSession session, int channel, String name) {
		SimDevice d = dev(session);
		if (d == null || name == null || !channel(d, channel)) {
			return -1;
		}
		synchronized (d) {
			d.data.getJSONArray("channels").set(channel, name);
		}
		return 1;
	}

	static long CameraSetDevCode(SimSession session, TDevCodeInfo info) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, info.iChNo)) {
			return -1;
		}
		Profile m = new Profile();
		m.video = info.mainBVideoEnable ? 1 : 0;
		m.audio = info.mainBAudioEnable ? 1 : 0;
		m.codec = info.mainVideoiCodecId;
		m.res = info.mainVideoiResolution;
		m.control = info.mainVideoiBitRateControl;
		m.bitrate = info.mainVideoiBitRate;
		m.fps = info.mainVideoiFrameRate;
		m.gop = info.mainVideoiGOP;
		m.quality = info.mainVideoiQuality;
		m.aVolume = info.mainAudioiMaxVolume;
		Profile s = new Profile();
		s.video = info.subBVideoEnable ? 1 : 0;
		s.audio = info.subBAudioEnable ? 1 : 0;
		s.codec = info.subVideoiCodecId;
		s.res = info.subVideoiResolution;
		s.control = info.subVideoiBitRateControl;
		s.bitrate = info.subVideoiBitRate;
		s.fps = info.subVideoiFrameRate;
		s.gop = info.subVideoiGOP;
		s.quality = info.subVideoiQuality;
		s.aVolume = info.subAudioiMaxVolume;
		save(d, 0, m);
		save(d, 1, s);
		return 1;
	}

	static int CameraSetDevCodec(SimSession session, TDevCodec codec) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		Profile m = new Profile();
		m.video = codec.bVideoMain_Enable;
		m.audio = codec.bAudioMain_Enable;
		m.codec = codec.iVideoMain_CodecId;
		m.res = codec.iVideoMain_Resolution;
		m.control = codec.iVideoMain_BitRateControl;
		m.bitrate = codec.iVideoMain_BitRate;
		m.fps = codec.iVideoMain_FrameRate;
		m.gop = codec.iVideoMain_GOP;
		m.quality = codec.iVideoMain_Quality;
		m.aVolume = codec.iAudioMain_MaxVolume;
		Profile s = new Profile();
		s.video = codec.bVideoSub_Enable;
		s.audio = codec.bAudioSub_Enable;
		s.codec = codec.iVideoSub_CodecId;
		s.res = codec.iVideoSub_Resolution;
		s.control = codec.iVideoSub_BitRateControl;
		s.bitrate = codec.iVideoSub_BitRate;
		s.fps = codec.iVideoSub_FrameRate;
		s.gop = codec.iVideoSub_GOP;
		s.quality = codec.iVideoSub_Quality;
		s.aVolume = codec.iAudioSub_MaxVolume;
		save(d, 0, m);
		save(d, 1, s);
		return 1;
	}

	/**
	 * (old, new, new again) for the session's user: 1 when the old password was right and the new
	 * one given twice alike, else -1.
	 */
	static long CameraSetDevPassword(SimSession session, String oldPwd, String newPwd, String newPwdAgain) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			JSONObject users = d.data.getJSONObject("users");
			if (oldPwd.equals(users.getString(session.user)) && newPwd.equals(newPwdAgain)) {
				users.put(session.user, newPwd);
				return 1;
			}
		}
		return -1;
	}

	static long CameraSetDevTime(SimSession session, TDateTime newTime) {
		SimDevice d = dev(session);
		LocalDateTime t = time(newTime);
		if (d == null || t == null) {
			return -1;
		}
		synchronized (d) {
			JSONObject s = d.settings();
			s.put("clockOffset", s.getLongValue("clockOffset") + t.toEpochSecond(ZoneOffset.UTC) - clock(d));
		}
		return 1;
	}

	static long CameraSetEmailConfig(SimSession session, TEmailConfig tEmailConfig) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		put(d, "email", 0, tEmailConfig);
		return 1;
	}

	static long CameraSetIpConfig(SimSession session, TDevIpInfo ip) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			JSONObject net = d.settings().getJSONObject("wiredNet");
			if (net == null) {
				return -1;
			}
			net.put("Net_DHCP", ip.bDhcpEnable);
			net.put("Net_IPAddr", ip.sIpaddr);
			net.put("Net_Netmask", ip.sNetmask);
			net.put("Net_Gateway", ip.sGateway);
		}
		return 1;
	}

	static long CameraSetRecordPlan(SimSession session, TDevRecordPlanEx plan) {
		SimDevice d = dev(session);
		if (d == null || !channel(d, plan.iChNo)) {
			return -1;
		}
		DevRecordPlan r = new DevRecordPlan();
		r.Channel = plan.iChNo;
		r.RecState = plan.iRecState;
		r.RecStream = plan.iRecStream;
		r.OpenAudio = plan.bOpenAudio;
		r.PreRecord = plan.iPreRecord;
		r.WeekSec = new ArrayList<DevWeekSect>();
		for (int w = 0; plan.tDevRecordPlanExWeekSects != null && w < plan.tDevRecordPlanExWeekSects.length; w++) {
			TDevRecordPlanExWeekSect week = plan.tDevRecordPlanExWeekSects[w];
			if (week == null || week.tTimeSect == null) {
				continue;
			}
			DevWeekSect ws = new DevWeekSect();
			ws.week = w;
			ws.Time = new ArrayList<DevTime>();
			for (TDevRecordPlanExTimeSect sect : week.tTimeSect) {
				if (sect != null && sect.tBeginTime != null && sect.tEndTime != null) {
					DevTime t = new DevTime();
					t.StartTime = clockTime(sect.tBeginTime);
					t.EndTime = clockTime(sect.tEndTime);
					t.OpenGeneral = sect.bOpenGeneral ? 1 : 0;
					t.OpenCheckAlarm = sect.bOpenCheckAlarm ? 1 : 0;
					ws.Time.add(t);
				}
			}
			r.WeekSec.add(ws);
		}
		JSONObject json = (JSONObject) JSON.toJSON(r);
		json.put("RecordMode", plan.sRecordMode);
		json.put("PacketLength", plan.iPacketLength);
		json.put("Redundancy", plan.bRedundancy);
		json.put("OpenInputAlarm", plan.bOpenInputAlarm);
		synchronized (d) {
			obj(d.settings(), "recordPlan").put(String.valueOf(plan.iChNo), json);
		}
		return 1;
	}

	static int CameraSetVideoImageColor(SimSession session, TImageColor tImageColor) {
		if (!session.connected()) {
			return -1;
		}
		synchronized (session.device) {
			JSONObject image = image(session.device);
			image.put("Brightness", tImageColor.iBrightness);
			image.put("Contrast", tImageColor.iContrast);
			image.put("Saturation", tImageColor.iSaturation);
			image.put("Hue", tImageColor.iHue);
		}
		return 1;
	}

	/** Keeps the OSD of the channel; a name given renames the channel. */
	static long CameraSetVideoWidgetAttribute(SimSession session, TVideoAttribute attr) {
		if (setCh(session, "osd", attr.iChNo, attr) != 1) {
			return -1;
		}
		return attr.sChName == null ? 1 : CameraSetChName(session, attr.iChNo, attr.sChName);
	}

	static int CameraSetWIFIConfig(SimSession session, TDevWifiInfor info) {
		SimDevice d = dev(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			JSONObject w = d.settings().getJSONObject("wifi");
			if (w == null) {
				return -1;
			}
			w.put("Wifi", info.bEnable != 0 ? info.sWifiSSID : "");
			w.put("Wifi_Pwd", info.sWifiPwd);
			w.put("EncrypType", ENCRYP.get(Math.min(Math.max(info.iEncrypType, 0), ENCRYP.size() - 1)));
			w.put("AuthType", AUTH.get(Math.min(Math.max(info.iAuthType, 0), AUTH.size() - 1)));
			w.put("Net_DHCP", info.bDhcpEnable);
			w.put("Net_IPAddr", info.sIpAddr);
			w.put("Net_Netmask", info.sNetmask);
			w.put("Net_Gateway", info.sGateway);
		}
		return 1;
	}

	static long Camera_GetCameraParam(SimSession session, TCameraParam tCameraParam) {
		return CameraGetCameraParamEx(session, session.channel, tCameraParam);
	}

	static long Camera_SetCameraParam(SimSession session, TCameraParam tCameraParam) {
		return setCh(session, "cameraParam", tCameraParam.iChNo, tCameraParam);
	}

	// LAN set-up of the device the last search result named (see the top)

	private static SimDevice lan(SimSession session) {
		return session.lan != null ? keep(session.lan) : null;
	}

	/** Sets DHCP (unless dhcp < 0) and, when an address is given, the device's wired address. */
	private static int lanNet(SimSession session, int dhcp, String ip, String mask, String gateway) {
		SimDevice d = lan(session);
		JSONObject net = d == null ? null : d.settings().getJSONObject("wiredNet");
		if (net == null) {
			return -1;
		}
		synchronized (d) {
			if (dhcp >= 0) {
				net.put("Net_DHCP", dhcp);
			}
			if (ip != null && ip.length() > 0) {
				d.data.put("ip", ip);
				net.put("Net_IPAddr", ip);
				net.put("Net_Netmask", mask);
				net.put("Net_Gateway", gateway);
			}
		}
		return 1;
	}

	static int Client_EnableDevDhcp(SimSession session, int enable, String ip, String mask, String gateway, int speed) {
		return lanNet(session, enable != 0 ? 1 : 0, ip, mask, gateway);
	}

	static int Client_ModifyDevIpaddr(SimSession session, int type, String ip, String mask, String gateway, String dns1,
			String dns2, String dns3) {
		return lanNet(session, -1, ip, mask, gateway);
	}

	static int Client_ModifyDevName(SimSession session, int devId, String name, String sn, String code) {
		SimDevice d = lan(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			d.data.put("name", name);
		}
		return 1;
	}

	static int Client_ModifyDevPwd(SimSession session, int type, String cur, String pwd, String confirm, String code) {
		SimDevice d = lan(session);
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			if (cur == null || !cur.equals(d.password("admin"))) {
				return -3;
			}
			if (pwd == null || !pwd.equals(confirm)) {
				return -4;
			}
			d.data.getJSONObject("users").put("admin", pwd);
		}
		return 1;
	}

	/** The fields the JSON gives ({"Wifi": ssid, "Wifi_Pwd": ..., ...}) replace the device's. */
	static int YXSmartWifiConfig(SimSession session, String umid, String json) {
		SimDevice d = umid == null ? null : SimWorld.get().byUmid(umid);
		JSONObject w = d == null || !d.online() || !d.data.getBooleanValue("lan") ? null : keep(d).settings().getJSONObject("wifi");
		if (w == null) {
			return -1;
		}
		JSONObject set;
		try {
			set = JSON.parseObject(json);
		} catch (RuntimeException e) {
			set = null;
		}
		if (set == null) {
			return -4;
		}
		synchronized (d) {
			w.putAll(set);
		}
		return 1;
	}

	// Device alarms (motion, probe, face, alarm report)

	/** The oldest alarm not yet taken, or null. */
	static TAlarmFrame CameraGetAlarmInfo(SimSession session) {
		synchronized (session.alarms) {
			return session.alarms.poll();
		}
	}

	static long CameraGetAlarmMotionEx(SimSession session, int channel, TAlarmMotionDetect tAlarmMotionDetect) {
		return getCh(session, "motionAlarm", channel, tAlarmMotionDetect);
	}

	static long CameraGetAlarmProbeEx(SimSession session, int channel, TAlarmProbe tAlarmProbe) {
		return getCh(session, "probeAlarm", channel, tAlarmProbe);
	}

	static int CameraStartGetAlarmInfo(SimSession session) {
		if (!session.connected()) {
			return -1;
		}
		session.alarmInfo = true;
		return 1;
	}

	static int CameraStopGetAlarmInfo(SimSession session) {
		session.alarmInfo = false;
		synchronized (session.alarms) {
			session.alarms.clear();
		}
		return 1;
	}

	static long Camera_GetAlarmMotion(SimSession session, TAlarmMotionDetect tAlarmMotionDetect) {
		return CameraGetAlarmMotionEx(session, session.channel, tAlarmMotionDetect);
	}

	static long Camera_GetAlarmProbe(SimSession session, TAlarmProbe tAlarmProbe) {
		return CameraGetAlarmProbeEx(session, session.channel, tAlarmProbe);
	}

	static long Camera_SetAlarmMotion(SimSession session, TAlarmMotionDetect tAlarmMotionDetect) {
		return setCh(session, "motionAlarm", tAlarmMotionDetect.iChNo, tAlarmMotionDetect);
	}

	static long Camera_SetAlarmProbe(SimSession session, TAlarmProbe tAlarmProbe) {
		return setCh(session, "probeAlarm", tAlarmProbe.iChNo, tAlarmProbe);
	}

	static long Camera_SetFaceDetectAlarm(SimSession session, TAlarmMotionDetect tAlarmMotionDetect) {
		SimDevice d = dev(session);
		// Only the device and channel are checked in this stub: the face-detect alarm settings
		// passed in are not kept anywhere. A real camera applies the alarm settings it is given.
		return d != null && channel(d, tAlarmMotionDetect.iChNo) ? 1 : -1;
	}

	/** A channel's view changed (PTZ): with its motion detection on, a motion alarm goes to each session taking alarms. */
	static void motion(SimDevice d, int channel) {
		synchronized (d) {
			JSONObject all = d.settings().getJSONObject("motionAlarm");
			JSONObject m = all == null ? null : all.getJSONObject(String.valueOf(channel));
			if (m == null || m.getIntValue("bIfEnable") != 1) {
				return;
			}
		}
		LocalDateTime now = LocalDateTime.now();
		for (SimSession s : SimWorld.get().sessions.values()) {
			if (s.alarmInfo && s.device == d) {
				TAlarmFrame f = new TAlarmFrame();
				f.Address = d.ip();
				f.Port = d.port;
				f.Channel = (short) channel;
				f.DeviceID = d.umid;
				f.AlarmInfo = "motion";
				f.nAlarmType = ALARM_TYPE_MOTION;
				f.year = (short) now.getYear();
				f.month = (short) now.getMonthValue();
				f.day = (byte) now.getDayOfMonth();
				f.hour = (byte) now.getHour();
				f.minute = (byte) now.getMinute();
				f.second = (byte) now.getSecond();
				f.alarmState = 1;
				synchronized (s.alarms) {
					s.alarms.add(f);
				}
			}
		}
	}

	// Device info lists (channels, record types, alarm types)

	/** The device's alarm types (settings "alarmTypes"); 0 when it has none. */
	static long CameraCallCustomFuncQueryDevAlarmType(SimSession session, String user) {
		return typedList(session, "alarmTypes", TDevAlarmEvent.class);
	}

	/** The device's record types (settings "recordTypes"); 0 when it has none. */
	static long CameraCallCustomFuncQueryDevRecordType(SimSession session, String user) {
		return typedList(session, "recordTypes", TDevRecordType.class);
	}

	private static long typedList(SimSession session, String key, Class<?> type) {
		if (!session.connected()) {
			return 0;
		}
		synchronized (session.device) {
			JSONArray items = session.device.settings().getJSONArray(key);
			return items != null ? SimList.open(items.toJavaList(type)) : 0;
		}
	}

	/** The channels and their names. */
	static long Camera_DevCHName(SimSession session, String user) {
		if (!session.connected()) {
			return 0;
		}
		List<TDevChannelInfo> channels = new ArrayList<TDevChannelInfo>();
		synchronized (session.device) {
			JSONArray names = session.device.data.getJSONArray("channels");
			for (int i = 0; i < names.size(); i++) {
				TDevChannelInfo c = new TDevChannelInfo();
				c.index = i;
				c.sDevName = names.getString(i);
				channels.add(c);
			}
		}
		return SimList.open(channels);
	}

	static TDevAlarmEvent Camera_GetNextAlarmType(SimSession session, long list) {
		return SimList.next(list, TDevAlarmEvent.class);
	}

	static TDevChannelInfo Camera_GetNextChannelInfo(SimSession session, long list) {
		return SimList.next(list, TDevChannelInfo.class);
	}

	static TDevRecordType Camera_GetNextRecordType(SimSession session, long list) {
		return SimList.next(list, TDevRecordType.class);
	}

	static int Camera_MoveFirst(SimSession session, long list) {
		return SimList.moveFirst(list);
	}

	static int Camera_ReleaseList(SimSession session, long list) {
		return SimList.release(list);
	}

	// Custom functions: the JSON operations of DevOpCodeDef, by COUSTOM_FUNC_COMMAND or by number

	static byte[] CallCustomFunc(SimSession session, int code, byte[] data) {
		return custom(session, code, data);
	}

	static byte[] CallCustomFuncData(SimSession session) {
		return session.customReply;
	}

	static long CallCustomFuncEx(SimSession session, int code, byte[] data) {
		return custom(session, code, data) != null ? 1 : -1;
	}

	static DevResponse CallCustomFuncExEx(SimSession session, int code, byte[] data) {
		byte[] reply = custom(session, code, data);
		DevResponse response = new DevResponse();
		response.ret = reply != null ? 1 : -1;
		response.responseJson = reply != null ? new String(reply, StandardCharsets.UTF_8) : "";
		return response;
	}

	/** The device's reply {"Operation","Request_Type","Result","Value"}, kept for CallCustomFuncData; null when not connected. */
	private static byte[] custom(SimSession session, int code, byte[] data) {
		SimDevice d = dev(session);
		if (d == null) {
			return null;
		}
		JSONObject req;
		try {
			req = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			req = null;
		}
		JSONObject reply = new JSONObject();
		int result = DevOpCodeDef.RESPONSE_FAIL;
		if (req != null) {
			int op = code == DevOpCodeDef.COUSTOM_FUNC_COMMAND ? req.getIntValue("Operation") : code;
			boolean set = req.getIntValue("Request_Type") == DevOpCodeDef.OP_CODE_SET;
			JSONObject value = req.get("Value") instanceof JSONObject ? req.getJSONObject("Value") : new JSONObject();
			reply.put("Operation", op);
			reply.put("Request_Type", req.getIntValue("Request_Type"));
			synchronized (d) {
				result = operate(d, op, set, value, reply);
			}
		}
		reply.put("Result", result);
		session.customReply = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
		return session.customReply;
	}

	/** One operation on the device (locked); puts the Value of the reply and answers its Result. */
	private static int operate(SimDevice d, int op, boolean set, JSONObject v, JSONObject reply) {
		JSONObject s = d.settings();
		JSONArray disks = s.getJSONArray("storage");
		switch (op) {
		case 1: {
			JSONObject list = new JSONObject();
			list.put("FuncID_list", supported(d));
			reply.put("Value", list);
			return 1;
		}
		case 2: {
			int ch = v.getIntValue("Channel");
			if (!channel(d, ch)) {
				return 0;
			}
			if (set) {
				setCodeConfig(d, v);
			}
			reply.put("Value", codeConfig(d, ch));
			return 1;
		}
		case 3:
		case 4: {
			JSONObject net = s.getJSONObject(op == 3 ? "wiredNet" : "wifi");
			if (net == null) {
				return DevOpCodeDef.RESPONSE_MOT_SUPPORT;
			}
			if (set) {
				for (String key : new String[] {"Net_DHCP", "Net_IPAddr", "Net_Netmask", "Net_Gateway", "Wifi", "Wifi_Pwd", "EncrypType", "AuthType"}) {
					if (v.containsKey(key) && (op == 4 || key.startsWith("Net_"))) {
						net.put(key, v.get(key));
					}
				}
			}
			reply.put("Value", net);
			return 1;
		}
		case 7: {
			JSONObject info = new JSONObject();
			info.put("Enter_Id", d.umid);
			info.put("Channel_Num", d.channelCount());
			info.put("Dev_Serial", d.data.getString("serial"));
			info.put("SYS_Version", sysVersion(d));
			info.put("Dev_Model", d.data.getString("model"));
			info.put("Dev_Type", d.channelCount() > 1 ? "NVR" : "IPC");
			// no cloud storage: it is a paid service, unpaid here
			info.put("Cloud_State", 0);
			info.put("Cloud_Fail", 0);
			reply.put("Value", info);
			return 1;
		}
		case 8: {
			int ch = v.getIntValue("Channel");
			if (!channel(d, ch)) {
				return 0;
			}
			if (set) {
				JSONObject plan = recordPlan(d, ch);
				plan.putAll(v);
				plan.put("Channel", ch);
			}
			reply.put("Value", recordPlan(d, ch));
			return 1;
		}
		case 9:
			if (v.getIntValue("Child") == DevOpCodeDef.STORAGE_GET_INFO) {
				JSONObject info = new JSONObject();
				info.put("disk", disks != null ? disks : new JSONArray());
				reply.put("Value", info);
				return 1;
			}
			if (v.getIntValue("Child") == DevOpCodeDef.STORAGE_FORMAT) {
				for (int i = 0; disks != null && i < disks.size(); i++) {
					disks.getJSONObject(i).put("Storage_Remain", disks.getJSONObject(i).getIntValue("Storage_Size"));
				}
				return disks != null && disks.size() > 0 ? 1 : 0;
			}
			return DevOpCodeDef.RESPONSE_MOT_SUPPORT;
		case 11:
			if (v.getIntValue("Child") == DevOpCodeDef.DEVICE_RESTART) {
				// In this stub a restart only answers 1: the device stays connected and none of
				// its settings or state change. A real camera restarts on this request and drops
				// its connections.
				return 1;
			}
			if (v.getIntValue("Child") == DevOpCodeDef.DEVICE_RESTORE_FACTORE) {
				JSONObject seed;
				synchronized (factory) {
					seed = factory.get(d);
				}
				for (String key : FACTORY) {
					d.data.put(key, JSON.parse(JSON.toJSONString(seed.get(key))));
				}
				return 1;
			}
			return DevOpCodeDef.RESPONSE_MOT_SUPPORT;
		case 18:
		case 19: {
			// recording and snapping need a disk to write to
			if (disks == null || disks.size() == 0) {
				return 0;
			}
			if (op == 18) {
				JSONObject rec = new JSONObject();
				rec.put("swtich", v.getIntValue("swtich"));
				reply.put("Value", rec);
			}
			return 1;
		}
		case 20: {
			JSONObject img = image(d);
			if (set) {
				for (String key : new String[] {"Brightness", "Contrast", "Hue", "Saturation"}) {
					if (v.containsKey(key)) {
						img.put(key, v.getIntValue(key));
					}
				}
			}
			JSONObject value = new JSONObject(img);
			value.put("Channel", v.getIntValue("Channel"));
			reply.put("Value", value);
			return 1;
		}
		case 21: {
			JSONObject check = new JSONObject();
			check.put("upgrade", newer(v.getString("nsv"), sysVersion(d)) ? 1 : 0);
			reply.put("Value", check);
			return 1;
		}
		case 22: {
			int ugid = startUpdate(d, v.getString("nsv"));
			if (ugid == 0) {
				return 0;
			}
			JSONObject started = new JSONObject();
			started.put("ugid", ugid);
			reply.put("Value", started);
			return 1;
		}
		case 23: {
			// each look at the progress finds the upgrade a quarter further; at 100 the new version runs
			JSONObject update = s.getJSONObject("update");
			if (update == null || update.getIntValue("ugid") != v.getIntValue("ugid")) {
				return 0;
			}
			int pos = Math.min(100, update.getIntValue("pos") + 25);
			update.put("pos", pos);
			if (pos == 100) {
				s.put("sysVersion", update.getString("nsv"));
			}
			JSONObject progress = new JSONObject();
			progress.put("pos", pos);
			reply.put("Value", progress);
			return 1;
		}
		default:
			return DevOpCodeDef.RESPONSE_MOT_SUPPORT;
		}
	}

	private static List<Integer> supported(SimDevice d) {
		List<Integer> ops = new ArrayList<Integer>(Arrays.asList(1, 2, 7, 8, 9, 11, 18, 19, 20, 21, 22, 23));
		if (d.settings().containsKey("wiredNet")) {
			ops.add(3);
		}
		if (d.settings().containsKey("wifi")) {
			ops.add(4);
		}
		return ops;
	}

	/** Starts an upgrade to a newer version: its id, 0 when the version is not newer. */
	private static int startUpdate(SimDevice d, String version) {
		if (!newer(version, sysVersion(d))) {
			return 0;
		}
		JSONObject update = new JSONObject();
		update.put("ugid", SimWorld.newHandle());
		update.put("nsv", version);
		update.put("pos", 0);
		d.settings().put("update", update);
		return update.getIntValue("ugid");
	}

	private static JSONObject image(SimDevice d) {
		JSONObject img = d.settings().getJSONObject("image");
		if (img == null) {
			img = JSON.parseObject("{\"Brightness\":50,\"Contrast\":50,\"Hue\":50,\"Saturation\":50}");
			d.settings().put("image", img);
		}
		return img;
	}

	/** The channel's record plan (DevRecordPlan fields): by default always recording, every day. */
	private static JSONObject recordPlan(SimDevice d, int ch) {
		JSONObject plans = obj(d.settings(), "recordPlan");
		JSONObject plan = plans.getJSONObject(String.valueOf(ch));
		if (plan == null) {
			DevRecordPlan r = new DevRecordPlan();
			r.Channel = ch;
			r.RecState = 1;
			r.WeekSec = new ArrayList<DevWeekSect>();
			for (int w = 0; w < 7; w++) {
				DevWeekSect ws = new DevWeekSect();
				ws.week = w;
				DevTime t = new DevTime();
				t.StartTime = "00:00:00";
				t.EndTime = "23:59:59";
				t.OpenGeneral = 1;
				ws.Time = new ArrayList<DevTime>(Arrays.asList(t));
				r.WeekSec.add(ws);
			}
			plan = (JSONObject) JSON.toJSON(r);
			plans.put(String.valueOf(ch), plan);
		}
		return plan;
	}

	private static TDateTime clockTime(String hms) {
		TDateTime t = new TDateTime();
		String[] p = (hms == null ? "0:0:0" : hms).split(":");
		t.iHour = Integer.parseInt(p[0]);
		t.iMinute = p.length > 1 ? Integer.parseInt(p[1]) : 0;
		t.iSecond = p.length > 2 ? Integer.parseInt(p[2]) : 0;
		return t;
	}

	private static String clockTime(TDateTime t) {
		return String.format("%02d:%02d:%02d", t.iHour, t.iMinute, t.iSecond);
	}

	// Codec: the device's stream profiles (0 main, 1 sub), shared with its live video

	/** One stream's codec settings; video codec 1 H.264 / 3 MJPEG (10 / 12 in the profile), audio 1 G.711. */
	private static class Profile {
		int video = 1, audio = 1, codec, res, control, bitrate, fps, gop, quality, aCodec = 1, aBitrate, aRate, aVolume;
	}

	private static Profile profile(SimDevice d, int stream) {
		synchronized (d) {
			JSONObject p = d.stream(stream);
			JSONObject audio = d.data.getJSONObject("audio");
			Profile r = new Profile();
			r.video = p.containsKey("videoEnable") ? p.getIntValue("videoEnable") : 1;
			r.audio = p.containsKey("audioEnable") ? p.getIntValue("audioEnable") : 1;
			r.codec = p.getIntValue("codec") == 12 ? 3 : 1;
			r.res = level(p.getIntValue("width"), p.getIntValue("height"));
			r.control = p.getIntValue("bitrateControl");
			r.bitrate = p.getIntValue("bitrate");
			r.fps = p.getIntValue("fps");
			r.gop = p.getIntValue("gop");
			r.quality = p.getIntValue("quality");
			r.aRate = audio.getIntValue("rate");
			// G.711: 8 bits a sample
			r.aBitrate = r.aRate * 8 / 1000;
			r.aVolume = audio.containsKey("volume") ? audio.getIntValue("volume") : 100;
			return r;
		}
	}

	/** Writes a stream profile; a codec or resolution level the device lacks leaves that one as it was. */
	private static void save(SimDevice d, int stream, Profile r) {
		synchronized (d) {
			JSONObject p = d.stream(stream);
			p.put("videoEnable", r.video);
			p.put("audioEnable", r.audio);
			if (r.codec == 1 || r.codec == 3) {
				p.put("codec", r.codec == 3 ? 12 : 10);
			}
			if (r.res > 0 && r.res < RES.length && r.res != level(p.getIntValue("width"), p.getIntValue("height"))) {
				p.put("width", RES[r.res][0]);
				p.put("height", RES[r.res][1]);
			}
			p.put("bitrateControl", r.control);
			p.put("bitrate", r.bitrate);
			p.put("fps", r.fps);
			p.put("gop", r.gop);
			p.put("quality", r.quality);
			d.data.getJSONObject("audio").put("volume", r.aVolume);
		}
	}

	/** The resolution level nearest to a picture size. */
	private static int level(int w, int h) {
		int best = 1;
		for (int i = 1; i < RES.length; i++) {
			if (Math.abs(RES[i][0] - w) + Math.abs(RES[i][1] - h) < Math.abs(RES[best][0] - w) + Math.abs(RES[best][1] - h)) {
				best = i;
			}
		}
		return best;
	}

	/** Levels up to the size the device's first profile of that stream had. */
	private static List<Integer> resolutions(SimDevice d, int stream) {
		JSONObject seed;
		synchronized (factory) {
			seed = factory.get(d).getJSONArray("streams").getJSONObject(Math.min(stream, d.data.getJSONArray("streams").size() - 1));
		}
		List<Integer> levels = new ArrayList<Integer>();
		for (int i = 1; i < RES.length; i++) {
			if (RES[i][0] * RES[i][1] <= seed.getIntValue("width") * seed.getIntValue("height")) {
				levels.add(i);
			}
		}
		return levels;
	}

	private static String join(List<Integer> list) {
		StringBuilder b = new StringBuilder();
		for (Integer i : list) {
			b.append(b.length() > 0 ? "," : "").append(i);
		}
		return b.toString();
	}

	private static JSONObject codeConfig(SimDevice d, int ch) {
		Profile m = profile(d, 0);
		Profile s = profile(d, 1);
		DevCodeConfig c = new DevCodeConfig();
		c.Chan_Num = d.channelCount();
		c.Channel = ch;
		c.M_Audio_BitRate = m.aBitrate;
		c.M_Audio_CodecId = m.aCodec;
		c.M_Audio_Enable = m.audio;
		c.M_Audio_SampleRate = m.aRate;
		c.M_Resolution_List = resolutions(d, 0);
		c.M_Video_BitRate = m.bitrate;
		c.M_Video_BitRateControl = m.control;
		c.M_Video_CodecId = m.codec;
		c.M_Video_FrameRate = m.fps;
		c.M_Video_GOP = m.gop;
		c.M_Video_MaxFrameRate = 30;
		c.M_Video_Quality = m.quality;
		c.M_Video_Resolution = m.res;
		c.S_Audio_BitRate = s.aBitrate;
		c.S_Audio_CodecId = s.aCodec;
		c.S_Audio_Enable = s.audio;
		c.S_Audio_SampleRate = s.aRate;
		c.S_Resolution_List = resolutions(d, 1);
		c.S_Video_BitRate = s.bitrate;
		c.S_Video_BitRateControl = s.control;
		c.S_Video_CodecId = s.codec;
		c.S_Video_FrameRate = s.fps;
		c.S_Video_GOP = s.gop;
		c.S_Video_MaxFrameRate = 30;
		c.S_Video_Quality = s.quality;
		c.S_Video_Resolution = s.res;
		return (JSONObject) JSON.toJSON(c);
	}

	private static void setCodeConfig(SimDevice d, JSONObject v) {
		DevCodeConfig c = v.toJavaObject(DevCodeConfig.class);
		Profile m = profile(d, 0);
		m.audio = c.M_Audio_Enable;
		m.bitrate = c.M_Video_BitRate;
		m.control = c.M_Video_BitRateControl;
		m.codec = c.M_Video_CodecId;
		m.fps = c.M_Video_FrameRate;
		m.gop = c.M_Video_GOP;
		m.quality = c.M_Video_Quality;
		m.res = c.M_Video_Resolution;
		Profile s = profile(d, 1);
		s.audio = c.S_Audio_Enable;
		s.bitrate = c.S_Video_BitRate;
		s.control = c.S_Video_BitRateControl;
		s.codec = c.S_Video_CodecId;
		s.fps = c.S_Video_FrameRate;
		s.gop = c.S_Video_GOP;
		s.quality = c.S_Video_Quality;
		s.res = c.S_Video_Resolution;
		save(d, 0, m);
		save(d, 1, s);
	}

	// Face library ("faces": userId, userName, level, base64 JPEG), face-contrast and attendance records

	static int CallCustomFuncAddUserImg(SimSession session, AddImgStruct item, String path) {
		return addFace(dev(session, false), item, path);
	}

	static int CallCustomFuncAddUserImg2(SimSession session, AddImgStruct item, String path) {
		return addFace(dev(session, true), item, path);
	}

	static int CallCustomFuncDelUserImg(SimSession session, DelImgStruct item) {
		return deleteFace(dev(session, false), item);
	}

	static int CallCustomFuncDelUserImg2(SimSession session, DelImgStruct item) {
		return deleteFace(dev(session, true), item);
	}

	static byte[] CallCustomFuncGetUserImg(SimSession session, UserImgStruct item) {
		return faceImage(dev(session, false), item);
	}

	/** From the index on, all. */
	static ArrayList<UserImgStruct> CallCustomFuncGetUserImg(SimSession session, int index) {
		return faces(dev(session, false), index, 0);
	}

	static byte[] CallCustomFuncGetUserImg2(SimSession session, UserImgStruct item) {
		return faceImage(dev(session, true), item);
	}

	/** From the index on, count of them (0 = all). */
	static ArrayList<UserImgStruct> CallCustomFuncGetUserImg2(SimSession session, int index, int count) {
		return faces(dev(session, true), index, count);
	}

	/** A JPEG file joins the library, or replaces the user's picture: 1, else -1. */
	private static int addFace(SimDevice d, AddImgStruct item, String path) {
		if (d == null || item.userId == null || item.userId.length() == 0) {
			return -1;
		}
		byte[] jpeg;
		try {
			jpeg = Files.readAllBytes(Paths.get(path));
		} catch (IOException | RuntimeException e) {
			return -1;
		}
		if (jpeg.length < 2 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) {
			return -1;
		}
		JSONObject face = new JSONObject();
		face.put("userId", item.userId);
		face.put("userName", item.userName);
		face.put("level", item.level);
		face.put("image", Base64.getEncoder().encodeToString(jpeg));
		synchronized (d) {
			JSONArray faces = d.list("faces");
			int i = indexOf(faces, item.userId);
			if (i >= 0) {
				faces.set(i, face);
			} else {
				faces.add(face);
			}
		}
		return 1;
	}

	private static int deleteFace(SimDevice d, DelImgStruct item) {
		if (d == null) {
			return -1;
		}
		synchronized (d) {
			int i = indexOf(d.list("faces"), item.userId);
			if (i < 0) {
				return -1;
			}
			d.list("faces").remove(i);
		}
		return 1;
	}

	private static int indexOf(JSONArray faces, String userId) {
		for (int i = 0; i < faces.size(); i++) {
			if (faces.getJSONObject(i).getString("userId").equals(userId)) {
				return i;
			}
		}
		return -1;
	}

	private static ArrayList<UserImgStruct> faces(SimDevice d, int index, int count) {
		if (d == null || index < 0) {
			return null;
		}
		ArrayList<UserImgStruct> list = new ArrayList<UserImgStruct>();
		synchronized (d) {
			JSONArray faces = d.list("faces");
			for (int i = index; i < faces.size() && (count <= 0 || list.size() < count); i++) {
				JSONObject face = faces.getJSONObject(i);
				UserImgStruct u = new UserImgStruct();
				u.index = i;
				u.userId = face.getString("userId");
				u.userName = face.getString("userName");
				u.level = face.getIntValue("level");
				u.imgSize = Base64.getDecoder().decode(face.getString("image")).length;
				list.add(u);
			}
		}
		return list;
	}

	/** The picture of the user named by userId, else of the index. */
	private static byte[] faceImage(SimDevice d, UserImgStruct item) {
		if (d == null) {
			return null;
		}
		synchronized (d) {
			JSONArray faces = d.list("faces");
			int i = item.userId != null && item.userId.length() > 0 ? indexOf(faces, item.userId) : item.index;
			return i >= 0 && i < faces.size() ? Base64.getDecoder().decode(faces.getJSONObject(i).getString("image")) : null;
		}
	}

	/** The device's face-contrast records ("faceRecords": time, userId, userName, similarity), oldest first. */
	private static List<JSONObject> records(SimDevice d, TDateTime from, TDateTime to, String userId, int minSimilarity) {
		LocalDateTime begin = time(from);
		LocalDateTime end = time(to);
		List<JSONObject> list = new ArrayList<JSONObject>();
		synchronized (d) {
			JSONArray all = d.data.getJSONArray("faceRecords");
			for (int i = 0; all != null && i < all.size(); i++) {
				JSONObject r = all.getJSONObject(i);
				LocalDateTime t = LocalDateTime.parse(r.getString("time"), TIME);
				if ((begin == null || !t.isBefore(begin)) && (end == null || !t.isAfter(end))
						&& (userId == null || userId.length() == 0 || userId.equals(r.getString("userId")))
						&& r.getIntValue("similarity") >= minSimilarity) {
					list.add(r);
				}
			}
		}
		return list;
	}

	/** A page of records as JSON strings; ret 0. */
	private static ArrayList<String> page(List<JSONObject> list, int start, int count) {
		ArrayList<String> page = new ArrayList<String>();
		for (int i = Math.max(start, 0); i < list.size() && (count <= 0 || page.size() < count); i++) {
			page.add(list.get(i).toJSONString());
		}
		return page;
	}

	private static FaceContrastRecordResponse faceRecords(SimDevice d, FaceContrastRecordRequest req) {
		if (d == null) {
			return null;
		}
		List<JSONObject> list = records(d, req.tBeginTime, req.tEndTime, null, req.iMinSimilarity);
		FaceContrastRecordResponse r = new FaceContrastRecordResponse();
		r.iTotal = list.size();
		r.records = page(list, req.iStartIndex, req.iCount);
		return r;
	}

	/** Attendance: the records of library users ("time", "userId", "userName"). */
	private static AttendRecordResponse attendRecords(SimDevice d, AttendRecordRequest req) {
		if (d == null) {
			return null;
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject r : records(d, req.tBeginTime, req.tEndTime, req.sUserId, 1)) {
			JSONObject a = new JSONObject();
			a.put("time", r.getString("time"));
			a.put("userId", r.getString("userId"));
			a.put("userName", r.getString("userName"));
			list.add(a);
		}
		AttendRecordResponse r = new AttendRecordResponse();
		r.iTotal = list.size();
		r.records = page(list, req.iStartIndex, req.iCount);
		return r;
	}

	static AttendRecordResponse CameraGetAttendRecords(SimSession session, AttendRecordRequest attendRecordRequest) {
		return attendRecords(dev(session, false), attendRecordRequest);
	}

	static AttendRecordResponse CameraGetAttendRecords2(SimSession session, AttendRecordRequest attendRecordRequest) {
		return attendRecords(dev(session, true), attendRecordRequest);
	}

	static int CameraGetAttendTime(SimSession session, AttendTimeWeek attendTimeWeek) {
		return attendTime(dev(session, false), attendTimeWeek);
	}

	static int CameraGetAttendTime2(SimSession session, AttendTimeWeek attendTimeWeek) {
		return attendTime(dev(session, true), attendTimeWeek);
	}

	/** Work start and end by weekday (minutes of the day) and the working days; by default 9:00-18:00, Monday to Friday. */
	private static int attendTime(SimDevice d, AttendTimeWeek week) {
		if (d == null) {
			return -1;
		}
		if (!get(d, "attendTime", 0, week)) {
			week.iWorkStart = new int[7];
			week.iWorkEnd = new int[7];
			Arrays.fill(week.iWorkStart, 9 * 60);
			Arrays.fill(week.iWorkEnd, 18 * 60);
			week.iWeekMask = 0x3e;
		}
		return 1;
	}

	static FaceContrastRecordResponse CameraGetFaceContrastRecords(SimSession session, FaceContrastRecordRequest faceContrastRecordRequest) {
		return faceRecords(dev(session, false), faceContrastRecordRequest);
	}

	static FaceContrastRecordResponse CameraGetFaceContrastRecords2(SimSession session, FaceContrastRecordRequest faceContrastRecordRequest) {
		return faceRecords(dev(session, true), faceContrastRecordRequest);
	}

	static int CameraSetAttendTime(SimSession session, AttendTimeWeek attendTimeWeek) {
		SimDevice d = dev(session, false);
		return d == null ? -1 : setAttendTime(d, attendTimeWeek);
	}

	static int CameraSetAttendTime2(SimSession session, AttendTimeWeek attendTimeWeek) {
		SimDevice d = dev(session, true);
		return d == null ? -1 : setAttendTime(d, attendTimeWeek);
	}

	private static int setAttendTime(SimDevice d, AttendTimeWeek week) {
		put(d, "attendTime", 0, week);
		return 1;
	}

	/** The camera session of a handle, when it is connected and its firmware knows the call. */
	private static SimDevice handleDev(long camera, boolean second) {
		SimSession s = SimWorld.get().sessions.get((int) camera);
		return s != null ? dev(s, second) : null;
	}

	/** The face-contrast record at index (0 = the newest) of the camera handle: its match and pictures. */
	private static UserImgCompareInfo compare(long camera, int index, boolean second) {
		SimDevice d = handleDev(camera, second);
		if (d == null) {
			return null;
		}
		List<JSONObject> list = records(d, null, null, null, 1);
		if (index < 0 || index >= list.size()) {
			return null;
		}
		JSONObject r = list.get(list.size() - 1 - index);
		UserImgCompareInfo info = new UserImgCompareInfo();
		info.userId = r.getString("userId");
		info.userName = r.getString("userName");
		info.similarity = r.getIntValue("similarity");
		info.time = r.getString("time");
		UserImgStruct who = new UserImgStruct();
		who.userId = info.userId;
		info.libImg = faceImage(d, who);
		// the snap is kept as the library picture it matched
		info.snapImg = info.libImg;
		return info;
	}

	private static UserImgSnapImgInfo snap(long camera, int index, boolean second) {
		UserImgCompareInfo c = compare(camera, index, second);
		if (c == null) {
			return null;
		}
		UserImgSnapImgInfo info = new UserImgSnapImgInfo();
		info.time = c.time;
		info.snapImg = c.snapImg;
		return info;
	}

	static UserImgCompareInfo NativeChangeCompareImg(SimSession session, long camera, int index) {
		return compare(camera, index, false);
	}

	static UserImgCompareInfo NativeChangeCompareImg2(SimSession session, long camera, int index) {
		return compare(camera, index, true);
	}

	static UserImgSnapImgInfo NativeChangeSnapImg(SimSession session, long camera, int index) {
		return snap(camera, index, false);
	}

	static UserImgSnapImgInfo NativeChangeSnapImg2(SimSession session, long camera, int index) {
		return snap(camera, index, true);
	}
}
