/*
 * Client side of the account server protocol: static fields hold the host settings from setupHost
 * and the discovered auth address, while each instance holds one pending request and the login
 * details it needs. Two calling styles exist: setters such as getNodeList only store json and a
 * later excute(msgId, handler) sends it, while methods taking a Handler send at once. Every send
 * picks its URL through authUrl, cloudUrl or url and runs call on a fresh thread; call hands 200
 * replies to onSuccess, which keeps the session, saved user, auth address and node cache in step.
 * Logouts and rejected sessions both end in onIoTTokenInvalid.
 */
package com.Player.web.websocket;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.Source.LogOut;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseLoginThirdParty;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.stream.UmProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to the account server: a setter builds the JSON with TextRequest, excute posts it
 * with PostClient on a new thread, TextResponse parses the reply and the handler gets
 * what = reply h.e (200 = success) and obj = the parsed reply. No reply: what = NET_ERROR with
 * TextResponse.responseWithNetError.
 */
public class WebRequest {
	/**
	 * Handler what for a missing or unparseable reply; negative, so it differs from server codes
	 * such as 200 and 401.
	 */
	public static final int NET_ERROR = -1;
	/** h.e of a reply whose session the server no longer knows */
	public static final int SESSION_INVALID = 401;

	/** auth server ip, set from the reply of 100/103 */
	public static String ipAddress = "";
	/**
	 * Port paired with ipAddress; 0, as after setupHost, makes url fall back to aPort.
	 */
	public static int authPort;
	/**
	 * Shared by all instances and created lazily on the first post, seeded with that first URL.
	 */
	public static PostClient postClient;
	/**
	 * aHost, aPort, aCustomFlag, aClientId and aClientVer are filled by setupHost; aHost also
	 * selects which saved server entry savedServer accepts.
	 */
	public static String aHost = "";
	public static int aPort;
	public static String aCustomFlag = "";
	public static String aClientId = "";
	public static int aClientType = 3;
	public static int aLangId;
	public static String aClientVer = "";
	public static String aPushToken = "";
	/**
	 * Combined with ClientCore.isSuportLocalAlarmPush in noLoginMode, whose result several alarm,
	 * push and server requests pass on.
	 */
	public static boolean localList;
	public static int email_active;
	public static int appointUstPort = 8300;
	/**
	 * Device list stored by alarmSettings(P2pConnectInfo[]) and attached to every later 272
	 * request; static, so shared by all instances.
	 */
	private static P2pConnectInfo[] noLoginDevs;

	private final ClientCore core;
	/**
	 * Request text stored by the setter methods and sent by the next excute or excuteCloudService;
	 * it is never cleared, so a later excute with no setter in between sends the same text again.
	 */
	private String json;
	/**
	 * user, password, localLogin and connParams are set by the login methods and read back by
	 * onSuccess when the login reply arrives.
	 */
	private String user;
	private String password;
	private boolean localLogin;
	private String connParams;
	/**
	 * Result code of the last call; send and registAll read it right after call returns.
	 */
	private int what;

	public WebRequest(ClientCore core) {
		this.core = core;
	}

	public static void setupHost(String host, int port, String appKey, int vendorId, String appId, String clientToken, String clientVersion,
			String sendId) {
		aHost = host;
		aPort = port;
		aCustomFlag = appKey;
		aClientId = clientToken;
		aClientVer = clientVersion;
		// Cleared so authUrl stops using an auth server found for the previous host and looks
		// again at saved data for the new one.
		ipAddress = "";
		authPort = 0;
	}

	public static void setPushToken(String token) {
		aPushToken = token;
	}

	public static void alarmSettings(P2pConnectInfo[] list) {
		noLoginDevs = list;
	}

	/**
	 * True only when the local list is in use and local alarm push is supported.
	 */
	private static boolean noLoginMode() {
		return localList && ClientCore.isSuportLocalAlarmPush;
	}

	/**
	 * Name of the saved user only when auto login is on and a full name exists; otherwise "",
	 * never null.
	 */
	private String loggedUser() {
		UserInfo info = UserInfo.getUserInfo(core.getContext());
		return info != null && info.isAuto() && info.getFullName() != null ? info.getFullName() : "";
	}

	private static String url(String address, int port) {
		return (ClientCore.httpsConfigured ? "https://" : "http://") + (address.contains(":") ? address : address + ":" + (port > 0 ? port : aPort)) + "/";
	}

