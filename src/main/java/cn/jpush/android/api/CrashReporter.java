/*
 * Keeps a persistent, JSON-encoded history of exceptions in an app-private file and builds a
 * report from it. init installs the single instance as the default uncaught-exception handler and
 * remembers the handler it replaces. Both recordException and uncaughtException follow the same
 * sequence: appendCrash reads the file and merges in the new throwable, clearCrashes deletes the
 * file, then saveCrashes rewrites it. getCrashReport reads the history back and wraps it with
 * config and network details; the enabled flag gates it and recordException but not
 * uncaughtException.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jpush.android.PushConfig;
import cn.jpush.android.util.PushUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Table filled by the static block below; every JSON key, default value and the file name are
     * taken from it by index.
     */
    private static final String[] STRINGS;
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static CrashReporter instance = new CrashReporter();
    private Context appContext;
    /**
     * Set only on the first init call, so a second init does not capture this object as its own
     * predecessor.
     */
    private Thread.UncaughtExceptionHandler previousHandler = null;
    public boolean enabled = false;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * Returns the stored array with this throwable merged in but writes nothing; callers must save
     * the result. The str argument is prefixed to th.toString() to form the message.
     */
    private JSONArray appendCrash(Context context, Throwable th, String str) {
        JSONArray crashes = readCrashes(context);
        StringWriter stringWriter = new StringWriter();
        th.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.toString();
        // readCrashes returns null for a missing, empty or unparseable file, so an unparseable
        // history is dropped at the next save.
        if (crashes == null) {
            crashes = new JSONArray();
        }
        String message = str + th.toString();
        try {
            // Scans the split pieces from last to first and keeps the first piece whose end
            // matches either of two table entries; with one piece or no match, the full message is
            // kept.
            String[] split = message.split("");
            if (split.length > 1) {
                int length = split.length - 1;
                while (true) {
                    if (length >= 0) {
                        if (split[length].endsWith(STRINGS[1]) || split[length].endsWith(STRINGS[4])) {
                            message = split[length];
                            break;
                        }
                        length--;
                    } else {
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
        } catch (PatternSyntaxException e) {
        }
        // After the loop, i is the index of the matching entry, or crashes.length() if none
        // matched.
        int i = 0;
        JSONObject existing = null;
        try {
            // Look for an earlier record with the same stack trace
            while (i < crashes.length()) {
                JSONObject entry = crashes.optJSONObject(i);
                if (entry != null && stackTrace.equals(entry.getString(STRINGS[9]))) {
                    // A repeat of a known stack trace bumps its count, for example from 2 to 3,
                    // and refreshes its timestamp.
                    entry.put(STRINGS[0], entry.getInt(STRINGS[0]) + 1);
                    entry.put(STRINGS[2], System.currentTimeMillis());
                    existing = entry;
                    break;
                }
                i++;
            }
            // The match is removed and re-appended, keeping the array ordered by latest
            // occurrence: [A,B,C] with B repeated becomes [A,C,B].
            if (existing != null) {
                crashes = removeAt(crashes, i);
                crashes.put(existing);
            } else {
                JSONObject crash = new JSONObject();
                crash.put(STRINGS[2], System.currentTimeMillis());
                crash.put(STRINGS[9], stackTrace);
                crash.put(STRINGS[8], message);
                crash.put(STRINGS[0], 1);
                if (this.appContext != null || context != null) {
                    // Network type is looked up with the passed context, not appContext.
                    crash.put(STRINGS[3], PushUtil.getNetworkTypeName(context));
                }
                if (this.appContext != null) {
                    // Flag 1 is PackageManager.GET_ACTIVITIES; only the version fields are read
                    // from the result.
                    PackageInfo packageInfo = this.appContext.getPackageManager().getPackageInfo(this.appContext.getPackageName(), 1);
                    if (packageInfo != null) {
                        String versionName = packageInfo.versionName == null ? STRINGS[6] : packageInfo.versionName;
                        String versionCode = Integer.toString(packageInfo.versionCode);
                        crash.put(STRINGS[7], versionName);
                        crash.put(STRINGS[5], versionCode);
                    }
                }
                crashes.put(crash);
            }
        } catch (JSONException e) {
        } catch (PackageManager.NameNotFoundException e) {
        }
        // If a JSON or package lookup error occurs, the new entry is left out and the array is
        // returned as built so far.
        return crashes;
    }

    /**
     * Mode 0 is MODE_PRIVATE, which overwrites the file; I/O errors are ignored and nothing is
     * saved.
     */
    private static void saveCrashes(Context context, JSONArray array) {
        String json = array.toString();
        if (json != null && json.length() > 0 && context != null) {
            try {
                FileOutputStream openFileOutput = context.openFileOutput(STRINGS[10], 0);
                openFileOutput.write(json.getBytes());
                openFileOutput.flush();
                openFileOutput.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reads the whole file in 1 KB chunks; any failure, including invalid JSON, yields null.
     */
    private static JSONArray readCrashes(Context context) {
        File file = new File(context.getFilesDir(), STRINGS[10]);
        if (file.exists()) {
            try {
                FileInputStream openFileInput = context.openFileInput(STRINGS[10]);
                byte[] bytes = new byte[1024];
                StringBuffer stringBuffer = new StringBuffer();
                while (true) {
                    int read = openFileInput.read(bytes);
                    if (read == -1) {
                        break;
                    }
                    stringBuffer.append(new String(bytes, 0, read));
                }
                if (stringBuffer.toString().length() > 0) {
                    return new JSONArray(stringBuffer.toString());
                }
                return null;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static void clearCrashes(Context context) {
        if (context != null) {
            File file = new File(context.getFilesDir(), STRINGS[10]);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Copies every element except index i into a new array; an out-of-range i yields a full copy.
     */
    private static JSONArray removeAt(JSONArray array, int i) {
        if (array == null) {
            return null;
        }
        JSONArray result = new JSONArray();
        for (int index = 0; index < array.length(); index++) {
            if (index != i) {
                try {
                    result.put(array.get(index));
                } catch (JSONException e) {
                }
            }
        }
        return result;
    }

    public final void init(Context context) {
        // This context is used by recordException and uncaughtException for all file access.
        this.appContext = context;
        if (this.previousHandler == null) {
            this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.enabled = true;
    }

    public final void recordException(Throwable th, String str) {
        // Does nothing before init, so early exceptions are not recorded.
        if (this.enabled && this.appContext != null) {
            JSONArray crashes = appendCrash(this.appContext, th, str);
            // The file is deleted and then rewritten in full with the merged array.
            clearCrashes(this.appContext);
            saveCrashes(this.appContext, crashes);
        }
    }

    public final JSONObject getCrashReport(Context context) {
        // Returns null when disabled or when no readable history exists.
        if (!this.enabled) {
            return null;
        }
        JSONArray crashes = readCrashes(context);
        if (crashes == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(STRINGS[15], crashes);
            jSONObject.put(STRINGS[13], PushConfig.getConfigValue());
            jSONObject.put(STRINGS[11], STRINGS[12]);
            jSONObject.put(STRINGS[14], PushUtil.getNetworkTypeName(context));
        } catch (JSONException e) {
        }
        return jSONObject;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Runs regardless of the enabled flag, with an empty message prefix.
        JSONArray crashes = appendCrash(this.appContext, th, "");
        clearCrashes(this.appContext);
        saveCrashes(this.appContext, crashes);
        // The identity check keeps the handler from delegating to itself; after delegation the
        // throwable is rethrown wrapped in a RuntimeException.
        if (this.previousHandler != this) {
            this.previousHandler.uncaughtException(thread, th);
        }
        throw new RuntimeException(th);
    }

    // Decodes the obfuscated string table
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        // Each character is XORed with one of five values chosen by its position modulo 5, and the
        // result is interned.
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int keyIndex = pos % 5;
                chars[pos] = (char) (chars[pos] ^ (keyIndex == 0 ? 96 : keyIndex == 1 ? 107 : keyIndex == 2 ? 109 : keyIndex == 3 ? 127 : 37));
                pos++;
            } while (pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }
}
