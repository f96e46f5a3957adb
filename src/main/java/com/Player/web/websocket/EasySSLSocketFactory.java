/*
 * Supplies TLS sockets to Apache HttpClient as a LayeredSocketFactory, either fresh or layered
 * over an existing socket. Sockets come from one SSLContext per factory instance, created on first
 * use and initialized with null arguments, which selects the platform's default key managers,
 * trust managers and randomness. Every socket handed back has first passed the platform default
 * HostnameVerifier; a mismatch closes it and throws SSLPeerUnverifiedException.
 */
package com.Player.web.websocket;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class EasySSLSocketFactory implements LayeredSocketFactory {

	private SSLContext sslContext = null;
	
	/**
	 * Any setup failure becomes an IOException carrying only the original message.
	 */
	private static SSLContext createTlsContext() throws IOException{
		SSLContext sslContext = null;
			
		try {
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
		} catch (Exception e) {
			throw new IOException(e.getMessage());
		}

		return sslContext;
	}

	private SSLContext getSslContext() throws IOException{
		if (sslContext == null) {
			sslContext = createTlsContext();
		}
		return sslContext;
	}

	private static void verifyHostname(SSLSocket sslsock, String host) throws IOException {
		HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
		// getSession starts the handshake if it has not happened yet, so the name is checked
		// against the negotiated session.
		if (!verifier.verify(host, sslsock.getSession())) {
			sslsock.close();
			throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
		}
	}

	/*
	 * @see
	 * org.apache.http.conn.scheme.SocketFactory#connectSocket(java.net.Socket,
	 * java.lang.String, int, java.net.InetAddress, int,
	 * org.apache.http.params.HttpParams)
	 */
	@Override
	public Socket connectSocket(Socket socket, String host, int port,
			InetAddress localAddress, int localPort, HttpParams params)
			throws IOException, UnknownHostException, ConnectTimeoutException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A supplied socket must be an SSLSocket, otherwise the cast throws ClassCastException.
		SSLSocket sslsock = (SSLSocket) ((socket != null) ? socket : createSocket());

		if ((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0)
				localPort = 0; // indicates "any"

			InetSocketAddress isaddr = new InetSocketAddress(localAddress,
					localPort);
			sslsock.bind(isaddr);
		}

		// Connect and read timeouts come from the HttpParams, and the hostname check runs only
		// after the connection is up.
		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		verifyHostname(sslsock, host);
		return sslsock;
	}

	/*
	 * @see
	 * org.apache.http.conn.scheme.SocketFactory#createSocket()
	 */
	@Override
	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
		
	}

	/**
	 * Every instance equals every other and shares one hash, so scheme registries treat them as
	 * interchangeable.
	 */
	@Override
	public boolean equals(Object obj) {
		return ((obj != null) && obj.getClass().equals(EasySSLSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return EasySSLSocketFactory.class.hashCode();
	}

	@Override
	public Socket createSocket(Socket sock, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Wraps an already connected socket, such as a proxy tunnel; with autoClose true, closing
		// the TLS socket also closes sock.
		SSLSocket sslsock = (SSLSocket) getSslContext().getSocketFactory().createSocket(sock, host, port, autoClose);
		verifyHostname(sslsock, host);
		return sslsock;
	}

	@Override
	public boolean isSecure(Socket socket) throws IllegalArgumentException {
		return true;
	}
}
