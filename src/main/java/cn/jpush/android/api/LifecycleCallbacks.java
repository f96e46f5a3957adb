/*
 * Only resume and pause reach PageTracker's singleton, each with the activity itself; the other
 * five callbacks are empty, so creation, start, stop, state saving and destruction go untracked.
 * Nothing happens until an instance is registered on an Application.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands activity resume/pause to the page tracker.
 */
final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	@Override
	public final void onActivityResumed(Activity activity) {
		PageTracker.getInstance().onActivityResume(activity);
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		PageTracker.getInstance().onActivityPause(activity);
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityStarted(Activity activity) {
	}

	@Override
	public final void onActivityStopped(Activity activity) {
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
	}
}
