/*
 * Updates one stored entry, picked by id, in a LocalStore that is shared through ServiceHelper
 * statics. The row is read into the shared ServiceHelper.entry, and that object decides what is
 * written back. Type 1 is written with count 0. A count above 1 is decremented, so 3 becomes 2. A
 * count of exactly 1 is dispatched once its trigger time has passed and then written with count 0.
 */
package cn.jpush.android.service;

import android.database.Cursor;

import cn.jpush.android.data.LocalStore;
import cn.jpush.android.util.Logger2;

final class DbUpdateTask implements Runnable {
	final ServiceHelper owner;
	final long id;
	
	DbUpdateTask(ServiceHelper owner, long id) {
		this.owner = owner;
		this.id = id;
	}

	public final void run() {
		// The store is created only when missing and a context exists; otherwise the open call
		// below throws and the catch swallows it.
		if ((ServiceHelper.store == null) && (this.owner.context != null)) {
			ServiceHelper.store = new LocalStore(this.owner.context);
		}

		Cursor localCursor = null;
		try {
			ServiceHelper.store.open(true);
			
			localCursor = ServiceHelper.store.query(this.id, 0);
			// Fills the shared entry object, and every branch below reads from that object, not
			// from the cursor.
			ServiceHelper.store.read(localCursor, ServiceHelper.entry);
			if (1 == ServiceHelper.entry.getType()) {
				Logger2.debug();
				ServiceHelper.store.update(ServiceHelper.entry.getId(),
						0,
						1, 0, ServiceHelper.entry.getContent(),
						ServiceHelper.entry.getTriggerTime(), ServiceHelper.entry.getCreateTime());
			} else if (ServiceHelper.entry.getCount() > 1) {
				Logger2.debug();
				ServiceHelper.store.update(ServiceHelper.entry.getId(),
						ServiceHelper.entry.getCount() - 1, 0,
						0, ServiceHelper.entry.getContent(), ServiceHelper.entry.getTriggerTime(),
						ServiceHelper.entry.getCreateTime());
			} else if (ServiceHelper.entry.getCount() == 1) {
				Logger2.debug();
				long curTime = System.currentTimeMillis();
				// A future trigger time writes nothing, so the count stays 1 and a later run can
				// still dispatch it.
				if (ServiceHelper.entry.getTriggerTime() > curTime) {
					Logger2.debug();
				} else {
					// Dispatch happens before the count is cleared, so if the update throws, the
					// entry keeps count 1.
					this.owner.dispatch(this.owner.context, ServiceHelper.entry.getContent(), this.owner.target, "");

					ServiceHelper.store.update(ServiceHelper.entry.getId(),
							0,
							0, 0, ServiceHelper.entry.getContent(),
							ServiceHelper.entry.getTriggerTime(), ServiceHelper.entry.getCreateTime());
				}
			} else {
				Logger2.debug();
			}

			// Runs only when every step above succeeded; the cursor alone is closed in finally.
			ServiceHelper.store.close();
		} catch (Exception localException) {
			// failures are ignored; the cursor is still closed below
		} finally {
			if (localCursor != null){
				localCursor.close();
			}
			
		}
		
	}
}
