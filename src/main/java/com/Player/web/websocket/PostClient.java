/*
 * A shared HTTP client that sends JSON requests built by TextRequest to an account server and
 * turns the replies into response objects, mostly through TextResponse. Each request method first
 * calls isServerConnected, which resolves the configured domain once. If the domain does not
 * resolve, the same URL is used with the host swapped for the backup IP, and the chosen address is
 * kept in bestServerUrl. The method then posts through httpPost and returns null when no address
 * is available or the reply is empty. httpPost writes the HTTP status into returnState, which is
 * shared by all calls, so it only describes the latest request.
 */
package com.Player.web.websocket;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.Player.Source.LogOut;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDeleteDeviceCloudStorageMsg;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDeviceHtmlMsg;
import com.Player.web.response.ResponseDeviceLastVersion;
import com.Player.web.response.ResponseGetDeviceCloudStorageMsg;
import com.Player.web.response.ResponseGetDevicePayMsg;
import com.Player.web.response.ResponseGetRooms;
import com.Player.web.response.ResponseGetSences;
import com.Player.web.response.ResponseGetShareDeviceList;
import com.Player.web.response.ResponseLogin;
import com.Player.web.response.ResponseLoginThirdParty;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.alibaba.fastjson.JSON;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;

public class PostClient {

	/**
	 * Created by the first getInstansea call; later calls return it unchanged, so their url and
	 * backIp arguments are ignored.
	 */
	public static PostClient postClient;
	/**
	 * Timeout in milliseconds used for both connecting and reading in httpPost; it is static, so
	 * changing it affects every later request.
	 */
	public static int TIME_OUT = 6000;
	public String serverUrl = "";// 域名
	/**
	 * Stays empty until isServerConnected succeeds; every request method except LoginThirdParty
	 * posts to this address.
	 */
	public String bestServerUrl = "";
	public String bestWSServer = "";
	/**
	 * Starts at 0 and is set only by httpPost: -1 on an exception, otherwise the HTTP response
	 * code. A method that returns early because no server is available leaves the previous value
	 * in place.
	 */
	public int returnState = 0;
	public ResponseServer responseServer;
	public String backIp = "";// 备用IP
	/**
	 * Once true it is never reset, so the domain is not resolved again for the life of this
	 * object.
	 */
	public boolean hasCheckedServer;// 是否已经获取过最优地址
	public String ust_ip = "";
	public int ust_port = 0;
	public String bestCloudSerUrl = "";

	public PostClient(String url, String backIp) {
		// An empty url is only logged and still stored; isServerConnected then fails to parse it
		// and keeps returning false.
		if (TextUtils.isEmpty(url)) {
			LogOut.e("PostClient", "域名传入空");
		}
		serverUrl = url;
		this.backIp = backIp;
	}

	/**
	 * 获取PostClient实例
	 * @param url		               域名
	 * @param backIp			备用IP地址
	 * @return
	 */
	
