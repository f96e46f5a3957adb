/*
 * Buffers BufferedEntry objects during a timed session and ships them as one JSON report through
 * ReportCache.sendNow. start parses a JSON config into a batching mode, a level bit mask and a
 * session length. It must succeed before add or flushIfDue do anything, because both return at
 * once while started is false. add collects entries and flushes either on an interval (mode 1) or
 * once their summed size reaches 10240 (mode 2), and flushIfDue runs the timed flush without
 * adding. Once the session length has passed, the buffer is flushed one last time and every field
 * returns to its initial value.
 */
package cn.jpush.android.util;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.PushConfig;
import cn.jpush.android.data.BufferedEntry;

public final class EventBatcher {
   /**
    * Decoded text used as log tags, log messages and JSON keys, looked up by index, so reordering
    * the array changes every lookup.
    */
   private static final String[] STRINGS;
   /**
    * Set by start and read by flush; reset sets it back to null, which is why every flush comes
    * before its reset.
    */
   private Context context;
   // 1 flushes on a timer, 2 flushes once the buffer grows too large
   private int mode = 2;
   /**
    * Sum of getSize() over the buffered entries, compared in add against 10240; an interval flush
    * clears it to zero and a size flush sets it to the new entry's size.
    */
   private int bufferedSize = 0;
   /**
    * Interval between timed flushes in milliseconds; the config gives it in seconds and start
    * multiplies by 1000.
    */
   private long flushInterval = 0L;
   /**
    * Wall-clock time of the last timed flush, or of start in mode 1, compared against
    * flushInterval.
    */
   private long lastFlushTime = 0L;
   /**
    * Wall-clock time at which start finished; together with duration it marks when the session
    * ends.
    */
   private long startTime = 0L;
   /**
    * Session length in milliseconds; once now minus startTime reaches it, the next add or
    * flushIfDue flushes and resets.
    */
   private long duration = 0L;
   /**
    * Bit mask that parseLevels builds from the level letters in the config.
    */
   protected int flags = 0;
   /**
    * True only after start has parsed its config without a JSONException.
    */
   protected boolean started = false;
   /**
    * Buffered entries, also used as the lock around flushes; reset clears this list instead of
    * replacing it, so the lock object stays the same.
    */
   private ArrayList<BufferedEntry> entries = new ArrayList<>();

   static {
      String[] strings = new String[20];
      strings[0] = decode("");
      strings[1] = decode("");
      strings[2] = decode("");
      strings[3] = decode("");
      strings[4] = decode("");
      strings[5] = decode("");
      strings[6] = decode("");
      strings[7] = decode("");
      strings[8] = decode("");
      strings[9] = decode("");
      strings[10] = decode("");
      strings[11] = decode("");
      strings[12] = decode("");
      strings[13] = decode("");
      strings[14] = decode("");
      strings[15] = decode("");
      strings[16] = decode("");
      strings[17] = decode("");
      strings[18] = decode("");
      strings[19] = decode("");
      STRINGS = strings;
   }

   /**
    * Protected, so only subclasses or classes in this package create instances.
    */
   protected EventBatcher() {
   }

   // Each character is XOR-ed with a key picked by its position modulo 5
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      int index = 0;
      do {
         int keyIndex = index % 5;
         chars[index] = (char) (chars[index]
               ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 91 : 4 : 110 : 83 : 23));
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   /**
    * Walks the string from its last character to its first and ORs in one bit per known letter:
    * v=1, d=2, i=4, w=8, e=16. Unknown characters are skipped and repeated letters change nothing,
    * so "wde" gives 8|2|16 = 26. Bits already set in flags are kept, and an empty string leaves
    * flags unchanged.
    */
   private void parseLevels(String levels) {
      int length = levels.length();
      while (length > 0) {
         length--;
         switch (levels.charAt(length)) {
         case 'v':
            flags |= 1;
            break;
         case 'd':
            flags |= 2;
            break;
         case 'i':
            flags |= 4;
            break;
         case 'w':
            flags |= 8;
            break;
         case 'e':
            flags |= 0x10;
            break;
         default:
            break;
         }
      }
   }

   /**
    * Nothing is sent when buildReport returns null, as it does for an empty buffer; the caller
    * still clears the buffer or resets afterwards.
    */
   private void flush() {
      JSONObject report = this.buildReport();
      if (report != null) {
         Logger2.log(STRINGS[7], report.toString());
         ReportCache.sendNow(this.context, report);
      }
   }

   /**
    * Restores every field to its initial value, including mode 2 and a null context. It sends
    * nothing, so callers flush before calling it.
    */
   private void reset() {
      this.started = false;
      this.bufferedSize = 0;
      this.duration = 0L;
      this.flushInterval = 0L;
      this.lastFlushTime = 0L;
      this.flags = 0;
      this.startTime = 0L;
      this.mode = 2;
      this.context = null;
      this.entries.clear();
   }

   /**
    * Turns each buffered entry into JSON with toJson, collects the results in one array, and wraps
    * that array in an object together with a fixed value and PushConfig.getUid(). Returns null for
    * an empty buffer or when a put throws JSONException.
    */
   private JSONObject buildReport() {
      ArrayList<BufferedEntry> entries = this.entries;
      if (entries == null) {
         return null;
      }

      int size = entries.size();
      if (size <= 0) {
         return null;
      }

      JSONArray array = new JSONArray();
      for (int index = 0; index < size; ++index) {
         array.put(this.entries.get(index).toJson());
      }

      if (array.length() <= 0) {
         return null;
      }

      JSONObject report = new JSONObject();

      try {
         report.put(STRINGS[14], array);
         report.put(STRINGS[17], STRINGS[16]);
         report.put(STRINGS[15], PushConfig.getUid());
         return report;
      } catch (JSONException e) {
         return null;
      }
   }

