// Stands in for an HLS server (the HTTP live streaming address PlayerCore's HLSSERVER type plays): a
// small HTTP server on loopback serving, for any stream name, a playlist and MPEG-TS segments of H.264
// that it makes from LiveMedia's picture of that name.
package com.stream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * GET /NAME/index.m3u8 is a finished playlist of the segments seg0.ts, seg1.ts, ...; each segment
 * is SEGMENT_SECONDS of video at FPS, WIDTH x HEIGHT, starting with a key frame: PAT, PMT (one H.264
 * stream) and one PES per frame with its PTS, made on the first request and kept.
 */
public class HlsServer {
	public static final int WIDTH = 320, HEIGHT = 240, FPS = 10, SEGMENT_SECONDS = 1;
	static final int PMT_PID = 0x1000, VIDEO_PID = 0x100;
	private final HttpServer server;
	private final int segments;
	private final Map<String, byte[]> made = new ConcurrentHashMap<String, byte[]>();

	/** Starts serving on a free port of the loopback address; each stream has this many segments. */
	public HlsServer(int segments) throws IOException {
		this.segments = segments;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	public String url(String name) {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/" + name
				+ "/index.m3u8";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		byte[] body = null;
		if (path.length == 3 && path[2].equals("index.m3u8")) {
			StringBuilder list = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
					+ "\n#EXT-X-MEDIA-SEQUENCE:0\n");
			for (int i = 0; i < segments; i++) {
				list.append("#EXTINF:").append(SEGMENT_SECONDS).append(".0,\nseg").append(i).append(".ts\n");
			}
			body = list.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
		} else if (path.length == 3 && path[2].matches("seg\\d{1,6}\\.ts") && Integer.parseInt(path[2].replaceAll("\\D", "")) < segments) {
			body = segment(path[1], Integer.parseInt(path[2].replaceAll("\\D", "")));
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", path[2].endsWith(".ts") ? "video/mp2t" : "application/vnd.apple.mpegurl");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	private byte[] segment(String name, int n) {
		byte[] done = made.get(name + "/" + n);
		if (done != null) {
			return done;
		}
		ByteArrayOutputStream ts = new ByteArrayOutputStream();
		int[] counters = new int[3];
		packets(ts, 0, counters, 0, psi(new byte[] { 0x00, (byte) 0xb0, 13, 0x00, 0x01, (byte) 0xc1, 0, 0, 0x00, 0x01,
				(byte) (0xe0 | PMT_PID >> 8), (byte) PMT_PID }));
		packets(ts, PMT_PID, counters, 1, psi(new byte[] { 0x02, (byte) 0xb0, 18, 0x00, 0x01, (byte) 0xc1, 0, 0, (byte) 0xff,
				(byte) 0xff, (byte) 0xf0, 0x00, 0x1b, (byte) (0xe0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xf0, 0x00 }));
		H264Encoder encoder = H264Encoder.createH264Encoder();
		encoder.setKeyInterval(FPS * SEGMENT_SECONDS);
		Picture yuv = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
		ByteBuffer out = ByteBuffer.allocate(WIDTH * HEIGHT * 3);
		LiveMedia.Ptz ptz = new LiveMedia.Ptz();
		for (int i = 0; i < FPS * SEGMENT_SECONDS; i++) {
			int frameNo = n * FPS * SEGMENT_SECONDS + i;
			LiveMedia.toYuv(LiveMedia.picture(name, 0, WIDTH, HEIGHT, frameNo, ptz), WIDTH, HEIGHT, yuv);
			out.clear();
			ByteBuffer frame = encoder.encodeFrame(yuv, out).getData();
			long pts = frameNo * 90000L / FPS;
			byte[] pes = new byte[14 + frame.remaining()];
			System.arraycopy(new byte[] { 0, 0, 1, (byte) 0xe0, 0, 0, (byte) 0x80, (byte) 0x80, 5,
					(byte) (0x21 | (pts >> 29 & 0x0e)), (byte) (pts >> 22), (byte) (pts >> 14 | 1), (byte) (pts >> 7),
					(byte) (pts << 1 | 1) }, 0, pes, 0, 14);
			frame.get(pes, 14, pes.length - 14);
			packets(ts, VIDEO_PID, counters, 2, pes);
		}
		made.put(name + "/" + n, ts.toByteArray());
		return ts.toByteArray();
	}

	// A PSI section after a pointer field of 0, with its CRC-32 (MPEG-2).
	private static byte[] psi(byte[] section) {
		int crc = 0xffffffff;
		for (byte b : section) {
			crc ^= (b & 0xff) << 24;
			for (int i = 0; i < 8; i++) {
				crc = crc < 0 ? crc << 1 ^ 0x04c11db7 : crc << 1;
			}
		}
		byte[] out = new byte[section.length + 5];
		System.arraycopy(section, 0, out, 1, section.length);
		for (int i = 0; i < 4; i++) {
			out[out.length - 4 + i] = (byte) (crc >>> 24 - 8 * i);
		}
		return out;
	}

	// The payload in 188-byte packets of the PID, the last one filled up by its adaptation field.
	private static void packets(ByteArrayOutputStream ts, int pid, int[] counters, int counter, byte[] payload) {
		for (int off = 0; off < payload.length; ) {
			int len = Math.min(184, payload.length - off);
			int fill = 184 - len;
			byte[] p = new byte[188];
			p[0] = 0x47;
			p[1] = (byte) ((off == 0 ? 0x40 : 0) | pid >> 8);
			p[2] = (byte) pid;
			p[3] = (byte) ((fill > 0 ? 0x30 : 0x10) | counters[counter]++ & 0x0f);
			if (fill > 0) {
				p[4] = (byte) (fill - 1);
				for (int i = 6; i < 4 + fill; i++) {
					p[i] = (byte) 0xff;
				}
			}
			System.arraycopy(payload, off, p, 4 + fill, len);
			off += len;
			ts.write(p, 0, 188);
		}
	}
}