	/**
	 * Returns the saved server reply only when it has a body and was saved for the current aHost,
	 * so after a host change old addresses are ignored.
	 */
	private ResponseServer savedServer() {
		ResponseServer saved = SharedPrefsUtil.getLoginInfo(core.getContext(), SharedPrefsUtil.LOGIN_INFO);
		return saved != null && saved.b != null && TextUtils.equals(saved.host, aHost) ? saved : null;
	}

	/**
	 * Order of choice: an appointed server when configured, then the cached ipAddress, then the
	 * saved server's auth_ip, and last the configured host itself.
	 */
	private String authUrl() {
		if (ClientCore.isAppointAuthServer && !TextUtils.isEmpty(ClientCore.AppointAuthServer)) {
			return url(ClientCore.AppointAuthServer, aPort);
		}
		if (TextUtils.isEmpty(ipAddress)) {
			ResponseServer saved = savedServer();
			if (saved == null || TextUtils.isEmpty(saved.b.auth_ip)) {
				return url(aHost, aPort);
			}
			// Copies the saved address into the statics so later calls skip the preferences read
			// until setupHost clears them.
			ipAddress = saved.b.auth_ip;
			authPort = saved.b.http_port;
		}
		return url(ipAddress, authPort);
	}

	/**
	 * Cloud requests go to the saved open_ip and open_port when present, else to the auth server.
	 */
	private String cloudUrl() {
		ResponseServer saved = savedServer();
		return saved != null && !TextUtils.isEmpty(saved.b.open_ip) ? url(saved.b.open_ip, saved.b.open_port) : authUrl();
	}

	/**
	 * Returns the reply text, or null when posting or the RSA step throws; call treats null as a
	 * network error.
	 */
	private String post(String url, String request) {
		// The first caller's URL seeds the shared client; each post still passes its own url.
		if (postClient == null) {
			postClient = new PostClient(url, "");
		}
		LogOut.d("request_begin->", url + " " + request);
		try {
			// With ClientCore.needEncryp the request is encrypted before sending and a nonempty
			// reply is decrypted, so logged request text is the plain form.
			String text = postClient.httpPost(url, ClientCore.needEncryp ? RSAUtils.NetDataEncryptWithRSA(request) : request);
			if (ClientCore.needEncryp && !TextUtils.isEmpty(text)) {
				text = RSAUtils.NetDataDecryptWithRSA(text);
			}
			LogOut.d("request_end->", "" + text);
			return text;
		} catch (Exception e) {
			LogOut.e("WebRequest", "request failed: " + e);
			return null;
		}
	}

	/**
	 * Maps a message id to the TextResponse parser for its reply type, passing the result code e
	 * to the parsers that take it; ids with no entry, such as 201 or 203, get a plain
	 * ResponseCommon from responseWithNoData.
	 */
	private static Object parse(int msgId, int e, String text) {
		switch (msgId) {
		// 100 and 103 share one parser; onSuccess casts their result to ResponseServer.
		case 100:
		case 103:
			return TextResponse.searchAddressByParam(text);
		case 101:
			return TextResponse.getServerList(e, text);
		case 202:
			return TextResponse.responseLogin(text);
		case 204:
			return TextResponse.loginThirdParty(text);
		case 208:
			return TextResponse.queryUserInfo(text);
		case 211:
			return TextResponse.responseResetPwd(text);
		case 215:
			return TextResponse.refreshSession(text);
		case 221:
			return TextResponse.getPublicAccountInfo(text);
		case 229:
			return TextResponse.getShareList(text);
		case 230:
			return TextResponse.getDevShareInfo(text);
		case 231:
			return TextResponse.nodeList(e, text);
		case 232:
			return TextResponse.responseAddNode(text);
		case 235:
		case 237:
			return TextResponse.getDevState(e, text);
		case 261:
			return TextResponse.queryAlarm(e, text);
		case 271:
			return TextResponse.queryAlarmSettings(e, text);
		case 278:
			return TextResponse.queryUserPush(text);
		case 312:
			return TextResponse.getBanner(e, text);
		case 401:
			return TextResponse.queryInfomation(e, text);
		case 402:
			return TextResponse.getBabyInfo(e, text);
		case 403:
			return TextResponse.getCookbook(e, text);
		case 404:
			return TextResponse.getCoursesInfo(e, text);
		case 504:
			return TextResponse.getRooms(text);
		case 514:
			return TextResponse.getSences(text);
		case 601:
			return TextResponse.getDeviceCloudMsg(text);
		case 602:
			return TextResponse.deleteDeviceCloudMsg(text);
		case 2302:
			return TextResponse.getDeviceSuperPasswordInfo(text);
		case 2303:
			return TextResponse.getDeviceLastVersion(text);
		case 2304:
			return TextResponse.getDeviceHtmlMsg(text);
		case 2305:
			return TextResponse.getDevicePayMsg(text);
		case 20001:
			return TextResponse.getFileDetail(text);
		case 20002:
			return TextResponse.getBatchQueryFileUrl(text);
		case 20003:
			return TextResponse.getFileList(text);
		default:
			return TextResponse.responseWithNoData(text);
		}
	}

