/*
 * Declares the native 3DES, AES, RSA, Base64 and MD5 entry points, all working on Strings. They
 * are protected, so same-package callers such as CryptoUtil can reach them.
 */
package com.pritavex.tool;

public class EncAndDecLib {
	static{
		// No catch is used, so a missing library throws out of class initialization. If
		// ESEncAndDec fails to load, secret is never attempted.
		System.loadLibrary("ESEncAndDec");
		System.loadLibrary("secret");
	}

	protected native	String encrypt3DES(String key,String iv,String src,int flag);
	protected native	String decrypt3DES(String key,String iv,String src,int flag);
	
	protected native	String encodeAES(String key,String iv,String src,int encode);
	protected native	String decodeAES(String key,String iv,String src,int encode);
	
	protected native	String encryptRSA(String key,String iv,String src,int flag);
	protected native	String decryptRSA(String key,String iv,String src,int flag);
	
	protected native	String encryptBase64(String src);
	protected native	String decryptBase64(String src);
	
	protected native	String MD5(String data);
}
