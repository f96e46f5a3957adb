/*
 * Builds the JSON text of each request the client sends, with one static factory method per
 * operation. Each method fills a request-specific body object from its arguments and pairs it with
 * a Header. That Header takes the caller's msgId, ClientCore.ver_server and, in most methods,
 * ClientCore.SESSION_ID. The method then returns the string produced by toJsonString. Nothing is
 * sent here and no state is kept between calls. The methods read shared values only at call time:
 * static fields of ClientCore and WebRequest, the default Locale and the system clock. Password
 * arguments are passed through AesEncryptionUtil before they are placed in a body.
 */
package com.Player.web.websocket;

import android.text.TextUtils;

import com.Player.web.request.HeaderNew;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestAddAdvice;
import com.Player.web.request.RequestAddAdviceBody;
import com.Player.web.request.RequestAddDev;
import com.Player.web.request.RequestAddDevBody;
import com.Player.web.request.RequestAddDeviceShareInfo;
import com.Player.web.request.RequestAddDeviceShareInfoBody;
import com.Player.web.request.RequestAddRoom;
import com.Player.web.request.RequestAddRoomBody;
import com.Player.web.request.RequestAddSence;
import com.Player.web.request.RequestAddSenceBody;
import com.Player.web.request.RequestAlarmSetting;
import com.Player.web.request.RequestAlarmSettingBody;
import com.Player.web.request.RequestBanner;
import com.Player.web.request.RequestBannerBody;
import com.Player.web.request.RequestBaseDictionary;
import com.Player.web.request.RequestBatchQueryFileUrl;
import com.Player.web.request.RequestBatchQueryFileUrlBody;
import com.Player.web.request.RequestClearUserByDeviceId;
import com.Player.web.request.RequestClearUserByDeviceIdBody;
import com.Player.web.request.RequestCommon;
import com.Player.web.request.RequestDeleteAlarm;
import com.Player.web.request.RequestDeleteAlarmBody;
import com.Player.web.request.RequestDeleteDev;
import com.Player.web.request.RequestDeleteDevBody;
import com.Player.web.request.RequestDeleteDeviceCloudStorage;
import com.Player.web.request.RequestDeleteDeviceCloudStorageBody;
import com.Player.web.request.RequestDeleteRooms;
import com.Player.web.request.RequestDeleteRoomsBody;
import com.Player.web.request.RequestDevList;
import com.Player.web.request.RequestDevListBody;
import com.Player.web.request.RequestDevNodeOrder;
import com.Player.web.request.RequestDevNodeOrderBody;
import com.Player.web.request.RequestDevShareInfo;
import com.Player.web.request.RequestDevShareInfoBody;
import com.Player.web.request.RequestDevState;
import com.Player.web.request.RequestDevStateBody;
import com.Player.web.request.RequestDeviceSuperPasswordInfo;
import com.Player.web.request.RequestDeviceSuperPasswordInfoBody;
import com.Player.web.request.RequestEditRoom;
import com.Player.web.request.RequestEditRoomBody;
import com.Player.web.request.RequestEditSence;
import com.Player.web.request.RequestEditSenceBody;
import com.Player.web.request.RequestFileDetail;
import com.Player.web.request.RequestFileDetailBody;
import com.Player.web.request.RequestFileList;
import com.Player.web.request.RequestFileListBody;
import com.Player.web.request.RequestFindPwd;
import com.Player.web.request.RequestFindPwdBody;
import com.Player.web.request.RequestGetDevcieLastVersion;
import com.Player.web.request.RequestGetDevcieLastVersionBody;
import com.Player.web.request.RequestGetDeviceCloudStorage;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.RequestGetDeviceHtmlMsg;
import com.Player.web.request.RequestGetDeviceHtmlMsgBody;
import com.Player.web.request.RequestGetDevicePayMsg;
import com.Player.web.request.RequestGetDevicePayMsgBody;
import com.Player.web.request.RequestGetDeviceShareInfo;
import com.Player.web.request.RequestGetDeviceShareInfoBody;
import com.Player.web.request.RequestGetPublicAccountInfo;
import com.Player.web.request.RequestGetPublicAccountInfoBody;
import com.Player.web.request.RequestGetServerList;
import com.Player.web.request.RequestGetServerListBody;
import com.Player.web.request.RequestLogin;
import com.Player.web.request.RequestLoginBody;
import com.Player.web.request.RequestLoginThirdParty;
import com.Player.web.request.RequestLoginThirdPartyBody;
import com.Player.web.request.RequestLogout;
import com.Player.web.request.RequestLogoutBody;
import com.Player.web.request.RequestLogoutUserAccount;
import com.Player.web.request.RequestLogoutUserAccountBody;
import com.Player.web.request.RequestModifyDev;
import com.Player.web.request.RequestModifyDevBody;
import com.Player.web.request.RequestModifyDevBodyNum;
import com.Player.web.request.RequestModifyDevNum;
import com.Player.web.request.RequestModifyPwd;
import com.Player.web.request.RequestModifyPwdBody;
import com.Player.web.request.RequestNewBaseDictionary;
import com.Player.web.request.RequestPushSetting;
import com.Player.web.request.RequestPushSettingBody;
import com.Player.web.request.RequestQueryAlarm;
import com.Player.web.request.RequestQueryAlarmBody;
import com.Player.web.request.RequestQueryAlarmSetting;
import com.Player.web.request.RequestQueryAlarmSettingBody;
import com.Player.web.request.RequestQueryUserInfo;
import com.Player.web.request.RequestQueryUserInfoBody;
import com.Player.web.request.RequestQueryUserPush;
import com.Player.web.request.RequestQueryUserPushBody;
import com.Player.web.request.RequestRefreshSession;
import com.Player.web.request.RequestRegist;
import com.Player.web.request.RequestRegistBody;
import com.Player.web.request.RequestResetPassword;
import com.Player.web.request.RequestResetPasswordBody;
import com.Player.web.request.RequestSearchAddressByParam;
import com.Player.web.request.RequestSearchAddressByParamBody;
import com.Player.web.request.RequestSendEmailCode;
import com.Player.web.request.RequestSendEmailCodeBody;
import com.Player.web.request.RequestSendSMS;
import com.Player.web.request.RequestSendSMSBody;
import com.Player.web.request.RequestServer;
import com.Player.web.request.RequestServerBody;
import com.Player.web.request.RequestSetUserInfo;
import com.Player.web.request.RequestSetUserInfoBody;
import com.Player.web.request.SenceRoom;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Locale;

