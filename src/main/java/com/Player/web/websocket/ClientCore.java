/*
 * Provides one lazily created ClientCore object through which an app adds, edits and deletes
 * devices, logs in, manages alarms and cloud files, and starts the native streaming client
 * (UmProtocol). Most calls build a WebRequest, send it with a numeric request code and report back
 * through an Android Handler message. Device-list calls branch on localListMode. In local mode
 * they load the list with loadLocalNodeList, edit it in memory, save it with writeLocalNodeList
 * and post a built reply: what 200 on success, or 0, -102, -103 or -104 on failure. Server
 * selection (getCurrentBestServer, authUstServer) picks a UST address from saved login info, a
 * fresh query or the empty LAN address, then starts the native client through startRtsClient on
 * the single-thread executor. init(Context) must run before any method that calls
 * ensureInitialized, and SESSION_ID and the UST address are static, so they are shared across the
 * process.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Core.Utils.CommenUtil;
import com.Player.Source.LogOut;
import com.Player.web.request.ConnectInfo;
import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseAddNodeBody;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevListBody;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.ResponseServerBody;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.stream.UmProtocol;
import com.stream.UmRtc;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The lint suppressions cover the anonymous Handler subclasses created inside methods and the
 * SimpleDateFormat built without a Locale in setCurrentBestServer.
 */
@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class ClientCore {

	public static final int LUNCH_FAILED = -1;
	// Posted as the message what, and in setUserPush also as the header code, when a push, alarm
	// or cloud-storage call is made in local-list mode while isSuportLocalAlarmPush is false; no
	// request is sent in that case.
	public static final int CLIENT_UNSUPPORT_LOCAL_PUSH = 4;

	// When false, startRtsClient returns 0 without creating a native client, and authUstServer
	// replies to its handler directly instead of starting one; the constructor still creates a
	// UmProtocol object.
	public static boolean ENABLE_RTS_CLIENT = true;
	private static final String OPTION_TAG = "Sdk_Option";
	public static final String ERROR = "ClientCore_error";
	public static final String WebSdkApi_Error = "WebSdkApi_Error";
	// Set by setupHost together with port and secret, and the three form the "host-port-secret"
	// token used to find the saved UserInfo. host also feeds the cache file name, the
	// appointed-server address and the choice of vendor flag.
	String host;
	int port;
	// appKey and appId are inputs to encryptDevId together with node id, UMID and channel, and
	// appId starts every cloud-service payload.
	String appKey;
	int vendorId;
	String appId;
	String clientToken;// 注册appId生成的token值
	String clientVersion;// 客户端软件版本号
	int reserved;
	String secret;
	// Set by bindContext to a path under the app's private data directory and passed as the key to
	// SharedPrefsUtil; loadLocalNodeList moves any file found at that path into preferences and
	// deletes it. Local-list methods reply -102 when this path is empty.
	public String localFilePath = "";
	// When true, getNodeList in server mode first posts the list stored under cacheListPath and
	// then sends the request, so the handler can get two what-200 replies.
	public boolean isDevListCache = false;// 是否进行设备列表缓存
	public String cacheListPath = "";

	// Last chosen UST server, written by the server-selection paths and read by startCacheClient
	// and restartClientCore. Empty means none has been chosen yet, and those paths then fall back
	// to the empty LAN client or a new server lookup.
	public static String ustServerAddress = "";
	public static int ustServerPort = 8300;
	// IsLoginEx treats a non-empty session as a server login. It is restored from saved UserInfo
	// in setupHost and getNodeList, and cleared by RelaseClient.
	public static String SESSION_ID = "";
	public static boolean isLoginHandlerBackServer = false;
	public static boolean isAppointServer = false;
	public static boolean isAppointAuthServer = false;
	public static int TIME_OUT = 8000;
	public static String AppointAuthServer = "";
	public static boolean isWebSocket = false;

	// Application context bound by init; every SharedPrefsUtil and UserInfo lookup uses it, so it
	// stays null until init has run.
	Context appContext;
	// When set, onActivityCreated calls this instead of relaunching the launcher activity.
	private OnRecycleMemoryCallBack recycleCallback;
	// launchState moves from STATE_IDLE to STATE_ACTIVE once an activity passes the launcher check
	// in onActivityCreated; init sets it to idle before registering the callbacks.
	private final static int STATE_IDLE = 0;
	private final static int STATE_ACTIVE = STATE_IDLE + 1;
	IoTTokenInvalidListener iotTokenListener;

	public static String ver_api = "1.0.1";
	/** 是否支持在线平台设置用户推送 */
	public static boolean isSuportLocalAlarmPush = false;
	public static boolean isKeDaDev = false;
	// Set true after either setHttps overload installs its socket factory; nothing in this class
	// sets it back.
	static boolean httpsConfigured;
	// Captured once when the class loads, before any setHttps call replaces the default. Passing a
	// null verifier later therefore restores the platform's original verifier, not a custom one
	// installed earlier.
	private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	/**
	 * 使用证书文件开启https<br/>
	 * cert为在服务器取下来证书文件<br/>
	 * verifier为HttpsURLConnection证书验证规则类，可为null
	 * @param cert
	 * @param verifier
	 * @return true，false
	 */
	public static boolean setHttps(InputStream cert,HostnameVerifier verifier){
		
		// Builds a key store that holds only the certificate read from cert, under alias "ca", and
		// derives trust managers from it. It installs the resulting TLS socket factory and
		// hostname verifier as process-wide HttpsURLConnection defaults, so later connections
		// trust that certificate set instead of the system store. Returns true only on that path.
		// A null stream, a stream whose available() reports 0, or any caught exception gives false
		// and leaves the defaults unchanged.
		try {
			if(cert!=null && cert.available()>0){
				
				SSLContext sslContext = SSLContext.getInstance("TLS");
				
				KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());  
				// load(null, null) initialises an empty store; without it setCertificateEntry
				// throws KeyStoreException on an unloaded store.
				keyStore.load(null, null);  
				keyStore.setCertificateEntry("ca",CertificateFactory.getInstance("X.509").generateCertificate(cert));
				
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());    
				tmf.init(keyStore);  
				
				sslContext.init(null,tmf.getTrustManagers(),null);  
				HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());  
				HttpsURLConnection.setDefaultHostnameVerifier(verifier==null?DEFAULT_HOSTNAME_VERIFIER:verifier); 
				
				httpsConfigured=true;
				return true;
			}
		} catch (NoSuchAlgorithmException e) {
			// This catch has no return of its own, so it falls through to the final return false.
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (CertificateException e) {
			e.printStackTrace();
			return false;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	// Installs a TLS socket factory backed by the platform's default trust store (tmf.init with a
	// null KeyStore), plus the given hostname verifier, as process-wide defaults. Unlike the
	// certificate overload, it does not narrow trust to one certificate. A null verifier installs
	// DEFAULT_HOSTNAME_VERIFIER. If any step throws, it returns false and leaves the defaults
	// untouched.
	public static boolean setHttps(HostnameVerifier verifier) {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(verifier == null ? DEFAULT_HOSTNAME_VERIFIER : verifier);
			httpsConfigured = true;
			return true;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return false;
		} catch (KeyManagementException e) {
			e.printStackTrace();
			return false;
		} catch (KeyStoreException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	// Read by getDevState(List, Handler) when it walks the UMID list.
	public static void setIsKeDaDev(boolean isKeDa){
		isKeDaDev = isKeDa;
	}

	// protocol module
	private List<DevItemInfo> loadLocalNodeList(String filePath) {
		// Reads the device list stored under the filePath key, and throws if init has not run.
		// First it moves a plain file at filePath into preferences, RSA-encrypted when possible
		// and raw otherwise, and deletes the file. Next it reads the stored value (default "[]")
		// and decrypts it unless it already looks like a JSON array. Last it parses the result and
		// refreshes umid or ip of each entry from its conn_params.
		ensureInitialized();
		String localString = "";
		String str = "";
		// 本地未加密文件转存
		try {
			File file = new File(filePath);
			if (file.exists()) {
				str = FileUtils.readFile(filePath);
				if (!TextUtils.isEmpty(str)) {
					LogOut.i("local", "读取到之前设备列表，转存中");
					try {
						LogOut.i("local", "存在文件数据，转写加密数据");
						localString = RSAUtils.localDataEncryptWithRSA(str);
						SharedPrefsUtil.putDeviceValue(appContext, filePath, localString);
					} catch (Exception e) {
						LogOut.i("local", "存在文件数据，转写失败写入原始数据");
						SharedPrefsUtil.putDeviceValue(appContext, filePath, str);
					}
				}
				// The file is removed whether or not it held data, so later calls take the else
				// branch. If the raw-data fallback write itself throws, the outer catch skips this
				// delete.
				file.delete();
			} else {
				LogOut.i("local", "未采用本地文件保存，文件查找失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fallback when decryption throws: an unreadable stored value yields an empty list, not an
		// error.
		str = "[]";
		localString = SharedPrefsUtil.getDeviceValue(appContext, filePath, "[]");
		// writeLocalNodeList stores plain JSON when encryption fails, so a value framed by "[" and
		// "]" is taken as plaintext and anything else is decrypted. For example, a stored "[]" or
		// "[{...}]" never reaches RSAUtils.
		if (localString.startsWith("[") && localString.endsWith("]")) {
			LogOut.i("local", "读取未加密数据，使用原始数据");
			str = localString;
		}else {
			try {
                LogOut.i("local", "读取加密数据，开始解密");
                str = RSAUtils.localDataDecryptWithRSA(localString);
            } catch (Exception e2) {
                LogOut.i("local", "解密失败，数据置空");
                e2.printStackTrace();
            }
		}
		List<DevItemInfo> nodeList = new ArrayList<DevItemInfo>();
		// An empty decrypted string yields an empty list, not null.
		if (TextUtils.isEmpty(str)) {
			return nodeList;
		}

		nodeList = JSON.parseArray(str,DevItemInfo.class);
		if (nodeList != null) {
			LogOut.d("DevItemInfo", "DevItemInfo size:" + nodeList.size());
			for (int i = 0; i < nodeList.size(); i++) {
				DevItemInfo devItemInfo = nodeList.get(i);
				if (TextUtils.isEmpty(devItemInfo.conn_params)) {
					LogOut.w("conn_params", devItemInfo.node_name + ", conn_params is NULL，devItemInfo.node_type:" + devItemInfo.node_type);
				} else {
					// For conn_mode 2, DevId from conn_params replaces umid, and for conn_mode 0,
					// DevIp replaces ip. The returned entries carry those values, not what was
					// stored in umid or ip. Other modes keep both fields as stored.
					ConnectInfo params = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					/*历史记录Umid切换为conn_params中的DevId*/
					if (devItemInfo.conn_mode == 2) {
						devItemInfo.umid = params.DevId;
					} else if (devItemInfo.conn_mode == 0) {
						devItemInfo.ip = params.DevIp;
					}
				}
				
			}
		} else {
			LogOut.e("readLocalNodeList", "读取记录出错");
		}

		return nodeList;
	}

	// Serializes the whole list to JSON and stores it under the filePath key, RSA-encrypted when
	// that succeeds and as plain JSON otherwise; loadLocalNodeList reads both forms. Each call
	// replaces the whole stored list, so callers load, modify and write back the full list.
	// Returns the store result, or false for a null list or an empty JSON string.
	public boolean writeLocalNodeList(String filePath, List<DevItemInfo> nodeList) {
		ensureInitialized();
		if (nodeList == null) {
			LogOut.e("writeLocalNodeList", "写入记录出错，设备列表为null");
			return false;
		}
		String localString = "";
		String str = JSON.toJSONString(nodeList);
		if (!TextUtils.isEmpty(str)) {
			try {
				LogOut.e("writeLocalNodeList", "写入加密数据");
				localString = RSAUtils.localDataEncryptWithRSA(str);
				return SharedPrefsUtil.putDeviceValue(appContext, filePath, localString);
			} catch (Exception e) {
				LogOut.e("writeLocalNodeList", "写入加密数据失败，写入原始数据");
				return SharedPrefsUtil.putDeviceValue(appContext, filePath, str);
			}
			
		} else {
			LogOut.e("writeLocalNodeList", "写入记录出错，设备列表json串为null");
		}
		return false;
	}

	/* UMID_MAX_LENGTH：添加节点前本地进行UMID长度检查的最大长度 */
	public static int UMID_MAX_LENGTH = 32;
	/* 设置是否限制UMID长度 */
	public static boolean limitUmidLength = true;

	// Adds a device. In local-list mode, a DVR (dwFileType 1) becomes one parent entry plus
	// nDevChNo channel entries of type 2, all appended to the stored list; other file types add a
	// single entry. In server mode the arguments, with dev_type and model, go to WebRequest under
	// request code 232. addHandler gets -104 for an over-long UMID, -102 for a missing list path,
	// 200 with a ResponseAddNode on success, or 0 when the write fails.
	public void addNodeInfo(String sNodeName, String sCatalogName, int dwFileType, int dwUserClient, int dwUserManuFacturer, String sDevUmId, String sDevIp,
							int nDevPort, String sDevUser, String sDevPwd, int nDevChNo, int nDevStreamNo, int node_order, int dev_type, int model,
							Handler addHandler) {
		// The length check runs on the raw UMID, before blank removal, and only when
		// limitUmidLength is set. With the default limit of 32, a 33-character UMID is rejected
		// with -104 even if replaceBlank would have shortened it.
		if (limitUmidLength && !TextUtils.isEmpty(sDevUmId) && sDevUmId.length() > ClientCore.UMID_MAX_LENGTH) {
			addHandler.sendEmptyMessage(-104);
			LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		// 去掉UMID中的换行
		sDevUmId = CommenUtil.replaceBlank(sDevUmId);
		if (sDevUmId.contains("\n") || sDevUmId.contains("\r\n")) {
			Log.i("dev_umid", "存在换行符");
		}
		// The request object is built before the mode check, but only the server path uses it.
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				addHandler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);

			if (TextUtils.isEmpty(sDevIp)) {
				sDevIp = "";
			}
			if (TextUtils.isEmpty(sDevUmId)) {
				sDevUmId = "";
			}
			// Node ids come from the clock: the current milliseconds modulo Integer.MAX_VALUE,
			// plus the list size. With 3 stored entries and a reduced clock of 1000, the parent
			// gets "1003". Each channel then adds the list size after the previous add, so
			// channels get "1004", "1005" and so on, which keeps ids within one call distinct.
			int currentTimeMillis = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			String sNodeId = "" + (infoList.size() + currentTimeMillis);
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sNodeId, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order,
					(dwFileType == 1) ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA, null, null);
			// Both DVR and single-camera file types get a dev_id from encryptDevId over node id,
			// UMID and nDevChNo. Any other dwFileType leaves dev_id as toDevItemInfo set it.
			if (dwFileType == 1) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);
			} else if (dwFileType == 2) {
				devItemInfo.dev_id =encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);
			}
			infoList.add(devItemInfo);
			// Each channel entry passes the parent's node_id in the slot where the parent passes
			// sCatalogName, uses type 2 and takes channel and stream number i. It is named after
			// the parent with a 1-based suffix, such as "Hall 1" and "Hall 2", and its dev_id uses
			// the channel index i.
			if (dwFileType == 1) {
				for (int i = 0; i < nDevChNo; i++) {
					String sNodeName1 = sNodeName + " " + String.valueOf(i + 1);
					DevItemInfo item = FileUtils.toDevItemInfo(sNodeName1, devItemInfo.node_id, 2, dwUserClient, dwUserManuFacturer, "" + (infoList.size() + currentTimeMillis), sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, i, i, node_order, DeviceTypeDef.DEVICE_CAMREA, null, null);
					item.dev_id = encryptDevId(String.valueOf(item.node_id),sDevUmId,i);
					infoList.add(item);
				}
			}

			// The reply is posted only after the write and carries header code 200 with the
			// parent's node_id; channel ids are not reported.
			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseAddNode responseAddNode = new ResponseAddNode();
				Header h = new Header();
				h.e = 200;
				responseAddNode.h = h;
				ResponseAddNodeBody body = new ResponseAddNodeBody();
				body.node_id = devItemInfo.node_id;
				responseAddNode.b = body;
				Message msg = Message.obtain(addHandler, 200, responseAddNode);
				addHandler.sendMessage(msg);
			} else {
				addHandler.sendEmptyMessage(0);
			}
			return;
		}

		// Server path: the arguments, with a device type derived from dwFileType plus dev_type and
		// model, go to WebRequest and are sent with request code 232.
		request.addNodeInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order,
				(dwFileType == 1) ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA, null, dev_type, model);
		request.excute(232, addHandler);
	}

	// Same as the overload without connParams, except that connParams is stored on the parent and
	// on every channel entry in local mode, and forwarded to WebRequest in server mode.
	public void addNodeInfo(String sNodeName, String sCatalogName, int dwFileType, int dwUserClient, int dwUserManuFacturer, String sDevUmId, String sDevIp,
							int nDevPort, String sDevUser, String sDevPwd, int nDevChNo, int nDevStreamNo, int node_order, int dev_type, int model,String connParams,
							Handler addHandler) {
		if (limitUmidLength && !TextUtils.isEmpty(sDevUmId) && sDevUmId.length() > ClientCore.UMID_MAX_LENGTH) {
			addHandler.sendEmptyMessage(-104);
			LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
			return;
		}
		// 去掉UMID中的换行
		sDevUmId = CommenUtil.replaceBlank(sDevUmId);
		if (sDevUmId.contains("\n") || sDevUmId.contains("\r\n")) {
			Log.i("dev_umid", "存在换行符");
		}
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				addHandler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);

			if (TextUtils.isEmpty(sDevIp)) {
				sDevIp = "";
			}
			if (TextUtils.isEmpty(sDevUmId)) {
				sDevUmId = "";
			}
			int currentTimeMillis = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
			String sNodeId = "" + (infoList.size() + currentTimeMillis);
			// Because connParams is stored here, a later loadLocalNodeList overwrites umid or ip
			// from it for conn_mode 2 or 0.
			DevItemInfo devItemInfo = FileUtils.toDevItemInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sNodeId, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order,
					(dwFileType == 1) ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA, null, connParams);
			if (dwFileType == 1) {
				devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);
			} else if (dwFileType == 2) {
				devItemInfo.dev_id =encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);
			}
			infoList.add(devItemInfo);
			if (dwFileType == 1) {
				for (int i = 0; i < nDevChNo; i++) {
					String sNodeName1 = sNodeName + " " + String.valueOf(i + 1);
					DevItemInfo item = FileUtils.toDevItemInfo(sNodeName1, devItemInfo.node_id, 2, dwUserClient, dwUserManuFacturer, "" + (infoList.size() + currentTimeMillis), sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, i, i, node_order, DeviceTypeDef.DEVICE_CAMREA, null, connParams);
					item.dev_id = encryptDevId(String.valueOf(item.node_id),sDevUmId,i);
					infoList.add(item);
				}
			}

			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseAddNode responseAddNode = new ResponseAddNode();
				Header h = new Header();
				h.e = 200;
				responseAddNode.h = h;
				ResponseAddNodeBody body = new ResponseAddNodeBody();
				body.node_id = devItemInfo.node_id;
				responseAddNode.b = body;
				Message msg = Message.obtain(addHandler, 200, responseAddNode);
				addHandler.sendMessage(msg);
			} else {
				addHandler.sendEmptyMessage(0);
			}
			return;
		}

		request.addNodeInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order,
				(dwFileType == 1) ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA, null, dev_type, model, connParams);
		request.excute(232, addHandler);
	}
	
