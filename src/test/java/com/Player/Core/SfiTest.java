/*
 * Builds file-operation orders, turns them into request bytes through PlayerClient, and checks
 * which responses are accepted. A read order (op 1) and a write order (op 2) each leave one
 * pending request, matched by session id and file name. The matching response uses that request
 * up, so the same response sent a second time is refused.
 */
package com.Player.Core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Player.Source.TFileOpOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SfiTest {

	/**
	 * Fills every field of a TFileOpOrder; read orders pass a null payload.
	 */
	static TFileOpOrder order(int op, int session, String file, int length, byte[] data) {
		TFileOpOrder order = new TFileOpOrder();
		order.iOpType = op;
		order.iSessionId = session;
		order.sFileName = file;
		order.iLength = length;
		order.pData = data;
		return order;
	}

	@Test
	public void ordersBecomeSfiFilesAndTheirAnswersAreChecked() {
		PlayerClient client = new PlayerClient();
		String sfi = new String(client.PlayerClient_SFIGetOpFileOrder(order(1, 7, "/cfg/a.ini", 16, null), 0),
				StandardCharsets.UTF_8);
		assertTrue(sfi.contains("file: /cfg/a.ini\r\n") && sfi.contains("length: 16\r\n"));
		byte[] content = new byte[32];
		// A wrong session (8) or a wrong file gives -1, and a length of 32 against the ordered 16
		// gives -4. The exact match returns 0, and repeating it afterwards gives -1.
		assertEquals(-1, client.PlayerClient_SFIReturnReadFileResp(8, 0, "/cfg/a.ini", content, 16));
		assertEquals(-1, client.PlayerClient_SFIReturnReadFileResp(7, 0, "/cfg/b.ini", content, 16));
		assertEquals(-4, client.PlayerClient_SFIReturnReadFileResp(7, 0, "/cfg/a.ini", content, 32));
		assertEquals(0, client.PlayerClient_SFIReturnReadFileResp(7, 0, "/cfg/a.ini", content, 16));
		assertEquals(-1, client.PlayerClient_SFIReturnReadFileResp(7, 0, "/cfg/a.ini", content, 16));

		byte[] data = "x=1".getBytes(StandardCharsets.UTF_8);
		byte[] write = client.PlayerClient_SFIGetOpFileOrder(order(2, 9, "/cfg/b.ini", data.length, data), 0);
		// A write order puts its payload last, so the final 3 bytes read x=1.
		assertEquals("x=1", new String(write, write.length - 3, 3, StandardCharsets.UTF_8));
		assertEquals(0, client.PlayerClient_SFIReturnWriteFileResp(9, 0, "/cfg/b.ini"));
		assertEquals(-1, client.PlayerClient_SFIReturnWriteFileResp(9, 0, "/cfg/b.ini"));
		// An order with no fields set yields null instead of bytes.
		assertNull(client.PlayerClient_SFIGetOpFileOrder(new TFileOpOrder(), 0));
	}
}
