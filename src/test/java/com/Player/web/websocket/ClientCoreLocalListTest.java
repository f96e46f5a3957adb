package com.Player.web.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ResponseAddNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientCoreLocalListTest {
	private ClientCore core;
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() {
		ClientCore.instance = null;
		core = ClientCore.getInstance();
		core.init(RuntimeEnvironment.getApplication());
		core.setupHost("127.0.0.1", 0, "key01", 1, "app0001", "client01", "1.0", "secret");
		core.setLocalList(true);
	}

	private int lastWhat() {
		shadowOf(Looper.getMainLooper()).idle();
		return replies.get(replies.size() - 1).what;
	}

	@Test
	public void dvrAddedToLocalListReadsBackWithItsChannels() {
		core.addNodeInfo("door", "0", 1, 2, 1, "UMID0001", "", 0, "admin", "pw", 2, 0, 0, 0, 0, handler);
		assertEquals(200, lastWhat());
		String nodeId = ((ResponseAddNode) replies.get(0).obj).b.node_id;

		List<DevItemInfo> nodes = core.readLocalNodeList(core.localFilePath).b.nodes;
		assertEquals(3, nodes.size());
		assertEquals(nodeId, nodes.get(0).node_id);
		assertEquals("UMID0001", nodes.get(0).umid);
		assertTrue(nodes.get(0).conn_params.contains("DevUserName=admin,DevUserPwd=pw"));
		assertEquals("door 2", nodes.get(2).node_name);
		assertEquals(nodeId, nodes.get(2).parent_node_id);
	}

}