	/** Posts and parses on the calling thread; sets what. */
	private Object call(int msgId, String url, String request, boolean dictionary) {
		String text = post(url, request);
		// Parses only the common part first to read h; a null text or a reply without h counts as
		// a network error.
		ResponseCommon common = TextResponse.responseWithNoData(text);
		if (common == null || common.h == null) {
			what = NET_ERROR;
			// 203 and 216 end the local session even when no reply came, so the saved user is
			// forgotten either way.
			if (msgId == 203 || msgId == 216) {
				onIoTTokenInvalid(null, null, true);
			}
			return TextResponse.responseWithNetError(NET_ERROR);
		}
		// The server's h.e becomes what, e.g. 200 for success or 401 for a rejected session, and
		// is later sent as the handler what.
		what = common.h.e;
		Object reply = dictionary ? TextResponse.geCommonData(text) : parse(msgId, what, text);
		// a generic call's reply is a dictionary, not the typed reply the side effects read
		if (what == 200 && !dictionary) {
			onSuccess(msgId, reply, common.h.s);
		} else if (what == SESSION_INVALID) {
			onIoTTokenInvalid(common, null, false);
		}
		// Logout ids clear session and saved user whatever code the server returned.
		if (msgId == 203 || msgId == 216) {
			onIoTTokenInvalid(null, null, true);
		}
		return reply;
	}

	/**
	 * Applies the side effects of a 200 reply: the auth address for 100 and 103, session and saved
	 * user for logins, the new session for 215, and the node cache for 231.
	 */
	private void onSuccess(int msgId, Object reply, String session) {
		switch (msgId) {
		case 100:
		case 103:
			ResponseServer server = (ResponseServer) reply;
			// Only a nonempty auth_ip replaces the current address; an empty one leaves it
			// untouched.
			if (server != null && server.b != null && !TextUtils.isEmpty(server.b.auth_ip)) {
				ipAddress = server.b.auth_ip;
				authPort = server.b.http_port;
			}
			break;
		case 204:
			ResponseLoginThirdParty third = (ResponseLoginThirdParty) reply;
			// A third-party reply's user_id, when present, replaces the name given at login before
			// the user is saved.
			if (third != null && third.b != null && !TextUtils.isEmpty(third.b.user_id)) {
				user = third.b.user_id;
			}
			// fall through: a third-party login keeps its session as a login does
		case 202:
			// The session is the reply header's s; a missing one is stored as "" rather than null.
			ClientCore.SESSION_ID = session == null ? "" : session;
			String token = core.host + "-" + core.port + "-" + core.secret;
			// Saves the name as both userName and fullName with auto on, using the user, password,
			// localLogin and connParams this instance stored when it sent the login, so only the
			// instance that sent the login saves the right values.
			UserInfo.setUserInfo(core.getContext(), new UserInfo(user, password, ClientCore.SESSION_ID, user, core.appKey, true, localLogin, connParams, token));
			core.loggedIn = true;
			break;
		case 215:
			// A refreshed session replaces the old one in memory and in the saved user, when one
			// is saved.
			ClientCore.SESSION_ID = session == null ? "" : session;
			UserInfo info = UserInfo.getUserInfo(core.getContext());
			if (info != null) {
				info.sessionId = ClientCore.SESSION_ID;
				UserInfo.setUserInfo(core.getContext(), info);
			}
			break;
		case 231:
			ResponseDevList list = (ResponseDevList) reply;
			// The node list is written to cacheListPath only when caching is on and the reply
			// carries nodes.
			if (core.isDevListCache && list != null && list.b != null && list.b.nodes != null) {
				core.writeLocalNodeList(core.cacheListPath, list.b.nodes);
			}
			break;
		}
	}

