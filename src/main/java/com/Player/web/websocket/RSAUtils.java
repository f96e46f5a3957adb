/*
 * Converts strings to Base64 RSA ciphertext and back, using RSA/ECB/PKCS1Padding, and splits the
 * data into blocks that fit one RSA operation. Each public string method first creates the shared
 * UmProtocol in Newstreamparser if it is still null and reads key text from it. It then turns
 * every "-1-" marker in that text into a carriage return, parses the result into a key, runs the
 * block loop, and passes the bytes through Base64Utils. The net-data pair uses the same net public
 * key both ways. The local-data pair encrypts with the local public key and decrypts with the
 * local private key. Private helpers can also read PEM-style key text from a stream, parse it, and
 * print key parameters.
 */
package com.Player.web.websocket;

import com.stream.UmProtocol;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtils {
	/**
	 * Algorithm name passed to KeyFactory when both public and private keys are parsed.
	 */
	private static String ALGORITHM = "RSA";
	/**
	 * Sized for a 1024-bit key: each RSA block is 128 bytes, and PKCS#1 v1.5 padding takes 11 of
	 * them, which leaves 117 bytes of plaintext per block.
	 */
	private static final int ENCRYPT_BLOCK_SIZE = 117;
	private static final int DECRYPT_BLOCK_SIZE = 128;
	public static final int HTTP_ENCRYPT_RSA = 2;
	public static final int HTTP_ENCRYPT_NONE = 1;
	public final static int RSA_TYPE_NET_DATA_KEY = 0;
	public final static int RSA_TYPE_LOCAL_DATA_KEY = 1;
	/**
	 * Created on first use by any public conversion method and then reused by every later call, so
	 * all of them read keys from one UmProtocol instance.
	 */
	public static com.stream.UmProtocol Newstreamparser;

	/**
	 * Base64-decodes the input, decrypts it block by block with the net-data public key, and
	 * builds a String with the platform default charset.
	 */
	public static String NetDataDecryptWithRSA(String data) throws Exception {
		if (com.Player.web.websocket.RSAUtils.Newstreamparser == null) {
			com.Player.web.websocket.RSAUtils.Newstreamparser = new com.stream.UmProtocol();
		}
		byte[] decrypted = com.Player.web.websocket.RSAUtils.decryptByPublicKey(com.Player.web.websocket.RSAUtils
				.parsePublicKey(com.Player.web.websocket.RSAUtils.Newstreamparser.GetNetDataRsaPublicKey().replace(
						"-1-", "\r")), com.Player.web.websocket.Base64Utils.decode(data));
		return new String(decrypted);
	}

	/**
	 * Encrypts the default-charset bytes of data with the net-data public key and returns Base64
	 * text. NetDataDecryptWithRSA reverses it with the same key.
	 */
	public static String NetDataEncryptWithRSA(String data) throws Exception {
		if (com.Player.web.websocket.RSAUtils.Newstreamparser == null) {
			com.Player.web.websocket.RSAUtils.Newstreamparser = new com.stream.UmProtocol();
		}
		byte[] encrypted = com.Player.web.websocket.RSAUtils.encryptByPublicKey(com.Player.web.websocket.RSAUtils
				.parsePublicKey(com.Player.web.websocket.RSAUtils.Newstreamparser.GetNetDataRsaPublicKey().replace(
						"-1-", "\r")), data.getBytes());
		return com.Player.web.websocket.Base64Utils.encode(encrypted);
	}

	/**
	 * Base64-decodes the key text as an X.509 SubjectPublicKeyInfo structure. Each checked
	 * failure, and a NullPointerException from null text, is rethrown as a plain Exception whose
	 * message tells which case occurred.
	 */
	private static PublicKey parsePublicKey(String keyText) throws Exception {
		PublicKey publicKey;
		try {
			publicKey = (RSAPublicKey) KeyFactory.getInstance(com.Player.web.websocket.RSAUtils.ALGORITHM).generatePublic(
					new X509EncodedKeySpec(com.Player.web.websocket.Base64Utils.decode(keyText)));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new Exception("无此算法");
		} catch (java.security.spec.InvalidKeySpecException e) {
			throw new Exception("公钥非法");
		} catch (NullPointerException e) {
			throw new Exception("公钥数据为空");
		}
		return publicKey;
	}

	/**
	 * Same as parsePublicKey, but the decoded bytes are read as a PKCS#8 private key.
	 */
	private static PrivateKey parsePrivateKey(String keyText) throws Exception {
		try {
			PrivateKey privateKey = (RSAPrivateKey) KeyFactory.getInstance(com.Player.web.websocket.RSAUtils.ALGORITHM).generatePrivate(
					new PKCS8EncodedKeySpec(com.Player.web.websocket.Base64Utils.decode(keyText)));
			return privateKey;
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new Exception("无此算法");
		} catch (java.security.spec.InvalidKeySpecException e) {
			throw new Exception("私钥非法");
		} catch (NullPointerException e) {
			throw new Exception("私钥数据为空");
		}
	}

	// Reads the key body, skipping lines that start with '-' (PEM header/footer)
	private static String readKeyBody(InputStream stream) throws IOException {
		String line = null;
		// Each kept line is followed by '\r', which gives the same layout as the "-1-" to
		// carriage-return replacement used on the protocol key text.
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		while (true) {
			line = reader.readLine();
			if (line == null) {
				break;
			}
			// 45 is '-', so the PEM BEGIN and END lines are dropped and only the Base64 body is
			// kept.
			if (line.charAt(0) != 45) {
				builder.append(line);
				builder.append('\r');
			}
		}
		return builder.toString();
	}

	public static byte[] decryptByPrivateKey(PrivateKey key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// Mode 2 is Cipher.DECRYPT_MODE.
		cipher.init(2, key);
		int length = data.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offset = 0;
		int blockIndex = 0;
		// Input is cut into 128-byte ciphertext blocks, and the plaintext of each is appended in
		// order. For example, 384 bytes decrypt as three blocks at offsets 0, 128 and 256. Empty
		// input skips the loop and returns an empty array.
		while ((length - offset) > 0) {
			byte[] block;
			if ((length - offset) > 128) {
				block = cipher.doFinal(data, offset, 128);
			} else {
				block = cipher.doFinal(data, offset, (length - offset));
			}
			out.write(block, 0, block.length);
			blockIndex++;
			// The offset is recomputed from the block count, so each block starts at an exact
			// multiple of 128.
			offset = blockIndex * 128;
		}
		byte[] result = out.toByteArray();
		out.close();
		return result;
	}

	public static byte[] decryptByPublicKey(PublicKey key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// Decrypts with a public key, which pairs with data that was encrypted using the matching
		// private key.
		cipher.init(2, key);
		int length = data.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offset = 0;
		int blockIndex = 0;
		while ((length - offset) > 0) {
			byte[] block;
			if ((length - offset) > 128) {
				block = cipher.doFinal(data, offset, 128);
			} else {
				block = cipher.doFinal(data, offset, (length - offset));
			}
			out.write(block, 0, block.length);
			blockIndex++;
			offset = blockIndex * 128;
		}
		byte[] result = out.toByteArray();
		out.close();
		return result;
	}

	public static byte[] encryptByPublicKey(PublicKey key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// Mode 1 is Cipher.ENCRYPT_MODE.
		cipher.init(1, key);
		int length = data.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offset = 0;
		int blockIndex = 0;
		while ((length - offset) > 0) {
			byte[] block;
			// Plaintext is taken 117 bytes at a time, and each block becomes a 128-byte
			// ciphertext. For example, 300 bytes split as 117, 117 and 66, giving 384 bytes of
			// output that the decrypt loops then read back as three 128-byte blocks.
			if ((length - offset) > 117) {
				block = cipher.doFinal(data, offset, 117);
			} else {
				block = cipher.doFinal(data, offset, (length - offset));
			}
			out.write(block, 0, block.length);
			blockIndex++;
			offset = blockIndex * 117;
		}
		byte[] result = out.toByteArray();
		out.close();
		return result;
	}

	/**
	 * Uses the local private key, so it reverses localDataEncryptWithRSA(String), which encrypts
	 * with the local public key from the same UmProtocol.
	 */
	public static String localDataDecryptWithRSA(String data) throws Exception {
		if (com.Player.web.websocket.RSAUtils.Newstreamparser == null) {
			com.Player.web.websocket.RSAUtils.Newstreamparser = new com.stream.UmProtocol();
		}
		byte[] decrypted = com.Player.web.websocket.RSAUtils.decryptByPrivateKey(com.Player.web.websocket.RSAUtils
				.parsePrivateKey(com.Player.web.websocket.RSAUtils.Newstreamparser.GetLocalDataRsaPrivateKey()
						.replace("-1-", "\r")), com.Player.web.websocket.Base64Utils.decode(data));
		return new String(decrypted);
	}

	public static String localDataEncryptWithRSA(String data) throws Exception {
		if (com.Player.web.websocket.RSAUtils.Newstreamparser == null) {
			com.Player.web.websocket.RSAUtils.Newstreamparser = new com.stream.UmProtocol();
		}
		byte[] encrypted = com.Player.web.websocket.RSAUtils.encryptByPublicKey(com.Player.web.websocket.RSAUtils
				.parsePublicKey(com.Player.web.websocket.RSAUtils.Newstreamparser.GetLocalDataRsaPublicKey().replace(
						"-1-", "\r")), data.getBytes());
		return com.Player.web.websocket.Base64Utils.encode(encrypted);
	}

	/**
	 * Uses a fixed key literal written in the code instead of key text from UmProtocol, although
	 * the protocol object is still created when missing. The literal is passed to parsePublicKey
	 * without any "-1-" replacement.
	 */
	public static String localDataEncryptWithRSASCS(String data) throws Exception {
		if (com.Player.web.websocket.RSAUtils.Newstreamparser == null) {
			com.Player.web.websocket.RSAUtils.Newstreamparser = new com.stream.UmProtocol();
		}
		byte[] encrypted = com.Player.web.websocket.RSAUtils.encryptByPublicKey(
				com.Player.web.websocket.RSAUtils
						.parsePublicKey("MIGeMA0GCSqGSIb3DQEBAQUAA4GMADCBiAKBgHNfCqFXNMTpJaFwQdgFBhnRLBPi\nZS3aKgcqHFA0Z6kq/XsPWcdivKXGlOzBOwPC8GF09bmgHTdvirAn2LSiIPk7+w2m\nC6zgNEAInwNbd2vvacktY3JUlvr6Qw8wat6nK9eB2vbM/mEWc/NdvxEvW4K5oso9\nCqvG1TLxVrhEi8tPAgMBAAE="),
				data.getBytes());
		return com.Player.web.websocket.Base64Utils.encode(encrypted);
	}

	/**
	 * Uses the caller's key text exactly as given, with no "-1-" replacement, so it must already
	 * be Base64 X.509 key data.
	 */
	public static String localDataEncryptWithRSA(String data, String publicKeyText) throws Exception {
		if (com.Player.web.websocket.RSAUtils.Newstreamparser == null) {
			com.Player.web.websocket.RSAUtils.Newstreamparser = new com.stream.UmProtocol();
		}
		byte[] encrypted = com.Player.web.websocket.RSAUtils.encryptByPublicKey(
				com.Player.web.websocket.RSAUtils.parsePublicKey(publicKeyText), data.getBytes());
		return com.Player.web.websocket.Base64Utils.encode(encrypted);
	}

	/**
	 * Reads the key body from a PEM-style stream and parses it. An IOException, or a
	 * NullPointerException raised here, is rethrown as a plain Exception about the stream.
	 */
	private static PublicKey loadPublicKey(InputStream stream) throws Exception {
		PublicKey publicKey;
		try {
			publicKey = com.Player.web.websocket.RSAUtils.parsePublicKey(com.Player.web.websocket.RSAUtils.readKeyBody(stream));
		} catch (IOException e) {
			throw new Exception("公钥数据流读取错误");
		} catch (NullPointerException e) {
			throw new Exception("公钥输入流为空");
		}
		return publicKey;
	}

	/**
	 * Private-key version of loadPublicKey, with the body parsed as PKCS#8.
	 */
	private static PrivateKey loadPrivateKey(InputStream stream) throws Exception {
		PrivateKey privateKey;
		try {
			privateKey = com.Player.web.websocket.RSAUtils.parsePrivateKey(com.Player.web.websocket.RSAUtils.readKeyBody(stream));
		} catch (IOException e) {
			throw new Exception("私钥数据读取错误");
		} catch (NullPointerException e) {
			throw new Exception("私钥输入流为空");
		}
		return privateKey;
	}

	/**
	 * Prints the bit length and value of the modulus and public exponent to standard output. The
	 * cast requires an RSA key.
	 */
	private static void printPublicKey(PublicKey key) {
		RSAPublicKey rsaKey = ((RSAPublicKey) key);
		System.out.println("----------RSAPublicKey----------");
		System.out.println(new StringBuilder().append("Modulus.length=").append(rsaKey.getModulus().bitLength())
				.toString());
		System.out.println(new StringBuilder().append("Modulus=").append(rsaKey.getModulus().toString()).toString());
		System.out.println(new StringBuilder().append("PublicExponent.length=")
				.append(rsaKey.getPublicExponent().bitLength()).toString());
		System.out.println(new StringBuilder().append("PublicExponent=").append(rsaKey.getPublicExponent().toString())
				.toString());
		return;
	}

	private static void printPrivateKey(PrivateKey key) {
		RSAPrivateKey rsaKey = ((RSAPrivateKey) key);
		System.out.println("----------RSAPrivateKey ----------");
		System.out.println(new StringBuilder().append("Modulus.length=").append(rsaKey.getModulus().bitLength())
				.toString());
		System.out.println(new StringBuilder().append("Modulus=").append(rsaKey.getModulus().toString()).toString());
		System.out.println(new StringBuilder().append("PrivateExponent.length=")
				.append(rsaKey.getPrivateExponent().bitLength()).toString());
		System.out.println(new StringBuilder().append("PrivatecExponent=").append(rsaKey.getPrivateExponent().toString())
				.toString());
		return;
	}
}
