/*
 * Tests ClientCore's account calls against an AccountServer. They cover local mode and release,
 * HTTPS with the server's own certificate, server discovery and relay start, registration by name,
 * phone and mail, login flows, password changes and profile edits. Each call goes through call
 * with a Handler, and the result is checked either by the reply's what code or by the typed
 * response that ok returns. AccountServer constants give the expected failure codes, and sentCode
 * reads back the codes the server sent, which registration and code login need.
 */
package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseGetServerList;
import com.Player.web.response.ResponseLogin;
import com.Player.web.response.ResponseQueryUserInfo;
import com.Player.web.response.ResponseServer;
import com.Player.web.server.AccountServer;
import com.hy.ameba.StartActivity;

import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Set-up, server discovery, registration, login, password and profile against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends WebJobsBase {

	@Test
	public void setupLocalModeAndRelease() {
		// In local-list mode, login with empty credentials succeeds, is flagged isLocalLogin and
		// makes IsLoginEx true.
		core.setLocalList(true);
		ResponseCommon local = ok(call(h -> core.loginServerAtUserId("", "", "", h)));
		assertTrue(local.isLocalLogin);
		assertTrue(core.IsLoginEx());
		// RelaseClient turns local mode off, clears the user info and empties the static
		// SESSION_ID.
		core.RelaseClient();
		assertFalse(core.isLocalList());
		assertNull(core.getUserInfo());
		assertEquals("", ClientCore.SESSION_ID);

		// Restored on another activity before the launcher ran, the app starts again from the launcher.
		Activity restored = Robolectric.buildActivity(Activity.class).create().get();
		assertEquals(StartActivity.class.getName(), shadowOf(restored).getNextStartedActivity().getComponent().getClassName());
		// Once StartActivity has been created, a newly created plain Activity starts nothing
		// further.
		Robolectric.buildActivity(StartActivity.class).create();
		assertNull(shadowOf(Robolectric.buildActivity(Activity.class).create().get()).getNextStartedActivity());
	}

	@Test
	public void httpsWithTheServersCertificate() throws Exception {
		// The PEM markers and whitespace are stripped, and the Base64 body is decoded as an RSA
		// PKCS#8 key. The key and certificate then go into an in-memory key store with an empty
		// password, and that store backs a server-side TLS context.
		String pem = new String(getClass().getResourceAsStream("account-server.key").readAllBytes(), "US-ASCII");
		PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem.replaceAll("-----[A-Z ]+-----|\\s", ""))));
		Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(getClass().getResourceAsStream("account-server.crt"));
		KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
		keys.load(null, null);
		keys.setKeyEntry("server", key, new char[0], new Certificate[] { cert });
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, new char[0]);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(factory.getKeyManagers(), null, null);
		// The HTTPS server replaces the plain one on a new free port, so setupHost is called again
		// to point the core at it.
		server.stop();
		server = new AccountServer(0, ssl);
		server.start();
		core.setupHost("127.0.0.1", server.getPort(), APP_KEY, 1, "appid01", CLIENT_ID, "1.0", "send01");

		// setHttps gives the client the same certificate before the first call over TLS.
		assertTrue(ClientCore.setHttps(getClass().getResourceAsStream("account-server.crt"), null));
		ok(call(h -> core.registeredUser("hal", "pw", "Hal", "", "", "", h)));
	}

	@Test
	public void bestServerStartsTheRelayClient() {
		// The best-server reply carries the server's own HTTP port and the fixed UST_PORT. The
		// call also starts the relay client, so the state is 2 and the core holds the returned
		// addresses.
		ResponseServer server = ok(call(h -> core.getCurrentBestServer(h)));
		assertEquals(this.server.getPort(), server.b.http_port);
		assertEquals(AccountServer.UST_PORT, server.b.ust_port);
		assertEquals(2, core.QueryP2pServerConnState());
		assertEquals(server.b.ust_ip, core.getCurrentServer()[0]);
		assertEquals(server.b.auth_ip, core.getServer().b.auth_ip);
		ResponseGetServerList list = ok(call(h -> core.getServerList(h)));
		assertEquals(1, list.b.servers.size());
		ok(call(h -> core.searchAddressByParam(h)));
		// Asking for an unknown user's server gives NOT_FOUND as the reply code.
		assertEquals(AccountServer.NOT_FOUND, call(h -> core.queryServerByUser("nobody", h)).what);
		// After startEmptyClient the state is not 2, and startCacheClient brings it back to 2.
		// CLTStopClient sets -1, and CLTRestart returns the state to 2.
		ok(call(h -> core.startEmptyClient(h)));
		assertNotEquals(2, core.QueryP2pServerConnState());
		ok(call(h -> core.startCacheClient(h)));
		assertEquals(2, core.QueryP2pServerConnState());
		core.CLTStopClient();
		assertEquals(-1, core.QueryP2pServerConnState());
		core.CLTRestart();
		assertEquals(2, core.QueryP2pServerConnState());
	}

	@Test
	public void registerByNamePhoneAndMail() {
		ok(call(h -> core.registeredUser("alice", "pw1", "Alice", "", "", "", h)));
		// Registering an existing name a second time gives EXISTS.
		assertEquals(AccountServer.EXISTS, call(h -> core.registeredUser("alice", "pw2", "Alice", "", "", "", h)).what);
		ok(call(h -> core.sendSMS(1, "13800000000", "86", h)));
		// The SMS code is stored under country code plus number (86 followed by 13800000000). A
		// wrong code gives WRONG_CODE, and the stored one completes phone registration.
		String sms = server.sentCode("8613800000000");
		assertEquals(AccountServer.WRONG_CODE, call(h -> core.registeredPhone("86", "13800000000", "pw", "Bob", "", "", "000", h)).what);
		ok(call(h -> core.registeredPhone("86", "13800000000", "pw", "Bob", "", "", sms, h)));
		ok(call(h -> core.verifyRegist("8613800000000", h)));
		// An empty mail address gives BAD_REQUEST. The mail code read back from the server
		// completes registeredEmail, and login by that address returns it as user_email.
		assertEquals(AccountServer.BAD_REQUEST, call(h -> core.sendEmailCode("", 0, 1, h)).what);
		ok(call(h -> core.sendEmailCode("carol@mail.test", 0, 1, h)));
		ok(call(h -> core.registeredEmail("carol@mail.test", "pw", "Carol", "", "", server.sentCode("carol@mail.test"), h)));
		ResponseLogin carol = ok(call(h -> core.loginServerAtUserId("carol@mail.test", "pw", "", h)));
		assertEquals("carol@mail.test", carol.b.user_email);
	}

	@Test
	public void emptyUserOrMobileIsRefused() {
		// An empty user name or mobile number is answered with what 0 rather than a server code.
		assertEquals(0, call(h -> core.registeredUser("", "pw", "", "", "", "", h)).what);
		assertEquals(0, call(h -> core.sendSMS(1, "", "86", h)).what);
	}

	@Test
	public void loginSessionAndLogout() {
		ok(call(h -> core.registeredUser("dave@mail.test", "secret", "Dave", "", "", "", h)));
		// A wrong password gives WRONG_PASSWORD. The right one fills getUserInfo and makes both
		// IsLogin and IsLoginEx true.
		assertEquals(AccountServer.WRONG_PASSWORD, call(h -> core.loginServerAtUserId("dave@mail.test", "wrong", "", h)).what);
		ResponseLogin login = ok(call(h -> core.loginServerAtUserId("dave@mail.test", "secret", "", h)));
		assertEquals("Dave", login.b.user_name);
		assertTrue(core.IsLogin() && core.IsLoginEx());
		assertEquals("dave@mail.test", core.getUserInfo().getFullName());
		String session = ClientCore.SESSION_ID;
		// refreshSession replaces the static SESSION_ID with a new value.
		ok(call(h -> core.refreshSession(h)));
		assertNotEquals(session, ClientCore.SESSION_ID);
		ok(call(h -> core.logoutServer(0, h)));
		assertFalse(core.IsLoginEx());

		// Code login uses a mail code sent with 2 as its third argument, where registration used
		// 1. logoutUserAccount removes the account, as the NOT_FOUND on the next password login
		// shows.
		ok(call(h -> core.sendEmailCode("dave@mail.test", 0, 2, h)));
		ok(call(h -> core.loginServerAtCode("dave@mail.test", server.sentCode("dave@mail.test"), "", 1, h)));
		ok(call(h -> core.logoutUserAccount(h)));
		assertEquals(AccountServer.NOT_FOUND, call(h -> core.loginServerAtUserId("dave@mail.test", "secret", "", h)).what);

		// Login by third-party token and open id also sets IsLoginEx.
		ok(call(h -> core.loginServerAtUserIdByThirdParty("erin", "token", 5, "open-id-9", h)));
		assertTrue(core.IsLoginEx());
	}

	@Test
	public void passwordChangeAndReset() {
		registerAndLogin("frank", "old");
		// A wrong old password gives WRONG_PASSWORD. The three modifyUserPassword overloads are
		// chained, each using the password set by the previous one, which leaves new3 for the
		// login.
		assertEquals(AccountServer.WRONG_PASSWORD, call(h -> core.modifyUserPassword("frank", "bad", "new", h)).what);
		ok(call(h -> core.modifyUserPassword("old", "new1", h)));
		ok(call(h -> core.modifyUserPassword("frank", "new1", "new2", h)));
		ok(call(h -> core.modifyUserPassword("frank", "new2", "new3", "", 0, h)));
		ok(call(h -> core.loginServerAtUserId("frank", "new3", "", h)));
		// resetUserPassword makes the server send a 6-character code.
		ok(call(h -> core.resetUserPassword("frank", 0, h)));
		assertEquals(6, server.sentCode("frank").length());
	}

	@Test
	public void profileQueryAndEdit() {
		registerAndLogin("grace", "pw");
		// editUserInfo takes the Handler first, unlike the other calls. The query afterwards reads
		// back the name, phone and address that were set.
		ok(call(h -> core.editUserInfo(h, "grace", "pw", "", "Grace H", "", "555", "g@mail.test", "Main St", "")));
		ResponseQueryUserInfo info = ok(call(h -> core.queryUserInfo("grace", h)));
		assertEquals("Grace H", info.b.user_name);
		assertEquals("555", info.b.user_phone);
		assertEquals("Main St", info.b.address);
	}
}
