/*
 * Shows a toast through ToastUtil.showResToastWithRes and reads it back with ShadowToast. The
 * duration must match the one passed in, and the custom view's tv_message must hold the text of
 * the given string resource.
 */
package com.hy.ameba.mypublic.utils;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import android.widget.Toast;

import com.hy.ameba.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

	@Test
	public void progressToastShowsItsLayoutForTheGivenTime() {
		// Arguments are context, duration, then string resource id.
		ToastUtil.showResToastWithRes(RuntimeEnvironment.getApplication(), Toast.LENGTH_LONG, R.string.app_name);
		Toast toast = ShadowToast.getLatestToast();
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
				((TextView) toast.getView().findViewById(R.id.tv_message)).getText().toString());
	}
}
