/*
 * Runs the owner's prepare and then start with the stored context, in that order, on whichever
 * thread runs the task.
 */
package cn.jpush.android.service;

import android.content.Context;

final class ServiceStartTask implements Runnable {
	final ServiceHelper owner;
	final Context context;

	ServiceStartTask(ServiceHelper owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public final void run() {
		this.owner.prepare(this.context);

		this.owner.start(this.context);
	}
}