	/**
	 * Runs call on a new thread and posts Message(what, reply) to the handler, so the result
	 * arrives on the handler's thread.
	 */
	private void send(final int msgId, final String url, final String request, final Handler handler, final boolean dictionary) {
		new Thread() {
			@Override
			public void run() {
				Object reply = call(msgId, url, request, dictionary);
				handler.sendMessage(Message.obtain(handler, what, reply));
			}
		}.start();
	}

	/**
	 * Shorthand for typed requests sent at once to the auth server.
	 */
	private void send(int msgId, String request, Handler handler) {
		send(msgId, authUrl(), request, handler, false);
	}

	/**
	 * Sends the stored json if a setter built one, else a default request built for msgId. Server
	 * lookups 100, 101 and 103 always go to the configured host, since they find the auth server;
	 * every other id goes through authUrl. The id given here also picks the parser and side
	 * effects, so it should match the id the setter put in json.
	 */
	public void excute(int msgId, Handler handler) {
		String request = json;
		if (request == null) {
			switch (msgId) {
			case 100:
				// Uses the name set by queryServerByUser, else the saved auto-login user.
				request = TextRequest.getServer(100, user != null ? user : loggedUser(), aCustomFlag, aClientId, aClientType, noLoginMode() ? 1 : 0);
				break;
			case 101:
				request = TextRequest.getServerList(101, aCustomFlag, aLangId);
				break;
			case 103:
				request = TextRequest.searchAddressByParam(103, aClientId, aClientType, aCustomFlag, loggedUser(), "user_id", 0, noLoginMode(), core.appId);
				break;
			case 215:
				request = TextRequest.refreshSession(215);
				break;
			case 216:
				request = TextRequest.logoutUserAccount(216);
				break;
			case 221:
				request = TextRequest.getPublicAccountInfo(221, aCustomFlag);
				break;
			case 278:
				request = TextRequest.queryUserPush(278, aClientId, aClientType, aCustomFlag, aPushToken, noLoginMode());
				break;
			case 312:
				request = TextRequest.getBanner(312, aClientId, aClientType, aCustomFlag);
				break;
			default:
				// Any other id with no stored json is sent as a bare common request.
				request = TextRequest.commonRequest(msgId);
			}
		}
		send(msgId, msgId == 100 || msgId == 101 || msgId == 103 ? url(aHost, aPort) : authUrl(), request, handler, false);
	}

	/**
	 * Wraps a caller-built JSON body for the auth server; the reply is parsed as a generic
	 * dictionary and onSuccess is skipped.
	 */
	public void excute(int msgId, String jsonBody, Handler handler) {
		send(msgId, authUrl(), TextRequest.getCommonJsonStr(msgId, jsonBody), handler, true);
	}

	/**
	 * Sends the stored json to cloudUrl, so a setter such as setCloudFileList must run first.
	 */
	public void excuteCloudService(int msgId, Handler handler) {
		send(msgId, cloudUrl(), json, handler, false);
	}

	/**
	 * Uses the newer envelope against a caller-given URL, sending token when nonempty, else enc.
	 * The handler gets reply.code as what, e.g. 200, or NET_ERROR when nothing parseable came
	 * back. It bypasses call, so no session or saved-user handling takes place.
	 */
	public void excuteCloudService2(final String hostUrl, String type, String token, String enc, String jsonParams, final Handler handler) {
		final String request = TextRequest.getNewCommonJsonStr(type, jsonParams, TextUtils.isEmpty(token) ? enc : token, null);
		new Thread() {
			@Override
			public void run() {
				ResponseNewBaseDictionary reply = TextResponse.getNewCommonData(post(hostUrl, request));
				if (reply == null) {
					handler.sendMessage(Message.obtain(handler, NET_ERROR, TextResponse.responseWithNetError(NET_ERROR)));
				} else {
					handler.sendMessage(Message.obtain(handler, reply.code, reply));
				}
			}
		}.start();
	}

	/** Drops the session; a logout also forgets the saved user, a rejected session tells the listener. */
	public void onIoTTokenInvalid(ResponseCommon reply, Handler handler, boolean logout) {
		ClientCore.SESSION_ID = "";
		core.loggedIn = false;
		if (logout) {
			UserInfo.setUserInfo(core.getContext(), null);
		} else if (core.iotTokenListener != null) {
			core.iotTokenListener.onTokenInvalid();
		}
	}

