/*
 * Gathers a snapshot of device and app attributes, compares it with the last known snapshot, and
 * queues a report to ReportCache only when the two differ. reportDeviceInfo drives the flow. It
 * calls collectDeviceInfo, and on the first call in the process it rebuilds the static
 * deviceInfoCache from SharedPreferences. When the snapshot has changed, it stores the new map
 * through saveMap before queueing the JSON. Any pending crash report is then queued with the
 * current snapshot attached. All stored values share one preferences file named by STRINGS[1],
 * which getStoredValue and saveValue also use.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.DeviceConstants;
import cn.jpush.android.PushConfig;
import cn.jpush.android.api.CrashReporter;

public class DeviceInfoReporter {

    /**
     * Each entry is decoded once when the class loads. reportDeviceInfo and collectDeviceInfo
     * refer to entries only by index, so the order of the entries must not change.
     */
    private static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    private static final String TAG = DeviceInfoReporter.class.getSimpleName();

    /**
     * Holds the last snapshot that counts as reported. It stays null until the first
     * reportDeviceInfo call, is then loaded from preferences, and is replaced by every changed
     * snapshot. It lives only in memory; the stored copy is in the STRINGS[1] preferences file.
     */
    private static Map<String, String> deviceInfoCache = null;

    // 按字符位置循环异或还原常量字符串
    private static String decode(String encoded) {
        // The key repeats every 5 characters, so index 7 uses 7 % 5 = 2 and is XORed with 57. XOR
        // undoes itself, so applying the same key sequence twice returns the input. intern returns
        // the JVM's shared instance of the result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 73;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Returns null when nothing has been stored under STRINGS[0]. saveMap writes the collected
     * vendor entry to this same key in the same file, so each changed snapshot replaces this
     * value.
     */
    public static String getStoredValue(Context context) {
        SharedPreferences sp = context.getSharedPreferences(STRINGS[1], 0);
        return sp.getString(STRINGS[0], null);
    }

    /**
     * commit writes to disk synchronously, and its success flag is ignored.
     */
    public static void saveValue(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(STRINGS[1], 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(STRINGS[0], value);
        editor.commit();
    }

    /**
     * Writes all entries in a single commit, and a null or empty map returns before the
     * preferences file is opened. Keys missing from the map are left as they are, so entries from
     * earlier snapshots stay in the file.
     */
    private static void saveMap(Context context, Map<String, String> map) {
        if (null == map)
            return;

        Set<String> keySet = map.keySet();
        if (null == keySet || keySet.size() <= 0) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(STRINGS[1], 0);
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keySet) {
            editor.putString(key, map.get(key));
        }
        editor.commit();
    }

    /**
     * 上报设备信息
     */
    public static void reportDeviceInfo(Context context) {
        Logger.debug();

        // When reporting is disabled, nothing is collected and the cache is left untouched.
        if (!PushConfig.isReportEnabled()) {
            // 不触发数据上报。
            return;
        }

        Map<String, String> newDeviceInfoValues = collectDeviceInfo(context);// 本次启动收集到的设备信息
        // An empty collection, for example when the very first lookup threw, stops here, so it
        // neither counts as a change nor overwrites the stored snapshot.
        if (null == newDeviceInfoValues || newDeviceInfoValues.isEmpty()) {
            return;
        }

        // The cache is rebuilt only once per process. Each stored value is copied only if it is
        // non-empty, so on a first install the cache ends up as an empty map.
        if (null == deviceInfoCache) {

            Map<String, String> reportedDeviceInfo = new HashMap<String, String>();
            SharedPreferences sp = context.getSharedPreferences(STRINGS[1], 0);

            String macMD5 = sp.getString(STRINGS[11], null);
            if (!StringUtils.isEmpty(macMD5)) {
                reportedDeviceInfo.put(STRINGS[11], macMD5);
            }

            String resolution = sp.getString(STRINGS[6], null);
            if (!StringUtils.isEmpty(resolution)) {
                reportedDeviceInfo.put(STRINGS[6], resolution);
            }

            String appKey = sp.getString(STRINGS[14], null);
            if (!StringUtils.isEmpty(appKey)) {
                reportedDeviceInfo.put(STRINGS[14], appKey);
            }

            String brand = sp.getString(STRINGS[13], null);
            if (!StringUtils.isEmpty(brand)) {
                reportedDeviceInfo.put(STRINGS[13], brand);
            }

            String versionCode = sp.getString(STRINGS[3], null);
            if (!StringUtils.isEmpty(versionCode)) {
                reportedDeviceInfo.put(STRINGS[3], versionCode);
            }

            String versionName = sp.getString(STRINGS[9], null);
            if (!StringUtils.isEmpty(versionName)) {
                reportedDeviceInfo.put(STRINGS[9], versionName);
            }

            String osLocale = sp.getString(STRINGS[12], null);
            if (!StringUtils.isEmpty(osLocale)) {
                reportedDeviceInfo.put(STRINGS[8], osLocale);
            }
            if (!StringUtils.isEmpty(osLocale)) {
                reportedDeviceInfo.put(STRINGS[12], osLocale);
            }

            String osTimezone = sp.getString(STRINGS[10], null);
            if (!StringUtils.isEmpty(osTimezone)) {
                reportedDeviceInfo.put(STRINGS[10], osTimezone);
            }

            String vendor = sp.getString(STRINGS[0], null);
            if (!StringUtils.isEmpty(vendor)) {
                reportedDeviceInfo.put(STRINGS[0], vendor);
            }

            String model = sp.getString(STRINGS[5], null);
            if (!StringUtils.isEmpty(model)) {
                reportedDeviceInfo.put(STRINGS[5], model);
            }

            // An empty map is cached here as well, and the check below treats an empty cache as a
            // change.
            deviceInfoCache = reportedDeviceInfo;

        }

        // hasChanged starts as true, so a missing or empty cache always leads to a report.
        // Otherwise Map.equals compares every entry, so one differing value, an extra key or a
        // missing key counts as a change; for example, a cached time zone "8" against a new "9".
        boolean hasChanged = true;
        Map<String, String> reportedDeviceInfoValues = deviceInfoCache;
        if (null != reportedDeviceInfoValues
                && !reportedDeviceInfoValues.isEmpty()) {
            hasChanged = !newDeviceInfoValues
                    .equals(reportedDeviceInfoValues);
        }

        if (hasChanged) {
            // The cache and preferences are updated before the JSON is built, so a JSONException
            // below does not make the next call report the same snapshot again.
            deviceInfoCache = newDeviceInfoValues;
            saveMap(context, newDeviceInfoValues);

            // 组装本次有变化的数据，并压至缓存
            try {
                // The new JSONObject copies the map's entries and then receives two more fields:
                // STRINGS[7] holding the report id, and STRINGS[4] set to STRINGS[2].
                JSONObject deviceJson = new JSONObject(newDeviceInfoValues);
                deviceJson.put(STRINGS[7], PushConfig.getReportId());
                deviceJson.put(STRINGS[4], STRINGS[2]);
                ReportCache.enqueue(context, deviceJson);

            } catch (JSONException e) {
                e.getMessage();
                Logger.exception();
                // Returning here also skips the crash-report step for this call.
                return;
            }

        }

        // 附带本次设备信息上报崩溃数据
        JSONObject crashDeviceInfo = CrashReporter.getInstance()
                .getCrashReport(context);
        // This block runs whether or not the snapshot changed. The snapshot is attached under
        // STRINGS[2] only when it is non-empty. Crashes are cleared after queueing so the same
        // report is not queued twice.
        if (crashDeviceInfo != null) {
            JSONObject deviceInfoJson = new JSONObject(newDeviceInfoValues);
            // deviceInfo中数据不为空，则添加。
            if (deviceInfoJson.length() > 0) {
                try {
                    crashDeviceInfo.put(STRINGS[2], deviceInfoJson);
                } catch (JSONException e) {
                    // ignore
                }
            }
            ReportCache.enqueue(context, crashDeviceInfo);
            CrashReporter.clearCrashes(context);
        }

    }

    /**
     * 采集本次设备信息，出错时保留已采集到的部分
     */
    private static Map<String, String> collectDeviceInfo(Context context) {
        context.getPackageManager();
        context.getPackageName();

        // Every lookup runs inside one try block, in order. An exception leaves each later
        // variable null, so the order of the lookups decides which values survive a failure.
        Map<String, String> deviceInfo = new HashMap<String, String>();
        String macMD5 = null;
        String resolution = null;
        String screenInchesStr = null;
        String appKey = null;
        String brand = null;
        String versionCode = null;
        String versionName = null;
        String osVersion = null;
        String vendor = null;
        String model = null;
        String osLocale = null;
        String osTimezone = null;

        try {
            macMD5 = PushUtil.getMacMd5();
            resolution = PushUtil.getResolution(context);
            // The pattern in STRINGS[18] sets how many digits of the screen size are kept.
            DecimalFormat df = new DecimalFormat(STRINGS[18]);
            screenInchesStr = df.format(PushUtil.getScreenInches(context));

            appKey = PushConfig.getAppKey();
            brand = PushConfig.getBrand();
            // Concatenating the int with "" never yields an empty string, so versionCode is
            // present unless an earlier lookup threw.
            versionCode = "" + DeviceConstants.versionCode;
            versionName = DeviceConstants.versionName;
            // replaceAll treats STRINGS[17] as a regular expression, not as literal text.
            versionName = versionName.replaceAll(STRINGS[17], "");
            osVersion = android.os.Build.VERSION.RELEASE + "";

            vendor = STRINGS[15];
            model = android.os.Build.MODEL;
            osLocale = context.getResources().getConfiguration().locale
                    .toString();

            // getRawOffset ignores daylight saving, and integer division truncates toward zero to
            // whole hours. For example, UTC+5:30 gives 19800000 / 3600000 = 5, and UTC-3:30 gives
            // -3.
            long timezoneOffset = TimeZone.getDefault().getRawOffset() / 3600000;
            if (timezoneOffset > 0) {
                osTimezone = "" + timezoneOffset;
            } else if (timezoneOffset < 0) {
                osTimezone = "" + timezoneOffset;
            } else {
                osTimezone = timezoneOffset + "";
            }
        } catch (Exception e) {
            e.getMessage();
            Logger.exception();
        }

        // Only non-empty values are added, so the set of keys can vary between calls, and a key
        // that is missing counts as a difference in reportDeviceInfo.
        if (!StringUtils.isEmpty(macMD5)) {
            deviceInfo.put(STRINGS[11], macMD5);
        }
        if (!StringUtils.isEmpty(resolution)) {
            deviceInfo.put(STRINGS[6], resolution);
        }
        if (!StringUtils.isEmpty(appKey)) {
            deviceInfo.put(STRINGS[14], appKey);
        }
        if (!StringUtils.isEmpty(brand)) {
            deviceInfo.put(STRINGS[13], brand);
        }
        if (!StringUtils.isEmpty(versionCode)) {
            deviceInfo.put(STRINGS[3], versionCode);
        }
        if (!StringUtils.isEmpty(versionName)) {
            deviceInfo.put(STRINGS[9], versionName);
        }
        if (!StringUtils.isEmpty(osVersion)) {
            deviceInfo.put(STRINGS[8], osVersion);
        }
        if (!StringUtils.isEmpty(osLocale)) {
            deviceInfo.put(STRINGS[12], osLocale);
        }
        if (!StringUtils.isEmpty(osTimezone)) {
            deviceInfo.put(STRINGS[10], osTimezone);
        }
        if (!StringUtils.isEmpty(vendor)) {
            deviceInfo.put(STRINGS[0], vendor);
        }
        if (!StringUtils.isEmpty(model)) {
            deviceInfo.put(STRINGS[5], model);
        }
        if (!StringUtils.isEmpty(screenInchesStr)) {
            deviceInfo.put(STRINGS[16], screenInchesStr);
        }
        return deviceInfo;
    }

}
