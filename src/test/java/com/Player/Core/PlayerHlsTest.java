package com.Player.Core;

import static com.Player.Core.PlayerCoreLiveTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.stream.HlsServer;
import com.stream.LiveMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HLS: PlayerCore's HLSSERVER type on the stand-in HLS server's playlist of two 1 s segments. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHlsTest {

	@Test
	public void anHlsAddressPlaysItsSegmentsToTheEnd() throws Exception {
		HlsServer server = new HlsServer(2);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView view = new ImageView(activity);
		PlayerCore core = new PlayerCore(activity, PlayerCore.HLSSERVER);
		core.InitParam(server.url("gate"), 1, view);
		core.Play();
		assertTrue(waitFor(() -> core.isPlayed() && view.getDrawable() instanceof BitmapDrawable));
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(HlsServer.WIDTH, shown.getWidth());
		PlayerCoreLiveTest.assertPicture(LiveMedia.picture("gate", 0, HlsServer.WIDTH, HlsServer.HEIGHT, 0, new LiveMedia.Ptz()), shown);
		// the playlist is finished: after its 2 s the source reports the end
		assertTrue(waitFor(() -> core.GetPlayerState() == -15));
		core.Stop();

		// an address the server has no playlist at
		PlayerCore missing = new PlayerCore(activity, PlayerCore.HLSSERVER);
		missing.InitParam(server.url("gate").replace("index", "other"), 1, view);
		missing.Play();
		assertTrue(waitFor(() -> missing.PlayCoreGetCameraPlayerState() == 3));
		missing.Stop();
		server.stop();
	}
}