	/* ---------- account ---------- */

	public void loginServerAtUserId(boolean local, String userName, String pwd, String conn, String serverAddress, int loginType, Handler handler) {
		// Stores credentials for onSuccess before sending. loginType 0 sends pwd as the password;
		// any other type sends an empty password and passes pwd with loginType as the last two
		// login arguments. A nonempty serverAddress replaces the auth URL, with aPort added when
		// it has no port.
		user = userName;
		password = pwd;
		localLogin = local;
		connParams = conn;
		String request = loginType == 0
				? TextRequest.login(202, userName, pwd, aCustomFlag, aClientType, aClientId, aClientVer, conn, null, 0)
				: TextRequest.login(202, userName, "", aCustomFlag, aClientType, aClientId, aClientVer, conn, pwd, loginType);
		send(202, TextUtils.isEmpty(serverAddress) ? authUrl() : url(serverAddress, aPort), request, handler, false);
	}

	/**
	 * Remembers name and password for onSuccess and sends 204 to the auth server; a reply's
	 * user_id may then replace the name.
	 */
	public void loginServerAtUserIdByThirdParty(String userName, String pwd, int clientType, String key, Handler handler) {
		user = userName;
		password = pwd;
		send(204, TextRequest.loginThirdParty(204, aClientId, aClientType, userName, aCustomFlag, clientType, key, userName, pwd, aClientVer), handler);
	}

	public void logoutServer(int type) {
		// Only stores the 203 request; a later excute(203, handler) sends it, and call then clears
		// the session and saved user.
		json = TextRequest.logout(203, aCustomFlag, aClientType, aClientId, aPushToken, type);
	}

	public void registeredUser(String userName, String pwd, String nickName, String atCode, String mobile, String email, String code, String timeZone,
			Handler handler) {
		// Sends 201 at once; a nonempty timeZone is sent in place of atCode, and the static
		// email_active and aLangId go along.
		send(201, TextRequest.regist(201, userName, pwd, aCustomFlag, aClientType, aClientId, email, nickName, mobile, null, email_active, aLangId, code,
				TextUtils.isEmpty(timeZone) ? atCode : timeZone), handler);
	}

	public void verifyRegist(String userName) {
		// Only records the name; a later excute(100, handler) sends it in the server lookup.
		user = userName;
	}

	public void queryServerByUser(String userName, Handler handler) {
		// Records the name, then sends 100 to the configured host; a 200 reply sets ipAddress and
		// authPort for later calls.
		user = userName;
		excute(100, handler);
	}

	public void sendSMS(int type, String mobile, String areaCode, Handler handler) {
		send(213, TextRequest.sendSMS(213, type, mobile, aCustomFlag, areaCode), handler);
	}

	public void sendEmailCode(String mail, int userType, int type, Handler handler) {
		send(217, TextRequest.sendEmailCode(217, mail, aLangId, type, aCustomFlag), handler);
	}

	public void resetUserPassword(String userName, int userType, Handler handler) {
		send(211, TextRequest.resetUserPassword(211, userName, aLangId), handler);
	}

	public void modifyUserPassword(String oldPwd, String newPwd) {
		// Falls back to the saved auto-login user, which is "" when none is saved.
		modifyUserPassword(loggedUser(), oldPwd, newPwd);
	}

	public void modifyUserPassword(String userName, String oldPwd, String newPwd) {
		modifyUserPassword(userName, oldPwd, newPwd, null, 0);
	}

	public void modifyUserPassword(String userName, String oldPwd, String newPwd, String countryCode, int userType) {
		// Only stores the 210 request for a later excute.
		json = TextRequest.modifyPassword(210, userName, aCustomFlag, aClientType, aClientId, oldPwd, null, newPwd, userType);
	}

	public void queryUserInfo(String userName, Handler handler) {
		send(208, TextRequest.queryUserInfo(208, userName, aCustomFlag, aClientType, aClientId), handler);
	}

	public void editUserInfo(Handler handler, String userName, String pwd, String newPwd, String firstName, String countryCode, String phone, String email,
			String address, String addr2) {
		// Empty strings are passed on as null through orNull, so TextRequest sees null rather than
		// blank values.
		send(209, TextRequest.editUserInfo(209, aClientId, aClientType, aCustomFlag, orNull(email), orNull(firstName), orNull(phone), null, null, null,
				orNull(address), null, null), handler);
	}

