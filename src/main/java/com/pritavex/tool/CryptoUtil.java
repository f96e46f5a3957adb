/*
 * Wraps the native EncAndDecLib behind a lazily created singleton and gives each native operation
 * a guarded entry point. The AES, 3DES and RSA methods turn a null key or iv into "" and return
 * null without a native call when the input text is null or empty. The Base64 and MD5 methods
 * apply the same input check. Paired methods differ only in the int flag they pass down. For 3DES,
 * encrypt3DESAlt passes 0 while decrypt3DESAlt passes 1, so match calls by flag rather than by
 * name.
 */
package com.pritavex.tool;

public class CryptoUtil {
	
	/**
	 * Creating this instance runs EncAndDecLib's static library loading, so a missing native
	 * library surfaces on the first getInstance call.
	 */
	private EncAndDecLib lib;
	
	private static CryptoUtil util;
	
	private CryptoUtil(){
		lib = new EncAndDecLib();
	}
	
	public static CryptoUtil getInstance(){
		// Not synchronized; the instance is built on the first call that finds the field null.
		if (util == null) {
			util = new CryptoUtil();
		}
		
		return util;
	}

	public String encodeAES(String key,String iv,String str){
		if (key == null) key = "";
		if (iv == null) iv = "";
		// Callers must handle null for null or empty input, since nothing is encrypted in that
		// case.
		if (str == null || "".equals(str)) return null;	
		// encodeAES and encryptAES reach the same native method and differ only in this flag: 0
		// here, 1 in encryptAES.
		return lib.encodeAES(key, iv, str, 0);
	}
	
	public String encryptAES(String key,String iv,String str){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (str == null || "".equals(str)) return null;	
		return lib.encodeAES(key, iv, str, 1);
	}

	
	public String decodeAES(String key,String iv,String str){  
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (str == null || "".equals(str)) return null;	
		// Flag 0 mirrors encodeAES; decryptAES passes 1 to mirror encryptAES.
		return lib.decodeAES(key, iv, str, 0);
	}
	
	public String decryptAES(String key,String iv,String str){  
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (str == null || "".equals(str)) return null;	
		return lib.decodeAES(key, iv, str, 1);
	}

	public String encrypt3DESAlt(String key,String iv,String src){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.encrypt3DES(key, iv, src, 0);
	}
	
	public String encrypt3DES(String key,String iv,String src){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.encrypt3DES(key, iv, src, 1);
	}

	/**
	 * Passes 1, while decrypt3DES passes 0.
	 */
	public String decrypt3DESAlt(String key,String iv,String src){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.decrypt3DES(key, iv, src, 1);
	}
	
	public String decrypt3DES(String key,String iv,String src){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.decrypt3DES(key, iv, src, 0);
	}
	
	/**
	 * Both RSA Alt methods pass 0 and the plain RSA methods pass 1.
	 */
	public String decryptRSAAlt(String key,String iv,String src){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.decryptRSA(key, iv, src, 0);
	}
	
	public String decryptRSA(String key,String iv,String src){
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.decryptRSA(key, iv, src, 1);
	}
	
	public String encryptRSAAlt(String key,String iv,String src){  
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.encryptRSA(key, iv, src, 0);
	}
	
	public String encryptRSA(String key,String iv,String src){  
		if (key == null) key = "";
		if (iv == null) iv = "";
		if (src == null || "".equals(src)) return null;	
		return lib.encryptRSA(key, iv, src, 1);
	}
	
	/**
	 * Base64 and MD5 take no key or iv; only the empty-input check applies.
	 */
	public String encryptBase64(String src){
		if (src == null || "".equals(src)) {
			return null;
		}
		return lib.encryptBase64(src);
	}
	
	public String decryptBase64(String src){
		if (src == null || "".equals(src)) {
			return null;
		}
		return lib.decryptBase64(src);
	}

	public String md5Hash(String str){
		if (str == null || "".equals(str)) {
			return null;
		}
		return lib.MD5(str);
	}
}