// Variant that takes the parent's device type from nType and names channels from channelNameList.
// Channel i takes channelNameList.get(i) when the list has that index and the name is non-empty,
// and is then typed DEVICE_CAMREA. Otherwise it is named after the parent with a 1-based suffix
// and typed nType. Replies to addHandler are the same as in addNodeInfo.
public void addNodeInfoEx(String sNodeName, String sCatalogName, int dwFileType, int dwUserClient, int dwUserManuFacturer, String sDevUmId, String sDevIp,
int nDevPort, String sDevUser, String sDevPwd, int nDevChNo, int nDevStreamNo, int node_order, int nType,List<String> channelNameList,int dev_type,int model,
Handler addHandler) {

if (limitUmidLength && !TextUtils.isEmpty(sDevUmId) && sDevUmId.length() > ClientCore.UMID_MAX_LENGTH) {

addHandler.sendEmptyMessage(-104);

LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");

return;

}

// 去掉UMID中的换行

sDevUmId = CommenUtil.replaceBlank(sDevUmId);



WebRequest request = new WebRequest(this);

if (localListMode) {

if (TextUtils.isEmpty(localFilePath)) {

addHandler.sendEmptyMessage(-102);

LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");

return;

}

List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);

if (TextUtils.isEmpty(sDevIp)) {

sDevIp = "";

}

if (TextUtils.isEmpty(sDevUmId)) {

sDevUmId = "";

}

int currentTimeMillis = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

String sNodeId = "" + (infoList.size() + currentTimeMillis);

// The parent gets nType and the channel name list, where addNodeInfo derives the type from
// dwFileType and passes no names.
DevItemInfo devItemInfo = FileUtils.toDevItemInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sNodeId, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order, nType, channelNameList, null);

if (dwFileType == 1) {

devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);

} else if (dwFileType == 2) {

devItemInfo.dev_id =encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);

}

infoList.add(devItemInfo);

if (dwFileType == 1) {

for (int i = 0; i < nDevChNo; i++) {

DevItemInfo item;

String nodeName;

// channelNameList must be non-null whenever a DVR with channels is added, because size() is called
// on it here. With two names for four channels, channels 0 and 1 take the list names, and channels
// 2 and 3 become "<name> 3" and "<name> 4".
if (channelNameList.size() > i && !TextUtils.isEmpty(channelNameList.get(i))) {

nodeName = channelNameList.get(i);

item = FileUtils.toDevItemInfo(nodeName, devItemInfo.node_id, 2, dwUserClient, dwUserManuFacturer, "" + (infoList.size() + currentTimeMillis), sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, i, i, node_order, DeviceTypeDef.DEVICE_CAMREA, null, null);

}else {

nodeName = sNodeName + " " + String.valueOf(i + 1);

item = FileUtils.toDevItemInfo(nodeName, devItemInfo.node_id, 2, dwUserClient, dwUserManuFacturer, "" + (infoList.size() + currentTimeMillis), sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, i, i, node_order, nType, null, null);

}
item.dev_id = encryptDevId(String.valueOf(item.node_id),sDevUmId,i);

infoList.add(item);

}

}

if (writeLocalNodeList(localFilePath, infoList)) {

ResponseAddNode responseAddNode = new ResponseAddNode();

Header h = new Header();

h.e = 200;

responseAddNode.h = h;

ResponseAddNodeBody body = new ResponseAddNodeBody();

body.node_id = devItemInfo.node_id;

responseAddNode.b = body;

Message msg = Message.obtain(addHandler, 200, responseAddNode);

addHandler.sendMessage(msg);

} else {

addHandler.sendEmptyMessage(0);

}

return;

}

// Server path forwards nType and channelNameList instead of a type derived from dwFileType.
request.addNodeInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order,

nType, channelNameList, dev_type, model);

request.excute(232, addHandler);

}

// Same as the previous addNodeInfoEx, except that connParams is stored on the parent and every
// channel entry and is forwarded on the server path.
public void addNodeInfoEx(String sNodeName, String sCatalogName, int dwFileType, int dwUserClient, int dwUserManuFacturer, String sDevUmId, String sDevIp,
int nDevPort, String sDevUser, String sDevPwd, int nDevChNo, int nDevStreamNo, int node_order, int nType,List<String> channelNameList,int dev_type,int model,String connParams,
Handler addHandler) {

if (limitUmidLength && !TextUtils.isEmpty(sDevUmId) && sDevUmId.length() > ClientCore.UMID_MAX_LENGTH) {

addHandler.sendEmptyMessage(-104);

LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");

return;

}

// 去掉UMID中的换行

sDevUmId = CommenUtil.replaceBlank(sDevUmId);



WebRequest request = new WebRequest(this);

if (localListMode) {

if (TextUtils.isEmpty(localFilePath)) {

addHandler.sendEmptyMessage(-102);

LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");

return;

}

List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);

if (TextUtils.isEmpty(sDevIp)) {

sDevIp = "";

}

if (TextUtils.isEmpty(sDevUmId)) {

sDevUmId = "";

}

int currentTimeMillis = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

String sNodeId = "" + (infoList.size() + currentTimeMillis);

DevItemInfo devItemInfo = FileUtils.toDevItemInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sNodeId, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order, nType, channelNameList, connParams);

