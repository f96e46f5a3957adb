// Part of the UmProtocol stand-in: the live encoder of a simulated camera (behind Camera_Play).
package com.stream;

import com.Player.Source.TSourceFrame;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Video frames at the stream's rate, H.264 (jcodec) with a key frame every GOP and on request, of
 * a picture computed from the device id, the channel, the frame count and the channel's PTZ
 * position; G.711 A-law audio frames (40 ms at 8 kHz, a tone of the device) while audio is on.
 * Frames are made when pulled and due; iPTS is ms since Camera_Play.
 */
public class LiveMedia {
	public static final int VIDEO_H264 = 2;
	public static final int AUDIO_G711A = 2;
	static final int AUDIO_FRAME = 320;
	static final int BAND = 16;

	/** Pan, tilt and zoom of one camera channel and its presets; the device keeps it across sessions. */
	public static class Ptz {
		public int pan, tilt, zoom = 1;
		private final TreeMap<Integer, int[]> presets = new TreeMap<Integer, int[]>();
		private int lastPreset = -1;

		/** A Camera_PtzControl command: moves step 16 pixels, zoom 1..4, presets 8 set / 9 clear / 39 go round; 1 = done. */
		public synchronized int control(int cmd, int param) {
			switch (cmd) {
			case 0: case 13: case 14: case 15: case 16: case 102:
				return 1;
			case 21: tilt--; return 1;
			case 22: tilt++; return 1;
			case 23: pan--; return 1;
			case 24: pan++; return 1;
			case 25: tilt--; pan--; return 1;
			case 26: tilt--; pan++; return 1;
			case 27: tilt++; pan--; return 1;
			case 28: tilt++; pan++; return 1;
			case 11: zoom = Math.min(4, zoom + 1); return 1;
			case 12: zoom = Math.max(1, zoom - 1); return 1;
			case 8: presets.put(param, new int[] { pan, tilt, zoom }); return 1;
			case 9: return presets.remove(param) != null ? 1 : -1;
			case 39:
				if (presets.isEmpty())
					return -1;
				Integer next = presets.higherKey(lastPreset);
				lastPreset = next != null ? next : presets.firstKey();
				int[] p = presets.get(lastPreset);
				pan = p[0]; tilt = p[1]; zoom = p[2];
				return 1;
			default:
				return -1;
			}
		}
	}

	final String devId;
	final int channel, width, height, fps, gop;
	final Ptz ptz;
	private final long start = System.currentTimeMillis();
	private long pausedAt = -1, pausedFor;
	private int frameNo, audioNo;
	private boolean audioOn, forceKey;
	private H264Encoder encoder;
	private Picture yuv;
	private ByteBuffer out;

	public LiveMedia(String devId, int channel, int width, int height, int fps, int gop, Ptz ptz) {
		this.devId = devId;
		this.channel = channel;
		this.width = width;
		this.height = height;
		this.fps = fps;
		this.gop = gop;
		this.ptz = ptz;
	}

	private long elapsed() {
		long now = pausedAt >= 0 ? pausedAt : System.currentTimeMillis();
		return now - start - pausedFor;
	}

	public synchronized void setPaused(boolean paused) {
		if (paused && pausedAt < 0) {
			pausedAt = System.currentTimeMillis();
		} else if (!paused && pausedAt >= 0) {
			pausedFor += System.currentTimeMillis() - pausedAt;
			pausedAt = -1;
		}
	}

	public synchronized void setAudio(boolean on) {
		if (on && !audioOn) {
			audioNo = (int) (elapsed() / 40);
		}
		audioOn = on;
	}

	public synchronized boolean isAudio() {
		return audioOn;
	}

	public synchronized void forceKeyFrame() {
		forceKey = true;
	}

	public synchronized int videoLeft() {
		return Math.max(0, (int) (elapsed() * fps / 1000) + 1 - frameNo);
	}

	public synchronized int audioLeft() {
		return audioOn ? Math.max(0, (int) (elapsed() / 40) + 1 - audioNo) : 0;
	}

	/** What the device's speaker got by talk since the talk began (a view of the device for tests). */
	public static byte[] speaker(String umid) {
		SimDevice d = SimWorld.get().byUmid(umid);
		synchronized (d) {
			return d.speaker.toByteArray();
		}
	}

	/** The PTZ position of a device's channel (a view of the device for tests). */
	public static Ptz ptz(String umid, int channel) {
		return SimWorld.get().byUmid(umid).ptz(channel);
	}

