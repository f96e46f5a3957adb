package com.stream;

/**
 * Stand-in for the Java face of the maker's native protocol library (P2P/relay client, cameras and
 * recorders, platform server, port server, smart home). Plain Java, no native library: the relay
 * client keeps its state here, and the RSA keys are fixed 1024-bit pairs made for this stand-in.
 */
public class UmProtocol {
	public static boolean saveModeisRun;
	public static String sDevVendorFlag = "";
	public static String CustomFlag = "";
	public static int clientFlagNum;
	public static boolean limitUmidLength;
	public static boolean isSetLegitSrvList;
	public static String[] legitSrvList;
	public static long hMonClient;
	static String vendorFlag = "";
	static String vendorName = "";

	/** Address that means a LAN-only client with no relay server. */
	static final String LAN_ONLY = "1.1.1.1";
	private static final String LOCAL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOfvhV7F4Jp8NGo8uHdQVhb5Aih49ZAke6WAnqLJNJ3hVm6tgyuxd3na1AfRpWssoLdPXFvPaEp+fV7W9+jfINDvbsn3i80LKzB58DBAyfLJ/5e85B9IOLdgtByOJa7p92EicVrb6NIDmteWTPUJ4ZiW+T36F+MJU7mnvFd3y9EwIDAQAB";
	private static final String LOCAL_PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAI5++FXsXgmnw0ajy4d1BWFvkCKHj1kCR7pYCeosk0neFWbq2DK7F3edrUB9Glayygt09cW89oSn59Xtb36N8g0O9uyfeLzQsrMHnwMEDJ8sn/l7zkH0g4t2C0HI4lrun3YSJxWtvo0gOa15ZM9QnhmJb5PfoX4wlTuae8V3fL0TAgMBAAECgYA83M6FJKglx5oImf1cpgbeTyBpHy2C/w5T8TaK5u8iJdFOXBBr2q1zUc2mNckCLutNaW9wPf2tO2oyXW+5xjcT6U+L20klJMAWiS/6Qcp+QUeGNvIPXuuMpxisdr9uh6+R/e06MvsQSf3EuSCDSujSqaXd7sUJt/7lvOCMICEOgQJBALN8uSD3xY01yfs17g6guhfBBgZCfDgs3EHdCn02EOQWt3Tn8x1TAyXxCn4bw8A86aifyUGr0156Q+wfmJtN+lkCQQDLPW2PbpkMRkzVCgK5h7JYM63k+M1DOdM/1oiDPej1/hV7hnfxwL6uuSyc2y+aOBdYgLSNZb/rRJ5QSYJh4O1LAkAq6mmBfnzX1MKktDJlgPy97UM5f/AfpmpLvURix+imAOCArW0t18lq6wVtPcpCTs43qWz/rMvvTSCsdqmQiMaRAkEAt7o/SdOUXalLmackEW5fRibpw707adNjailZXTNhXsejyfgkhBJXDoJtlxr6LHMaf7JSBiT+WwO8Dh511F/OgwJBAIRXuVHhsC2uQB++Wp/D2xeirVtxWfl9Ly41fLQEOVgTg3mAm+Tqz6x38J+nvAiYcrUGAW3bORQ6xiO2Vw1JN0k=";
	private static final String NET_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCprQDh6SSwObZO8I95vKKuqZEcwsjXTWlOmZsjiURHtkb6s28/RVz4s2srco39zFAkxKyI+9ZH18GrW4OphGZP1A0pr1eDiSz6L9tKQeav0zqkL2TgVFDjdx9KkpHyJg4OSbjs9VOOP3EvVDMTPfdWiLbE9/FcPjLEsdQao6Zj5wIDAQAB";
	static final String NET_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAKmtAOHpJLA5tk7wj3m8oq6pkRzCyNdNaU6ZmyOJREe2Rvqzbz9FXPizaytyjf3MUCTErIj71kfXwatbg6mEZk/UDSmvV4OJLPov20pB5q/TOqQvZOBUUON3H0qSkfImDg5JuOz1U44/cS9UMxM991aItsT38Vw+MsSx1BqjpmPnAgMBAAECgYAh3ec0ME3jYtGRthBdMxqhlDTjsblWyBvB1YUStb5MNgS623/T+CtTdLRqaqYOx24juKHbgbDGjDka09xWxJeK+MYFGXXbztVc64ov1LAHUWIbQYp/Vo6gAuzkdXk68LwmXWdrxiUV+9L2VY3TOdNaSIjSnfPqs93bMDKjIDyMyQJBAPxQPGwJ9wep+rf6uHP4UcedSUagdyU6a52qTP2Jp5ywmuxJmkb8TbFHHZrivjMkX1kn3KP06Kx5sKL6bb7fZHUCQQCsJ6qEvz9YkTD2sO2ShKrt5gbmioEoFRFKOS0NfnzzVjorZcnphjz0xdilhmjQsFLqD9CI7uBYd/x5gyD80OtrAkAA9mVknB0fIFzeesxdVOMq+cSfyljqAXELpuyoQvAqvtm4cQdvoeLB/F12i8rh8w+SDX7f+T0x+zzbQk1M3xlJAkArPt+f7ybribWCEtnrF3aUwlbzbNGbDwfD3G8L171tpzh/lFdPWVBQsK6GjiggXFrHv2dELrWeo62BnMYZnCW3AkEAgaTKITEiuGhVXf75Kdk0+gOgpTq2aiZotbU0NVVZLu7Vf+UsTN0gyqLkvPdxthw14cG8kZa9Kl2UNGlzm9BfgQ==";
	private static long nextHandle = 1;

	private String clientIp = "";
	private int p2pTimeout;
	private boolean privateTrans;
	private int privateTransMode;
	private final StringBuilder log = new StringBuilder();

	public static void SetVendorClientFlag(String flag, String name) {
		vendorFlag = flag;
		vendorName = name;
	}

	/** KeDa UMIDs need no offset in this stand-in: the UMID comes back as it was. */
	public static String kedaOffset(String umid) {
		return umid;
	}

	public synchronized long RTS_CreateClient(String ip, int port) {
		if (ip == null || ip.length() == 0) {
			return 0;
		}
		clientIp = ip;
		hMonClient = nextHandle++;
		log.append("create client ").append(ip).append(':').append(port).append('\n');
		return hMonClient;
	}

	public synchronized int RTS_DestroyClient() {
		log.append("destroy client ").append(clientIp).append('\n');
		clientIp = "";
		hMonClient = 0;
		return 0;
	}

	/** 2 = connected to the relay server; a LAN-only client never is. */
	public int QueryP2pServerConnState() {
		if (clientIp.length() == 0 || LAN_ONLY.equals(clientIp)) {
			return 0;
		}
		return 2;
	}

	public String CLTGetLogData(int level) {
		return log.toString();
	}

	public int SetLegitSrvList(boolean set, String[] list) {
		isSetLegitSrvList = set;
		legitSrvList = list;
		return 0;
	}

	public int SetDevP2pConnTimeout(int timeout) {
		p2pTimeout = timeout;
		return 0;
	}

	public int SetPrivateTrans(boolean on, int mode) {
		privateTrans = on;
		privateTransMode = mode;
		return 0;
	}

	public String GetLocalDataRsaPublicKey() {
		return LOCAL_PUBLIC_KEY;
	}

	public String GetLocalDataRsaPrivateKey() {
		return LOCAL_PRIVATE_KEY;
	}

	public String GetNetDataRsaPublicKey() {
		return NET_PUBLIC_KEY;
	}
}