if (dwFileType == 1) {

devItemInfo.dev_id = encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);

} else if (dwFileType == 2) {

devItemInfo.dev_id =encryptDevId(String.valueOf(devItemInfo.node_id),sDevUmId,nDevChNo);

}

infoList.add(devItemInfo);

if (dwFileType == 1) {

for (int i = 0; i < nDevChNo; i++) {

DevItemInfo item;

String nodeName;

if (channelNameList.size() > i && !TextUtils.isEmpty(channelNameList.get(i))) {

nodeName = channelNameList.get(i);

item = FileUtils.toDevItemInfo(nodeName, devItemInfo.node_id, 2, dwUserClient, dwUserManuFacturer, "" + (infoList.size() + currentTimeMillis), sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, i, i, node_order, DeviceTypeDef.DEVICE_CAMREA, null, connParams);

}else {

nodeName = sNodeName + " " + String.valueOf(i + 1);

item = FileUtils.toDevItemInfo(nodeName, devItemInfo.node_id, 2, dwUserClient, dwUserManuFacturer, "" + (infoList.size() + currentTimeMillis), sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, i, i, node_order, nType, null, connParams);

}
item.dev_id = encryptDevId(String.valueOf(item.node_id),sDevUmId,i);

infoList.add(item);

}

}

if (writeLocalNodeList(localFilePath, infoList)) {

ResponseAddNode responseAddNode = new ResponseAddNode();

Header h = new Header();

h.e = 200;

responseAddNode.h = h;

ResponseAddNodeBody body = new ResponseAddNodeBody();

body.node_id = devItemInfo.node_id;

responseAddNode.b = body;

Message msg = Message.obtain(addHandler, 200, responseAddNode);

addHandler.sendMessage(msg);

} else {

addHandler.sendEmptyMessage(0);

}

return;

}

request.addNodeInfo(sNodeName, sCatalogName, dwFileType, dwUserClient, dwUserManuFacturer, sDevUmId, sDevIp, nDevPort, sDevUser, sDevPwd, nDevChNo, nDevStreamNo, node_order,

nType, channelNameList, dev_type, model, connParams);