	private static String orNull(String s) {
		return TextUtils.isEmpty(s) ? null : s;
	}

	/* ---------- devices ---------- */

	public void getNodeList(String catalogId, int page, int size) {
		// Setters in this section only store json; nothing is sent until excute with the same id.
		// A 200 reply to this 231 request may also refresh the node cache.
		json = TextRequest.nodeList(231, catalogId, page, size);
	}

	public void addNodeInfo(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String devUser,
			String devPwd, int chNum, int streamNo, int order, int devType, List<String> subNames, int dev_type, int model) {
		// Delegates with a null custom parameter.
		addNodeInfo(name, parentId, nodeType, connMode, vendorId, umid, ip, port, devUser, devPwd, chNum, streamNo, order, devType, subNames, dev_type, model,
				null);
	}

	public void addNodeInfo(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String devUser,
			String devPwd, int chNum, int streamNo, int order, int devType, List<String> subNames, int dev_type, int model, String customParam) {
		json = TextRequest.addNodeInfo(232, parentId, nodeType, name, connMode, vendorId, umid, ip, port, devUser, devPwd, chNum, 0, streamNo, dev_type,
				subNames, 0, 0, customParam);
	}

	public void deleteNodeInfo(String nodeId, int nType, int nClientType, int devType) {
		json = TextRequest.deleteNodeInfo(233, nodeId, nType, nClientType, devType, null, null);
	}

	public void deleteNodeInfoEx(String nodeId, int nType, int nClientType, int nDevType, String umid, String devId) {
		deleteNodeInfo(nodeId, nType, nClientType, nDevType);
	}

	public void deleteNodeInfoExs(String[] nodeIds, int nType, int nClientType, int nDevType, String umid, String devId) {
		deleteNodeInfos(nodeIds, nType, nClientType, nDevType);
	}

	public void deleteNodeInfos(String[] nodeIds, int nType, int nClientType, int devType) {
		json = TextRequest.deleteNodeInfos(233, nodeIds, nType, nClientType, devType, null, null);
	}

	public void modifyNodeInfo(String nodeId, String name, int nType, int showType, int clientType, String umid, String ip, int port, String pwd,
			String devUser, int num, int streamType, String order, int vendor) {
		json = TextRequest.modifyNodeInfo(234, nodeId, name, nType, showType, clientType, umid, ip, port, devUser, pwd, num, streamType, order, vendor);
	}

	public void modifyDevNum(String nodeId, String umid, int num) {
		json = TextRequest.modifyNodeNum(238, nodeId, umid, num);
	}

	public void modifyDevNodeOrder(String nodeId, int order) {
		json = TextRequest.getDevNodeOrder(2301, nodeId, order);
	}

	public void getDevState(List<String> devs) {
		// 235 asks states for a device list and 237 adds a device type; both share one parser.
		json = TextRequest.getDevStateContent(235, aCustomFlag, devs);
	}

	public void getDevState(int devType, List<String> devs) {
		json = TextRequest.getDevState(237, aCustomFlag, devType, devs);
	}

	public void getDevShareInfo(String devId) {
		json = TextRequest.getDevShareInfo(230, devId);
	}

	public void getDeviceSuperPasswordInfo(int vendorId, String userName, String pwd, String appId, String appKey, String deviceId) {
		// Adds the current Unix time in whole seconds as a string, e.g. 12345678 ms becomes
		// "12345".
		json = TextRequest.getDeviceSuperPasswordInfo(2302, vendorId, deviceId, String.valueOf(System.currentTimeMillis() / 1000), userName, "", "");
	}

	public void setClearUserByDeviceId(String deviceId, String userName, String pwd, String appId, String appKey, String verifyCode) {
		// Attaches UmProtocol's RSA public key, with each "-1-" replaced by a carriage return, to
		// the stored 164 request.
		json = TextRequest.clearUserByDeviceId(164, userName, appId, deviceId, appKey, verifyCode,
				new UmProtocol().GetNetDataRsaPublicKey().replace("-1-", "\r"));
	}

	public void setClearUserByDeviceId(String deviceId, String userName, String pwd, String appId, String appKey) {
		setClearUserByDeviceId(deviceId, userName, pwd, appId, appKey, "");
	}

	public void getDeviceLastVersion(Handler handler, String deviceType, String deviceVer, int vendorId) {
		// Sends 2303 at once with the vendor id as a decimal string and aLangId.
		send(2303, TextRequest.getDeviceLastVersion(2303, String.valueOf(vendorId), deviceType, aLangId), handler);
	}