	/** The next video frame into buf, or null when none is due; a late reader skips to now with a key frame. */
	public synchronized TSourceFrame nextVideo(byte[] buf) {
		int left = videoLeft();
		if (left == 0) {
			return null;
		}
		if (left > 2 * fps) {
			frameNo += left - 1;
			forceKey = true;
		}
		if (yuv == null) {
			yuv = Picture.create(width, height, ColorSpace.YUV420J);
			out = ByteBuffer.allocate(width * height * 3);
		}
		// A new encoder starts with a key frame, then makes one every GOP.
		if (encoder == null || forceKey) {
			encoder = H264Encoder.createH264Encoder();
			encoder.setKeyInterval(gop);
		}
		forceKey = false;
		toYuv(picture(devId, channel, width, height, frameNo, ptz), width, height, yuv);
		out.clear();
		VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, out);
		ByteBuffer data = encoded.getData();
		boolean key = encoded.isKeyFrame();
		TSourceFrame frame = new TSourceFrame();
		frame.iLen = Math.min(data.remaining(), buf.length);
		data.get(buf, 0, frame.iLen);
		frame.EncodeType = VIDEO_H264;
		frame.Framekind = key ? 1 : 0;
		frame.iPTS = frameNo * 1000 / fps;
		frame.iVideoFrameRate = fps;
		frame.iVideoWidth = width;
		frame.iVideoHeight = height;
		frameNo++;
		return frame;
	}

	/** The next audio frame (A-law) into buf, or null when audio is off or none is due. */
	public synchronized TSourceFrame nextAudio(byte[] buf) {
		if (audioLeft() == 0) {
			return null;
		}
		double f = 300 + 100 * Math.floorMod(devId.hashCode() + channel, 8);
		TSourceFrame frame = new TSourceFrame();
		frame.iLen = Math.min(AUDIO_FRAME, buf.length);
		for (int i = 0; i < frame.iLen; i++) {
			long n = (long) audioNo * AUDIO_FRAME + i;
			buf[i] = linear2alaw((int) (8000 * Math.sin(2 * Math.PI * f * n / 8000)));
		}
		frame.EncodeType = AUDIO_G711A;
		frame.iPTS = audioNo * 40;
		audioNo++;
		return frame;
	}

	/**
	 * The device's picture (ARGB): under a band where a white block steps with the frame count, a
	 * floor of tiles whose colours come from the device id, the channel and the tile's place; pan
	 * and tilt move the view 16 pixels a step, zoom makes the tiles 32, 64, 96 or 128 pixels.
	 */
	public static int[] picture(String devId, int channel, int width, int height, int frameNo, Ptz ptz) {
		int pan, tilt, zoom;
		synchronized (ptz) {
			pan = ptz.pan;
			tilt = ptz.tilt;
			zoom = ptz.zoom;
		}
		int[] argb = new int[width * height];
		int tile = 32 * zoom;
		int marker = frameNo % Math.max(1, width / BAND) * BAND;
		int seed = devId.hashCode() * 31 + channel;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int c;
				if (y < BAND) {
					c = x >= marker && x < marker + BAND ? 0xffffff : 0;
				} else {
					int h = seed * 1000003 + Math.floorDiv(x + pan * 16, tile) * 7919
							+ Math.floorDiv(y + tilt * 16, tile) * 104729;
					h ^= h >>> 13;
					h *= 0x5bd1e995;
					h ^= h >>> 15;
					c = (32 + 64 * (h & 3)) << 16 | (32 + 64 * (h >> 2 & 3)) << 8 | (32 + 64 * (h >> 4 & 3));
				}
				argb[y * width + x] = 0xff000000 | c;
			}
		}
		return argb;
	}

	/** The picture at this moment as a JPEG (remote snapshot). */
	public static byte[] jpeg(String devId, int channel, int width, int height, int fps, Ptz ptz) throws IOException {
		int frameNo = (int) (System.currentTimeMillis() * fps / 1000 % Integer.MAX_VALUE);
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, width, height, picture(devId, channel, width, height, frameNo, ptz), 0, width);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", bytes);
		return bytes.toByteArray();
	}

	// RGB to full-range YUV 4:2:0 as jcodec holds it (values less 128); chroma from each 2x2 block's top left.
	static void toYuv(int[] argb, int width, int height, Picture yuv) {
		byte[] py = yuv.getPlaneData(0), pu = yuv.getPlaneData(1), pv = yuv.getPlaneData(2);
		int stride = yuv.getPlaneWidth(0), cstride = yuv.getPlaneWidth(1);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int c = argb[y * width + x];
				int r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
				py[y * stride + x] = (byte) (((77 * r + 150 * g + 29 * b) >> 8) - 128);
				if ((x & 1) == 0 && (y & 1) == 0) {
					int i = (y >> 1) * cstride + (x >> 1);
					pu[i] = (byte) ((-43 * r - 85 * g + 128 * b) >> 8);
					pv[i] = (byte) ((128 * r - 107 * g - 21 * b) >> 8);
				}
			}
		}
	}

	// 16-bit sample to G.711 A-law.
	static byte linear2alaw(int pcm) {
		int v = pcm >> 3;
		int mask = 0xd5;
		if (v < 0) {
			mask = 0x55;
			v = -v - 1;
		}
		int seg = 0;
		for (int end = 0x1f; seg < 8 && v > end; end = end << 1 | 1) {
			seg++;
		}
		if (seg >= 8) {
			return (byte) (0x7f ^ mask);
		}
		int a = seg << 4 | (seg < 2 ? v >> 1 : v >> seg) & 0x0f;
		return (byte) (a ^ mask);
	}
}