request.excute(232, addHandler);

}

	// Deletes a node. In local mode it removes the entry whose node_id equals sNodeId and every
	// entry whose parent_node_id equals it, after passing the removed cameras' connection data to
	// WebRequest.alarmSettings. In server mode it sends request code 233 with the DVR type when
	// nType is 1 and the camera type otherwise. Replies are -102 without a list path, 200 with a
	// ResponseCommon after a successful write, and 0 otherwise.
	public void deleteNodeInfo(String sNodeId, int nType, int nClientType, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			List<DevItemInfo> deleteList = new ArrayList<DevItemInfo>();
			List<DevItemInfo> channelList = new ArrayList<DevItemInfo>();
			// Ids are compared as strings, so sNodeId must match the stored text exactly. The
			// matched node counts as a camera only when its node_type is CAMREA_NODE; every child
			// counts as one.
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				if (String.valueOf(item.node_id).equals(sNodeId)) {
					deleteList.add(item);
					if (item.node_type == NodeTypeDef.CAMREA_NODE) {
						channelList.add(item);
					}
				} else if (String.valueOf(item.parent_node_id).equals(sNodeId)) {
					deleteList.add(item);
					channelList.add(item);
				}
			}
			// An empty channel array is passed to the second alarm call below.
			int[] alarmChannels = new int[0];
			int size = channelList.size();
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[size];
			for (int i = 0; i < size; i++) {
				DevItemInfo item = channelList.get(i);
				P2pConnectInfo info = new P2pConnectInfo();
				info.umid = item.umid;
				info.user = item.dev_user;
				info.passwd = item.dev_passaword;
				info.dev_name = item.node_name;
				info.dev_id = item.dev_id;
				info.channel = item.dev_ch_no;
				connectInfos[i] = info;
			}
			// Both alarm calls run before the list is written. The second creates a new Handler,
			// so this method must run on a thread with a Looper. In local mode without
			// isSuportLocalAlarmPush, that call only posts CLIENT_UNSUPPORT_LOCAL_PUSH to the
			// throwaway handler and sends nothing.
			alarmSettings(connectInfos);
			alarmSettings(2, "", alarmChannels, new Handler(), "");
			infoList.removeAll(deleteList);
			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}
			return;
		}
		request.deleteNodeInfo(sNodeId, nType, nClientType, (nType == 1) ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA);
		request.excute(233, handler);
	}

	// Local path is the same as deleteNodeInfo. The server path passes the caller's nDevType, UMID
	// and dev id instead of deriving the type from nType.
	public void deleteNodeInfoEx(String sNodeId, int nType, int nClientType, int nDevType, String sUmid, String sDevId, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			List<DevItemInfo> deleteList = new ArrayList<DevItemInfo>();
			List<DevItemInfo> channelList = new ArrayList<DevItemInfo>();
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				if (String.valueOf(item.node_id).equals(sNodeId)) {
					deleteList.add(item);
					if (item.node_type == NodeTypeDef.CAMREA_NODE) {
						channelList.add(item);
					}
				} else if (String.valueOf(item.parent_node_id).equals(sNodeId)) {
					deleteList.add(item);
					channelList.add(item);
				}
			}
			int[] alarmChannels = new int[0];
			int size = channelList.size();
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[size];
			for (int i = 0; i < size; i++) {
				DevItemInfo item = channelList.get(i);
				P2pConnectInfo info = new P2pConnectInfo();
				info.umid = item.umid;
				info.user = item.dev_user;
				info.passwd = item.dev_passaword;
				info.dev_name = item.node_name;
				info.dev_id = item.dev_id;
				info.channel = item.dev_ch_no;
				connectInfos[i] = info;
			}
			alarmSettings(connectInfos);
			alarmSettings(2, "", alarmChannels, new Handler(), "");
			infoList.removeAll(deleteList);
			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}
			return;
		}
		request.deleteNodeInfoEx(sNodeId, nType, nClientType, nDevType, sUmid, sDevId);
		request.excute(233, handler);
	}

	// Multi-node form of deleteNodeInfoEx: an entry is removed when its node_id or its
	// parent_node_id is in nodeIds.
	public void deleteNodeInfoExs(String[] nodeIds, int nType, int nClientType, int nDevType, String sUmid, String sDevId, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			List<DevItemInfo> deleteList = new ArrayList<DevItemInfo>();
			List<DevItemInfo> channelList = new ArrayList<DevItemInfo>();
			// The list view only serves contains(); each check is a linear scan, so the loop costs
			// entries times ids.
			List<String> nodeIdList = Arrays.asList(nodeIds);
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				if (nodeIdList.contains(String.valueOf(item.node_id))) {
					deleteList.add(item);
					if (item.node_type == NodeTypeDef.CAMREA_NODE) {
						channelList.add(item);
					}
				} else if (nodeIdList.contains(String.valueOf(item.parent_node_id))) {
					deleteList.add(item);
					channelList.add(item);
				}
			}
			int[] alarmChannels = new int[0];
			int size = channelList.size();
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[size];
			for (int i = 0; i < size; i++) {
				DevItemInfo item = channelList.get(i);
				P2pConnectInfo info = new P2pConnectInfo();
				info.umid = item.umid;
				info.user = item.dev_user;
				info.passwd = item.dev_passaword;
				info.dev_name = item.node_name;
				info.dev_id = item.dev_id;
				info.channel = item.dev_ch_no;
				connectInfos[i] = info;
			}
			alarmSettings(connectInfos);
			alarmSettings(2, "", alarmChannels, new Handler(), "");
			infoList.removeAll(deleteList);
			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}
			return;
		}
		request.deleteNodeInfoExs(nodeIds, nType, nClientType, nDevType, sUmid, sDevId);
		request.excute(233, handler);
	}

	// Multi-node form of deleteNodeInfo; the server request uses the DVR type when nType is 1 and
	// the camera type otherwise.
	public void deleteNodeInfos(String[] nodeIds, int nType, int nClientType, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			List<DevItemInfo> deleteList = new ArrayList<DevItemInfo>();
			List<DevItemInfo> channelList = new ArrayList<DevItemInfo>();
			List<String> nodeIdList = Arrays.asList(nodeIds);
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				if (nodeIdList.contains(String.valueOf(item.node_id))) {
					deleteList.add(item);
					if (item.node_type == NodeTypeDef.CAMREA_NODE) {
						channelList.add(item);
					}
				} else if (nodeIdList.contains(String.valueOf(item.parent_node_id))) {
					deleteList.add(item);
					channelList.add(item);
				}
			}
			int[] alarmChannels = new int[0];
			int size = channelList.size();
			P2pConnectInfo[] connectInfos = new P2pConnectInfo[size];
			for (int i = 0; i < size; i++) {
				DevItemInfo item = channelList.get(i);
				P2pConnectInfo info = new P2pConnectInfo();
				info.umid = item.umid;
				info.user = item.dev_user;
				info.passwd = item.dev_passaword;
				info.dev_name = item.node_name;
				info.dev_id = item.dev_id;
				info.channel = item.dev_ch_no;
				connectInfos[i] = info;
			}
			alarmSettings(connectInfos);
			alarmSettings(2, "", alarmChannels, new Handler(), "");
			infoList.removeAll(deleteList);
			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}
			return;
		}
		request.deleteNodeInfos(nodeIds, nType, nClientType, (nType == 1) ? DeviceTypeDef.DEVICE_DVR : DeviceTypeDef.DEVICE_CAMREA);
		request.excute(233, handler);
	}

	/** 客户端获取当前设备列表有缓存,防止成ANR **/
	public void getNodeList(boolean isLocalList, final String sCatalogId, int nPage, int nPageSize, final Handler handler) {
		// Records the mode, which getNodeList without the flag reuses later. Local mode reads the
		// stored list on a new thread and posts it as what 200. Server mode refreshes SESSION_ID,
		// optionally posts the cached list first, then sends request code 231.
		localListMode = isLocalList;
		if (isLocalList) {
			new Thread() {
				@Override
				public void run() {
					// Locks the String object currently held in localFilePath, so two list reads
					// started here do not overlap; the write paths do not take this lock.
					synchronized (localFilePath) {
						ResponseDevList sendData = readLocalNodeList(localFilePath);
						// An empty catalog id or "0" marks the root, so a null sCatalogId gives
						// isRootDir true.
						if (sendData != null && (TextUtils.isEmpty(sCatalogId) || sCatalogId.equals("0"))) {
							sendData.isRootDir = true;
						}
						Message msg = Message.obtain(handler, 200, sendData);
						handler.sendMessage(msg);
					}
					super.run();
				}
			}.start();
			return;
		}

		UserInfo userInfo = UserInfo.getUserInfo(appContext);
		if (userInfo != null) {
			SESSION_ID = userInfo.getSessionId();
		}

		// The cached list is posted synchronously, before the request, and only when its nodes are
		// non-null. The server reply arrives later as a separate what-200 message, and
		// isDevListCache lets the handler tell the two apart.
		if (isDevListCache) {
			ResponseDevList sendData = readLocalNodeList(cacheListPath);
			if (sendData != null && sendData.b.nodes != null) {
				sendData.isDevListCache = true;
				if (TextUtils.isEmpty(sCatalogId) || sCatalogId.equals("0")) {
					sendData.isRootDir = true;
				}
				Message msg = Message.obtain(handler, 200, sendData);
				handler.sendMessage(msg);
			}
		}

		WebRequest request = new WebRequest(this);
		request.getNodeList(sCatalogId, nPage, nPageSize);
		request.excute(231, handler);
	}

	// Uses whichever mode the last getNodeList or setLocalList call set.
	public void getNodeList(String sCatalogId, int nPage, int nPageSize, Handler handler) {
		getNodeList(localListMode, sCatalogId, nPage, nPageSize, handler);
	}

	// Wraps the stored list in a ResponseDevList with header code 200. It never reports failure,
	// because read and decrypt problems surface as an empty list; it still throws through
	// loadLocalNodeList if init has not run.
	public ResponseDevList readLocalNodeList(String filePath) {
		ResponseDevList sendData = new ResponseDevList();
		Header h = new Header();
		h.e = 200;
		ResponseDevListBody body = new ResponseDevListBody();
		body.nodes = loadLocalNodeList(filePath);
		sendData.b = body;
		sendData.h = h;
		return sendData;
	}

	/**
	 * 启动安全验证客户端
	 */
	public CheckInfo registAll(Handler handler) {
		return new WebRequest(this).registAll(handler);
	}

	public List<CheckInfo> registAlls(Handler handler){
		return new WebRequest(this).testRegistAll(handler);
	}

	// Static WebRequest call used by the local delete paths with the removed cameras' connection
	// data; it does not check localListMode.
	public void alarmSettings(P2pConnectInfo[] alarmSettingList){
		WebRequest.alarmSettings(alarmSettingList);
	}
     
	// Short form that sends empty strings for country code, phone, email and both address fields.
	public void editUserInfo(Handler handler, String sUserName, String pwd, String sNewPwd, String firstName) {
		WebRequest request = new WebRequest(this);
		request.editUserInfo(handler, sUserName, pwd, sNewPwd, firstName,"","","","","");
	}

	public void editUserInfo(Handler handler, String sUserName, String pwd, String sNewPwd, String firstName, String countryCode, String phoneNumber, String email,
			String address, String addr2) {
		WebRequest request = new WebRequest(this);
		request.editUserInfo(handler, sUserName, pwd, sNewPwd, firstName, countryCode, phoneNumber, email, address, addr2);
	}

	public void queryUserInfo(String userName, Handler handler) {
		new WebRequest(this).queryUserInfo(userName, handler);
	}

	// Goes through startRtsClient, so an existing client for the same address may be returned
	// instead of a new one.
	public long CLTStartClient(String sUstServer, int nUstPort) {
		return startRtsClient(sUstServer, nUstPort);
	}

	// Returns -1 when the server body is missing or has no UST IP; otherwise starts or reuses the
	// client for ust_ip and ust_port.
	public long CLTStartClient(ResponseServer serverList) {
		ResponseServerBody body = serverList.b;
		if (body != null && !TextUtils.isEmpty(body.ust_ip)) {
			return startRtsClient(serverList.b.ust_ip, serverList.b.ust_port);
		}
		return -1L;
	}

	// Destroys the native client and drops the reference, returning the native result, or -1 when
	// no client exists. Calls that need protocol then return -1 or an empty value until
	// startRtsClient creates a new one.
	public synchronized int CLTStopClient() {
		int nrtn = -1;
		if (protocol != null) {
			nrtn = protocol.RTS_DestroyClient();
			protocol = null;
		}
		return nrtn;
	}

	// Returns an empty string when no native client exists.
	public String CLTLogData(int nDbgLvl) {
		String sLog = "";
		if (protocol == null) {
			return sLog;
		}
		return protocol.CLTGetLogData(nDbgLvl);
	}

	// Synchronized on the same object as startRtsClient and CLTStopClient, so a state query does
	// not interleave with a client being replaced; -1 means no client.
	public synchronized int QueryP2pServerConnState() {
		if (protocol == null) {
			return -1;
		}
		return  protocol.QueryP2pServerConnState();
	}

	// Restarts with the last address given to startRtsClient; before any start, that is an empty
	// IP and port 0.
	public void CLTRestart() {
		startRtsClient(lastClientIp, lastClientPort);
	}

	// Stops the native client and clears saved login info, local-list mode, the static WebRequest
	// address and post client, and SESSION_ID.
	public void RelaseClient() {
		CLTStopClient();
		SharedPrefsUtil.clearLoginInfo(appContext);
		localListMode = false;
		WebRequest.ipAddress = "";
		WebRequest.postClient = null;
		SESSION_ID = "";
	}

	// Address of the last client created by startRtsClient, used for its reuse checks and by
	// CLTRestart.
	private int lastClientPort = 0;
	private String lastClientIp = "";

	private synchronized long startRtsClient(String sServerIp, int sServerPort) {
		if (!ENABLE_RTS_CLIENT) {
			LogOut.w("createClient", "disable RTS_client");
			return 0;
		}
		if (protocol != null) {
			// 已连接到同一服务器，或同为空地址客户端时，复用现有客户端
			if (lastClientPort == sServerPort
					&& lastClientIp.equals(sServerIp)
					&& !"1.1.1.1".equals(lastClientIp)
					&& QueryP2pServerConnState() == 2) {
				return UmProtocol.hMonClient;
			}else if (lastClientPort == sServerPort
					&& lastClientIp.equals(sServerIp)
					&& "1.1.1.1".equals(lastClientIp)) {
				return UmProtocol.hMonClient;
			}
		}
		// CLTStopClient nulls protocol, so the null check below always creates a fresh UmProtocol
		// here.
		CLTStopClient();
		if (protocol == null) {
			protocol = new UmProtocol();
		}
		long n = protocol.RTS_CreateClient(sServerIp, sServerPort);
		lastClientPort = sServerPort;
		lastClientIp = sServerIp;
		return n;
	}

	// Within this class, only the local-mode branch of loginServerAtUserId sets loggedIn.
	public boolean IsLogin() {
		return loggedIn;
	}

	// For a saved local-mode user, the login state is its auto flag; otherwise a non-empty
	// SESSION_ID counts as logged in.
	public boolean IsLoginEx() {
		UserInfo userInfo = UserInfo.getUserInfo(appContext);
		// 为本地模式，但是如果已经登陆成功，则表示已经登陆
		if (userInfo != null && userInfo.isLocalMode()) {
			return userInfo.isAuto();
		} else {
			return !TextUtils.isEmpty(SESSION_ID);
		}

	}

	// Created by the constructor and by startRtsClient, and nulled by CLTStopClient; the
	// native-call wrappers return -1 or an empty value while it is null.
	UmProtocol protocol = null;
	// Registered once by init. It counts started activities, and through onActivityCreated it
	// checks whether the first activity created in the process is the launcher activity.
	Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

		private UstServiceThread serviceThread;

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

			// Compares the launcher activity's class with the created one. If they differ while
			// launchState is still idle, the app is relaunched from its launcher activity in a
			// cleared task, or the recycle callback runs instead when one is set, and launchState
			// stays idle. Any exception, such as a package without a launch intent, is logged, and
			// the activity is then accepted.
			Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
			try {
				// 进程被回收后从非启动页恢复时，重新启动应用
				if (!launchIntentForPackage.getComponent().getClassName().equals(activity.getClass().getName())) {
					Log.e("activityName", launchIntentForPackage.getComponent().getClassName() + "----" + activity.getClass().getName());
					if (launchState != STATE_ACTIVE) {
						Log.e("activityName", "restart...");
						if(recycleCallback == null) {
							launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							activity.startActivity(launchIntentForPackage);
						}else{
							recycleCallback.onRecycled();
						}

						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Reached for the launcher activity, or for any activity once launchState is active;
			// only init sets launchState back to idle.
			launchState = STATE_ACTIVE;

		}

		@Override
		public void onActivityStarted(Activity activity) {
			// Incremented on start and decremented on stop, so it holds the number of currently
			// started activities.
			startedActivityCount++;
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			startedActivityCount--;
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
		}
	};
	// Throws a RuntimeException until init has run. It is called by the list read and write,
	// setupHost, login, server selection and setCurrentBestServer methods.
	void ensureInitialized() {
		if (!initialized) {
			throw new RuntimeException("You must invoke init(Context context) first");
		}
	}

	private boolean initialized = false;
	private int launchState = STATE_IDLE;
	private int startedActivityCount = 0;
	boolean loggedIn = false;

	
	/**
	 * 业务层定义
	 */
	public static int ver_server = 4;
	static ClientCore instance;
	private static boolean webRtc2Enabled;

	public static String getSdkVersion() {
		return "8.6";
	}

	public Context getContext() {
		return appContext;
	}

	// Synchronized lazy singleton. The first call runs the constructor, which creates a UmProtocol
	// before init has bound a context.
	public static synchronized ClientCore getInstance() {
		if (instance == null) {
			return instance = new ClientCore();
		}
		return instance;
	}

	// Creates a UmProtocol even when ENABLE_RTS_CLIENT is false, in which case it only logs a
	// warning, and sets UmProtocol.saveModeisRun.
	private ClientCore() {
		// 是否禁用RTS客户端
		if (!ENABLE_RTS_CLIENT) {
			LogOut.w("createClient", "disable RTS_client");
		}
		protocol = new UmProtocol();
		UmProtocol.saveModeisRun = true;
	}

	// Keeps the application context rather than the passed one, and derives localFilePath from the
	// package name: package a.b gives "//data//data//a.b//localFile.data".
	private void bindContext(Context context) {
		this.appContext = context.getApplicationContext();
		localFilePath = "//data//data//" + context.getPackageName() + "//localFile.data";
	}

	// Runs once; later calls are ignored. The context's application context must be an
	// Application, because it is cast to register the lifecycle callbacks.
	public void init(Context context) {
		if (!initialized) {
			Log.d("sdk", "sdk version: "+getSdkVersion());
			bindContext(context);
			Application app = (Application) context.getApplicationContext();
			launchState = STATE_IDLE;
			app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
			initialized = true;
		}
	}

	/**
	 * 初始化SDK参数
	 * @param host 服务器地址
	 * @param port 服务器端口，为0时使用8888
	 * @param appKey 业务秘钥
	 * @param vendorId 厂商id
	 * @param appId 业务分配id
	 * @param clientToken 业务定义token
	 * @param clientVersion 业务自定义版本号
	 * @param sendId 业务分配sndId
	 */
	public void setupHost(String host, int port, String appKey, int vendorId, String appId, String clientToken, String clientVersion, String sendId) {
		// Requires init. Stores the server parameters here and in WebRequest's static
		// configuration, with port 0 replaced by 8888. It sets a vendor flag in UmProtocol for
		// three specific hosts and restores the session and local-list mode saved for this host.
		ensureInitialized();
		this.host = host;
		this.port = port == 0 ? 8888 : port;
		this.appKey = appKey;
		this.vendorId = vendorId;
		this.appId = appId;
		this.clientToken = clientToken;
		this.clientVersion = clientVersion;
		this.secret = sendId;
		WebRequest.setupHost(host, this.port, appKey, vendorId, appId, clientToken, clientVersion, sendId);
		LogOut.d("setupHost", "setupHost:"+host);
		// Exact string matches: two hosts set sDevVendorFlag directly and a third goes through
		// SetVendorClientFlag; any other host leaves UmProtocol's flags as they were.
		if("v4.api.vendor-a.example".equals(host) || "iot.vendor-b.example".equals(host)) {
			LogOut.d("sDevVendorFlag", "sDevVendorFlag: hzts");
			UmProtocol.sDevVendorFlag = "hzts";
		}else if("api.vendor-c.example".equals(host)){
			LogOut.d("sDevVendorFlag", "sDevVendorFlag: tdks");
			UmProtocol.SetVendorClientFlag("tdks", "tiandikuanshi");
		}
		// Token for the saved UserInfo. Host "h", port 0 and sendId "s" give "h-8888-s", because
		// the port has already been defaulted, and changing any of the three selects a different
		// saved user.
		String localToken = this.host+"-"+this.port+"-"+this.secret;
		UserInfo userInfo = UserInfo.getUserInfo(appContext,localToken);
		if(userInfo!=null){
			SESSION_ID = userInfo.getSessionId();
			if(userInfo.isLocalMode()){
				// setLocalList also updates WebRequest.localList, so both flags stay in step.
				setLocalList(true);
			}
		}
	}

	public boolean isLocalList() {
		return localListMode;
	}

	public void setOnRecycleMemoryCallBack(OnRecycleMemoryCallBack callBack){
		this.recycleCallback = callBack;
	}

	// Chooses between the locally stored device list and server requests for most methods. It is
	// set by setLocalList, getNodeList and setupHost, and cleared by logoutServer and
	// RelaseClient.
	private boolean localListMode = false;

	// 无账号，手机号，邮箱的本地模式
	public void loginServerAtUserId(String userName, String password, String connParams, Handler handler) {
			// Requires init. In local-list mode without isSuportLocalAlarmPush, no request is
			// made: a local-mode UserInfo carrying the host-port-secret token is saved, loggedIn
			// is set, and the handler gets 200 with isLocalLogin. Otherwise WebRequest performs
			// the login, and cacheListPath is built from the package name, host and password
			// argument for the device-list cache.
			ensureInitialized();
			WebRequest request = new WebRequest(this);
			// 查询是否采用本地模式
			if (!isSuportLocalAlarmPush
					&& localListMode) {
				String token = this.host+"-"+this.port+"-"+this.secret;
				UserInfo userInfo = new UserInfo("", "", "",  "", appKey, true, true, "", token);
				UserInfo.setUserInfo(appContext, userInfo);
				loggedIn = true;
				ResponseCommon responseCommon = new ResponseCommon();
				Header header = new Header();
				responseCommon.h = header;
				responseCommon.isLocalLogin = true;
				header.e = 200;
				Message msg = Message.obtain(handler, 200, responseCommon);
				handler.sendMessage(msg);
			} else {
				request.loginServerAtUserId(localListMode, userName, password, connParams, "", 0, handler);
				cacheListPath = "//data//data//" + appContext.getPackageName() + "//devlist" + this.host + password + ".data";
			}
	}

	// Requires init; passes straight to WebRequest, with no local-mode branch and no cache path
	// set.
	public void loginServerAtUserIdByThirdParty(String userName, String password, int nClientType,String key,  Handler handler) {
		ensureInitialized();
		WebRequest request = new WebRequest(this);
		request.loginServerAtUserIdByThirdParty(userName, password, nClientType, key, handler);
	}

	// Logs in with a verification code in place of the password, always as a server login, and
	// points cacheListPath at a file named from host and code.
	public void loginServerAtCode(String userName, String code, String serverAddress, int nLoginType, Handler handler) {
		ensureInitialized();
		WebRequest request = new WebRequest(this);
		request.loginServerAtUserId(false, userName, code, "", serverAddress, nLoginType, handler);
		String path = "//data//data//" + appContext.getPackageName() + "//devlist" + this.host + code + ".data";
		cacheListPath = path;
	}

	// Local mode only: marks the entry whose node_id equals umId as selected, clears the flag on
	// all others, and writes the list. Returns false in server mode, without a list path, or with
	// an empty list. An id that matches nothing still writes the list, with every flag cleared.
	public boolean setPlayHistory(String umId) {
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return false;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);// 本地历史系列表
			DevItemInfo devItemInfo = null;
			for (int i = 0; i < infoList.size(); i++) {
				devItemInfo = infoList.get(i);
				if (String.valueOf(devItemInfo.node_id).equals(umId)) {
					// 本次预览的设备
					devItemInfo.isSelectToPlay = true;
				} else {
					devItemInfo.isSelectToPlay = false;
				}
			}
			if (!infoList.isEmpty()) {
				return writeLocalNodeList(localFilePath, infoList);
			} else {
				return false;
			}

		}
		return false;
	}

	/**
	 * @param sVendorName vendor_name
	 * @param sLanguagDp Language_dp
	 * @param sProduceType produce_type;
	 */
	public void setUserPushWithNoLogin(int nLanguageId, String sVendorName,
			String sLanguagDp, String sProduceType,int type, Handler handler) {
		new WebRequest(this).setMobilePush(sVendorName, sLanguagDp, nLanguageId, sProduceType, type,handler);
	}

    public void setPushToken(String token){
		WebRequest.setPushToken(token);
	}

	public void getDevState(List<String> devNodeId, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (isKeDaDev && devNodeId != null) {
			for (String umid : devNodeId) {
				if (umid != null) {
					if (umid.length() == 18 && limitUmidLength) {
						umid = UmProtocol.kedaOffset(umid);
					}
				}
			}
		}
		request.getDevState(devNodeId);
		request.excute(235, handler);
	}

	/**
	 * int nDevType 可为1，2其中的一个组合
	 */
	public void getDevState(int devType, List<String> devNodeId, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.getDevState(devType, devNodeId);
		request.excute(237, handler);
	}

	public void getPublicAccountInfo(Handler handler) {
		WebRequest request = new WebRequest(this);
		request.excute(221, handler);
	}

	public void getDevShareInfo(String devNodeId, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.getDevShareInfo(devNodeId);
		request.excute(230, handler);
	}

	public void getDeviceSuperPasswordInfo(int nVendorId, String username, String password, String appId, String appKey, String deviceId, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.getDeviceSuperPasswordInfo(nVendorId, username, password, appId, appKey, deviceId);
		request.excute(2302, handler);
	}

	public void clearUserByDeviceId(String sDeviceId, String sUserName, String sPassword, String sAppId, String sAppKey, String sVerifyCode, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.setClearUserByDeviceId(sDeviceId, sUserName, sPassword, sAppId, sAppKey, sVerifyCode);
		request.excute(164, handler);
	}

	public void clearUserByDeviceId(String sDeviceId, String sUserName, String sPassword, String sAppId, String sAppKey, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.setClearUserByDeviceId(sDeviceId, sUserName, sPassword, sAppId, sAppKey);
		request.excute(164, handler);
	}

	// Sorts by "alarm_time" and sends request code 261 regardless of local mode, unlike
	// queryAlarmList.
	public void queryAlarm(int page, int pageSize, String sNodeId, String umid, int[] umsgType, String startTime, String endTime, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.queryAlarm(page, pageSize, "alarm_time", sNodeId, umid, umsgType, startTime, endTime);
		request.excute(261, handler);
	}

	// Same as queryAlarm but filters by several UMIDs.
	public void queryAlarm1(int page, int pageSize, String sNodeId, String[] umids, int[] umsgType, String startTime, String endTime, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.queryAlarm(page, pageSize, "alarm_time", sNodeId, umids, umsgType, startTime, endTime);
		request.excute(261, handler);
	}

	/** 查询单设备告警事件 **/
	public void queryAlarmList(Handler handler){
		// In local mode without local push support, posts CLIENT_UNSUPPORT_LOCAL_PUSH and sends
		// nothing. Otherwise it queries with page 0, page size 0 and no filters.
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		request.queryAlarm(0,0,"alarm_time", null,null, null,null,null);
		request.excute(261, handler);
	}
	public void queryAlarmList(String UMID,Handler handler){
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		request.queryAlarm(0,0,"alarm_time", null,UMID, null,null,null);
		request.excute(261, handler);
	}
	/** 删除单条告警事件 **/
	public void deleteAlarm(String[] msgId,Handler handler){
		// Deletes by message ids only, with all other filters null, and refuses in local mode the
		// same way as queryAlarmList.
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		request.deleteAlarm(null,msgId, null, null, null, null, null);
		request.excute(262, handler);
	}
	/** 删除设备告警 **/
	public void deleteAlarm(String UMID,Handler handler){
		// Deletes by UMID only, with all other filters null, using request code 262.
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		request.deleteAlarm(UMID, null, null, null, null, null, null);
		request.excute(262, handler);
	}
	
	// Sends request code 262 with every filter null.
	public void deleteAllAlarm(Handler handler){
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		request.deleteAlarm(null, null, null, null, null, null, null);
		request.excute(262, handler);
	}
	
	// Delete restricted by UMID, time range and alarm types, using the caller-supplied session id
	// and random string.
	public void deleteAllAlarm(String UMID,String startTime,String endTime,int[] alarmTypes,String sessionId,String randomStr, Handler handler){
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		request.deleteAlarm(UMID, null, startTime, endTime, alarmTypes, sessionId, randomStr);
		request.excute(262, handler);
	}
	
	public void queryServerByUser(String sUserName, Handler handler) {
		new WebRequest(this).queryServerByUser(sUserName, handler);
	}

	public void resetUserPassword(String sUserName, int userType, Handler handler) {
		new WebRequest(this).resetUserPassword(sUserName, userType, handler);
	}

	// The three overloads add the user name, and then country code and user type; all send request
	// code 210.
	public void modifyUserPassword(String userPasswdOld, String userPasswdNew, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.modifyUserPassword(userPasswdOld, userPasswdNew);
		request.excute(210, handler);
	}

	public void modifyUserPassword(String sUserName, String userPasswdOld, String userPasswdNew, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.modifyUserPassword(sUserName, userPasswdOld, userPasswdNew);
		request.excute(210, handler);
	}

	public void modifyUserPassword(String sUserName, String userPasswdOld, String userPasswdNew, String countryCode, int userType, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.modifyUserPassword(sUserName, userPasswdOld, userPasswdNew, countryCode, userType);
		request.excute(210, handler);
	}

	// Changes a device's channel count. Local mode needs the node to be a device (node_type 1),
	// otherwise it replies -103. Shrinking removes child channels numbered nChNum and above, and
	// growing inserts new channels after the existing ones. New entries then get ids, the list is
	// written, and 200 or 0 is posted. Server mode sends request code 238.
	public void modifyDevNum(String nodeId, String umid, int nChNum, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			DevItemInfo devItemInfo = null;
			int id;
			for (id = 0; id < infoList.size(); id++) {
				devItemInfo = infoList.get(id);
				if (String.valueOf(devItemInfo.node_id).equals(nodeId)) {
					break;
				}
			}
			// When nothing matched, the loop leaves id equal to the list size and devItemInfo
			// holding the last entry, so devItemInfo is cleared here to trigger -103.
			if (id >= infoList.size()) {
				id = 0;
				devItemInfo = null;
			}
			if (devItemInfo == null) {
				handler.sendEmptyMessage(-103);
				return;
			}
			if (devItemInfo.node_type != 1) {
				LogOut.e("modifyDevNum", "修改的不是设备节点");
				handler.sendEmptyMessage(-103);
				return;
			}

			// An unchanged count is only logged, and the list is still rewritten.
			if (devItemInfo.dev_ch_num == nChNum) {
				LogOut.w("modifyDevNum", "设备通道数已经是" + nChNum);
			}
			if (devItemInfo.dev_ch_num > nChNum) { // 删除多余通道
				List<DevItemInfo> deleteList = new ArrayList<DevItemInfo>();
				for (int i = 0; i < infoList.size(); i++) {
					DevItemInfo item = infoList.get(i);
					if (String.valueOf(item.parent_node_id).equals(nodeId)) {
						// Channel numbers start at 0, so reducing 8 channels to 4 removes children
						// with dev_ch_no 4 to 7.
						if (item.dev_ch_no >= nChNum) {
							deleteList.add(item);
						}
					}
				}
				infoList.removeAll(deleteList);

			} else if (devItemInfo.dev_ch_num < nChNum) { // 添加通道
				List<DevItemInfo> addChannelList = new ArrayList<DevItemInfo>();
				for (int i = devItemInfo.dev_ch_num; i < nChNum; i++) {
					// New channels take port, user, password and stream settings from the parent's
					// conn_params, and their node_id is "0" until the id pass below.
					ConnectInfo info = ConnectInfo.changetoConnectInfo(devItemInfo.conn_params);
					String name = devItemInfo.node_name;
					name += " " + String.valueOf(i + 1);
					DevItemInfo item = FileUtils.toDevItemInfo(name, devItemInfo.node_id, 2, devItemInfo.conn_mode, devItemInfo.vendor_id,
							"0", devItemInfo.umid, devItemInfo.ip, info.DevPort, info.DevUserName, info.DevUserPwd, i, i, info.DevStreamNo,
							devItemInfo.dev_type, null, devItemInfo.custom_param);
					item.dev_id = encryptDevId(String.valueOf(item.node_id),devItemInfo.umid,i);
					addChannelList.add(item);
				}
				// The insert position assumes the parent's channels follow it directly: a parent
				// at index 2 with 4 channels puts new ones at index 7, capped at the list end.
				infoList.addAll(Math.min(id + devItemInfo.dev_ch_num + 1, infoList.size()), addChannelList);
			}
			devItemInfo.dev_ch_num = nChNum;
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				// Replaces placeholder ids: each new entry gets the reduced clock plus its list
				// index, so a clock of 5000 and indices 7 and 8 give "5007" and "5008".
				if (item.node_id.equals("0") || TextUtils.isEmpty(item.node_id)) {
					int currentTimeMillis = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
					String sNodeId = "" + (currentTimeMillis + i);
					Log.d("currentTimeMillis", "PlayNode.dwNodeId" + sNodeId);
					item.node_id = sNodeId;
				}
			}

			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}

			return;
		}
		request.modifyDevNum(nodeId, umid, nChNum);
		request.excute(238, handler);
	}

	// Local mode rewrites the matching node's name and conn_params, and every child's conn_params,
	// with the new connection data, keeping each child's own channel number. Children are renamed
	// "<name> n" only when vendor is 1. Server mode sends request code 234.
	public void modifyNodeInfo(String nodeId, String name, int nType, int showType, int nClientType, String umid, String ip, int port, String password, String user, int num,
			int streamType, String order, int vendor, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				if (String.valueOf(item.node_id).equals(nodeId)) {
					item.node_name = name;
					// Both the channel and stream-channel fields of the node's conn_params become
					// num.
					item.conn_params = DevItemInfo.toConnectParams(nClientType, umid, ip, port, user, password, num, num, streamType);

				} else if (String.valueOf(item.parent_node_id).equals(nodeId)) {
					if (vendor == 1) {
						// n is the child's zero-based dev_ch_no plus one, so channel 0 becomes
						// "Gate 1".
						item.node_name = name + " " + (item.dev_ch_no + 1);
					}
					ConnectInfo info = ConnectInfo.changetoConnectInfo(item.conn_params);
					item.conn_params = DevItemInfo.toConnectParams(nClientType, umid, ip, port, user, password, info.DevChNo, info.DevChNo, streamType);
				}
			}

			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}

			return;
		}
		request.modifyNodeInfo(nodeId, name, nType, showType, nClientType, umid, ip, port, password, user, num, streamType, order, vendor);
		request.excute(234, handler);
	}

	// Sets node_order on the matching entry only and leaves its children unchanged; server mode
	// uses request code 2301.
	public void modifyDevNodeOrder(String sNodeId, int dwOrder, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {

			if (TextUtils.isEmpty(localFilePath)) {
				handler.sendEmptyMessage(-102);
				LogOut.e(ERROR, "本地设备列表缓存路径为空，请重新初始化客户端");
				return;
			}
			List<DevItemInfo> infoList = loadLocalNodeList(localFilePath);
			for (int i = 0; i < infoList.size(); i++) {
				DevItemInfo item = infoList.get(i);
				if (String.valueOf(item.node_id).equals(sNodeId)) {
					item.node_order = dwOrder;
				}
			}

			if (writeLocalNodeList(localFilePath, infoList)) {
				ResponseCommon res = new ResponseCommon();
				Header h = new Header();
				h.e = 200;
				res.h = h;
				Message msg = Message.obtain(handler, 200, res);
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(0);
			}
			return;
		}
		request.modifyDevNodeOrder(sNodeId, dwOrder);
		request.excute(2301, handler);
	}

	public void queryUserPush(Handler handler) {
		new WebRequest(this).excute(278, handler);
	}

	// In local mode without local push support, posts CLIENT_UNSUPPORT_LOCAL_PUSH with a
	// ResponseCommon whose header code is the same value. Otherwise it sends request code 279 with
	// no token.
	public void setUserPush(int nPushAlarm, int nPushUpdate, String nPushMobile, int nPushFdDet, int nPushHumanDet, String ustServer, String password, int nLang650, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			ResponseCommon r = new ResponseCommon();
			Header h = new Header();
			r.h = h;
			h.e = CLIENT_UNSUPPORT_LOCAL_PUSH;
			Message msg = Message.obtain(handler, CLIENT_UNSUPPORT_LOCAL_PUSH, r);
			handler.sendMessage(msg);
			return;
		}
		request.setUserPush(nPushAlarm, nPushUpdate, nPushMobile, nPushFdDet, nPushHumanDet, ustServer, password, null, nLang650);
		request.excute(279, handler);
	}
	
	public void setUserPush(int nPushAlarm, int nPushUpdate, String nPushMobile, int nPushFdDet, int nPushHumanDet, String ustServer, String password,String token, int nLang650, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			ResponseCommon r = new ResponseCommon();
			Header h = new Header();
			r.h = h;
			h.e = CLIENT_UNSUPPORT_LOCAL_PUSH;
			Message msg = Message.obtain(handler, CLIENT_UNSUPPORT_LOCAL_PUSH, r);
			handler.sendMessage(msg);
			return;
		}
		request.setUserPush(nPushAlarm, nPushUpdate, nPushMobile, nPushFdDet, nPushHumanDet, ustServer, password, token, nLang650);
		request.excute(279, handler);
	}

	// Shortcut with no UST server, password or token.
	public void setUserPush(int nPushAlarm, int nPushUpdate, String nPushMobile, int nPushFdDet, int nPushHumanDet, int nLang650, Handler handler) {
		setUserPush(nPushAlarm, nPushUpdate, nPushMobile, nPushFdDet, nPushHumanDet, null, null, nLang650, handler);
	}
	/**
	 * @param sToken uuid
	 */
	public void setUserPush(int nPushAlarm, int nPushUpdate, String nPushMobile, int nPushFdDet, int nPushHumanDet, String sToken, int nLang650, Handler handler) {
		// Shortcut with a token but no UST server or password.
		setUserPush(nPushAlarm, nPushUpdate, nPushMobile, nPushFdDet, nPushHumanDet, null, null, sToken, nLang650, handler);
	}

	// Local mode invalidates the IoT token through WebRequest, posts 200 and leaves local mode,
	// with nothing sent to the server. Server mode sends nLogoutType with request code 203.
	public void logoutServer(int nLogoutType, Handler handler) {
		WebRequest request = new WebRequest(this);
		if (localListMode) {
			request.onIoTTokenInvalid(null,handler,true);
			ResponseCommon res = new ResponseCommon();
			Header h = new Header();
			res.h = h;
			h.e = 200;
			Message msg = Message.obtain(handler, 200, res);
			handler.sendMessage(msg);
			localListMode = false;
			return;
		}
		request.logoutServer(nLogoutType);
		request.excute(203, handler);
	}

	public void logoutUserAccount(Handler handler) {
		new WebRequest(this).excute(216, handler);
	}

	public void refreshSession(Handler handler) {
		new WebRequest(this).excute(215, handler);
	}

	// Returns the server info that setCurrentBestServer saved under "loginInfo"; the selection
	// methods here treat null as nothing saved.
	public ResponseServer getServer() {
		return SharedPrefsUtil.getLoginInfo(appContext, "loginInfo");
	}

	// Requires init. Chooses how to start the native client and replies 200 on handler when done.
	// LAN mode starts the empty client at once. Otherwise a network check decides: no network
	// starts the empty client, a saved server with a body is reused, and anything else goes to
	// authUstServer.
	public void getCurrentBestServer(String userName, Handler handler) {
		ensureInitialized();
		if (isAPLanMode) {
			LogOut.e(WebSdkApi_Error, "客户端指定启动局域网模式");
			startEmptyClient(handler);
			return;
		}
		ResponseServer serverList = SharedPrefsUtil.getLoginInfo(appContext, "loginInfo");
		if (serverList == null) {
			// NetTool reports through a Handler created here, so this method must run on a Looper
			// thread; what 0 is handled as no external network.
			NetTool.isNetWorkAvailable(new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动局域网模式");
						startEmptyClient(handler);
						return;
					}

					authUstServer(userName, handler);
				}

			});
		} else {
			Log.d("LoginInfo", JSON.toJSONString(serverList));
			NetTool.isNetWorkAvailable(new Handler() {

				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 0) {
						LogOut.e(WebSdkApi_Error, "客户端没有检测到外网！启动局域网模式");
						startEmptyClient(handler);
						return;
					}
					if (serverList.b == null) {
						authUstServer(userName, handler);
						return;
					}
					// 使用已保存的服务器信息启动客户端
					ustServerAddress = serverList.b.ust_ip;
					// The saved address becomes the current UST server before the client starts on
					// the executor, so startCacheClient and restartClientCore see it even if the
					// start fails.
					ustServerPort = serverList.b.ust_port;
					executor.execute(new Runnable() {
						@Override
						public void run() {
							CLTStartClient(serverList);
							Message reply = Message.obtain(handler, 200, serverList);
							handler.sendMessage(reply);
						}
					});
				}

			});
		}

	}

	// With isAppointServer set, the client starts at host and WebRequest.appointUstPort, and the
	// reply carries an empty ResponseServer. Otherwise the user name comes from saved UserInfo
	// when isAuto is set, and is an empty string if not.
	public void getCurrentBestServer(Handler handler) {
		ensureInitialized();
		if (isAppointServer) {
			LogOut.d("isAppointServer", "指定穿透服务器连接：" + host + ":" + WebRequest.appointUstPort);
			ustServerAddress=host;
			// 需要采用异步线程启动客户端
			executor.execute(new Runnable() {
				@Override
				public void run() {
					CLTStartClient(host, WebRequest.appointUstPort);
					Message msg = Message.obtain(handler, 200, new ResponseServer());
					handler.sendMessage(msg);
				}
			});
		}else {
			UserInfo userInfo = UserInfo.getUserInfo(appContext);
			String userName = "";
			if (userInfo != null && userInfo.isAuto()) {
				userName = userInfo.getFullName();
			}
			getCurrentBestServer(userName, handler);
		}
	}
	// Keeps this flag and WebRequest.localList in step.
	public void setLocalList(boolean isLocalList){
		localListMode = isLocalList;
		WebRequest.localList=isLocalList;
	}

	// Clears WebRequest.ipAddress, queries with request code 100 and acts on the reply. A missing
	// body falls back to saved login info, and without that to the empty LAN client with port
	// 8300. A body is saved through setCurrentBestServer and used to start the client. The handler
	// gets 200 in every branch.
	public void authUstServer(final String userName, final Handler handler) {
		WebRequest.ipAddress = "";
		authUstServerAtUserId(userName, "", new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj is cast directly, so the reply to request code 100 must carry a
				// ResponseServer or null.
				final ResponseServer obj = (ResponseServer) msg.obj;
				if (obj == null || obj.b == null) {
					// 获取失败时使用已保存的服务器信息
					final ResponseServer loginInfo = SharedPrefsUtil.getLoginInfo(appContext, "loginInfo");
					if (loginInfo == null || loginInfo.b == null) {
						ustServerPort = 8300;
						LogOut.e("getCurrentBestServer", "获取到新的ust服务器失败,启动局域网连接，外网不可访问！！！");
						startEmptyClient(handler);
					} else {
						ustServerAddress = loginInfo.b.ust_ip;
						ustServerPort = loginInfo.b.ust_port;
						executor.execute(new Runnable() {

							@Override
							public void run() {
								CLTStartClient(loginInfo);
								Message reply = Message.obtain(handler, 200, loginInfo);
								handler.sendMessage(reply);
							}

						});
					}

				} else {
					ResponseServerBody b = obj.b;

					ustServerAddress = b.ust_ip;
					ustServerPort = b.ust_port;
					// Saves every returned address with the login marked as not third-party, so
					// the next getCurrentBestServer finds them under "loginInfo".
					setCurrentBestServer(b.auth_ip, b.http_port, ustServerAddress, ustServerPort,b.open_ip,b.open_port,b.pay_ip,b.pay_port,false);
					if (ENABLE_RTS_CLIENT){
						executor.execute(new Runnable() {

							@Override
							public void run() {
								long nResult = CLTStartClient(obj);
								LogOut.i("getCurrentBestServer", "获取到新的UST服务器：" + obj.b.ust_ip + ",启动客户端：" + nResult);
								Message reply = Message.obtain(handler, 200, obj);
								handler.sendMessage(reply);
							}

						});
					}else{
						Message reply = Message.obtain(handler, 200, obj);
						handler.sendMessage(reply);
					}
				}
				super.handleMessage(msg);
			}
		});
	}

	public void setIotTokenInvalidListener(IoTTokenInvalidListener listener) {
		this.iotTokenListener = listener;
	}

	// Requires init. Updates only the UST address in the saved login info, creating a record with
	// an empty auth address when none exists. It stamps the record with the current month, day and
	// hour, saves it and returns the save result.
	public boolean setCurrentBestServer(String ustIp, int ustPort) {
		ensureInitialized();
		ResponseServer serverList = SharedPrefsUtil.getLoginInfo(appContext, "loginInfo");
		if (serverList == null) {
			serverList = new ResponseServer();
			Header header = new Header();
			header.e = 200;
			serverList.h = header;
			ResponseServerBody langServerList = new ResponseServerBody();
			langServerList.ust_ip = ustIp;
			langServerList.ust_port = ustPort;
			langServerList.auth_ip = "";
			langServerList.http_port = 0;
			serverList.b = langServerList;
			serverList.isSelect = true;
			serverList.userName = "";
			serverList.host = this.host;
		} else {
			ResponseServerBody langServerList = serverList.b;
			langServerList.ust_ip = ustIp;
			langServerList.ust_port = ustPort;
			serverList.host = this.host;
		}
		// Formats the current time as MM-dd-HH and splits it on '-' into three integers for month,
		// day and hour.
		String time = new SimpleDateFormat("MM-dd-HH").format(new Date(System.currentTimeMillis()));
		String[] str = time.split("-");
		if (str != null && str.length == 3) {
			serverList.month = Integer.parseInt(str[0]);
			serverList.day = Integer.parseInt(str[1]);
			serverList.hour = Integer.parseInt(str[2]);
		}
		Log.d("LoginInfo", JSON.toJSONString(serverList));
		return SharedPrefsUtil.setLoginInfo(appContext, "loginInfo", serverList);
	}

	// Same as the two-argument form, but writes every address and port from a server reply, plus
	// the third-party login flag, into both a new and an existing record.
	public boolean setCurrentBestServer(String authIp, int httpPort, String ustIp, int ustPort, String protocolIp,
                                        int protocolPort, String uploadIp, int uploadPort,boolean loginIsThirdParty) {
		ensureInitialized();
		ResponseServer serverList = SharedPrefsUtil.getLoginInfo(appContext, "loginInfo");
		if (serverList == null) {
			serverList = new ResponseServer();
			Header header = new Header();
			header.e = 200;
			serverList.h = header;
			ResponseServerBody langServerList = new ResponseServerBody();
			langServerList.auth_ip = authIp;
			langServerList.http_port = httpPort;
			langServerList.ust_ip = ustIp;
			langServerList.ust_port = ustPort;
			langServerList.open_ip = protocolIp;
			langServerList.open_port = protocolPort;
			langServerList.pay_ip = uploadIp;
			langServerList.pay_port = uploadPort;
			serverList.b = langServerList;
			serverList.isSelect = true;
			serverList.userName = "";
			serverList.host = this.host;
			serverList.loginIsThirdParty=loginIsThirdParty;
		} else {
			ResponseServerBody langServerList = serverList.b;
			langServerList.auth_ip = authIp;
			langServerList.http_port = httpPort;
			langServerList.ust_ip = ustIp;
			langServerList.ust_port = ustPort;
			langServerList.open_ip = protocolIp;
			langServerList.open_port = protocolPort;
			langServerList.pay_ip = uploadIp;
			langServerList.pay_port = uploadPort;
			serverList.host = this.host;
			serverList.loginIsThirdParty=loginIsThirdParty;
		}
		String time = new SimpleDateFormat("MM-dd-HH").format(new Date(System.currentTimeMillis()));
		String[] str = time.split("-");
		if (str != null && str.length == 3) {
			serverList.month = Integer.parseInt(str[0]);
			serverList.day = Integer.parseInt(str[1]);
			serverList.hour = Integer.parseInt(str[2]);
		}
		Log.d("LoginInfo", JSON.toJSONString(serverList));
		return SharedPrefsUtil.setLoginInfo(appContext, "loginInfo", serverList);
	}

	public void startEmptyClient(final Handler handler) {
		// 使用空地址启动客户端（局域网模式）
		executor.execute(new Runnable() {
			@Override
			public void run() {
				CLTStartClient("1.1.1.1", 8300);
				Message msg = Message.obtain(handler, 200, null);
				handler.sendMessage(msg);
			}

		});
	}

	// Same start, but run on the calling thread, with no reply.
	public void startEmptyClientAsync() {
		CLTStartClient("1.1.1.1", 8300);
	}

	// Starts at the last chosen UST address, or at the empty LAN address when none is set, on the
	// executor, and then posts 200 with no object.
	public void startCacheClient(final Handler handler) {
		// 使用缓存的UST服务器地址启动客户端
		executor.execute(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(ustServerAddress)) {
					CLTStartClient("1.1.1.1", 8300);
				} else {
					CLTStartClient(ustServerAddress, ustServerPort);
				}

				Message msg = Message.obtain(handler, 200, null);
				handler.sendMessage(msg);
			}

		});
	}

	// Single worker thread, so client starts queued by the server-selection, empty, cache and
	// restart paths run one at a time in submission order.
	ExecutorService executor = Executors.newSingleThreadExecutor();

	public void setSaveDirName(String sDirName) {
		saveDirName = sDirName;
	}

	public String getSaveDirName() {
		return saveDirName;
	}

	// Registration type 0, with no code and an empty time zone.
	public void registeredUser(String sUserName, String sPasswd, String sNickName, String sAtCode, String sMobile, String sEmail, Handler handler) {
		registeredUser(sUserName, sPasswd, sNickName, sAtCode, sMobile, sEmail, 0, null, "", handler);
	}

	// Sets the static WebRequest.aLangId before delegating, with email_active used as the
	// registration type.
	public void registeredUser(String sUserName, String sPasswd, String sNickName, String sAtCode, String sMobile, String sEmail,int email_active,int aLangId, Handler handler){
		WebRequest.aLangId=aLangId;
		registeredUser(sUserName, sPasswd, sNickName, sAtCode, sMobile, sEmail, email_active, null, "", handler);
	}

	// Registers with the email as user name and type 4, passing the verification code sCode.
	public void registeredEmail(String sEmail, String sPasswd, String sNickName, String sAtCode, String sMobile, String sCode, Handler handler) {
		registeredUser(sEmail, sPasswd, sNickName, sAtCode, sMobile, sEmail, 4, sCode, "", handler);
	}

	/**
	 * 手机号注册，用户名为区号与手机号的组合
	 * @param sAreaCode 区号
	 * @param sCode 校验短信验证码接口返回的结果
	 */
	public void registeredPhone(String sAreaCode, String sMobile, String sPasswd, String sNickName, String sAtCode, String sEmail,  String sCode, Handler handler) {
		// The user name is the area code followed by the mobile number, so "86" and "12345" give
		// "8612345". Type is 3, and the area code goes in the time-zone slot.
		registeredUser(sAreaCode + sMobile, sPasswd, sNickName, sAtCode, sMobile, sEmail, 3, sCode, sAreaCode, handler);
	}

	@Deprecated
	public void registeredUser(String sUserName, String sPasswd, String sNickName, String sAtCode, String sMobile, String sEmail, int m_nRegType, String sCode,
			String sTimeZone, Handler handler) {
		// The registration type is written to the static WebRequest.email_active before
		// validation, so it changes even when the call is rejected with 0 for an empty user name
		// or password.
		WebRequest.email_active=m_nRegType;
		WebRequest request = new WebRequest(this);
		if (TextUtils.isEmpty(sUserName)) {
			LogOut.e(ERROR, "用户名为空");
			handler.sendEmptyMessage(0);
			return;
		}
		if (TextUtils.isEmpty(sPasswd)) {
			LogOut.e(ERROR, "密码为空");
			handler.sendEmptyMessage(0);
			return;
		}
		request.registeredUser(sUserName, sPasswd, sNickName, sAtCode, sMobile, sEmail, sCode, sTimeZone, handler);
	}

	public void verifyRegist(String sUserName, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.verifyRegist(sUserName);
		request.excute(100, handler);
	}

	/**
	 * 调用短信接口
	 */
	public void sendSMS(int nType, String sMobile, String sAtCode, Handler handler) {
		// Replies 0 when the mobile number or country code is empty; otherwise WebRequest sends
		// the SMS and replies to handler.
		WebRequest request = new WebRequest(this);
		if (TextUtils.isEmpty(sMobile)) {
			LogOut.e(ERROR, "手机号为空");
			handler.sendEmptyMessage(0);
			return;
		}
		if (TextUtils.isEmpty(sAtCode)) {
			LogOut.e(ERROR, "国家手机编码为空");
			handler.sendEmptyMessage(0);
			return;
		}
		request.sendSMS(nType, sMobile, sAtCode, handler);
	}

	public void sendEmailCode(String sMailAddr, int userType, int nType, Handler handler) {
		new WebRequest(this).sendEmailCode(sMailAddr, userType, nType, handler);
	}

	String saveDirName = "";

	public void getServerList(Handler handler) {
		new WebRequest(this).excute(101, handler);
	}

	public void searchAddressByParam(Handler handler) {
		new WebRequest(this).excute(103, handler);
	}

	public void authUstServerAtUserId(String sUserName, String sPassword, Handler handler) {
		WebRequest request = new WebRequest(this);
		request.excute(100, handler);
	}

	public UserInfo getUserInfo() {
		return UserInfo.getUserInfo(appContext);
	}
	
	// Passes any request code and JSON body straight to WebRequest.
	public void sendCommonJsonStr(int nUrlRequest, String sJsonString, Handler handler) {
		new WebRequest(this).excute(nUrlRequest, sJsonString, handler);
	}

	public void queryInfomation(Handler handler) {
		new WebRequest(this).excute(401, handler);
	}

	public void getBabyInfo(Handler handler) {
		new WebRequest(this).excute(402, handler);
	}

	public void getBanners(Handler handler) {
		new WebRequest(this).excute(312, handler);
	}

	/**
	 * 对列表中以UMID方式连接的设备预先建立连接，最多取 size 个，且只启动前10个
	 */
	public void preConnectDev(List<DevItemInfo> devItemList, int size) {
		// Collects conn_params of devices connected by UMID (conn_mode 2): device nodes (type 1)
		// and top-level cameras (type 2 with an empty or "0" parent), in list order and at most
		// size of them. It then starts one PreConnectDevThread per collected entry, capped at 10.
		// Size 15 with 12 matches starts 10 threads, and size 5 with 3 matches starts 3.
		String[] serverList = new String[size];
		int num = 0, k = 0;
		if (devItemList != null) {
			for (int i = 0; i < devItemList.size(); i++) {
				DevItemInfo info = devItemList.get(i);
				if (info.conn_mode == 2) {
					if (info.node_type == 1) {
						serverList[k] = info.conn_params;
						// Stops once slot size-1 is filled, so k never runs past the array.
						if (k == size - 1) {
							break;
						}
						k++;
					} else if (info.node_type == 2
							&& (TextUtils.isEmpty(info.parent_node_id) || info.parent_node_id.equals("0"))) {
						serverList[k] = info.conn_params;
						if (k == size - 1) {
							break;
						}
						k++;
					}
				}
			}
		}
		for (num = 0; num < size; num++) {
			if (!TextUtils.isEmpty(serverList[num]) && num < 10) {
					new PreConnectDevThread(serverList[num]).start();
			}
		}
	}

	/********************* 视频录像云存接口 **********************/
	public void getDeviceCloudStorage(Handler handler, List<RequestGetDeviceCloudStorageBody.camera> cameraList, int viewType, int subType, int pageSize, int page, String startTime, String endTime) {
		// Refused with CLIENT_UNSUPPORT_LOCAL_PUSH in local mode without local push support;
		// otherwise WebRequest queries the cloud recordings.
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		new WebRequest(this).getDeviceCloudStorage(handler, cameraList, viewType, subType, pageSize, page, startTime, endTime);
	}

	public void deleteDeviceCloudStorage(Handler handler, List<Integer> fileIds) {
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
			return;
		}
		new WebRequest(this).deleteDeviceCloudStorage(handler, fileIds);
	}
	
	@Deprecated
	public void batchCloudQueryFileURL(String[] fileIds,int type,int configId, String countryCode, Handler handler) {
		// Sends only for a saved user with isAuto set. Otherwise, or when encryption throws,
		// nothing is sent and the handler gets no message.
		WebRequest wr = new WebRequest(this);
		UserInfo info = UserInfo.getUserInfo(appContext);
		if (info != null && info.isAuto()) {
			String uid = info.getFullName();

			try {
				String rsaData = "";
				if(!TextUtils.isEmpty(countryCode)){
					// The payload is appId, user name, client type, client id and Unix time in
					// seconds, joined by CRLF. A country code selects RSAUtils with that code;
					// otherwise RSAUtils2 encrypts with the named key.
					rsaData = RSAUtils.localDataEncryptWithRSA(appId + "\r\n" + uid + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n" + System.currentTimeMillis() / 1000,countryCode);
				}else {
					rsaData = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey","",appId + "\r\n" + uid + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n" + System.currentTimeMillis() / 1000);
				}
				
				wr.setBatchQueryFileUrl(rsaData, fileIds, type, configId);
				wr.excuteCloudService(20002, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}

		}
	}
	@Deprecated
	public void getCloudFileDetail(String fileServiceToken,int subType, int fileId, String countryCode, Handler handler) {
		// Same authenticated payload as batchCloudQueryFileURL, sent with cloud request code
		// 20001.
		WebRequest wr = new WebRequest(this);
		UserInfo info = UserInfo.getUserInfo(appContext);
		if (info != null && info.isAuto()) {
			String uid = info.getFullName();
			try {
				String rsaData="";
				if(!TextUtils.isEmpty(countryCode)){
					rsaData = RSAUtils.localDataEncryptWithRSA(appId + "\r\n" + uid + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n" + System.currentTimeMillis() / 1000,countryCode);
				}else {
					rsaData = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey","",appId + "\r\n" + uid + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n" + System.currentTimeMillis() / 1000);
				}
				wr.setCloudFileDetail(rsaData, fileServiceToken, subType, fileId);
				wr.excuteCloudService(20001, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}
		}

	}
	@Deprecated
	public void getCloudFileList(int subType, String aiType, String alarmId, String endTime, int sourceId,
			int pageSize, int pageIndex, String countryCode, Handler handler) {
		// Same authenticated payload as batchCloudQueryFileURL, sent with cloud request code 20003
		// and the paging and filter fields.
		WebRequest wr = new WebRequest(this);
		UserInfo info = UserInfo.getUserInfo(appContext);
		if (info != null && info.isAuto()) {
			String uid = info.getFullName();
			try {
				String rsaData = "";
				if(!TextUtils.isEmpty(countryCode)){
					rsaData = RSAUtils.localDataEncryptWithRSA(appId + "\r\n" + uid + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n" + System.currentTimeMillis() / 1000,countryCode);
				}else {
					rsaData = RSAUtils2.encryptRSAForBase64("GetCloudServiceDataRsaPublicKey","",appId + "\r\n" + uid + "\r\n" + WebRequest.aClientType + "\r\n" + WebRequest.aClientId + "\r\n" + System.currentTimeMillis() / 1000);
				}
				wr.setCloudFileList(rsaData, subType, aiType, sourceId, pageSize, alarmId, endTime, pageIndex);
				wr.excuteCloudService(20003, handler);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("encrypt", "encrypt failed");
			}
		}

	}

	// 发送转发json数据
	public void sendCloudJsonStr(String hostUrl, String type, String serviceToken,String sJsonString, Handler handler) {
		// Returns silently when no UserInfo is saved. Otherwise AesEncryptionUtil builds the
		// credential from appId, user name, client type and client id, and the JSON goes to
		// hostUrl. An encryption error is logged and nothing is sent.
		WebRequest request = new WebRequest(this);
		UserInfo userInfo = getUserInfo();
		if (userInfo == null) {
			return;
		}

		String uid = userInfo.getFullName();
		try {
			request.excuteCloudService2(hostUrl,type,serviceToken,AesEncryptionUtil.encryptCloudData(appId, uid, WebRequest.aClientType,
					WebRequest.aClientId),sJsonString, handler);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("encrypt", "encrypt failed");
		}
	}

	// Sends an empty JSON body.
	public void sendCloudJsonStr(String hostUrl, String type, String serviceToken, Handler handler) {
		sendCloudJsonStr(hostUrl, type, serviceToken, "", handler);
	}

	// Local mode without local push support only posts CLIENT_UNSUPPORT_LOCAL_PUSH. Otherwise it
	// sends the flag, catalog, channels and optional UMIDs with request code 272; the local delete
	// paths call it with flag 2.
	public void alarmSettings(int nAlarmFlag,String sCatalogId,int []alarmChannels,Handler handler,String... localUmid){
		WebRequest request = new WebRequest(this);
		// 查询是否采用本地模式
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		} else {
			request.alarmSettings(nAlarmFlag,sCatalogId,alarmChannels,localUmid);
			request.excute(272, handler);
		}

	}
	// Same gate as alarmSettings, but per UMID with an erase value and local storage strings, also
	// using request code 272.
	public void alarmSettingsEx(int nAlarmFlag,String umid,int []alarmChannels,int erased,Handler handler,String... localStorage){
		WebRequest request = new WebRequest(this);
		// 查询是否采用本地模式
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		} else {
			request.alarmSettingsEx(nAlarmFlag,umid, alarmChannels, erased, localStorage);
			request.excute(272, handler);
		}
		
	}
	// Same local-mode gate, then a settings query with request code 271.
	public void queryAlarmSettings(String sCatalogId, Handler handler) {
		WebRequest request = new WebRequest(this);
		// 查询是否采用本地模式
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		} else {
			request.queryAlarmSettings(sCatalogId);
			request.excute(271, handler);
		}
	}
	public void queryAlarmSettings(String[] umids, Handler handler) {
		WebRequest request = new WebRequest(this);
		// 查询是否采用本地模式
		if (!isSuportLocalAlarmPush
				&& localListMode) {
			handler.sendEmptyMessage(CLIENT_UNSUPPORT_LOCAL_PUSH);
		} else {
			request.queryAlarmSettings(umids);
			request.excute(271, handler);
		}
	}
	
	public void getCookbook(Handler handler) {
		new WebRequest(this).excute(403, handler);
	}
	
	public void getCoursesInfo(Handler handler) {
		new WebRequest(this).excute(404, handler);
	}
	
	public void addReport(String reportTitle,String descriptor,Handler handler) {
		new WebRequest(this).addReport(handler,reportTitle, descriptor);
	}
	
	public void addRoom(Handler handler, String roomName, String classroomId,List<String> devList) {
		new WebRequest(this).addRoom(handler,roomName, classroomId, devList);
	}
	
	public void deleteRooms(Handler handler, List<String> roomIdList) {
		new WebRequest(this).deleteRoomList(handler, roomIdList);
	}
	
	public void editRoom(Handler handler, String classroomId, String roomName,String roomDes,List<String> devList) {
		new WebRequest(this).editRoom(handler, classroomId, roomName, roomDes, devList);
	}
	
	public void getRooms(Handler handler) {
		new WebRequest(this).getRoomList(handler);
	}
	
	public void addSence(Handler handler, String senceName, String classroomId,List<SenceRoom> updateRoomInfo) {
		new WebRequest(this).addSence(handler,senceName,classroomId,updateRoomInfo);
	}
	
	public void editSences(Handler handler, String classroomId, String senceName,String classroomName,List<SenceRoom> senceInfo) {
		new WebRequest(this).editSence(handler, classroomId, senceName, classroomName, senceInfo);
	}
	
	public void getSences(Handler handler) {
		new WebRequest(this).getSenceList(handler);
	}

	public void deleteSences(Handler handler, List<String> idList) {
		new WebRequest(this).deleteSenceList(handler, idList);
	}

	public void addShareDevice(Handler handler, int nShareType, int nPermission, List<String> nodeIds, String sShareUser, List<Integer> channels) {
		new WebRequest(this).addShareDevice(handler, nShareType, nPermission, nodeIds, sShareUser, channels);
	}

	public void getShareDeviceList(Handler handler, int nType) {
		new WebRequest(this).getShareDeviceList(handler, nType);
	}

	public void getDeviceHtmlMsg(Handler handler, String umid, String user, String password, String param, int nChannel, int nType, int nFlag) {
		new WebRequest(this).getDeviceHtml5Msg(handler, umid, user, password, param, nChannel, nType, nFlag);
	}
	
	// Delegates to AesEncryptionUtil with appId and appKey from setupHost, the constant 3 and the
	// node, UMID and channel values.
	public String encryptDevId(String nodeId, String umid, int devChNo){
		return AesEncryptionUtil.encryptDevId(appId,3,appKey,nodeId,umid,devChNo);
	}
	
	public void getDeviceServiceList(Handler handler,List<String> umids){
		WebRequest wr = new WebRequest(this);
		wr.getDevicePayMessage(handler, umids);
	}
	
	public String[] getCurrentServer(){
		String tmp[] = new String[2];
		tmp[0] = ustServerAddress;
		if (WebRequest.ipAddress.contains("ws://")) {
			String auth_ip = WebRequest.ipAddress;
			tmp[1] = auth_ip.substring(auth_ip.indexOf("//") + 2, auth_ip.indexOf(":" + port));
		} else {
			tmp[1] = WebRequest.ipAddress;
		}
		return tmp;
	}

	/**
	 * 是否为局域网模式
	 */
	public static volatile boolean isAPLanMode = false;
	
	// Does nothing without a native client. In LAN mode, or with no UST address, it reruns
	// getCurrentBestServer with a throwaway Handler, so it needs a Looper thread and drops the
	// reply. With state 2 it keeps the client; otherwise it restarts at the saved address on the
	// executor.
	public void restartClientCore(){
		if(protocol==null){
			 return;			
		}
		if(isAPLanMode){
			getCurrentBestServer(new Handler());
			return;
		}
		if(TextUtils.isEmpty(ustServerAddress)){
			getCurrentBestServer(new Handler());
		}else{
			if(QueryP2pServerConnState()==2){
				return;
			}
			executor.execute(new Runnable() {
								
				@Override
				public void run() {
					// State 1 waits two seconds before restarting; the wait runs on the executor,
					// which delays any starts queued behind it.
					if(QueryP2pServerConnState()==1){
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					CLTStartClient(ustServerAddress, ustServerPort);					
				}
			});			
		}
	}
	
	public void getDeviceLastVersion(Handler handler,String deviceType,String deviceVer){
		new WebRequest(this).getDeviceLastVersion(handler, deviceType, deviceVer,vendorId);
	}

	// Writes both values into UmProtocol's static fields.
	public static void setClientCustomFlag(String flag,int clieantFlagNum){
		UmProtocol.CustomFlag = flag;
		UmProtocol.clientFlagNum = clieantFlagNum;
	} 
	
	/**
	 * @param limitLength 激活设备长度是否限制
	 */
	public static void setLimitUmidLength(boolean limitLength){
		// Sets this class's UMID check and UmProtocol's together.
		limitUmidLength = limitLength;
		UmProtocol.limitUmidLength = limitLength;
	}

	// Stored in UmProtocol's static fields and also applied to the live client when one exists.
	public void SetLegitSrvList(boolean bSet, String[] list){
		UmProtocol.isSetLegitSrvList = bSet;
		UmProtocol.legitSrvList = list;
		if(protocol!=null){
			protocol.SetLegitSrvList(bSet, list);
		}
	}
	
	public static boolean needEncryp=false;

	// Returns -1 when no native client exists, otherwise the native result.
	public int SetDevP2pConnTimeout(int nSeconds){
		if(protocol!=null){
			return protocol.SetDevP2pConnTimeout(nSeconds);
		}
		return -1;
	}

	// Returns -1 when no native client exists, otherwise the native result.
	public int SetPrivateTrans(boolean bEnable, int nType){
		if(protocol!=null){
			return protocol.SetPrivateTrans(bEnable, nType);
		}
		return -1;
	}

    // Also copies the flag to UmRtc.isWebRtc2.
    public static void setIsWebRtc2(boolean isWebRtc2) {
        webRtc2Enabled=isWebRtc2;
        UmRtc.isWebRtc2=isWebRtc2;
    }
}
