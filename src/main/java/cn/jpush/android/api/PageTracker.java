/*
 * Singleton that times page and activity visits and groups them into sessions for reporting.
 * onActivityResume or onPageStart marks a page active, stamps its start time and queues
 * startSession on a single-thread executor. onActivityPause, onPageEnd or flush turns the elapsed
 * time into a PageRecord and queues saveSession. startSession compares the gap since the last page
 * ended with the timeout; on a new session it queues a session report and the previous session's
 * cached data through ReportCache. saveSession merges records into a JSON cache and writes it to a
 * file. The pageActive flag makes start and end calls alternate; lock guards the cache across the
 * background tasks.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;

import cn.jpush.android.PushConfig;
import cn.jpush.android.util.Logger2;
import cn.jpush.android.util.PreferenceStore;
import cn.jpush.android.util.PushUtil;
import cn.jpush.android.util.ReportCache;
import cn.jpush.android.util.StringUtils;
import cn.jpush.android.util.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageTracker
{
  /**
   * Table of 24 constant strings used as preference keys, JSON keys, a file name and log messages,
   * each read by its index.
   */
  static final String[] STRINGS;
  private static PageTracker instance = null;
  /**
   * Set once the matching activity hook passes checkCaller; the code here never clears these
   * flags.
   */
  public static boolean onResumeCalled = false;
  public static boolean onPauseCalled = false;
  /**
   * One worker thread, so start and save tasks run one at a time in the order they were queued.
   */
  private ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Class name of the resumed activity or the name given to onPageStart; an end call must match it
   * before a record is added.
   */
  private String currentPage = null;
  /**
   * Set by createSessionReport for a new session, or read back from preferences when the session
   * continues.
   */
  String sessionId = null;
  /**
   * Name and seconds pairs collected since the last reset; replaced by an empty list when a new
   * session hands off the cached data.
   */
  ArrayList<PageRecord> pageRecords = new ArrayList<PageRecord>();
  /**
   * In seconds; compared as sessionTimeout * 1000 against millisecond gaps, so the default 30
   * allows a gap of up to 30000 ms.
   */
  long sessionTimeout = 30L;
  long pageStartTime = 0L;
  long pageEndTime = 0L;
  /**
   * Written by startSession and read by saveSession to decide whether earlier cached records
   * belong to the current session.
   */
  boolean newSession = false;
  /**
   * While true, the next startSession measures the gap against the end time stored in preferences,
   * because pageEndTime is still 0 in a fresh process.
   */
  boolean firstStart = true;
  /**
   * Cached records are merged into pageRecords only on the first save of the process.
   */
  boolean firstSave = true;
  /**
   * True between a start and its end; a second start or end in a row is logged and ignored.
   */
  private boolean pageActive = false;
  /**
   * Checked only by the activity hooks through checkCaller; onPageStart and onPageEnd ignore it.
   */
  private boolean enabled = true;
  /**
   * Copied from pageStartTime on each activity pause; used for the duration when no session start
   * is stored.
   */
  long sessionStartTime = 0L;
  private WeakReference<JSONObject> cacheRef = null;
  /**
   * In-memory copy of the JSON file, loaded lazily by getCache and replaced by each saveSession.
   */
  JSONObject cache = null;
  /**
   * Held by startSession and saveSession while they read or reset the cache, the file and
   * pageRecords.
   */
  Object lock = new Object();

  static
  {
    String[] encoded = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
    String[] arrayOfString = new String[24];
    for (int index = 0; index < arrayOfString.length; index++)
      arrayOfString[index] = decode(encoded[index]);
    STRINGS = arrayOfString;
  }

  // XOR-decodes an obfuscated string with a five-value repeating key; the body runs at least once
  private static String decode(String paramString)
  {
    char[] chars = paramString.toCharArray();
    int length = chars.length;
    int index = 0;
    do
    {
      int key;
      switch (index % 5)
      {
      case 0:
        key = 39;
        break;
      case 1:
      case 2:
        key = 47;
        break;
      case 3:
        key = 1;
        break;
      default:
        key = 14;
      }
      chars[index] = (char)(chars[index] ^ key);
      index++;
    }
    while (index < length);
    return new String(chars).intern();
  }

  /**
   * Stores pageStartTime as the session start, then builds the session id as the MD5 hex of app
   * key, device id and timestamp joined in that order, skipping empty parts; the id is persisted
   * and placed in a JSON report with date, time, report id and a fixed type value.
   */
  private JSONObject createSessionReport(Context paramContext, long paramLong)
  {
    PreferenceStore.getInstance().putLong(paramContext, STRINGS[16], pageStartTime);
    StringBuilder localStringBuilder = new StringBuilder();
    String str1 = PushUtil.getAppKey(paramContext);
    if (!StringUtils.isEmpty(str1))
      localStringBuilder.append(str1);
    String str2 = PushUtil.getOrCreateDeviceId(paramContext);
    if (!StringUtils.isEmpty(str2))
      localStringBuilder.append(str2);
    // Example: app key "k", device id "d" and time 1000 give the hashed input "kd1000".
    localStringBuilder.append(paramLong);
    String str3 = PushUtil.md5HexOfString(localStringBuilder.toString());
    this.sessionId = str3;
    PreferenceStore.getInstance().putString(paramContext, STRINGS[3], str3);
    JSONObject localJSONObject = new JSONObject();
    try
    {
      if (PushConfig.isReady())
      {
        putDateTime(localJSONObject);
        localJSONObject.put(STRINGS[6], PushConfig.getReportId());
        localJSONObject.put(STRINGS[3], this.sessionId);
        localJSONObject.put(STRINGS[4], STRINGS[17]);
      }
      else
      {
        // The id and start time are already saved at this point, so a not-ready config still
        // changes sessionId while returning no report.
        Logger2.warn();
        return null;
      }
      return localJSONObject;
    }
    catch (JSONException localJSONException)
    {
    }
    return null;
  }

  /**
   * Decides whether the page now starting opens a new session; if so, queues a session report
   * together with the previous session's cached page data, otherwise reuses the stored session id.
   * Example with the default timeout: an end at 100000 ms and a start at 125000 ms give a gap of
   * 25000 ≤ 30000, so the session continues; a start at 140000 ms opens a new one.
   */
  static void startSession(PageTracker paramPageTracker, Context paramContext)
  {
    if (!PushConfig.isReady())
    {
      Logger2.warn();
      return;
    }
    // a new session starts when the previous page ended longer than the timeout ago
    boolean bool = true;
    if (paramPageTracker.firstStart)
    {
      paramPageTracker.firstStart = false;
      Logger2.debug();
      long l1 = PreferenceStore.getInstance().getLong(paramContext, STRINGS[7], -1L);
      long l2 = paramPageTracker.pageStartTime - l1;
      // A stored value of -1 means no earlier end was ever saved, so the first start then always
      // opens a new session.
      if ((l1 != -1L) && (l2 <= paramPageTracker.sessionTimeout * 1000L))
        bool = false;
    }
    else if (paramPageTracker.pageStartTime - paramPageTracker.pageEndTime <= paramPageTracker.sessionTimeout * 1000L)
    {
      bool = false;
    }
    paramPageTracker.newSession = bool;
    if (bool)
    {
      Logger2.debug();
      JSONArray localJSONArray1 = new JSONArray();
      JSONObject localJSONObject7 = paramPageTracker.createSessionReport(paramContext, paramPageTracker.pageStartTime);
      if (localJSONObject7 != null)
        localJSONArray1.put(localJSONObject7);
      JSONObject localJSONObject1;
      synchronized (paramPageTracker.lock)
      {
        localJSONObject1 = paramPageTracker.getCache(paramContext);
        // Leftover data from the previous session is tagged with a type and the report id, then
        // the file, the in-memory cache and pageRecords are cleared so none of it is counted in
        // the new session.
        if ((localJSONObject1 != null) && (localJSONObject1.length() > 0))
        {
          try
          {
            localJSONObject1.put(STRINGS[4], STRINGS[5]);
            localJSONObject1.put(STRINGS[6], PushConfig.getReportId());
          }
          catch (Exception localException)
          {
          }
          ReportCache.writeJsonFile(paramContext, STRINGS[8], null);
          paramPageTracker.cache = null;
          paramPageTracker.pageRecords = new ArrayList<PageRecord>();
        }
      }
      if ((localJSONObject1 != null) && (localJSONObject1.length() > 0))
        localJSONArray1.put(localJSONObject1);
      // The session report comes first in the array and the previous data second; the array is
      // queued even when both were unavailable and it is empty.
      ReportCache.enqueue(paramContext, localJSONArray1);
      return;
    }
    // For a continuing session the id saved by an earlier createSessionReport is reused; null if
    // none was ever saved.
    paramPageTracker.sessionId = PreferenceStore.getInstance().getString(paramContext, STRINGS[3], null);
  }

  private static void putDateTime(JSONObject paramJSONObject)
    throws JSONException
  {
    // Splits the current time string and stores its first part under the date key and its second
    // under the time key.
    String str1 = TimeUtils.getCurrentTime();
    String str2 = str1.split("")[0];
    String str3 = str1.split("")[1];
    paramJSONObject.put(STRINGS[11], str2);
    paramJSONObject.put(STRINGS[12], str3);
  }

  // true when a method of this name on the call stack belongs to an Activity subclass
  private static boolean isCalledFromActivity(String paramString)
  {
    StackTraceElement[] arrayOfStackTraceElement = new Throwable().getStackTrace();
    boolean bool = false;
    // A stack with fewer than two frames cannot hold a caller, so the check fails.
    if (arrayOfStackTraceElement.length < 2)
      return false;
    try
    {
      for (int index = 0; index < arrayOfStackTraceElement.length; index++)
      {
        StackTraceElement localStackTraceElement = arrayOfStackTraceElement[index];
        if (localStackTraceElement.getMethodName().equals(paramString))
        {
          // Walks the superclass chain, so a class derived from Activity at any depth counts;
          // break only leaves this inner walk and the scan of frames goes on.
          for (Class<?> localClass = Class.forName(localStackTraceElement.getClassName()); localClass.getSuperclass() != null; localClass = localClass.getSuperclass())
          {
            if (localClass.getSuperclass() == Activity.class)
            {
              bool = true;
              break;
            }
          }
        }
      }
    }
    catch (Exception localException)
    {
    }
    return bool;
  }

  public static PageTracker getInstance()
  {
    // Checked again under the class lock so two threads that both saw null still create only one
    // instance.
    if (instance == null)
    {
      synchronized (PageTracker.class)
      {
        if (instance == null)
          instance = new PageTracker();
      }
    }
    return instance;
  }

  /**
   * Saves the end time under two keys, on the first save of a continuing session puts cached
   * records ahead of the new ones, rewrites the records array into the cache object, adds the
   * session duration, report id, session id and date, then trims the report cache by the object's
   * byte size and writes it to the file. A null context saves nothing.
   */
  static void saveSession(PageTracker paramPageTracker, Context paramContext)
  {
    if (paramContext == null)
      return;
    synchronized (paramPageTracker.lock)
    {
      PreferenceStore.getInstance().putLong(paramContext, STRINGS[7], paramPageTracker.pageEndTime);
      PreferenceStore.getInstance().putLong(paramContext, STRINGS[21], paramPageTracker.pageEndTime);
      if (paramPageTracker.firstSave)
      {
        paramPageTracker.firstSave = false;
        // records cached earlier in the same session go before those collected since
        if ((!paramPageTracker.newSession) && (paramPageTracker.getCache(paramContext) != null))
        {
          JSONArray localJSONArray = paramPageTracker.getCache(paramContext).optJSONArray(STRINGS[20]);
          if (localJSONArray != null)
          {
            ArrayList<PageRecord> localArrayList = new ArrayList<PageRecord>();
            for (int index = 0; index < localJSONArray.length(); index++)
            {
              try
              {
                JSONObject localJSONObject = localJSONArray.optJSONObject(index);
                if (localJSONObject != null)
                {
                  // Each cached entry is an object with a single name key whose value is the
                  // duration; only its first key is read, and an entry that fails to parse is
                  // logged and skipped.
                  Iterator<String> localIterator = localJSONObject.keys();
                  if (localIterator.hasNext())
                  {
                    String str = localIterator.next();
                    long l = localJSONObject.getLong(str);
                    localArrayList.add(new PageRecord(str, l));
                  }
                }
              }
              catch (Exception localException)
              {
                localException.getMessage();
                Logger2.error();
              }
            }
            // Cached entries stay first: cached [A:5] and collected [B:3] become [A:5, B:3].
            localArrayList.addAll(paramPageTracker.pageRecords);
            paramPageTracker.pageRecords = new ArrayList<PageRecord>();
            paramPageTracker.pageRecords.addAll(localArrayList);
          }
        }
      }
      JSONObject localJSONObject2 = paramPageTracker.getCache(paramContext);
      if (localJSONObject2 == null)
        localJSONObject2 = new JSONObject();
      JSONArray localJSONArray1 = new JSONArray();
      for (int j = 0; j < paramPageTracker.pageRecords.size(); j++)
      {
        PageRecord localPageRecord = paramPageTracker.pageRecords.get(j);
        JSONObject localJSONObject4 = new JSONObject();
        try
        {
          localJSONObject4.put(localPageRecord.name, localPageRecord.duration);
          localJSONArray1.put(localJSONObject4);
        }
        catch (JSONException localJSONException2)
        {
        }
      }
      // With no records the cached object keeps whatever array it already had.
      if (localJSONArray1.length() > 0)
      {
        try
        {
          localJSONObject2.put(STRINGS[20], localJSONArray1);
        }
        catch (JSONException localJSONException1)
        {
        }
      }
      if (localJSONObject2.length() > 0)
      {
        try
        {
          // With no stored start, the duration is pageEndTime minus sessionStartTime, falling back
          // to 10 seconds when that gap is not positive, and sessionStartTime is stored as the
          // start. Otherwise it counts from the stored start: start 100000 and end 160500 give 60
          // seconds, by integer division.
          long l1 = PreferenceStore.getInstance().getLong(paramContext, STRINGS[16], 0L);
          long l3 = 10L;
          if (l1 == 0L)
          {
            long l2 = paramPageTracker.pageEndTime - paramPageTracker.sessionStartTime;
            if (l2 > 0L)
              l3 = l2 / 1000L;
            PreferenceStore.getInstance().putLong(paramContext, STRINGS[16], paramPageTracker.sessionStartTime);
          }
          else
          {
            l3 = (paramPageTracker.pageEndTime - l1) / 1000L;
          }
          localJSONObject2.put(STRINGS[19], l3);
          localJSONObject2.put(STRINGS[6], PushConfig.getReportId());
          localJSONObject2.put(STRINGS[3], paramPageTracker.sessionId);
          putDateTime(localJSONObject2);
        }
        catch (Exception localException2)
        {
        }
        paramPageTracker.cache = localJSONObject2;
        if (localJSONObject2 != null)
        {
          try
          {
            // The byte length of the serialized cache is passed to trimCache before the file is
            // rewritten.
            byte[] arrayOfByte = localJSONObject2.toString().getBytes(STRINGS[18]);
            ReportCache.trimCache(paramContext, arrayOfByte.length);
          }
          catch (UnsupportedEncodingException localUnsupportedEncodingException)
          {
          }
          catch (Exception localException3)
          {
            localException3.getMessage();
            Logger2.error();
          }
        }
        ReportCache.writeJsonFile(paramContext, STRINGS[8], localJSONObject2);
      }
    }
  }

  /**
   * Returns false, with a log entry, when tracking is disabled, the context is null or it is the
   * Application itself; otherwise requires the named hook method to appear on the stack in an
   * Activity subclass and throws SecurityException when it does not.
   */
  private boolean checkCaller(Context paramContext, String paramString)
  {
    if (!enabled)
    {
      Logger2.info();
      return false;
    }
    if (paramContext == null)
    {
      Logger2.info();
      return false;
    }
    if ((paramContext instanceof Application))
    {
      String[] arrayOfString = STRINGS;
      Logger2.error(arrayOfString[0], new StringBuilder(arrayOfString[14]).append(paramString).toString());
      return false;
    }
    if (!isCalledFromActivity(paramString))
      throw new SecurityException(STRINGS[13]);
    return true;
  }

  /**
   * Reads the file only while nothing is cached, so a null read is retried on the next call.
   */
  final JSONObject getCache(Context paramContext)
  {
    if (cache == null)
      cache = ReportCache.readJsonFile(paramContext, STRINGS[8]);
    return cache;
  }

  /**
   * Takes seconds; startSession multiplies the value by 1000 to compare it with millisecond gaps.
   */
  public final void setTimeoutSeconds(long paramLong)
  {
    sessionTimeout = paramLong;
  }

  /**
   * Starts timing the resumed activity, keyed by its class name, and queues startSession.
   */
  public final void onActivityResume(Context paramContext)
  {
    if (!checkCaller(paramContext, STRINGS[23]))
      return;
    onResumeCalled = true;
    try
    {
      String str = paramContext.getClass().getName();
      // Builds a throwaway instance of the context's class just to test for TabActivity; a class
      // without an accessible no-arg constructor prints a stack trace and the check is skipped.
      Object localObject = Class.forName(str).newInstance();
      if ((localObject instanceof TabActivity))
        pageActive = false;
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    if (pageActive)
    {
      String[] arrayOfString = STRINGS;
      Logger2.error(arrayOfString[0], STRINGS[22]);
      return;
    }
    pageActive = true;
    pageStartTime = System.currentTimeMillis();
    currentPage = paramContext.getClass().getName();
    try
    {
      // If the executor refuses the task, the failure is ignored and no session check runs for
      // this page.
      executor.execute(new ActivityStartTask(this, paramContext));
      return;
    }
    catch (Exception localException2)
    {
      return;
    }
  }

  /**
   * Times a page named by the caller; it skips the enabled and caller checks but shares pageActive
   * with the activity hooks, so a named page and an activity cannot be timed at the same time.
   */
  public final void onPageStart(Context paramContext, String paramString)
  {
    if (pageActive)
    {
      String[] arrayOfString = STRINGS;
      Logger2.error(arrayOfString[0], STRINGS[15]);
      return;
    }
    pageActive = true;
    currentPage = paramString;
    pageStartTime = System.currentTimeMillis();
    try
    {
      executor.execute(new NamedPageStartTask(this, paramContext));
      return;
    }
    catch (Exception localException)
    {
      return;
    }
  }

  public final void setEnabled(boolean paramBoolean)
  {
    enabled = paramBoolean;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  /**
   * Ends timing of the paused activity, adds a record and queues saveSession.
   */
  public final void onActivityPause(Context paramContext)
  {
    if (!checkCaller(paramContext, STRINGS[9]))
      return;
    onPauseCalled = true;
    try
    {
      String str = paramContext.getClass().getName();
      Object localObject = Class.forName(str).newInstance();
      if ((localObject instanceof TabActivity))
        pageActive = true;
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    if (!pageActive)
    {
      String[] arrayOfString = STRINGS;
      Logger2.error(arrayOfString[0], STRINGS[10]);
      return;
    }
    pageActive = false;
    // pageActive is already cleared here, so a pause from a class other than currentPage ends the
    // visit without adding a record.
    if ((currentPage == null) || (!currentPage.equals(paramContext.getClass().getName())))
    {
      Logger2.info();
      return;
    }
    pageEndTime = System.currentTimeMillis();
    // Whole seconds, rounded down: a start at 1000 ms and an end at 4999 ms record 3.
    PageRecord localPageRecord = new PageRecord(currentPage, (pageEndTime - pageStartTime) / 1000L);
    pageRecords.add(localPageRecord);
    sessionStartTime = pageStartTime;
    try
    {
      executor.execute(new ActivityEndTask(this, paramContext));
      return;
    }
    catch (Exception localException2)
    {
      return;
    }
  }

  /**
   * Ends the named page started by onPageStart; a name that does not match still clears pageActive
   * but adds no record.
   */
  public final void onPageEnd(Context paramContext, String paramString)
  {
    if (!pageActive)
    {
      String[] arrayOfString = STRINGS;
      Logger2.error(arrayOfString[0], STRINGS[1]);
      return;
    }
    pageActive = false;
    if ((currentPage == null) || (!currentPage.equals(paramString)))
    {
      String[] arrayOfString2 = STRINGS;
      Logger2.error(arrayOfString2[0], STRINGS[2]);
      return;
    }
    pageEndTime = System.currentTimeMillis();
    PageRecord localPageRecord = new PageRecord(currentPage, (pageEndTime - pageStartTime) / 1000L);
    pageRecords.add(localPageRecord);
    try
    {
      executor.execute(new NamedPageEndTask(this, paramContext));
      return;
    }
    catch (Exception localException)
    {
      return;
    }
  }

  /**
   * Records the active page's time so far and saves it without clearing pageActive or moving
   * pageStartTime, so the later end call adds a second record covering the whole visit from the
   * same start. Nothing happens when no page is active, and any failure is swallowed.
   */
  public final void flush(Context paramContext)
  {
    try
    {
      if ((currentPage != null) && (pageActive))
      {
        pageEndTime = System.currentTimeMillis();
        PageRecord localPageRecord = new PageRecord(currentPage, (pageEndTime - pageStartTime) / 1000L);
        pageRecords.add(localPageRecord);
        executor.execute(new FlushTask(this, paramContext));
        return;
      }
      return;
    }
    catch (Exception localException)
    {
    }
  }

  /**
   * Private so the only instance comes from getInstance.
   */
  private PageTracker()
  {
  }
}