	public static PostClient getInstansea(String url, String backIp) {
		if (postClient == null) {
			postClient = new PostClient(url, backIp);
		}
		return postClient;
	}

	
	/**	一体机登录
	 */
	public ResponseLogin Login(String userName, String password, String customer, int platform, String clientId, String clientVer, String id, String gcmToken, int language) {
		// Returns null both when no server address is available and when httpPost gives no body;
		// returnState only tells these apart if the request was actually sent.
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.login(202, userName, password, customer, platform, clientId, clientVer, id, gcmToken, language);
		LogOut.i("Login", "bestServerUrl:" + bestServerUrl);

		String str = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("Login", ":" + str);
			return TextResponse.responseLogin(str);
		}
		return null;
	}
	
	/**	三方登录
	 * @param serverUrl 请求发送的地址
	 */
	public ResponseLoginThirdParty LoginThirdParty(String serverUrl, String customer, int loginThirdParty,
			String phoneNo, String email, int platform, String clientId, String clientVer,
			String id, String gcmToken) {
		// The serverUrl parameter shadows the field, so the request goes to the caller's address
		// and bestServerUrl appears only in the log.
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.loginThirdParty(204, customer, loginThirdParty, phoneNo, email,
				platform, clientId, clientVer, id, gcmToken);
		LogOut.i("Login", "bestServerUrl:" + bestServerUrl + ",requestjson:" + requestjson);

		String str = httpPost(serverUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("Login", ":" + str);
			return TextResponse.loginThirdParty(str);
		}
		return null;
	}
	
	
	
	/**
	 * 注册用户
	 * @return ResponseCommon
	 */
	public ResponseCommon regist(String userName,String countryCode,String email,String password,String entId,String nickName,int m,int platForm,String phoneModel,String phoneSystem){
		if(!isServerConnected()){
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		// Besides the arguments, the request takes the custom flag and client id from static
		// fields of WebRequest.
		String requestjson = TextRequest.regist(201,userName,countryCode,WebRequest.aCustomFlag,3,WebRequest.aClientId,email, password,entId,nickName,m,platForm,phoneModel,phoneSystem);
		LogOut.i("regist", "bestServerUrl:" + bestServerUrl);
		
		String str = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("regist", ":" + str);
			
			return TextResponse.responseWithNoData(str);
		}
		return null;
	}
	
	/**	针对手机注册获取短信验证码
	 */
	public ResponseCommon sendSMS(int m,String userName, String language){
		if(!isServerConnected()){
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.sendSMS(213,m,userName,WebRequest.aCustomFlag,language);
		LogOut.i("sendSMS", "requestjson:" + requestjson);
		
		String str = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("sendSMS", ":" + str);
			return TextResponse.responseWithNoData(str);
		}
		return null;
	}
	
	/**	发送邮箱验证码/重置密码验证码
	 * @param email 邮箱
	 * @return
	 */
	public ResponseCommon sendEmailCode(String email,int m,int pwdSet){
		if(!isServerConnected()){
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.sendEmailCode(217, email, m, pwdSet, WebRequest.aCustomFlag);
		LogOut.i("sendSMS", "requestjson:" + requestjson);
		String str = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("sendSMS", ":" + str);	
			return TextResponse.responseWithNoData(str);
		}
		return null;
	}
	
	/**	用户重置密码
	 * @param userName 用户账号
	 * @param appPwd 更新用户密码
	 */
	public ResponseCommon resetPassword(String userName,String appPwd){
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.resetPasswordContent(212, userName, appPwd);
		LogOut.i("resetPassword", "bestServerUrl:" + bestServerUrl);
		
		String str = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("resetPassword", ":" + str);
			// Unlike the other methods, the reply is parsed straight into ResponseCommon with
			// fastjson.
			return JSON.parseObject(str, ResponseCommon.class);
		}
		return null;
	}
	
	/**	获取用户信息
	 * @param userNames 用户名列表
	 * @param language	语系
	 * @return	用户信息列表	
	 */
	public ResponseQueryUserInfo queryUserInfo(String userNames,String countryCode,int m,String language){
		if (!isServerConnected()) {
			LogOut.e("serverUrl", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.queryUserInfo(208, userNames, countryCode, m, language);
		LogOut.i("Login", "requestjson:" + requestjson);
		
		String str = httpPost(bestServerUrl, requestjson);
		if (!TextUtils.isEmpty(str)) {
			LogOut.d("Login", ":" + str);
			
			return TextResponse.queryUserInfo(str);
		}
		return null;
	}
	
	/**	获取设备最新版本信息
	 */
	public ResponseDeviceLastVersion getDeviceLastVersion(int m,String deviceId,String deviceVersion,int type){
		if (!isServerConnected()) {
			LogOut.e("request_error", "未连接服务器");
			return null;
		}
		String requestjson = TextRequest.getDeviceLastVersion(m,deviceId,deviceVersion,type);
		LogOut.i("request_begin->", requestjson);
		
		String str = httpPost(bestServerUrl, requestjson);
		if(!TextUtils.isEmpty(str)){
			LogOut.d("request_end->", str);
			return TextResponse.getDeviceLastVersion(str);
		}
		return null;
	}
	
	/**	获取设备交易信息
	 */
	public ResponseGetDevicePayMsg getDevicePayMessagePlaceholder(){ return null; }

	/**
	 * 检查服务器地址：域名解析失败时改用备用IP
	 */
	public boolean isServerConnected() {
		// Resolution repeats on each call until an address has been chosen, then it is skipped.
		if (!hasCheckedServer) {
			try {
				URL url = new URL(serverUrl);
				try {
					// This only checks that DNS resolution succeeds; no connection to the server
					// is attempted here.
					InetAddress.getByName(url.getHost());
					bestServerUrl = serverUrl;
				} catch (UnknownHostException e) {
					LogOut.w("isServerConnected", "域名解析失败，使用备用IP:" + backIp);
					bestServerUrl = TextUtils.isEmpty(backIp) ? "" : serverUrl.replace(url.getHost(), backIp);
				}
				// With no backup IP the address is empty, so the flag stays false and the next
				// call tries resolution again.
				hasCheckedServer = !TextUtils.isEmpty(bestServerUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hasCheckedServer;
	}

	/**
	 * POST json到url，返回应答文本；失败返回null，returnState为HTTP状态码，未连接时为-1
	 */
	public String httpPost(String url, String content) {
		HttpURLConnection conn = null;
		// Reset first so that a failure before getResponseCode reports -1 rather than the status
		// of an earlier request.
		returnState = -1;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			// Writing to the output stream connects and sends the body; close flushes the UTF-8
			// text before the response code is read.
			PrintWriter out = new PrintWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
			out.print(content);
			out.close();
			returnState = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, counts as failure and the body
			// is not read.
			if (returnState != HttpURLConnection.HTTP_OK) {
				LogOut.e("httpPost", url + " 返回:" + returnState);
				return null;
			}
			BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// read returns -1 at end of stream, which stops the loop; every chunk read is appended
			// to the buffer.
			while ((len = in.read(buf)) > 0) {
				bytes.write(buf, 0, len);
			}
			in.close();
			// The body is always decoded as UTF-8, whatever charset the response headers give.
			return bytes.toString("UTF-8");
		} catch (ConnectException | ConnectTimeoutException | SocketTimeoutException | UnknownHostException e) {
			LogOut.e("httpPost", url + " 连接失败:" + e);
			returnState = -1;
		} catch (Exception e) {
			e.printStackTrace();
			returnState = -1;
		} finally {
			// Runs on every path, including the early return on a bad status, so each connection
			// is released after one request.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}
}
