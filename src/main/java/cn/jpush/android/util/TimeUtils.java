/*
 * Formats the current time with the fixed pattern in dateFormatPattern. defaultTag is a public,
 * mutable string that is decoded once when the class loads.
 */
package cn.jpush.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {

    public static String defaultTag = decode("");

    private static final String dateFormatPattern = decode("");

    // 按字符位置循环异或还原常量字符串
    private static String decode(String encoded) {
        // Positions 1 and 2 share a key, so the key sequence for indexes 0 to 4 is 89, 69, 69,
        // 110, 3.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public static String getCurrentTime() {
        // A new SimpleDateFormat is made on every call because the class is not thread-safe. It
        // picks up the default locale and time zone at the moment of the call.
        SimpleDateFormat simpleDate = new SimpleDateFormat(dateFormatPattern);
        return simpleDate.format(new Date());
    }

}