/**
 * Has no fields and no instance methods, and every method is static and builds a new string. Calls
 * do not depend on one another, except through the static ClientCore values they read when each
 * call runs.
 */
public class TextRequest {
	/**
	 * Produces a request with a header and no body, for operations that need nothing beyond the
	 * msgId and the session. getRooms and getSences build exactly the same shape, so only the
	 * msgId tells these three apart in the output.
	 */
	public static String commonRequest(int msgId) {
		RequestCommon result = new RequestCommon();
		// The header is filled the same way throughout the class: msgId into i,
		// ClientCore.ver_server into v and, where a session is sent, ClientCore.SESSION_ID into s.
		// Those values are read at the moment of the call, so a later change to ClientCore does
		// not affect a string already built.
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		return result.toJsonString();
		
	}

	/**
	 * Unlike commonRequest, this attaches a RequestLogoutUserAccountBody that is created but never
	 * filled. The body part of the output therefore holds only whatever that class serializes by
	 * default.
	 */
	public static String logoutUserAccount(int msgId) {
		RequestLogoutUserAccount result = new RequestLogoutUserAccount();
		RequestLogoutUserAccountBody body = new RequestLogoutUserAccountBody();
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	public static String getRooms(int msgId) {
		RequestCommon result = new RequestCommon();
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		return result.toJsonString();
	}
	
	public static String getSences(int msgId) {
		RequestCommon result = new RequestCommon();
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Uses the RequestRefreshSession subtype through a RequestCommon variable. The session sent is
	 * whichever value ClientCore.SESSION_ID holds at this call.
	 */
	public static String refreshSession(int msgId) {
		RequestCommon result = new RequestRefreshSession();
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		return result.toJsonString();
	}
	
	/**
	 * Sends the user id and client id as given, together with the current session. No field here
	 * goes through AesEncryptionUtil.
	 */
	public static String resetPasswordContent(int msgId, String userId, String client_id) {
		RequestResetPassword result = new RequestResetPassword();
		RequestResetPasswordBody body =new RequestResetPasswordBody();
		body.user_id = userId;
		body.client_id = client_id;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * The caller's dev_ids list is placed in link_ids. editRoom fills the same three fields and
	 * also sets the room id, so the two bodies differ only by that id.
	 */
	public static String addRoom(int msgId, String roomName, String imgName,
			List<String> dev_ids) {
		RequestAddRoom result = new RequestAddRoom();
		RequestAddRoomBody body = new RequestAddRoomBody();
		body.name = roomName;
		body.img = imgName;
		body.link_ids = dev_ids;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Scene items are passed through as SenceRoom objects without inspection. editSence builds the
	 * same fields and also sets the scene id.
	 */
	public static String addSence(int msgId, String senceName, String imgName,List<SenceRoom> scene_items) {
		RequestAddSence result = new RequestAddSence();
		RequestAddSenceBody body = new RequestAddSenceBody();
		body.img = imgName;
		body.name = senceName;
		body.scene_items = scene_items;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Copies every argument one-to-one into the add-device body, except parent_node_id, which is
	 * given a default below. The parameter list has long runs of adjacent ints (dev_ch_num,
	 * dev_ch_no, dev_stream_no, dev_type) and of Strings (dev_user, dev_passwd). Swapped arguments
	 * in those runs still compile and would silently land in the wrong fields.
	 */
	public static String addNodeInfo(int msgId, String parent_node_id, int node_type, String node_name,
			int conn_mode, int vendor_id, String dev_umid, String dev_addr,
			int dev_port, String dev_user, String dev_passwd, int dev_ch_num,
			int dev_ch_no, int dev_stream_no, int dev_type, List<String> sub_names, int only_umid, int limit_appid,
			String custom_param) {
		RequestAddDev result = new RequestAddDev();
		RequestAddDevBody body = new RequestAddDevBody();
		// TextUtils.isEmpty is true for both null and "", so either case sends "0" as the parent.
		// Any other string, e.g. "12", is sent unchanged. nodeList applies the same rule.
		body.parent_node_id = TextUtils.isEmpty(parent_node_id) ? "0"
				: parent_node_id;
		body.node_type = node_type;
		body.node_name = node_name;
		body.conn_mode = conn_mode;
		body.vendor_id = vendor_id;
		body.dev_umid = dev_umid;
		body.dev_addr = dev_addr;
		body.dev_port = dev_port;
		body.dev_user = dev_user;
		body.dev_passwd = dev_passwd;
		body.dev_ch_num = dev_ch_num;
		body.dev_ch_no = dev_ch_no;
		body.dev_stream_no = dev_stream_no;
		body.dev_type = dev_type;
		body.sub_names = sub_names;
		body.only_umid = only_umid;
		body.limit_appid = limit_appid;
		body.custom_param = custom_param;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Unlike addNodeInfo, node_id is taken with no default, so a null is assigned as is. The body
	 * carries id_type and update_channelname, and no channel count or sub names.
	 */
	public static String modifyNodeInfo(int msgId, String node_id, String node_name,
			int node_type, int id_type, int vendor_id, String dev_umid,
			String dev_addr, int dev_port, String dev_user, String dev_passwd, int dev_ch_no,
			int dev_stream_no, String custom_param, int update_channelname) {
		RequestModifyDev result = new RequestModifyDev();
		RequestModifyDevBody body = new RequestModifyDevBody();
		body.node_type = node_type;
		body.id_type = id_type;
		body.vendor_id = vendor_id;
		body.node_id = node_id;
		body.dev_addr = dev_addr;
		body.node_name = node_name;
		body.dev_umid = dev_umid;
		body.dev_port = dev_port;
		body.dev_user = dev_user;
		body.dev_passwd = dev_passwd;
		body.dev_ch_no = dev_ch_no;
		body.dev_stream_no = dev_stream_no;
		body.custom_param = custom_param;
		body.update_channelname = update_channelname;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}
	
	/**
	 * Changes only the channel count of a node. umId goes into dev_id, num into dev_ch_num, and
	 * node_id identifies the node.
	 */
	public static String modifyNodeNum(int msgId, String node_id,String umId,int num) {
		RequestModifyDevNum result  =new RequestModifyDevNum();
		RequestModifyDevBodyNum body =new RequestModifyDevBodyNum();
		body.dev_id = umId;
		body.node_id = node_id;
		body.dev_ch_num = num;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		
		return result.toJsonString();
	}

	/**
	 * dev_id is typed Object, so its JSON form depends on the runtime type the caller supplies.
	 */
	public static String queryAlarmSettings(int msgId, String client_id,int client_type,
											Object dev_id, String custom_flag, boolean no_login_mode) {
		RequestQueryAlarmSetting result = new RequestQueryAlarmSetting();
		RequestQueryAlarmSettingBody body = new RequestQueryAlarmSettingBody();
		body.dev_id = dev_id;
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		// The boolean is sent as 1 or 0. Every builder here that takes no_login_mode as a boolean
		// does the same conversion, while getServer takes it as an int.
		body.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * dev_sources is varargs, so a caller can pass zero or more strings. With none, the login
	 * branch assigns an empty array to devs rather than null.
	 */
	public static String alarmSettings(int msgId, int opcode, String client_id, int client_type,
                                       int notify_type, String notify_param, int[] alarm_events,
                                       int disable_notify, String custom_flag, boolean no_login_mode,
                                       P2pConnectInfo[] no_login_devs, String ... dev_sources) {
		RequestAlarmSetting result = new RequestAlarmSetting();
		RequestAlarmSettingBody body = new RequestAlarmSettingBody();
		body.opcode = opcode;
		body.alarm_events = alarm_events;
		body.notify_type = notify_type;
		body.notify_param = notify_param;
		body.disable_notify = disable_notify;
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		body.no_login_mode = no_login_mode?1:0;
		// Only one device list is filled. In no-login mode the P2pConnectInfo array goes to
		// no_login_devs and dev_sources is ignored. Otherwise devs gets dev_sources and
		// no_login_devs is ignored. For example, no_login_mode=false with dev_sources {"a","b"}
		// fills devs with two entries and leaves no_login_devs unassigned.
		if (no_login_mode){
			body.no_login_devs = no_login_devs;
		}else {
			body.devs = dev_sources;
		}

		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Deletes one node by node_id. deleteNodeInfos fills node_ids with an array and leaves node_id
	 * unassigned; otherwise the two bodies are built identically.
	 */
	public static String deleteNodeInfo(int msgId, String node_id, int node_type, int id_type,
			int dev_type, String share_sou, String share_to) {
		RequestDeleteDev result = new RequestDeleteDev();
		RequestDeleteDevBody body = new RequestDeleteDevBody();
		body.node_id = node_id;
		body.node_type = node_type;
		body.id_type = id_type;
		body.dev_type = dev_type;
		body.share_to = share_to;
		body.share_sou = share_sou;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}
	
	/**
	 * Each id in node_ids is sent as given; nothing here checks the array for null, emptiness or
	 * duplicates.
	 */
	public static String deleteNodeInfos(int msgId, String[] node_ids, int node_type, int id_type,
			int dev_type, String share_sou, String share_to) {
		RequestDeleteDev result = new RequestDeleteDev();
		RequestDeleteDevBody body = new RequestDeleteDevBody();
		body.node_ids = node_ids;
		body.node_type = node_type;
		body.id_type = id_type;
		body.dev_type = dev_type;
		body.share_to = share_to;
		body.share_sou = share_sou;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Reuses the room-deletion request and body types. A scene delete and a room delete therefore
	 * serialize to the same shape and differ only in msgId.
	 */
	public static String deleteSences(int msgId, List<String> ids) {
		RequestDeleteRooms result = new RequestDeleteRooms();
		RequestDeleteRoomsBody body = new RequestDeleteRoomsBody();
		body.ids = ids;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}


	/**
	 * Carries free-text content and a contact string. Nothing is validated or trimmed before they
	 * go into the body.
	 */
	public static String addReport(int msgId, String content, String contact) {
		RequestAddAdvice result = new RequestAddAdvice();
		RequestAddAdviceBody body = new RequestAddAdviceBody();
		body.content = content;
		body.contact = contact;

		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * The ids list is sent as given; an empty list still produces a request.
	 */
	public static String deleteRooms(int msgId, List<String> ids) {
		RequestDeleteRooms result = new RequestDeleteRooms();
		RequestDeleteRoomsBody body = new RequestDeleteRoomsBody();
		body.ids = ids;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Edits the room named by room_id. The name, image and device list are all replaced by the
	 * values given, with the device ids sent under link_ids as in addRoom.
	 */
	public static String editRoom(int msgId, String room_id, String roomName,
			String imgName, List<String> dev_ids) {
		RequestEditRoom result = new RequestEditRoom();
		RequestEditRoomBody body = new RequestEditRoomBody();
		body.id = room_id;
		body.img = imgName;
		body.name = roomName;
		body.link_ids = dev_ids;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Like addSence, but senceId goes into the id field so the existing scene is targeted.
	 */
	public static String editSence(int msgId, String senceId, String senceName,
			String imgName, List<SenceRoom>scene_items) {
		RequestEditSence result = new RequestEditSence();
		RequestEditSenceBody body = new RequestEditSenceBody();
		body.img = imgName;
		body.name = senceName;
		body.scene_items =scene_items;
		body.id = senceId;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Generic builder for callers that already have the body as JSON text. JSON.parse accepts any
	 * JSON value (object, array or scalar), and fastjson throws on malformed text, which
	 * propagates to the caller. Unlike the two-argument overload, the session comes from ssId
	 * rather than ClientCore.
	 */
	public static String getCommonJsonStr(int msgId, String jsonParams,
			String ssId) {
		RequestBaseDictionary header = new RequestBaseDictionary();
		header.b = JSON.parse(jsonParams);
		Header head = new Header();
		head.i = msgId;
		head.v = ClientCore.ver_server;
		head.s = ssId;
		header.h = head;
		return header.toJsonString();
	}

	/**
	 * Builds the second request format: a params block plus a HeaderNew request block. This format
	 * has no msgId and no ClientCore values. The app key always comes from the static
	 * WebRequest.aCustomFlag, and auth_type is fixed at 2 whatever the arguments.
	 */
	public static String getNewCommonJsonStr(String api_ver, String jsonParams,
										 String auth_token,String language) {
		RequestNewBaseDictionary result = new RequestNewBaseDictionary();
		// Parsed with JSON.parse, so any JSON value is accepted here, just as in the
		// three-argument getCommonJsonStr.
		result.params = JSON.parse(jsonParams);

		HeaderNew request = new HeaderNew();
		request.api_ver = api_ver;
		request.acc_token = auth_token;
		request.app_key = WebRequest.aCustomFlag;
		// A null or empty language is replaced using the device's default Locale, and Chinese is
		// split by country. Language zh with country CN gives "zh-CN". zh with any other country,
		// or none, gives "zh-TW". Any other language sends the bare code, e.g. a French default
		// gives "fr". A non-empty language argument is sent unchanged.
		if(language == null || language.isEmpty()){
			String curLanguage = "zh";
			if(curLanguage.equalsIgnoreCase(Locale.getDefault().getLanguage())){
				if("CN".equalsIgnoreCase(Locale.getDefault().getCountry())){
					language = "zh-CN";
				} else {
					language = "zh-TW";
				}
			} else {
				language = Locale.getDefault().getLanguage();
			}
		}
		request.language = language;
		request.auth_type = 2;
		result.request = request;
		return result.toJsonString();
	}

	/**
	 * Builds a header with no session: this method, getServer, getServer1, login, regist,
	 * resetUserPassword and sendSMS never assign header.s.
	 */
	public static String getServerList(int msgId, String custom_flag,
			int client_lang) {
		RequestGetServerList result = new RequestGetServerList();
		RequestGetServerListBody body = new RequestGetServerListBody();
		body.custom_flag = custom_flag;
		body.client_lang = client_lang;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Sends client identity, custom_flag and no_login_mode, and chooses user_id as shown below.
	 */
	public static String getServer(int msgId, String user_id,
			String custom_flag, String client_id, int client_type, int no_login_mode) {
		RequestServer result = new RequestServer();
		RequestServerBody body = new RequestServerBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		body.no_login_mode = no_login_mode;
		// no_login_mode is an int here, and only exactly 1 switches user_id to the value from
		// AesEncryptionUtil.encryptUser(custom_flag, client_type, client_id). In that case the
		// user_id argument is discarded. Any other value, e.g. 0 or 2, sends user_id as given.
		if (no_login_mode == 1) {
			body.user_id = AesEncryptionUtil.encryptUser(custom_flag,
					client_type, client_id);
		}else {
			body.user_id = user_id;
		}
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Identifies the client by app_id and client_ver. It leaves user_id, custom_flag and
	 * no_login_mode unassigned, unlike getServer.
	 */
	public static String getServer1(int msgId, String app_id,
			String client_id, int client_type, String client_ver) {
		RequestServer result = new RequestServer();
		RequestServerBody body = new RequestServerBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.client_ver = client_ver;
		body.app_id = app_id;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Builds the header with no session. The area code and verification code and type are copied
	 * as given.
	 */
	public static String login(int msgId, String user_id, String user_passwd,
			String custom_flag, int client_type, String client_id,
			String client_ver, String area_code,String user_ver_code,int user_ver_type) {
		RequestLogin result = new RequestLogin();
		RequestLoginBody body = new RequestLoginBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = custom_flag;
		body.client_type = client_type;
		body.client_ver = client_ver;
		// The plain password is not placed in the body. It is replaced by the result of
		// AesEncryptionUtil.encryptPassword with custom_flag, client_type and client_id as inputs.
		// regist and modifyPassword call it with the same three inputs.
		body.user_passwd = AesEncryptionUtil.encryptPassword(custom_flag,
				client_type, client_id, user_passwd);
		body.area_code = area_code;
		body.ver_code = user_ver_code;
		body.ver_type = user_ver_type;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}




	/**
	 * Unlike login, sends no password and does set header.s from ClientCore.SESSION_ID. The
	 * open_type, open_id, open_name and open_user values are copied unmodified.
	 */
	public static String loginThirdParty(int msgId, String client_id,
                                         int client_type, String user_id, String custom_flag,
                                         int open_type, String open_id, String open_name, String open_user, String client_ver){

        RequestLoginThirdParty result = new RequestLoginThirdParty();
		RequestLoginThirdPartyBody body = new RequestLoginThirdPartyBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		body.user_id = user_id;
		body.open_type = open_type;
		body.open_id = open_id;
		body.open_name = open_name;
		body.open_user = open_user;
		body.client_ver = client_ver;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();

	}

	/**
	 * client_token and disable_push are sent as given. The header reads ClientCore.SESSION_ID when
	 * this runs, so it carries whichever session is current at that moment.
	 */
	public static String logout(int msgId, String custom_flag, int client_type,
			String client_id, String client_token, int disable_push) {
		RequestLogout result = new RequestLogout();
		RequestLogoutBody body = new RequestLogoutBody();
		body.client_id = client_id;
		body.custom_flag = custom_flag;
		body.client_type = client_type;
		body.client_token = client_token;
		body.disable_push = disable_push;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Registration carries the identity, contact fields, email_active and client_lang as given,
	 * with no session in the header.
	 */
	public static String regist(int msgId, String user_id, String user_passwd,
			String custom_flag, int client_type, String client_id,
			String user_email, String user_name, String user_phone,String user_id_card,int email_active, int client_lang,String code,String phone_areacode) {
		RequestRegist result = new RequestRegist();
		RequestRegistBody body = new RequestRegistBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = custom_flag;
		body.client_type = client_type;
		body.user_name = user_name;
		body.user_phone = user_phone;
		body.user_email = user_email;
		body.user_id_card = user_id_card;
		body.email_active = email_active;
		body.client_lang = client_lang;
		// The password is encrypted with the same three inputs login uses. Every other field,
		// including email, phone, id card and code, is sent in plain form.
		body.user_passwd = AesEncryptionUtil.encryptPassword(custom_flag,
				client_type, client_id, user_passwd);
		body.code = code;
		body.phone_areacode = phone_areacode;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Sends only user_id and send_lang, with no session. Contrast resetPasswordContent, which also
	 * sends client_id and the session.
	 */
	public static String resetUserPassword(int msgId, String user_id,int send_lang) {
		RequestFindPwd result = new RequestFindPwd();
		RequestFindPwdBody body = new RequestFindPwdBody();
		body.user_id = user_id;
		body.send_lang = send_lang;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}
	
	/**
	 * The sendType value goes into the body's type field and areaCode into phone_areacode. No
	 * session is sent.
	 */
	public static String sendSMS(int msgId, int sendType, String phoneNum,String customFlag,String areaCode){
		RequestSendSMS result = new RequestSendSMS();
		RequestSendSMSBody body = new RequestSendSMSBody();
		body.type = sendType;
		body.phone_num = phoneNum;
		body.custom_flag = customFlag;
		body.phone_areacode = areaCode;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * lang is stored as send_lang. Unlike sendSMS, this header does carry the session.
	 */
	public static String sendEmailCode(int msgId, String email, int lang, int type, String custom_flag) {
		RequestSendEmailCode result = new RequestSendEmailCode();
		RequestSendEmailCodeBody body = new RequestSendEmailCodeBody();
		body.email = email;
		body.send_lang = lang;
		body.custom_flag = custom_flag;
		body.type = type;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}
	
	
	/**
	 * Both password arguments are encrypted with custom_flag, client_type and client_id, the same
	 * inputs login uses. The verification code and its type are copied as given.
	 */
	public static String modifyPassword(int msgId, String user_id,
			String custom_flag, int client_type, String client_id,
			String user_passwd, String code, String new_passwd,int ver_type) {
		RequestModifyPwd result = new RequestModifyPwd();
		RequestModifyPwdBody body = new RequestModifyPwdBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.custom_flag = custom_flag;
		body.client_type = client_type;
		// The old password is optional. When user_passwd is null or "", old_passwd is never
		// assigned; otherwise it is encrypted like the new password.
		if (!TextUtils.isEmpty(user_passwd)) {
			body.old_passwd = AesEncryptionUtil.encryptPassword(custom_flag,
					client_type, client_id, user_passwd);
		}
		body.ver_code = code;
		// new_passwd is encrypted with no emptiness check, so whatever new_passwd holds, null
		// included, is handed to encryptPassword.
		body.new_passwd = AesEncryptionUtil.encryptPassword(custom_flag,
				client_type, client_id, new_passwd);
		body.ver_type = ver_type;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Copies every push option one-to-one, and only no_login_mode is converted, from boolean to
	 * 1/0. The runs of adjacent int and String parameters must be passed in the declared order,
	 * because their types do not tell them apart.
	 */
	public static String setUserPush(int msgId, int enable_push,
			String client_id, int client_type, int client_lang,
			String client_token, String custom_flag,
			int disable_push_other_users, int unread_count, boolean no_login_mode,
									 String param_type, String param_content, String platform_flag, int enable_wechat_push) {
		RequestPushSetting result = new RequestPushSetting();
		RequestPushSettingBody body = new RequestPushSettingBody();
		body.client_lang = client_lang;
		body.client_token = client_token;
		body.custom_flag = custom_flag;
		body.disable_push_other_users = disable_push_other_users;
		body.enable_push = enable_push;
		body.client_id = client_id;
		body.client_type = client_type;
		body.unread_count = unread_count;
		body.no_login_mode = no_login_mode?1:0;
		body.param_type = param_type;
		body.param_content = param_content;
		body.platform_flag = platform_flag;
		body.enable_wechat_push = enable_wechat_push;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Reads back the push setup for this client. no_login_mode is converted to 1/0 as in
	 * setUserPush.
	 */
	public static String queryUserPush(int msgId, String client_id,
			int client_type, String custom_flag, String client_token, boolean no_login_mode) {
		RequestQueryUserPush result = new RequestQueryUserPush();
		RequestQueryUserPushBody body = new RequestQueryUserPushBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		body.client_token = client_token;
		body.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Pages through the children of node_id, with a null or empty id sent as "0". page_index and
	 * page_size are passed unchecked, so zero or negative values reach the body as given.
	 */
	public static String nodeList(int msgId, String node_id, int page_index,
			int page_size) {
		RequestDevList result = new RequestDevList();
		RequestDevListBody body = new RequestDevListBody();
		body.parent_node_id = TextUtils.isEmpty(node_id) ? "0" : node_id;
		body.page_index = page_index;
		body.page_size = page_size;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Takes both a single alarm_id and an alarm_ids array and sends both as given. The user,
	 * device, event and time-range selectors are likewise copied, with no check that any of them
	 * is set.
	 */
	public static String deleteAlarm(int msgId, String alarm_id, String[] alarm_ids,
									 String user_id, String dev_id, int[] alarm_events,
									 String start_time, String end_time, String custom_flag,
									 int client_type, String client_id, boolean no_login_mode) {
		RequestDeleteAlarm result = new RequestDeleteAlarm();
		RequestDeleteAlarmBody body = new RequestDeleteAlarmBody();
		body.alarm_ids = alarm_ids;
		body.alarm_id = alarm_id;
		body.user_id = user_id;
		body.dev_id = dev_id;
		body.alarm_events = alarm_events;
		body.start_time = start_time;
		body.end_time = end_time;
		body.client_id = client_id;
		body.custom_flag = custom_flag;
		body.client_type = client_type;
		body.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Same selectors as deleteAlarm, plus paging, a sort string and a dev_ids array next to the
	 * single dev_id. All are copied unchanged, and no_login_mode becomes 1/0.
	 */
	public static String queryAlarm(int msgId,
									int page_index, int page_size, String sort, String user_id,
									String dev_id, String[] dev_ids, int[] alarm_events, String start_time,
									String end_time, String custom_flag,
									int client_type, String client_id, boolean no_login_mode) {
		RequestQueryAlarm result = new RequestQueryAlarm();
		RequestQueryAlarmBody body = new RequestQueryAlarmBody();
		body.page_index = page_index;
		body.page_size = page_size;
		body.sort = sort;
		body.user_id = user_id;
		body.dev_id = dev_id;
		body.dev_ids = dev_ids;
		body.alarm_events = alarm_events;
		body.start_time = start_time;
		body.end_time = end_time;
		body.client_id = client_id;
		body.custom_flag = custom_flag;
		body.client_type = client_type;
		body.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}
	
	/**
	 * opcode and share_type are forwarded untouched. dev_rights is a list of Integer, so any null
	 * entries reach the serializer as they are.
	 */
	public static String addShareDevice(int msgId,
										int opcode, int share_type, List<String> node_ids,
										String to_userid, List<Integer> dev_rights) {
		RequestAddDeviceShareInfo result = new RequestAddDeviceShareInfo();
		RequestAddDeviceShareInfoBody body = new RequestAddDeviceShareInfoBody();
		body.node_ids = node_ids;
		body.opcode = opcode;
		body.dev_rights = dev_rights;
		body.to_userid = to_userid;
		body.share_type = share_type;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Only share_type is sent; the session in the header scopes the list.
	 */
	public static String getShareDeviceList(int msgId, int share_type) {
		RequestGetDeviceShareInfo result = new RequestGetDeviceShareInfo();
		RequestGetDeviceShareInfoBody body = new RequestGetDeviceShareInfoBody();
		body.share_type = share_type;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Sends custom_flag alone in the body, with the current session.
	 */
	public static String getPublicAccountInfo(int msgId, String custom_flag) {
		RequestGetPublicAccountInfo result = new RequestGetPublicAccountInfo();
		RequestGetPublicAccountInfoBody body = new RequestGetPublicAccountInfoBody();
		body.custom_flag = custom_flag;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Looks up share information for a single dev_id under the current session.
	 */
	public static String getDevShareInfo(int msgId, String dev_id) {
		RequestDevShareInfo result = new RequestDevShareInfo();
		RequestDevShareInfoBody body = new RequestDevShareInfoBody();
		body.dev_id = dev_id;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * The mail argument is stored in user_email. birth_time and online_duration are Strings copied
	 * without parsing, and every other field is copied as given.
	 */
	public static String editUserInfo(int msgId, String client_id,
			int client_type, String custom_flag, String mail, String user_name,
			String user_phone,String img,String telephone,String sex,String address,String birth_time,String online_duration){
		RequestSetUserInfo result = new RequestSetUserInfo();
		RequestSetUserInfoBody body = new RequestSetUserInfoBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		body.user_email = mail;
		body.user_name = user_name;
		body.user_phone = user_phone;
		body.img = img;
		body.telephone = telephone;
		body.sex = sex;
		body.address = address;
		body.online_duration = online_duration;
		body.birth_time = birth_time;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}
	
	/**
	 * Sends user_id along with the client identity; none of it is transformed.
	 */
	public static String queryUserInfo(int msgId, String user_id,
			String custom_flag, int client_type, String client_id){
		RequestQueryUserInfo result = new RequestQueryUserInfo();
		RequestQueryUserInfoBody body = new RequestQueryUserInfoBody();
		body.user_id = user_id;
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * The three file builders (getFileList, getFileDetail, batchQueryFileUrl) take the session as
	 * an argument instead of reading ClientCore. A caller can therefore use a session other than
	 * the one held in ClientCore.
	 */
	public static String getFileList(int msgId, String sessionId, int file_type,
									 String umid_id, int channel, int check_sub_file,
									 String start_time, String end_time,int schema) {
		RequestFileList result = new RequestFileList();
		RequestFileListBody body = new RequestFileListBody();
		body.channel = channel;
		body.check_sub_file = check_sub_file;
		body.schema = schema;
		body.file_type = file_type;
		body.umid_id = umid_id;
		body.start_time = start_time;
		body.end_time = end_time;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = sessionId;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Requests one file by id, with the same check_sub_file and schema flags as getFileList.
	 */
	public static String getFileDetail(int msgId, String sessionId, String file_id,
									   int check_sub_file,int schema) {
		RequestFileDetail result = new RequestFileDetail();
		RequestFileDetailBody body = new RequestFileDetailBody();
		body.file_id = file_id;
		body.check_sub_file = check_sub_file;
		body.schema = schema;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = sessionId;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Batch form of getFileDetail: file_ids is sent as an array with no emptiness or duplicate
	 * check.
	 */
	public static String batchQueryFileUrl(int msgId, String sessionId,
			String[] file_ids, int check_sub_file,int schema) {
		RequestBatchQueryFileUrl result = new RequestBatchQueryFileUrl();
		RequestBatchQueryFileUrlBody body = new RequestBatchQueryFileUrlBody();
		body.file_ids = file_ids;
		body.check_sub_file = check_sub_file;
		body.schema = schema;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = sessionId;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Differs from the three-argument overload in two ways. parseObject requires the text to be a
	 * JSON object, so an array or scalar makes fastjson throw. The session is read from ClientCore
	 * instead of being passed in.
	 */
	public static String getCommonJsonStr(int msgId, String jsonBody) {
		RequestBaseDictionary header = new RequestBaseDictionary();
		header.b = JSON.parseObject(jsonBody);
		Header head = new Header();
		head.i = msgId;
		head.v = ClientCore.ver_server;
		head.s = ClientCore.SESSION_ID;
		header.h = head;
		return header.toJsonString();
	}

	/**
	 * Sends custom_flag and the client identity, with the current session.
	 */
	public static String getBanner(int msgId, String client_id,
			int client_type, String custom_flag) {
		RequestBanner result = new RequestBanner();
		RequestBannerBody body = new RequestBannerBody();
		body.custom_flag = custom_flag;
		body.client_id = client_id;
		body.client_type = client_type;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}


	/**
	 * The id list is handed to the body through its setter setCs_files rather than a direct field
	 * write.
	 */
	public static String deleteDeviceCloudStorageMessage(int msgId, List<Integer> list) {
		RequestDeleteDeviceCloudStorage result = new RequestDeleteDeviceCloudStorage();
		RequestDeleteDeviceCloudStorageBody body = new RequestDeleteDeviceCloudStorageBody();
		body.setCs_files(list);
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * phone_num is stored under the body's phone field. notice_type, mac, time, email and
	 * phone_area are copied as given.
	 */
	public static String getDeviceSuperPasswordInfo(int msgId, int notice_type,
			String mac, String time, String email, String phone_area, String phone_num) {
		RequestDeviceSuperPasswordInfo result = new RequestDeviceSuperPasswordInfo();
		RequestDeviceSuperPasswordInfoBody body = new RequestDeviceSuperPasswordInfoBody();
		body.notice_type = notice_type;
		body.mac = mac;
		body.time = time;
		body.email = email;
		body.phone_area = phone_area;
		body.phone = phone_num;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * enter_id, model and client_lang go into the body unchanged.
	 */
	public static String getDeviceLastVersion(int msgId, String enter_id, String model, int client_lang) {
		RequestGetDevcieLastVersion result = new RequestGetDevcieLastVersion();
		RequestGetDevcieLastVersionBody body = new RequestGetDevcieLastVersionBody();
		body.enter_id = enter_id;
		body.model = model;
		body.client_lang = client_lang;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * cameras is a list of the body's nested camera type. The paging, create_mode, alarm_event and
	 * time bounds are copied without checks.
	 */
	public static String getDeviceCloudStorageMessage(int msgId, List<RequestGetDeviceCloudStorageBody.camera> list, int page_index,
			int page_size, int create_mode, int alarm_event, String start_time, String end_time) {
		RequestGetDeviceCloudStorage result = new RequestGetDeviceCloudStorage();
		RequestGetDeviceCloudStorageBody body = new RequestGetDeviceCloudStorageBody();
		body.cameras = list;
		body.alarm_event = alarm_event;
		body.page_index = page_index;
		body.page_size = page_size;
		body.create_mode = create_mode;
		body.start_time = start_time;
		body.end_time = end_time;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Every argument, user_passwd included, is copied into the body as given. None of them passes
	 * through AesEncryptionUtil.
	 */
	public static String getDeviceHtmlMessage(int msgId, String key, String dev_id,
			String user_id, String user_passwd, int channel, int expire_time, int stream) {
		RequestGetDeviceHtmlMsg result = new RequestGetDeviceHtmlMsg();
		RequestGetDeviceHtmlMsgBody body = new RequestGetDeviceHtmlMsgBody();
		body.key = key;
		body.dev_id = dev_id;
		body.channel = channel;
		body.stream = stream;
		body.user_id = user_id;
		body.user_passwd = user_passwd;
		body.expire_time = expire_time;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Sends one node's new position as node_order; no other nodes are mentioned in the body.
	 */
	public static String getDevNodeOrder(int msgId, String node_id, int node_order) {
		RequestDevNodeOrder result = new RequestDevNodeOrder();
		RequestDevNodeOrderBody body = new RequestDevNodeOrderBody();
		body.node_id = node_id;
		body.node_order = node_order;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * The device id list goes into devs as given.
	 */
	public static String getDevicePayMessage(int msgId, List<String> list) {
		RequestGetDevicePayMsg result = new RequestGetDevicePayMsg();
		RequestGetDevicePayMsgBody body = new RequestGetDevicePayMsgBody();
		body.devs = list;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * app_key comes from the argument here, whereas getNewCommonJsonStr takes it from
	 * WebRequest.aCustomFlag. no_login_mode becomes 1/0.
	 */
	public static String searchAddressByParam(int msgId, String client_id,int client_type, String custom_flag, String param, String param_key, int type, boolean no_login_mode,String app_key) {
		RequestSearchAddressByParam result = new RequestSearchAddressByParam();
		RequestSearchAddressByParamBody body = new RequestSearchAddressByParamBody();
		body.client_id = client_id;
		body.client_type = client_type;
		body.custom_flag = custom_flag;
		body.param = param;
		body.param_key = param_key;
		body.type = type;
		body.app_key = app_key;
		body.no_login_mode = no_login_mode?1:0;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * comp_id is the only plain field in the body. The user, device and time data are packed into
	 * a JSON object, RSA-encrypted with the caller's publicKey and stored in body.data.
	 */
	public static String clearUserByDeviceId(int msgId, String user_id, String comp_id,
											 String umid, String pkid, String mac, String publicKey) {
		RequestClearUserByDeviceId result = new RequestClearUserByDeviceId();
		RequestClearUserByDeviceIdBody body = new RequestClearUserByDeviceIdBody();
		body.comp_id = comp_id;

		JSONObject subObject = new JSONObject();
		subObject.put("user_id", user_id);
		subObject.put("pkid", pkid);
		subObject.put("umid", umid);
		subObject.put("mac", mac);
		// The timestamp is in whole seconds because integer division drops the milliseconds; e.g.
		// 1234567 ms gives "1234".
		String timestamp = String.valueOf(System.currentTimeMillis()/1000);
		subObject.put("time_stamp", timestamp);
		// ver_code is the MD5 of msgId, umid, pkid and the same timestamp joined by newlines. For
		// example, msgId 7, umid "u", pkid "p" and timestamp "1234" hash the text "7\nu\np\n1234".
		// A null umid or pkid contributes the text "null". The timestamp is read once, so the
		// hashed value and time_stamp agree.
		subObject.put("ver_code", MD5Util.stringToMD5(msgId +"\n" +umid+"\n"+pkid+"\n"+timestamp));

		// If encryption throws, the stack trace is printed and body.data is never assigned. The
		// method still goes on to return a serialized request.
		try {
			body.data = RSAUtils.localDataEncryptWithRSA(subObject.toJSONString(), publicKey);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.b = body;
		result.h = header;
		return result.toJsonString();
	}

	/**
	 * Sends need_arm_state alongside the device list. getDevStateContent builds the same body but
	 * never assigns need_arm_state.
	 */
	public static String getDevState(int msgId, String custom_flag, int need_arm_state, List<String> list) {
		RequestDevState result = new RequestDevState();
		RequestDevStateBody body = new RequestDevStateBody();
		body.custom_flag = custom_flag;
		body.devs = list;
		body.need_arm_state = need_arm_state;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}

	/**
	 * Same as getDevState minus need_arm_state, so that field is left unassigned.
	 */
	public static String getDevStateContent(int msgId, String custom_flag, List<String> list) {
		RequestDevState result = new RequestDevState();
		RequestDevStateBody body = new RequestDevStateBody();
		body.custom_flag = custom_flag;
		body.devs = list;
		Header header = new Header();
		header.i = msgId;
		header.v = ClientCore.ver_server;
		header.s = ClientCore.SESSION_ID;
		result.h = header;
		result.b = body;
		return result.toJsonString();
	}
}