   /**
    * The session end is checked first, so an expired session ends with a final flush and a reset
    * rather than an interval flush. Only mode 1 then checks the interval, here with >= where add
    * uses >.
    */
   protected final void flushIfDue() {
      if (this.started) {
         if (System.currentTimeMillis() - this.startTime >= this.duration) {
            this.flush();
            this.reset();
            return;
         }

         if (this.mode == 1 && System.currentTimeMillis() - this.lastFlushTime >= this.flushInterval) {
            synchronized (this.entries) {
               this.flush();
               this.entries.clear();
               this.bufferedSize = 0;
               this.lastFlushTime = System.currentTimeMillis();
            }
         }
      }
   }

   /**
    * Starts a session from a JSON config. A running session is flushed and reset first, so its
    * entries do not mix with the new session's. getString and getLong throw JSONException on a
    * missing key; any such exception resets all fields and returns with started still false.
    */
   protected final void start(Context context, String config) {
      Logger2.log(STRINGS[7], new StringBuilder(STRINGS[5]).append(config).toString());
      Logger2.log(STRINGS[7], STRINGS[13]);

      try {
         if (this.started) {
            this.started = false;
            this.flush();
            this.reset();
         }

         this.context = context;
         JSONObject object = new JSONObject(config);
         String policy = object.getString(STRINGS[9]);
         String levels = object.getString(STRINGS[12]);
         // A policy matching neither value leaves mode unchanged.
         if (policy != null) {
            if (policy.equals(STRINGS[10])) {
               this.mode = 2;
            } else if (policy.equals(STRINGS[0])) {
               this.mode = 1;
            }
         }

         this.parseLevels(levels);
         // Config values are in seconds, so 600 becomes 600000 ms.
         this.duration = object.getLong(STRINGS[2]) * 1000L;
         Logger2.log(STRINGS[7], new StringBuilder(STRINGS[8]).append(policy).toString());
         Logger2.log(STRINGS[7], new StringBuilder(STRINGS[6]).append(levels).toString());
         if (this.mode == 1) {
            // The interval is read only in mode 1, so flushInterval stays 0 in mode 2.
            this.flushInterval = object.getLong(STRINGS[0]) * 1000L;
            this.lastFlushTime = System.currentTimeMillis();
            Logger2.log(STRINGS[7],
                  new StringBuilder(STRINGS[1]).append(this.flushInterval / 1000L).append("").toString());
            // sessions shorter than five minutes fall back to size-based batching
            if (this.duration < 300000L) {
               // flushInterval keeps its value but is no longer read, because add and flushIfDue
               // check it only in mode 1.
               this.mode = 2;
            }
         } else {
            Logger2.log(STRINGS[7], STRINGS[11]);
         }
      } catch (JSONException e) {
         this.reset();
         Logger2.log(STRINGS[7], new StringBuilder(STRINGS[3]).append(e.getMessage()).toString());
         return;
      }

      // startTime is set only after parsing succeeds, so the session length counts from here.
      this.startTime = System.currentTimeMillis();
      this.started = true;
      Logger2.log(STRINGS[7], STRINGS[4]);
   }

   /**
    * Does nothing until start succeeds. bufferedSize grows by the new entry before any check. The
    * entry is then appended unless the session has expired; in that case the final flush and reset
    * happen and the entry is not kept.
    */
   protected final void add(BufferedEntry entry) {
      if (this.started) {
         synchronized (this.entries) {
            this.bufferedSize += entry.getSize();
            Logger2.log(STRINGS[7], new StringBuilder(STRINGS[19]).append(entry.getSize()).toString());
            Logger2.log(STRINGS[7], new StringBuilder(STRINGS[18])
                  .append((this.duration - (System.currentTimeMillis() - this.startTime)) / 1000L).append("")
                  .toString());
            int currentMode = this.mode;
            if (currentMode == 1) {
               if (System.currentTimeMillis() - this.startTime >= this.duration) {
                  this.flush();
                  this.reset();
                  return;
               }

               // Uses a strict comparison, so an add exactly at the interval boundary waits for a
               // later call. Locking entries again inside its own monitor works because Java
               // monitors are reentrant.
               if (System.currentTimeMillis() - this.lastFlushTime > this.flushInterval) {
                  synchronized (this.entries) {
                     this.flush();
                     this.entries.clear();
                     this.bufferedSize = 0;
                     this.lastFlushTime = System.currentTimeMillis();
                  }
               }
            } else if (currentMode == 2) {
               if (System.currentTimeMillis() - this.startTime >= this.duration) {
                  this.flush();
                  this.reset();
                  return;
               }

               // the buffered entries are sent before the new one pushes them past the limit
               if (this.bufferedSize >= 10240L) {
                  // With 10000 buffered and a new entry of 500, bufferedSize becomes 10500 >=
                  // 10240. The 10000 already held are sent and cleared, bufferedSize restarts at
                  // 500, and the new entry is appended below as the only one.
                  this.flush();
                  this.entries.clear();
                  this.bufferedSize = entry.getSize();
               }
            } else {
               return;
            }

            this.entries.add(entry);
         }
      }
   }
}
