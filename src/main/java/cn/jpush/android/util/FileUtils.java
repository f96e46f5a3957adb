/*
 * Static helpers that write a string or byte array to a path, replacing any earlier contents, read
 * trimmed non-blank lines from a stream, cut a string at the last occurrence of a marker, and
 * delete a file or directory tree. The decodedStrings constants are built once at class load by
 * decode1, and the string writer and line reader both use the first one as the character set name.
 * Failures in those two methods are logged and turned into false or a partial list instead of
 * being thrown.
 */
package cn.jpush.android.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class FileUtils {
    /**
     * Index 0 is the charset name for encoding and decoding, indexes 1 and 2 build a log message,
     * and index 3 is the message for a missing context.
     */
    private static final String[] decodedStrings = new String[]{(decode1("")), (decode1(""))
            , (decode1("")), (decode1(""))};


    public static boolean writeStringToFile(String lp, String content, Context context) {
        // A null context is rejected before the other checks, so it throws even when the path or
        // content is empty.
        if (context == null) throw new IllegalArgumentException(decodedStrings[3] );
        new StringBuilder(decodedStrings[1]).append(lp).append(decodedStrings[2]).append(content);Logger2.verbose();
        // Empty path or content returns false without touching the file system.
        if (TextUtils.isEmpty(lp) || TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            File file = new File(lp);
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening without append truncates, so the file ends up holding exactly the new bytes.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(content.getBytes(decodedStrings[0]));
                fos.flush();
            } finally {
                // Closing in finally releases the file even when write or flush throws; that
                // exception then reaches the catch below and the method returns false.
                fos.close();
            }
            return true;

        } catch (IOException e) {
            Logger2.error();
        }
        return false;
    }

    /**
     * Unlike writeStringToFile, I/O errors reach the caller, and the finally only closes the
     * stream. An empty array returns false, and a null array throws NullPointerException at the
     * length check.
     */
    public static boolean writeBytesToFile(String path, byte[] content) throws IOException {
        if (TextUtils.isEmpty(path) || content.length <= 0) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.flush();
            return true;

        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Returns the tail from the last marker onward, marker included, only when the marker is found
     * past index 0 and is not the final character; otherwise the empty string.
     */
    public static String substringFromLastMarker(String url) {
        String result = "";
        if (!StringUtils.isEmpty(url)) {
            int markerIndex = url.lastIndexOf("");
            int len = url.length();
            if (markerIndex > 0 && markerIndex + 1 != len) {
                result = url.substring(markerIndex, url.length());
            }
        }
        return result;
    }

    /**
     * Takes everything after the last marker; when the marker is absent lastIndexOf gives -1, so
     * the whole string comes back.
     */
    public static String substringAfterLastMarker(String url) {
        String result = "";
        if (StringUtils.isEmpty(url)) {
            return result;
        }
        int markerIndex = url.lastIndexOf("");
        result = url.substring(markerIndex + 1, url.length());
        return result;
    }

    /**
     * Children are removed depth-first before the path itself, because File.delete fails on a
     * non-empty directory. A missing path is a no-op.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File f : files) {
                    deleteFile(f.getAbsolutePath());
                    f.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * Every line is trimmed and empty ones are dropped, so a whitespace-only line never reaches
     * the list. On any exception the lines read so far are returned.
     */
    public static ArrayList<String> readLines(InputStream in) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            InputStreamReader isr = new InputStreamReader(in, decodedStrings[0]);
            BufferedReader reader = new BufferedReader(isr, 1024 * 2);
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!"".equals(line)) {
                    list.add(line);
                }
            }
            isr.close();
            reader.close();

        } catch (Exception e) {
            e.getMessage();
            Logger2.warn();
        }
        return list;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5; for example index 7 falls in
     * case 2 and uses 94. Interning lets equal results share one instance.
     */
    private static String decode1(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 55;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