	public void getDeviceHtml5Msg(Handler handler, String umid, String devUser, String pwd, String param, int channel, int type, int flag) {
		send(2304, TextRequest.getDeviceHtmlMessage(2304, param, umid, devUser, pwd, channel, type, flag), handler);
	}

	public void getDevicePayMessage(Handler handler, List<String> umids) {
		send(2305, TextRequest.getDevicePayMessage(2305, umids), handler);
	}

	public void addShareDevice(Handler handler, int shareType, int permission, List<String> nodeIds, String toUser, List<Integer> channels) {
		send(228, TextRequest.addShareDevice(228, shareType, permission, nodeIds, toUser, channels), handler);
	}

	public void getShareDeviceList(Handler handler, int type) {
		send(229, TextRequest.getShareDeviceList(229, type), handler);
	}

	/* ---------- alarms and push ---------- */

	public void queryAlarm(int page, int size, String sort, String nodeId, Object umid, int[] types, String start, String end) {
		// umid may be a String or a String[]; the matching argument receives it and the other gets
		// null, so any other type sends neither.
		json = TextRequest.queryAlarm(261, page, size, sort, nodeId, umid instanceof String ? (String) umid : null,
				umid instanceof String[] ? (String[]) umid : null, types, start, end, aCustomFlag, aClientType, aClientId, noLoginMode());
	}

	public void deleteAlarm(String umid, String[] ids, String start, String end, int[] types, String sessionId, String random) {
		json = TextRequest.deleteAlarm(262, null, ids, null, umid, types, start, end, aCustomFlag, aClientType, aClientId, noLoginMode());
	}

	public void alarmSettings(int flag, String catalogId, int[] channels, String... umids) {
		// With no umids given, catalogId is sent as the only id.
		json = TextRequest.alarmSettings(272, flag, aClientId, aClientType, aClientType, aPushToken, channels, 0, aCustomFlag, noLoginMode(), noLoginDevs,
				umids.length > 0 ? umids : new String[] { catalogId });
	}

	public void alarmSettingsEx(int flag, String umid, int[] channels, int erased, String... storage) {
		// Sends the single umid as the id list, together with erased and the shared noLoginDevs.
		json = TextRequest.alarmSettings(272, flag, aClientId, aClientType, aClientType, aPushToken, channels, erased, aCustomFlag, noLoginMode(),
				noLoginDevs, umid);
	}

	public void queryAlarmSettings(String catalogId) {
		json = TextRequest.queryAlarmSettings(271, aClientId, aClientType, catalogId, aCustomFlag, noLoginMode());
	}

	public void queryAlarmSettings(String[] umids) {
		json = TextRequest.queryAlarmSettings(271, aClientId, aClientType, umids, aCustomFlag, noLoginMode());
	}

	public void setUserPush(int alarm, int update, String mobile, int fd, int human, String ustServer, String pwd, String token, int lang) {
		// An empty token falls back to aPushToken; fd and human are joined as "fd,human", e.g. 1
		// and 0 give "1,0".
		json = TextRequest.setUserPush(279, alarm, aClientId, aClientType, lang, TextUtils.isEmpty(token) ? aPushToken : token, aCustomFlag, update, 0,
				noLoginMode(), mobile, fd + "," + human, ustServer, 0);
	}

	public void setMobilePush(String vendorName, String languageDp, int langId, String produceType, int type, Handler handler) {
		// Sends 279 at once with no-login mode forced to true, where setUserPush passes
		// noLoginMode().
		send(279, TextRequest.setUserPush(279, type, aClientId, aClientType, langId, aPushToken, aCustomFlag, 0, 0, true, produceType, languageDp,
				vendorName, 0), handler);
	}

	/* ---------- cloud storage and files ---------- */

	public void getDeviceCloudStorage(Handler handler, List<RequestGetDeviceCloudStorageBody.camera> cameras, int viewType, int subType, int pageSize,
			int page, String start, String end) {
		// Sends 601 to the auth server rather than cloudUrl.
		send(601, TextRequest.getDeviceCloudStorageMessage(601, cameras, page, pageSize, viewType, subType, start, end), handler);
	}

	public void deleteDeviceCloudStorage(Handler handler, List<Integer> fileIds) {
		send(602, TextRequest.deleteDeviceCloudStorageMessage(602, fileIds), handler);
	}

