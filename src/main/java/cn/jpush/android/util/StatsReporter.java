/*
 * Keeps per-connection statistics in a StatsDatabase and turns them into a report. recordRequest
 * upserts one row per combination of network type, port, host and local IP, counting attempts,
 * failures and speed buckets. reportAndTrim then builds a JSON report from the totals and rows,
 * stores it with ReportCache.save and clears the table. The three database methods are static
 * synchronized, so recording, uploading and clearing never overlap.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.PushConfig;
import cn.jpush.android.data.CacheRecord;
import cn.jpush.android.data.StatsDatabase;

public final class StatsReporter {
   /**
    * Decoded text used as log messages, JSON keys and a date pattern, looked up by index.
    */
   private static final String[] STRINGS;

   static {
      String[] strings = new String[23];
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
      strings[20] = decode("");
      strings[21] = decode("");
      strings[22] = decode("");
      STRINGS = strings;
   }

   // Each character is XOR-ed with a key picked by its position modulo 5
   private static String decode(String value) {
      char[] chars = value.toCharArray();
      int index = 0;
      do {
         int keyIndex = index % 5;
         chars[index] = (char) (chars[index]
               ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 42 : 16 : 119 : 115 : 70));
         index++;
      } while (index < chars.length);
      return new String(chars).intern();
   }

   /**
    * Same fields as buildBasicJson plus a nested object holding the fast, medium and slow counts.
    * On JSONException it returns the object with whatever puts had already succeeded.
    */
   private static JSONObject buildRecordJson(CacheRecord record) {
      JSONObject object = new JSONObject();

      try {
         object.put(STRINGS[15], record.getNetworkType());
         object.put(STRINGS[16], record.getHost());
         object.put(STRINGS[18], record.getLocalIp());
         object.put(STRINGS[14], record.getPort());
         object.put(STRINGS[17], record.getTotalCount());
         JSONObject timing = new JSONObject();
         timing.put(STRINGS[21], record.getFastCount());
         timing.put(STRINGS[20], record.getMediumCount());
         timing.put(STRINGS[22], record.getSlowCount());
         object.put(STRINGS[19], timing);
         return object;
      } catch (JSONException e) {
         e.printStackTrace();
         return object;
      }
   }

   /**
    * Only network type, host, local IP, port and total count; uploadReport uses it for the first
    * array of rows.
    */
   private static JSONObject buildBasicJson(CacheRecord record) {
      JSONObject object = new JSONObject();

      try {
         object.put(STRINGS[15], record.getNetworkType());
         object.put(STRINGS[16], record.getHost());
         object.put(STRINGS[18], record.getLocalIp());
         object.put(STRINGS[14], record.getPort());
         object.put(STRINGS[17], record.getTotalCount());
         return object;
      } catch (JSONException e) {
         e.printStackTrace();
         return object;
      }
   }

   /**
    * Upload runs before trim so the report is built before the rows are cleared. Trim runs even
    * when reporting is disabled or the upload failed, and a null context does nothing.
    */
   public static void reportAndTrim(Context context) {
      if (context != null) {
         uploadReport(context);
         trimCache(context);
      }
   }

   /**
    * Records one request that took duration milliseconds with the given failures, against a row
    * whose key joins network type, port, host and local IP with no separators. If open(true)
    * fails, nothing is stored and close is not called.
    */
   public static synchronized void recordRequest(Context context, int port, long duration, int failures) {
      Logger2.info();
      String networkType = PushUtil.getNetworkType(context);
      String host;
      // A null host becomes an empty string in both the key and the stored row.
      if (PushConfig.getHost() == null) {
         host = "";
      } else {
         host = PushConfig.getHost();
      }

      String key = networkType + "" + port + "" + host + "" + PushUtil.getLocalIpAddress();
      StringBuilder message = new StringBuilder(STRINGS[2]);
      message.append(key).append(STRINGS[1]).append(duration);
      Logger2.debug();
      // Timing buckets are only counted for successful requests
      int fast = 0;
      int medium = 0;
      int slow = 0;
      // A 2500 ms success sets only medium; exactly 1000 ms counts as fast and exactly 3000 ms as
      // medium. Any failure leaves all three buckets at zero, while the total still grows by one.
      if (failures == 0) {
         if (duration <= 1000L) {
            fast = 1;
         }

         if (duration > 1000L && duration <= 3000L) {
            medium = 1;
         }

         if (duration > 3000L) {
            slow = 1;
         }
      }

      StatsDatabase database = StatsDatabase.getInstance(context);
      if (database != null) {
         if (!database.open(true)) {
            Logger2.error();
         } else {
            // For an existing key the row is read back, then rewritten with the failures added,
            // the total plus one and each bucket added; the last count is written back unchanged.
            if (database.contains(key)) {
               StringBuilder updateMessage = new StringBuilder(STRINGS[3]);
               updateMessage.append(key).append(STRINGS[4]);
               Logger2.info();
               Cursor cursor = null;

               try {
                  cursor = database.query(key);
                  if (cursor == null) {
                     Logger2.warn();
                  }

                  // readRecord is called even when query returned null, after only a warning. Any
                  // exception is caught by the empty catch below.
                  CacheRecord record = database.readRecord(cursor);
                  if (record != null) {
                     database.update(key, networkType, host, PushUtil.getLocalIpAddress(), "" + port,
                           record.getFailCount() + failures, 1 + record.getTotalCount(),
                           fast + record.getFastCount(), medium + record.getMediumCount(),
                           slow + record.getSlowCount(), record.getReservedCount() + 0);
                  } else {
                     Logger2.warn();
                  }
               } catch (Exception e) {
                  // a failed update leaves the stored record as it is
               } finally {
                  // Closes the cursor on every path, including when readRecord throws.
                  if (cursor != null) {
                     cursor.close();
                  }
               }
            } else {
               StringBuilder insertMessage = new StringBuilder(STRINGS[3]);
               insertMessage.append(key).append(STRINGS[0]);
               Logger2.info();
               // A new key starts with a total of 1 and the given failures and bucket counts.
               database.insert(key, networkType, host, PushUtil.getLocalIpAddress(), "" + port, failures, 1, fast,
                     medium, slow, 0);
            }

            // Runs after either branch.
            database.close();
         }
      }
   }

   /**
    * Builds a report only when PushConfig.isReportEnabled() is true. The report holds the uid, a
    * fixed value, the report time formatted with the pattern in STRINGS[8], the totals from
    * getTotal(true) and getTotal(false), and two arrays of rows. It is stored with
    * ReportCache.save, not sent.
    */
   private static synchronized void uploadReport(Context context) {
      if (!PushConfig.isReportEnabled()) {
         return;
      }

      JSONObject report = new JSONObject();
      StatsDatabase database = StatsDatabase.getInstance(context);
      Cursor cursor = null;

      try {
         report.put(STRINGS[10], PushConfig.getUid());
         report.put(STRINGS[11], STRINGS[9]);
         report.put(STRINGS[5], new SimpleDateFormat(STRINGS[8]).format(new Date(PushConfig.getReportTime())));
         // Returning here still runs the finally block, which closes the database.
         if (!database.open(false)) {
            Logger2.error();
            return;
         }

         report.put(STRINGS[7], database.getTotal(true));
         report.put(STRINGS[12], database.getTotal(false));
         JSONArray records = new JSONArray();
         cursor = database.queryRecords();
         if (cursor != null) {
            // The do-while reads the row the cursor is on before calling moveToNext, so its
            // starting position is the first row read; rows with a null record or an empty key are
            // left out.
            do {
               CacheRecord record = database.readRecord(cursor);
               if (record != null && !StringUtils.isEmpty(record.getKey())) {
                  records.put(buildBasicJson(record));
               } else {
                  Logger2.debug();
               }
            } while (cursor.moveToNext());

            cursor.close();
         }

         report.put(STRINGS[13], records);
         // the first cursor is already closed
         cursor = null;
         JSONArray timedRecords = new JSONArray();
         // Rows from this second query are written with their timing buckets through
         // buildRecordJson.
         cursor = database.queryTimedRecords();
         if (cursor != null) {
            do {
               CacheRecord record = database.readRecord(cursor);
               if (record != null && !StringUtils.isEmpty(record.getKey())) {
                  timedRecords.put(buildRecordJson(record));
               } else {
                  Logger2.debug();
               }
            } while (cursor.moveToNext());

            cursor.close();
         }

         report.put(STRINGS[6], timedRecords);
         database.close();
         ReportCache.save(context, report);
      } catch (JSONException e) {
         Logger2.error();
         e.printStackTrace();
      } catch (Exception e) {
         Logger2.error();
         e.printStackTrace();
      } finally {
         // Covers exits through an exception by closing the cursor still referenced and the
         // database.
         if (cursor != null) {
            cursor.close();
         }

         if (database != null) {
            database.close();
         }
      }
   }

   /**
    * Opens the database for writing, calls clear and closes it.
    */
   private static synchronized void trimCache(Context context) {
      StatsDatabase database = StatsDatabase.getInstance(context);
      if (database != null) {
         database.open(true);
         database.clear();
         database.close();
      }
   }
}
