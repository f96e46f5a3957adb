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

    private static IvParameterSpec toIvParameterSpec(String str) {
        return new IvParameterSpec(str.getBytes());
    }

    private static byte[] encryptWithPkcs5(byte[] bArr, byte[] bArr2) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher instance = Cipher.getInstance(AES_CBC_PKCS5_PADDING);
        instance.init(1, secretKeySpec, toIvParameterSpec(getIvKey()));
        return instance.doFinal(bArr2);
    }

    private static byte[] decryptWithPkcs7(byte[] bArr, byte[] bArr2) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher instance = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        instance.init(2, secretKeySpec, toIvParameterSpec(getIvKey()));
        return instance.doFinal(bArr2);
    }

    public static String decrypt(String str, String str2) throws Exception {
        return new String(decryptWithPkcs7(str.getBytes(), toByte(str2)));
    }

    public static String encrypt(String str, String str2) throws Exception {
        return toHex(encryptWithPkcs7(str.getBytes(), str2.getBytes()));
    }

    public static String encrypt128(String str, String str2) throws Exception {
        return toHex(encryptWithPkcs5(str.getBytes(), str2.getBytes()));
    }

    public static byte[] encrypt2(String str, String str2) throws Exception {
        return encryptWithPkcs7(str.getBytes(), str2.getBytes());
    }

    public static String encryptCloudData(String str, String userName, int loginRole, String manageName) {

        JSONObject formData = new JSONObject();
        formData.put("k", str);
       formData.put("u", userName);
       formData.put("ct", loginRole);
       formData.put("cid", manageName);
       formData.put("t", String.valueOf(System.currentTimeMillis() / 1000));
        //加密
        String encryptPassword = "";
        String firstPW = MD5Util.stringToMD5(str).substring(8, 24);
        try {
            encryptPassword = AesEncryptionUtil.encrypt128(firstPW, formData.toJSONString());
            Log.d("encryptRequestKey", "encryptPassword size:" + firstPW.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptPassword;
    }

    public static String encryptDevId(String str, int i, String str2, String str3, String str4, int i2) {
        String substring = MD5Util.stringToMD5(str + SEPARATOR + str2 + SEPARATOR + str3 + SEPARATOR + str4 + SEPARATOR + i2 + i).substring(8, 29);
        if (str.length() <= 5) {
            str = "1000000" + str;
        }
        String str32 = "did" + i + substring + str.substring(str.length() - 5);
        System.out.println("encryptDevId:" + str32 + ",length=" + str32.length());
        return str32;
    }

    public static String encryptPassword(String str, int i, String str2, String str3as) {
        String stringToMD5 = MD5Util.stringToMD5(str + CRLF + i + CRLF + str2);
        String str2as = (System.currentTimeMillis() / 1000) + CRLF + str3as;
        String encrypt = "";
        try {
            encrypt = encrypt(stringToMD5, str2as);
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
    public static String encryptUser(String str, int i, String str2) {
        String substring = MD5Util.stringToMD5(str + SEPARATOR + str2 + SEPARATOR + i).substring(8, 29);
        if (str.length() <= 5) {
            str = "1000000" + str;
        }
        return "uid" + i + substring + str.substring(str.length() - 5);
    }

    public static String fromHex(String str) {
        return new String(toByte(str));
    }

    public static String getIvKey() throws NoSuchFieldException, IllegalAccessException {
        return (String) AesEncryptionUtil.class.getDeclaredField("a").get(null);
    }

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

    private static byte[] generateAesKey(byte[] bArr) throws Exception {
        KeyGenerator instance = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom;
        if (Build.VERSION.SDK_INT >= 17) {
            secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            secureRandom = SecureRandom.getInstance("SHA1PRNG");

        }
        secureRandom.setSeed(bArr);
        instance.init(256, secureRandom);
        return instance.generateKey().getEncoded();
    }

    private static byte[] encryptWithPkcs7(byte[] bArr, byte[] bArr2) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher instance = Cipher.getInstance(AES_CBC_PKCS7_PADDING);
        instance.init(1, secretKeySpec, toIvParameterSpec(getIvKey()));
        return instance.doFinal(bArr2);
    }


    public static String encryptDevId(String str, int i, String str2, int i2, String str3, String str4,int phontype) {
        String substring = MD5Util.stringToMD5(str + "|" + str2 + "|" + str3 + "|" + str4 + "|" + i2 + "|" + phontype+ i).substring(8, 29);
        if (str.length() <= 5) {
            str = "1000000" + str;
        }
        String str32 = "did" + i + substring + str.substring(str.length() - 5);
        System.out.println("encryptDevId:" + str32 + ",length=" + str32.length());
        return str32;
    }

    private static void appendHexByte(StringBuffer stringBuffer, byte b) {
        stringBuffer.append(HEX_CHARS.charAt((b >> 4) & 15));
        stringBuffer.append(HEX_CHARS.charAt(b & 15));
    }
}