	public void setBatchQueryFileUrl(String rsa, String[] ids, int type, int configId) {
		// The 2000x setters store requests that excuteCloudService sends to cloudUrl, or excute
		// sends to authUrl.
		json = TextRequest.batchQueryFileUrl(20002, rsa, ids, type, configId);
	}

	public void setCloudFileDetail(String rsa, String token, int subType, int fileId) {
		// fileId is sent as a decimal string, e.g. 42 becomes "42".
		json = TextRequest.getFileDetail(20001, token, String.valueOf(fileId), subType, 0);
	}

	public void setCloudFileList(String rsa, int subType, String aiType, int sourceId, int pageSize, String alarmId, String endTime, int pageIndex) {
		json = TextRequest.getFileList(20003, rsa, subType, alarmId, sourceId, 0, "", endTime, 0);
	}

	/* ---------- content, rooms, scenes ---------- */

	public void addReport(Handler handler, String title, String desc) {
		// TextRequest.addReport takes desc before title.
		send(405, TextRequest.addReport(405, desc, title), handler);
	}

	public void addRoom(Handler handler, String name, String img, List<String> devIds) {
		// Room and scene calls 501 to 514 send at once to the auth server; only 504 and 514 have
		// typed parsers, the rest get a plain ResponseCommon.
		send(501, TextRequest.addRoom(501, name, img, devIds), handler);
	}

	public void editRoom(Handler handler, String id, String name, String img, List<String> devIds) {
		send(502, TextRequest.editRoom(502, id, name, img, devIds), handler);
	}

	public void deleteRoomList(Handler handler, List<String> ids) {
		send(503, TextRequest.deleteRooms(503, ids), handler);
	}

	public void getRoomList(Handler handler) {
		send(504, TextRequest.getRooms(504), handler);
	}

	public void addSence(Handler handler, String name, String img, List<SenceRoom> items) {
		send(511, TextRequest.addSence(511, name, img, items), handler);
	}

	public void editSence(Handler handler, String id, String name, String img, List<SenceRoom> items) {
		send(512, TextRequest.editSence(512, id, name, img, items), handler);
	}

	public void deleteSenceList(Handler handler, List<String> ids) {
		send(513, TextRequest.deleteSences(513, ids), handler);
	}

	public void getSenceList(Handler handler) {
		send(514, TextRequest.getSences(514), handler);
	}

	/* ---------- self-check ---------- */

	/** Logs the saved user in again and reads the root node list, on the calling thread. */
	public CheckInfo registAll(Handler handler) {
		CheckInfo info = new CheckInfo();
		info.checkNum = 1;
		UserInfo saved = UserInfo.getUserInfo(core.getContext());
		// Starts at NET_ERROR so a missing or local-mode saved user reports failure.
		what = NET_ERROR;
		if (saved != null && !saved.isLocalMode()) {
			user = saved.userName;
			password = saved.password;
			connParams = saved.connParams;
			// Runs on the calling thread with the saved credentials; a 200 also refreshes the
			// session and saved user through onSuccess.
			call(202, authUrl(), TextRequest.login(202, user, password, aCustomFlag, aClientType, aClientId, aClientVer, connParams, null, 0), false);
			info.loginError = what;
			if (what == 200) {
				// Reads the root catalog "0", page 0 with size 100, only after a successful login;
				// what then holds the node-list code.
				info.returnObj = call(231, authUrl(), TextRequest.nodeList(231, "0", 0, 100), false);
				info.getNodeListError = what;
			}
		}
		if (handler != null) {
			// what is the last call's code: the node list's when login passed, else the login's or
			// NET_ERROR.
			handler.sendMessage(Message.obtain(handler, what, info));
		}
		return info;
	}

	/**
	 * Repeats registAll up to three times, numbering each attempt, and posts the whole list.
	 */
	public List<CheckInfo> testRegistAll(Handler handler) {
		List<CheckInfo> list = new ArrayList<CheckInfo>();
		// what is checked before each attempt, so a 200 left by this instance's last call means no
		// attempt and an empty list. E.g. fail, fail, succeed gives three entries; succeed first
		// gives one.
		for (int i = 1; i <= 3 && what != 200; i++) {
			CheckInfo info = registAll(null);
			info.checkNum = i;
			list.add(info);
		}
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, what, list));
		}
		return list;
	}
}
