/*
 * Builds login credentials and device or user identifiers for the web client. Most credential
 * builders join their inputs with CRLF, derive an AES key from an MD5Util digest, encrypt with
 * AES-CBC and return the ciphertext as uppercase hex, or an empty string if any step throws;
 * encryptPasswordSCS hands its joined text to RSAUtils instead. Identifier builders keep a
 * 21-character slice of a digest and wrap it in a prefix and the last five characters of an ID.
 * Each of the three cipher helpers takes its IV from getIvKey, which reads field a by reflection.
 */
package com.Player.web.websocket;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptionUtil {
    private static final String AES_CBC_PKCS7_PADDING = "AES/CBC/PKCS7Padding";
    private static final String AES_CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";
    private static final String CRLF = "\r\n";
    private static final String SEPARATOR = "|";
    // read by name in getIvKey()
    private static final String a = "0000000000000000";
    private static final String HEX_CHARS = "0123456789ABCDEF";

    /**
     * getBytes uses the platform default charset; AES-CBC needs exactly a 16-byte IV or
     * Cipher.init throws.
     */
    private static IvParameterSpec toIvParameterSpec(String str) {
        return new IvParameterSpec(str.getBytes());
    }

    private static byte[] encryptWithPkcs5(byte[] key, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
        // encrypt128 is the only caller of this PKCS5Padding variant.
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, toIvParameterSpec(getIvKey()));
        return cipher.doFinal(data);
    }

    private static byte[] decryptWithPkcs7(byte[] key, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, toIvParameterSpec(getIvKey()));
        return cipher.doFinal(data);
    }

    /**
     * Reverses encrypt: toByte turns the hex into bytes, which are decrypted with the same key
     * bytes and IV; bad padding from a wrong key or altered hex makes doFinal throw to the caller.
     */
    public static String decrypt(String key, String hex) throws Exception {
        return new String(decryptWithPkcs7(key.getBytes(), toByte(hex)));
    }

    public static String encrypt(String key, String text) throws Exception {
        return toHex(encryptWithPkcs7(key.getBytes(), text.getBytes()));
    }

    public static String encrypt128(String key, String text) throws Exception {
        return toHex(encryptWithPkcs5(key.getBytes(), text.getBytes()));
    }

    /**
     * Returns the raw cipher bytes, not hex.
     */
    public static byte[] encrypt2(String key, String text) throws Exception {
        return encryptWithPkcs7(key.getBytes(), text.getBytes());
    }

    /**
     * Packs the fields as JSON under the short keys k, u, ct, cid and t (Unix seconds as a
     * string), then encrypts with encrypt128 using characters 8 to 23 of the appId digest as key;
     * 16 single-byte characters give a 128-bit key. Returns "" on failure.
     */
    public static String encryptCloudData(String appId, String userName, int loginRole, String manageName) {

        JSONObject formData = new JSONObject();
        formData.put("k", appId);
       formData.put("u", userName);
       formData.put("ct", loginRole);
       formData.put("cid", manageName);
       formData.put("t", String.valueOf(System.currentTimeMillis() / 1000));
        //加密
        String encryptPassword = "";
        String firstPW = MD5Util.stringToMD5(appId).substring(8, 24);
        try {
            encryptPassword = AesEncryptionUtil.encrypt128(firstPW, formData.toJSONString());
            Log.d("encryptRequestKey", "encryptPassword size:" + firstPW.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptPassword;
    }

    public static String encryptDevId(String appId, int type, String appKey, String nodeId, String umid, int channel) {
        // The digest input ends with channel and type appended with no separator between them,
        // e.g. channel 3 and type 1 give "...|31"; characters 8 to 28 (21 chars) are kept, and
        // this runs before appId is padded.
        String substring = MD5Util.stringToMD5(appId + SEPARATOR + appKey + SEPARATOR + nodeId + SEPARATOR + umid + SEPARATOR + channel + type).substring(8, 29);
        // Padding guarantees five characters for the tail slice: appId "42" becomes "100000042",
        // tail "00042"; with type 1 the id is "did1" plus 21 digest characters plus "00042", 30
        // characters in all.
        if (appId.length() <= 5) {
            appId = "1000000" + appId;
        }
        String devId = "did" + type + substring + appId.substring(appId.length() - 5);
        System.out.println("encryptDevId:" + devId + ",length=" + devId.length());
        return devId;
    }

    public static String encryptPassword(String customFlag, int clientType, String clientId, String password) {
        // The key is the digest of the three client fields joined by CRLF; the plaintext puts the
        // current Unix seconds before the password, so the output changes every second.
        String stringToMD5 = MD5Util.stringToMD5(customFlag + CRLF + clientType + CRLF + clientId);
        String plain = (System.currentTimeMillis() / 1000) + CRLF + password;
        String encrypt = "";
        try {
            encrypt = encrypt(stringToMD5, plain);
            Log.d("encryptPassword", "encryptPassword:" + encrypt + ",size:" + encrypt.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }

    /**
     * 交换机云服务加密
     */
    public static String encryptPasswordSCS(String devId, String password) {
        // devId, password and Unix seconds joined by CRLF are passed unhashed to RSAUtils; any
        // exception yields "".
        String stringToMD5 = devId + CRLF + password + CRLF + (System.currentTimeMillis() / 1000);
        String encrypt = "";
        try {
            encrypt = RSAUtils.localDataEncryptWithRSASCS(stringToMD5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }

    public static String encryptRequestKey(String devicedid, String clientid, String clienttype, String deviceinfo, int random, String superConn, String permi,String str,String str2) {
        // Seven fields joined by CRLF form the plaintext, with str2 last, while str and permi only
        // feed the key digest.
        String strdata = devicedid + CRLF+clientid+ CRLF+clienttype +
                CRLF+ deviceinfo +CRLF+ random +CRLF+superConn+ CRLF+str2;
        String stringToMD5 = MD5Util.stringToMD5(str + CRLF + permi);
        String encrypt = "";
        try {
            encrypt = encrypt(stringToMD5, strdata);

            Log.d("encryptRequestKey", "encryptPassword size:" + stringToMD5.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypt;
    }
    public static String encryptUser(String customFlag, int clientType, String clientId) {
        // Same scheme as encryptDevId with prefix uid: digest of customFlag|clientId|clientType,
        // characters 8 to 28, then the last five characters of customFlag, padded with 1000000
        // when it has five or fewer.
        String substring = MD5Util.stringToMD5(customFlag + SEPARATOR + clientId + SEPARATOR + clientType).substring(8, 29);
        if (customFlag.length() <= 5) {
            customFlag = "1000000" + customFlag;
        }
        return "uid" + clientType + substring + customFlag.substring(customFlag.length() - 5);
    }

    /**
     * Decodes the hex to bytes, then to text in the platform default charset.
     */
    public static String fromHex(String str) {
        return new String(toByte(str));
    }

    /**
     * Looks up the static field a reflectively, so renaming or removing that field makes every
     * cipher call throw NoSuchFieldException.
     */
    public static String getIvKey() throws NoSuchFieldException, IllegalAccessException {
        return (String) AesEncryptionUtil.class.getDeclaredField("a").get(null);
    }

    /**
     * Parses two hex digits per byte, upper or lower case; an odd trailing character is dropped
     * and a non-hex pair throws NumberFormatException. Example: "0aFF" gives {10, -1}, since 255
     * narrows to -1.
     */
    public static byte[] toByte(String str) {
        int length = str.length() / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            bArr[i] = Integer.valueOf(str.substring(i * 2, (i * 2) + 2), 16).byteValue();
        }
        return bArr;
    }

    public static String toHex(String str) {
        return toHex(str.getBytes());
    }

    /**
     * Emits two uppercase digits per byte; null gives "".
     */
    public static String toHex(byte[] bArr) {
        if (bArr == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            appendHexByte(stringBuffer, bArr[i]);
        }
        return stringBuffer.toString();
    }

    private static byte[] generateAesKey(byte[] seed) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            secureRandom = SecureRandom.getInstance("SHA1PRNG");

        }
        secureRandom.setSeed(seed);
        keyGenerator.init(256, secureRandom);
        return keyGenerator.generateKey().getEncoded();
    }

    private static byte[] encryptWithPkcs7(byte[] key, byte[] data) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, toIvParameterSpec(getIvKey()));
        return cipher.doFinal(data);
    }


    /**
     * In this overload channel comes fourth, and the digest joins channel and phontype with | and
     * then appends type directly, e.g. phontype 2 and type 1 give "...|21"; the id is built as in
     * the six-argument version.
     */
    public static String encryptDevId(String appId, int type, String appKey, int channel, String nodeId, String umid,int phontype) {
        String substring = MD5Util.stringToMD5(appId + "|" + appKey + "|" + nodeId + "|" + umid + "|" + channel + "|" + phontype+ type).substring(8, 29);
        if (appId.length() <= 5) {
            appId = "1000000" + appId;
        }
        String devId = "did" + type + substring + appId.substring(appId.length() - 5);
        System.out.println("encryptDevId:" + devId + ",length=" + devId.length());
        return devId;
    }

    /**
     * The & 15 mask strips the sign extension of negative bytes: -1 (0xFF) gives 'F' then 'F'.
     */
    private static void appendHexByte(StringBuffer stringBuffer, byte b) {
        stringBuffer.append(HEX_CHARS.charAt((b >> 4) & 15));
        stringBuffer.append(HEX_CHARS.charAt(b & 15));
    }
}
