/*
 * Runnable queued by onActivityResume; on the tracker's single-thread executor it runs
 * startSession with the held tracker and context.
 */
package cn.jpush.android.api;

import android.content.Context;

final class ActivityStartTask
  implements Runnable
{
  final PageTracker tracker;
  final Context context;

  ActivityStartTask(PageTracker paramPageTracker, Context paramContext)
  {
    tracker = paramPageTracker;
    context = paramContext;
  }

  @Override
  public final void run()
  {
    PageTracker.startSession(tracker, context);
  }
}
