/*
 * Two static helpers: one reads a whole file into a UTF-8 string, the other builds a DevItemInfo
 * node from separate fields, deriving its channel count and connection text.
 */
package com.Player.web.websocket;

import com.Player.Core.Constants;
import com.Player.web.response.DevItemInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileUtils {
	/** Whole file as text; "" when it can't be read. */
	public static String readFile(String filePath) {
		// Declared before the try so the finally block can close it even when reading fails
		// midway.
		InputStream in = null;
		try {
			in = new FileInputStream(filePath);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1 at end of file.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			// All bytes are decoded at once, so a multi-byte UTF-8 character split across two
			// chunks still decodes correctly.
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * A local-list node; conn_params carries the connection fields. A recorder's (node_type 1)
	 * channel is its channel count: its callers add that many channel nodes under it.
	 */
	public static DevItemInfo toDevItemInfo(String node_name, String parent_node_id, int node_type, int conn_mode, int vendor_id, String node_id,
			String umid, String ip, int port, String dev_user, String dev_passaword, int dev_ch_no, int dev_stream_no, int node_order, int dev_type,
			List<String> sub_names, String custom_param) {
		DevItemInfo info = new DevItemInfo();
		info.node_name = node_name;
		info.parent_node_id = parent_node_id;
		info.node_type = node_type;
		info.conn_mode = conn_mode;
		info.vendor_id = vendor_id;
		info.node_id = node_id;
		info.umid = umid;
		info.ip = ip;
		info.port = port;
		info.dev_user = dev_user;
		info.dev_passaword = dev_passaword;
		// Only the recorder type keeps dev_ch_no as its count; any other node type counts one
		// channel. E.g. a recorder with dev_ch_no 8 gets dev_ch_num 8, a camera with dev_ch_no 3
		// gets 1.
		info.dev_ch_num = node_type == Constants.NPC_D_MPI_MON_DEV_NODE_TYPE_DVR ? dev_ch_no : 1;
		info.dev_ch_no = dev_ch_no;
		info.dev_stream_no = dev_stream_no;
		info.node_order = node_order;
		info.dev_type = dev_type;
		info.sub_names = sub_names;
		info.custom_param = custom_param;
		// Set last, after every other field is assigned, so the connection text is built from the
		// finished node.
		info.conn_params = info.toConnectParams();
		return info;
	}
}
