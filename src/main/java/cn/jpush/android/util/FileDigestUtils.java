/*
 * Checks a local file against an expected hexadecimal digest. verifyFileDigest calls digestToHex,
 * which calls computeFileDigest. computeFileDigest streams the file through a MessageDigest whose
 * algorithm is named by STRINGS[4]. digestToHex then turns the bytes into lowercase hex for a
 * string comparison.
 */
package cn.jpush.android.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileDigestUtils {

    private static final String[] STRINGS = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };

    // 按字符位置循环异或还原常量字符串
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 82;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * 校验本地文件摘要是否与给定摘要一致，给定摘要为空时直接通过
     *
     * @param digest 期望的十六进制摘要
     * @param file   本地待摘要文件
     */
    public static boolean verifyFileDigest(String digest, File file) {
        new StringBuilder(STRINGS[1]).append(digest);
        Logger.debug();
        // A null or empty expected digest accepts any file, including one that does not exist.
        if (digest == null || "".equals(digest)) {
            new StringBuilder(STRINGS[3]).append(digest).append(STRINGS[2]);
            Logger.debug();
            return true;
        }
        // A missing file or a zero-length file fails before any hashing is done.
        if (!file.exists() || file.length() == 0) {
            return false;
        }
        String fileDigest = digestToHex(file);
        new StringBuilder(STRINGS[0]).append(fileDigest);
        Logger.debug();
        // The comparison is a case-sensitive equals, so the expected digest must be lowercase hex
        // as digestToHex produces it. An empty result from a failed read also fails here.
        if (fileDigest == null || "".equals(fileDigest)
                || !fileDigest.equals(digest)) {
            Logger.debug();
            return false;
        }
        Logger.debug();
        return true;
    }

    private static byte[] computeFileDigest(File inputFile) {
        // Reading in 1024-byte chunks keeps memory use the same whatever the file size.
        byte[] buffer = new byte[1024];
        int read;
        MessageDigest digester;
        InputStream input = null;
        try {
            input = new FileInputStream(inputFile);
            digester = MessageDigest.getInstance(STRINGS[4]);
            do {
                read = input.read(buffer);
                // Only positive counts are fed to the digest, and the loop ends when read returns
                // -1 at the end of the stream.
                if (read > 0) {
                    digester.update(buffer, 0, read);
                }
            } while (read != -1);
        } catch (Exception ex) {
            Logger.error();
            // Any failure, including an unknown algorithm name, returns null.
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Logger.error();
                // Because this return is inside finally, a failure while closing returns null even
                // after a complete read.
                return null;
            }
        }
        return digester.digest();
    }

    private static String digestToHex(File inputFile) {
        byte[] digest = computeFileDigest(inputFile);
        String result = "";
        // A null digest leaves the result as "".
        if (digest != null && digest.length > 0) {
            for (int i = 0; i < digest.length; i++) {
                // & 0xff maps signed bytes to 0..255, and adding 0x100 forces three hex digits;
                // substring(1) then keeps the leading zero. For example, 0x0A becomes 266, which
                // is "10a" and then "0a", and -1 becomes 255 + 256, which is "1ff" and then "ff".
                result += Integer
                        .toString((digest[i] & 0xff) + 0x100, 16)
                        .substring(1);
            }
        }
        return result;
    }

}
