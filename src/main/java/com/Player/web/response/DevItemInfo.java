/*
 * Serializable record of one device-tree node, kept in public fields, with a codec between those
 * fields and a comma-separated connection-parameter string. Both toConnectParams string builders
 * write the same eight Key=value pairs in a fixed order: vendor, umid, ip, port, user, password,
 * channel and stream. The static parser turns such a string back into a new DevItemInfo and keeps
 * the raw text in conn_params. Fields the string does not carry stay at their defaults.
 */
package com.Player.web.response;

import java.io.Serializable;
import java.util.List;

public class DevItemInfo implements Serializable
{
	private static final long serialVersionUID = 1985273742860186944L;
	public String	node_id;
	public int	   node_order;
	public String	parent_node_id;
	/**
	 * Starts at 0, so a node built by the parser keeps node_type 0.
	 */
	public int			node_type = 0;
	public String	node_name;
	/**
	 * Defaults to 2, so a node built by the parser keeps conn_mode 2.
	 */
	public int	   conn_mode = 2;
	/**
	 * Starts as an empty string rather than null, until a caller or the parser sets it.
	 */
	public String	   conn_params = "";
	public int		   vendor_id;
	public String	   dev_id;
	public int	   dev_type;
	public double      longitude = 0;
	public double        latitude = 0;
	public int		id_type;
	public int	   is_ptz;
	public int	   is_voc_talk;
	public		int	is_arming;
	public int	   is_record;
	public	boolean		isSelectToPlay;
	public String umid;
	public String ip;
	public String dev_user;
	public String dev_passaword;
	public int 		 port;
	public int 		dev_ch_no;
	public int 		 dev_ch_num;
	public int 		 dev_stream_no;

	public List<Integer> dev_rights;
	public List<String> sub_names;
	public  String share_to;
	public long gmt_create;
	public  String  share_sou;
	public	int  share_type;
	public String custom_param;


	/*
	 * Format: VendorId=...,DevId=...,DevIp=...,DevPort=...,
	 * DevUserName=...,DevUserPwd=...,DevChNo=...,DevStreamNo=...
	 */
	public static String toConnectParams(int vendor_id, String umid,
			String ip, int port, String dev_user, String dev_passaword,
			int dev_ch_no, int dev_ch_num, int dev_stream_no) {
		// Builds the string from arguments only, so no instance is needed. dev_ch_num is accepted
		// but written nowhere in the result.
		return "VendorId=" + vendor_id + ",DevId=" + umid + ",DevIp=" + ip
				+ ",DevPort=" + port + ",DevUserName=" + dev_user
				+ ",DevUserPwd=" + dev_passaword + ",DevChNo=" + dev_ch_no
				+ ",DevStreamNo=" + dev_stream_no;
	}

	@Override
	public String toString() {
		return "DevItemInfo [node_id=" + node_id + ", node_order="
				+ node_order + ", parent_node_id=" + parent_node_id
				+ ", node_type=" + node_type + ", node_name=" + node_name
				+ ", conn_mode=" + conn_mode + ", conn_params=" + conn_params
				+ ", vendor_id=" + vendor_id + ", dev_id=" + dev_id
				+ ", dev_type=" + dev_type + ", longitude=" + longitude
				+ ", latitude=" + latitude + ", id_type=" + id_type
				+ ", is_ptz=" + is_ptz + ", is_voc_talk=" + is_voc_talk
				+ ", is_arming=" + is_arming + ", is_record=" + is_record
				+ ", isSelectToPlay=" + isSelectToPlay + ", umid=" + umid
				+ ", ip=" + ip + ", dev_user=" + dev_user + ", dev_passaword="
				+ dev_passaword + ", port=" + port + ", dev_ch_no=" + dev_ch_no
				+ ", dev_ch_num=" + dev_ch_num + ", dev_stream_no="
				+ dev_stream_no + "]";
	}

	/**
	 * Builds the same eight-key string from this object's own fields. A null String field prints
	 * as "null".
	 */
	public String toConnectParams()
	{
		return "VendorId=" + this.vendor_id + ",DevId=" + this.umid + ",DevIp=" + this.ip + ",DevPort=" + this.port + ",DevUserName=" + this.dev_user + ",DevUserPwd=" + this.dev_passaword + ",DevChNo=" + this.dev_ch_no + ",DevStreamNo=" + this.dev_stream_no;
	}

	/**
	 * Splits on commas, then matches each piece by key prefix; unknown keys are skipped. String
	 * keys with no value become "", while integer keys go through Integer.parseInt and throw on a
	 * non-number. For example, "VendorId=1,DevId=AB12,DevIp=,DevPort=80" gives vendor_id 1, umid
	 * "AB12", ip "" and port 80. A null argument throws at split.
	 */
	public static DevItemInfo toConnectParams(String conn_params)
	{
		DevItemInfo devitem = new DevItemInfo();
		String[] tmps = conn_params.split(",");
		for(String tmp : tmps)
		{
			if(tmp.startsWith("VendorId="))
			{
				// Takes only the text between the first and second '='. "VendorId=" alone splits
				// to one element, so index 1 throws ArrayIndexOutOfBoundsException.
				devitem.vendor_id = Integer.parseInt(tmp.split("=")[1]);
			}
			else if(tmp.startsWith("DevId="))
			{
				// "DevId=" splits to a single element because split drops trailing empty strings,
				// so the length check picks "" instead of indexing past the end.
				if(tmp.split("=").length > 1)
					devitem.umid = tmp.split("=")[1];
				else
					devitem.umid = "";
			}
			else if(tmp.startsWith("DevIp="))
			{
				if(tmp.split("=").length > 1)
					devitem.ip = tmp.split("=")[1];
				else
					devitem.ip = "";
			}
			else if(tmp.startsWith("DevPort="))
			{
				devitem.port = Integer.parseInt(tmp.split("=")[1]);
			}
			else if(tmp.startsWith("DevUserName="))
			{
				if(tmp.split("=").length > 1)
					devitem.dev_user = tmp.split("=")[1];
				else
					devitem.dev_user = "";
			}
			else if(tmp.startsWith("DevUserPwd="))
			{
				// Takes only the text up to the next '=', so a password containing '=' or ','
				// comes back shortened.
				if(tmp.split("=").length > 1)
					devitem.dev_passaword = tmp.split("=")[1];
				else
					devitem.dev_passaword = "";
			}
			else if(tmp.startsWith("DevChNo="))
			{
				devitem.dev_ch_no = Integer.parseInt(tmp.split("=")[1]);
			}
			else if(tmp.startsWith("DevStreamNo="))
			{
				devitem.dev_stream_no = Integer.parseInt(tmp.split("=")[1]);
			}
		}

		// Set last, after all fields are parsed, so the node keeps the exact input text and not a
		// rebuilt one.
		devitem.conn_params = conn_params;

		return devitem;
	}

	
}
