/*
 * Runnable queued by flush after it records the active page's time so far; it runs saveSession on
 * the tracker's executor.
 */
package cn.jpush.android.api;

import android.content.Context;

final class FlushTask
  implements Runnable
{
  final PageTracker tracker;
  final Context context;

  FlushTask(PageTracker paramPageTracker, Context paramContext)
  {
    tracker = paramPageTracker;
    context = paramContext;
  }

  @Override
  public final void run()
  {
    PageTracker.saveSession(tracker, context);
  }
}
