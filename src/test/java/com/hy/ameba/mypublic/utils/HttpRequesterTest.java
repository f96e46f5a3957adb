/*
 * Runs HttpRequester against a JDK HttpServer on loopback that echoes the request method and URI.
 * The callback set in requester() queues "code body" on success or the exception on failure, and
 * each test polls that queue for up to 10 seconds.
 */
package com.hy.ameba.mypublic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class HttpRequesterTest {

	/**
	 * Capacity 1: a second result added before the first is polled makes add throw.
	 */
	private final BlockingQueue<Object> results = new ArrayBlockingQueue<>(1);

	private HttpRequester requester() {
		HttpRequester requester = new HttpRequester();
		requester.setCallback((call, response, e) -> {
			try {
				// A null response means the request failed, so the exception goes into the queue
				// instead. Reading the body can itself throw IOException, which is queued as well.
				results.add(response != null ? response.code() + " " + response.body().string() : e);
			} catch (IOException ioe) {
				results.add(ioe);
			}
		});
		return requester;
	}

	@Test
	public void getAnswersThroughCallback() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/info?id=7";
			assertTrue(requester().sendRequest(url, null));
			assertEquals("200 GET /info?id=7", results.poll(10, TimeUnit.SECONDS));
			// A non-null second argument is appended to the existing query with "&", as the echoed
			// "/info?id=7&ch=2" shows.
			assertTrue(requester().sendRequest(url, "ch=2"));
			assertEquals("200 GET /info?id=7&ch=2", results.poll(10, TimeUnit.SECONDS));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void refusedConnectionGivesIOException() throws Exception {
		// Binding to port 0 and closing at once gives a port with nothing listening, so the
		// connection is refused.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		int port = socket.getLocalPort();
		socket.close();
		requester().sendRequest("http://127.0.0.1:" + port + "/", null);
		assertTrue(results.poll(10, TimeUnit.SECONDS) instanceof IOException);
	}
}
